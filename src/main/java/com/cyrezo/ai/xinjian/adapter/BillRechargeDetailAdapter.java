/*
 * Binds recharge history rows into a RecyclerView through BaseQuickAdapter. Each row shows the
 * payment source, the creation time, the gold amount with a plus sign and a colour-coded status
 * badge. onCreateViewHolder inflates the row, and the holder looks up its four text views once.
 * onBindViewHolder then fills them from the bean at that position. A source or state outside the
 * recognized codes leaves the matching view unset.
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
import com.cyrezo.ai.xinjian.entity.pay.BillDetailRechargeBean;

public class BillRechargeDetailAdapter extends BaseQuickAdapter<BillDetailRechargeBean.BillDetailRechargeItemBean, BillRechargeDetailAdapter.RechargeDetailViewHolder> {

    /**
     * Used for string and colour lookups during binding; row views are inflated from the parent's
     * context instead.
     */
    private Context context;

    public BillRechargeDetailAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(@NonNull RechargeDetailViewHolder vh, int position, @Nullable BillDetailRechargeBean.BillDetailRechargeItemBean billDetailRechargeItemBean) {
        if (billDetailRechargeItemBean != null) {
            // Only the two known source codes set a label. Any other value, including null, skips
            // both branches and leaves the source text as the view already had it.
            if ("wechat_pay".equals(billDetailRechargeItemBean.rechargeSource)){
                vh.sourceText.setText(context.getString(R.string.rh));
            } else if("ali_pay".equals(billDetailRechargeItemBean.rechargeSource)){
                vh.sourceText.setText(context.getString(R.string.s0));
            }

            if (!TextUtils.isEmpty(billDetailRechargeItemBean.createTime)) {
                // A T between date and time becomes a space, and every T in the string is
                // replaced. The bean field itself is overwritten, so a later rebind of the same
                // item finds no T and shows the same text.
                if (billDetailRechargeItemBean.createTime.contains("T")) {
                    billDetailRechargeItemBean.createTime = billDetailRechargeItemBean.createTime.replace("T", " ");
                }
                vh.timeText.setText(billDetailRechargeItemBean.createTime);
            } else {
                vh.timeText.setText("");
            }

            // The amount is shown as given with a leading plus, so "100" becomes "+100"; null or
            // empty clears the view.
            if (!TextUtils.isEmpty(billDetailRechargeItemBean.rechargeGold)) {
                vh.amountText.setText("+" + billDetailRechargeItemBean.rechargeGold);
            } else {
                vh.amountText.setText("");
            }

            // State codes map to text, badge drawable and text colour together: "2" is success,
            // "1" is in progress and "3" is failed. Any other code runs no branch, and the badge
            // is not updated.
            if ("2".equals(billDetailRechargeItemBean.state)) {
                vh.statusText.setText("充值成功");
                vh.statusText.setBackgroundResource(R.drawable.k2);
                vh.statusText.setTextColor(context.getResources().getColor(R.color.W1));
            } else  if("1".equals(billDetailRechargeItemBean.state)) {
                vh.statusText.setText("充值中");
                vh.statusText.setBackgroundResource(R.drawable.j2);
                vh.statusText.setTextColor(context.getResources().getColor(R.color.c2));
            } else  if("3".equals(billDetailRechargeItemBean.state)) {
                vh.statusText.setText("充值失败");
                vh.statusText.setBackgroundResource(R.drawable.n2);
                vh.statusText.setTextColor(context.getResources().getColor(R.color.O2));
            }
        }
    }

    @NonNull
    @Override
    protected RechargeDetailViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.s1, null, false);
        return new RechargeDetailViewHolder(view);
    }

    /**
     * Caches the four text views of one row so binding does no view lookups.
     */
    class RechargeDetailViewHolder extends RecyclerView.ViewHolder {

        TextView sourceText;
        TextView timeText;
        TextView amountText;
        TextView statusText;

        public RechargeDetailViewHolder(View itemView){
            super(itemView);
            sourceText = itemView.findViewById(R.id.iw);
            timeText = itemView.findViewById(R.id.kw);
            amountText = itemView.findViewById(R.id.hw);
            statusText = itemView.findViewById(R.id.jw);
        }
    }
}
