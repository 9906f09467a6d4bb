package com.cyrezo.ai.xinjian.adapter.systemchatdetail;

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
 * Header row that shows a fixed notice about AI-generated messages. The text is chosen once, when
 * the holder is created, so binding has nothing to set.
 */
public class SystemChatDetailListHeaderAdapter extends BaseQuickAdapter<ChatDetailMessage, SystemChatDetailListHeaderAdapter.TipViewHolder> {
    private OnMessageClickListener listener;

    @NonNull
    @Override
    protected TipViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup viewGroup, int i) {
        // With a null root, the layout_width and layout_height on the root of A4 are not applied.
        // The view falls back to the RecyclerView's default layout params.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.A4, null, false);
        return new TipViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull TipViewHolder holder, int position, @Nullable ChatDetailMessage item) {
    }

    class TipViewHolder extends RecyclerView.ViewHolder {
        TextView tipText;

        public TipViewHolder(View itemView) {
            super(itemView);
            tipText = itemView.findViewById(R.id.yA);
            // The channel check is exact and case-sensitive. getChannel must not return null, or
            // equals throws here.
            if (App.getChannel(App.getInstance()).equals("OPPO")) {
                tipText.setText("AI\u89d2\u8272\u6d88\u606f\u7531AI\u751f\u6210\uff0c\u7981\u6b62\u5229\u7528\u6b64\u529f\u80fd\u4ece\u4e8b\u8fdd\u6cd5\u6d3b\u52a8");
            } else {
                tipText.setText("AI\u89d2\u8272\u6d88\u606f\u7531AI\u751f\u6210\uff0c\u4e0d\u4ee3\u8868\u5b98\u65b9\u7acb\u573a");
            }
        }
    }

    public interface OnMessageClickListener{
        void onMessageClick(View view, ChatDetailMessage chatDetailMessage);
    }

    public void setListener(OnMessageClickListener listener){
        this.listener = listener;
    }
}
