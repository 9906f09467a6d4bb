package com.cyrezo.ai.xinjian.adapter.chatroom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailMessage;

/**
 * Header row for the chatroom list. Binding does nothing, and the holder only looks up its
 * container.
 */
public class ChatroomChatDetailListHeaderAdapter extends BaseQuickAdapter<ChatDetailMessage,ChatroomChatDetailListHeaderAdapter.ChatroomViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull ChatroomViewHolder holder, int position, @Nullable ChatDetailMessage chatDetailMessage) {

    }

    @Override
    @NonNull
    protected ChatroomViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup viewGroup, int viewType) {
        // A null parent means the root's XML layout attributes are not applied as LayoutParams,
        // and RecyclerView fills in defaults.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.I4,null,false);
        ChatroomViewHolder headerViewHolder = new ChatroomViewHolder(view);
        return headerViewHolder;
    }

    class ChatroomViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        public ChatroomViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.Fj);


        }


    }

}
