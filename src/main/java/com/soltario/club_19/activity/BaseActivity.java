package com.soltario.club_19.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;

/**
 * Base of the app's screens. Setting the layout runs bindUIViews, then registerUIAction, so each
 * screen finds its views in the layout it has just set before it attaches listeners to them.
 */
public abstract class BaseActivity extends FragmentActivity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        bindUIViews();
        registerUIAction();
    }

    /**
     * Returns a plain View, so that a call such as popup.showAtLocation(findViewById(id), ...) picks
     * the View overload: the android-all jar the app compiles against also has PopupWindow's
     * hidden showAtLocation(IBinder, ...), which the generic findViewById would match as well.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    /** Whether the URL is one of the app's own pages, bundled under assets. */
    protected static boolean isAssetPage(String url) {
        return url != null && url.startsWith("file:///android_asset/");
    }

    /**
     * For a WebView's shouldOverrideUrlLoading: the app's own pages load in the view, and any other
     * link opens in the browser, so no outside page reaches the screen's script bridge.
     */
    protected boolean loadOnlyAssetPages(WebView view, String url) {
        if (isAssetPage(url)) {
            view.loadUrl(url);
        } else {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Looks up the views of the layout just set.
     */
    abstract void bindUIViews();

    /**
     * Attaches listeners and starts the first loads; runs right after bindUIViews.
     */
    abstract void registerUIAction();
}
