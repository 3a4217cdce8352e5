/*
 * Gson model for a response with two arrays, "slider" and "recommends", mapped to lists of
 * Home_SliderInfo and Home_RecommendsInfo.
 */
package com.soltario.club_19.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HomeInfo implements Serializable{

    private static final long serialVersionUID = 1L;


    /**
     * Either list stays null when its key is absent from the JSON. Java serialization of this
     * object also needs the list elements to be Serializable.
     */
    @SerializedName("slider")
    @Expose
    private List<Home_SliderInfo> slider;
    @SerializedName("recommends")
    @Expose
    private List<Home_RecommendsInfo> recommends;

    public HomeInfo() {
    }

    /**
     *
     * @return
     * The slider
     */
    public List<Home_SliderInfo> getSlider() {
        return slider;
    }

    /**
     *
     * @param slider
     * The slider
     */
    public void setSlider(List<Home_SliderInfo> slider) {
        this.slider = slider;
    }

    /**
     *
     * @return
     * The recommends
     */
    public List<Home_RecommendsInfo> getRecommends() {
        return recommends;
    }

    /**
     *
     * @param recommends
     * The recommends
     */
    public void setRecommends(List<Home_RecommendsInfo> recommends) {
        this.recommends = recommends;
    }

}
