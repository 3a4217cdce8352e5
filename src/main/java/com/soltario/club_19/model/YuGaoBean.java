package com.soltario.club_19.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An event as passed from the event page.
 */
public class YuGaoBean implements Serializable {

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
    @SerializedName("money")
    @Expose
    private String money;
    @SerializedName("create_time")
    @Expose
    private long create_time;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("address_detail")
    @Expose
    private String address_detail;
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
     * The money
     */
    public String getMoney() {
        return money;
    }

    /**
     *
     * @param money
     * The money
     */
    public void setMoney(String money) {
        this.money = money;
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
