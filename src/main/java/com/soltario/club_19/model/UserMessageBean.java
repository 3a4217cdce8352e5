package com.soltario.club_19.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The message data: the system conversation and the conversations with friends.
 */
public class UserMessageBean {

    @SerializedName("system")
    @Expose
    private SystemBean system;
    @SerializedName("friends")
    @Expose
    private List<FriendsBean> friends;

    /**
     *
     * @return
     * The system
     */
    public SystemBean getSystem() {
        return system;
    }

    /**
     *
     * @param system
     * The system
     */
    public void setSystem(SystemBean system) {
        this.system = system;
    }

    /**
     *
     * @return
     * The friends
     */
    public List<FriendsBean> getFriends() {
        return friends;
    }

    /**
     *
     * @param friends
     * The friends
     */
    public void setFriends(List<FriendsBean> friends) {
        this.friends = friends;
    }

    /**
     * The system conversation.
     */
    public static class SystemBean {

        @SerializedName("user_id")
        @Expose
        private int user_id;
        @SerializedName("avatar")
        @Expose
        private String avatar;
        @SerializedName("nick_name")
        @Expose
        private String nick_name;
        @SerializedName("content")
        @Expose
        private String content;
        @SerializedName("create_time")
        @Expose
        private long create_time;
        @SerializedName("show")
        @Expose
        private boolean show;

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
         * The content
         */
        public String getContent() {
            return content;
        }

        /**
         *
         * @param content
         * The content
         */
        public void setContent(String content) {
            this.content = content;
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
         * The show
         */
        public boolean isShow() {
            return show;
        }

        /**
         *
         * @param show
         * The show
         */
        public void setShow(boolean show) {
            this.show = show;
        }
    }

    /**
     * The last message of one conversation with a friend.
     */
    public static class FriendsBean {

        @SerializedName("user_id")
        @Expose
        private int user_id;
        @SerializedName("avatar")
        @Expose
        private String avatar;
        @SerializedName("nick_name")
        @Expose
        private String nick_name;
        @SerializedName("content")
        @Expose
        private String content;
        @SerializedName("create_time")
        @Expose
        private long create_time;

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
         * The content
         */
        public String getContent() {
            return content;
        }

        /**
         *
         * @param content
         * The content
         */
        public void setContent(String content) {
            this.content = content;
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
    }
}
