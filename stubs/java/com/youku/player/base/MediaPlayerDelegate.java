// Part of the Youku player stand-in: the playback state behind YoukuPlayer.mMediaPlayerDelegate.
// Nothing is decoded here; it tracks whether a video is playing.
package com.youku.player.base;

public class MediaPlayerDelegate {

    private boolean playing;

    void start() {
        playing = true;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        playing = false;
    }

    public void release() {
        playing = false;
    }
}
