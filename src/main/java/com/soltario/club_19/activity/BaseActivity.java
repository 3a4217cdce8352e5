package com.soltario.club_19.activity;

import android.support.v4.app.FragmentActivity;
import android.view.View;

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

    /**
     * Looks up the views of the layout just set.
     */
    abstract void bindUIViews();

    /**
     * Attaches listeners and starts the first loads; runs right after bindUIViews.
     */
    abstract void registerUIAction();
}
