package com.cyrezo.ai.xinjian.ui.fragment.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.entity.agentrecommemd.AgentRecommendItem;
import com.cyrezo.ai.xinjian.utils.CommonUtils;
import com.cyrezo.ai.xinjian.widget.AutoFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Flow layout of tag labels. It reuses its TextViews across binds instead of removing children.
 */
@SuppressLint("RestrictedApi")
public class HomeFragmentRecommondTagView extends AutoFlowLayout {
    /**
     * Holds every tag view ever added, in child order; entry i shows tag i.
     */
    private List<TextView> mCacheView = new ArrayList<>();

    public HomeFragmentRecommondTagView(Context context) {
        super(context);
        initView();
    }

    public HomeFragmentRecommondTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private TextView createTagView(String tag) {
        // Inflated without a parent, so the layout_ attributes of the root are dropped and addView
        // supplies default layout params.
        TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.E3, null);
        textView.setText(tag);
        return textView;
    }

    private void initView() {
        setLineSpacing(CommonUtils.dpToPx(getContext(), 3.0F));
        setItemSpacing(CommonUtils.dpToPx(getContext(), 6.0F));
        setSingleLine(false);
    }

    public void bindTags(List<AgentRecommendItem.TAG> tags) {
        // Null or empty input hides the layout and leaves the cached views untouched.
        if (tags == null || tags.isEmpty()) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);

        // Example: binding 5 tags creates 5 views. A later bind of 2 tags reuses 2 and hides 3,
        // and a bind of 6 tags reuses 5 and adds 1.
        for (int i = 0; i < tags.size(); i++) {
            String tag = tags.get(i).content;
            if (i < mCacheView.size()) {
                TextView textView = mCacheView.get(i);
                textView.setText(tag);
                textView.setVisibility(View.VISIBLE);
            } else {
                TextView textView = createTagView(tag);
                mCacheView.add(textView);
                addView(textView);
            }
        }
        for (int i = tags.size(); i < mCacheView.size(); i++) {
            mCacheView.get(i).setVisibility(GONE);
        }
    }
}
