/*
 * Runs the coin account screen: the coin balance, a list of coin activities, a coin card pack with
 * a sign-in button, a rewarded video ad that grants coins, and a two-step recharge flow. Click
 * handlers and lifecycle methods call the presenter, and results come back through the PayView and
 * ChatChanceView callbacks, which update views and open XPopup dialogs. Recharge goes from the
 * amount popup to the channel popup to payOrder, then to the Alipay or WeChat helper; Alipay
 * answers through payHandler, and PayResultEvent from the EventBus is handled in onMessageEvent.
 * The order ids businessNo and paymentId and the paying flag are shared by all these steps. The ad
 * is loaded from bindViews, shown once, and loaded again when it is closed.
 */
package com.cyrezo.ai.xinjian.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.contract.ChatChanceContract;
import app.contract.PayContract;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.api.ApiManager;
import com.cyrezo.ai.xinjian.api.ApiService;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.base.BaseActivity;
import com.cyrezo.ai.xinjian.dialog.PayRechargeChannelPopup;
import com.cyrezo.ai.xinjian.dialog.PayRechargeTypesPopup;
import com.cyrezo.ai.xinjian.entity.ActivityInfosBean;
import com.cyrezo.ai.xinjian.entity.FriendCirclePostcardBean;
import com.cyrezo.ai.xinjian.entity.FunctionSwitchBean;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChangeChatChanceResponse;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatChanceResponse;
import com.cyrezo.ai.xinjian.entity.pay.AliPayResult;
import com.cyrezo.ai.xinjian.entity.pay.PayOrderBean;
import com.cyrezo.ai.xinjian.entity.pay.PayOrderStatusBean;
import com.cyrezo.ai.xinjian.entity.pay.PayRechargeChannelBean;
import com.cyrezo.ai.xinjian.entity.pay.PayRechargeTypeBean;
import com.cyrezo.ai.xinjian.pay.AlipayHelper;
import com.cyrezo.ai.xinjian.pay.WeChatPayHelper;
import com.cyrezo.ai.xinjian.presenter.PayPresenter;
import com.cyrezo.ai.xinjian.statistics.EventTracker;
import com.cyrezo.ai.xinjian.utils.GlideUtils;
import com.cyrezo.ai.xinjian.utils.LoginGuard;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.cyrezo.ai.xinjian.utils.SafeClickListener;
import com.cyrezo.ai.xinjian.utils.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import event.CoinCountEvent;
import event.DelayEvent;
import events.MessageEvent;
import event.PayResultEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import data.DataManager;

// 金币充值页面
public class PayCentActicity  extends BaseActivity implements PayContract.PayView , ChatChanceContract.ChatChanceView{

    // 获取激励视频
    private TTAdNative adNative;
    // 激励视频广告
    private TTRewardVideoAd rewardVideoAd;
    // 激励视频广告是否加载完成
    private boolean adReady = false;

    // 返回
    private ImageView backBtn;
    // 金币
    private TextView goldNumberTv;
    // 观看激励视频广告
    private TextView getChatChanceTv;
    // 查看金币明细
    private TextView goldDetailTv;
    // 立即充值
    private TextView goPayTv;
    // 金币卡包布局、活动列表容器
    private LinearLayout postcardLL, pCLinearLayout;
    // 金币卡包剩余金币数
    private TextView postcardGoldTv;
    // 金币卡包签到
    private TextView goPostcardSignTv;

    /**
     * Set in createPresenter and used by init, onResume and every click handler, so it must exist
     * before any of them runs.
     */
    private PayPresenter payPresenter;                     //  Presenter

    /**
     * Built over the Retrofit ApiService and handed to the presenter; this class does not use it
     * after that.
     */
    private DataManager payRepository;

    // 充值金额列表弹窗
    private PayRechargeTypesPopup rechargeTypesPopup;
    // 充值支付渠道列表弹窗
    private PayRechargeChannelPopup rechargeChannelPopup;

    // 充值支付渠道列表
    private ArrayList<PayRechargeChannelBean> rechargeChannels;

    // 所选充值金额选项bean
    private PayRechargeTypeBean selectedRechargeType;

    // 生成订单信息后返回的订单id
    private String businessNo;
    // 生成订单信息后返回的商户订单号
    private String paymentId;

    /**
     * Set true in onChannelSelected just before payOrder and blocks a second order while set. It
     * is cleared when payOrder fails, when the order has no pay body, in payHandler, in
     * onMessageEvent and in onResume.
     */
    private boolean paying = false;     // 订单支付中

    /**
     * 支付宝支付的回调
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler(){
        // AlipayHelper.pay receives this handler in showPayOrder, so the Alipay result arrives
        // here on the main thread.
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1 is handled; its obj is cast unchecked to Map<String, String> and
            // wrapped in AliPayResult.
            if(msg.what == 1){
                // Cleared before any branch, so every outcome, failure included, lets the user
                // start a new order.
                paying = false;
                AliPayResult result = new AliPayResult((Map<String, String>) msg.obj);
                result.getResult();
                String resultStatus = result.getResultStatus();
                // TextUtils.equals accepts null, so a null status matches no code and falls
                // through to the final else.
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 支付成功:9000
                    // 支付成功，查询订单状态
                    queryPayResult();
                    // 数据埋点
                    if(selectedRechargeType != null){
                        HashMap<String, String> map = new HashMap<>();
                        // Empty strings stand in for empty fields, so the map never holds null for
                        // coin or price.
                        map.put("coin", !TextUtils.isEmpty(selectedRechargeType.gold) ? selectedRechargeType.gold : "");
                        map.put("price", !TextUtils.isEmpty(selectedRechargeType.rmb) ? selectedRechargeType.rmb : "");
                        // map.toString() is taken after both puts, so with gold "100" and rmb "6"
                        // it contains both coin and price, in HashMap order.
                        EventTracker.fillParams(map, "1", "Coin_Pay_Success", "Status", "", "", "", "", "User", EventTracker.getUserId(), "", "", "", map.toString());
                        EventTracker.trackEvent("Coin_Pay_Success", map);
                    }
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    // Status 8000 queries the result like 9000 but sends no tracking event.
                    queryPayResult();
                } else if (TextUtils.equals(resultStatus, "4000")) {
                    // 4000:订单支付失败
                    ToastUtils.showToast("支付失败");
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    // 6001:用户中途取消
                    ToastUtils.showToast("支付取消");
                    // Cancellation goes through queryOrderStatus, which needs both paymentId and
                    // businessNo, not queryPayResult, which needs only businessNo.
                    queryOrderStatus();
                } else if (TextUtils.equals(resultStatus, "6004")) {
                    queryPayResult();
                } else {
                    // Every other status, including a null one, also queries the result.
                    queryPayResult();
                }
            }
        }
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Created before super.onCreate, so it is already set if the base class's onCreate leads
        // into init and loadRewardAd.
        adNative = TTAdSdk.getAdManager().createAdNative(this);
        super.onCreate(savedInstanceState);

        // Dark status bar icons, with the navigation bar color read from resources.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarColorInt(this.getResources().getColor(R.color.h3))
                .init();
    }

    /**
     * 初始化view控件binding
     */
    private void bindViews() {
        pCLinearLayout = findViewById(R.id.Ci);
        postcardLL = findViewById(R.id.xj);
        backBtn =  findViewById(R.id.ib);
        goldNumberTv = findViewById(R.id.bz);
        goldDetailTv = findViewById(R.id.qy);
        getChatChanceTv = findViewById(R.id.Cy);
        goPayTv = findViewById(R.id.ry);
        postcardGoldTv = findViewById(R.id.hx);
        goPostcardSignTv = findViewById(R.id.QA);
        // Forced visible here, whatever the layout sets.
        goPayTv.setVisibility(View.VISIBLE);

        // 加载激励视频
        loadRewardAd();
    }

    /**
     * 初始化控件绑定监听类
     */
    private void bindClickListeners() {
        // 返回上一级
        backBtn.setOnClickListener(this::onBackClicked);
        // 关闭
        findViewById(R.id.sB).setOnClickListener(this::onCloseClicked);
        // 观看激励视频广告
        getChatChanceTv.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Either shows a loaded ad or toasts and starts a new load; the tracking below
                // runs in both cases.
                showRewardAd();

                // 数据埋点
                try {
                    // The tracking is wrapped in try so that an exception from EventTracker is
                    // printed and does not end the click handler.
                    JSONObject jsonObject = new JSONObject();
                    EventTracker.fillProperties(jsonObject, "1", "MyAccount_WatchAd_Click", "Click", "",
                            "", "", "", "User", EventTracker.getUserId(), "", "", "", "");
                    EventTracker.trackEventJson("MyAccount_WatchAd_Click", jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // 查看金币明细
        goldDetailTv.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                Intent intent = new Intent(PayCentActicity.this, BillDetailActicity.class);
                // Launched through LoginGuard rather than startActivity; context comes from
                // BaseActivity.
                LoginGuard.startActivityWithLoginCheck(context, intent, null, true);

                // 数据埋点
                try {
                    JSONObject jsonObject = new JSONObject();
                    EventTracker.fillProperties(jsonObject, "1", "Myaccount_Bill_Click", "Click", "",
                            "", "", "", "User", EventTracker.getUserId(), "", "", "", "");
                    EventTracker.trackEventJson("Myaccount_Bill_Click", jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // 立即充值
        goPayTv.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Both lists are requested together. Only showRechargeTypes hides the loading
                // indicator and opens the popup; a channel list that comes later reaches the
                // channel popup in showRechargeChannels.
                showLoading();
                // 请求充值渠道列表
                payPresenter.loadRechargeChannels();
                // 请求充值金额的列表
                payPresenter.loadRechargeTypes();

                // 数据埋点
                try {
                    // Tracking runs right after both requests are sent, before either response has
                    // come back.
                    JSONObject jsonObject = new JSONObject();
                    EventTracker.fillProperties(jsonObject, "1", "MyAccount_Recharge_Click", "Click", "",
                            "", "", "", "User", EventTracker.getUserId(), "", "", "", "");
                    EventTracker.trackEventJson("MyAccount_Recharge_Click", jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // 金币卡包签到
        goPostcardSignTv.setOnClickListener(new SafeClickListener( 2000L) {
            // This listener is built with 2000L, while the others use SafeClickListener's default.
            @Override
            protected void onSafeClick(View v) {
                // The only call in this class that passes true; init passes false to fetch the
                // card pack without signing in.
                payPresenter.toggleAutoRecharge(true);
            }
        });
    }


    /**
     * 初始化
     */
    @Override
    public void init() {
        // bindViews must run first, since bindClickListeners attaches listeners to the fields it
        // sets; the other order would throw NullPointerException.
        bindViews();
        bindClickListeners();
        payPresenter.loadPayRecords(1, 100);
        FunctionSwitchBean.Config config = App.switchConfig;
        // A null config counts as enabled: the card pack is fetched when there is no config or
        // friendCircleCard == 1, and with friendCircleCard 0 it is not requested.
        if (config == null || config.friendCircleCard == 1) {
            // 获取金币卡包详情
            payPresenter.toggleAutoRecharge(false);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // 数据埋点
        trackPageShow();

        // Activities are requested on every resume, and again after a successful order status in
        // showOrderStatus.
        payPresenter.loadActivities();

        // Returning to the screen, for example from an external payment app, always clears the
        // in-progress flag so a new order can start.
        paying = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.O0;
    }

    @Override
    public void createPresenter() {
        // The presenter gets a DataManager over the Retrofit ApiService and then has this activity
        // attached as its view.
        payRepository = new DataManager(ApiManager.getInstance().getRetrofit().create(ApiService.class));
        payPresenter = new PayPresenter(payRepository);
        payPresenter.attachView(this);
    }

    /**
     * 获取剩余聊天次数和金币信息
     */
    @Override
    public void showChatChance(ChatChanceResponse data, boolean isSuccess, String msg) {
        // A failed response is dropped without a message, and the balance shown does not change.
        if (!isSuccess) {
            return;
        }

        if (goldNumberTv != null) {
            // Null data is shown as a balance of 0.
            long totalCount = data == null ? 0 : data.totalCount; // 剩余次数
            // "#,###" groups thousands, so 1234567 becomes "1,234,567" in an English locale; the
            // separator follows the default locale.
            String strCount = new DecimalFormat("#,###").format(totalCount);
            goldNumberTv.setText(strCount);
        }
    }

    /**
     * 获取观看广告后的剩余聊天次数和金币信息
     */
    @Override
    public void showChangeChance(Integer freeCount, ChangeChatChanceResponse data, boolean isSuccess, String msg) {
        // Only a successful response with data updates the balance; otherwise nothing changes and
        // no event is posted.
        if (isSuccess && data != null) {
            if (goldNumberTv != null) {
                long totalCount = data.totalCount; // 剩余次数
                String strCount = new DecimalFormat("#,###").format(totalCount);
                goldNumberTv.setText(strCount);
            }
            // The event carries the raw count, e.g. "1234", while the label shows the grouped
            // "1,234".
            EventBus.getDefault().post(new CoinCountEvent(String.valueOf(data.totalCount)));
        }
    }

    /**
     * 查看所有金币的活动信息
     */
    @Override
    public void showActivityInfo(ActivityInfosBean data, boolean isSuccess, String msg) {
        // Failure and null data both return silently and leave the activity container unchanged.
        if (!isSuccess) {
            return;
        }
        if (data == null) {
            return;
        }
        ArrayList<ActivityInfosBean.ActivityInfo> activityInfoList = data.list;
        // A null or empty list adds nothing and leaves the container's visibility as it was.
        if (activityInfoList != null && activityInfoList.size() > 0) {
            for (ActivityInfosBean.ActivityInfo activityInfo : data.list) {
                // Null entries are skipped without adding a row.
                if (activityInfo == null) {
                    continue;
                }

                // The container becomes visible only once there is at least one non-null entry.
                pCLinearLayout.setVisibility(View.VISIBLE);

                // Inflated with a null parent, so the root's layout attributes are not applied and
                // addView gives the row default parameters.
                View item = LayoutInflater.from(context).inflate(R.layout.O4, null);
                ImageView Icon = item.findViewById(R.id.V9);
                TextView Title = item.findViewById(R.id.Ft);
                TextView Gold = item.findViewById(R.id.Dt);
                TextView Day = item.findViewById(R.id.Et);
                TextView Btn = item.findViewById(R.id.Ct);
                // The row is added before its fields are filled; later changes to its views still
                // show.
                pCLinearLayout.addView(item);

                // 活动图标
                if (!TextUtils.isEmpty(activityInfo.icon)) {
                    // An empty field leaves the layout's default in that view; the same holds for
                    // the title, reward and subtitle below.
                    GlideUtils.INSTANCE.loadImageDefault(context, activityInfo.icon, Icon);
                }

                // 标题文字
                if (!TextUtils.isEmpty(activityInfo.title)) {
                    Title.setText(activityInfo.title);
                }

                // 奖励
                if (!TextUtils.isEmpty(activityInfo.reward)) {
                    Gold.setText(activityInfo.reward);
                }

                // 副标题
                if (!TextUtils.isEmpty(activityInfo.subtitle)) {
                    Day.setText(activityInfo.subtitle);
                }

                // The button gets text and a listener only when both path and buttonName are
                // non-empty; otherwise it keeps the layout text and does nothing on click.
                if (!TextUtils.isEmpty(activityInfo.path) && !TextUtils.isEmpty(activityInfo.buttonName)) {
                    Btn.setText(activityInfo.buttonName);
                    Btn.setOnClickListener(new SafeClickListener() {
                        @Override
                        protected void onSafeClick(View v) {
                            // path is read again at click time and checked again before the
                            // WebView is opened.
                            String jumpUrl = activityInfo.path;
                            if (!TextUtils.isEmpty(jumpUrl)) {
                                // The two extra arguments are passed as the empty string and "0".
                                WebViewActivity.startWithTabBar(context, jumpUrl, "", "0");
                            }
                        }
                    });
                }

            }
        }

    }

    /**
     * 查看充值金币的选项和价格
     */
    @Override
    public void showRechargeTypes(ArrayList<PayRechargeTypeBean> data, boolean isSuccess, String msg) {
        // Loading is hidden on every path, including failure and null data.
        hideLoading();
        if (!isSuccess) {
            ToastUtils.showMessage(msg);
            return;
        }
        // Null data with success shows no popup and no message.
        if (data != null) {
            // The amount popup is created once and reused on later taps, but its data and listener
            // are set again each time.
            if (rechargeTypesPopup == null) {
                rechargeTypesPopup = new PayRechargeTypesPopup(context);
            }
            // The balance is passed as displayed, grouping separators included, e.g. "1,234".
            rechargeTypesPopup.setData(data, String.valueOf(goldNumberTv.getText()));
            rechargeTypesPopup.setListener(new PayRechargeTypesPopup.TypeListener() {
                @Override
                public void onTypeSelected(PayRechargeTypeBean rechargeType) {
                    // Kept in a field so that payHandler and onMessageEvent can attach coin and
                    // price to the success event.
                    selectedRechargeType = rechargeType;
                    if (selectedRechargeType != null) {
                        // 数据埋点
                        HashMap<String, String> map = new HashMap<>();
                        map.put("coin", !TextUtils.isEmpty(rechargeType.gold) ? rechargeType.gold : "");
                        map.put("price", !TextUtils.isEmpty(rechargeType.rmb) ? rechargeType.rmb : "");
                        EventTracker.fillParams(map, "1", "Coin_Pay_Click", "Click", "", "", "", "", "User", EventTracker.getUserId(), "", "", "", map.toString());
                        EventTracker.trackEvent("Coin_Pay_Click", map);

                        // 打开充值渠道列表弹窗
                        rechargeTypesPopup.dismiss();
                        // A new channel popup is built for each amount chosen, with whatever
                        // rechargeChannels holds at that moment, possibly null.
                        rechargeChannelPopup = new PayRechargeChannelPopup(context);
                        rechargeChannelPopup.setData(rechargeChannels, rechargeType);
                        rechargeChannelPopup.setListener(new PayRechargeChannelPopup.ChannelListener() {
                            @Override
                            public void onChannelSelected(PayRechargeTypeBean rechargeType, String channel) {
                                // A null type, an empty channel or an empty rmb returns without
                                // creating an order or showing loading.
                                if (rechargeType == null) {
                                    return;
                                }
                                if (TextUtils.isEmpty(channel) || TextUtils.isEmpty(rechargeType.rmb)) {
                                    return;
                                }
                                // 生成订单信息
                                if (!paying) {
                                    // Runs only while paying is false, so a repeated tap while an
                                    // order is pending is ignored.
                                    showLoading();
                                    paying = true;
                                    // The old ids are cleared first, so neither query method can
                                    // use them until showPayOrder stores new ones.
                                    businessNo = "";
                                    paymentId = "";
                                    // The amount is sent as the rmb string exactly as received in
                                    // the type bean.
                                    payPresenter.payOrder(channel, rechargeType.rmb);
                                }
                            }
                        });

                        // 打开选择充值渠道
                        XPopup.Builder builder = new XPopup.Builder(context)
                                .hasShadowBg(true)
                                .enableDrag(false)
                                .shadowBgColor(getResources().getColor(R.color.Ue))
                                .isDestroyOnDismiss(true);
                        // isDestroyOnDismiss(true) is set on both popups; the amount popup is
                        // still reused on the next tap.
                        builder.asCustom(rechargeChannelPopup).show();
                    }
                }
            });
            // Opens the amount popup; choosing an amount dismisses it and opens the channel popup.
            new XPopup.Builder(context)
                    .hasShadowBg(true)
                    .enableDrag(false)
                    .shadowBgColor(getResources().getColor(R.color.Ue))
                    .isDestroyOnDismiss(true)
                    .asCustom(rechargeTypesPopup).show();
        }
    }

    /**
     * 查看充值渠道个列表
     */
    @Override
    public void showRechargeChannels(ArrayList<PayRechargeChannelBean> data, boolean isSuccess, String msg) {
        // A failure toasts its message, so if both lists fail on one tap the user sees two
        // messages.
        if (!isSuccess) {
            ToastUtils.showMessage(msg);
            return;
        }
        // The list is stored as given, even if null.
        rechargeChannels = data;
        // A channel popup opened before this response came gets the list now.
        if (rechargeChannelPopup != null) {
            rechargeChannelPopup.setData(rechargeChannels, selectedRechargeType);
        }
    }


    /**
     * 生成支付订单数据
     */
    @Override
    public void showPayOrder(PayOrderBean data, boolean isSuccess, String msg) {
        // This hides the loading shown in onChannelSelected.
        hideLoading();
        // On failure the flag and both ids are reset, so the user can try again at once.
        if (!isSuccess) {
            ToastUtils.showMessage(msg);
            paying = false;
            businessNo = "";
            paymentId = "";

            return;
        }

        // A success without payBodyDO only clears paying; businessNo and paymentId stay empty from
        // onChannelSelected.
        if (data != null && data.payBodyDO != null) {
            String payChannelStr = data.payChannel;
            businessNo = data.businessNo;
            paymentId = data.paymentId;

            // The channel is matched against "ali_pay" and "wechat_pay"; any other value starts
            // neither helper and leaves paying set.
            if ("ali_pay".equals(payChannelStr)) {
                // 支付宝支付
                AlipayHelper alipayHelper = new AlipayHelper();
                // aliOrderString is handed over with payHandler, whose message 1 brings the result
                // back.
                alipayHelper.pay(this, payHandler, data.payBodyDO.aliOrderString);
            } else if ("wechat_pay".equals(payChannelStr)) {
                // 微信支付
                WeChatPayHelper weChatPayHelper = new WeChatPayHelper();
                // The WeChat helper receives no handler; this class handles PayResultEvent in
                // onMessageEvent.
                weChatPayHelper.pay(this,
                        data.payBodyDO.appId,
                        data.payBodyDO.partnerId,
                        data.payBodyDO.prepayId,
                        data.payBodyDO.packageValue,
                        data.payBodyDO.nonceStr,
                        data.payBodyDO.timeStamp,
                        data.payBodyDO.sign
                );
            }
        } else {
            paying = false;
        }
    }

    /**
     * 支付成功后，查看订单状态
     */
    @Override
    public void showOrderStatus(PayOrderStatusBean data, boolean isSuccess, String msg) {
        // Loading is hidden on every path here.
        hideLoading();
        // On failure the ids are kept, so a later query can still use them; an empty message shows
        // no toast.
        if (!isSuccess) {
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils.showMessage(msg);
            }
            return;
        }
        // After a success the ids are cleared, so repeated queries find no order and do nothing.
        businessNo = "";
        paymentId = "";
        ToastUtils.showToast(ResourceUtils.getString(R.string.Sa));

        // Activities are requested again after a successful order status.
        payPresenter.loadActivities();

        // 关闭充值渠道弹窗
        if (rechargeChannelPopup != null && rechargeChannelPopup.isShow()) {
            // Dismissed only if it is showing, so a popup already closed is not touched.
            rechargeChannelPopup.dismiss();
        }
    }

    /**
     * 查看支付卡片包的配置信息、签到状态
     */
    @Override
    public void showPayPostcard(boolean isSuccess, String msg, boolean isSign, FriendCirclePostcardBean postcard) {

        // 剩余金币数量
        if (postcard != null) {
            // The card section is shown whenever postcard is non-null, even when isSuccess is
            // false.
            postcardLL.setVisibility(View.VISIBLE);

            postcardGoldTv.setText(postcard.goldCount);

            ArrayList<Integer> signList = postcard.signList;
            // Signed in means index 2 equals 1: [0, 1, 1] counts as signed, while [1, 1] or a null
            // list counts as not signed.
            if (signList != null && signList.size() >= 3 && signList.get(2) == 1) {
                // 已签到
                goPostcardSignTv.setText(ResourceUtils.getString(R.string.X1));
                goPostcardSignTv.setTextColor(ResourceUtils.getColor(R.color.L2));
                goPostcardSignTv.setBackgroundResource(R.drawable.Uc);
                // The button is made unclickable while signed, and clickable again in the else
                // branch.
                goPostcardSignTv.setClickable(false);
            } else {
                // 未签到
                goPostcardSignTv.setText(ResourceUtils.getString(R.string.Ff));
                goPostcardSignTv.setTextColor(ResourceUtils.getColor(R.color.ef));
                goPostcardSignTv.setBackgroundResource(R.drawable.Vc);
                goPostcardSignTv.setClickable(true);
            }
        }

        // 立即签到
        if (isSign) {
            // This part runs only for the sign-in request; a fetch with isSign false just updates
            // the card.
            if (!isSuccess) {
                ToastUtils.showToast(msg);
            } else {
                // On success it posts MessageEvent(2), opens MainActivity, posts DelayEvent(500)
                // and closes this screen.
                EventBus.getDefault().post(new MessageEvent(2));

                // 成功后跳转到主界面
                Intent intent = new Intent(context, MainActivity.class);
                startActivity(intent);
                EventBus.getDefault().post(new DelayEvent(500));
                finish();
            }
        }
    }

    /**
     * Required by PayView; this screen does nothing with the result.
     */
    @Override
    public void showPayResult(String data, boolean isSuccess, String msg) {
    }

    /**
     * 返回上一级
     */
    private void onBackClicked(View view) {
        // Back and close both just finish the activity.
        finish();
    }

    /**
     * 关闭
     */
    private void onCloseClicked(View view) {
        finish();
    }

    /**
     * 支付结果消息
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PayResultEvent event) {
        // Runs on the main thread because of ThreadMode.MAIN; a null event is ignored.
        if (event != null) {

            // Cleared for every non-null event, including codes not handled below.
            paying = false;
            // 0成功，-1错误，-2取消了
            int code = event.resultCode;
            // Code 0 queries the result and tracks success, -1 only toasts, and -2 toasts and
            // queries the order status; other codes only clear paying.
            if (code == 0) {
                queryPayResult();

                // 数据埋点
                if(selectedRechargeType != null) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("coin", !TextUtils.isEmpty(selectedRechargeType.gold) ? selectedRechargeType.gold : "");
                    map.put("price", !TextUtils.isEmpty(selectedRechargeType.rmb) ? selectedRechargeType.rmb : "");
                    EventTracker.fillParams(map, "1", "Coin_Pay_Success", "Status", "", "", "", "", "User", EventTracker.getUserId(), "", "", "", map.toString());
                    EventTracker.trackEvent("Coin_Pay_Success", map);
                }

            } else if (code == -1) {
                ToastUtils.showMessage("支付失败");
            } else if (code == -2) {
                ToastUtils.showMessage("支付取消");
                queryOrderStatus();
            }
        }
    }

    @Override
    public boolean registerEventBus() {
        // Returns true; onMessageEvent is this class's EventBus subscriber.
        return true;
    }


    /**
     * 查询订单状态
     */
    private void queryOrderStatus() {
        // Both ids must be non-empty, so a query after a failed or finished order does nothing.
        if (!TextUtils.isEmpty(businessNo) && !TextUtils.isEmpty(paymentId)) {
            // Passes paymentId first and businessNo second.
            payPresenter.createPayOrder(paymentId, businessNo);
        }
    }


    /**
     * 激励视频奖励是否已发放
     */
    private Boolean rewardGranted = Boolean.FALSE;

    //显示广告的激励回调监听器
    private void bindRewardAdListener() {
        // Uses the rewardVideoAd field, so it must be called only after that field has been set,
        // as both load callbacks do.
        Log.d("VideoAD", "要设置listener");
        rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdClose() {
                Log.d("VideoAD", "onAdClose");
                // The next ad is loaded first, so a new one is requested whether or not a reward
                // was given.
                loadRewardAd();

                //已经给过奖励了
                if (rewardGranted) {
                    // The close-without-reward event is tracked only when onRewardArrived never
                    // got a valid reward during this showing.
                    return;
                }

                // 数据埋点
                try {
                    JSONObject jsonObject = new JSONObject();
                    EventTracker.fillProperties(jsonObject, "1", "MyAccount_FullScreenAd_Fail", " ModuleClose", "", "",
                            "MyAccount_FullScreenAd", "", "Ad", "", "", "", "", "");
                    EventTracker.trackEventJson("MyAccount_FullScreenAd_Fail", jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onAdShow() {
                Log.d("VideoAD", "onAdShow");
            }

            @Override
            public void onAdVideoBarClick() {
                Log.d("VideoAD", "onAdVideoBarClick");
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                // 发放奖励，isRewardValid为false不发放奖励
                if (isRewardValid) {
                    // Set before the grant request; showRewardAd resets it before each showing.
                    rewardGranted = Boolean.TRUE;
                    Log.d("VideoAD", "成功发放奖励");
                    // 发放奖励金币
                    grantAdReward(2);

                } else {
                    //奖励校验失败
                    Log.d("VideoAD", "不发放奖励");
                }
            }

            //奖励验证回调
            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
                // Only logged; the reward is handled in onRewardArrived.
                Log.d("VideoAD", "onRewardVerify");
            }

            //视频播放完成回调
            @Override
            public void onVideoComplete() {
                // Tracked on every completion, separate from whether a reward is granted.
                Log.d("VideoAD", "onVideoComplete");

                // 数据埋点
                try {
                    JSONObject jsonObject = new JSONObject();
                    EventTracker.fillProperties(jsonObject, "1", "MyAccount_FullScreenAd_Finish", "Status", "", "",
                            "MyAccount_FullScreenAd", "", "Ad", "", "", "", "", "");
                    EventTracker.trackEventJson("MyAccount_FullScreenAd_Finish", jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onVideoError() {
                Log.d("VideoAD", "onVideoError");
            }

            @Override
            public void onSkippedVideo() {
            }
        });
    }

    /**
     * 展示广告
     */
    private void showRewardAd() {
        // Only an ad that is marked ready is shown.
        if (adReady) {
            // 展示广告
            rewardGranted = Boolean.FALSE;
            // rewardGranted is reset just above, so a reward from an earlier showing does not
            // count for this one.
            rewardVideoAd.showRewardVideoAd(this);
            // The field and flag are cleared so the same ad is not shown twice; the next load
            // starts in onAdClose.
            rewardVideoAd = null;
            adReady = false;
        } else {
            ToastUtils.showToast(ResourceUtils.getString(R.string.jf));

            // A tap with no ready ad toasts and starts a new load, so a later tap may succeed.
            loadRewardAd();
        }
    }

    /**
     * 广告观看完整，奖励金币
     */
    private void grantAdReward(Integer grantType) {
        // Passes the grant type straight to the presenter.
        payPresenter.queryOrderStatus(grantType);
    }

    /**
     * 查询支付结果
     */
    private void queryPayResult() {
        // Needs only businessNo; with none stored it does nothing and shows no loading.
        if (!TextUtils.isEmpty(businessNo)) {
            showLoading();
            // Uses the presenter's cancelOrder method with businessNo.
            payPresenter.cancelOrder(businessNo);
        }
    }

    /**
     * 加载激励视频广告
     */
    void loadRewardAd() {
        String mAdUnitId = "YOUR_AD_CODE_ID";
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mAdUnitId)
                .setOrientation(1)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setRewardName("对话次数")
                        .setRewardAmount(10)
                        .setExtraObject("pangle", "pangleRewardCustomData")
                        .build())
                .build();
        // Each callback below changes adReady, and the result fields are used later by
        // showRewardAd.
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load marks the ad as not ready and keeps any ad already held.
                adReady = false;
            }

            // This stores the ad and binds the interaction listener; onRewardVideoCached(ad) binds
            // it again for the cached ad.
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                rewardVideoAd = ad;
                adReady = true;
                bindRewardAdListener();
            }

            @Override
            public void onRewardVideoCached() {
                // The form without arguments only marks ready and keeps the ad stored by
                // onRewardVideoAdLoad.
                adReady = true;
            }

            // 视频缓存完成后保存广告并设置监听
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                // Stores the cached ad in place of the earlier one and binds the listener to it.
                rewardVideoAd = ad;
                adReady = true;
                bindRewardAdListener();
            }
        });
    }

    /**
     * 页面曝光埋点
     */
    public void trackPageShow(){
        // props.put can throw JSONException, which is caught and printed, and the event is then
        // not sent.
        try {
            JSONObject props = new JSONObject();
            // This extra property is added before the shared fields are filled in.
            props.put("我的账户页曝光", "1");
            // Page exposure uses type "2", while the click and status events in this class use
            // "1".
            EventTracker.fillProperties(props, "2", "MyAccount_Show", "PageShow",
                    "", "", "", "", "User", EventTracker.getUserId(), "", "", "", "");
            EventTracker.trackEventJson("MyAccount_Show", props);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
