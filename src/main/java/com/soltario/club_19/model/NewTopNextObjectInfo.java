/*
 * Gson model for a ranking response with a "my" object of NewTopNextObjectMy and a "rank" array of
 * TopRankInfo.
 */
package com.soltario.club_19.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NewTopNextObjectInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("my")
    @Expose
    private NewTopNextObjectMy my;
    /**
     * Uses TopRankInfo, the same element type as the rank list in TopNextInfo. An absent key
     * leaves the list null.
     */
    @SerializedName("rank")
    @Expose
    private List<TopRankInfo> rank;

    /**
     *
     * @return
     * The my
     */
    public NewTopNextObjectMy getMy() {
        return my;
    }

    /**
     * No-argument constructor; the fields stay null until they are filled.
     */
    public NewTopNextObjectInfo() {
    }

    /**
     *
     * @param my
     * The my
     */
    public void setMy(NewTopNextObjectMy my) {
        this.my = my;
    }

    /**
     *
     * @return
     * The rank
     */
    public List<TopRankInfo> getRank() {
        return rank;
    }

    /**
     *
     * @param rank
     * The rank
     */
    public void setRank(List<TopRankInfo> rank) {
        this.rank = rank;
    }

}
