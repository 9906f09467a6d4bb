/*
 * Bottom popup that lists scene cards in a two-column grid and reports the one the user picks. The
 * list is given at construction and submitted to the adapter in onCreate. Tapping a card marks it
 * as the adapter's selected index, hands that card's contents list to the optional callback, and
 * then closes the popup 200 ms later through a DismissTask posted on the main looper. The close
 * icon dismisses at once.
 */
package com.cyrezo.ai.xinjian.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.adapter.cpchatdetail.CPChatDetailSceneSelectAdapter;
import com.cyrezo.ai.xinjian.entity.cpchatdetail.CPChatDetailSceneCardResponse;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class CPChatSceneSelectPopup extends BottomPopupView {

    // Scene card data
    private List<CPChatDetailSceneCardResponse.SceneCardItem> sceneList;

    // Views
    private ImageView closeIcon;
    private RecyclerView recyclerView;

    // Callback
    private SceneSelectCallback sceneCallback;

    /**
     * The list is kept by reference, and clicked positions later index into it to find the chosen
     * card.
     */
    public CPChatSceneSelectPopup(@NonNull Context context, List<CPChatDetailSceneCardResponse.SceneCardItem> list) {
        super(context);
        sceneList = list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        closeIcon = findViewById(R.id.S9);
        closeIcon.setOnClickListener(this::onCloseClick);
        // Initialize RecyclerView
        recyclerView = findViewById(R.id.Xo);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);

        CPChatDetailSceneSelectAdapter adapter = new CPChatDetailSceneSelectAdapter();
        recyclerView.setAdapter(adapter);
        adapter.submitList(sceneList);

        // Set item click listener
        adapter.setOnItemClickListener((adapterInternal, view, position) -> onSceneItemClick(adapter, adapterInternal, view, position));
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.O6;
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    // Separate methods for each click with tracking annotations

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onSceneItemClick(CPChatDetailSceneSelectAdapter adapter, BaseQuickAdapter<?, ?> adapterInternal, View view, int position) {
        // The selection is written straight into the adapter field, and every item is redrawn so
        // the new selectedIndex takes effect.
        adapter.selectedIndex = position;
        adapter.notifyDataSetChanged();

        // Call callback
        if (sceneCallback != null) {
            // The callback receives the chosen card's contents list; the delayed dismissal that
            // follows runs whether or not a callback is set.
            sceneCallback.onSceneSelected(sceneList.get(position).contents);
        }

        // Delay dismiss
        new Handler(Looper.getMainLooper()).postDelayed(new DismissTask(this), 200L);
    }

    /**
     * Set scene select callback
     */
    public void setCallback(SceneSelectCallback callback) {
        sceneCallback = callback;
    }

    /**
     * Callback interface
     */
    public interface SceneSelectCallback {
        void onSceneSelected(List<CPChatDetailSceneCardResponse.SceneCardItemContent> list);
    }
}
