/*
 * Toggles the star score bar under an agent reply when its text is tapped. Outside select mode,
 * for non-user messages while the agent is usable, a GONE bar is logged, shown and grown to 32dp
 * over 150 ms with its stars preset from the message, and a shown bar is shrunk back to 0. The two
 * animation listeners resize the bar and scroll the list. In select mode the tap goes to the row
 * instead, which toggles selection.
 */
package com.cyrezo.ai.xinjian.adapter.chatdetail;

import android.animation.ValueAnimator;
import android.view.View;

import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailMessage;
import com.cyrezo.ai.xinjian.statistics.EventTracker;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.json.JSONException;
import org.json.JSONObject;

class StarScoreToggleListener implements View.OnClickListener {
    final ChatDetailItemListener itemListener;
    final ChatDetailListAdapter.AgentViewHolder holder;
    final ChatDetailMessage message;

    StarScoreToggleListener(final ChatDetailItemListener itemListener, final ChatDetailListAdapter.AgentViewHolder holder, final ChatDetailMessage message) {
        this.itemListener = itemListener;
        this.holder = holder;
        this.message = message;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        if (!itemListener.chatAdapter.selectMode) {
            if (!"USER".equals(message.getRole()) && itemListener.chatAdapter.activity.agentInfo != null && itemListener.chatAdapter.activity.agentInfo.canAgentUsable) {
                // Only GONE counts as closed; the collapse listener sets it when the bar gets
                // below 2 px, and every bind also hides the bar.
                if (holder.scoreView.getVisibility() == View.GONE) {
                    try {
                        JSONObject obj = new JSONObject();
                        obj.put("content_id", message.getContent());
                        obj.put("agent_id", itemListener.chatAdapter.agentId);
                        obj.put("msg_id", message.getMsgId());
                        EventTracker.fillProperties(obj, "2", "ChatDetail_star_show", "ModuleShow", "", "", "", "", "", message.getContent(), "", "", "", "");
                        EventTracker.trackEventJson("ChatDetail_star_show", obj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    holder.scoreView.setVisibility(View.VISIBLE);
                    ValueAnimator animator = ValueAnimator.ofInt(0, ResourceUtils.dp2px(itemListener.chatAdapter.getContext(), 32.0f)).setDuration(150L);
                    animator.addUpdateListener(new ScoreExpandListener(this));
                    animator.start();
                    // Stored star numbers "1" to "5" preset the bar; no number resets it, and any
                    // other string leaves the stars as they were.
                    if (message.getStarNum() != null) {
                        if (message.getStarNum().equals("1")) {
                            holder.scoreView.setStarNum(1);
                        } else if (message.getStarNum().equals("2")) {
                            holder.scoreView.setStarNum(2);
                        } else if (message.getStarNum().equals("3")) {
                            holder.scoreView.setStarNum(3);
                        } else if (message.getStarNum().equals("4")) {
                            holder.scoreView.setStarNum(4);
                        } else if (message.getStarNum().equals("5")) {
                            holder.scoreView.setStarNum(5);
                        }
                    } else {
                        holder.scoreView.resetStars();
                    }
                } else {
                    // The collapse always starts from the full 32dp, so a tap during expansion
                    // jumps to full height before shrinking.
                    int height = ResourceUtils.dp2px(itemListener.chatAdapter.getContext(), 32.0f);
                    ValueAnimator animator = ValueAnimator.ofInt(height, 0).setDuration(150L);
                    animator.addUpdateListener(new ScoreCollapseListener(this, height));
                    animator.start();
                }
            }
        } else {
            holder.bubbleRow.performClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
