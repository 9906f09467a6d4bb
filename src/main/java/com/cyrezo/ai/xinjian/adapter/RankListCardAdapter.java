/*
 * Binds a list of shared CP message cards to rows with an avatar and a creator line. Clicking a
 * card opens the message through CardActionHandler and then records a Homepage_CPContent_Click
 * event with the share and cpId values. Item width, text color, shadow color and gravity are read
 * only when a view holder is created, so a setter affects only rows created after it is called.
 */
package com.cyrezo.ai.xinjian.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.entity.cpShareMessage;
import com.cyrezo.ai.xinjian.statistics.EventTracker;
import com.cyrezo.ai.xinjian.ui.fragment.home.CardActionHandler;
import com.cyrezo.ai.xinjian.utils.GlideUtils;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.cyrezo.ai.xinjian.utils.SafeClickListener;
import com.cyrezo.ai.xinjian.widget.shadowlayout.ShadowLayout;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RankListCardAdapter extends RecyclerView.Adapter<RankListCardAdapter.ViewHolder> {
    private Context context;
    /**
     * The caller's list, held by reference; getItemCount and binding read it directly.
     */
    private List<cpShareMessage> data;
    /**
     * 0 keeps the width from the layout; any other value replaces it at creation.
     */
    private int itemWidth;
    /**
     * Always applied to the name text, so the default 0 is applied too.
     */
    private int textGravity = 0;
    /**
     * 0 for either color means the layout's own color is kept.
     */
    private int textColor, shadowColor;

    public RankListCardAdapter(Context context, List<cpShareMessage> data){
        this.context = context;
        this.data = data;
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        cpShareMessage info = data.get(position);
        // A null entry binds nothing and sets no click listener.
        if(info != null){
            // An empty url shows the r9 drawable in place of a loaded image.
            if(!TextUtils.isEmpty(info.getPicUrl())){
                GlideUtils.INSTANCE.loadImageDefault(context, info.getPicUrl(), holder.avatarImage);
            }else {
                holder.avatarImage.setImageResource(R.drawable.r9);
            }

            if(!TextUtils.isEmpty(info.getCreatorName())){
                // For a creator "abc" the line reads "@abc " followed by the R.string.ae text; an
                // empty name clears the line.
                holder.nameText.setText("@" + info.getCreatorName() + " " + ResourceUtils.getString(R.string.ae));
            }else {
                holder.nameText.setText("");
            }

            holder.itemView.setOnClickListener(new SafeClickListener(2000L) {
                @Override
                protected void onSafeClick(View v) {
                    CardActionHandler cardActionHandler = new CardActionHandler();
                    cardActionHandler.openShareMessage(context, info);

                    try {
                        JSONObject object = new JSONObject();
                        // A null id becomes "", so both keys are always present; chatroom_name is
                        // always "".
                        object.put("content_id", info.getShareId() == null ? "" : info.getShareId());
                        object.put("chatroom_id", info.getCpId() == null ? "" : info.getCpId());
                        object.put("chatroom_name", "");
                        EventTracker.fillProperties(object, "1", "Homepage_CPContent_Click", "Click", "", "", "", "", "CpContent", info.getCpId() == null ? "" : info.getCpId(), "", "", "", "");
                        EventTracker.trackEventJson("Homepage_CPContent_Click", object);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.D3, viewGroup, false);
        // Inflating with the parent but without attaching gives the view layout params from that
        // parent, so getLayoutParams is not null here.
        if(itemWidth != 0){
            view.getLayoutParams().width = itemWidth;
        }

        return new ViewHolder(view);
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setTextGravity(int textGravity) {
        this.textGravity = textGravity;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    /**
     * A non-static inner class, so the constructor can read the adapter's current text and shadow
     * settings.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView avatarImage;
        TextView nameText;
        ShadowLayout shadowLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            shadowLayout = itemView.findViewById(R.id.dq);
            avatarImage = itemView.findViewById(R.id.Q1);
            nameText = itemView.findViewById(R.id.dz);

            if (textColor != 0){
                nameText.setTextColor(textColor);
            }

            if (shadowColor != 0){
                shadowLayout.setShadowColor(shadowColor);
            }

            nameText.setGravity(textGravity);
        }
    }
}
