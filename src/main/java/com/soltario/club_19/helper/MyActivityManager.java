package com.soltario.club_19.helper;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * App-wide stack of the activities that registered themselves, newest on top.
 */
public class MyActivityManager {

    private static Stack<Activity> activityStack;
    private static MyActivityManager instance;

    private MyActivityManager() {
    }

    public static MyActivityManager getScreenManager() {
        if (instance == null) {
            instance = new MyActivityManager();
        }
        return instance;
    }

    /**
     * Adds the activity on top of the stack.
     */
    public void pushActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
    }

    /**
     * Finishes the activity (if it is not finishing already) and takes it off the stack.
     */
    public void popActivity(Activity activity) {
        if (activity != null) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
            if (activityStack != null) {
                activityStack.remove(activity);
            }
        }
    }

    /**
     * The activity on top of the stack, or null when none is registered.
     */
    public Activity currentActivity() {
        if (activityStack == null || activityStack.isEmpty()) {
            return null;
        }
        return activityStack.lastElement();
    }

    /**
     * Finishes and removes every registered activity whose class is not cls; those of class cls
     * stay.
     */
    public void popAllActivityExceptOne(Class<?> cls) {
        if (activityStack == null) {
            return;
        }
        List<Activity> all = new ArrayList<Activity>(activityStack);
        for (int i = all.size() - 1; i >= 0; i--) {
            Activity activity = all.get(i);
            if (activity != null && !activity.getClass().equals(cls)) {
                popActivity(activity);
            }
        }
    }
}
