/*
 * Holds the gallery response: Gson fills its single list from the JSON key "list" and leaves it
 * null when that key is absent.
 */
package com.soltario.club_19.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The garage/gallery data.
 */
public class GarageGalleryAll {

    /**
     * The getter and setter share this reference without copying it.
     */
    @SerializedName("list")
    @Expose
    private List<GarageGalleryDetails> list;

    /**
     *
     * @return
     * The list
     */
    public List<GarageGalleryDetails> getList() {
        return list;
    }

    /**
     *
     * @param list
     * The list
     */
    public void setList(List<GarageGalleryDetails> list) {
        this.list = list;
    }
}
