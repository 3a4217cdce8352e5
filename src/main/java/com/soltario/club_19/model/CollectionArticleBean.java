/*
 * Holds one Gson-decoded response as a list of entries, each pairing a favor_id with a nested
 * article record. The record has no setters, and neither does data, so their values come only from
 * Gson's field reflection.
 */
package com.soltario.club_19.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The favorites of type article.
 */
public class CollectionArticleBean {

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

        @SerializedName("favor_id")
        @Expose
        private String favor_id;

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
         * Declared after the favor_id accessors but mapped like any other field; field order does
         * not affect Gson decoding.
         */
        @SerializedName("data")
        @Expose
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        /**
         * The favorite article itself.
         */
        public static class DataBean {
            private int id;
            private String title;
            private String img;
            private String sub_title;
            private long create_time;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getImg() {
                return img;
            }

            public String getSub_title() {
                return sub_title;
            }

            public long getCreate_time() {
                return create_time;
            }
        }
    }
}
