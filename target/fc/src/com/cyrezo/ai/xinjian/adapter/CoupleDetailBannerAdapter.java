package com.cyrezo.ai.xinjian.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.entity.CoupleDetailBean;
import com.cyrezo.ai.xinjian.utils.GlideUtils;
import com.cyrezo.ai.xinjian.utils.ImageUrlUtils;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

public class CoupleDetailBannerAdapter extends BaseBannerAdapter<CoupleDetailBean.Agent> {

    @Override
    protected void bindData(BaseViewHolder<CoupleDetailBean.Agent> holder, CoupleDetailBean.Agent data, int position, int pageSize) {
        // Forces each page's root to fill the banner, whatever the layout declares. Each page
        // shows one agent's avatar, with the URL passed through stripImageProcess before loading.
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

        ImageView agentAvatar = holder.findViewById(R.id.Mb);
        GlideUtils.INSTANCE.loadImageDefault(agentAvatar.getContext(), ImageUrlUtils.stripImageProcess(data.agentAvatar), agentAvatar);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.s2;
    }
}
