/*
 * Maps the favorites response with Gson. A top-level "list" array holds items, each pairing a
 * favor_id with a "data" object that describes the entry and has a nested "owner". Each level is a
 * static nested class, so Gson can create it without an enclosing instance. @SerializedName fixes
 * the JSON keys. @Expose only matters when the Gson instance is built with
 * excludeFieldsWithoutExposeAnnotation.
 */
package com.soltario.club_19.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The favorites of type garage.
 */
public class CollectHaoCarBean {

    /**
     * Stays null when the "list" key is missing from the JSON.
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
        // May return null; callers iterating it must check.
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
         * Held as a String while data.id is an int. Gson's string adapter also accepts a JSON
         * number here, reading it as its text.
         */
        @SerializedName("favor_id")
        @Expose
        private String favor_id;
        /**
         * Null when the item has no "data" object.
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
            // Returned as received; no trimming or checks.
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
            // May be null, so getData().getTitle() and similar chains need a guard.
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
         * The car.
         */
        public static class DataBean {

            /**
             * A primitive int, so a missing "id" key leaves 0, which cannot be told apart from a
             * real 0.
             */
            @SerializedName("id")
            @Expose
            private int id;
            @SerializedName("title")
            @Expose
            private String title;
            /**
             * Image address as sent by the server; no path is added here.
             */
            @SerializedName("img")
            @Expose
            private String img;
            /**
             * Also defaults to 0 when absent.
             */
            @SerializedName("awesome_times")
            @Expose
            private int awesome_times;
            /**
             * Null when the "owner" key is missing or is JSON null.
             */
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
             * The awesome_times
             */
            public int getAwesome_times() {
                return awesome_times;
            }

            /**
             *
             * @param awesome_times
             * The awesome_times
             */
            public void setAwesome_times(int awesome_times) {
                this.awesome_times = awesome_times;
            }

            /**
             *
             * @return
             * The owner
             */
            public OwnerBean getOwner() {
                // May be null; guard before reading the avatar or name.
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
             * Owner of the item, as shown in the row.
             */
            public static class OwnerBean {

                /**
                 * Avatar address as sent; may be null.
                 */
                @SerializedName("avatar")
                @Expose
                private String avatar;
                /**
                 * Stays null when "name" is missing; callers showing it should handle null.
                 */
                @SerializedName("name")
                @Expose
                private String name;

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
                    // Plain setter; Gson fills the field directly rather than through this method.
                    this.name = name;
                }
            }
        }
    }
}
