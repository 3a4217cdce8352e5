package com.soltario.club_19.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Video list entry. Counts are int and create_time is long, and all of these read 0 when their key
 * is missing.
 */
public class VedioListDetails implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("poster")
    @Expose
    private String poster;
    @SerializedName("video")
    @Expose
    private String video;
    @SerializedName("awesome_times")
    @Expose
    private int awesome_times;
    @SerializedName("favor_times")
    @Expose
    private int favor_times;
    /**
     * Booleans read false when their key is missing, so an absent flag looks the same as false.
     */
    @SerializedName("is_favored")
    @Expose
    private boolean is_favored;
    @SerializedName("is_awesome")
    @Expose
    private boolean is_awesome;
    @SerializedName("create_time")
    @Expose
    private long create_time;
    /**
     * Nested object that stays null when "youku" is absent.
     */
    @SerializedName("youku")
    @Expose
    private VedioYouKuDetails youku;

    /**
     * Gson builds instances through this constructor.
     */
    public VedioListDetails() {
    }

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
     * The poster
     */
    public String getPoster() {
        return poster;
    }

    /**
     *
     * @param poster
     * The poster
     */
    public void setPoster(String poster) {
        this.poster = poster;
    }

    /**
     *
     * @return
     * The video
     */
    public String getVideo() {
        return video;
    }

    /**
     *
     * @param video
     * The video
     */
    public void setVideo(String video) {
        this.video = video;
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
     * The create_time
     */
    public long getCreate_time() {
        return create_time;
    }

    /**
     *
     * @param create_time
     * The create_time
     */
    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    /**
     *
     * @return
     * The youku
     */
    public VedioYouKuDetails getYouku() {
        return youku;
    }

    /**
     *
     * @param youku
     * The youku
     */
    public void setYouku(VedioYouKuDetails youku) {
        this.youku = youku;
    }

}
