/*
 * Wraps the JSON array under "list", which Gson turns into SystemMessageDetails entries, one per
 * array element, through the annotated field.
 */
package com.soltario.club_19.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The notification list.
 */
public class SystemMessageAll {

    @SerializedName("list")
    @Expose
    private List<SystemMessageDetails> list;

    /**
     *
     * @return
     * The list
     */
    public List<SystemMessageDetails> getList() {
        // Returns the stored list itself; it stays null when the response has no "list" key.
        return list;
    }

    /**
     *
     * @param list
     * The list
     */
    public void setList(List<SystemMessageDetails> list) {
        this.list = list;
    }
}
