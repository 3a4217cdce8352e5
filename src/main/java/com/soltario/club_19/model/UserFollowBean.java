package com.soltario.club_19.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The friend data: followed users or followers.
 */
public class UserFollowBean {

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
     * One user of the list.
     */
    public static class ListBean {

        @SerializedName("user_id")
        @Expose
        private int user_id;
        @SerializedName("nick_name")
        @Expose
        private String nick_name;
        @SerializedName("avatar")
        @Expose
        private String avatar;
        @SerializedName("relation")
        @Expose
        private String relation;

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
         * The relation
         */
        public String getRelation() {
            return relation;
        }

        /**
         *
         * @param relation
         * The relation
         */
        public void setRelation(String relation) {
            this.relation = relation;
        }
    }
}
