package com.soltario.club_19;

import android.os.AsyncTask;

import club19.server.Server;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.DefaultTestLifecycle;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.TestLifecycle;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Robolectric runner for the app's tests: starts the backend replacement (stubs/server) once per
 * test JVM on a free local port and points the app at it through the club19.api setting, before
 * any Application is created. The server's classes are shared with the sandbox, so a test reads
 * the same server (e.g. the SMS code it "sent") that the app talks to.
 *
 * Each test starts as a new app process would: the sandbox (and so every static field) is shared
 * by all tests of the JVM, so the statics that carry a previous test's state are reset first.
 */
public class ClubTestRunner extends RobolectricTestRunner {
    private static Server server;

    public ClubTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        server();
    }

    public static synchronized Server server() {
        if (server == null) {
            try {
                server = Server.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("club19.api", server.baseUrl());
        }
        return server;
    }

    /** Stops the backend replacement, runs the step, and starts a fresh one on the same port. */
    public static synchronized void whileServerDown(Runnable step) throws IOException {
        int port = server().port();
        server.stop();
        try {
            step.run();
        } finally {
            server = Server.start(port);
        }
    }

    @Override
    protected Class<? extends TestLifecycle> getTestLifecycleClass() {
        return FreshProcess.class;
    }

    /** Runs inside the sandbox, after the test's Application has been created. */
    public static class FreshProcess extends DefaultTestLifecycle {
        @Override
        public void beforeTest(Method method) {
            super.beforeTest(method);
            Host.freshProcess();
        }

        /** Lets the requests a test left running finish, so that they don't land in the next test. */
        @Override
        public void afterTest(Method method) {
            ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
            long end = System.currentTimeMillis() + 5000;
            while ((pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()) && System.currentTimeMillis() < end) {
                Host.settle(20);
            }
            Host.settle(20);
            super.afterTest(method);
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("club19.server")
                .doNotAcquireClass(ClubTestRunner.class.getName())
                .build();
    }
}
