/*
 * Bottom popup that lets the user pick one of two payment channels, "wechat_pay" or "ali_pay", for
 * one recharge option, and then reports the option and the channel to a ChannelListener. setData
 * stores the channel list and the option and calls refresh. onCreate calls refresh again after
 * finding the views, so the rows are set up whether setData runs before or after the views exist.
 * The two row click handlers toggle selectedChannel through setPayChannel, which keeps both check
 * icons and the confirm button's alpha in step with it.
 */
package com.cyrezo.ai.xinjian.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.entity.pay.PayRechargeChannelBean;
import com.cyrezo.ai.xinjian.entity.pay.PayRechargeTypeBean;
import com.cyrezo.ai.xinjian.utils.SafeClickListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class PayRechargeChannelPopup extends BottomPopupView {
    private TextView amountText;
    private TextView confirmButton;
    private LinearLayout wechatLayout;
    private LinearLayout aliLayout;
    private ImageView wechatCheck;
    private ImageView aliCheck;
    /**
     * Holds the value of every channel bean seen by refresh; whether each row is visible depends
     * on membership in this set.
     */
    private Set<String> channelValues = new HashSet<>();
    /**
     * Null until a row is tapped, "" after the chosen row is tapped again, and otherwise
     * "wechat_pay" or "ali_pay".
     */
    private String selectedChannel;
    private ChannelListener channelListener;
    private ArrayList<PayRechargeChannelBean> channelBeans;
    private PayRechargeTypeBean typeBean;
    IWXAPI wxApi;

    @Override
    protected int getImplLayoutId() {
        return R.layout.R6;
    }

    public PayRechargeChannelPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        amountText = findViewById(R.id.zz);
        confirmButton = findViewById(R.id.wB);
        wechatLayout = findViewById(R.id.uj);
        wechatCheck = findViewById(R.id.Ud);
        aliLayout = findViewById(R.id.sj);
        aliCheck = findViewById(R.id.Td);
        // Created before refresh runs below, because refresh asks this object whether the WeChat
        // app is installed.
        wxApi = WXAPIFactory.createWXAPI(getContext(), null);
        wechatLayout.setOnClickListener(this::onWechatClick);
        aliLayout.setOnClickListener(this::onAliClick);
        confirmButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View safeView) {
                if (channelListener != null) {
                    // The confirm button is only dimmed, never disabled, so this can run while
                    // selectedChannel is still null or "".
                    channelListener.onChannelSelected(typeBean, selectedChannel);
                }
            }
        });
        refresh();
    }

    private void refresh() {
        // The views are null before onCreate; these checks let an early setData store its data and
        // leave the view work to the refresh call in onCreate.
        if (channelBeans != null && wechatLayout != null && aliLayout != null) {
            for (PayRechargeChannelBean payRechargeChannelBean : channelBeans) {
                channelValues.add(payRechargeChannelBean.value);
            }
            // The WeChat row needs both the "wechat_pay" value and an installed WeChat app. For
            // example, a list holding only "ali_pay" hides wechatLayout and shows aliLayout.
            if (channelValues.contains("wechat_pay") && wxApi.isWXAppInstalled()) {
                wechatLayout.setVisibility(View.VISIBLE);
            } else {
                wechatLayout.setVisibility(View.GONE);
            }
            if (channelValues.contains("ali_pay")) {
                aliLayout.setVisibility(View.VISIBLE);
            } else {
                aliLayout.setVisibility(View.GONE);
            }
        }
        if (typeBean != null && amountText != null) {
            amountText.setText(typeBean.rmb);
        }
    }

    @SensorsDataInstrumented
    private void onWechatClick(View v) {
        // Tapping the chosen row clears the choice to "", and tapping the other row switches to
        // it: with "wechat_pay" chosen, a WeChat tap gives "" and an ali tap gives "ali_pay".
        if ("wechat_pay".equals(selectedChannel)) {
            setPayChannel("");
        } else {
            setPayChannel("wechat_pay");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onAliClick(View v) {
        if ("ali_pay".equals(selectedChannel)) {
            setPayChannel("");
        } else {
            setPayChannel("ali_pay");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void setPayChannel(String channel) {
        //设置选中状态，更新UI，其他方式先置空
        selectedChannel = channel;
        // For "" neither branch matches, so the empty-selection branch below resets both icons
        // instead.
        if ("wechat_pay".equals(channel)) {
            wechatCheck.setImageResource(R.drawable.pb);
            aliCheck.setImageResource(R.drawable.qb);
        } else if ("ali_pay".equals(channel)) {
            wechatCheck.setImageResource(R.drawable.qb);
            aliCheck.setImageResource(R.drawable.pb);
        }
        // Alpha 1 marks a chosen channel and 0.5 marks no choice.
        if (!TextUtils.isEmpty(selectedChannel)) {
            confirmButton.setAlpha(1f);
        } else {
            confirmButton.setAlpha(0.5f);
            wechatCheck.setImageResource(R.drawable.qb);
            aliCheck.setImageResource(R.drawable.qb);
        }
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    /**
     * Replaces the list and the option but keeps the current selectedChannel.
     */
    public void setData(ArrayList<PayRechargeChannelBean> channelBeans, PayRechargeTypeBean typeBean) {
        this.channelBeans = channelBeans;
        this.typeBean = typeBean;
        refresh();
    }

    @Override
    protected void beforeDismiss() {
        super.beforeDismiss();
    }

    public void setListener(ChannelListener channelListener) {
        this.channelListener = channelListener;
    }

    /**
     * Receives the typeBean last passed to setData and whatever selectedChannel holds when confirm
     * is tapped.
     */
    public interface ChannelListener {
        void onChannelSelected(PayRechargeTypeBean payRechargeTypeBean, String channel);
    }
}
