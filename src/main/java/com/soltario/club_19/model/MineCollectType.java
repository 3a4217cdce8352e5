/*
 * Gson model for one entry with a "type" string, a "favor_id" string and a nested "data" object of
 * MineCollectDetails. It also has a client-side selection flag that the JSON mapping does not
 * annotate.
 */
package com.soltario.club_19.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 我的收藏里的最后一层
 * */
public class MineCollectType implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("favor_id")
    @Expose
    private String favor_id;
    @SerializedName("data")
    @Expose
    private MineCollectDetails data;
    private boolean isSelect = false;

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
     * The favor_id
     */
    public String getFavor_id() {
        return favor_id;
    }

    /**
     *
     * @param favor_id
     * The favor_id
     */
    public void setFavor_id(String favor_id) {
        this.favor_id = favor_id;
    }

    /**
     *
     * @return
     * The data
     */
    public MineCollectDetails getData() {
        return data;
    }

    /**
     *
     * @param data
     * The data
     */
    public void setData(MineCollectDetails data) {
        this.data = data;
    }

    /**
     * Returns the static serial version constant, which is the same for every instance.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    /**
     * Reads the selection flag. Java serialization carries this flag too, because the field is not
     * transient.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
