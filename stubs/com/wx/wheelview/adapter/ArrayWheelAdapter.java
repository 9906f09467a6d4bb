// Stands in for WheelView's com.wx.wheelview.adapter.ArrayWheelAdapter (library not served by any registry).
package com.wx.wheelview.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.wx.wheelview.widget.WheelView;

/** Shows each item's toString() in a centred one-line text. */
public class ArrayWheelAdapter<T> extends BaseWheelAdapter<T> {
    private final Context context;

    public ArrayWheelAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected View bindView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(context);
            textView.setTag(WheelView.TEXT_TAG);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine();
            // A fixed height keeps every row alike when the selected row's text grows.
            textView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                            context.getResources().getDisplayMetrics())));
        }
        textView.setText(String.valueOf(mList.get(position)));
        return textView;
    }
}
