/*
 * Gson wrapper that reads a PushBody from the "nameValuePairs" key. PushAll's "body" value has
 * this shape, so the body content sits one level inside it.
 */
package com.soltario.club_19.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PushBodyFather implements Serializable {

    private static final long serialVersionUID = 1L;


    @SerializedName("nameValuePairs")
    @Expose
    private PushBody nameValuePairs;

    /**
     *
     * @return
     * The nameValuePairs
     */
    public PushBody getNameValuePairs() {
        return nameValuePairs;
    }

    /**
     *
     * @param nameValuePairs
     * The nameValuePairs
     */
    public void setNameValuePairs(PushBody nameValuePairs) {
        this.nameValuePairs = nameValuePairs;
    }
}
