package com.soltario.club_19;

import club19.server.Server;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.io.IOException;

/**
 * Robolectric runner for the app's tests: starts the backend replacement (stubs/server) once per
 * test JVM on a free local port and points the app at it through the club19.api setting, before
 * any Application is created. The server's classes are shared with the sandbox, so a test reads
 * the same server (e.g. the SMS code it "sent") that the app talks to.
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
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("club19.server")
                .doNotAcquireClass(ClubTestRunner.class.getName())
                .build();
    }
}
