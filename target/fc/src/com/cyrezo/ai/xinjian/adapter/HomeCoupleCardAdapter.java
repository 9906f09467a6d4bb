package com.cyrezo.ai.xinjian.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.entity.agentrecommemd.FragmentHomeCardInfoBean;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import java.util.ArrayList;

/** 首页CP卡片轮播适配器，每页以三列网格展示卡片*/
public class HomeCoupleCardAdapter extends BaseBannerAdapter<ArrayList<FragmentHomeCardInfoBean.FragmentHomeCardInfoItemBean>> {

    @Override
    protected void bindData(BaseViewHolder<ArrayList<FragmentHomeCardInfoBean.FragmentHomeCardInfoItemBean>> holder, ArrayList<FragmentHomeCardInfoBean.FragmentHomeCardInfoItemBean> data, int position, int pageSize) {
        // Each banner page holds a list of cards. A new layout manager and child adapter are built
        // on every bind, so a recycled page keeps nothing from the list it showed before.
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

        RecyclerView cardRecyclerView = holder.findViewById(R.id.ro);
        // Three columns, so six cards fill two rows.
        cardRecyclerView.setLayoutManager(new GridLayoutManager(cardRecyclerView.getContext(), 3));
        BaseQuickAdapter<FragmentHomeCardInfoBean.FragmentHomeCardInfoItemBean, HomeCoupleChildCardAdapter.ChildCardViewHolder> adapter = new HomeCoupleChildCardAdapter();
        cardRecyclerView.setAdapter(adapter);
        adapter.submitList(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.n4;
    }
}
