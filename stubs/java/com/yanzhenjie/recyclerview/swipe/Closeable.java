// Stand-in for recyclerview-swipe 1.0.x's Closeable: the row whose menu item was clicked.
package com.yanzhenjie.recyclerview.swipe;

public interface Closeable {

    void smoothCloseMenu();
}
