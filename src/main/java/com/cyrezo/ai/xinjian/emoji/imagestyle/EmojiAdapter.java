/*
 * Shows the emoji grid and turns taps and long presses on its cells into actions. Each cell is
 * found by taking EMOJI_TEXTS[position] as the key into EmojiTextFormatter's emojiMap. All cells
 * share one EmojiInserter and one preview popup. A tap inserts the emoji, and a long press shows
 * the popup above the image. The holder's previewLayout gets the same popup so that lifting the
 * finger closes it. Cells get listeners only when emojiInserter is set before they are bound.
 */
package com.cyrezo.ai.xinjian.emoji.imagestyle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;
import com.cyrezo.ai.xinjian.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.ViewHolder>{

    private Context context;

    // 用于长按预览的popup，所有emoji共用一个
    EmojiLongPressPreviewPopup previewPopup;
    // 用于插入emoji的输入框操作类，所有emoji共用一个
    public EmojiInserter emojiInserter;

    public EmojiAdapter(Context context,EmojiLongPressPreviewPopup previewView){
        super();
        // Read once here, so a later change in the map's size does not change the grid's count.
        itemCount = EmojiTextFormatter.getInstance().emojiMap.size();
        this.context = context;
        this.previewPopup = previewView;

    }

    int itemCount = 0;
    @Override
    public int getItemCount() {
        return itemCount;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder,int position) {
        // 获得当前emoji信息
        EmojiBean emoji = EmojiTextFormatter.getInstance().emojiMap.get(EmojiData.EMOJI_TEXTS[position]);

        // Returns before any view is touched, so a recycled holder keeps what it last showed.
        if(emoji == null) return;
        holder.image.setImageResource(emoji.drawableRes);
        // 设置预览popup
        holder.previewLayout.popup = this.previewPopup;
        // 设置点击、长按输入框操作
        if(emojiInserter != null) {
            // 点击插入
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Uses the position and emoji captured when the holder was bound.
                    emojiInserter.insertEmoji(position,emoji);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // 长按弹出预览
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    previewPopup.setImgRes(emoji.drawableRes);
                    // isDestroyOnDismiss(false) keeps the single shared popup usable, so each long
                    // press can wrap the same instance in a new builder.
                    new XPopup.Builder(context)
                            .isDestroyOnDismiss(false)
                            .atView(holder.image)
                            .popupPosition(com.lxj.xpopup.enums.PopupPosition.Top)
                            .isCenterHorizontal(true)
                            .hasShadowBg(false)
                            .asCustom(previewPopup)
                            .show();
                    // Returning true marks the long press as handled, so the click listener does
                    // not also insert when the finger lifts.
                    return true;
                }
            });
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is inflated with no parent, so the RecyclerView supplies default layout params
        // for the cell.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.R4,null,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    // 定义 ViewHolder
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        EmojiTouchUPCancelPreviewRLayout previewLayout;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.ma);
            previewLayout = (EmojiTouchUPCancelPreviewRLayout) itemView.findViewById(R.id.na);
        }
    }
}
