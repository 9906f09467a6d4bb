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
import com.cyrezo.ai.xinjian.widget.SearchCompositeView;

/**
 * Lists composite search answers. Each row hands its item to SearchCompositeView and holds no
 * state of its own.
 */
public class SearchCompositeAdapter extends BaseQuickAdapter<SearchBean.AgentAnswer, SearchCompositeAdapter.SearchCompositeViewHolder> {


    @Override
    protected void onBindViewHolder(@NonNull SearchCompositeViewHolder searchCompositeViewHolder, int i, @Nullable SearchBean.AgentAnswer item) {
        // The item is declared nullable and is forwarded unchecked to setData.
        searchCompositeViewHolder.compositeView.setData(item);
    }

    @NonNull
    @Override
    protected SearchCompositeViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.a7, viewGroup, false);
        return new SearchCompositeViewHolder(view);
    }

    class SearchCompositeViewHolder extends RecyclerView.ViewHolder{
        public SearchCompositeView compositeView;
        public SearchCompositeViewHolder(@NonNull View itemView) {
            super(itemView);
            compositeView = itemView.findViewById(R.id.T5);
        }
    }
}
