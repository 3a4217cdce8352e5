// Stand-in for the Youku player SDK's YoukuPlayer. There is no video service here: playVideo
// records the video id asked for (getVideoId) and marks the player as playing.
package com.youku.player.base;

import com.youku.player.VideoQuality;

public class YoukuPlayer {

    public MediaPlayerDelegate mMediaPlayerDelegate = new MediaPlayerDelegate();
    private String videoId;
    private VideoQuality videoQuality = VideoQuality.STANDARD;

    YoukuPlayer() {
    }

    public void playVideo(String vid) {
        videoId = vid;
        mMediaPlayerDelegate.start();
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoQuality(VideoQuality quality) {
        videoQuality = quality;
    }

    public VideoQuality getVideoQuality() {
        return videoQuality;
    }
}
