/*
 * Gson model for one ranking: a "pos" string, a "distance" string and a "rank" array of
 * TopRankInfo entries.
 */
package com.soltario.club_19.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TopNextInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * pos and distance are kept as Strings, so comparing or sorting them as numbers needs parsing
     * first. As text, "10" sorts before "9".
     */
    @SerializedName("pos")
    @Expose
    private String pos;
    @SerializedName("distance")
    @Expose
    private String distance;
    @SerializedName("rank")
    @Expose
    private List<TopRankInfo> rank;

    /**
     * No-argument constructor; fields start null until Gson or the setters fill them.
     */
    public TopNextInfo() {
    }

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
     * The distance
     */
    public String getDistance() {
        return distance;
    }

    /**
     *
     * @param distance
     * The distance
     */
    public void setDistance(String distance) {
        this.distance = distance;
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
