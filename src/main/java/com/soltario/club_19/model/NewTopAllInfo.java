package com.soltario.club_19.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The rank data: total count and, under "list", the own entry and the ranked entries.
 */
public class NewTopAllInfo {

    @SerializedName("total")
    @Expose
    private int total;
    @SerializedName("list")
    @Expose
    private NewTopNextObjectInfo list;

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
    public NewTopNextObjectInfo getList() {
        return list;
    }

    /**
     *
     * @param list
     * The list
     */
    public void setList(NewTopNextObjectInfo list) {
        this.list = list;
    }
}
