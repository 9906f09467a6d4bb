/*
 * Shows trade records as rows of reason, time and amount, clearing any field that is empty so no
 * text is kept from an earlier bind of a recycled row.
 */
package com.cyrezo.ai.xinjian.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.entity.TradeDetailBean;

public class TradeDetailAdapter extends BaseQuickAdapter<TradeDetailBean.TradeDetailItemBean, TradeDetailAdapter.TradeDetailViewHolder> {
    private Context context;

    public TradeDetailAdapter(Context context){
        this.context = context;
    }
    @Override
    protected void onBindViewHolder(@NonNull TradeDetailViewHolder tradeDetailViewHolder, int i, @Nullable TradeDetailBean.TradeDetailItemBean item) {
        // A null item binds nothing, and an empty field clears its view's text.
        if(item != null){
            if(!TextUtils.isEmpty(item.reason)){
                tradeDetailViewHolder.reasonText.setText(item.reason);
            } else {
                tradeDetailViewHolder.reasonText.setText("");
            }

            if(!TextUtils.isEmpty(item.createTime)){
                // Every "T" is replaced by a space, so "aTb" becomes "a b". The result is written
                // back into the item, so later binds find no "T" and skip this step.
                if(item.createTime.contains("T")){
                    item.createTime = item.createTime.replace("T", " ");
                }

                tradeDetailViewHolder.timeText.setText(item.createTime);
            } else {
                tradeDetailViewHolder.timeText.setText("");
            }

            if(!TextUtils.isEmpty(item.number)){
                tradeDetailViewHolder.numberText.setText(item.number);
            } else {
                tradeDetailViewHolder.numberText.setText("");
            }
        }
    }

    @NonNull
    @Override
    protected TradeDetailViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup viewGroup, int i) {
        // Inflates with the parent's context but no parent view, so the row is not attached here.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.d1, null, false);
        return new TradeDetailViewHolder(view);
    }

    /**
     * Finds the three text views once per holder so binding only sets text.
     */
    class TradeDetailViewHolder extends RecyclerView.ViewHolder{
        TextView reasonText, timeText, numberText;

        public TradeDetailViewHolder(View itemView) {
            super(itemView);
            reasonText = itemView.findViewById(R.id.iw);
            timeText = itemView.findViewById(R.id.kw);
            numberText = itemView.findViewById(R.id.hw);
        }
    }
}
