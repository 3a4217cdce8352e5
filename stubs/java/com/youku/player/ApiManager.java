// Stand-in for the Youku player SDK's ApiManager. changeVideoQuality sets the quality on the
// manager's player and returns 1, or 0 (not supported) when the manager has no player yet.
package com.youku.player;

import com.youku.player.base.YoukuBasePlayerManager;
import com.youku.player.base.YoukuPlayer;

public class ApiManager {

    private static final ApiManager INSTANCE = new ApiManager();

    private ApiManager() {
    }

    public static ApiManager getInstance() {
        return INSTANCE;
    }

    public int changeVideoQuality(VideoQuality quality, YoukuBasePlayerManager manager) {
        YoukuPlayer player = manager.getPlayer();
        if (player == null) {
            return 0;
        }
        player.setVideoQuality(quality);
        return 1;
    }
}
