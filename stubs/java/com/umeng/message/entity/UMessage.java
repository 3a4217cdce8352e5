// Stand-in for the UMeng push SDK's UMessage: one push message, built from its JSON payload
// ({"display_type":..., "body":{"ticker","title","text","after_open","custom",...}, "extra":{...}}).
package com.umeng.message.entity;

import org.json.JSONObject;

public class UMessage {

    public String after_open;
    public String custom;
    private final JSONObject raw;

    public UMessage(JSONObject raw) {
        this.raw = raw;
        JSONObject body = raw.optJSONObject("body");
        if (body != null) {
            after_open = body.optString("after_open", null);
            custom = body.optString("custom", null);
        }
    }

    public JSONObject getRaw() {
        return raw;
    }
}
