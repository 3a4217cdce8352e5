// Stand-in for jayfang DropDownMenu's OnMenuSelectedListener: a row picked in a menu's list.
package com.jayfang.dropdownmenu;

import android.view.View;

public interface OnMenuSelectedListener {

    void onSelected(View listview, int RowIndex, int ColumnIndex);
}
