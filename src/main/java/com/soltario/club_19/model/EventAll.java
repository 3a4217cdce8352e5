package com.soltario.club_19.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of the event list.
 */
public class EventAll {

    @SerializedName("total")
    @Expose
    private int total;
    @SerializedName("list")
    @Expose
    private List<EventListDetails> list;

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
    public List<EventListDetails> getList() {
        return list;
    }

    /**
     *
     * @param list
     * The list
     */
    public void setList(List<EventListDetails> list) {
        this.list = list;
    }
}
