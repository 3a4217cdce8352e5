package com.soltario.club_19.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of the news list.
 */
public class NewsOldAll {

    @SerializedName("total")
    @Expose
    private int total;
    @SerializedName("list")
    @Expose
    private List<NewsDetails> list;

    /**
     *
     * @return
     * The total
     */
    public int getTotal() {
        return total;
    }

    /**
     *
     * @param total
     * The total
     */
    public void setTotal(int total) {
        this.total = total;
    }

    /**
     *
     * @return
     * The list
     */
    public List<NewsDetails> getList() {
        return list;
    }

    /**
     *
     * @param list
     * The list
     */
    public void setList(List<NewsDetails> list) {
        this.list = list;
    }
}
