/*
 * Shows a card whose items are paged three to a page in a banner. The constructor inflates the
 * layout, hides an extra view and attaches an adapter to the banner. setCardData later splits the
 * item list into groups and hands them to the banner, showing the page indicator only when there
 * is more than one page. Share messages are ignored.
 */
package com.cyrezo.ai.xinjian.ui.fragment.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.adapter.HomeCoupleCardAdapter;
import com.cyrezo.ai.xinjian.entity.agentrecommemd.FragmentHomeCardInfoBean;
import com.cyrezo.ai.xinjian.entity.cpShareMessage;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

public class HomeFragmentCoupleCardView extends RelativeLayout implements TopicCard {
    /**
     * Context passed to the constructor, kept for inflation and dp conversion in initView.
     */
    private Context context;

    private BannerViewPager bannerView;

    private View emptyView;

    public HomeFragmentCoupleCardView(Context context) {
        this(context, null);
    }

    public HomeFragmentCoupleCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    @Override
    public void setShareMessages(ArrayList<cpShareMessage> data) {

    }

    private void initView() {
        // Inflated with attachToRoot true, so the layout's children become children of this view
        // and the returned view is this view itself.
        View view  = LayoutInflater.from(context).inflate(R.layout.w3, this, true);
        emptyView = view.findViewById(R.id.j6);
        emptyView.setVisibility(GONE);
        bannerView = view.findViewById(R.id.h6);
        // Three dp converted to pixels for the current screen density, passed as the last of the
        // four values given to setIndicatorMargin.
        int height = ResourceUtils.dpToPx(context, 3.0F);
        bannerView.setIndicatorMargin(0, 0, 0, height);
        HomeCoupleCardAdapter adapter = new HomeCoupleCardAdapter();
        // The banner is created once here with no data; setCardData supplies the pages later.
        bannerView.setAdapter(adapter).create();
    }

    @Override
    public void setCardData(FragmentHomeCardInfoBean data) {
        emptyView.setVisibility(VISIBLE);
        List<FragmentHomeCardInfoBean.FragmentHomeCardInfoItemBean> allItems = data.itemData;
        int totalItems = allItems.size();
        // 每3个一组分页
        List<List<FragmentHomeCardInfoBean.FragmentHomeCardInfoItemBean>> pages = new ArrayList<>();
        // Example: 7 items give start indexes 0, 3 and 6 and pages of sizes 3, 3 and 1; Math.min
        // keeps the last page from reading past the list. An empty list gives no pages.
        for (int i = 0; i < totalItems; i += 3) {
            int endIndex = Math.min(i + 3, totalItems);
            List group = new ArrayList<>();
            for (int j = i; j < endIndex; j++) {
                group.add(allItems.get(j));
            }
            pages.add(group);
        }
        // With zero or one page there is nothing to swipe to, so the indicator is hidden.
        if (pages.size() <= 1) {
            bannerView.setIndicatorVisibility(View.GONE);
        } else {
            bannerView.setIndicatorVisibility(View.VISIBLE);
        }
        bannerView.create(pages);
    }

}
