/*
 * Holds one Gson-decoded response as a list of entries, each pairing a favor_id with a nested
 * record of id, name, img, medal and two int counters, selling and sold. Gson fills list, each
 * ListBean and its DataBean from the keys in @SerializedName; the accessors only store and return
 * values and derive nothing. A response lacking a key leaves that field at null or 0.
 */
package com.soltario.club_19.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The favorites of type store.
 */
public class CollectiStoreBean {

    /**
     * Null rather than empty when the JSON lacks "list"; the getter returns this same object.
     */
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
     * One favorite.
     */
    public static class ListBean {

        /**
         * A String, so a numeric favor_id is kept as its text.
         */
        @SerializedName("favor_id")
        @Expose
        private String favor_id;
        /**
         * Null when the entry has no "data" object.
         */
        @SerializedName("data")
        @Expose
        private DataBean data;

        /**
         *
         * @return
         * The favor_id
         */
        public String getFavor_id() {
            return favor_id;
        }

        /**
         *
         * @param favor_id
         * The favor_id
         */
        public void setFavor_id(String favor_id) {
            this.favor_id = favor_id;
        }

        /**
         *
         * @return
         * The data
         */
        public DataBean getData() {
            return data;
        }

        /**
         *
         * @param data
         * The data
         */
        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * The store.
         */
        public static class DataBean {

            /**
             * Primitive int: a quoted numeric such as "42" still parses, while non-numeric text
             * makes Gson throw.
             */
            @SerializedName("id")
            @Expose
            private int id;
            @SerializedName("name")
            @Expose
            private String name;
            @SerializedName("img")
            @Expose
            private String img;
            /**
             * medal is plain text as sent; nothing here limits it to known values.
             */
            @SerializedName("medal")
            @Expose
            private String medal;
            /**
             * selling and sold are separate ints and neither is derived from the other. A missing
             * key leaves 0, so 0 can mean either none or not sent.
             */
            @SerializedName("selling")
            @Expose
            private int selling;
            @SerializedName("sold")
            @Expose
            private int sold;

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
             * The selling
             */
            public int getSelling() {
                // Returns the stored count as is. No sum with sold is kept, so a total must be
                // computed by the caller; for example, 3 selling plus 5 sold gives 8.
                return selling;
            }

            /**
             *
             * @param selling
             * The selling
             */
            public void setSelling(int selling) {
                this.selling = selling;
            }

            /**
             *
             * @return
             * The sold
             */
            public int getSold() {
                return sold;
            }

            /**
             *
             * @param sold
             * The sold
             */
            public void setSold(int sold) {
                // Stores any int, including negatives; nothing checks the range.
                this.sold = sold;
            }
        }
    }
}
