/*
 * Holds the one boolean read from the JSON key "notification"; Gson fills it through the
 * annotations and callers read it with isNotification.
 */
package com.soltario.club_19.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The system/badge data.
 */
public class SystemBadge {

    /**
     * A response without this key leaves the field false, the Java default.
     */
    @SerializedName("notification")
    @Expose
    private boolean notification;

    /**
     *
     * @return
     * The notification
     */
    public boolean isNotification() {
        return notification;
    }

    /**
     *
     * @param notification
     * The notification
     */
    public void setNotification(boolean notification) {
        this.notification = notification;
    }
}
