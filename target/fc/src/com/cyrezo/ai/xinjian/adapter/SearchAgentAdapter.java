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
import com.cyrezo.ai.xinjian.widget.SearchAgentView;

/**
 * Lists agent search results. Each row delegates all display to SearchAgentView.
 */
public class SearchAgentAdapter extends BaseQuickAdapter<SearchBean.Agent, SearchAgentAdapter.SearchAgentViewHolder> {
    private boolean checkBindMobile;

    /**
     * checkBindMobile is fixed for the adapter's lifetime and is forwarded to every row on bind.
     */
    public SearchAgentAdapter(boolean checkBindMobile) {
        this.checkBindMobile = checkBindMobile;
    }

    @Override
    protected void onBindViewHolder(@NonNull SearchAgentViewHolder searchAgentViewHolder, int i, @Nullable SearchBean.Agent item) {
            // The item is declared nullable and is passed on unchecked, so SearchAgentView
            // receives whatever the list holds.
            searchAgentViewHolder.agentView.setAgent(item, checkBindMobile);
    }

    @NonNull
    @Override
    protected SearchAgentViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.Y6, viewGroup, false);
        return new SearchAgentViewHolder(view);
    }

    class SearchAgentViewHolder extends RecyclerView.ViewHolder{
        public SearchAgentView agentView;
        public SearchAgentViewHolder(@NonNull View itemView) {
            super(itemView);
            agentView = itemView.findViewById(R.id.V0);
        }
    }


}
