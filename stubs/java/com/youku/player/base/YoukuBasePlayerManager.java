// Stand-in for the Youku player SDK's YoukuBasePlayerManager: ties the player to its activity's
// life cycle. The app subclasses it for the four callbacks below. Here: a landscape configuration
// shows the view full screen (onFullscreenListener), portrait small (onSmallscreenListener); the
// back key leaves full screen; pausing the activity pauses playback; destroying it releases the
// player. The stand-in has no plugins and handles no other keys.
package com.youku.player.base;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.KeyEvent;

public abstract class YoukuBasePlayerManager {

    protected final Activity activity;
    private YoukuPlayerView playerView;
    private YoukuPlayer player;
    private boolean fullScreen;

    public YoukuBasePlayerManager(Activity activity) {
        this.activity = activity;
    }

    public abstract void setPadHorizontalLayout();

    public abstract void onInitializationSuccess(YoukuPlayer player);

    public abstract void onSmallscreenListener();

    public abstract void onFullscreenListener();

    void attach(YoukuPlayerView view) {
        playerView = view;
        if (player == null) {
            player = new YoukuPlayer();
        }
        onInitializationSuccess(player);
    }

    public YoukuPlayer getPlayer() {
        return player;
    }

    public void addPlugins() {
    }

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
        if (player != null) {
            player.mMediaPlayerDelegate.pause();
        }
    }

    public void onStop() {
    }

    public void onDestroy() {
        if (player != null) {
            player.mMediaPlayerDelegate.release();
        }
    }

    public void onLowMemory() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setFullScreen(true);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setFullScreen(false);
        }
    }

    public void onBackPressed() {
        if (fullScreen) {
            setFullScreen(false);
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean shouldCallSuperKeyDown() {
        return true;
    }

    public boolean onSearchRequested() {
        return false;
    }

    private void setFullScreen(boolean full) {
        fullScreen = full;
        if (playerView != null) {
            playerView.applySize(full);
        }
        if (full) {
            onFullscreenListener();
        } else {
            onSmallscreenListener();
        }
    }
}
