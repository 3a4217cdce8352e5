// Stand-in for the Youku player SDK's YoukuPlayerBaseConfiguration: the app's player settings
// (download cache activities and path). The stand-in downloads nothing, so it only keeps them.
package com.youku.player;

import android.app.Activity;
import android.content.Context;

public abstract class YoukuPlayerBaseConfiguration {

    protected final Context context;

    public YoukuPlayerBaseConfiguration(Context context) {
        this.context = context;
    }

    public abstract Class<? extends Activity> getCachingActivityClass();

    public abstract Class<? extends Activity> getCachedActivityClass();

    public abstract String configDownloadPath();
}
