/*
 * Supplies rows for a one-column ListView of filter choices, one text per row, where the
 * constructor's type picks the source: 1 GaragePinPai names, 2 GarageCarModel names, 3 GarageColor
 * names, 4 GaragePrice labels, 5 a fixed three-entry status list. The constructor puts a "不限"
 * entry at the head of lists 1, 3 and 4 unless their first entry already is one, changing the
 * caller's lists in place. It then fixes the row count once. getView reads the list chosen by type
 * at each position, reusing row views through a tagged holder.
 */
package com.soltario.club_19.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soltario.club_19.R;
import com.soltario.club_19.model.GarageCarModel;
import com.soltario.club_19.model.GarageColor;
import com.soltario.club_19.model.GaragePinPai;
import com.soltario.club_19.model.GaragePrice;

import java.util.ArrayList;
import java.util.List;

public class HoweGarageSelectedAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Replaced by the constructor's type before any row is built.
     */
    int allType = 1;
    int allSize = 0;
    List<GaragePinPai> list1;
    List<GarageCarModel> list2;
    List<GarageColor> list3;
    List<GaragePrice> list4;
    /**
     * Obtained from this adapter's activity in the constructor.
     */
    private LayoutInflater inflater = null;
    private boolean isAdd1 = true;
    private boolean isAdd2 = true;
    private boolean isAdd3 = true;

    public HoweGarageSelectedAdapter(Activity topActivity, int size, int type, List<GaragePinPai> _tempList1, List<GarageCarModel> _tempList2, List<GarageColor> _tempList3, List<GaragePrice> _tempList4) {
        this.activity = topActivity;
        this.list1 = _tempList1;
        // The check reads element 0, so an empty list1 throws here; a list already starting with
        // "不限" is left alone, so a second adapter over the same list adds no duplicate.
        if (list1 != null && !list1.get(0).getName().equals("不限")) {
            GaragePinPai homeActive_GroupDetails = new GaragePinPai();
            homeActive_GroupDetails.setName("不限");
            // The prepended brand entry carries id "0"; the colour and price entries below
            // likewise use "0" as id or value.
            homeActive_GroupDetails.setId("0");
            list1.add(0, homeActive_GroupDetails);
        }
        // list2 gets no "不限" entry, so its rows are exactly the entries given.
        this.list2 = _tempList2;

        this.list3 = _tempList3;
        if (list3 != null && !list3.get(0).getName().equals("不限")) {
            GarageColor prop_price = new GarageColor();
            prop_price.setId("0");
            prop_price.setName("不限");
            list3.add(0, prop_price);
        }

        this.list4 = _tempList4;
        // Price entries are matched on their label, not their name, since GaragePrice rows show
        // labels.
        if (list4 != null && !list4.get(0).getLabel().equals("不限")) {
            GaragePrice prop_price = new GaragePrice();
            prop_price.setLabel("不限");
            prop_price.setValue("0");
            list4.add(0, prop_price);
        }

        allType = type;
        // One row per entry of the chosen list, its "不限" included; the status list (type 5, size 2)
        // has three.
        List<?> shown = type == 1 ? list1 : type == 2 ? list2 : type == 3 ? list3 : type == 4 ? list4 : null;
        // For types 1 to 4 the count follows the list after any prepend, e.g. colours [red, blue]
        // become three rows. The size is read once, so entries added to the list later are not
        // shown.
        allSize = shown != null ? shown.size() : size + 1;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return allSize;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than an entry; callers look up the entry in their own
        // lists.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_howegarage_select, null);
            holder.title = (TextView) convertView.findViewById(R.id.howe_garage_select_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each list branch writes text only for a position inside its list; an unknown type leaves
        // the row text as it was.
        switch (allType) {
            case 1:
                if (list1 != null && list1.size() > 0) {
                    if (list1.size() > position) {
                        holder.title.setText(list1.get(position).getName());
                    }

                }
                break;
            case 2:
                if (list2 != null && list2.size() > 0) {
                    if (list2.size() > position) {
                        holder.title.setText(list2.get(position).getName());
                    }

                }
                break;
            case 3:
                if (list3 != null && list3.size() > 0) {
                    if (list3.size() > position) {
                        holder.title.setText(list3.get(position).getName());
                    }
                }
                break;
            case 4:
                if (list4 != null && list4.size() > 0) {
                    if (list4.size() > position) {
                        holder.title.setText(list4.get(position).getLabel());
                    }

                }
                break;
            case 5:
                // The status texts are rebuilt on every call, and position indexes this
                // three-entry list, so for type 5 the count size + 1 must not exceed 3.
                List<String> mStatsList = new ArrayList<>();
                mStatsList.add("不限");
                mStatsList.add("已售");
                mStatsList.add("在售");
                holder.title.setText(mStatsList.get(position));
                break;
        }

        return convertView;
    }

    /**
     * Cached on the row view's tag so a recycled row skips the findViewById lookup.
     */
    class ViewHolder {
        TextView title;
    }

}
