package com.soltario.club_19.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The system/search data.
 */
public class SearchResult {

    @SerializedName("total")
    @Expose
    private int total;
    @SerializedName("list")
    @Expose
    private List<SearchList> list;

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
    public List<SearchList> getList() {
        return list;
    }

    /**
     *
     * @param list
     * The list
     */
    public void setList(List<SearchList> list) {
        this.list = list;
    }
}
