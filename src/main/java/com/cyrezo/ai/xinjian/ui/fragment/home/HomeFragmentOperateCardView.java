/*
 * Shows a card as a banner of image pages, each of which opens its action on click. setCardData
 * stores the card for event tracking and feeds its items to the banner through showItems. Page
 * selection and clicks both report events through trackBannerEvent, which adds the item's id and
 * name when the position falls within the stored list. setStartLoop forwards to the banner's
 * onResume or onPause.
 */
package com.cyrezo.ai.xinjian.ui.fragment.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.entity.agentrecommemd.FragmentHomeCardInfoBean;
import com.cyrezo.ai.xinjian.entity.cpShareMessage;
import com.cyrezo.ai.xinjian.statistics.EventTracker;
import com.cyrezo.ai.xinjian.utils.GlideUtils;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.cyrezo.ai.xinjian.utils.SafeClickListener;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeFragmentOperateCardView extends RelativeLayout implements TopicCard {
    private BannerViewPager bannerView;
    private FragmentHomeCardInfoBean cardInfo; // 卡片信息，用于埋点上报

    public HomeFragmentOperateCardView(Context context) {
        super(context);
        initView();
    }

    public HomeFragmentOperateCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.z3, this);
        bannerView = view.findViewById(R.id.n3);
        // Both gaps are given in dp and converted to pixels for the screen density.
        bannerView.setPageMargin(ResourceUtils.dpToPx(getContext(), 6.0F));
        bannerView.setIndicatorSliderGap(ResourceUtils.dpToPx(getContext(), 7.0F));
        // pageChangeCallback is declared below, but as a field initializer it is assigned before
        // the constructor calls initView, so it is not null here.
        bannerView.registerOnPageChangeCallback(pageChangeCallback);
        OperateBannerAdapter adapter = new OperateBannerAdapter();
        bannerView.setAdapter(adapter).create();
    }

    // 页面切换时上报 Banner 曝光
    private ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            trackBannerEvent("Homepage_Banner_Show", "ModuleShow", position);
        }
    };

    private void trackBannerEvent(String eventName, String eventType, int position) {
        // Every event carries the same fixed log_type and object_type; only the event name and
        // event type vary.
        HashMap params = new HashMap<>();
        params.put("event_name", eventName);
        params.put("log_type", "1");
        params.put("event_type", eventType);
        params.put("object_type", "Banner");

        // Example: with three items, position 3 or higher sends the event without object_id or
        // object_text. A null card or a null item list does the same.
        if (cardInfo != null && cardInfo.itemData != null && position < cardInfo.itemData.size()) {
            params.put("object_id", cardInfo.itemData.get(position).itemID);
            params.put("object_text", cardInfo.itemData.get(position).itemName);
        }

        EventTracker.trackEvent(eventName, params);
    }

    @Override
    public void setCardData(FragmentHomeCardInfoBean data) {
        // Stored before the banner is refreshed, so tracking for any page reads the new items.
        this.cardInfo = data;
        showItems(data.itemData, data.cardTitle);
    }

    @Override
    public void setShareMessages(ArrayList<cpShareMessage> data) {

    }

    public void showItems(List<FragmentHomeCardInfoBean.FragmentHomeCardInfoItemBean> bean, String title) {
        // A null list hides the card. An empty list is still passed to refreshData.
        if (bean == null) {
            this.setVisibility(View.GONE);
            return;
        }
        this.setVisibility(View.VISIBLE);
        bannerView.refreshData(bean);
    }

    private class OperateBannerAdapter extends BaseBannerAdapter<FragmentHomeCardInfoBean.FragmentHomeCardInfoItemBean> {
        @Override
        protected void bindData(BaseViewHolder<FragmentHomeCardInfoBean.FragmentHomeCardInfoItemBean> holder, FragmentHomeCardInfoBean.FragmentHomeCardInfoItemBean bean, int position, int pageSize) {
            // The page view is stretched to fill the banner in both directions.
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            ViewGroup cardContainer = (ViewGroup) holder.findViewById(R.id.Rn);
            ImageView coverImageView = (ImageView) holder.findViewById(R.id.Q1);
            // A null item gets neither an image nor a click listener from this bind.
            if (bean != null) {
                GlideUtils.INSTANCE.loadImage(HomeFragmentOperateCardView.this.getContext(), bean.picURL, coverImageView, R.drawable.r9, 20);

                cardContainer.setOnClickListener(new SafeClickListener(1000L) {
                    @Override
                    protected void onSafeClick(View v) {
                        // The click is tracked with this page's position before the action runs.
                        trackBannerEvent("Homepage_Banner_Click", "Click", position);
                        CardActionHandler actionHandler = new CardActionHandler();
                        actionHandler.handleAction(HomeFragmentOperateCardView.this.getContext(), bean);
                    }
                });
            }
        }


        @Override
        public int getLayoutId(int viewType) {
            // The pages use the same item layout as the index card's list and read the same
            // container and cover ids.
            return R.layout.y3;
        }
    }

    /**
     * True resumes the banner and false pauses it.
     */
    public void setStartLoop(boolean startLoop) {
        if (startLoop) {
            bannerView.onResume();
        } else  {
            bannerView.onPause();
        }
    }
}
