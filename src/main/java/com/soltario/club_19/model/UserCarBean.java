package com.soltario.club_19.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The garage data as read by another user's car list: the owner and the cars.
 */
public class UserCarBean {

    @SerializedName("user")
    @Expose
    private MineCarsUser user;
    @SerializedName("cars")
    @Expose
    private List<CarsBean> cars;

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
    public List<CarsBean> getCars() {
        return cars;
    }

    /**
     *
     * @param cars
     * The cars
     */
    public void setCars(List<CarsBean> cars) {
        this.cars = cars;
    }

    /**
     * One car of the list, the same entry as MineCarsDetails.
     */
    public static class CarsBean extends MineCarsDetails {
    }
}
