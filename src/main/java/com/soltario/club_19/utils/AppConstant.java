/*
 * Holds two integer player message codes, PLAY_MAG and PAUSE, inside the nested PlayerMag class.
 */
package com.soltario.club_19.utils;

public interface AppConstant {


    class PlayerMag {
        public final static int PLAY_MAG = 1;
        public final static int PAUSE = 2;
    }
}
