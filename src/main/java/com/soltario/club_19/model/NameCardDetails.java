package com.soltario.club_19.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The "name_card" object of the nameCard data.
 */
public class NameCardDetails implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("company_name")
    @Expose
    private String company_name;
    @SerializedName("position")
    @Expose
    private String position;
    @SerializedName("business")
    @Expose
    private String business;
    @SerializedName("about_me")
    @Expose
    private String about_me;

    /**
     *
     * @return
     * The company_name
     */
    public String getCompany_name() {
        return company_name;
    }

    /**
     *
     * @param company_name
     * The company_name
     */
    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    /**
     *
     * @return
     * The position
     */
    public String getPosition() {
        return position;
    }

    /**
     *
     * @param position
     * The position
     */
    public void setPosition(String position) {
        this.position = position;
    }

    /**
     *
     * @return
     * The business
     */
    public String getBusiness() {
        return business;
    }

    /**
     *
     * @param business
     * The business
     */
    public void setBusiness(String business) {
        this.business = business;
    }

    /**
     *
     * @return
     * The about_me
     */
    public String getAbout_me() {
        return about_me;
    }

    /**
     *
     * @param about_me
     * The about_me
     */
    public void setAbout_me(String about_me) {
        this.about_me = about_me;
    }
}
