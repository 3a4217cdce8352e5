package com.soltario.club_19.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One ranked user. credit, awesome_times and follower are kept as text because they are
 * shown with setText as they come.
 */
public class TopRankInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("nick_name")
    @Expose
    private String nick_name;
    @SerializedName("avatar")
    @Expose
    private String avatar;
    @SerializedName("credit")
    @Expose
    private String credit;
    @SerializedName("awesome_times")
    @Expose
    private String awesome_times;
    @SerializedName("follower")
    @Expose
    private String follower;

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
     * The credit
     */
    public String getCredit() {
        return credit;
    }

    /**
     *
     * @param credit
     * The credit
     */
    public void setCredit(String credit) {
        this.credit = credit;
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
     * The follower
     */
    public String getFollower() {
        return follower;
    }

    /**
     *
     * @param follower
     * The follower
     */
    public void setFollower(String follower) {
        this.follower = follower;
    }
}
