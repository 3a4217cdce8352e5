package com.soltario.club_19.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The notification/view data.
 */
public class SystemMessageViewDetails {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("create_time")
    @Expose
    private long create_time;
    @SerializedName("content")
    @Expose
    private String content;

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
}
