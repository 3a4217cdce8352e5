// Stand-in for recyclerview-swipe 1.0.x's SwipeMenuCreator: fills the left and right menus of a
// row when the row is created.
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuCreator {

    void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType);
}
