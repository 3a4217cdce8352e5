/*
 * Holds the "list" JSON array of NewsMyDetails entries that Gson fills, read and replaced through
 * the getter and setter.
 */
package com.soltario.club_19.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The news/my data.
 */
public class NewsMyAll {

    @SerializedName("list")
    @Expose
    private List<NewsMyDetails> list;

    /**
     *
     * @return
     * The list
     */
    public List<NewsMyDetails> getList() {
        // Returns the stored reference itself, which stays null until Gson or setList assigns it.
        return list;
    }

    /**
     *
     * @param list
     * The list
     */
    public void setList(List<NewsMyDetails> list) {
        this.list = list;
    }
}
