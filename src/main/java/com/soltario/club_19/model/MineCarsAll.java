/*
 * Gson model that pairs one "user" object of type MineCarsUser with a "cars" array of
 * MineCarsDetails.
 */
package com.soltario.club_19.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MineCarsAll implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("user")
    @Expose
    private MineCarsUser user;
    /**
     * An absent "cars" key leaves this null, while an empty JSON array gives an empty list.
     */
    @SerializedName("cars")
    @Expose
    private List<MineCarsDetails> cars;

    public MineCarsAll() {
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
     * The cars
     */
    public List<MineCarsDetails> getCars() {
        return cars;
    }

    /**
     *
     * @param cars
     * The cars
     */
    public void setCars(List<MineCarsDetails> cars) {
        this.cars = cars;
    }

}
