package com.soltario.club_19.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 实体类首页新闻
 * */
public class NewsDailyDetails implements Serializable {

    /**
     * id and awesome_times are int, start and create_time are long.
     */
    private static final long serialVersionUID = 1L;

    /**
     * A missing key leaves a primitive field at 0, not null, so 0 cannot be told apart from
     * absent.
     */
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * img, video and process_status are Strings and stay null when their keys are missing.
     */
    @SerializedName("img")
    @Expose
    private String img;
    @SerializedName("video")
    @Expose
    private String video;
    /**
     * Gson throws when this value is not a number that fits in an int.
     */
    @SerializedName("awesome_times")
    @Expose
    private int awesome_times;
    @SerializedName("process_status")
    @Expose
    private String process_status;
    /**
     * Kept as long so values beyond the int range parse without error.
     */
    @SerializedName("start")
    @Expose
    private long start;
    @SerializedName("create_time")
    @Expose
    private long create_time;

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
     * The process_status
     */
    public String getProcess_status() {
        return process_status;
    }

    /**
     *
     * @param process_status
     * The process_status
     */
    public void setProcess_status(String process_status) {
        this.process_status = process_status;
    }

    /**
     *
     * @return
     * The start
     */
    public long getStart() {
        return start;
    }

    /**
     *
     * @param start
     * The start
     */
    public void setStart(long start) {
        this.start = start;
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
    public void setCreate_time(long create_time ){
        this.create_time = create_time;
    }
}
