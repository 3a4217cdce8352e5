/*
 * Gson wrapper that reads a PushExtra from the "nameValuePairs" key. PushAll's "extra" value has
 * this shape, so callers go through getNameValuePairs to reach the extra fields.
 */
package com.soltario.club_19.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PushExtraFather implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("nameValuePairs")
    @Expose
    private PushExtra nameValuePairs;

    /**
     *
     * @return
     * The nameValuePairs
     */
    public PushExtra getNameValuePairs() {
        return nameValuePairs;
    }

    /**
     *
     * @param nameValuePairs
     * The nameValuePairs
     */
    public void setNameValuePairs(PushExtra nameValuePairs) {
        this.nameValuePairs = nameValuePairs;
    }

}
