package com.soltario.club_19.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The favorites of type video.
 */
public class CollectionVideoBean {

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
     * One favorite; the video is the same entry as in the video list.
     */
    public static class ListBean {

        @SerializedName("favor_id")
        @Expose
        private String favor_id;
        @SerializedName("data")
        @Expose
        private VedioListDetails data;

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
        public VedioListDetails getData() {
            return data;
        }

        /**
         *
         * @param data
         * The data
         */
        public void setData(VedioListDetails data) {
            this.data = data;
        }
    }
}
