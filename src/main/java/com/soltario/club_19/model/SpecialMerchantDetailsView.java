package com.soltario.club_19.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The merchant/view data.
 */
public class SpecialMerchantDetailsView {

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
    private String[] slider;
    @SerializedName("slider_html")
    @Expose
    private String slider_html;
    @SerializedName("star")
    @Expose
    private int star;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("address_detail")
    @Expose
    private String address_detail;
    @SerializedName("service")
    @Expose
    private String service;
    @SerializedName("special_offer")
    @Expose
    private String special_offer;
    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("tel")
    @Expose
    private String tel;
    @SerializedName("lat")
    @Expose
    private double lat;
    @SerializedName("lng")
    @Expose
    private double lng;
    @SerializedName("is_favored")
    @Expose
    private boolean is_favored;
    @SerializedName("favor_times")
    @Expose
    private int favor_times;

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
     * The star
     */
    public int getStar() {
        return star;
    }

    /**
     *
     * @param star
     * The star
     */
    public void setStar(int star) {
        this.star = star;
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
     * The address_detail
     */
    public String getAddress_detail() {
        return address_detail;
    }

    /**
     *
     * @param address_detail
     * The address_detail
     */
    public void setAddress_detail(String address_detail) {
        this.address_detail = address_detail;
    }

    /**
     *
     * @return
     * The service
     */
    public String getService() {
        return service;
    }

    /**
     *
     * @param service
     * The service
     */
    public void setService(String service) {
        this.service = service;
    }

    /**
     *
     * @return
     * The special_offer
     */
    public String getSpecial_offer() {
        return special_offer;
    }

    /**
     *
     * @param special_offer
     * The special_offer
     */
    public void setSpecial_offer(String special_offer) {
        this.special_offer = special_offer;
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
     * The tel
     */
    public String getTel() {
        return tel;
    }

    /**
     *
     * @param tel
     * The tel
     */
    public void setTel(String tel) {
        this.tel = tel;
    }

    /**
     *
     * @return
     * The lat
     */
    public double getLat() {
        return lat;
    }

    /**
     *
     * @param lat
     * The lat
     */
    public void setLat(double lat) {
        this.lat = lat;
    }

    /**
     *
     * @return
     * The lng
     */
    public double getLng() {
        return lng;
    }

    /**
     *
     * @param lng
     * The lng
     */
    public void setLng(double lng) {
        this.lng = lng;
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
}
