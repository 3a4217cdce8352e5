package com.soltario.club_19.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * What a push message opens: the item type and its id.
 */
public class PushExtra implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("object_id")
    @Expose
    private String object_id;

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
     * The object_id
     */
    public String getObject_id() {
        return object_id;
    }

    /**
     *
     * @param object_id
     * The object_id
     */
    public void setObject_id(String object_id) {
        this.object_id = object_id;
    }
}
