package com.soltario.club_19.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One slide of the home page.
 */
public class Home_SliderInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("img")
    @Expose
    private String img;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("object_id")
    @Expose
    private String object_id;
    @SerializedName("url")
    @Expose
    private String url;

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
     * The type
     */
    public String getType() {
        return type;
    }

    /**
     *
     * @param type
     * The type
     */
    public void setType(String type) {
        this.type = type;
    }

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
     * The url
     */
    public String getUrl() {
        return url;
    }

    /**
     *
     * @param url
     * The url
     */
    public void setUrl(String url) {
        this.url = url;
    }
}
