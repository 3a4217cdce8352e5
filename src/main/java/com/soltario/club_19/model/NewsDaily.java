package com.soltario.club_19.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the daily list: its type and the item.
 */
public class NewsDaily {

    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("newDailyDetails")
    @Expose
    private NewsDailyDetails newDailyDetails;

    /**
     *
     * @return
     * The type
     */
    public String getType() {
        return type;
    }

    /**
     *
     * @param type
     * The type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     *
     * @return
     * The newDailyDetails
     */
    public NewsDailyDetails getNewDailyDetails() {
        return newDailyDetails;
    }

    /**
     *
     * @param newDailyDetails
     * The newDailyDetails
     */
    public void setNewDailyDetails(NewsDailyDetails newDailyDetails) {
        this.newDailyDetails = newDailyDetails;
    }
}
