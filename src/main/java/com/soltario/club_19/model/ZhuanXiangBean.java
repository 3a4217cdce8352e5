package com.soltario.club_19.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The merchant list of one category or search.
 */
public class ZhuanXiangBean {

    @SerializedName("list")
    @Expose
    private List<ListBean> list;

    /**
     *
     * @return
     * The list
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     *
     * @param list
     * The list
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One merchant.
     */
    public static class ListBean {

        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("img")
        @Expose
        private String img;
        @SerializedName("special_offer")
        @Expose
        private List<String> special_offer;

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
         * The special_offer
         */
        public List<String> getSpecial_offer() {
            return special_offer;
        }

        /**
         *
         * @param special_offer
         * The special_offer
         */
        public void setSpecial_offer(List<String> special_offer) {
            this.special_offer = special_offer;
        }
    }
}
