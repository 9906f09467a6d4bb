package com.cyrezo.ai.xinjian.adapter.chatdetail;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * Mirrors the expand listener with negative steps: heights 96, 40, 0 px scroll by -56, then -40.
 */
class ScoreCollapseListener implements ValueAnimator.AnimatorUpdateListener {
    final StarScoreToggleListener toggle;
    final int scoreHeight;
    private int lastValue;

    ScoreCollapseListener(final StarScoreToggleListener toggle, final int scoreHeight) {
        this.toggle = toggle;
        this.scoreHeight = scoreHeight;
        this.lastValue = scoreHeight;  // 初始值为评分栏高度
    }

    @Override
    public void onAnimationUpdate(@NonNull ValueAnimator animation) {
        int value = (int)animation.getAnimatedValue();
        ViewGroup.LayoutParams lp = toggle.holder.scoreView.getLayoutParams();
        lp.height = value;
        toggle.holder.scoreView.requestLayout();

        // 计算实际收起的高度差
        toggle.itemListener.chatAdapter.recyclerView.scrollBy(0, value - lastValue);  // 平滑滚动
        lastValue = value;

        // Values below 2 px count as fully collapsed, so the bar is hidden on the last frames.
        if (value < 2) {
            toggle.holder.scoreView.setVisibility(View.GONE);
        }
    }
}
