package com.soltario.club_19.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One search hit: its type and the item.
 */
public class SearchList {

    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("data")
    @Expose
    private SearchListInfo data;

    /**
     *
     * @return
     * The type
     */
    public String getType() {
        return type;
    }

    /**
     *
     * @param type
     * The type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     *
     * @return
     * The data
     */
    public SearchListInfo getData() {
        return data;
    }

    /**
     *
     * @param data
     * The data
     */
    public void setData(SearchListInfo data) {
        this.data = data;
    }
}
