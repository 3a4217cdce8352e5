/*
 * Gson wrapper whose only field reads a PushAll from the "nameValuePairs" key. The outer JSON is
 * therefore an object holding the whole push message under that one key.
 */
package com.soltario.club_19.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PushAllFather implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("nameValuePairs")
    @Expose
    private PushAll nameValuePairs;

    /**
     *
     * @return
     * The nameValuePairs
     */
    public PushAll getNameValuePairs() {
        return nameValuePairs;
    }

    /**
     *
     * @param nameValuePairs
     * The nameValuePairs
     */
    public void setNameValuePairs(PushAll nameValuePairs) {
        this.nameValuePairs = nameValuePairs;
    }
}
