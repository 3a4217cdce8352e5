package com.soltario.club_19.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The news/view data.
 */
public class BusinessCenterViewDetails implements Serializable {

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
    @SerializedName("is_favored")
    @Expose
    private boolean is_favored;
    @SerializedName("favor_times")
    @Expose
    private int favor_times;
    @SerializedName("user_id")
    @Expose
    private int user_id;
    @SerializedName("user_avatar")
    @Expose
    private String user_avatar;
    @SerializedName("user_name")
    @Expose
    private String user_name;
    @SerializedName("content_html")
    @Expose
    private String content_html;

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
     * The user_id
     */
    public int getUser_id() {
        return user_id;
    }

    /**
     *
     * @param user_id
     * The user_id
     */
    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    /**
     *
     * @return
     * The user_avatar
     */
    public String getUser_avatar() {
        return user_avatar;
    }

    /**
     *
     * @param user_avatar
     * The user_avatar
     */
    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    /**
     *
     * @return
     * The user_name
     */
    public String getUser_name() {
        return user_name;
    }

    /**
     *
     * @param user_name
     * The user_name
     */
    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    /**
     *
     * @return
     * The content_html
     */
    public String getContent_html() {
        return content_html;
    }

    /**
     *
     * @param content_html
     * The content_html
     */
    public void setContent_html(String content_html) {
        this.content_html = content_html;
    }
}
