package com.soltario.club_19.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One car of the VIP upgrade form. The list is sent as the "vehicles" JSON (written through
 * the getters), so the getter names give the keys the server reads.
 */
public class VipUpCarBean {

    @SerializedName("brand")
    @Expose
    private String brand;
    @SerializedName("model")
    @Expose
    private String model;
    @SerializedName("license")
    @Expose
    private String license;
    @SerializedName("license_plate")
    @Expose
    private String license_plate;
    @SerializedName("vin")
    @Expose
    private String vin;
    @SerializedName("photo")
    @Expose
    private String photo;

    /**
     *
     * @return
     * The brand
     */
    public String getBrand() {
        return brand;
    }

    /**
     *
     * @param brand
     * The brand
     */
    public void setBrand(String brand) {
        this.brand = brand;
    }

    /**
     *
     * @return
     * The model
     */
    public String getModel() {
        return model;
    }

    /**
     *
     * @param model
     * The model
     */
    public void setModel(String model) {
        this.model = model;
    }

    /**
     *
     * @return
     * The license
     */
    public String getLicense() {
        return license;
    }

    /**
     *
     * @param license
     * The license
     */
    public void setLicense(String license) {
        this.license = license;
    }

    /**
     *
     * @return
     * The license_plate
     */
    public String getLicense_plate() {
        return license_plate;
    }

    /**
     *
     * @param license_plate
     * The license_plate
     */
    public void setLicense_plate(String license_plate) {
        this.license_plate = license_plate;
    }

    /**
     *
     * @return
     * The vin
     */
    public String getVin() {
        return vin;
    }

    /**
     *
     * @param vin
     * The vin
     */
    public void setVin(String vin) {
        this.vin = vin;
    }

    /**
     *
     * @return
     * The photo
     */
    public String getPhoto() {
        return photo;
    }

    /**
     *
     * @param photo
     * The photo
     */
    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
