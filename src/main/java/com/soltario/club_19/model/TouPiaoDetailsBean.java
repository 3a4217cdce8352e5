package com.soltario.club_19.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The poll/view data.
 */
public class TouPiaoDetailsBean {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("ballot")
    @Expose
    private int ballot;
    @SerializedName("create_time")
    @Expose
    private long create_time;
    @SerializedName("end_time")
    @Expose
    private long end_time;
    @SerializedName("voted")
    @Expose
    private boolean voted;
    @SerializedName("options")
    @Expose
    private List<OptionsBean> options;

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
     * The ballot
     */
    public int getBallot() {
        return ballot;
    }

    /**
     *
     * @param ballot
     * The ballot
     */
    public void setBallot(int ballot) {
        this.ballot = ballot;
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
     * The end_time
     */
    public long getEnd_time() {
        return end_time;
    }

    /**
     *
     * @param end_time
     * The end_time
     */
    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    /**
     *
     * @return
     * The voted
     */
    public boolean isVoted() {
        return voted;
    }

    /**
     *
     * @param voted
     * The voted
     */
    public void setVoted(boolean voted) {
        this.voted = voted;
    }

    /**
     *
     * @return
     * The options
     */
    public List<OptionsBean> getOptions() {
        return options;
    }

    /**
     *
     * @param options
     * The options
     */
    public void setOptions(List<OptionsBean> options) {
        this.options = options;
    }

    /**
     * One option; value is what a vote sends.
     */
    public static class OptionsBean {

        @SerializedName("value")
        @Expose
        private String value;
        @SerializedName("label")
        @Expose
        private String label;
        @SerializedName("ballot")
        @Expose
        private int ballot;

        /**
         *
         * @return
         * The value
         */
        public String getValue() {
            return value;
        }

        /**
         *
         * @param value
         * The value
         */
        public void setValue(String value) {
            this.value = value;
        }

        /**
         *
         * @return
         * The label
         */
        public String getLabel() {
            return label;
        }

        /**
         *
         * @param label
         * The label
         */
        public void setLabel(String label) {
            this.label = label;
        }

        /**
         *
         * @return
         * The ballot
         */
        public int getBallot() {
            return ballot;
        }

        /**
         *
         * @param ballot
         * The ballot
         */
        public void setBallot(int ballot) {
            this.ballot = ballot;
        }
    }
}
