/*
 * List adapter for the inspire popup's suggested replies. BaseQuickAdapter calls
 * onCreateViewHolder to inflate a row binding and onBindViewHolder to fill it. In each row the
 * item's content is shown, and its coin count decides whether the coin text and coin icon appear.
 */
package com.cyrezo.ai.xinjian.adapter.agent;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyrezo.ai.xinjian.databinding.InspireChatItemLayoutBinding;
import com.cyrezo.ai.xinjian.entity.InspireChooseCoin;

/**
 * The suggested replies of the inspire popup, each with its coin price; a reply without a price
 * shows no coin.
 */
public class InspireChatAdapter extends BaseQuickAdapter<InspireChooseCoin, InspireChatAdapter.InspireViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull InspireViewHolder holder, int position, @Nullable InspireChooseCoin item) {
        // A null item leaves the recycled row exactly as its previous bind left it.
        if (item == null) {
            return;
        }
        holder.binding.inspireChat.setText(item.getContent());
        // A null or empty coin count counts as unpriced. For example, "5" shows the count and the
        // icon, while "" hides both.
        boolean priced = !TextUtils.isEmpty(item.getCoincount());
        holder.binding.inspireChatCoin.setText(item.getCoincount());
        // Both views are set on every bind, in either direction, so a recycled row from a priced
        // item does not keep its coin.
        holder.binding.inspireChatCoin.setVisibility(priced ? View.VISIBLE : View.GONE);
        holder.binding.birdcoin.setVisibility(priced ? View.VISIBLE : View.GONE);
    }

    @NonNull
    @Override
    protected InspireViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row itself; parent is still passed
        // so the row's layout params resolve.
        return new InspireViewHolder(InspireChatItemLayoutBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    static class InspireViewHolder extends RecyclerView.ViewHolder {
        final InspireChatItemLayoutBinding binding;

        InspireViewHolder(InspireChatItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
