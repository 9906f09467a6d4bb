package com.cyrezo.ai.xinjian.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.entity.pay.PayRechargeTypeBean;

/**
 * Grid of recharge options. A selectedPosition of -1 means no option is selected.
 */
public class PayRechargePopAdapter extends BaseQuickAdapter<PayRechargeTypeBean, PayRechargePopAdapter.PayRechargeViewHolder> {
    /**
     * After changing this field, the caller must trigger a rebind so that the old and new rows
     * swap backgrounds.
     */
    public int selectedPosition = -1;

    @Override
    protected void onBindViewHolder(@NonNull PayRechargeViewHolder payRechargeViewHolder, int i, @Nullable PayRechargeTypeBean item) {
        // An empty gold or rmb value leaves the view's current text untouched.
        if(!TextUtils.isEmpty(item.gold)){
            payRechargeViewHolder.goldText.setText(item.gold);
        }

        if(!TextUtils.isEmpty(item.rmb)){
            // Prefixes the fullwidth yuan sign, so "30" shows as "￥30".
            payRechargeViewHolder.rmbText.setText("\uffe5" + item.rmb);
        }

        // "/" is treated like an empty discount, and the badge is hidden.
        if(!TextUtils.isEmpty(item.discount) && !"/".equals(item.discount)){
            payRechargeViewHolder.discountText.setText(item.discount);
            payRechargeViewHolder.discountText.setVisibility(View.VISIBLE);
        }else {
            payRechargeViewHolder.discountText.setVisibility(View.GONE);
        }

        if(selectedPosition == i){
            payRechargeViewHolder.backgroundLayout.setBackgroundResource(R.drawable.sb);
        }else {
            payRechargeViewHolder.backgroundLayout.setBackgroundResource(R.drawable.Qc);
        }
    }

    @NonNull
    @Override
    protected PayRechargeViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.C6, viewGroup, false);
        return new PayRechargeViewHolder(view);
    }

    class PayRechargeViewHolder extends RecyclerView.ViewHolder{
        private TextView goldText, rmbText, discountText;
        private RelativeLayout backgroundLayout;

        public PayRechargeViewHolder(@NonNull View itemView) {
            super(itemView);

            goldText = itemView.findViewById(R.id.fx);
            rmbText = itemView.findViewById(R.id.Sy);
            discountText = itemView.findViewById(R.id.mC);
            backgroundLayout = itemView.findViewById(R.id.zj);
        }
    }
}
