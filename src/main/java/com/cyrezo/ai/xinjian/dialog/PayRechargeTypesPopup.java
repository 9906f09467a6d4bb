/*
 * Bottom popup that shows recharge options in a three-column grid and reports the one the user
 * picks. setData stores the option list and the coin text and calls refresh. onCreate also calls
 * refresh once the views and adapter exist, so either call order fills the grid. Item taps toggle
 * the adapter's selectedPosition, and confirm hands the bean at that position to the TypeListener.
 * The popup also opens a tips bubble above the tips icon and an agreement page from the underlined
 * protocol text, and it clears the selection when dismissed.
 */
package com.cyrezo.ai.xinjian.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.adapter.PayRechargePopAdapter;
import com.cyrezo.ai.xinjian.entity.pay.PayRechargeTypeBean;
import com.cyrezo.ai.xinjian.ui.activity.WebViewActivity;
import com.cyrezo.ai.xinjian.utils.PaperPlaneUrls;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.cyrezo.ai.xinjian.utils.SafeClickListener;
import com.cyrezo.ai.xinjian.widget.GrideItemDecorateion;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import com.lxj.xpopup.enums.PopupPosition;

public class PayRechargeTypesPopup extends BottomPopupView {
    private TextView titleText;
    private TextView priceText;
    private TextView protocolText;
    private TextView confirmButton;
    private RecyclerView recyclerView;
    private PayRechargePopAdapter adapter;
    private ArrayList<PayRechargeTypeBean> typeBeans;
    private String coinAmount;
    private LinearLayout headerLayout;
    private LinearLayout tipsLayout;
    private ImageView tipsIcon;
    private PayTipsPopWindow tipsPopup;
    private TypeListener typeListener;

    @Override
    protected int getImplLayoutId() {
        return R.layout.S6;
    }

    public PayRechargeTypesPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        headerLayout = findViewById(R.id.tj);
        tipsLayout = findViewById(R.id.Gj);
        tipsIcon = findViewById(R.id.Re);
        tipsLayout.setOnClickListener(this::onTipsClick);
        titleText = findViewById(R.id.sy);
        priceText = findViewById(R.id.sB);
        protocolText = findViewById(R.id.NB);
        setupProtocolLink();
        confirmButton = findViewById(R.id.wB);
        recyclerView = findViewById(R.id.fm);
        confirmButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View safeView) {
                // selectedPosition indexes the same typeBeans list that refresh submitted, so
                // position 2 gives the third bean; at -1 nothing is chosen and the click does
                // nothing.
                if (adapter != null && adapter.selectedPosition >= 0 && typeListener != null) {
                    typeListener.onTypeSelected(typeBeans.get(adapter.selectedPosition));
                }
            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3); // 每行3个 Item
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PayRechargePopAdapter();
        recyclerView.setAdapter(adapter);
        // The decoration gets the same span count, 3, as the layout manager, plus two 8dp gaps
        // converted to pixels.
        recyclerView.addItemDecoration(new GrideItemDecorateion(3, ResourceUtils.dp2px(getContext(), 8f), ResourceUtils.dp2px(getContext(), 8f)));
        // Covers the case where setData ran before onCreate, when adapter and confirmButton were
        // still null.
        refresh();
    }

    private void refresh() {
        if (typeBeans != null && adapter != null && confirmButton != null) {
            adapter.selectedPosition = -1;//先取消选中，防止重复选中
            adapter.submitList(typeBeans);
            confirmButton.setAlpha(0.5f);
            adapter.setOnItemClickListener(this::onItemClick);
        }
        // A null or empty coin text leaves the title as it was.
        if (!TextUtils.isEmpty(coinAmount) && titleText != null) {
            titleText.setText(coinAmount);
        }
    }

    private void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int pos) {
        // Tapping the chosen item again clears it, and any other item becomes the choice. With
        // item 1 chosen, tapping 1 gives -1 and alpha 0.5, while tapping 0 gives 0 and alpha 1.
        if (pos == adapter.selectedPosition) {
            adapter.selectedPosition = -1;
            confirmButton.setAlpha(0.5f);
        } else {
            adapter.selectedPosition = pos;
            confirmButton.setAlpha(1f);
        }
        // A full refresh rebinds every item, so both the old and the new choice are redrawn.
        adapter.notifyDataSetChanged();
    }

    @SensorsDataInstrumented
    private void onTipsClick(View v) {
        // A new bubble is built for each tap and, with isDestroyOnDismiss(true), is destroyed when
        // it closes. It is placed above tipsIcon, centred horizontally, without a dimmed
        // background.
        tipsPopup = new PayTipsPopWindow(getContext());
        new XPopup.Builder(getContext())
                .isDestroyOnDismiss(true)
                .atView(tipsIcon)
                .popupPosition(PopupPosition.Top)
                .isCenterHorizontal(true)
                .hasShadowBg(Boolean.FALSE)
                .asCustom(tipsPopup)
                .show();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void setupProtocolLink() {
        // OR-ing in the underline flag keeps the text view's other paint flags.
        protocolText.setPaintFlags(protocolText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        protocolText.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // 打开协议链接
                WebViewActivity.start(getContext(), PaperPlaneUrls.INSTANCE.getRechargeAgreementUrl(), "");
            }
        });
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        if (adapter != null) {
            // The next show therefore starts with nothing chosen and confirm dimmed, even without
            // a new setData.
            adapter.selectedPosition = -1;
            adapter.notifyDataSetChanged();
        }
        if (confirmButton != null) {
            confirmButton.setAlpha(0.5f);
        }
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    /**
     * jinbi is kept in coinAmount and shown as the title text.
     */
    public void setData(ArrayList<PayRechargeTypeBean> typeBeans, String jinbi) {
        this.typeBeans = typeBeans;
        this.coinAmount = jinbi;
        refresh();
    }

    @Override
    protected void beforeDismiss() {
        super.beforeDismiss();
    }

    public void setListener(TypeListener typeListener) {
        this.typeListener = typeListener;
    }

    /**
     * Called only when an item is chosen, with the bean at that position.
     */
    public interface TypeListener {
        void onTypeSelected(PayRechargeTypeBean typeBean);
    }
}
