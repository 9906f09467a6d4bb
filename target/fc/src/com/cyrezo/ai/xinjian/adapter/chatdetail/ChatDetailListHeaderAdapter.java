package com.cyrezo.ai.xinjian.adapter.chatdetail;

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

/**
 * Header row for the chat detail list. Binding does nothing, because the only content is a
 * disclaimer text chosen once when the holder is built.
 */
public class ChatDetailListHeaderAdapter extends BaseQuickAdapter<ChatDetailMessage, ChatDetailListHeaderAdapter.HeaderViewHolder> {
    private ItemClickListener clickListener;
    @Override
    protected void onBindViewHolder(@NonNull HeaderViewHolder holder, int position, @Nullable ChatDetailMessage chatDetailMessage) {
    }

    @NonNull
    @Override
    protected HeaderViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup viewGroup, int viewType) {
        // A null parent means the root's XML layout attributes are not turned into LayoutParams,
        // so RecyclerView supplies default ones.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.A4,null,false);
        HeaderViewHolder headerViewHolder = new HeaderViewHolder(view);
        return headerViewHolder;
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView tipText;
        public HeaderViewHolder(View itemView) {
            super(itemView);
            tipText = itemView.findViewById(R.id.yA);
            // The disclaimer depends on the app channel. Only the exact string "OPPO" selects the
            // first wording; every other channel gets the second.
            if (App.getChannel(App.getInstance()).equals("OPPO")){
                tipText.setText("AI角色消息由AI生成，禁止利用此功能从事违法活动");
            }else{
                tipText.setText("AI角色消息由AI生成，不代表官方立场");
            }


        }

    }

    public interface ItemClickListener{
        public void onItemClick(View view,ChatDetailMessage message);
    }

    /**
     * A later call replaces any listener set earlier.
     */
    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }



}
