package com.soltario.club_19.loadmoreimg;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared state of the eight-photo picker: the bitmap shown in each slot (bmp), the saved file
 * path of each slot (drr), and how many slots have been filled (max).
 */
public class Bimp {
    public static int max = 0;
    public static List<Bitmap> bmp = new ArrayList<Bitmap>();
    public static List<String> drr = new ArrayList<String>();

    /**
     * Empties both lists and sets the count back to zero, ready for a new listing.
     */
    public static void resetInfo() {
        max = 0;
        bmp.clear();
        drr.clear();
    }
}
