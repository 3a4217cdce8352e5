package com.soltario.club_19.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One own (published or joined) news entry.
 */
public class NewsMyDetails {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("sub_title")
    @Expose
    private String sub_title;
    @SerializedName("img")
    @Expose
    private String img;
    @SerializedName("process_status")
    @Expose
    private String process_status;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("is_system")
    @Expose
    private boolean is_system;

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
     * The sub_title
     */
    public String getSub_title() {
        return sub_title;
    }

    /**
     *
     * @param sub_title
     * The sub_title
     */
    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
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
     * The process_status
     */
    public String getProcess_status() {
        return process_status;
    }

    /**
     *
     * @param process_status
     * The process_status
     */
    public void setProcess_status(String process_status) {
        this.process_status = process_status;
    }

    /**
     *
     * @return
     * The status
     */
    public String getStatus() {
        return status;
    }

    /**
     *
     * @param status
     * The status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     *
     * @return
     * The is_system
     */
    public boolean isIs_system() {
        return is_system;
    }

    /**
     *
     * @param is_system
     * The is_system
     */
    public void setIs_system(boolean is_system) {
        this.is_system = is_system;
    }
}
