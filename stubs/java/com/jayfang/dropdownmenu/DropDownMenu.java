// Stand-in for jayfang's DropDownMenu: a bar of menu titles (one per column). A tap on a title
// opens that column's list under the bar, showing at most mShowCount rows at a time (the picked
// row checked when showCheck is set); picking a row puts its text in the title, closes the list
// and calls OnMenuSelectedListener with the row and column.
package com.jayfang.dropdownmenu;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class DropDownMenu extends LinearLayout {

    private int mMenuCount;
    private int mShowCount = 5;
    private boolean showCheck;
    private boolean showDivider;
    private int mMenuTitleTextSize = 16;
    private int mMenuTitleTextColor = Color.BLACK;
    private int mMenuListTextSize = 16;
    private int mMenuListTextColor = Color.BLACK;
    private int mMenuBackColor = Color.WHITE;
    private int mMenuPressedBackColor = Color.LTGRAY;
    private int mMenuPressedTitleTextColor = Color.BLACK;
    private String[] defaultMenuTitle = new String[0];
    private List<String[]> mMenuItems = new ArrayList<>();
    private OnMenuSelectedListener menuSelectedListener;

    private final List<TextView> titles = new ArrayList<>();
    private int[] checkedRows = new int[0];
    private PopupWindow popup;
    private int openColumn = -1;

    public DropDownMenu(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setmMenuCount(int mMenuCount) {
        this.mMenuCount = mMenuCount;
        buildTitles();
    }

    public void setmShowCount(int mShowCount) {
        this.mShowCount = mShowCount;
    }

    public void setShowCheck(boolean showCheck) {
        this.showCheck = showCheck;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
        buildTitles();
    }

    public void setmMenuTitleTextSize(int mMenuTitleTextSize) {
        this.mMenuTitleTextSize = mMenuTitleTextSize;
        buildTitles();
    }

    public void setmMenuTitleTextColor(int mMenuTitleTextColor) {
        this.mMenuTitleTextColor = mMenuTitleTextColor;
        buildTitles();
    }

    public void setmMenuListTextSize(int mMenuListTextSize) {
        this.mMenuListTextSize = mMenuListTextSize;
    }

    public void setmMenuListTextColor(int mMenuListTextColor) {
        this.mMenuListTextColor = mMenuListTextColor;
    }

    public void setmMenuBackColor(int mMenuBackColor) {
        this.mMenuBackColor = mMenuBackColor;
        buildTitles();
    }

    public void setmMenuPressedBackColor(int mMenuPressedBackColor) {
        this.mMenuPressedBackColor = mMenuPressedBackColor;
    }

    public void setmMenuPressedTitleTextColor(int mMenuPressedTitleTextColor) {
        this.mMenuPressedTitleTextColor = mMenuPressedTitleTextColor;
    }

    public void setDefaultMenuTitle(String[] defaultMenuTitle) {
        this.defaultMenuTitle = defaultMenuTitle != null ? defaultMenuTitle : new String[0];
        buildTitles();
    }

    public void setmMenuItems(List<String[]> mMenuItems) {
        this.mMenuItems = mMenuItems != null ? mMenuItems : new ArrayList<String[]>();
        checkedRows = new int[mMenuCount];
        buildTitles();
    }

    public void setMenuSelectedListener(OnMenuSelectedListener menuSelectedListener) {
        this.menuSelectedListener = menuSelectedListener;
    }

    private void buildTitles() {
        closeMenu();
        removeAllViews();
        titles.clear();
        if (checkedRows.length != mMenuCount) {
            checkedRows = new int[mMenuCount];
        }
        setBackgroundColor(mMenuBackColor);
        for (int column = 0; column < mMenuCount; column++) {
            if (column > 0 && showDivider) {
                View divider = new View(getContext());
                divider.setBackgroundColor(Color.rgb(0xdd, 0xdd, 0xdd));
                LayoutParams lp = new LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);
                lp.topMargin = dp(8);
                lp.bottomMargin = dp(8);
                addView(divider, lp);
            }
            TextView title = new TextView(getContext());
            title.setGravity(Gravity.CENTER);
            title.setSingleLine(true);
            title.setPadding(dp(4), dp(12), dp(4), dp(12));
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, mMenuTitleTextSize);
            title.setTextColor(mMenuTitleTextColor);
            title.setText(column < defaultMenuTitle.length ? defaultMenuTitle[column] : "");
            final int col = column;
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (openColumn == col) {
                        closeMenu();
                    } else {
                        openMenu(col);
                    }
                }
            });
            titles.add(title);
            addView(title, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private void openMenu(final int column) {
        closeMenu();
        if (column >= mMenuItems.size()) {
            return;
        }
        final String[] rows = mMenuItems.get(column);
        final int rowHeight = dp(44);
        final ListView list = new ListView(getContext());
        list.setBackgroundColor(Color.WHITE);
        list.setAdapter(new ArrayAdapter<String>(getContext(), 0, rows) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                CheckedTextView row = convertView instanceof CheckedTextView
                        ? (CheckedTextView) convertView : newRow(rowHeight);
                row.setText(getItem(position));
                row.setChecked(showCheck && checkedRows[column] == position);
                return row;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                checkedRows[column] = position;
                titles.get(column).setText(rows[position]);
                closeMenu();
                if (menuSelectedListener != null) {
                    menuSelectedListener.onSelected(list, position, column);
                }
            }
        });
        int height = rows.length > mShowCount && mShowCount > 0
                ? mShowCount * rowHeight : ViewGroup.LayoutParams.WRAP_CONTENT;
        popup = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, height, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.setOutsideTouchable(true);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                showTitleClosed(column);
            }
        });
        openColumn = column;
        TextView title = titles.get(column);
        title.setBackgroundColor(mMenuPressedBackColor);
        title.setTextColor(mMenuPressedTitleTextColor);
        popup.showAsDropDown(this);
    }

    private void closeMenu() {
        if (popup != null) {
            PopupWindow open = popup;
            popup = null;
            open.dismiss();
        }
    }

    private void showTitleClosed(int column) {
        if (openColumn == column) {
            openColumn = -1;
        }
        if (column < titles.size()) {
            titles.get(column).setBackgroundColor(Color.TRANSPARENT);
            titles.get(column).setTextColor(mMenuTitleTextColor);
        }
    }

    private CheckedTextView newRow(int rowHeight) {
        CheckedTextView row = new CheckedTextView(getContext());
        row.setMinHeight(rowHeight);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(dp(16), 0, dp(16), 0);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, mMenuListTextSize);
        row.setTextColor(mMenuListTextColor);
        if (showCheck) {
            TypedArray a = getContext().obtainStyledAttributes(
                    new int[]{android.R.attr.listChoiceIndicatorSingle});
            row.setCheckMarkDrawable(a.getDrawable(0));
            a.recycle();
        }
        return row;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
