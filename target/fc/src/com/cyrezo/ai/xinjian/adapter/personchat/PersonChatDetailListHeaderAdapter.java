package com.cyrezo.ai.xinjian.adapter.personchat;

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
 * Header row with nothing to bind; the content comes entirely from the inflated layout.
 */
public class PersonChatDetailListHeaderAdapter extends BaseQuickAdapter<ChatDetailMessage, PersonChatDetailListHeaderAdapter.PersonHeaderViewHolder> {
    @Override
    protected void onBindViewHolder(@NonNull PersonHeaderViewHolder personHeaderViewHolder, int i, @Nullable ChatDetailMessage chatDetailMessage) {

    }

    @NonNull
    @Override
    protected PersonHeaderViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        // A null parent means the root's layout_* attributes are ignored, and RecyclerView
        // supplies default layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.I4, null, false);
        return new PersonHeaderViewHolder(itemView);
    }

    class PersonHeaderViewHolder extends RecyclerView.ViewHolder {


        LinearLayout containerLayout;

        public PersonHeaderViewHolder(View itemView) {
            super(itemView);
            containerLayout = itemView.findViewById(R.id.Fj);
        }
    }
}
