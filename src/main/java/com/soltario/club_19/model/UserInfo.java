package com.soltario.club_19.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The signed-in user, as returned by session/login, session/reg, profile and profile/update.
 * It is also cached as JSON text in the preferences, so only these fields survive a round trip.
 */
public class UserInfo {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("access_token")
    @Expose
    private String access_token;
    @SerializedName("vip")
    @Expose
    private String vip;
    @SerializedName("profile_status")
    @Expose
    private String profile_status;
    @SerializedName("avatar")
    @Expose
    private String avatar;
    @SerializedName("nick_name")
    @Expose
    private String nick_name;
    @SerializedName("real_name")
    @Expose
    private String real_name;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("id_card_num")
    @Expose
    private String id_card_num;
    @SerializedName("birthday")
    @Expose
    private String birthday;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("province_name")
    @Expose
    private String province_name;
    @SerializedName("city_name")
    @Expose
    private String city_name;
    @SerializedName("bio")
    @Expose
    private String bio;
    @SerializedName("tags")
    @Expose
    private List<String> tags;
    @SerializedName("follower")
    @Expose
    private int follower;
    @SerializedName("awesome_times")
    @Expose
    private int awesome_times;
    @SerializedName("credit")
    @Expose
    private int credit;
    @SerializedName("activity")
    @Expose
    private int activity;
    @SerializedName("property")
    @Expose
    private int property;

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
     * The access_token
     */
    public String getAccess_token() {
        return access_token;
    }

    /**
     *
     * @param access_token
     * The access_token
     */
    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    /**
     *
     * @return
     * The vip
     */
    public String getVip() {
        return vip;
    }

    /**
     *
     * @param vip
     * The vip
     */
    public void setVip(String vip) {
        this.vip = vip;
    }

    /**
     *
     * @return
     * The profile_status
     */
    public String getProfile_status() {
        return profile_status;
    }

    /**
     *
     * @param profile_status
     * The profile_status
     */
    public void setProfile_status(String profile_status) {
        this.profile_status = profile_status;
    }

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
     * The real_name
     */
    public String getReal_name() {
        return real_name;
    }

    /**
     *
     * @param real_name
     * The real_name
     */
    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    /**
     *
     * @return
     * The mobile
     */
    public String getMobile() {
        return mobile;
    }

    /**
     *
     * @param mobile
     * The mobile
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     *
     * @return
     * The id_card_num
     */
    public String getId_card_num() {
        return id_card_num;
    }

    /**
     *
     * @param id_card_num
     * The id_card_num
     */
    public void setId_card_num(String id_card_num) {
        this.id_card_num = id_card_num;
    }

    /**
     *
     * @return
     * The birthday
     */
    public String getBirthday() {
        return birthday;
    }

    /**
     *
     * @param birthday
     * The birthday
     */
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     *
     * @return
     * The gender
     */
    public String getGender() {
        return gender;
    }

    /**
     *
     * @param gender
     * The gender
     */
    public void setGender(String gender) {
        this.gender = gender;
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
     * The bio
     */
    public String getBio() {
        return bio;
    }

    /**
     *
     * @param bio
     * The bio
     */
    public void setBio(String bio) {
        this.bio = bio;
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

    /**
     *
     * @return
     * The follower
     */
    public int getFollower() {
        return follower;
    }

    /**
     *
     * @param follower
     * The follower
     */
    public void setFollower(int follower) {
        this.follower = follower;
    }

    /**
     *
     * @return
     * The awesome_times
     */
    public int getAwesome_times() {
        return awesome_times;
    }

    /**
     *
     * @param awesome_times
     * The awesome_times
     */
    public void setAwesome_times(int awesome_times) {
        this.awesome_times = awesome_times;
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
}
