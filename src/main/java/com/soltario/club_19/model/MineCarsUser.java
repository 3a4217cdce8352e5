package com.soltario.club_19.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The "user" object of the garage, garage/view and nameCard data.
 */
public class MineCarsUser implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("avatar")
    @Expose
    private String avatar;
    @SerializedName("nick_name")
    @Expose
    private String nick_name;
    @SerializedName("province_name")
    @Expose
    private String province_name;
    @SerializedName("city_name")
    @Expose
    private String city_name;
    @SerializedName("credit")
    @Expose
    private int credit;
    @SerializedName("activity")
    @Expose
    private int activity;
    @SerializedName("property")
    @Expose
    private int property;
    @SerializedName("tags")
    @Expose
    private List<String> tags;

    /**
     *
     * @return
     * The avatar
     */
    public String getAvatar() {
        return avatar;
    }

    /**
     *
     * @param avatar
     * The avatar
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     *
     * @return
     * The nick_name
     */
    public String getNick_name() {
        return nick_name;
    }

    /**
     *
     * @param nick_name
     * The nick_name
     */
    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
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
     * The credit
     */
    public int getCredit() {
        return credit;
    }

    /**
     *
     * @param credit
     * The credit
     */
    public void setCredit(int credit) {
        this.credit = credit;
    }

    /**
     *
     * @return
     * The activity
     */
    public int getActivity() {
        return activity;
    }

    /**
     *
     * @param activity
     * The activity
     */
    public void setActivity(int activity) {
        this.activity = activity;
    }

    /**
     *
     * @return
     * The property
     */
    public int getProperty() {
        return property;
    }

    /**
     *
     * @param property
     * The property
     */
    public void setProperty(int property) {
        this.property = property;
    }

    /**
     *
     * @return
     * The tags
     */
    public List<String> getTags() {
        return tags;
    }

    /**
     *
     * @param tags
     * The tags
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
