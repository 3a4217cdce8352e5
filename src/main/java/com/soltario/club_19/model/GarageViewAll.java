/*
 * Gson model for a response holding one "user" object and one "car" object, bound through
 * @SerializedName to MineCarsUser and GarageViewDetails.
 */
package com.soltario.club_19.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GarageViewAll implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("user")
    @Expose
    private MineCarsUser user;
    @SerializedName("car")
    @Expose
    private GarageViewDetails car;

    /**
     * The no-argument constructor leaves both fields null until Gson or the setters fill them.
     */
    public GarageViewAll() {
    }

    /**
     *
     * @return
     * The user
     */
    public MineCarsUser getUser() {
        return user;
    }

    /**
     *
     * @param user
     * The user
     */
    public void setUser(MineCarsUser user) {
        this.user = user;
    }

    /**
     *
     * @return
     * The car
     */
    public GarageViewDetails getCar() {
        return car;
    }

    /**
     *
     * @param car
     * The car
     */
    public void setCar(GarageViewDetails car) {
        this.car = car;
    }
}
