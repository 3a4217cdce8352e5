// Stand-in for recyclerview-swipe 1.0.x's SwipeMenuAdapter. Subclasses create a row's content in
// onCreateContentView and its holder in onCompatCreateViewHolder. When the recycler view has a
// SwipeMenuCreator, each row is wrapped in a horizontal layout: the left menu's buttons, the
// content, then the right menu's buttons, always shown beside it (there is no swipe gesture). A
// click on a button calls the OnSwipeMenuItemClickListener with the row, the adapter position,
// the button's index in its menu and the side; closing the menu leaves it as it is.
package com.yanzhenjie.recyclerview.swipe;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class SwipeMenuAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private SwipeMenuCreator swipeMenuCreator;
    private OnSwipeMenuItemClickListener swipeMenuItemClickListener;

    void setSwipeMenuCreator(SwipeMenuCreator swipeMenuCreator) {
        this.swipeMenuCreator = swipeMenuCreator;
    }

    void setSwipeMenuItemClickListener(OnSwipeMenuItemClickListener listener) {
        this.swipeMenuItemClickListener = listener;
    }

    public abstract View onCreateContentView(ViewGroup parent, int viewType);

    public abstract VH onCompatCreateViewHolder(View realContentView, int viewType);

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View content = onCreateContentView(parent, viewType);
        if (swipeMenuCreator == null) {
            return onCompatCreateViewHolder(content, viewType);
        }
        SwipeMenu leftMenu = new SwipeMenu();
        SwipeMenu rightMenu = new SwipeMenu();
        swipeMenuCreator.onCreateMenu(leftMenu, rightMenu, viewType);

        final LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The content keeps its own fixed height and margins, and takes the width the menus leave.
        ViewGroup.LayoutParams contentParams = content.getLayoutParams();
        LinearLayout.LayoutParams inRow = new LinearLayout.LayoutParams(0,
                contentParams != null && contentParams.height >= 0
                        ? contentParams.height : ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        if (contentParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) contentParams;
            inRow.setMargins(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin);
        }
        addMenu(row, leftMenu, SwipeMenuRecyclerView.LEFT_DIRECTION);
        row.addView(content, inRow);
        addMenu(row, rightMenu, SwipeMenuRecyclerView.RIGHT_DIRECTION);
        return onCompatCreateViewHolder(row, viewType);
    }

    private void addMenu(final LinearLayout row, SwipeMenu menu, final int direction) {
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            SwipeMenuItem item = menu.getMenuItems().get(i);
            TextView button = new TextView(row.getContext());
            button.setGravity(Gravity.CENTER);
            button.setText(item.text);
            button.setTextColor(item.textColor);
            button.setBackgroundColor(item.backgroundColor);
            int padding = (int) (16 * row.getResources().getDisplayMetrics().density);
            button.setPadding(padding, 0, padding, 0);
            final int menuPosition = i;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewParent parent = row.getParent();
                    if (swipeMenuItemClickListener == null || !(parent instanceof RecyclerView)) {
                        return;
                    }
                    int adapterPosition = ((RecyclerView) parent).getChildAdapterPosition(row);
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    swipeMenuItemClickListener.onItemClick(new Closeable() {
                        @Override
                        public void smoothCloseMenu() {
                        }
                    }, adapterPosition, menuPosition, direction);
                }
            });
            row.addView(button, new LinearLayout.LayoutParams(item.width, item.height));
        }
    }
}
