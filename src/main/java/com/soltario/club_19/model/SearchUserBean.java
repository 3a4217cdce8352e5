package com.soltario.club_19.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the friend/search array.
 */
public class SearchUserBean {

    @SerializedName("id")
    @Expose
    private int id;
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
    @SerializedName("relation")
    @Expose
    private String relation;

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
     * The relation
     */
    public String getRelation() {
        return relation;
    }

    /**
     *
     * @param relation
     * The relation
     */
    public void setRelation(String relation) {
        this.relation = relation;
    }
}
