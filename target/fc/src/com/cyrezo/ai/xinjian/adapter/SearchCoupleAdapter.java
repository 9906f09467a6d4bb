package com.cyrezo.ai.xinjian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.entity.SearchBean;
import com.cyrezo.ai.xinjian.widget.SearchCoupleView;

/**
 * Lists couple search results, using SearchBean.Agent items rendered by SearchCoupleView.
 */
public class SearchCoupleAdapter extends BaseQuickAdapter<SearchBean.Agent, SearchCoupleAdapter.SearchCoupleViewHolder> {
    private boolean checkBindMobile;

    /**
     * checkBindMobile is set once here and forwarded to every row on bind.
     */
    public SearchCoupleAdapter(boolean checkBindMobile) {
        this.checkBindMobile = checkBindMobile;
    }

    @Override
    protected void onBindViewHolder(@NonNull SearchCoupleViewHolder searchCoupleViewHolder, int i, @Nullable SearchBean.Agent item) {
        // The item is declared nullable and is forwarded unchecked with the flag.
        searchCoupleViewHolder.coupleView.setAgent(item, checkBindMobile);
    }

    @NonNull
    @Override
    protected SearchCoupleViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.c7, viewGroup, false);
        return new SearchCoupleViewHolder(view);
    }

    class SearchCoupleViewHolder extends RecyclerView.ViewHolder{
        public SearchCoupleView coupleView;
        public SearchCoupleViewHolder(@NonNull View itemView) {
            super(itemView);
            coupleView = itemView.findViewById(R.id.k6);
        }
    }
}
