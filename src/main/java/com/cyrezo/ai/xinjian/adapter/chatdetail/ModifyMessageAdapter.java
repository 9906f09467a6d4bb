/*
 * Shows candidate message texts as rows and lets the user pick one. A tap restyles that row as
 * selected, unstyles the previously selected row and hands the text to the attached
 * ModifyMessageActivity through setNewMessage. selectedPosition records the choice, and
 * selectedView caches the row view bound to it, so a click can restyle the old row without a
 * rebind. onBindViewHolder and the click handler must apply the same three-part styling
 * (background, text size, side margins), and addAll shifts selectedPosition so that insertions
 * keep the highlight on its text. setActivity must be called before any row is tapped.
 */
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
import com.cyrezo.ai.xinjian.ui.activity.chatdetail.ModifyMessageActivity;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Collection;

/**
 * 修改消息适配器
 */
public class ModifyMessageAdapter extends BaseQuickAdapter<String, ModifyMessageAdapter.ModifyMessageViewHolder> {
    private String intelligentId = "";
    private ModifyMessageActivity activity;
    /**
     * The one row currently highlighted. Its position is what counts; the view is kept only while it
     * is bound to that position, so at most one row is styled as selected.
     */
    private View selectedView;
    /**
     * NO_POSITION means nothing is selected, which is the starting state, so no row begins
     * highlighted.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public void setActivity(ModifyMessageActivity activity) {
        this.activity = activity;
    }

    public void setIntelligentId(String intelligentid) {
        this.intelligentId = intelligentid;
    }

    @Override
    protected void onBindViewHolder(@NonNull ModifyMessageViewHolder holder, int position, @Nullable String item) {
        holder.contentText.setText(item);
        // Holders are recycled, so position is compared, not the view. Whichever holder is bound
        // to selectedPosition re-takes selectedView, so the next click restyles the view that is
        // actually showing the selection.
        if (position == selectedPosition) {
            selectedView = holder.itemView;
            holder.contentText.setBackgroundResource(R.drawable.w2);
            holder.contentText.setTextSize(14);
        } else {
            // A recycled view that used to show the selection is released here, so a later click
            // does not unstyle a row that now shows another text.
            if (selectedView == holder.itemView) {
                selectedView = null;
            }
            holder.contentText.setBackground(null);
            holder.contentText.setTextSize(13);
        }
        // Margins are also set on every bind: the selected row gets 0dp on each side and the
        // others 12dp. ResourceUtils.dp2px turns these into pixels for RecyclerView.LayoutParams.
        RecyclerView.LayoutParams bindParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        bindParams.leftMargin = ResourceUtils.dp2px(getContext(), position == selectedPosition ? 0 : 12);
        bindParams.rightMargin = ResourceUtils.dp2px(getContext(), position == selectedPosition ? 0 : 12);
        holder.contentText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The old selection is undone directly on its cached view. selectedView is null
                // when that row has scrolled off and been rebound elsewhere; onBindViewHolder then
                // unstyles it whenever it is bound again, because its position no longer matches.
                if (selectedView != null) {
                    TextView textView = selectedView.findViewById(R.id.Qy);
                    textView.setTextSize(13);
                    textView.setBackground(null);
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) selectedView.getLayoutParams();
                    params.leftMargin = ResourceUtils.dp2px(getContext(), 12);
                    params.rightMargin = ResourceUtils.dp2px(getContext(), 12);
                }
                // The position is read at click time instead of using the position captured at
                // bind, which can be out of date after rows are inserted. It is NO_POSITION if the
                // holder is no longer bound.
                selectedPosition = holder.getBindingAdapterPosition();
                selectedView = holder.itemView;
                holder.contentText.setBackgroundResource(R.drawable.w2);
                holder.contentText.setTextSize(14);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                params.leftMargin = ResourceUtils.dp2px(getContext(), 0);
                params.rightMargin = ResourceUtils.dp2px(getContext(), 0);
                // The text captured when the row was bound is passed to the activity as the chosen
                // message.
                activity.setNewMessage(item);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /** Rows inserted at or above the selection push it down, so the highlight stays on its message. */
    @Override
    public void addAll(int index, @NonNull Collection<? extends String> collection) {
        // Example: with the selection at 3, inserting 2 rows at index 3 moves it to 5, while
        // inserting at index 4 leaves it at 3. With no selection, nothing changes.
        if (selectedPosition != RecyclerView.NO_POSITION && index <= selectedPosition) {
            selectedPosition += collection.size();
        }
        super.addAll(index, collection);
    }


    @NonNull
    @Override
    protected ModifyMessageViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup viewGroup, int viewType) {
        // Inflated against the parent without attaching, so the row keeps RecyclerView layout
        // params from its XML. onBindViewHolder and the click handler cast those params to set
        // margins.
        ModifyMessageViewHolder viewHolder = new ModifyMessageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.x5, viewGroup, false));
        return viewHolder;
    }


    class ModifyMessageViewHolder extends RecyclerView.ViewHolder {
        TextView contentText;

        public ModifyMessageViewHolder(View itemView) {
            super(itemView);
            // The click handler finds this same view again by R.id.Qy on the cached selectedView,
            // so both lookups must keep using this id.
            contentText = itemView.findViewById(R.id.Qy);
        }
    }
}
