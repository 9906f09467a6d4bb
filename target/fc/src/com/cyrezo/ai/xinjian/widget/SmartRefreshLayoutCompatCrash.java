package com.cyrezo.ai.xinjian.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SmartRefreshLayoutCompatCrash extends SmartRefreshLayout {
    public SmartRefreshLayoutCompatCrash(Context context) {
        super(context);
    }

    /**
     * Any Exception or Error thrown while the refresh layout handles a touch is logged and
     * dropped. The event is then reported as consumed.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            return super.dispatchTouchEvent(ev);
        }catch (Exception e) {
            Log.v("xinjain", String.valueOf(e.getMessage()));
        }catch (Error er) {
            Log.v("xinjian", String.valueOf(er.getMessage()));
        }
        return true;
    }

    public SmartRefreshLayoutCompatCrash(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
