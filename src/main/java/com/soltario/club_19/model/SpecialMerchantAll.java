package com.soltario.club_19.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of the merchant list.
 */
public class SpecialMerchantAll {

    @SerializedName("total")
    @Expose
    private int total;
    @SerializedName("list")
    @Expose
    private List<SpecialMerchantDetails> list;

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
    public List<SpecialMerchantDetails> getList() {
        return list;
    }

    /**
     *
     * @param list
     * The list
     */
    public void setList(List<SpecialMerchantDetails> list) {
        this.list = list;
    }
}
