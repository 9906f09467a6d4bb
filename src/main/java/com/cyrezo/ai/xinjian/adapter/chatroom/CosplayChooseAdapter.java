/*
 * Lists role-play agents in a chat room. Each row has an avatar, a name and a button to start or
 * stop playing that agent. The button's label, colour and background follow the item's cosplay
 * flag. A tap sends the agent's id, name, avatar and a status code to the attached
 * ChatroomChatDetailActivity through onAgentStatusSent. The adapter never changes the flag itself,
 * so a new state has to arrive through updated item data, and taps do nothing until setActivity is
 * called.
 */
package com.cyrezo.ai.xinjian.adapter.chatroom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.entity.chatroom.CosplayAgentVo;
import com.cyrezo.ai.xinjian.ui.activity.chatroom.ChatroomChatDetailActivity;
import com.cyrezo.ai.xinjian.utils.GlideUtils;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.cyrezo.ai.xinjian.utils.SafeClickListener;

public class CosplayChooseAdapter extends BaseQuickAdapter<CosplayAgentVo, CosplayChooseAdapter.CosplayViewHolder> {
    private ChatroomChatDetailActivity activity;

    public void setActivity(ChatroomChatDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onBindViewHolder(@NonNull CosplayViewHolder holder, int position, @Nullable CosplayAgentVo item) {
        // A null name leaves whatever text the recycled holder showed before.
        if (item.getName() != null) {
            holder.nameText.setText(item.getName());
        }

        // The instanceof test is false when getCosplay returns null. This avoids unboxing null
        // below, and the button keeps the style the recycled holder last had.
        if (item.getCosplay() instanceof Boolean) {
            if (item.getCosplay()) {
                holder.cosplayButton.setText("取消扮演");
                holder.cosplayButton.setTextColor(ResourceUtils.getColor(R.color.L2));
                holder.cosplayButton.setBackgroundResource(R.drawable.S1);
            } else {
                holder.cosplayButton.setText("扮演");
                holder.cosplayButton.setTextColor(ResourceUtils.getColor(R.color.ef));
                holder.cosplayButton.setBackgroundResource(R.drawable.K1);
            }
        }

        // With no avatar the placeholder is shown, so a recycled row does not keep the previous picture.
        if (item.getAvatar() != null) {
            GlideUtils.INSTANCE.loadImage(getContext(), item.getAvatar(), holder.avatarView, R.drawable.I0, 0);
        } else {
            holder.avatarView.setImageResource(R.drawable.I0);
        }


        holder.cosplayButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if (activity != null) {
                    // "2" 取消扮演，"1" 开始扮演
                    if (Boolean.TRUE.equals(item.getCosplay())) {
                        activity.onAgentStatusSent(item.getId(), item.getName(), item.getAvatar(), "2");
                    } else {
                        activity.onAgentStatusSent(item.getId(), item.getName(), item.getAvatar(), "1");
                    }
                }
            }
        });
    }


    @NonNull
    @Override
    protected CosplayViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup viewGroup, int viewType) {
        // Inflated with the parent for layout params but not attached; RecyclerView adds the view
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.q2, viewGroup, false);
        CosplayViewHolder cosplayViewHolder = new CosplayViewHolder(view);
        return cosplayViewHolder;
    }

    class CosplayViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        TextView nameText;
        TextView cosplayButton;

        public CosplayViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.MB);
            avatarView = itemView.findViewById(R.id.cb);
            cosplayButton = itemView.findViewById(R.id.D2);
        }
    }
}
