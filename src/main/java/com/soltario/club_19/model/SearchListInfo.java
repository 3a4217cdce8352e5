package com.soltario.club_19.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The item of a search hit. favor_times and awesome_times are text and are parsed before use.
 */
public class SearchListInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("img")
    @Expose
    private String img;
    @SerializedName("poster")
    @Expose
    private String poster;
    @SerializedName("video")
    @Expose
    private String video;
    @SerializedName("create_time")
    @Expose
    private long create_time;
    @SerializedName("awesome_times")
    @Expose
    private String awesome_times;
    @SerializedName("favor_times")
    @Expose
    private String favor_times;
    @SerializedName("is_favored")
    @Expose
    private boolean is_favored;
    @SerializedName("is_awesome")
    @Expose
    private boolean is_awesome;

    /**
     *
     * @return
     * The id
     */
    public String getId() {
        return id;
    }

    /**
     *
     * @param id
     * The id
     */
    public void setId(String id) {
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
     * The name
     */
    public String getName() {
        return name;
    }

    /**
     *
     * @param name
     * The name
     */
    public void setName(String name) {
        this.name = name;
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
     * The awesome_times
     */
    public String getAwesome_times() {
        return awesome_times;
    }

    /**
     *
     * @param awesome_times
     * The awesome_times
     */
    public void setAwesome_times(String awesome_times) {
        this.awesome_times = awesome_times;
    }

    /**
     *
     * @return
     * The favor_times
     */
    public String getFavor_times() {
        return favor_times;
    }

    /**
     *
     * @param favor_times
     * The favor_times
     */
    public void setFavor_times(String favor_times) {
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
}
