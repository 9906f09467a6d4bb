/*
 * Bubble popup attached to another view, opened by PayRechargeTypesPopup for its tips; it inflates
 * layout S4 and styles the bubble in onCreate.
 */
package com.cyrezo.ai.xinjian.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BubbleAttachPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.cyrezo.ai.xinjian.R;

public class PayTipsPopWindow extends BubbleAttachPopupView {
    private Context context;

    public PayTipsPopWindow(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.S4;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        setBubbleBgColor(getContext().getResources().getColor(R.color.O1));
        // Sizes are given in dp and converted to pixels: a 12dp corner radius and a 9dp by 6dp
        // arrow, with no shadow.
        setBubbleRadius(XPopupUtils.dp2px(getContext(), 12f));
        setBubbleShadowSize(0);
        setArrowWidth(XPopupUtils.dp2px(getContext(), 9f));
        setArrowHeight(XPopupUtils.dp2px(getContext(), 6f));
    }
}
