package com.soltario.club_19.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One recommended entry of the home page.
 */
public class Home_RecommendsInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("object_id")
    @Expose
    private String object_id;
    @SerializedName("img")
    @Expose
    private String img;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("sub_title")
    @Expose
    private String sub_title;
    @SerializedName("create_time")
    @Expose
    private long create_time;

    /**
     *
     * @return
     * The object_id
     */
    public String getObject_id() {
        return object_id;
    }

    /**
     *
     * @param object_id
     * The object_id
     */
    public void setObject_id(String object_id) {
        this.object_id = object_id;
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
     * The sub_title
     */
    public String getSub_title() {
        return sub_title;
    }

    /**
     *
     * @param sub_title
     * The sub_title
     */
    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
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
