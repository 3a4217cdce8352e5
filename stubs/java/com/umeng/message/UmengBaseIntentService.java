// Stand-in for the UMeng push SDK's UmengBaseIntentService: the service a push message is handed
// to. As with the SDK, the message arrives as an Intent whose "body" extra holds the message's
// JSON; onHandleIntent passes it to onMessage(Context, Intent), which subclasses override. The
// base onMessage reads the body into a UMessage (getMessage).
package com.umeng.message;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class UmengBaseIntentService extends IntentService {

    public static final String EXTRA_BODY = "body";

    private UMessage message;

    public UmengBaseIntentService() {
        super("UmengBaseIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            onMessage(this, intent);
        }
    }

    protected void onMessage(Context context, Intent intent) {
        String body = intent.getStringExtra(EXTRA_BODY);
        if (body == null) {
            return;
        }
        try {
            message = new UMessage(new JSONObject(body));
        } catch (JSONException e) {
            Log.e("UmengBaseIntentService", "bad message body: " + body, e);
        }
    }

    public UMessage getMessage() {
        return message;
    }
}
