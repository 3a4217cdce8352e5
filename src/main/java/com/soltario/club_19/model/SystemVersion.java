package com.soltario.club_19.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Every field is a String, including verCode and the max_ values. Comparing or adding them needs
 * parsing first, and parsing a non-numeric value throws NumberFormatException.
 */
public class SystemVersion implements Serializable {

    private static final long serialVersionUID = 1L;


    /**
     * ios and itunes are parsed for the other platform alongside android and apk.
     */
    @SerializedName("ios")
    @Expose
    private String ios;
    @SerializedName("android")
    @Expose
    private String android;
    /**
     * A missing key leaves verCode null, so check it before parsing.
     */
    @SerializedName("verCode")
    @Expose
    private String verCode;
    @SerializedName("apk")
    @Expose
    private String apk;
    @SerializedName("itunes")
    @Expose
    private String itunes;
    /**
     * max_credit, max_activity and max_property are kept as text exactly as sent.
     */
    @SerializedName("max_credit")
    @Expose
    private String max_credit;
    @SerializedName("max_activity")
    @Expose
    private String max_activity;
    @SerializedName("max_property")
    @Expose
    private String max_property;


    /**
     *
     * @return
     * The ios
     */
    public String getIos() {
        return ios;
    }

    /**
     *
     * @param ios
     * The ios
     */
    public void setIos(String ios) {
        this.ios = ios;
    }

    /**
     *
     * @return
     * The android
     */
    public String getAndroid() {
        return android;
    }

    /**
     *
     * @param android
     * The android
     */
    public void setAndroid(String android) {
        this.android = android;
    }

    public SystemVersion() {
    }

    /**
     *
     * @return
     * The verCode
     */
    public String getVerCode() {
        return verCode;
    }

    /**
     *
     * @param verCode
     * The verCode
     */
    public void setVerCode(String verCode) {
        this.verCode = verCode;
    }

    /**
     *
     * @return
     * The apk
     */
    public String getApk() {
        return apk;
    }

    /**
     *
     * @param apk
     * The apk
     */
    public void setApk(String apk) {
        this.apk = apk;
    }

    /**
     *
     * @return
     * The itunes
     */
    public String getItunes() {
        return itunes;
    }

    /**
     *
     * @param itunes
     * The itunes
     */
    public void setItunes(String itunes) {
        this.itunes = itunes;
    }

    /**
     *
     * @return
     * The max_credit
     */
    public String getMax_credit() {
        return max_credit;
    }

    /**
     *
     * @param max_credit
     * The max_credit
     */
    public void setMax_credit(String max_credit) {
        this.max_credit = max_credit;
    }

    /**
     *
     * @return
     * The max_activity
     */
    public String getMax_activity() {
        return max_activity;
    }

    /**
     *
     * @param max_activity
     * The max_activity
     */
    public void setMax_activity(String max_activity) {
        this.max_activity = max_activity;
    }

    /**
     *
     * @return
     * The max_property
     */
    public String getMax_property() {
        return max_property;
    }

    /**
     *
     * @param max_property
     * The max_property
     */
    public void setMax_property(String max_property) {
        this.max_property = max_property;
    }
}
