package com.soltario.club_19.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One event of the event list.
 */
public class EventListDetails {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("img")
    @Expose
    private String img;
    @SerializedName("video")
    @Expose
    private String video;
    @SerializedName("create_time")
    @Expose
    private long create_time;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("awesome_times")
    @Expose
    private int awesome_times;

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
     * The address
     */
    public String getAddress() {
        return address;
    }

    /**
     *
     * @param address
     * The address
     */
    public void setAddress(String address) {
        this.address = address;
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
}
