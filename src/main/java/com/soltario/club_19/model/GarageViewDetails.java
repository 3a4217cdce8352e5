package com.soltario.club_19.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The "car" object of the garage/view data. img_cursor indexes slider.
 */
public class GarageViewDetails implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("slider")
    @Expose
    private String[] slider;
    @SerializedName("slider_html")
    @Expose
    private String slider_html;
    @SerializedName("img_cursor")
    @Expose
    private int img_cursor;
    @SerializedName("is_favored")
    @Expose
    private boolean is_favored;
    @SerializedName("favor_times")
    @Expose
    private String favor_times;
    @SerializedName("is_awesome")
    @Expose
    private boolean is_awesome;
    @SerializedName("awesome_times")
    @Expose
    private String awesome_times;
    @SerializedName("create_time")
    @Expose
    private long create_time;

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
     * The slider
     */
    public String[] getSlider() {
        return slider;
    }

    /**
     *
     * @param slider
     * The slider
     */
    public void setSlider(String[] slider) {
        this.slider = slider;
    }

    /**
     *
     * @return
     * The slider_html
     */
    public String getSlider_html() {
        return slider_html;
    }

    /**
     *
     * @param slider_html
     * The slider_html
     */
    public void setSlider_html(String slider_html) {
        this.slider_html = slider_html;
    }

    /**
     *
     * @return
     * The img_cursor
     */
    public int getImg_cursor() {
        return img_cursor;
    }

    /**
     *
     * @param img_cursor
     * The img_cursor
     */
    public void setImg_cursor(int img_cursor) {
        this.img_cursor = img_cursor;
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
}
