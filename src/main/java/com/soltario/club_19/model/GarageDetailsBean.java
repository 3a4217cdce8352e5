package com.soltario.club_19.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The garage car data as read by the gallery detail page.
 */
public class GarageDetailsBean {

    @SerializedName("car")
    @Expose
    private CarBean car;

    /**
     *
     * @return
     * The car
     */
    public CarBean getCar() {
        return car;
    }

    /**
     *
     * @param car
     * The car
     */
    public void setCar(CarBean car) {
        this.car = car;
    }

    /**
     * The car.
     */
    public static class CarBean {

        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("slider")
        @Expose
        private List<String> slider;
        @SerializedName("is_favored")
        @Expose
        private boolean is_favored;

        /**
         *
         * @return
         * The id
         */
        public int getId() {
            return id;
        }

        /**
         *
         * @param id
         * The id
         */
        public void setId(int id) {
            this.id = id;
        }

        /**
         *
         * @return
         * The slider
         */
        public List<String> getSlider() {
            return slider;
        }

        /**
         *
         * @param slider
         * The slider
         */
        public void setSlider(List<String> slider) {
            this.slider = slider;
        }

        /**
         *
         * @return
         * The is_favored
         */
        public boolean isIs_favored() {
            return is_favored;
        }

        /**
         *
         * @param is_favored
         * The is_favored
         */
        public void setIs_favored(boolean is_favored) {
            this.is_favored = is_favored;
        }
    }
}
