/*
 * Shows a system agent chat as a list with a single registered item type. Each bind shows at most
 * one of three layouts for the message, based on role and state: loading, AI bubble or user
 * bubble. It also decides the time label from the gap to the previous message and shows a checkbox
 * in multi-select mode. The selectedCount counter is shared by all rows and limits how many
 * messages can be checked. Long presses reach the SelectionListener only outside selection mode,
 * and in selection mode taps on either bubble are routed to the row's click handler.
 */
package com.cyrezo.ai.xinjian.adapter.systemchatdetail;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemAdapter;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.emoji.imagestyle.EmojiTextFormatter;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailAgentInfo;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailMessage;
import com.cyrezo.ai.xinjian.ui.activity.systemchatdetail.SystemChatDetailActivity;
import com.cyrezo.ai.xinjian.utils.GlideUtils;
import com.cyrezo.ai.xinjian.utils.LoginSession;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.cyrezo.ai.xinjian.utils.TimeFormatUtils;
import com.cyrezo.ai.xinjian.utils.ToastUtils;
import com.cyrezo.ai.xinjian.widget.ScoreView;

import java.util.List;

/**
 * 系统agent会话详情列表的adapter
 */
public class SystemChatDetailListAdapter extends BaseMultiItemAdapter<ChatDetailMessage> {
    private RecyclerView recyclerView;

    private SystemChatDetailActivity activity;
    private boolean selectionMode;
    private SelectionListener selectionListener;

    /**
     * getItemViewType returns this value for every position, so it must stay equal to the type
     * registered in the constructor (1), or no listener exists for the returned type.
     */
    public int itemType = 1;
    private String intelligentId = "";
    private String agentName = "";
    // 已选中数量
    private int selectedCount = 1;
    // 最大可选数量
    private int maxSelectCount = 99;
    // AI回复的头像
    public ChatDetailAgentInfo agentInfo;

    public SystemChatDetailListAdapter() {
        // The field initializers have already run here, so itemType is 1 when it is registered.
        registerItemTypes();
    }

    /**
     * 设置当前智能体身份信息
     */
    public void setAgentIdentity(String intelligentId, String agentName) {
        // A null argument leaves the previous value in place, which starts as an empty string.
        if (intelligentId != null)
            this.intelligentId = intelligentId;
        if (agentName != null)
            this.agentName = agentName;
    }

    /**
     * 是否处于多选模式
     */
    public boolean isSelectionMode() {
        return selectionMode;
    }

    public interface SelectionListener {
        void onItemLongClick(View view, ChatDetailMessage message, int position);
    }

    public void setSelectionListener(SelectionListener listener) {
        this.selectionListener = listener;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }


    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        // Only the counter is reset; the isChecked flags on messages are left as they were.
        if (!selectionMode) {
            // 重置选中数量
            selectedCount = 1;
        }
    }

    @Override
    protected int getItemViewType(int position, @NonNull List<? extends ChatDetailMessage> list) {
        return this.itemType;
    }

    private void registerItemTypes() {
        // 默认类型（兜底）
        addItemType(itemType, new OnMultiItemAdapterListener<ChatDetailMessage, SystemChatDetailViewHolder>() {
            @NonNull
            @Override
            public SystemChatDetailViewHolder onCreate(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(context).inflate(R.layout.y4, parent, false);
                return new SystemChatDetailViewHolder(view);
            }

            @Override
            public void onBind(SystemChatDetailViewHolder holder, int position, @Nullable ChatDetailMessage item) {
                // 根据消息角色显示AI或用户的气泡
                holder.agentLayout.setVisibility(View.GONE);
                holder.userLayout.setVisibility(View.GONE);
                holder.loadingLayout.setVisibility(View.GONE);
                if ("AI".equals(item.getRole()) && !"notice_setting_agent".equals(item.msgType) && !"conv_aside".equals(item.msgType)) {
                    // A reply that has not started yet shows the loading row, which carries the
                    // agent avatar.
                    if ("NOT_STARTED".equals(item.getState())){
                        holder.loadingLayout.setVisibility(View.VISIBLE);
                        holder.agentLayout.setVisibility(View.GONE);
                        holder.userLayout.setVisibility(View.GONE);
                        // The loading avatar requires a non-empty avatar string, while the AI
                        // bubble below only requires agentInfo to be non-null.
                        if (agentInfo != null && !TextUtils.isEmpty(agentInfo.avatar)) {
                            GlideUtils.INSTANCE.loadImage(getContext(), agentInfo.avatar, holder.loadingAvatar, R.drawable.I0, 360);
                        }
                    }else {
                        EmojiTextFormatter.getInstance().applyEmojis(holder.agentText, item.getContent());
                        if (agentInfo != null) {
                            GlideUtils.INSTANCE.loadImage(getContext(), agentInfo.avatar, holder.agentAvatar, R.drawable.I0, 360);
                        }
                        holder.agentLayout.setVisibility(View.VISIBLE);
                        holder.userLayout.setVisibility(View.GONE);
                        holder.loadingLayout.setVisibility(View.GONE);
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.agentBubble.getLayoutParams();
                        // In selection mode the bubble's right margin shrinks from 52dp to 16dp,
                        // and the layout params are written back so the change takes effect on a
                        // recycled view.
                        if (selectionMode) {
                            layoutParams.rightMargin = ResourceUtils.dp2px(getContext(), 16f);
                        } else {
                            layoutParams.rightMargin = ResourceUtils.dp2px(getContext(), 52f);
                        }
                        holder.agentBubble.setLayoutParams(layoutParams);

                    }
                    // Feedback icons and the score are hidden for every AI message, whether it is
                    // loading or complete.
                    holder.feedbackLayout.setVisibility(View.GONE);
                    holder.thumbUpIcon.setVisibility(View.GONE);
                    holder.thumbDownIcon.setVisibility(View.GONE);
                    holder.scoreView.setVisibility(View.GONE);
                }
                if ("USER".equals(item.getRole()) && !"notice_setting_agent".equals(item.msgType) && !"conv_aside".equals(item.msgType)) {
                    EmojiTextFormatter.getInstance().applyEmojis(holder.userText, item.getContent());
                    LoginSession loginSession = LoginSession.instance;
                    // The user avatar is loaded only when a logged-in user id is present.
                    if (!TextUtils.isEmpty(loginSession.getUserId())) {
                        GlideUtils.INSTANCE.loadImage(getContext(), loginSession.getHeadIcon(), holder.userAvatar, R.drawable.I0, 360);
                    }
                    holder.userLayout.setVisibility(View.VISIBLE);
                    holder.agentLayout.setVisibility(View.GONE);
                    holder.loadingLayout.setVisibility(View.GONE);
                }

                bindTimeLabel(holder.timeText, item, position);
                holder.selectBox.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
                // The checkbox is restored from the message's own flag so a recycled row shows the
                // correct state.
                holder.selectBox.setChecked(item.isChecked);

                // A direct tap has already flipped the CheckBox before this runs, so
                // toggleSelection reads the new state. The row handler flips it manually before
                // making the same call.
                holder.selectBox.setOnClickListener(v -> {
                    toggleSelection(holder.selectBox, item);
                });
                // 添加AI消息气泡长按事件
                holder.agentText.setOnLongClickListener(v -> {
                    if (!selectionMode && selectionListener != null) {
                        selectionListener.onItemLongClick(v, item, position);
                    }
                    // Returning true consumes the long press in both modes, so no click follows
                    // it.
                    return true;
                });

                // 添加用户消息气泡点击事件
                holder.userText.setOnClickListener(v -> {
                    if (selectionMode) {
                        // Tapping the bubble in selection mode behaves like tapping the row, so
                        // the checkbox toggles.
                        holder.rowLayout.performClick();
                    }
                });

                // 添加用户消息气泡长按事件
                holder.userText.setOnLongClickListener(v -> {
                    if (!selectionMode && selectionListener != null) {
                        selectionListener.onItemLongClick(v, item, position);
                    }
                    return true;
                });

                // Outside selection mode a row tap does nothing.
                holder.rowLayout.setOnClickListener(v -> {
                    if (selectionMode) {
                        boolean status = holder.selectBox.isChecked();
                        holder.selectBox.setChecked(!status);
                        toggleSelection(holder.selectBox, item);
                    }
                });

                holder.agentText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectionMode) {
                            holder.rowLayout.performClick();
                            return;
                        }
                    }
                });
            }
        });
    }

    /**
     * Reads the checkbox state after the toggle. Returns true when a check was refused because the
     * limit was reached, and false when the change was accepted.
     */
    private boolean toggleSelection(CheckBox selectBox, ChatDetailMessage item) {
        boolean isChecked = selectBox.isChecked();
        // 限制最大选中数量
        if (isChecked && selectedCount >= maxSelectCount) {
            // 还原选择状态
            selectBox.setChecked(false);
            ToastUtils.showCustomShortToast(ResourceUtils.getString(R.string.Ob));
            return true;
        }
        // 更新选中数量
        if (isChecked) {
            selectedCount++;
        } else {
            selectedCount--;
        }
        // The flag is written only after the limit check, so a refused check leaves item.isChecked
        // unchanged.
        item.isChecked = isChecked;
        return false;
    }

    private void bindTimeLabel(TextView tvTime, ChatDetailMessage current, int adapterPosition) {
        // Hidden by default, so a row with no earlier message or with an empty msgId shows no
        // time.
        tvTime.setVisibility(View.GONE);
        // 只对 adapterPosition >= 1 且前一条存在、当前消息有 msgId 的情况做比较
        if (adapterPosition >= 1) {
            ChatDetailMessage prev = getItem(adapterPosition - 1);
            // The msgId is read from the item at adapterPosition, which is the current message.
            if (prev != null && !TextUtils.isEmpty(getItem(adapterPosition).getMsgId())) {
                long diff = current.getCreateTime() - prev.getCreateTime();
                // 5 * 60 * 1000 = 300000, so with create times in milliseconds, a gap of 250000
                // hides the label and a gap of 400000 shows it. A rest message always hides it,
                // whatever the gap.
                if (diff < 5 * 60 * 1000 || current.isRestMsg) {
                    // 间隔小于 5 分钟不显示
                    tvTime.setVisibility(View.GONE);
                } else {
                    tvTime.setVisibility(View.VISIBLE);
                    tvTime.setText(TimeFormatUtils.formatAutoShort(current.getCreateTime()));
                }
            }
        } else {
            // 第一条消息，直接显示时间，无需比较
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(TimeFormatUtils.formatAutoShort(current.getCreateTime()));
        }
    }

    public void setActivity(SystemChatDetailActivity activity) {
        this.activity = activity;
    }

    class SystemChatDetailViewHolder extends RecyclerView.ViewHolder {
        TextView timeText;  // 时间
        TextView nameText;
        /**
         * Although private, selectBox is read by the enclosing adapter, which Java allows for
         * members of a nested class.
         */
        private CheckBox selectBox;

        TextView stateText;
        ImageView agentAvatar;
        LinearLayout feedbackLayout;
        ImageView thumbUpIcon;
        ImageView thumbDownIcon;
        ScoreView scoreView;
        TextView agentText;
        ConstraintLayout agentBubble;
        RelativeLayout agentLayout;
        TextView userText;
        ImageView userAvatar;
        RelativeLayout userLayout;
        ImageView loadingAvatar;
        RelativeLayout loadingLayout;
        RelativeLayout footerLayout;
        RelativeLayout rowLayout;

        public SystemChatDetailViewHolder(View itemView) {
            super(itemView);
            scoreView = itemView.findViewById(R.id.ap);
            thumbDownIcon = itemView.findViewById(R.id.Qu);
            thumbUpIcon = itemView.findViewById(R.id.Xd);
            feedbackLayout = itemView.findViewById(R.id.Ac);
            rowLayout = itemView.findViewById(R.id.On);
            agentText = itemView.findViewById(R.id.Pu);
            // agentBubble is the view whose right margin onBind adjusts for selection mode.
            agentBubble = itemView.findViewById(R.id.r4); //ai
            agentLayout = itemView.findViewById(R.id.Gn);
            userText = itemView.findViewById(R.id.Uu); //user
            userLayout = itemView.findViewById(R.id.Mn);
            loadingLayout = itemView.findViewById(R.id.Hn);
            timeText = itemView.findViewById(R.id.ev);
            selectBox = itemView.findViewById(R.id.s3);
            nameText = itemView.findViewById(R.id.kB);
            footerLayout = itemView.findViewById(R.id.Qn);
            agentAvatar = itemView.findViewById(R.id.K9);
            loadingAvatar = itemView.findViewById(R.id.O9);
            userAvatar = itemView.findViewById(R.id.M9);
        }
    }
}
