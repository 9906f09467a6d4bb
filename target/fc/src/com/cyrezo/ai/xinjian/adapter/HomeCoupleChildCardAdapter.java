package com.cyrezo.ai.xinjian.adapter;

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
import com.cyrezo.ai.xinjian.entity.agentrecommemd.FragmentHomeCardInfoBean;
import com.cyrezo.ai.xinjian.statistics.EventTracker;
import com.cyrezo.ai.xinjian.ui.fragment.home.CardActionHandler;
import com.cyrezo.ai.xinjian.utils.GlideUtils;
import com.cyrezo.ai.xinjian.utils.SafeClickListener;

import java.util.List;

import org.json.JSONObject;

public class HomeCoupleChildCardAdapter extends BaseQuickAdapter<FragmentHomeCardInfoBean.FragmentHomeCardInfoItemBean, HomeCoupleChildCardAdapter.ChildCardViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull ChildCardViewHolder vh, int position, @Nullable FragmentHomeCardInfoBean.FragmentHomeCardInfoItemBean item) {
        // Up to two pictures from itemData fill the two image slots. Extra entries are ignored,
        // and a missing or null entry leaves that slot as it was.
        List<FragmentHomeCardInfoBean.FragmentHomeCardInfoItemBean> itemData = item.itemData;
        if (itemData != null) {
            ImageView[] imageViews = new ImageView[]{vh.firstImage, vh.secondImage};
            for (int i = 0; i < 2; i++) {
                if (itemData.size() > i) {
                    FragmentHomeCardInfoBean.FragmentHomeCardInfoItemBean childData = itemData.get(i);
                    if (childData != null) {
                        GlideUtils.INSTANCE.loadImageWithHeight(getContext(), childData.picURL, imageViews[i], 360);
                    }
                }
            }
        }

        vh.titleText.setText(item.itemName);
        // Only cards with an action react to clicks. The action runs first, then the click is
        // tracked.
        vh.itemView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if (item.action != null) {
                    new CardActionHandler().handleAction(getContext(), item);

                    // Tracking failures are caught and printed, so they never undo or block the
                    // action already handled.
                    try {
                        JSONObject object = new JSONObject();
                        object.put("chatroom_id", item.action.chatroomID);
                        object.put("chatroom_name", item.itemDesc);
                        // The chatroom id and itemDesc go both into the JSON fields and into the
                        // matching positional arguments. The same event name is passed here and to
                        // trackEventJson.
                        EventTracker.fillProperties(object, "1", "Homepage_CPChat_Click","Click", "", "", "", "", "CP",
                                item.action.chatroomID, item.itemDesc, "", "", "");
                        EventTracker.trackEventJson("Homepage_CPChat_Click", object);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @NonNull
    @Override
    protected ChildCardViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.m4, viewGroup, false);
        return new ChildCardViewHolder(view);
    }

    class ChildCardViewHolder extends RecyclerView.ViewHolder {
        ImageView firstImage;
        ImageView secondImage;
        TextView titleText;
        public ChildCardViewHolder(@NonNull View itemView) {
            super(itemView);
            firstImage = itemView.findViewById(R.id.Fa);
            secondImage = itemView.findViewById(R.id.Ha);
            titleText = itemView.findViewById(R.id.Dw);
        }
    }
}
