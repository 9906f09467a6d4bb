/*
 * Renders a titled home card as a horizontally scrolling list of cells, where each cell holds up
 * to two titled rows of up to four images. The data is nested three levels deep: the card's
 * itemData gives the cells, each cell's itemData gives its rows, and each row's itemData gives the
 * images. Each image loads its picURL, and a tap on it goes to CardActionHandler.handleAction.
 * setCardData feeds bindCardData, which builds a new adapter on each call. onBindViewHolder first
 * hides every view in the recycled holder, then lets bindFirstRow and bindSecondRow reveal only
 * what the data fills.
 */
package com.cyrezo.ai.xinjian.ui.fragment.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.entity.agentrecommemd.FragmentHomeCardInfoBean;
import com.cyrezo.ai.xinjian.entity.cpShareMessage;
import com.cyrezo.ai.xinjian.utils.GlideUtils;
import com.cyrezo.ai.xinjian.utils.SafeClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 主题讨论卡片
 */
public class HomeFragmentTopicCardView extends RelativeLayout implements TopicCard {

    /**
     * Both views are looked up once in initView, which every constructor calls, so they are set
     * before any bind call.
     */
    private TextView titleView;
    private RecyclerView recyclerView;

    public HomeFragmentTopicCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HomeFragmentTopicCardView(Context context) {
        super(context);
        initView();
    }

    /**
     * Inflates R.layout.F3 with this view as the parent, so the layout's views become children of
     * the card, then sets the list to scroll horizontally.
     */
    private void initView() {
        View view = inflate(getContext(), R.layout.F3, this);
        titleView = view.findViewById(R.id.zB);
        recyclerView = view.findViewById(R.id.Zm);
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Does nothing; this card draws only the data given to setCardData.
     */
    @Override
    public void setShareMessages(ArrayList<cpShareMessage> shareMessageController) {
    }

    @Override
    public void setCardData(FragmentHomeCardInfoBean cardData) {
        // cardTitle becomes the header text, and itemData becomes the cells.
        bindCardData(cardData.itemData, cardData.cardTitle);
    }

    /**
     * A null list hides the whole card with GONE, so it takes no space; otherwise the card is
     * shown and titled. An empty list keeps whatever adapter the RecyclerView already has, since a
     * new adapter is made only when there is at least one cell.
     */
    public void bindCardData(List<FragmentHomeCardInfoBean.FragmentHomeCardInfoItemBean> data, String cardTitle) {
        if (data == null) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        titleView.setText(cardTitle);
        if (data.size() > 0) {
            // A fresh adapter on each bind replaces the old one outright rather than updating it.
            RecyclerViewAdapter adapter = new RecyclerViewAdapter(recyclerView.getContext(), data);
            adapter.notifyDataSetChanged();
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Each list position is one cell from the card's itemData. The adapter keeps a reference to
     * the list it is given and reads that list in getItemCount and onBindViewHolder.
     */
    private class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
        private List<FragmentHomeCardInfoBean.FragmentHomeCardInfoItemBean> items;
        private Context context;

        public RecyclerViewAdapter(Context context, List<FragmentHomeCardInfoBean.FragmentHomeCardInfoItemBean> items) {
            this.context = context;
            this.items = items;
        }

        /**
         * Fills the upper row of a cell from one row item. Its itemName becomes the title, and the
         * first four entries of its itemData go to firstImage1 through firstImage4 by index; any
         * later entries are ignored. A null row hides the row and its image strip. A row with no
         * images still shows its title, and its image strip stays hidden as onBindViewHolder left
         * it. Slots past the row's count also stay hidden: with 3 entries, firstImage4 remains
         * invisible.
         */
        void bindFirstRow(ViewHolder viewHolder, FragmentHomeCardInfoBean.FragmentHomeCardInfoItemBean itemBean) {
            if (itemBean == null) {
                viewHolder.firstRowLayout.setVisibility(View.INVISIBLE);
                viewHolder.firstImageRow.setVisibility(View.INVISIBLE);
                return;
            }

            viewHolder.firstRowLayout.setVisibility(View.VISIBLE);
            viewHolder.firstTitle.setVisibility(View.VISIBLE);
            viewHolder.firstTitle.setText(itemBean.itemName);
            if (itemBean.itemData == null || itemBean.itemData.size() <= 0)
                return;
            viewHolder.firstImageRow.setVisibility(View.VISIBLE);
            for (int j = 0; j < itemBean.itemData.size(); j++) {
                // item is a fresh local on each pass, so each listener below captures its own
                // entry rather than the last one.
                FragmentHomeCardInfoBean.FragmentHomeCardInfoItemBean item = itemBean.itemData.get(j);
                if (j == 0) {
                    viewHolder.firstImage1.setVisibility(View.VISIBLE);
                    // getContext() here is the enclosing card view's, because RecyclerView.Adapter
                    // has no such method; the adapter's own context field is used only for
                    // inflation.
                    GlideUtils.INSTANCE.loadImage(getContext(), item.picURL, viewHolder.firstImage1, R.drawable.r9, 360);
                    viewHolder.firstImage1.setOnClickListener(new SafeClickListener() {
                        @Override
                        protected void onSafeClick(View v) {
                            // A new handler is made for each tap; CardActionHandler has no fields,
                            // so nothing carries over between taps.
                            new CardActionHandler().handleAction(getContext(), item);
                        }
                    });
                } else if (j == 1) {
                    viewHolder.firstImage2.setVisibility(View.VISIBLE);
                    GlideUtils.INSTANCE.loadImage(getContext(), item.picURL, viewHolder.firstImage2, R.drawable.r9, 360);
                    viewHolder.firstImage2.setOnClickListener(new SafeClickListener() {
                        @Override
                        protected void onSafeClick(View v) {
                            new CardActionHandler().handleAction(getContext(), item);
                        }
                    });
                } else if (j == 2) {
                    viewHolder.firstImage3.setVisibility(View.VISIBLE);
                    GlideUtils.INSTANCE.loadImage(getContext(), item.picURL, viewHolder.firstImage3, R.drawable.r9, 360);
                    viewHolder.firstImage3.setOnClickListener(new SafeClickListener() {
                        @Override
                        protected void onSafeClick(View v) {
                            new CardActionHandler().handleAction(getContext(), item);
                        }
                    });
                } else if (j == 3) {
                    viewHolder.firstImage4.setVisibility(View.VISIBLE);
                    GlideUtils.INSTANCE.loadImage(getContext(), item.picURL, viewHolder.firstImage4, R.drawable.r9, 360);
                    viewHolder.firstImage4.setOnClickListener(new SafeClickListener() {
                        @Override
                        protected void onSafeClick(View v) {
                            new CardActionHandler().handleAction(getContext(), item);
                        }
                    });
                }
            }
        }

        /**
         * Works the same as bindFirstRow, but for the lower row and the second* views. Because it
         * is a separate copy, any change to one row's rules needs the same change here.
         */
        void bindSecondRow(ViewHolder viewHolder, FragmentHomeCardInfoBean.FragmentHomeCardInfoItemBean itemBean) {
            if (itemBean == null) {
                viewHolder.secondRowLayout.setVisibility(View.INVISIBLE);
                viewHolder.secondImageRow.setVisibility(View.INVISIBLE);
                return;
            }

            viewHolder.secondRowLayout.setVisibility(View.VISIBLE);
            viewHolder.secondTitle.setVisibility(View.VISIBLE);
            viewHolder.secondTitle.setText(itemBean.itemName);
            if (itemBean.itemData == null || itemBean.itemData.size() <= 0)
                return;
            viewHolder.secondImageRow.setVisibility(View.VISIBLE);
            for (int j = 0; j < itemBean.itemData.size(); j++) {
                FragmentHomeCardInfoBean.FragmentHomeCardInfoItemBean item = itemBean.itemData.get(j);
                if (j == 0) {
                    viewHolder.secondImage1.setVisibility(View.VISIBLE);
                    GlideUtils.INSTANCE.loadImage(getContext(), item.picURL, viewHolder.secondImage1, R.drawable.r9, 360);
                    viewHolder.secondImage1.setOnClickListener(new SafeClickListener() {
                        @Override
                        protected void onSafeClick(View v) {
                            new CardActionHandler().handleAction(getContext(), item);
                        }
                    });
                } else if (j == 1) {
                    viewHolder.secondImage2.setVisibility(View.VISIBLE);
                    GlideUtils.INSTANCE.loadImage(getContext(), item.picURL, viewHolder.secondImage2, R.drawable.r9, 360);
                    viewHolder.secondImage2.setOnClickListener(new SafeClickListener() {
                        @Override
                        protected void onSafeClick(View v) {
                            new CardActionHandler().handleAction(getContext(), item);
                        }
                    });
                } else if (j == 2) {
                    viewHolder.secondImage3.setVisibility(View.VISIBLE);
                    GlideUtils.INSTANCE.loadImage(getContext(), item.picURL, viewHolder.secondImage3, R.drawable.r9, 360);
                    viewHolder.secondImage3.setOnClickListener(new SafeClickListener() {
                        @Override
                        protected void onSafeClick(View v) {
                            new CardActionHandler().handleAction(getContext(), item);
                        }
                    });
                } else if (j == 3) {
                    viewHolder.secondImage4.setVisibility(View.VISIBLE);
                    GlideUtils.INSTANCE.loadImage(getContext(), item.picURL, viewHolder.secondImage4, R.drawable.r9, 360);
                    viewHolder.secondImage4.setOnClickListener(new SafeClickListener() {
                        @Override
                        protected void onSafeClick(View v) {
                            new CardActionHandler().handleAction(getContext(), item);
                        }
                    });
                }
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The view is inflated against parent with attachToRoot false, so the RecyclerView
            // gets proper layout params and attaches the view itself.
            View view = LayoutInflater.from(context).inflate(R.layout.G3, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
            // A holder may have shown another cell before, so every row, title and image is first
            // reset to INVISIBLE, and the bind methods then switch on only what this cell's data
            // needs. Without this reset, a recycled holder would keep images from its last cell.
            FragmentHomeCardInfoBean.FragmentHomeCardInfoItemBean itemBean = items.get(position);

            viewHolder.firstRowLayout.setVisibility(View.INVISIBLE);
            viewHolder.firstImageRow.setVisibility(View.INVISIBLE);
            viewHolder.firstTitle.setVisibility(View.INVISIBLE);
            viewHolder.firstImage1.setVisibility(View.INVISIBLE);
            viewHolder.firstImage2.setVisibility(View.INVISIBLE);
            viewHolder.firstImage3.setVisibility(View.INVISIBLE);
            viewHolder.firstImage4.setVisibility(View.INVISIBLE);

            viewHolder.secondRowLayout.setVisibility(View.INVISIBLE);
            viewHolder.secondImageRow.setVisibility(View.INVISIBLE);
            viewHolder.secondTitle.setVisibility(View.INVISIBLE);
            viewHolder.secondImage1.setVisibility(View.INVISIBLE);
            viewHolder.secondImage2.setVisibility(View.INVISIBLE);
            viewHolder.secondImage3.setVisibility(View.INVISIBLE);
            viewHolder.secondImage4.setVisibility(View.INVISIBLE);

            // A null cell, or a cell with no row list, stays fully hidden. INVISIBLE rather than
            // GONE keeps the cell's size, so the spacing of the list holds.
            if (itemBean == null || itemBean.itemData == null)
                return;
            // Only one or two rows are drawn. With one row, the second slot is passed null and
            // stays hidden; with two rows, index 0 goes to the upper row and index 1 to the lower.
            // Any other count, including zero or three, leaves the cell blank.
            if (itemBean.itemData.size() == 1) {
                bindFirstRow(viewHolder, itemBean.itemData.get(0));
                bindSecondRow(viewHolder, null);
            } else if (itemBean.itemData.size() == 2) {
                FragmentHomeCardInfoBean.FragmentHomeCardInfoItemBean itemBean1 = itemBean.itemData.get(0);
                FragmentHomeCardInfoBean.FragmentHomeCardInfoItemBean itemBean2 = itemBean.itemData.get(1);
                bindFirstRow(viewHolder, itemBean1);
                bindSecondRow(viewHolder, itemBean2);
            }
        }

        @Override
        public int getItemCount() {
            // The count includes null cells, which onBindViewHolder shows as blank cells.
            return items.size();
        }

        /**
         * Holds the two mirrored rows of a cell, each made of a container layout, a title and an
         * image strip with four slots; all are looked up once per holder.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            LinearLayout firstRowLayout;
            LinearLayout secondRowLayout;
            TextView firstTitle;
            TextView secondTitle;
            LinearLayout firstImageRow;
            LinearLayout secondImageRow;
            ImageView firstImage1;
            ImageView firstImage2;
            ImageView firstImage3;
            ImageView firstImage4;
            ImageView secondImage1;
            ImageView secondImage2;
            ImageView secondImage3;
            ImageView secondImage4;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                firstRowLayout = itemView.findViewById(R.id.Mj);
                firstImageRow = itemView.findViewById(R.id.Jj);
                firstTitle = itemView.findViewById(R.id.AB);
                firstImage1 = itemView.findViewById(R.id.La);
                firstImage2 = itemView.findViewById(R.id.Ma);
                firstImage3 = itemView.findViewById(R.id.Na);
                firstImage4 = itemView.findViewById(R.id.Oa);

                secondRowLayout = itemView.findViewById(R.id.Nj);
                secondImageRow = itemView.findViewById(R.id.Kj);
                secondTitle = itemView.findViewById(R.id.BB);
                secondImage1 = itemView.findViewById(R.id.Pa);
                secondImage2 = itemView.findViewById(R.id.Qa);
                secondImage3 = itemView.findViewById(R.id.Ra);
                secondImage4 = itemView.findViewById(R.id.Sa);
            }
        }
    }
}
