/*
 * Footer for a SmartRefresh list whose title text is clickable. When the footer is in its
 * no-more-data state, a tap goes to an optional OnFooterListener, and every tap is reported to
 * SensorsData click tracking. setNoMoreDataText replaces the string the superclass keeps for that
 * state.
 */
package com.cyrezo.ai.xinjian.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class AgentClassicsFooter extends ClassicsFooter{

    private OnFooterListener listener;
    public AgentClassicsFooter(Context context) {
        this(context, null);
    }

    public AgentClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        // mTitleText is created by the ClassicsFooter constructor, so this listener can only be
        // attached after super returns.
        mTitleText.setOnClickListener(v -> handleClick(v));
    }

    @SensorsDataInstrumented
    private void handleClick(View view) {
        // The footer listener fires only when mNoMoreData is true and a listener is set. The click is
        // tracked by SensorsData either way.
        if(mNoMoreData && listener != null) {
            listener.onFooterClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void setNoMoreDataText(String text) {
        mTextNothing = text;
    }

    /**
     * Passing null stops forwarding clicks, because handleClick checks the listener first.
     */
    public void setOnFooterListener(OnFooterListener listener) {
        this.listener = listener;
    }

    public interface OnFooterListener {
        void onFooterClick();
    }
}
