/*
 * Bottom sheet that lists agents to pick from and plays a GIF while it waits for data. The host
 * must call setActivity before the popup is created, because onCreate reads the display size from
 * that activity and showAgents later hands it to the adapter. After showing, the host calls
 * showAgents with a list or showEmpty, and both hide the loading views. Choices, including the
 * create-agent link, go to onAgentChosen, and beforeDismiss forwards dismissals to onDismissed.
 */
package com.cyrezo.ai.xinjian.dialog;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.lxj.xpopup.core.BottomPopupView;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.adapter.chatroom.CosplayChooseAdapter;
import com.cyrezo.ai.xinjian.entity.chatroom.CosplayAgentVo;
import com.cyrezo.ai.xinjian.ui.activity.chatroom.ChatroomChatDetailActivity;
import com.cyrezo.ai.xinjian.utils.SafeClickListener;

import java.util.ArrayList;
import java.util.List;

public class CosplayChoosePopup extends BottomPopupView {
    private OnReplyCosplayListener listener;
    public RecyclerView recyclerView;
    private CosplayChooseAdapter adapter;
    private ConstraintLayout container;
    private Button closeButton;
    private TextView createAgentText;
    private ChatroomChatDetailActivity activity;
    private TextView titleText;
    private ImageView gifView;
    private LinearLayout messageLayout;

    private TextView messageText;

    public CosplayChoosePopup(@NonNull Context context) {
        super(context);

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        container = findViewById(R.id.A4);
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The sheet height is 60% of the display height, truncated to int. For a 2400 px tall
        // display this gives 1440 px.
        int height = (int) (dm.heightPixels * 0.6);
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        layoutParams.height = height;
        container.setLayoutParams(layoutParams);
        messageLayout=findViewById(R.id.qh);
        titleText = findViewById(R.id.sB);
        gifView = findViewById(R.id.W9);
        messageText = findViewById(R.id.zy);
        recyclerView = findViewById(R.id.qo);
        closeButton = findViewById(R.id.z2);
        createAgentText = findViewById(R.id.B2);
        adapter = new CosplayChooseAdapter();
        recyclerView.setAdapter(adapter);
        // Bound only after the views are looked up, because bindClicks uses the button and text
        // view without null checks.
        bindClicks();

    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    @Override
    protected void onShow() {
        super.onShow();
        // The GIF is reloaded on every show. It skips the memory cache and keeps only the source
        // data in the disk cache.
        final RequestOptions options = new RequestOptions()
                .fitCenter()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        Glide.with(getContext())
                .asGif()
                .load(R.drawable.K8)
                .apply(options)
                .listener(new RequestListener<GifDrawable>() {
                    // Returning false from both callbacks lets Glide handle the result itself, so
                    // on success the drawable goes into gifView.
                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        return false;
                    }
                }).into(gifView);
    }

    public void setActivity(ChatroomChatDetailActivity activity) {
        this.activity = activity;
    }


    public void bindClicks() {
        closeButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                try {
                    CosplayChoosePopup.this.dismiss();
                } catch (Exception e) {

                }
            }
        });
        createAgentText.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if (listener != null) {
                    // The fixed id "CreateAgent" with an empty name and avatar is passed in place
                    // of a real agent. The popup stays open.
                    listener.onAgentChosen("CreateAgent","","");
                }
            }
        });
    }

    public void showAgents(List<CosplayAgentVo> data, String msgId,int fromCurPos,int fromTopOffset) {
        // The GIF, message text and empty-state layout are hidden first, so a non-empty list is
        // left as the only content.
        if (gifView!=null){
            gifView.setVisibility(View.GONE);
        }
        if (messageText!=null){
            messageText.setVisibility(View.GONE);
        }
        if (messageLayout!=null){
            messageLayout.setVisibility(View.GONE);
        }
        if (recyclerView != null) {
            // With null or empty data, the list keeps its earlier visibility and contents.
            if (data != null && data.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                // A new layout manager is set on each call, so the cast below always gets a
                // LinearLayoutManager.
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                adapter.setActivity(activity);
                adapter.submitList(data);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // A position of -1 or an offset of -999 means no saved position. Otherwise item
                // fromCurPos is placed fromTopOffset pixels from the top. For example, (5, -40)
                // leaves item 5 partly above the edge.
                if (!(fromCurPos==-1||fromTopOffset==-999)){
                    linearLayoutManager.scrollToPositionWithOffset(fromCurPos,fromTopOffset);
                }
                // The lambda's own adapter parameter shadows the field, so the item is read
                // through this.adapter. The popup stays open after a pick.
                adapter.setOnItemClickListener((adapter, view, position) -> {
                    CosplayAgentVo item = this.adapter.getItem(position);
                    if (listener != null) {
                        listener.onAgentChosen(item.getId(),item.getName(),item.getAvatar());
                    }
                });
            }
        }
    }

    public void showEmpty(ArrayList data, String msgId) {
        if (gifView!=null){
            gifView.setVisibility(View.GONE);
        }
        if (messageText!=null){
            messageText.setVisibility(View.GONE);
        }
        if (messageLayout!=null){
            messageLayout.setVisibility(View.VISIBLE);
        }

    }


    @Override
    protected void beforeDismiss() {
        super.beforeDismiss();
        if (listener != null) {
            listener.onDismissed();
        }
    }

    public void setOnReplyCosplayListener(OnReplyCosplayListener listener) {
        this.listener = listener;
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.N6;
    }
    public interface OnReplyCosplayListener {
        //选择一个代理
        void onAgentChosen(String id,String name,String avatar);

        void onDismissed();
    }
}
