/*
 * Supplies the CP chat detail list header, a single notice view. The notice text is chosen once,
 * when the holder is created, from the app's channel name. Binding does nothing, so the text never
 * changes for a created holder.
 */
package com.cyrezo.ai.xinjian.adapter.cpchatdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailMessage;

public class CPChatDetailListHeaderAdapter extends BaseQuickAdapter<ChatDetailMessage, CPChatDetailListHeaderAdapter.CPChatDetailHeaderViewHolder> {
    @Override
    protected void onBindViewHolder(@NonNull CPChatDetailHeaderViewHolder holder, int position, @Nullable ChatDetailMessage chatDetailMessage) {

    }

    @NonNull
    @Override
    protected  CPChatDetailListHeaderAdapter.CPChatDetailHeaderViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        // With a null root, the inflated root's layout_ attributes are not applied, and the view
        // gets default layout params once it is attached to the RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.B4, null, false);
        return new CPChatDetailListHeaderAdapter.CPChatDetailHeaderViewHolder(itemView);
    }

    class CPChatDetailHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView noticeText;

        public CPChatDetailHeaderViewHolder(View itemView) {
            super(itemView);
            noticeText = itemView.findViewById(R.id.yA);
            String channelName = App.getChannel(App.getInstance());
            // Set notice text based on channel name
            if (channelName.equals("OPPO")) {
                noticeText.setText("AI角色消息由AI生成，禁止利用此功能从事违法活动");
            } else {
                noticeText.setText("AI角色消息由AI生成，不代表官方立场");
            }

        }
    }
}
