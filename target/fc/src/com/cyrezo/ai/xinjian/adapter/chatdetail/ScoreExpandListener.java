package com.cyrezo.ai.xinjian.adapter.chatdetail;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/** 评分栏展开动画 */
class ScoreExpandListener implements ValueAnimator.AnimatorUpdateListener {
    final StarScoreToggleListener toggle;
    /**
     * Last applied height, so each frame scrolls only the increment: heights 0, 40, 96 px scroll
     * by 40, then 56, for 96 in total.
     */
    private int lastValue = 0;

    ScoreExpandListener(final StarScoreToggleListener toggle) {
        this.toggle = toggle;
    }

    @Override
    public void onAnimationUpdate(@NonNull ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = toggle.holder.scoreView.getLayoutParams();
        layoutParams.height = value;
        toggle.holder.scoreView.requestLayout();
        toggle.itemListener.chatAdapter.recyclerView.scrollBy(0, value - lastValue);
        lastValue = value;
    }
}
