// Stand-in for the Youku player SDK's VideoQuality.
package com.youku.player;

public enum VideoQuality {
    STANDARD
}
