/*
 * Shows a card as a horizontal list that snaps one item per swipe. setCardData passes the card's
 * items to showItems, which hides the card on null and otherwise builds a fresh adapter for a
 * non-empty list. Each bound item shows a cover image and up to three sub-item rows over blurred
 * backgrounds, and it opens its action through CardActionHandler on click. The card title is
 * passed along but not shown, and share messages are ignored.
 */
package com.cyrezo.ai.xinjian.ui.fragment.home;

import android.content.Context;
import android.graphics.Outline;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.entity.agentrecommemd.FragmentHomeCardInfoBean;
import com.cyrezo.ai.xinjian.entity.cpShareMessage;
import com.cyrezo.ai.xinjian.utils.GlideUtils;
import com.cyrezo.ai.xinjian.utils.SafeClickListener;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import java.util.ArrayList;
import java.util.List;

public class HomeFragmentIndexCardView extends RelativeLayout implements TopicCard {
    /**
     * List that holds the items; its layout manager and snap helper are set once in initView.
     */
    private RecyclerView recyclerView;

    public HomeFragmentIndexCardView(Context context) {
        super(context);
        initView();
    }

    public HomeFragmentIndexCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // View.inflate with this view as root attaches the layout to it and returns this view.
        View view = View.inflate(getContext(), R.layout.x3, this);
        recyclerView = view.findViewById(R.id.Zm);
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // PagerSnapHelper settles scrolling on one item at a time, so each swipe moves to the next
        // or previous item.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(recyclerView);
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

        // An empty list keeps whatever adapter was set earlier, so the previous items stay on
        // screen. Each non-empty list replaces the adapter instead of updating the old one.
        if (bean.size() > 0) {
            RecyclerViewAdapter adapter = new RecyclerViewAdapter(recyclerView.getContext(), bean);
            adapter.notifyDataSetChanged();
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Holds the caller's list by reference, so getItemCount follows that list's current size.
     */
    private class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

        private Context context;
        private List<FragmentHomeCardInfoBean.FragmentHomeCardInfoItemBean> items;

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
            // A null or empty URL shows a fixed drawable, so a recycled holder does not keep the
            // previous item's image.
            if (!TextUtils.isEmpty(item.picURL)) {
                GlideUtils.INSTANCE.loadImageDefault(HomeFragmentIndexCardView.this.getContext(), item.picURL, viewHolder.coverImage);
            } else {
                viewHolder.coverImage.setImageResource(R.drawable.r9);
            }
            // Sub-items map by index onto these three rows. Entries past the third are not
            // shown.
            final View itemViews[] = new View[3];
            itemViews[0] = viewHolder.firstItem;
            itemViews[1] = viewHolder.secondItem;
            itemViews[2] = viewHolder.thirdItem;

            // Example: two sub-items fill rows 0 and 1, and row 2 is hidden when j reaches 2. A
            // row whose sub-item has an empty description is hidden even if it has a name.
            if (item.itemData != null && item.itemData.size() > 0) {
                for (int j = 0; j < 3; j++) {
                    if (j >= item.itemData.size()) {
                        itemViews[j].setVisibility(View.GONE);
                        continue;
                    }
                    FragmentHomeCardInfoBean.FragmentHomeCardInfoItemBean actionItem = item.itemData.get(j);
                    // Row three has only a description view, so only the first two rows show a
                    // name.
                    if (j == 0) {
                        viewHolder.firstDesc.setText(actionItem.itemDesc);
                        viewHolder.firstName.setText(actionItem.itemName);
                    } else if (j == 1) {
                        viewHolder.secondDesc.setText(actionItem.itemDesc);
                        viewHolder.secondName.setText(actionItem.itemName);
                    } else if (j == 2) {
                        viewHolder.thirdDesc.setText(actionItem.itemDesc);
                    }
                    if (!TextUtils.isEmpty(actionItem.itemDesc)) {
                        itemViews[j].setVisibility(View.VISIBLE);
                    } else {
                        itemViews[j].setVisibility(View.GONE);
                    }
                }
            } else {
                // With no sub-items all three rows are hidden, including any rows a recycled
                // holder showed before.
                for (int k = 0; k < 3; k++) {
                    itemViews[k].setVisibility(View.GONE);
                }
            }
            // The listener captures this position's item, and a new listener replaces the old one
            // on every bind.
            viewHolder.itemView.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    CardActionHandler actionHandler = new CardActionHandler();
                    actionHandler.handleAction(HomeFragmentIndexCardView.this.getContext(), item);
                }
            });
            // Clipping to the outline, available from API 21, trims each blur view to the shape of
            // its own background, with the outline alpha forced to fully opaque.
            if (Build.VERSION.SDK_INT >= 21) {
                viewHolder.firstBlur.setClipToOutline(true);
                viewHolder.secondBlur.setClipToOutline(true);
                viewHolder.thirdBlur.setClipToOutline(true);
                viewHolder.firstBlur.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        // The outline is read from the background drawable each time the view asks
                        // for it, so it follows the background's current bounds.
                        viewHolder.firstBlur.getBackground().getOutline(outline);
                        outline.setAlpha(1.0F);
                    }
                });
                viewHolder.secondBlur.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        viewHolder.secondBlur.getBackground().getOutline(outline);
                        outline.setAlpha(1.0F);
                    }
                });
                viewHolder.thirdBlur.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        viewHolder.thirdBlur.getBackground().getOutline(outline);
                        outline.setAlpha(1.0F);
                    }
                });
            }
            // Each blur view blurs what the card container draws behind it, with radius 4. This
            // setup runs again on every bind.
            viewHolder.firstBlur.setupWith(viewHolder.cardContainer, new RenderScriptBlur(HomeFragmentIndexCardView.this.getContext())).setBlurRadius(4.0F);
            viewHolder.secondBlur.setupWith(viewHolder.cardContainer, new RenderScriptBlur(HomeFragmentIndexCardView.this.getContext())).setBlurRadius(4.0F);
            viewHolder.thirdBlur.setupWith(viewHolder.cardContainer, new RenderScriptBlur(HomeFragmentIndexCardView.this.getContext())).setBlurRadius(4.0F);
        }

        @Override
        @NonNull
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Inflated against the parent without attaching, so RecyclerView adds the view itself
            // using the parent's layout params.
            View itemView = LayoutInflater.from(this.context).inflate(R.layout.y3, viewGroup, false);
            return new ViewHolder(itemView);
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        /**
         * Finds the card's views once when the holder is created, so binding does no lookups. Each
         * sub-item row has a container view, a description and a blur view; only the first two
         * rows have a name view.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            ViewGroup cardContainer;

            ImageView coverImage;
            TextView firstDesc;
            TextView firstName;
            BlurView firstBlur;

            TextView secondDesc;
            TextView secondName;
            TextView thirdDesc;
            BlurView secondBlur;
            BlurView thirdBlur;

            View firstItem;
            View secondItem;
            View thirdItem;

            public ViewHolder(@NonNull View view) {
                super(view);
                cardContainer = view.findViewById(R.id.Rn);
                coverImage = view.findViewById(R.id.Q1);
                firstDesc = view.findViewById(R.id.hu);
                firstName = view.findViewById(R.id.gu);
                firstBlur = view.findViewById(R.id.Ji);
                secondDesc = view.findViewById(R.id.Du);
                secondName = view.findViewById(R.id.zu);
                thirdDesc = view.findViewById(R.id.yB);
                secondBlur = view.findViewById(R.id.Oi);
                thirdBlur = view.findViewById(R.id.Lj);
                firstItem = view.findViewById(R.id.Ii);
                secondItem = view.findViewById(R.id.vn);
                thirdItem = view.findViewById(R.id.Ij);
            }
        }
    }
}
