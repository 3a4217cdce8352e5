package com.soltario.club_19.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The event/view data. It extends the event the event page passes (YuGaoBean), so the sign-up
 * screen takes either.
 */
public class EventViewDetails extends YuGaoBean implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("favor_times")
    @Expose
    private int favor_times;
    @SerializedName("awesome_times")
    @Expose
    private int awesome_times;
    @SerializedName("current_members")
    @Expose
    private int current_members;
    @SerializedName("capacity")
    @Expose
    private int capacity;

    /**
     *
     * @return
     * The content
     */
    public String getContent() {
        return content;
    }

    /**
     *
     * @param content
     * The content
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     *
     * @return
     * The favor_times
     */
    public int getFavor_times() {
        return favor_times;
    }

    /**
     *
     * @param favor_times
     * The favor_times
     */
    public void setFavor_times(int favor_times) {
        this.favor_times = favor_times;
    }

    /**
     *
     * @return
     * The awesome_times
     */
    public int getAwesome_times() {
        return awesome_times;
    }

    /**
     *
     * @param awesome_times
     * The awesome_times
     */
    public void setAwesome_times(int awesome_times) {
        this.awesome_times = awesome_times;
    }

    /**
     *
     * @return
     * The current_members
     */
    public int getCurrent_members() {
        return current_members;
    }

    /**
     *
     * @param current_members
     * The current_members
     */
    public void setCurrent_members(int current_members) {
        this.current_members = current_members;
    }

    /**
     *
     * @return
     * The capacity
     */
    public int getCapacity() {
        return capacity;
    }

    /**
     *
     * @param capacity
     * The capacity
     */
    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }
}
