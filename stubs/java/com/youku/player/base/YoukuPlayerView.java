// Stand-in for the Youku player SDK's YoukuPlayerView: the view the player draws in. Here it is a
// plain FrameLayout; initialize hands the manager a YoukuPlayer at once, and the manager switches
// the view between its small-screen and full-screen layout sizes.
package com.youku.player.base;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class YoukuPlayerView extends FrameLayout {

    private ViewGroup.LayoutParams smallScreenParams;
    private ViewGroup.LayoutParams fullScreenParams;

    public YoukuPlayerView(Context context) {
        super(context);
    }

    public YoukuPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSmallScreenLayoutParams(ViewGroup.LayoutParams params) {
        smallScreenParams = params;
    }

    public void setFullScreenLayoutParams(ViewGroup.LayoutParams params) {
        fullScreenParams = params;
    }

    public void initialize(YoukuBasePlayerManager manager) {
        applySize(smallScreenParams);
        manager.attach(this);
    }

    public void setPlayerBlack() {
        setBackgroundColor(Color.BLACK);
    }

    public void setPlayerBlackGone() {
        setBackgroundColor(Color.TRANSPARENT);
    }

    void applySize(boolean fullScreen) {
        applySize(fullScreen ? fullScreenParams : smallScreenParams);
    }

    // Only the width and height are taken, so the params keep the type the parent layout needs.
    private void applySize(ViewGroup.LayoutParams params) {
        if (params == null) {
            return;
        }
        ViewGroup.LayoutParams current = getLayoutParams();
        if (current == null) {
            setLayoutParams(new ViewGroup.LayoutParams(params.width, params.height));
        } else {
            current.width = params.width;
            current.height = params.height;
            setLayoutParams(current);
        }
    }
}
