package com.soltario.club_19.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The result of a keyword search of the sell list.
 */
public class SearchCarBean {

    @SerializedName("total")
    @Expose
    private int total;
    @SerializedName("list")
    @Expose
    private List<ListBean> list;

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
    public List<ListBean> getList() {
        return list;
    }

    /**
     *
     * @param list
     * The list
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One car found, the same entry as SellDetails.
     */
    public static class ListBean extends SellDetails {
    }
}
