package com.cyrezo.ai.xinjian.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cyrezo.ai.xinjian.entity.ProvinceCityBean;
import com.cyrezo.ai.xinjian.widget.WheelTextItem;
import com.wx.wheelview.adapter.BaseWheelAdapter;

/**
 * Wheel adapter that shows only the province name of each entry.
 */
public class ProvinceWheelAdapter  extends BaseWheelAdapter<ProvinceCityBean> {
    private Context context;

    public ProvinceWheelAdapter(Context context){
        this.context = context;
    }
    @Override
    protected View bindView(int i, View convertView, ViewGroup viewGroup) {

        // A recycled view is assumed to be a WheelTextItem. A new one is created only when none is
        // passed in.
        if (convertView == null) {
            convertView = new WheelTextItem(context);
        }
        WheelTextItem textView = (WheelTextItem)convertView;
        textView.setText(mList.get(i).province);
        return convertView;
    }
}
