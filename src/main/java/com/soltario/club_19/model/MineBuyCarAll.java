package com.soltario.club_19.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The own list of sell or inquiry entries.
 */
public class MineBuyCarAll {

    @SerializedName("list")
    @Expose
    private List<MineCarsDetails> list;

    /**
     *
     * @return
     * The list
     */
    public List<MineCarsDetails> getList() {
        return list;
    }

    /**
     *
     * @param list
     * The list
     */
    public void setList(List<MineCarsDetails> list) {
        this.list = list;
    }
}
