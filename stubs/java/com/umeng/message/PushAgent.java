// Stand-in for the UMeng push SDK's PushAgent. There is no push service here: register, the alias
// calls and the tag manager record what they are given (getRegistrationId, getAliases,
// getTagManager().getTags()) and report success to their callbacks. The click handler is kept
// for whoever delivers a tapped notification (getNotificationClickHandler().handleMessage).
package com.umeng.message;

import android.content.Context;

import com.umeng.message.tag.TagManager;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class PushAgent {

    private static PushAgent sInstance;

    private final Context context;
    private final TagManager tagManager = new TagManager();
    private final Map<String, String> aliases = new LinkedHashMap<>();
    private String registrationId;
    private UmengNotificationClickHandler notificationClickHandler;

    private PushAgent(Context context) {
        this.context = context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent(context.getApplicationContext());
        }
        return sInstance;
    }

    public void register(IUmengRegisterCallback callback) {
        if (registrationId == null) {
            registrationId = UUID.randomUUID().toString().replace("-", "");
        }
        if (callback != null) {
            callback.onSuccess(registrationId);
        }
    }

    public String getRegistrationId() {
        return registrationId;
    }

    /** Aliases by type, e.g. {"phone": "13800000000"}. */
    public Map<String, String> getAliases() {
        return Collections.unmodifiableMap(aliases);
    }

    public void addAlias(String alias, String aliasType, UTrack.ICallBack callBack) {
        aliases.put(aliasType, alias);
        if (callBack != null) {
            callBack.onMessage(true, "alias added");
        }
    }

    public void removeAlias(String alias, String aliasType, UTrack.ICallBack callBack) {
        if (alias != null && alias.equals(aliases.get(aliasType))) {
            aliases.remove(aliasType);
        }
        if (callBack != null) {
            callBack.onMessage(true, "alias removed");
        }
    }

    public TagManager getTagManager() {
        return tagManager;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }
}
