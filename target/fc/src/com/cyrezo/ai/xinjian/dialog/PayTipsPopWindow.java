package com.cyrezo.ai.xinjian.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BubbleAttachPopupView;
import com.lxj.xpopup.util.h_2;
import com.cyrezo.ai.xinjian.R;

/**
 * Built afresh on each tips click in PayRechargeTypesPopup, so settings here apply to every
 * showing.
 */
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
    protected void E() {
        super.E();
        W(getContext().getResources().getColor(R.color.O1));
        X(h_2.p(getContext(), 12f));
        Z(0);
        V(h_2.p(getContext(), 9f));
        T(h_2.p(getContext(), 6f));
    }
}
