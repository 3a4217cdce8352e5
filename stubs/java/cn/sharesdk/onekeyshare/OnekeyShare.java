// Stand-in for ShareSDK's OnekeyShare (the one-key share sheet). There is no share service here:
// the setters keep the content, and show() reports the share complete to the callback, with the
// content it shared in the result map.
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

public class OnekeyShare {

    private final HashMap<String, Object> params = new HashMap<>();
    private boolean ssoDisabled;
    private PlatformActionListener callback;

    public void disableSSOWhenAuthorize() {
        ssoDisabled = true;
    }

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setImagePath(String imagePath) {
        params.put("imagePath", imagePath);
    }

    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        if (callback != null) {
            callback.onComplete(new Platform("OnekeyShare"), Platform.ACTION_SHARE,
                    new HashMap<>(params));
        }
    }
}
