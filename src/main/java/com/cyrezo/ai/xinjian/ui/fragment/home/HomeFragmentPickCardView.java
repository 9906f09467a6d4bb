/*
 * Shows a titled card with a horizontal list of items, each with a cover, a name and a
 * description. setCardData passes the items and title to showItems, which hides the card on null,
 * sets the title and, for a non-empty list, installs a new adapter. Clicks go to CardActionHandler
 * through a listener whose third argument depends on the app-wide switch config read at bind time.
 * Share messages are ignored.
 */
package com.cyrezo.ai.xinjian.ui.fragment.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.entity.FunctionSwitchBean;
import com.cyrezo.ai.xinjian.entity.agentrecommemd.FragmentHomeCardInfoBean;
import com.cyrezo.ai.xinjian.entity.cpShareMessage;
import com.cyrezo.ai.xinjian.utils.GlideUtils;
import com.cyrezo.ai.xinjian.utils.SafeClickListener;
import com.cyrezo.ai.xinjian.widget.HorizontalSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class HomeFragmentPickCardView extends RelativeLayout implements TopicCard {
    /**
     * List of items; a horizontal layout manager and a zero-spacing item decoration are set on it
     * once in initView.
     */
    private RecyclerView recyclerView;
    private TextView titleView;

    public HomeFragmentPickCardView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.A3, this);
        titleView = view.findViewById(R.id.Iz);
        recyclerView = view.findViewById(R.id.Zm);
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new HorizontalSpaceItemDecoration(0));
    }

    public HomeFragmentPickCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @Override
    public void setCardData(FragmentHomeCardInfoBean data) {
        showItems(data.itemData, data.cardTitle);
    }

    @Override
    public void setShareMessages(ArrayList<cpShareMessage> data) {

    }

    public void showItems(List<FragmentHomeCardInfoBean.FragmentHomeCardInfoItemBean> bean, String title) {
        if (bean == null) {
            this.setVisibility(View.GONE);
            return;
        }
        this.setVisibility(View.VISIBLE);

        // The title is set even when the list is empty; in that case the list keeps its previous
        // adapter.
        titleView.setText(title);
        if (bean.size() > 0) {
            RecyclerViewAdapter adapter = new RecyclerViewAdapter(recyclerView.getContext(), bean);
            adapter.notifyDataSetChanged();
            recyclerView.setAdapter(adapter);
        }
    }

    private class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

        private Context context;
        private List<FragmentHomeCardInfoBean.FragmentHomeCardInfoItemBean> items;

        /**
         * Holds the caller's list by reference; getItemCount reads its current size.
         */
        public RecyclerViewAdapter(Context context, List<FragmentHomeCardInfoBean.FragmentHomeCardInfoItemBean> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
            FragmentHomeCardInfoBean.FragmentHomeCardInfoItemBean item = items.get(i);
            // A null entry hides the whole card, so a reused holder shows nothing it showed last.
            viewHolder.itemView.setVisibility(item == null ? View.INVISIBLE : View.VISIBLE);
            if (item == null) {
                return;
            }
            // A null or empty URL falls back to a fixed drawable, so a recycled holder does not
            // keep an older image.
            if (!TextUtils.isEmpty(item.picURL)) {
                GlideUtils.INSTANCE.loadImageDefault(HomeFragmentPickCardView.this.getContext(), item.picURL, viewHolder.coverImage);
            } else {
                viewHolder.coverImage.setImageResource(R.drawable.r9);
            }
            // Empty text is written explicitly so a recycled holder does not show the previous
            // item's name; the description follows the same rule.
            if (!TextUtils.isEmpty(item.itemName)) {
                viewHolder.nameView.setText(item.itemName);
            } else {
                viewHolder.nameView.setText("");
            }
            if (!TextUtils.isEmpty(item.itemDesc)) {
                viewHolder.descView.setText(item.itemDesc);
            } else {
                viewHolder.descView.setText("");
            }
            // Read on each bind, so a config that changes later applies only to holders bound
            // after the change.
            FunctionSwitchBean.Config switchConfig = App.switchConfig;
            // The third argument is false only when the config exists and noMobile_bot equals 1. A
            // null config or any other value, such as 0, gives true.
            viewHolder.itemView.setOnClickListener(new SafeClickListener(1000L, false, switchConfig == null || 1 != switchConfig.noMobile_bot) {
                @Override
                protected void onSafeClick(View v) {
                    CardActionHandler actionHandler = new CardActionHandler();
                    actionHandler.handleAction(HomeFragmentPickCardView.this.getContext(), item);
                }
            });
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Inflated without attaching, so the RecyclerView adds the view itself with its own
            // layout params.
            View itemView = LayoutInflater.from(this.context).inflate(R.layout.B3, viewGroup, false);
            return new ViewHolder(itemView);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Keeps the cover, name and description views, found once per holder.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView coverImage;
            TextView nameView;
            TextView descView;

            public ViewHolder(@NonNull View view) {
                super(view);
                coverImage = view.findViewById(R.id.Q1);
                nameView = view.findViewById(R.id.Iz);
                descView = view.findViewById(R.id.Hz);
            }
        }
    }
}
