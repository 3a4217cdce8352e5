package com.soltario.club_19.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A merchant as read by its detail page.
 */
public class ServiceDetailBean {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("img")
    @Expose
    private String img;
    @SerializedName("slider")
    @Expose
    private List<String> slider;
    @SerializedName("is_favored")
    @Expose
    private boolean is_favored;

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
     * The slider
     */
    public List<String> getSlider() {
        return slider;
    }

    /**
     *
     * @param slider
     * The slider
     */
    public void setSlider(List<String> slider) {
        this.slider = slider;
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
}
