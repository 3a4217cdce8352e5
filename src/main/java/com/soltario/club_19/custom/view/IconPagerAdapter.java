/*
 * Lets a pager adapter supply an icon resource for each page index.
 */
package com.soltario.club_19.custom.view;

public interface IconPagerAdapter {
    int getCount();
    int getIconResId(int index);
}
