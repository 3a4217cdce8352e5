package com.soltario.club_19;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.Fragment;

import butterknife.internal.DebouncingOnClickListener;
import de.greenrobot.event.EventBus;

import com.soltario.club_19.helper.MySharePreferenceHelper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.function.BooleanSupplier;

/**
 * The host's part in tests: runs the main looper while the app's background requests complete,
 * and starts the activity that a screen asked Android to start.
 */
public final class Host {
    private Host() {
    }

    /** Runs the main looper until the condition holds, for at most timeoutMs. */
    public static void waitFor(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met within " + timeoutMs + " ms");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Lets the main looper and the background requests run for a while. */
    public static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Resets the statics that a new app process would start without: what MySharePreferenceHelper
     * stored (it keeps the first Application's preferences in a static field), EventBus's
     * subscribers, ButterKnife's click switch (turned back on by a post that may not have run)
     * and the tab and list fragments' single instances.
     */
    public static void freshProcess() {
        try {
            clearPreferences();
            setStatic(EventBus.class, "defaultInstance", null);
            setStatic(DebouncingOnClickListener.class, "enabled", true);
            String[] names = new File("target/classes/com/soltario/club_19/Fragment").list();
            for (String name : names == null ? new String[0] : names) {
                if (name.endsWith(".class")) {
                    Class<?> type = Class.forName("com.soltario.club_19.Fragment." + name.replace(".class", ""));
                    for (Field field : type.getDeclaredFields()) {
                        if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())
                                && Fragment.class.isAssignableFrom(field.getType())) {
                            field.setAccessible(true);
                            field.set(null, null);
                        }
                    }
                }
            }
            MainApplication.UP_IMG_SIZE = 0;
            MainApplication.Current_img_position = 0;
            MainApplication.isHome = false;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Forgets what the app stored in MySharePreferenceHelper. */
    public static void clearPreferences() {
        try {
            Field field = MySharePreferenceHelper.class.getDeclaredField("PREFERENCES");
            field.setAccessible(true);
            ((SharedPreferences) field.get(null)).edit().clear().commit();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Waits until the activity asks to start another activity, and returns that intent. */
    public static Intent nextStarted(Activity from, long timeoutMs) {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, timeoutMs);
        return next[0];
    }

    /** Starts, resumes and shows the activity the intent names, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        assertNotNull(intent.getComponent());
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent);
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the activity that the given one asked for, and returns it. */
    public static <T extends Activity> T follow(Activity from, long timeoutMs) {
        return launch(nextStarted(from, timeoutMs));
    }
}
