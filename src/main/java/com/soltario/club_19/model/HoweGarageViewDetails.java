package com.soltario.club_19.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The sell/view data. awesome_times and price are text and are parsed before use.
 */
public class HoweGarageViewDetails implements Serializable {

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
    @SerializedName("slider")
    @Expose
    private String[] slider;
    @SerializedName("slider_html")
    @Expose
    private String slider_html;
    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("is_favored")
    @Expose
    private boolean is_favored;
    @SerializedName("favor_times")
    @Expose
    private int favor_times;
    @SerializedName("is_awesome")
    @Expose
    private boolean is_awesome;
    @SerializedName("awesome_times")
    @Expose
    private String awesome_times;
    @SerializedName("create_time")
    @Expose
    private long create_time;
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("vin_num")
    @Expose
    private String vin_num;
    @SerializedName("color")
    @Expose
    private String color;
    @SerializedName("registration_date")
    @Expose
    private String registration_date;
    @SerializedName("province_name")
    @Expose
    private String province_name;
    @SerializedName("city_name")
    @Expose
    private String city_name;
    @SerializedName("odometer")
    @Expose
    private String odometer;
    @SerializedName("deal_times")
    @Expose
    private String deal_times;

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

    /**
     *
     * @return
     * The price
     */
    public String getPrice() {
        return price;
    }

    /**
     *
     * @param price
     * The price
     */
    public void setPrice(String price) {
        this.price = price;
    }

    /**
     *
     * @return
     * The vin_num
     */
    public String getVin_num() {
        return vin_num;
    }

    /**
     *
     * @param vin_num
     * The vin_num
     */
    public void setVin_num(String vin_num) {
        this.vin_num = vin_num;
    }

    /**
     *
     * @return
     * The color
     */
    public String getColor() {
        return color;
    }

    /**
     *
     * @param color
     * The color
     */
    public void setColor(String color) {
        this.color = color;
    }

    /**
     *
     * @return
     * The registration_date
     */
    public String getRegistration_date() {
        return registration_date;
    }

    /**
     *
     * @param registration_date
     * The registration_date
     */
    public void setRegistration_date(String registration_date) {
        this.registration_date = registration_date;
    }

    /**
     *
     * @return
     * The province_name
     */
    public String getProvince_name() {
        return province_name;
    }

    /**
     *
     * @param province_name
     * The province_name
     */
    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    /**
     *
     * @return
     * The city_name
     */
    public String getCity_name() {
        return city_name;
    }

    /**
     *
     * @param city_name
     * The city_name
     */
    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    /**
     *
     * @return
     * The odometer
     */
    public String getOdometer() {
        return odometer;
    }

    /**
     *
     * @param odometer
     * The odometer
     */
    public void setOdometer(String odometer) {
        this.odometer = odometer;
    }

    /**
     *
     * @return
     * The deal_times
     */
    public String getDeal_times() {
        return deal_times;
    }

    /**
     *
     * @param deal_times
     * The deal_times
     */
    public void setDeal_times(String deal_times) {
        this.deal_times = deal_times;
    }
}
