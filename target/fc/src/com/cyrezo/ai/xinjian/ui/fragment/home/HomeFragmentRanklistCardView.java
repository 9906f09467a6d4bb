package com.cyrezo.ai.xinjian.ui.fragment.home;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.adapter.RankListCardAdapter;
import com.cyrezo.ai.xinjian.entity.agentrecommemd.FragmentHomeCardInfoBean;
import com.cyrezo.ai.xinjian.entity.cpShareMessage;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.cyrezo.ai.xinjian.widget.HorizontalSpaceItemDecoration;

import java.util.ArrayList;

/**
 * Horizontal rank list card fed from share messages. setCardData does nothing, so card info never
 * changes what this card shows.
 */
public class HomeFragmentRanklistCardView extends RelativeLayout implements TopicCard {
    private RecyclerView recyclerView;

    public HomeFragmentRanklistCardView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.C3, this);
        recyclerView = view.findViewById(R.id.Zm);
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new HorizontalSpaceItemDecoration(0));
    }

    @Override
    public void setCardData(FragmentHomeCardInfoBean data) {

    }

    @Override
    public void setShareMessages(ArrayList<cpShareMessage> data) {
        showRankList(data);
    }

    /**
     * A null list hides the card. An empty list keeps the card visible and leaves any earlier
     * adapter in place.
     */
    public void showRankList(ArrayList<cpShareMessage> bean) {
        if (bean == null) {
            this.setVisibility(View.GONE);
            return;
        }
        this.setVisibility(View.VISIBLE);

        if (bean.size() > 0) {
            RankListCardAdapter adapter = new RankListCardAdapter(recyclerView.getContext(), bean);
            // Every item gets a fixed width of 164 dp converted to pixels. The width is set before
            // the adapter is attached.
            adapter.setItemWidth(ResourceUtils.dpToPx(getContext(), 164.0F));
            adapter.notifyDataSetChanged();
            recyclerView.setAdapter(adapter);
        }
    }
}
