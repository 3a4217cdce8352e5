package com.soltario.club_19.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One car of the sell list. price and official_price are text (in 万) and are parsed before use.
 */
public class SellDetails {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("is_new")
    @Expose
    private boolean is_new;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("img")
    @Expose
    private String img;
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("official_price")
    @Expose
    private String official_price;
    @SerializedName("odometer")
    @Expose
    private String odometer;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("process_status")
    @Expose
    private String process_status;
    @SerializedName("create_time")
    @Expose
    private long create_time;
    @SerializedName("owner")
    @Expose
    private OwnerBean owner;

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
     * The is_new
     */
    public boolean isIs_new() {
        return is_new;
    }

    /**
     *
     * @param is_new
     * The is_new
     */
    public void setIs_new(boolean is_new) {
        this.is_new = is_new;
    }

    /**
     *
     * @return
     * The title
     */
    public String getTitle() {
        return title;
    }

    /**
     *
     * @param title
     * The title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     *
     * @return
     * The img
     */
    public String getImg() {
        return img;
    }

    /**
     *
     * @param img
     * The img
     */
    public void setImg(String img) {
        this.img = img;
    }

    /**
     *
     * @return
     * The price
     */
    public String getPrice() {
        return price;
    }

    /**
     *
     * @param price
     * The price
     */
    public void setPrice(String price) {
        this.price = price;
    }

    /**
     *
     * @return
     * The official_price
     */
    public String getOfficial_price() {
        return official_price;
    }

    /**
     *
     * @param official_price
     * The official_price
     */
    public void setOfficial_price(String official_price) {
        this.official_price = official_price;
    }

    /**
     *
     * @return
     * The odometer
     */
    public String getOdometer() {
        return odometer;
    }

    /**
     *
     * @param odometer
     * The odometer
     */
    public void setOdometer(String odometer) {
        this.odometer = odometer;
    }

    /**
     *
     * @return
     * The status
     */
    public String getStatus() {
        return status;
    }

    /**
     *
     * @param status
     * The status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     *
     * @return
     * The process_status
     */
    public String getProcess_status() {
        return process_status;
    }

    /**
     *
     * @param process_status
     * The process_status
     */
    public void setProcess_status(String process_status) {
        this.process_status = process_status;
    }

    /**
     *
     * @return
     * The create_time
     */
    public long getCreate_time() {
        return create_time;
    }

    /**
     *
     * @param create_time
     * The create_time
     */
    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    /**
     *
     * @return
     * The owner
     */
    public OwnerBean getOwner() {
        return owner;
    }

    /**
     *
     * @param owner
     * The owner
     */
    public void setOwner(OwnerBean owner) {
        this.owner = owner;
    }

    /**
     * The seller.
     */
    public static class OwnerBean {

        @SerializedName("type")
        @Expose
        private String type;
        @SerializedName("medal")
        @Expose
        private String medal;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("avatar")
        @Expose
        private String avatar;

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
         * The medal
         */
        public String getMedal() {
            return medal;
        }

        /**
         *
         * @param medal
         * The medal
         */
        public void setMedal(String medal) {
            this.medal = medal;
        }

        /**
         *
         * @return
         * The name
         */
        public String getName() {
            return name;
        }

        /**
         *
         * @param name
         * The name
         */
        public void setName(String name) {
            this.name = name;
        }

        /**
         *
         * @return
         * The avatar
         */
        public String getAvatar() {
            return avatar;
        }

        /**
         *
         * @param avatar
         * The avatar
         */
        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
