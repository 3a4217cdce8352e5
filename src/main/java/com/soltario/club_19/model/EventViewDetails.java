package com.soltario.club_19.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The event/view data.
 */
public class EventViewDetails implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("img")
    @Expose
    private String img;
    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("is_favored")
    @Expose
    private boolean is_favored;
    @SerializedName("favor_times")
    @Expose
    private int favor_times;
    @SerializedName("is_awesome")
    @Expose
    private boolean is_awesome;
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
     * The id
     */
    public int getId() {
        return id;
    }

    /**
     *
     * @param id
     * The id
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     *
     * @return
     * The title
     */
    public String getTitle() {
        return title;
    }

    /**
     *
     * @param title
     * The title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     *
     * @return
     * The img
     */
    public String getImg() {
        return img;
    }

    /**
     *
     * @param img
     * The img
     */
    public void setImg(String img) {
        this.img = img;
    }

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
     * The is_favored
     */
    public boolean isIs_favored() {
        return is_favored;
    }

    /**
     *
     * @param is_favored
     * The is_favored
     */
    public void setIs_favored(boolean is_favored) {
        this.is_favored = is_favored;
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
     * The is_awesome
     */
    public boolean isIs_awesome() {
        return is_awesome;
    }

    /**
     *
     * @param is_awesome
     * The is_awesome
     */
    public void setIs_awesome(boolean is_awesome) {
        this.is_awesome = is_awesome;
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
