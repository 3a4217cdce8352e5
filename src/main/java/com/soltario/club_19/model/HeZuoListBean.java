/*
 * Gson maps a JSON object whose "list" array becomes ListBean entries, one per business item, each
 * filled field by field from the snake_case keys named in @SerializedName. The outer class only
 * wraps that list, so callers read it through getList and then each entry's getters. Missing keys
 * leave reference fields null and numeric fields zero, so readers need to handle both.
 */
package com.soltario.club_19.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The business list.
 */
public class HeZuoListBean {

    /**
     * Null when the response lacks "list"; an empty JSON array gives an empty list instead, so
     * callers must tell the two apart.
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
        // Returns the stored reference itself, so changes the caller makes to it show up in this
        // bean.
        return list;
    }

    /**
     *
     * @param list
     * The list
     */
    public void setList(List<ListBean> list) {
        // Replaces the whole list reference; passing null clears it.
        this.list = list;
    }

    /**
     * One business opportunity. awesome_times is text.
     */
    public static class ListBean {

        /**
         * A non-numeric id in the JSON makes Gson fail the whole parse, since this field is an
         * int.
         */
        @SerializedName("id")
        @Expose
        private int id;
        /**
         * When the key is absent this stays 0, which reads the same as an explicit zero.
         */
        @SerializedName("user_id")
        @Expose
        private int user_id;
        @SerializedName("avatar")
        @Expose
        private String avatar;
        @SerializedName("nick_name")
        @Expose
        private String nick_name;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("description")
        @Expose
        private String description;
        /**
         * Held as a long; a value above 2147483647 would not fit an int.
         */
        @SerializedName("create_time")
        @Expose
        private long create_time;
        /**
         * Category and industry are free strings here, and no set of allowed values is enforced.
         */
        @SerializedName("category")
        @Expose
        private String category;
        @SerializedName("industry")
        @Expose
        private String industry;
        /**
         * Kept as a String, unlike the int id fields, so a count sent as text parses without error
         * and reaches callers unconverted; callers that need a number must parse it themselves.
         */
        @SerializedName("awesome_times")
        @Expose
        private String awesome_times;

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
         * The user_id
         */
        public int getUser_id() {
            return user_id;
        }

        /**
         *
         * @param user_id
         * The user_id
         */
        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        /**
         *
         * @return
         * The avatar
         */
        public String getAvatar() {
            // Stored as received, and null when the key is missing.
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
         * The nick_name
         */
        public String getNick_name() {
            return nick_name;
        }

        /**
         *
         * @param nick_name
         * The nick_name
         */
        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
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
         * The description
         */
        public String getDescription() {
            return description;
        }

        /**
         *
         * @param description
         * The description
         */
        public void setDescription(String description) {
            this.description = description;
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
         * The category
         */
        public String getCategory() {
            return category;
        }

        /**
         *
         * @param category
         * The category
         */
        public void setCategory(String category) {
            this.category = category;
        }

        /**
         *
         * @return
         * The industry
         */
        public String getIndustry() {
            return industry;
        }

        /**
         *
         * @param industry
         * The industry
         */
        public void setIndustry(String industry) {
            this.industry = industry;
        }

        /**
         *
         * @return
         * The awesome_times
         */
        public String getAwesome_times() {
            return awesome_times;
        }

        /**
         *
         * @param awesome_times
         * The awesome_times
         */
        public void setAwesome_times(String awesome_times) {
            // Stores the text as given, with no check that it holds digits.
            this.awesome_times = awesome_times;
        }
    }
}
