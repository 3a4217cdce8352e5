/*
 * Gson model for three rankings returned together under "credit", "activity" and "property". Each
 * is parsed into the same TopNextInfo shape of position, distance and rank list.
 */
package com.soltario.club_19.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TopAllInfo implements Serializable {

    private static final long serialVersionUID = 1L;


    /**
     * All three fields share the type TopNextInfo, so each ranking is read the same way. A key
     * absent from the JSON leaves its field null.
     */
    @SerializedName("credit")
    @Expose
    private TopNextInfo credit;
    @SerializedName("activity")
    @Expose
    private TopNextInfo activity;
    @SerializedName("property")
    @Expose
    private TopNextInfo property;

    /**
     * No-argument constructor; all three fields start null.
     */
    public TopAllInfo() {
    }

    /**
     *
     * @return
     * The credit
     */
    public TopNextInfo getCredit() {
        return credit;
    }

    /**
     *
     * @param credit
     * The credit
     */
    public void setCredit(TopNextInfo credit) {
        this.credit = credit;
    }

    /**
     *
     * @return
     * The activity
     */
    public TopNextInfo getActivity() {
        return activity;
    }

    /**
     *
     * @param activity
     * The activity
     */
    public void setActivity(TopNextInfo activity) {
        this.activity = activity;
    }

    /**
     *
     * @return
     * The property
     */
    public TopNextInfo getProperty() {
        return property;
    }

    /**
     *
     * @param property
     * The property
     */
    public void setProperty(TopNextInfo property) {
        this.property = property;
    }

}
