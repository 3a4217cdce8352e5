// Stand-in for RefreshRecyclerView's (cn.lemon) BaseViewHolder: a row of a RecyclerAdapter,
// built from a layout, that receives its item in setData.
package cn.lemon.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
        onInitializeView();
    }

    public BaseViewHolder(ViewGroup parent, int layoutId) {
        this(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    /** Called once the row's view exists; subclasses look up their child views here. */
    public void onInitializeView() {
    }

    /** Called with the row's item each time the row is bound. */
    public void setData(T data) {
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(int id) {
        return (V) itemView.findViewById(id);
    }

    public Context getContext() {
        return itemView.getContext();
    }
}
