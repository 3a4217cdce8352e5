package com.soltario.club_19.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The caller's own place in a ranking: position and the same fields as a ranked entry.
 */
public class NewTopNextObjectMy implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("pos")
    @Expose
    private String pos;
    @SerializedName("info")
    @Expose
    private TopRankInfo info;

    /**
     *
     * @return
     * The pos
     */
    public String getPos() {
        return pos;
    }

    /**
     *
     * @param pos
     * The pos
     */
    public void setPos(String pos) {
        this.pos = pos;
    }

    /**
     *
     * @return
     * The info
     */
    public TopRankInfo getInfo() {
        return info;
    }

    /**
     *
     * @param info
     * The info
     */
    public void setInfo(TopRankInfo info) {
        this.info = info;
    }
}
