// Stands in for WheelView's com.wx.wheelview.adapter.BaseWheelAdapter (library not served by any registry).
package com.wx.wheelview.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a WheelView. Besides the items it has blank rows above and below, so that the first
 * and last items can reach the middle row; in loop mode the items repeat instead.
 */
public abstract class BaseWheelAdapter<T> extends BaseAdapter {
    public static final int LOOP_ROUNDS = 1000;

    protected List<T> mList = new ArrayList<>();
    private int blankRows;
    private boolean loop;

    protected abstract View bindView(int position, View convertView, ViewGroup parent);

    public void setData(List<T> list) {
        mList = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void setWheelShape(int blankRows, boolean loop) {
        this.blankRows = blankRows;
        this.loop = loop;
        notifyDataSetChanged();
    }

    public int itemCount() {
        return mList.size();
    }

    public T item(int index) {
        return mList.get(index);
    }

    /** The item index shown in a row, or -1 for a blank row. */
    public int itemAt(int row) {
        if (mList.isEmpty()) {
            return -1;
        }
        if (loop) {
            return row % mList.size();
        }
        int index = row - blankRows;
        return index >= 0 && index < mList.size() ? index : -1;
    }

    @Override
    public int getCount() {
        return loop ? mList.size() * LOOP_ROUNDS : mList.size() + 2 * blankRows;
    }

    @Override
    public Object getItem(int position) {
        int index = itemAt(position);
        return index < 0 ? null : mList.get(index);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int index = itemAt(position);
        // A blank row is the first item's view made invisible, so every row has the same height.
        View view = bindView(Math.max(index, 0), convertView, parent);
        view.setVisibility(index < 0 ? View.INVISIBLE : View.VISIBLE);
        return view;
    }
}
