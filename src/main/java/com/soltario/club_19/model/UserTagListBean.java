package com.soltario.club_19.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the tag/my array.
 */
public class UserTagListBean {

    @SerializedName("tag_id")
    @Expose
    private int tag_id;
    @SerializedName("name")
    @Expose
    private String name;

    /**
     *
     * @return
     * The tag_id
     */
    public int getTag_id() {
        return tag_id;
    }

    /**
     *
     * @param tag_id
     * The tag_id
     */
    public void setTag_id(int tag_id) {
        this.tag_id = tag_id;
    }

    /**
     *
     * @return
     * The name
     */
    public String getName() {
        return name;
    }

    /**
     *
     * @param name
     * The name
     */
    public void setName(String name) {
        this.name = name;
    }
}
