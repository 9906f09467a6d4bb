/*
 * Binds a two-column feed of recommendation cards from loosely typed maps, where each item carries
 * a "type" string, a "data" map and optional "recallSources". onBindViewHolder sizes the card,
 * chooses the single-agent layout (CONV) or the pair layout (CP and SHARE_CP), may play a one-time
 * tooltip animation, logs show events and attaches click handlers. Those handlers read the card's
 * type and ids back from the holder and forward likes, blocks and feedback to the fragment's
 * presenter. Long-press selection is shared state kept in selectedIds and selectedHolders. The
 * fragment and the highlight settings must be set before binding or clicking, because the bind
 * code and the handlers read them at that time.
 */
package com.cyrezo.ai.xinjian.adapter.agent;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.entity.FunctionSwitchBean;
import com.cyrezo.ai.xinjian.statistics.EventTracker;
import com.cyrezo.ai.xinjian.ui.activity.WebViewActivity;
import com.cyrezo.ai.xinjian.ui.activity.chatdetail.ChatDetailActivity;
import com.cyrezo.ai.xinjian.ui.activity.cpchatedetail.CPChatDetailActivity;
import com.cyrezo.ai.xinjian.ui.fragment.AgentRecommendFragment;
import com.cyrezo.ai.xinjian.utils.ToastUtils;
import com.cyrezo.ai.xinjian.utils.LoginGuard;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.cyrezo.ai.xinjian.utils.SafeClickListener;
import com.cyrezo.ai.xinjian.utils.ScreenUtils;
import com.cyrezo.ai.xinjian.utils.NumberFormatter;
import com.cyrezo.ai.xinjian.utils.GlideUtils;
import com.cyrezo.ai.xinjian.utils.PaperPlaneUrls;

import eightbitlab.com.blurview.BlurView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AI推荐广场 adapter
 */

public class AgentRecommendListAdapter extends BaseQuickAdapter<Map, AgentRecommendListAdapter.CardViewHolder> {

    /**
     * Text for the highlight tooltip. When it is empty, no tooltip is shown, and binding the
     * highlightStart card reports completion to the listener right away.
     */
    private String tipText = "";
    /**
     * Provides the presenter that the block, feedback and like handlers call. It must be set
     * through setFragment before any of those buttons is tapped.
     */
    private AgentRecommendFragment fragment;

    /**
     * Target ids whose tooltip animation has already been started, each mapped to an empty string.
     * The containsKey checks during binding use it so a card that scrolls out and back does not
     * replay its tooltip.
     */
    public Map shownIds = new HashMap();

    /**
     * Called through onFinished when the highlightStart card's tooltip ends, or when that card is
     * bound without showing a tooltip.
     */
    private RecommendListener listener;

    /**
     * Adapter position that may show the tooltip. It starts at 0, so the first card is the
     * candidate until a caller changes it.
     */
    private int highlightPosition = 0;

    /**
     * With highlightEnd, the positions at which a tooltip may play. The default of -1 never
     * matches a real position, so no tooltip shows until one of these is set.
     */
    private int highlightStart = -1;

    private int highlightEnd = -1;

    /**
     * Sent as the last property of every event that trackCardEvent sends.
     */
    private String tabName;

    /**
     * Holders whose dismiss overlay is currently shown. They are kept so the overlays can be
     * hidden again without rebinding, and a long press keeps at most one entry.
     */
    private List<CardViewHolder> selectedHolders = new ArrayList<>();

    /**
     * Target ids of the selected cards. Binding checks this list so that a recycled holder shows
     * the overlay only when its new item is the selected one.
     */
    private ArrayList<String> selectedIds = new ArrayList<>();

    public AgentRecommendListAdapter(String tabName) {
        this.tabName = tabName;
    }

    /**
     * Compacts a count with Chinese units. For example, 9999 stays "9999"; 12345 becomes 1.2345
     * and then "1.2万"; 150000000 becomes 1.5 and then "2亿", because %.0f rounds half up. Counts
     * just under 100000000 can print as "10000.0万": 99999999 gives 9999.9999, which rounds to
     * 10000.0. String.format uses the default locale, so the decimal separator can differ.
     * Negative values take the first branch unchanged.
     */
    public static String formatCount(long count) {
        // 不到万直接显示
        if (count < 10000) {
            return String.valueOf(count);
        }
        // 不到一亿，以万为单位，保留小数点后 1 位
        else if (count < 100000000) {
            double wanCount = count / 10000.0;
            return String.format("%.1f万", wanCount);
        }
        // 一亿及以上，以亿为单位，保留小数点后 0 位
        else {
            double yiCount = count / 100000000.0;
            return String.format("%.0f亿", yiCount);
        }
    }

    /**
     * Binding runs in this order: read the fields with defaults, then lay out by type, then decide
     * on the tooltip, then log show events, then attach handlers. An unknown type returns before
     * any handler is attached, so such a card keeps whatever listeners its recycled holder already
     * had.
     */
    @Override
    protected void onBindViewHolder(@NonNull CardViewHolder holder, int position, @Nullable Map item) {
        // A null item returns before any field is touched, so the holder keeps the views and state
        // of whatever it showed before.
        if (item == null)
            return;
        // Only an ArrayList is accepted. Any other value replaces the list with an empty one, so a
        // recycled holder never reports the previous card's recall sources.
        if (item.get("recallSources") != null && item.get("recallSources") instanceof ArrayList) {
            holder.recallSources = (ArrayList<String>) item.get("recallSources");
        } else {
            holder.recallSources = new ArrayList<>();
        }
        // This tab-level show event fires on every bind, including rebinds caused by scrolling,
        // and before data is validated. trackCardEvent absorbs any failure caused by missing
        // fields.
        trackCardEvent("Homepage_tab_card_show", "ModuleShow", position, item);
        // Defaults to an empty string so that a missing or non-string type falls through to the
        // final else branch instead of throwing in equals.
        String type = "";
        if (item.get("type") != null && item.get("type") instanceof String) {
            type = (String) item.get("type");
        }

        // Every field read below uses the same loose pattern: a missing value, or one of the wrong
        // type, falls back to an empty string, an empty list, false or 0.
        Map data = (Map) item.get("data");

        // Without data, binding stops before the layout, overlay and listeners are updated, so the
        // recycled holder keeps its old contents.
        if (data == null) {
            return;
        }

        String targetId = "";
        if (data.get("targetId") != null && data.get("targetId") instanceof String) {
            targetId = (String) data.get("targetId");
        }
        // The overlay state must be restored here on every bind because holders are reused for
        // different items.
        if (selectedIds.contains(targetId)) {
            holder.dismissLayer.setVisibility(View.VISIBLE);
        } else {
            holder.dismissLayer.setVisibility(View.GONE);
        }
        String name = "";
        if (data.get("name") != null && data.get("name") instanceof String) {
            name = (String) data.get("name");
        }

        String avatar = "";
        if (data.get("avatar") != null && data.get("avatar") instanceof String) {
            avatar = (String) data.get("avatar");
        }
        // Only the first two entries are read later, as the two heads of a CP card. A shorter list
        // falls back to a placeholder image for the missing head.
        ArrayList<String> headIcons = new ArrayList<>();
        if (data.get("headIcons") != null && data.get("headIcons") instanceof ArrayList) {
            headIcons = (ArrayList<String>) data.get("headIcons");
        }

        String creatorAvatar = "";

        if (data.get("creatorHeadIcon") != null && data.get("creatorHeadIcon") instanceof String) {
            creatorAvatar = (String) data.get("creatorHeadIcon");
        }

        String creatorName = "";
        if (data.get("creatorName") != null && data.get("creatorName") instanceof String) {
            creatorName = (String) data.get("creatorName");
        }

        // Stored on the holder rather than in a local variable, because the block-author handler
        // reads it when it is clicked.
        holder.creatorId = "";
        if (data.get("creatorId") != null && data.get("creatorId") instanceof String) {
            holder.creatorId = (String) data.get("creatorId");
        }
        String cpName1 = "";
        if (data.get("cpName1") != null && data.get("cpName1") instanceof String) {
            cpName1 = (String) data.get("cpName1");
        }

        String cpName2 = "";
        if (data.get("cpName2") != null && data.get("cpName2") instanceof String) {
            cpName2 = (String) data.get("cpName2");
        }


        boolean voiceSupport = false;
        if (data.get("voiceSupport") != null && data.get("voiceSupport") instanceof Boolean) {
            voiceSupport = (boolean) data.get("voiceSupport");
        }

        // Only a Double is accepted, so an Integer or Long value leaves the count at 0. intValue
        // drops the fraction; for example, 1234.9 becomes 1234.
        Integer chatMsgCount = 0;
        if (data.get("chatMsgNumber") != null && data.get("chatMsgNumber") instanceof Double) {
            Double chatCount = (Double) data.get("chatMsgNumber");
            chatMsgCount = chatCount.intValue();
        }


        if (type.equals("CONV")) {
            ViewGroup.LayoutParams layoutParamsAgent = holder.agentCardContainer.getLayoutParams();
            // The card is half of the screen width minus 30dp. For example, on a 1080px screen at
            // density 3, 30dp is 90px, so the width is (1080 - 90) / 2 = 495. The height is then
            // (int) (495 × 1.1826) = 585. The params object is changed in place.
            layoutParamsAgent.width = (ScreenUtils.getScreenWidth(holder.itemView.getContext()) - ResourceUtils.dp2px(holder.itemView.getContext(), 30f)) / 2;
            layoutParamsAgent.height = (int) (layoutParamsAgent.width * 1.1826);
            holder.agentLayout.setVisibility(View.VISIBLE);
            holder.cpLayout.setVisibility(View.GONE);

            holder.agentChatCount.setText(NumberFormatter.instance.formatCount(chatMsgCount, 1));

            ViewGroup.LayoutParams layoutParamsAgentCreatorName = holder.agentCreatorView.getLayoutParams();
            // The creator name is limited to 75% of the card width, for example (int) (495 × 0.75)
            // = 371px.
            layoutParamsAgentCreatorName.width = (int) (layoutParamsAgent.width * 0.75);


            // When there is no avatar, the fixed drawable is set explicitly so that a recycled
            // view does not keep the previous card's image.
            if (!TextUtils.isEmpty(avatar)) {
                GlideUtils.INSTANCE.loadImageDefault(getContext(), avatar, holder.agentImage);
            } else {
                holder.agentImage.setImageResource(R.drawable.r9);
            }
            if (!TextUtils.isEmpty(name)) {
                holder.agentNameView.setText(name);
            } else {
                // Empty text is set explicitly to clear text left over from a recycled holder.
                holder.agentNameView.setText("");
            }
            if (!TextUtils.isEmpty(creatorName)) {
                // Names longer than 12 characters keep their first 12 characters plus "...". For
                // example, a 13-character name becomes 12 characters followed by "...", 15
                // characters in all.
                if (creatorName.length() > 12) {
                    String shortName = creatorName.substring(0, 12) + "...";
                    holder.agentCreatorView.setText(shortName);
                } else {
                    holder.agentCreatorView.setText(creatorName);
                }
            } else {
                holder.agentCreatorView.setText("");
            }
            if (voiceSupport) {
                holder.agentVoiceBadge.setVisibility(View.VISIBLE);
            } else {
                holder.agentVoiceBadge.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(creatorAvatar)) {
                GlideUtils.INSTANCE.loadImageWithHeight(getContext(), creatorAvatar, holder.agentCreatorAvatar, 360);
            } else {
                holder.agentCreatorAvatar.setImageResource(R.drawable.r9);
            }

            // Every condition must hold. For example, with highlightPosition 2, highlightStart 2
            // and highlightEnd 5, only position 2 qualifies, and only the first time its targetId
            // is bound.
            if (position == highlightPosition && !TextUtils.isEmpty(tipText) && (position == highlightStart || position == highlightEnd) && !shownIds.containsKey(targetId)) {
                // INVISIBLE, unlike GONE, keeps the view in the layout while the text and width
                // are set. onAnimationStart then makes it visible.
                holder.agentTooltip.setVisibility(View.INVISIBLE);
                holder.agentTooltip.setText(tipText);
                // 设置最大宽度为卡片宽度的90%
                holder.agentTooltip.setMaxWidth((int) (layoutParamsAgent.width * 0.9));
                //获取弹出动画

                // 缩放动画
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(holder.agentTooltip, "scaleX", 0f, 1f);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(holder.agentTooltip, "scaleY", 0f, 1f);

                // The duration set on the set applies to both child animators, so the scale-in
                // takes 250ms on both axes.
                AnimatorSet showAnimatorSet = new AnimatorSet();
                showAnimatorSet.setDuration(250);
                showAnimatorSet.playTogether(scaleX, scaleY);

                // 等待动画
                ObjectAnimator waitAnim = ObjectAnimator.ofFloat(holder.agentTooltip, "alpha", 1f, 1f);
                waitAnim.setDuration(4000); // 停留4秒

                // 消失动画
                ObjectAnimator fadeOutAnim = ObjectAnimator.ofFloat(holder.agentTooltip, "alpha", 1f, 0f);
                fadeOutAnim.setDuration(200);

                AnimatorSet animatorSetAgent = new AnimatorSet();
                // playSequentially runs the three steps in order: scale in, hold, then fade out.
                animatorSetAgent.playSequentially(showAnimatorSet, waitAnim, fadeOutAnim);

                // 设置动画监听器
                animatorSetAgent.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        holder.agentTooltip.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        holder.agentTooltip.setVisibility(View.INVISIBLE);
                        if (position == highlightStart && listener != null) {
                            listener.onFinished();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });

                animatorSetAgent.start();
                // The id is recorded as soon as the animation starts, not when it ends, so a
                // rebind during the 4.45 seconds does not start a second animation. Cards with an
                // empty targetId are never recorded.
                if (!TextUtils.isEmpty(targetId)) {
                    shownIds.put(targetId, "");
                }

            } else {
                // The listener only hears from this branch when the tip text is empty. A card that
                // was skipped because its id is already in shownIds does not call onFinished.
                holder.agentTooltip.setVisibility(View.GONE);
                if (position == highlightStart && TextUtils.isEmpty(tipText)) {
                    if (listener != null) {
                        listener.onFinished();
                    }

                }
            }

            // The click handlers read these holder fields at click time, so they always see the
            // item most recently bound to this holder.
            holder.cardType = type;
            holder.targetId = targetId;
            // This second show event identifies the card by agent_id and is skipped when targetId
            // is empty. The recall sources are written with List.toString, for example "[a, b]".
            if (!TextUtils.isEmpty(targetId)) {
                try {
                    JSONObject agentObj = new JSONObject();
                    agentObj.put("type", holder.cardType);
                    agentObj.put("agent_id", holder.targetId);
                    if (holder.recallSources != null && holder.recallSources.size() > 0) {
                        agentObj.put("recall_source", holder.recallSources.toString());
                    }
                    EventTracker.fillProperties(agentObj, "1", "Homepage_remand_card_show", "ModuleShow", "", "", "Homepage_Remand_Card", String.valueOf(position), "Agent", holder.targetId, holder.agentNameView.getText().toString(), "", "", "");
                    EventTracker.trackEventJson("Homepage_remand_card_show", agentObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } else if (type.equals("CP")) {
            // The CP layout uses the same size formula as the agent card, applied to the CP
            // container.
            ViewGroup.LayoutParams layoutParamsCP = holder.cpCardContainer.getLayoutParams();
            layoutParamsCP.width = (ScreenUtils.getScreenWidth(holder.itemView.getContext()) - ResourceUtils.dp2px(holder.itemView.getContext(), 30f)) / 2;
            layoutParamsCP.height = (int) (layoutParamsCP.width * 1.1826);

            holder.agentLayout.setVisibility(View.GONE);
            holder.cpLayout.setVisibility(View.VISIBLE);

            holder.cpChatCount.setText(NumberFormatter.instance.formatCount(chatMsgCount, 1));

            ViewGroup.LayoutParams layoutParamsCPCreatorName = holder.cpCreatorName.getLayoutParams();
            layoutParamsCPCreatorName.width = (int) (layoutParamsCP.width * 0.75);

            // The short names above the two heads keep up to 4 characters. Longer names keep only
            // the first 3 plus "...": for example, "abcde" becomes "abc...", while "abcd" stays as
            // it is.
            if (cpName1.length() > 4) {
                String shortName = cpName1.substring(0, 3) + "...";
                holder.cpShortName1.setText(shortName);
            } else {
                holder.cpShortName1.setText(cpName1);
            }
            if (cpName2.length() > 4) {
                String shortName = cpName2.substring(0, 3) + "...";
                holder.cpShortName2.setText(shortName);
            } else {
                holder.cpShortName2.setText(cpName2);
            }

            // With a cover image, the card uses single-image mode and hides every view of the
            // two-head composite.
            if (!TextUtils.isEmpty(avatar)) {
                //图片
                GlideUtils.INSTANCE.loadImageDefault(getContext(), avatar, holder.cpImage);

                // 设置头图显示
                holder.cpImage.setVisibility(View.VISIBLE);
                // 隐藏其他占位视图
                holder.cpAvatar1.setVisibility(View.GONE);
                holder.cpAvatar2.setVisibility(View.GONE);
                holder.cpHeadIcon1.setVisibility(View.GONE);
                holder.cpHeadIcon2.setVisibility(View.GONE);
                holder.cpHeadBackground1.setVisibility(View.GONE);
                holder.cpHeadBackground2.setVisibility(View.GONE);
                holder.cpBadge.setVisibility(View.GONE);
                holder.cpBlurView.setVisibility(View.GONE);
                holder.cpBlurImage.setVisibility(View.GONE);
                holder.cpShortName1.setVisibility(View.GONE);
                holder.cpShortName2.setVisibility(View.GONE);
            } else {
                // 根据TextUtils.isEmpty（head） 判断是否有图片
                if (headIcons.size() > 0 && !TextUtils.isEmpty(headIcons.get(0))) {
                    GlideUtils.INSTANCE.loadImageWithHeight(getContext(), headIcons.get(0), holder.cpHeadIcon1, 360);
                    GlideUtils.INSTANCE.loadImageDefault(getContext(), headIcons.get(0), holder.cpAvatar1);
                } else {
                    holder.cpHeadIcon1.setImageResource(R.drawable.r9);
                }
                if (headIcons.size() > 1 && !TextUtils.isEmpty(headIcons.get(1))) {
                    GlideUtils.INSTANCE.loadImageWithHeight(getContext(), headIcons.get(1), holder.cpHeadIcon2, 360);
                    GlideUtils.INSTANCE.loadImageDefault(getContext(), headIcons.get(1), holder.cpAvatar2);
                } else {
                    holder.cpHeadIcon2.setImageResource(R.drawable.r9);
                }

                // Worked sizes for a 495px card at density 3. Each head is 495 × 0.35 - 18 =
                // 155.25, so 155px square. Each frame is 173px wide and (int) (173.25 × 1.37) =
                // 237px tall. The badge is 74px wide and (int) (74 × 0.62) = 45px tall.
                double cardWidth = layoutParamsCP.width;

                // 设置头图背景框大小
                double width = ResourceUtils.dp2px(getContext(), 6f);
                double headWidth = cardWidth * 0.35 - width;

                ViewGroup.LayoutParams layoutParamsHead1 = holder.cpHeadIcon1.getLayoutParams();
                layoutParamsHead1.width = (int) headWidth;
                layoutParamsHead1.height = (int) headWidth;
                ViewGroup.LayoutParams layoutParamsHead2 = holder.cpHeadIcon2.getLayoutParams();
                layoutParamsHead2.width = (int) headWidth;
                layoutParamsHead2.height = (int) headWidth;

                // headWidth is reused here without the 6dp inset, so each frame is larger than its
                // head by that inset.
                headWidth = cardWidth * 0.35;
                ViewGroup.LayoutParams layoutParams = holder.cpHeadBackground1.getLayoutParams();
                layoutParams.width = (int) headWidth;
                layoutParams.height = (int) (headWidth * 1.37);

                layoutParams = holder.cpHeadBackground2.getLayoutParams();
                layoutParams.width = (int) headWidth;
                layoutParams.height = (int) (headWidth * 1.37);


                layoutParams = holder.cpBadge.getLayoutParams();
                layoutParams.width = (int) (cardWidth * 0.15);
                layoutParams.height = (int) (layoutParams.width * 0.62);

                // From API 24 upward, the composite is drawn over a blurred copy of the card. At
                // API 23 and below, the blur views stay hidden and the cover image shows a fixed
                // drawable behind the heads.
                if (Build.VERSION.SDK_INT > 23) {
                    // 隐藏头图
                    holder.cpImage.setVisibility(View.GONE);
                    holder.cpAvatar1.setVisibility(View.VISIBLE);
                    holder.cpAvatar2.setVisibility(View.VISIBLE);
                    holder.cpHeadIcon1.setVisibility(View.VISIBLE);
                    holder.cpHeadIcon2.setVisibility(View.VISIBLE);
                    holder.cpHeadBackground1.setVisibility(View.VISIBLE);
                    holder.cpHeadBackground2.setVisibility(View.VISIBLE);
                    holder.cpBadge.setVisibility(View.VISIBLE);
                    holder.cpBlurView.setVisibility(View.VISIBLE);
                    holder.cpBlurImage.setVisibility(View.VISIBLE);
                    // setupWith gives the BlurView the CP layout as the root whose content it
                    // blurs. This runs on every bind of a composite CP card.
                    holder.cpBlurView.setupWith(holder.cpLayout);

                    ViewGroup.LayoutParams layoutParamsBlur = holder.cpBlurView.getLayoutParams();
                    // The blur is stretched to the full card size computed above, so it covers the
                    // whole card.
                    layoutParamsBlur.width = layoutParamsCP.width;
                    layoutParamsBlur.height = layoutParamsCP.height;

                    holder.cpShortName1.setVisibility(View.VISIBLE);
                    holder.cpShortName2.setVisibility(View.VISIBLE);
                } else {
                    // 设置头图显示
                    holder.cpImage.setVisibility(View.VISIBLE);
                    // 隐藏其他占位视图
                    holder.cpAvatar1.setVisibility(View.GONE);
                    holder.cpAvatar2.setVisibility(View.GONE);
                    holder.cpHeadIcon1.setVisibility(View.VISIBLE);
                    holder.cpHeadIcon2.setVisibility(View.VISIBLE);
                    holder.cpHeadBackground1.setVisibility(View.VISIBLE);
                    holder.cpHeadBackground2.setVisibility(View.VISIBLE);
                    holder.cpBadge.setVisibility(View.VISIBLE);
                    holder.cpBlurView.setVisibility(View.GONE);
                    holder.cpBlurImage.setVisibility(View.GONE);
                    // Called after cpImage is made visible, so it replaces any cover image left
                    // over from a recycled holder.
                    holder.cpImage.setImageResource(R.drawable.m4);
                    holder.cpShortName1.setVisibility(View.VISIBLE);
                    holder.cpShortName2.setVisibility(View.VISIBLE);
                }
            }

            if (!TextUtils.isEmpty(name)) {
                if (name.length() > 12) {
                    String shortName = name.substring(0, 12) + "...";
                    holder.cpNameView.setText(shortName);
                } else {
                    holder.cpNameView.setText(name);
                }

            } else {
                holder.cpNameView.setText("");
            }

            if (!TextUtils.isEmpty(creatorName)) {
                if (creatorName.length() > 12) {
                    String shortName = creatorName.substring(0, 12) + "...";
                    holder.cpCreatorName.setText(shortName);
                } else {
                    holder.cpCreatorName.setText(creatorName);
                }
            } else {
                holder.cpCreatorName.setText("");
            }

            if (voiceSupport) {
                holder.cpVoiceBadge.setVisibility(View.VISIBLE);
            } else {
                holder.cpVoiceBadge.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(creatorAvatar)) {
                GlideUtils.INSTANCE.loadImageWithHeight(getContext(), creatorAvatar, holder.cpCreatorAvatar, 360);
            } else {
                holder.cpCreatorAvatar.setImageResource(R.drawable.r9);
            }

            // Unlike the other two types, a CP card also needs an empty avatar, so only the
            // two-head composite can show the tooltip.
            if (TextUtils.isEmpty(avatar) && position == highlightPosition && !TextUtils.isEmpty(tipText) && (position == highlightStart || position == highlightEnd) && !shownIds.containsKey(targetId)) {
                holder.cpTooltip.setVisibility(View.INVISIBLE);
                holder.cpTooltip.setText(tipText);
                // 设置最大宽度为卡片宽度的90%
                holder.cpTooltip.setMaxWidth((int) (layoutParamsCP.width * 0.9));
                // 开始弹出动画
                // 缩放动画
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(holder.cpTooltip, "scaleX", 0f, 1f);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(holder.cpTooltip, "scaleY", 0f, 1f);

                AnimatorSet showAnimatorSet = new AnimatorSet();
                showAnimatorSet.setDuration(250);
                showAnimatorSet.playTogether(scaleX, scaleY);

                // 等待动画
                ObjectAnimator waitAnim = ObjectAnimator.ofFloat(holder.cpTooltip, "alpha", 1f, 1f);
                waitAnim.setDuration(4000); // 停留4秒

                // 消失动画
                ObjectAnimator fadeOutAnim = ObjectAnimator.ofFloat(holder.cpTooltip, "alpha", 1f, 0f);
                fadeOutAnim.setDuration(200);

                AnimatorSet animatorSetCP = new AnimatorSet();
                animatorSetCP.playSequentially(showAnimatorSet, waitAnim, fadeOutAnim);

                // 设置动画监听器
                animatorSetCP.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        holder.cpTooltip.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        holder.cpTooltip.setVisibility(View.INVISIBLE);
                        if (position == highlightStart && listener != null) {
                            listener.onFinished();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });

                // 开始执行动画
                animatorSetCP.start();
                if (!TextUtils.isEmpty(targetId)) {
                    shownIds.put(targetId, "");
                }
            } else {
                holder.cpTooltip.setVisibility(View.GONE);
                // Because && binds tighter than ||, this reads as: highlightStart with empty tip
                // text, or highlightStart with a cover image. A cover-image CP card at the start
                // position therefore reports completion at once, since it can never show the
                // tooltip.
                if (position == highlightStart && TextUtils.isEmpty(tipText) || (position == highlightStart && !TextUtils.isEmpty(avatar))) {
                    if (listener != null) {
                        listener.onFinished();
                    }

                }
            }

            holder.cardType = type;
            holder.targetId = targetId;
            if (!TextUtils.isEmpty(targetId)) {
                try {
                    JSONObject agentObj = new JSONObject();
                    agentObj.put("type", holder.cardType);
                    // CP cards use the key chatroom_id where agent cards use agent_id, and the
                    // module label here is "CP".
                    agentObj.put("chatroom_id", holder.targetId);
                    if (holder.recallSources != null && holder.recallSources.size() > 0) {
                        agentObj.put("recall_source", holder.recallSources.toString());
                    }
                    EventTracker.fillProperties(agentObj, "1", "Homepage_remand_card_show", "ModuleShow", "", "", "Homepage_Remand_Card", String.valueOf(position), "CP", holder.targetId, holder.cpNameView.getText().toString(), "", "", "");
                    EventTracker.trackEventJson("Homepage_remand_card_show", agentObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } else if (type.equals("SHARE_CP")) {
            // A SHARE_CP card always uses single-image mode. It falls back to the placeholder
            // drawable when there is no avatar and never shows the two-head composite or the blur.
            ViewGroup.LayoutParams layoutParamsCP = holder.cpCardContainer.getLayoutParams();
            layoutParamsCP.width = (ScreenUtils.getScreenWidth(holder.itemView.getContext()) - ResourceUtils.dp2px(holder.itemView.getContext(), 30f)) / 2;
            layoutParamsCP.height = (int) (layoutParamsCP.width * 1.1826);

            holder.agentLayout.setVisibility(View.GONE);
            holder.cpLayout.setVisibility(View.VISIBLE);
            holder.cpChatCount.setText(NumberFormatter.instance.formatCount(chatMsgCount, 1));
            ViewGroup.LayoutParams layoutParamsCPCreatorName = holder.cpCreatorName.getLayoutParams();
            layoutParamsCPCreatorName.width = (int) (layoutParamsCP.width * 0.75);
            if (!TextUtils.isEmpty(avatar)) {
                //图片
                GlideUtils.INSTANCE.loadImageDefault(getContext(), avatar, holder.cpImage);
            } else {
                holder.cpImage.setImageResource(R.drawable.r9);
            }

            holder.cpImage.setVisibility(View.VISIBLE);
            holder.cpAvatar1.setVisibility(View.GONE);
            holder.cpAvatar2.setVisibility(View.GONE);
            holder.cpHeadIcon1.setVisibility(View.GONE);
            holder.cpHeadIcon2.setVisibility(View.GONE);
            holder.cpHeadBackground1.setVisibility(View.GONE);
            holder.cpHeadBackground2.setVisibility(View.GONE);
            holder.cpBlurView.setVisibility(View.GONE);
            holder.cpBlurImage.setVisibility(View.GONE);
            holder.cpBadge.setVisibility(View.GONE);
            holder.cpShortName1.setVisibility(View.GONE);
            holder.cpShortName2.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(name)) {
                if (name.length() > 12) {
                    String shortName = name.substring(0, 12) + "...";
                    holder.cpNameView.setText(shortName);
                } else {
                    holder.cpNameView.setText(name);
                }

            } else {
                holder.cpNameView.setText("");
            }
            if (!TextUtils.isEmpty(creatorName)) {
                if (creatorName.length() > 12) {
                    String shortName = creatorName.substring(0, 12) + "...";
                    holder.cpCreatorName.setText(shortName);
                } else {
                    holder.cpCreatorName.setText(creatorName);
                }
            } else {
                holder.cpCreatorName.setText("");
            }
            if (voiceSupport) {
                holder.cpVoiceBadge.setVisibility(View.VISIBLE);
            } else {
                holder.cpVoiceBadge.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(creatorAvatar)) {
                GlideUtils.INSTANCE.loadImageWithHeight(getContext(), creatorAvatar, holder.cpCreatorAvatar, 360);
            } else {
                holder.cpCreatorAvatar.setImageResource(R.drawable.r9);
            }

            // The condition is the same as for agent cards, with no avatar check, because this
            // card type always shows its cover image.
            if (position == highlightPosition && !TextUtils.isEmpty(tipText) && (position == highlightStart || position == highlightEnd) && !shownIds.containsKey(targetId)) {
                // CP
                holder.cpTooltip.setVisibility(View.INVISIBLE);
                holder.cpTooltip.setText(tipText);
                // 设置最大宽度为卡片宽度的90%
                holder.cpTooltip.setMaxWidth((int) (layoutParamsCP.width * 0.9));
                // 开始弹出动画
                // 缩放动画
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(holder.cpTooltip, "scaleX", 0f, 1f);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(holder.cpTooltip, "scaleY", 0f, 1f);

                AnimatorSet showAnimatorSet = new AnimatorSet();
                showAnimatorSet.setDuration(250);
                showAnimatorSet.playTogether(scaleX, scaleY);

                // 等待动画
                ObjectAnimator waitAnim = ObjectAnimator.ofFloat(holder.cpTooltip, "alpha", 1f, 1f);
                waitAnim.setDuration(4000); // 停留4秒

                // 消失动画
                ObjectAnimator fadeOutAnim = ObjectAnimator.ofFloat(holder.cpTooltip, "alpha", 1f, 0f);
                fadeOutAnim.setDuration(200);

                AnimatorSet animatorSetCP = new AnimatorSet();
                animatorSetCP.playSequentially(showAnimatorSet, waitAnim, fadeOutAnim);

                // 设置动画监听器
                animatorSetCP.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        holder.cpTooltip.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        holder.cpTooltip.setVisibility(View.INVISIBLE);
                        if (position == highlightStart && listener != null) {
                            listener.onFinished();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });

                // 开始执行动画
                animatorSetCP.start();
                if (!TextUtils.isEmpty(targetId)) {
                    shownIds.put(targetId, "");
                }
            } else {
                holder.cpTooltip.setVisibility(View.GONE);
                if (position == highlightStart && TextUtils.isEmpty(tipText)) {
                    if (listener != null) {
                        listener.onFinished();
                    }

                }
            }

            holder.cardType = type;
            holder.targetId = targetId;
            if (!TextUtils.isEmpty(targetId)) {
                try {
                    JSONObject agentObj = new JSONObject();
                    agentObj.put("type", holder.cardType);
                    agentObj.put("chatroom_id", holder.targetId);
                    if (holder.recallSources != null && holder.recallSources.size() > 0) {
                        agentObj.put("recall_source", holder.recallSources.toString());
                    }
                    // The module label is "CpContent", which differs from the "CpCard" label that
                    // the feedback handlers send to the presenter for the same type.
                    EventTracker.fillProperties(agentObj, "1", "Homepage_remand_card_show", "ModuleShow", "", "", "Homepage_Remand_Card", String.valueOf(position), "CpContent", holder.targetId, holder.cpNameView.getText().toString(), "", "", "");
                    EventTracker.trackEventJson("Homepage_remand_card_show", agentObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } else {
            // 未知类型不绑定点击事件
            return;
        }

        // Listeners are attached again on each bind, so they capture this bind's item, holder and
        // position. Returning true consumes the long press, so the card's click handler does not
        // also run on release.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // 长按事件
                if (!LoginGuard.isLoggedIn()) {
                    return false;
                }
                // This loop variable shadows the captured holder. After the loop, holder refers
                // again to the card that was long-pressed.
                for (CardViewHolder holder : selectedHolders) {
                    if (holder != null)
                        holder.dismissLayer.setVisibility(View.GONE);
                }
                // Clearing both lists before adding makes selection single: long-pressing a second
                // card hides the first card's overlay.
                selectedIds.clear();
                selectedHolders.clear();
                holder.dismissLayer.setVisibility(View.VISIBLE);
                selectedIds.add(holder.targetId);
                selectedHolders.add(holder);
                return true;
            }
        });

        holder.dismissLayer.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Tapping the overlay outside its buttons deselects this card only and leaves any
                // other selection unchanged.
                holder.dismissLayer.setVisibility(View.GONE);

                selectedIds.remove(holder.targetId);
                selectedHolders.remove(holder);
            }
        });

        holder.blockButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // The item is removed from the adapter's data at once, before the presenter is
                // told, so the card disappears even if the request later fails.
                remove(item);
                String type = "";
                // The card type is mapped to the presenter's label: CONV to Agent, CP to CP, and
                // SHARE_CP to CpCard. Any other value leaves the label empty.
                if (holder.cardType.equals("CONV")) {
                    ToastUtils.showCustomShortToast("将减少此类角色推荐");
                    type = "Agent";
                } else if (holder.cardType.equals("CP")) {
                    ToastUtils.showCustomShortToast("将减少此类CP推荐");
                    type = "CP";

                } else if (holder.cardType.equals("SHARE_CP")) {
                    ToastUtils.showCustomShortToast("将减少此类CP推荐");
                    type = "CpCard";
                }
                // Negative actions such as block and feedback pass "2" as the last argument, and
                // the like handler passes "1".
                fragment.presenter.loadAgentRecommend(holder.targetId, type, "2");
            }
        });
        holder.blockAuthorButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                remove(item);
                ToastUtils.showCustomShortToast("将减少该作者创建作品推荐");
                // The id comes from holder.creatorId, which was set from the item's creatorId when
                // the card was bound, and is sent under the Author label.
                fragment.presenter.loadAgentRecommend(holder.creatorId, "Author", "2");

            }
        });
        holder.feedbackButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Opens the report page in the app's WebView screen, then sends the same "2"
                // action as a block but keeps the card in the list.
                String url = PaperPlaneUrls.INSTANCE.getReportPageUrl();
                WebViewActivity.start(getContext(), url, ResourceUtils.getString(R.string.gb));
                String type = "";
                if (holder.cardType.equals("CONV")) {
                    type = "Agent";
                } else if (holder.cardType.equals("CP")) {
                    type = "CP";
                } else if (holder.cardType.equals("SHARE_CP")) {
                    type = "CpCard";
                }
                fragment.presenter.loadAgentRecommend(holder.targetId, type, "2");
                holder.dismissLayer.setVisibility(View.GONE);

                selectedIds.remove(holder.targetId);
                selectedHolders.remove(holder);
            }
        });
        holder.helpButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Opens the feedback page without notifying the presenter, then removes only this
                // card's selection.
                String url = PaperPlaneUrls.INSTANCE.getFeedbackUrl();
                WebViewActivity.start(getContext(), url, ResourceUtils.getString(R.string.wa));
                holder.dismissLayer.setVisibility(View.GONE);

                selectedIds.remove(holder.targetId);
                selectedHolders.remove(holder);

            }
        });
        // Sends "1" for the card and closes its overlay. The card stays in the list.
        holder.likeButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                ToastUtils.showCustomShortToast("谢谢你的喜欢～");
                String type = "";
                if (holder.cardType.equals("CONV")) {
                    type = "Agent";
                } else if (holder.cardType.equals("CP")) {
                    type = "CP";
                } else if (holder.cardType.equals("SHARE_CP")) {
                    type = "CpCard";
                }
                fragment.presenter.loadAgentRecommend(holder.targetId, type, "1");
                holder.dismissLayer.setVisibility(View.GONE);
                selectedIds.remove(holder.targetId);
                selectedHolders.remove(holder);
            }
        });
        // The handler dispatches on the type stored in the holder. A card with an empty targetId
        // does nothing when tapped.
        holder.itemView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // The phone-binding check is skipped only when switchConfig is loaded and
                // noMobile_bot equals 1. If the helper returns true, it has taken over navigation,
                // so the chat screen is not opened and no click event is logged.
                if (holder.cardType.equals("CONV")) {
                    if (!TextUtils.isEmpty(holder.targetId)) {
                        // AGENT
                        if (App.switchConfig == null || 1 != App.switchConfig.noMobile_bot) {
                            //需要绑定手机号并登录以后才能和AGENT聊天，进行登录判断
                            if (LoginGuard.redirectToBindMobileIfNeeded(getContext())) {
                                return;
                            }
                        }

                        try {
                            JSONObject agentObj = new JSONObject();
                            agentObj.put("type", holder.cardType);
                            agentObj.put("agent_id", holder.targetId);
                            if (holder.recallSources != null && holder.recallSources.size() > 0) {
                                agentObj.put("recall_source", holder.recallSources.toString());
                            }
                            EventTracker.fillProperties(agentObj, "1", "Homepage_remand_card_click", "Click", "", "", "Homepage_Remand_Card", String.valueOf(position), "Agent", holder.targetId, holder.agentNameView.getText().toString(), "", "", "");
                            EventTracker.trackEventJson("Homepage_remand_card_click", agentObj);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Intent intent = new Intent(getContext(), ChatDetailActivity.class);
                        intent.putExtra("intelligentAgentId", holder.targetId);
                        // The detail screen receives the agent id under the extra key
                        // intelligentAgentId and is started through the login-checking launcher.
                        // The tab-level click event is logged afterwards.
                        LoginGuard.startActivityWithLoginCheck(getContext(), intent, null, true);
                        trackCardEvent("Homepage_tab_card_click", "Click", position, item);
                    }
                } else if (holder.cardType.equals("CP")) {
                    // CP cards are gated by the noMobile_cp flag instead of the bot flag, and are
                    // logged with chatroom_id.
                    if (!TextUtils.isEmpty(holder.targetId)) {
                        // CP
                        if (App.switchConfig == null || 1 != App.switchConfig.noMobile_cp) {
                            //需要绑定手机号并登录以后才能进入CP对话，这里就需要登陆判断
                            if (LoginGuard.redirectToBindMobileIfNeeded(getContext())) {
                                return;
                            }
                        }

                        try {
                            JSONObject cpObj = new JSONObject();
                            cpObj.put("chatroom_id", holder.targetId);
                            cpObj.put("type", holder.cardType);
                            if (holder.recallSources != null && holder.recallSources.size() > 0) {
                                cpObj.put("recall_source", holder.recallSources.toString());
                            }
                            EventTracker.fillProperties(cpObj, "1", "Homepage_remand_card_click", "Click", "", "", "Homepage_Remand_Card", String.valueOf(position), "CP", holder.targetId, holder.cpNameView.getText().toString(), "", "", "");
                            EventTracker.trackEventJson("Homepage_remand_card_click", cpObj);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Intent intent = new Intent(getContext(), CPChatDetailActivity.class);
                        intent.putExtra("cpId", holder.targetId);
                        LoginGuard.startActivityWithLoginCheck(getContext(), intent, null, true);
                        trackCardEvent("Homepage_tab_card_click", "Click", position, item);
                    }
                } else if (holder.cardType.equals("SHARE_CP")) {
                    if (!TextUtils.isEmpty(holder.targetId)) {
                        // CP
                        if (App.switchConfig == null || 1 != App.switchConfig.noMobile_cp) {
                            //需要绑定手机号并登录以后才能进入CP对话，这里就需要登陆判断
                            if (LoginGuard.redirectToBindMobileIfNeeded(getContext())) {
                                return;
                            }
                        }

                        try {
                            JSONObject cpObj = new JSONObject();
                            cpObj.put("chatroom_id", holder.targetId);
                            cpObj.put("type", holder.cardType);
                            if (holder.recallSources != null && holder.recallSources.size() > 0) {
                                cpObj.put("recall_source", holder.recallSources.toString());
                            }
                            EventTracker.fillProperties(cpObj, "1", "Homepage_remand_card_click", "Click", "", "", "Homepage_Remand_Card", String.valueOf(position), "CpContent", holder.targetId, holder.cpNameView.getText().toString(), "", "", "");
                            EventTracker.trackEventJson("Homepage_remand_card_click", cpObj);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // A SHARE_CP card opens the same CP chat screen, but with an empty cpId,
                        // the card id as shareId, and roomType set to "cpcontent".
                        Intent intent = new Intent(getContext(), CPChatDetailActivity.class);
                        intent.putExtra("cpId", "");
                        intent.putExtra("shareId", holder.targetId);
                        intent.putExtra("roomType", "cpcontent");
                        LoginGuard.startActivityWithLoginCheck(getContext(), intent, null, true);
                        trackCardEvent("Homepage_tab_card_click", "Click", position, item);
                    }
                }

            }
        });
    }

    /**
     * Any type other than CONV, including SHARE_CP, is reported here as "CP". A missing type, data
     * map, targetId or name throws inside the try block, so the event is dropped after the stack
     * trace is printed.
     */
    private void trackCardEvent(String event_code, String action_code, int position, Map item) {
        try {
            String card_type = "CP";
            if ("CONV".equals(item.get("type").toString())) {
                card_type = "Agent";
            }
            Map dataItem = (Map) item.get("data");
            String card_id = dataItem.get("targetId").toString();
            String card_name = dataItem.get("name").toString();
            JSONObject cardObj = new JSONObject();
            EventTracker.fillProperties(cardObj, "1", event_code, action_code, "", "", "Homepage_tab_card", position + "", card_type, card_id, card_name, "", "", tabName);
            EventTracker.trackEventJson(event_code, cardObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides every shown overlay and empties both selection lists, so the next bind shows no card
     * as selected.
     */
    public void clearSelection() {
        for (CardViewHolder holder : selectedHolders) {
            if (holder != null)
                holder.dismissLayer.setVisibility(View.GONE);
        }
        selectedIds.clear();
        selectedHolders.clear();
    }

    @NonNull
    @Override
    protected CardViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        // Because the parent is null, the layout root's own layout_ attributes are not applied.
        // The RecyclerView's layout manager supplies default params when it adds the view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.r3, null, false);
        return new CardViewHolder(view);
    }

    /**
     * Looks up every view once when created. Between binds it also holds cardType, targetId,
     * creatorId and recallSources, which the click handlers read when they fire.
     */
    class CardViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout likeButton;
        ConstraintLayout helpButton;
        ConstraintLayout feedbackButton;
        ConstraintLayout blockAuthorButton;
        ConstraintLayout blockButton;
        ConstraintLayout dismissLayer;
        ConstraintLayout cpLayout;
        ConstraintLayout agentLayout;
        LinearLayout cpCardContainer;
        LinearLayout agentCardContainer;
        TextView tagView;
        ImageView cpAvatar1;
        ImageView cpAvatar2;
        TextView cpNameView;
        TextView agentNameView;
        TextView agentCreatorView;

        LinearLayout cpVoiceBadge;
        LinearLayout agentVoiceBadge;

        TextView agentChatCount;


        ImageView cpHeadIcon1;
        ImageView cpHeadIcon2;
        View cpHeadBackground1;
        View cpHeadBackground2;
        ImageView cpImage;
        ImageView agentImage;

        BlurView cpBlurView;
        ImageView agentCreatorAvatar;

        TextView cpChatCount;
        ImageView cpCreatorAvatar;
        TextView cpCreatorName;

        ImageView cpBadge;
        TextView cpShortName1;
        TextView cpShortName2;
        ImageView cpBlurImage;

        TextView agentTooltip;
        TextView cpTooltip;

        /**
         * Stays null until this holder first binds a known type. Handlers are attached only after
         * it is set, so their equals calls never see null.
         */
        String cardType;
        String targetId;
        String creatorId = "";
        ArrayList<String> recallSources = new ArrayList<>();

        public CardViewHolder(View itemView) {
            super(itemView);
            likeButton = itemView.findViewById(R.id.Z4);
            helpButton = itemView.findViewById(R.id.l5);
            feedbackButton = itemView.findViewById(R.id.k5);
            blockAuthorButton = itemView.findViewById(R.id.j5);
            blockButton = itemView.findViewById(R.id.i5);
            dismissLayer = itemView.findViewById(R.id.G4);
            cpLayout = itemView.findViewById(R.id.C4);
            agentLayout = itemView.findViewById(R.id.z5);
            cpCardContainer = itemView.findViewById(R.id.Dg);
            agentCardContainer = itemView.findViewById(R.id.Yh);
            cpAvatar1 = itemView.findViewById(R.id.o6);
            cpAvatar2 = itemView.findViewById(R.id.p6);
            cpNameView = itemView.findViewById(R.id.r6);
            agentNameView = itemView.findViewById(R.id.rq);
            agentCreatorView = itemView.findViewById(R.id.sq);
            cpVoiceBadge = itemView.findViewById(R.id.q6);
            agentVoiceBadge = itemView.findViewById(R.id.qq);
            agentChatCount = itemView.findViewById(R.id.TA);

            cpHeadIcon1 = itemView.findViewById(R.id.Fa);
            cpHeadIcon2 = itemView.findViewById(R.id.Ha);

            cpHeadBackground1 = itemView.findViewById(R.id.P0);
            cpHeadBackground2 = itemView.findViewById(R.id.Q0);
            cpImage = itemView.findViewById(R.id.n6);
            agentImage = itemView.findViewById(R.id.pq);

            cpBlurView = itemView.findViewById(R.id.Z1);
            agentCreatorAvatar = itemView.findViewById(R.id.oc);
            cpChatCount = itemView.findViewById(R.id.Jv);
            cpCreatorAvatar = itemView.findViewById(R.id.ac);
            cpCreatorName = itemView.findViewById(R.id.s6);

            cpBadge = itemView.findViewById(R.id.Zb);
            cpShortName1 = itemView.findViewById(R.id.Hv);
            cpShortName2 = itemView.findViewById(R.id.Iv);
            cpBlurImage = itemView.findViewById(R.id.a2);

            agentTooltip = itemView.findViewById(R.id.n8);
            cpTooltip = itemView.findViewById(R.id.u6);
        }
    }

    public void setFragment(AgentRecommendFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * This setter and the three below only store a value. They do not notify the adapter, so cards
     * already on screen pick up the change at their next bind.
     */
    public void setHighlightStart(int start) {
        highlightStart = start;
    }

    public void setHighlightEnd(int end) {
        highlightEnd = end;
    }

    public void setHighlightPosition(int position) {
        highlightPosition = position;
    }

    public void setTipText(String text) {
        tipText = text;
    }

    public void setListener(RecommendListener listener) {
        this.listener = listener;
    }

    /**
     * Has a single callback, onFinished, which fires for the highlightStart card when its tooltip
     * ends or when that card is bound without a tooltip.
     */
    public interface RecommendListener {
        void onFinished();
    }
}
