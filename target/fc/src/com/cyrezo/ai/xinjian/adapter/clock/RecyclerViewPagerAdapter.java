package com.cyrezo.ai.xinjian.adapter.clock;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.entity.Clock.ClockAgentListItem;
import com.cyrezo.ai.xinjian.ui.activity.happymorningnight.HappyMorningNightAgentSelectActivity;
import com.cyrezo.ai.xinjian.utils.SafeClickListener;

import java.util.List;

/**
 * Each row shows one page of agents from pageData. A null or empty page is drawn as the help
 * header instead, so the list passed in must hold such a placeholder wherever the header should
 * appear.
 */
public class RecyclerViewPagerAdapter extends RecyclerView.Adapter<RecyclerViewPagerAdapter.ViewHolder> {

    private List<List<ClockAgentListItem>> pageData;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_PAGE = 1;
    private HappyMorningNightAgentSelectActivity activity;

    public RecyclerViewPagerAdapter(HappyMorningNightAgentSelectActivity activity) {
        this.activity = activity;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_HEADER){
          view = LayoutInflater.from(parent.getContext()).inflate(R.layout.m2, parent, false);
        }else{
           view = LayoutInflater.from(parent.getContext()).inflate(R.layout.U6, parent, false);
        }
        return new ViewHolder(view,viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
         if (getItemViewType(position) == TYPE_PAGE) {
         // The position indexes pageData directly with no header offset, because the header takes
         // up its own entry in the same list.
         List<ClockAgentListItem> pageItem = pageData.get(position);
            if (pageItem == null || pageItem.isEmpty()){
                return;
            }
            // A fresh child adapter is created on every bind, so a recycled row never keeps the
            // page it showed before.
            ClockAgentSelectAdapter agentSelectAdapter = new ClockAgentSelectAdapter();
            agentSelectAdapter.setActivity(activity);
            holder.pagerList.setAdapter(agentSelectAdapter);
            agentSelectAdapter.submitList(pageItem);
            // This avoids the change fade when the child list rebinds.
            SimpleItemAnimator itemAnimator = (SimpleItemAnimator) holder.pagerList.getItemAnimator();
            if (itemAnimator != null) {
                itemAnimator.setSupportsChangeAnimations(false); // 关闭 item 动画
            }
        } else {
             // Header 类型
             holder.titleText.setOnClickListener(new SafeClickListener() {
                 @Override
                 protected void onSafeClick(View v) {
                     activity.openHelpPage();
                 }
             });
        }

    }

    public void setPageData(List<List<ClockAgentListItem>> pageData) {
        this.pageData = pageData;
        // The whole list is rebound; there is no diffing between the old and new pages.
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return pageData != null ? pageData.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // This is only called when pageData is non-null, since getItemCount returns 0 otherwise. A
        // null or empty page maps to TYPE_HEADER.
        if (pageData != null && pageData.get(position) != null && !pageData.get(position).isEmpty()) {
            return TYPE_PAGE;
        } else {
            return TYPE_HEADER;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public ConstraintLayout headerLayout;
        public RecyclerView pagerList;

        public ViewHolder(@NonNull View itemView,int viewType) {
            super(itemView);
              if (viewType == TYPE_HEADER) {
                  headerLayout = itemView.findViewById(R.id.E4);
                  titleText = itemView.findViewById(R.id.Nv);
              }else{
                  pagerList = itemView.findViewById(R.id.an);
                  // The layout manager is set once per holder; binding only swaps adapters.
                  pagerList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
              }
        }
    }
}
