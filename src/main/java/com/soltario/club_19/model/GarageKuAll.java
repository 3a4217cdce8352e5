/*
 * Gson model holding three lists read from the JSON keys "brand", "price" and "color", of
 * GaragePinPai, GaragePrice and GarageColor entries. The fields bind to those keys through
 * @SerializedName, and @Expose keeps them for Gson setups that skip unannotated fields. It
 * implements Serializable, which at run time needs the list elements to be Serializable as well.
 */
package com.soltario.club_19.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GarageKuAll implements Serializable {

    /**
     * Fixed serial version; changing it makes earlier serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * A key missing from the JSON leaves its list null, not empty.
     */
    @SerializedName("brand")
    @Expose
    private List<GaragePinPai> brand;
    @SerializedName("price")
    @Expose
    private List<GaragePrice> price;
    @SerializedName("color")
    @Expose
    private List<GarageColor> color;

    /**
     *
     * @return
     * The brand
     */
    public List<GaragePinPai> getBrand() {
        return brand;
    }

    /**
     *
     * @param brand
     * The brand
     */
    public void setBrand(List<GaragePinPai> brand) {
        this.brand = brand;
    }

    /**
     *
     * @return
     * The color
     */
    public List<GarageColor> getColor() {
        return color;
    }

    /**
     *
     * @param color
     * The color
     */
    public void setColor(List<GarageColor> color) {
        this.color = color;
    }

    /**
     *
     * @return
     * The price
     */
    public List<GaragePrice> getPrice() {
        return price;
    }

    /**
     *
     * @param price
     * The price
     */
    public void setPrice(List<GaragePrice> price) {
        this.price = price;
    }
}
