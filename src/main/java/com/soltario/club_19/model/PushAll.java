/*
 * Gson model for a push message with the string fields "msg_id", "random_min" and "display_type",
 * plus "body" and "extra" objects. Both objects are read through wrappers, PushBodyFather and
 * PushExtraFather, which hold their content under a "nameValuePairs" key. So the JSON this expects
 * nests the real body and extra content one level deeper than the message itself.
 */
package com.soltario.club_19.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PushAll implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("msg_id")
    @Expose
    private String msg_id;
    /**
     * Kept as a String, so any numeric use needs parsing by the caller.
     */
    @SerializedName("random_min")
    @Expose
    private String random_min;
    @SerializedName("display_type")
    @Expose
    private String display_type;
    /**
     * Reaching the body content takes getBody().getNameValuePairs(), and the extra content takes
     * getExtra().getNameValuePairs(). Either step returns null when its key is absent.
     */
    @SerializedName("body")
    @Expose
    private PushBodyFather body;
    @SerializedName("extra")
    @Expose
    private PushExtraFather extra;

    /**
     *
     * @return
     * The msg_id
     */
    public String getMsg_id() {
        return msg_id;
    }

    /**
     *
     * @param msg_id
     * The msg_id
     */
    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    /**
     *
     * @return
     * The random_min
     */
    public String getRandom_min() {
        return random_min;
    }

    /**
     *
     * @param random_min
     * The random_min
     */
    public void setRandom_min(String random_min) {
        this.random_min = random_min;
    }

    /**
     *
     * @return
     * The display_type
     */
    public String getDisplay_type() {
        return display_type;
    }

    /**
     *
     * @param display_type
     * The display_type
     */
    public void setDisplay_type(String display_type) {
        this.display_type = display_type;
    }

    /**
     *
     * @return
     * The body
     */
    public PushBodyFather getBody() {
        return body;
    }

    /**
     *
     * @param body
     * The body
     */
    public void setBody(PushBodyFather body) {
        this.body = body;
    }

    /**
     *
     * @return
     * The extra
     */
    public PushExtraFather getExtra() {
        return extra;
    }

    /**
     *
     * @param extra
     * The extra
     */
    public void setExtra(PushExtraFather extra) {
        this.extra = extra;
    }

}
