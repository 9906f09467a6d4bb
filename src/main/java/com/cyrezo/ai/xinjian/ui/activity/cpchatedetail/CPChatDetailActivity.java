/*
 * Runs a screen where two agents of a couple room talk and the user advances the dialogue one
 * reply at a time. Views call CpChatDetailPresenter, which answers through the show… callbacks:
 * showChatroomInfo stores both agents and starts the message and chance loads, requestNextMessage
 * submits a turn, showSubmitResult adds a NOT_STARTED placeholder guarded by a 60-second timer,
 * and showQueryResult fills it in. The chance count is shared by submits, a repeating 60-second
 * online countdown and reward videos, the latter two changing it through changeChatChance. Feed
 * ads are slotted in at message totals set by cloud values, beside a share cover mode, a
 * multi-select mode and screenshot sharing.
 */
package com.cyrezo.ai.xinjian.ui.activity.cpchatedetail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.QuickAdapterHelper;
import com.chad.library.adapter.base.loadState.LoadState;
import com.chad.library.adapter.base.loadState.leading.LeadingLoadStateAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.adapter.chatdetail.ChatDetailListAdapter;
import com.cyrezo.ai.xinjian.adapter.cpchatdetail.CPChatDetailListAdapter;
import com.cyrezo.ai.xinjian.adapter.cpchatdetail.CPChatDetailListHeaderAdapter;
import com.cyrezo.ai.xinjian.api.ApiManager;
import com.cyrezo.ai.xinjian.api.ApiService;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.base.BaseActivity;
import com.cyrezo.ai.xinjian.dialog.AgentCommonDialog;
import com.cyrezo.ai.xinjian.dialog.CPChatSceneSelectPopup;
import com.cyrezo.ai.xinjian.dialog.CpPangbaiPopup;
import com.cyrezo.ai.xinjian.dialog.MessageActionPopup;
import com.cyrezo.ai.xinjian.dialog.MessageActionPopupKt;
import com.cyrezo.ai.xinjian.dialog.MoreFunctionPopup;
import com.cyrezo.ai.xinjian.entity.CoupleDetailBean;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChangeChatChanceResponse;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatChanceResponse;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailAgentInfo;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailChatroomInfo;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailMessage;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailMessageList;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailQueryMsgResponse;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailSubmitMsgResponse;
import com.cyrezo.ai.xinjian.entity.chatdetail.generateAudioInfo;
import com.cyrezo.ai.xinjian.entity.cpchatdetail.CPChatDetailSceneCardResponse;
import com.cyrezo.ai.xinjian.manager.im.IMLoginManager;
import com.cyrezo.ai.xinjian.oos.OssUploader;
import com.cyrezo.ai.xinjian.presenter.cpchatdetail.CpChatDetailPresenter;
import com.cyrezo.ai.xinjian.statistics.EventTracker;
import com.cyrezo.ai.xinjian.ui.activity.ChatPosterActivity;
import com.cyrezo.ai.xinjian.ui.activity.CoupleDetailActivity;
import com.cyrezo.ai.xinjian.ui.activity.CoupleSceneSettingActivity;
import com.cyrezo.ai.xinjian.ui.activity.PayCentActicity;
import com.cyrezo.ai.xinjian.utils.AgentMessageChecker;
import com.cyrezo.ai.xinjian.utils.ClipboardUtils;
import com.cyrezo.ai.xinjian.utils.CloudStrategyHelper;
import com.cyrezo.ai.xinjian.utils.ScreenCaptureObserver;
import com.cyrezo.ai.xinjian.utils.LoginGuard;
import com.cyrezo.ai.xinjian.utils.LoginSession;
import com.cyrezo.ai.xinjian.utils.QrCodeUtils;
import com.cyrezo.ai.xinjian.utils.RecyclerViewUtils;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.cyrezo.ai.xinjian.utils.SafeClickListener;
import com.cyrezo.ai.xinjian.utils.ScreenUtils;
import com.cyrezo.ai.xinjian.utils.ShareParams;
import com.cyrezo.ai.xinjian.utils.SpUtils;
import com.cyrezo.ai.xinjian.utils.SpaceItemDecoration;
import com.cyrezo.ai.xinjian.utils.ToastUtils;
import com.cyrezo.ai.xinjian.widget.BitmapShareView;
import com.cyrezo.ai.xinjian.widget.circlezoomloading.LVRingProgress;
import com.cyrezo.ai.xinjian.widget.shadowlayout.ShadowLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.taobao.android.tlog.protocol.utils.MD5Utils;

import app.model.DevModeConfig;

import contract.ChatDetailContract;

import data.DataManager;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import event.CoinCountEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Chat screen in which the two agents of a CP talk to each other.
 * <p>
 * Also manages the share cover mode, the message select mode, reward video and feed ads,
 * and the online countdown that earns extra conversation chances.
 */
public class CPChatDetailActivity extends BaseActivity implements ChatDetailContract.View2, EasyPermissions.PermissionCallbacks {
    private static final String TAG = "CPChatDetailActivity";
    /**
     * Preference flag written when the guide dialog is confirmed; while it is unset, showMessages
     * shows the guide after each page load and init skips preloading the feed and reward ads.
     */
    private static final String KEY_GUIDE_HAS_SHOW = "cp_chat_guide_has_show";
    /**
     * Preference counter of next-message taps. requestNextMessage adds one per tap until the
     * stored value exceeds 3: taps see 0, 1, 2, 3 and store 1 to 4, and the fifth tap sees 4 and
     * triggers the one-time ad load.
     */
    private static final String KEY_TAP_TIMES_AFTER_GUIDE = "times_of_tap_after_guide_show";
    /**
     * Preference flag that stays true until the one-time ad load in requestNextMessage has run,
     * after which the tap counter keeps climbing without loading again.
     */
    private static final String KEY_AD_PERMISSION_FIRST_TIME = "ad_permision_firsttime";
    /**
     * Upper bound checked before each countdown start; being Integer.MAX_VALUE, it stops the
     * countdown only when the chance count equals exactly that value.
     */
    private static final Integer MAX_CHANCE_COUNT = Integer.MAX_VALUE;
    private RelativeLayout asideButton;
    private CpPangbaiPopup pangbaiPopup;
    private Button nextButton;
    /**
     * Latest reward video handed over by loadRewardVideoAd callbacks; its mediation manager is
     * destroyed in onDestroy.
     */
    private TTRewardVideoAd rewardVideoAd;
    private LinearLayout coverLayout;
    private RelativeLayout coverFrame;
    /**
     * Separate ad loaders for reward and feed ads, both created in onCreate before init can call
     * loadFeedAd or loadRewardVideoAd.
     */
    private TTAdNative rewardAdNative;
    private TTAdNative feedAdNative;
    private TextView chanceIncreaseText;
    /**
     * Most recently loaded feed ad; each successful load replaces it and renderFeedAd renders it,
     * and onDestroy destroys whichever one is current.
     */
    private TTFeedAd feedAd;
    private LVRingProgress countdownProgress;
    /**
     * True while multi-select is on; requestNextMessage refuses to submit in this state.
     */
    private boolean isSelectMode;
    private TextView chanceCountText;
    private ChatDetailChatroomInfo chatroomInfo;
    private View normalBottomBar;
    private View cancelSelectButton;
    /**
     * Subscription of the one-second countdown. Null or disposed means no countdown runs, which
     * startCountdown checks so two interval streams never tick together.
     */
    private Disposable countdownDisposable;
    private View sharePanel;
    private BitmapShareView bitmapShareView;
    private ImageView qrCodeImage;
    private View shareFooterView;
    private ScreenCaptureObserver screenshotObserver;
    /**
     * Path of the last screenshot reported by the observer; the share view's channel callback
     * rebuilds the share image from it.
     */
    private String screenshotPath;
    private ImageView moreButton;
    private MoreFunctionPopup morePopup;
    private View coupleInfoButton;
    /**
     * Composited share image; recycled when the share panel is dismissed, when the list scrolls
     * and in onDestroy.
     */
    private Bitmap shareBitmap;
    /**
     * Intent flag that makes the first refreshed page open in select mode; showMessages clears it
     * after one use.
     */
    private boolean showSelectChatRecord;
    private DataManager dataManager;
    /**
     * Copied from the chatroom's canDialogueAd == 1; shouldShowFeedAd never returns true while it
     * is false.
     */
    private boolean canDialogueAd;
    public CpChatDetailPresenter presenter;
    private RecyclerView recyclerView;
    private CPChatDetailListAdapter adapter;
    private QuickAdapterHelper quickHelper;
    private MessageActionPopup messagePopup;
    private View selectBottomPanel;
    private TextView titleText;
    private View selectShareButton;
    private TextView authorText;
    private View posterButton;
    private View copyButton;
    private RelativeLayout titleBackLayout;
    private View comingSoonButton;
    private View bottomPanel;
    private LinearLayout historyHeaderLayout;
    private BlurView blurView;
    private ShadowLayout shadowLayout;
    private RelativeLayout sceneButton;
    private ConstraintLayout rootLayout;
    private CPChatSceneSelectPopup scenePopup;
    /**
     * Timeout for the reply placeholder; re-armed for 60 seconds on each submit and cancelled when
     * a query result, a timeout or onDestroy arrives.
     */
    private Timer replyTimer;
    private LinearLayout panelLayout;
    /**
     * Conversation ID from the chatroom info, used when publishing the cover and when signing
     * ad-show reports.
     */
    private String convId;
    private RelativeLayout shareCoverButton;
    /**
     * Agent at index 0 of the chatroom's agent list; agent2Info holds index 1.
     */
    ChatDetailAgentInfo agent1Info;
    private View collapseButton;
    ChatDetailAgentInfo agent2Info;
    private View expandButton;
    /** CP chatroom ID. */
    String cpId = "";
    /** Share ID used when the room is opened as CP content. */
    private String shareId = "";
    /**
     * Chatroom title, sent with the tracking events.
     */
    String chatroomName = "";
    /**
     * ID of the agent message last passed to the adapter's setLastModifyMsgId; showQueryResult
     * also searches for it so its old row can be redrawn.
     */
    private String highlightMsgId = "";
    /** Accumulated vertical scroll, used to fade the history header. */
    private int scrollDistance;
    /**
     * Page size for history loads; a page shorter than this ends leading loading in showMessages.
     */
    private int pageSize;
    /**
     * List handed to the adapter and the presenter; replaced on every refreshed page and on a new
     * intent.
     */
    private ArrayList<ChatDetailMessage> messageList;
    /** Whether the next loaded page replaces the list instead of being prepended. */
    private boolean isRefresh;
    /**
     * Set before a submit and cleared on submit failure, NO_CHANCE, a scene reply, a query result
     * or a timeout; while true, requestNextMessage submits nothing.
     */
    boolean isWaitingReply;
    /**
     * Header row added above the messages once the oldest page has been reached.
     */
    private CPChatDetailListHeaderAdapter headerAdapter;
    private boolean rewardAdReady;
    /** Remaining conversation chances. */
    private Integer chanceCount;
    /**
     * Seconds counted in the current countdown cycle; reset to 0 only when it reaches
     * countdownTotal.
     */
    private int countdownSeconds;
    /**
     * Length of one countdown cycle in seconds; reaching it earns one chance.
     */
    private int countdownTotal;
    /**
     * Set in onPause so onResume restarts the countdown that onStop disposed; on the first resume
     * it is false and the countdown starts from showChatChance instead.
     */
    private boolean wasPaused;
    /**
     * Rendered feed ad views, exposed through getFeedAdViews; an inserted ad message records this
     * list's size at insert time.
     */
    private ArrayList<View> feedAdViews;
    private Integer feedAdCountBase;
    /**
     * Rendered ad views not yet placed in the list: +1 on each render success, -1 on each insert.
     */
    private Integer availableFeedAdCount;
    /**
     * Message total from the server plus local increments for each reply, scene line or aside;
     * drives the feed ad cadence.
     */
    private int messageTotal;
    /** Message totals at which a feed ad has already been inserted. */
    private Map<String, Boolean> shownFeedAdSteps;
    /**
     * Expanded panel width: screen width minus 48dp, e.g. 1080px at density 3 gives 1080 - 144 =
     * 936px.
     */
    private int panelMaxWidth;
    /**
     * Floor for the animated panel width: 139dp in room type 1 and 65dp in room type 2, set in
     * init and on every expand.
     */
    private int panelMinWidth;
    /**
     * Panel state; flips only near the end of each toggle animation.
     */
    private boolean isPanelExpanded;
    private boolean isCoverMode;
    /** Whether the reward video granted its reward. */
    Boolean rewardGranted;
    /**
     * Message code the handler reacts to; sent one second after a reward video closes.
     */
    private final int MSG_REWARD_ANIM;
    /**
     * Request code for the screenshot read permission, matched in onPermissionsGranted.
     */
    private final int REQUEST_IMAGE_PERMISSION;
    /**
     * ID of the last message sent to resetChat; keeps its previous value when the list is empty at
     * reset time.
     */
    private String resetMsgId;
    /** 1 = CP chat, 2 = CP content. */
    private int roomType;
    /**
     * Request codes for the couple detail and scene setting screens; a RESULT_OK from either
     * reloads the chatroom info.
     */
    private final int REQUEST_COUPLE_DETAIL;
    private final int REQUEST_SCENE_SETTING;
    /**
     * Once the user taps expand, requestNextMessage stops collapsing the panel on each tap.
     */
    private boolean hasManuallyExpanded;
    /**
     * Handler bound to the looper of the constructing thread; it plays the reward animation and
     * runs delayed scrolls, and onDestroy removes all its pending work.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler;

    /**
     * Sets defaults before onCreate, so panelMaxWidth is measured through the application instance
     * rather than this activity.
     */
    public CPChatDetailActivity() {
        scrollDistance = 0;
        pageSize = 30;
        messageList = new ArrayList<>();
        isRefresh = true;
        isWaitingReply = false;
        headerAdapter = new CPChatDetailListHeaderAdapter();
        rewardAdReady = false;
        chanceCount = 0;
        countdownSeconds = 0;
        countdownTotal = 60;
        wasPaused = false;
        feedAdViews = new ArrayList<>();
        feedAdCountBase = 0;
        availableFeedAdCount = feedAdCountBase;
        messageTotal = 0;
        shownFeedAdSteps = new HashMap<>();
        panelMaxWidth = ScreenUtils.getScreenWidth(App.getInstance()) - ResourceUtils.dp2px(App.getInstance(), 48.0F);
        panelMinWidth = 0;
        isPanelExpanded = true;
        isCoverMode = false;
        rewardGranted = Boolean.FALSE;
        MSG_REWARD_ANIM = 4096;
        REQUEST_IMAGE_PERMISSION = 4096;
        resetMsgId = "";
        roomType = 1;
        REQUEST_COUPLE_DETAIL = 8192;
        REQUEST_SCENE_SETTING = 12288;
        hasManuallyExpanded = false;
        // Only MSG_REWARD_ANIM is handled; every other message falls through to the base class.
        handler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                if (msg.what == MSG_REWARD_ANIM) {
                    CPChatDetailActivity.this.playRewardAnimation();
                }
            }
        };
    }

    /**
     * Plays the reward gain only if onRewardArrived set the flag, and clears it so a later close
     * message cannot replay it.
     */
    private void playRewardAnimation() {
        if (rewardGranted) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.r0);
            Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.P0);
            // The set shares one interpolator across both loaded animations.
            AnimationSet set = new AnimationSet(true);
            set.addAnimation(animation1);
            set.addAnimation(animation);
            chanceIncreaseText.setText("+20");
            chanceIncreaseText.startAnimation(set);
            rewardGranted = Boolean.FALSE;
        }
    }

    /**
     * Switches the list into or out of cover framing, used to pick the share cover before
     * publishing.
     */
    private void setCoverMode(boolean show) {
        isCoverMode = show;
        // First visible row is taken before margins and compact mode change, so leaving cover mode
        // can restore the reading position.
        int firstVisible = recyclerView.getLayoutManager() instanceof LinearLayoutManager
                ? ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() : 0;
        if (show) {
            // Side margins of 15dp match the 30dp taken off the width for the frame and the 15dp x
            // offset publishCover crops from.
            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
            layoutParams.leftMargin = ResourceUtils.dp2px(context, 15.0F);
            layoutParams.rightMargin = ResourceUtils.dp2px(context, 15.0F);
            adapter.enableCompactMode();
            coverLayout.setVisibility(View.VISIBLE);
            // Frame height is width-based: 1080px wide at density 3 gives (1080 - 90) × 1.3314 =
            // 1318px.
            int coverHeight = (int) ((ScreenUtils.getScreenWidth(this) - ResourceUtils.dp2px(this, 30.0F)) * 1.3314F);
            ViewGroup.LayoutParams frameParams = coverFrame.getLayoutParams();
            frameParams.height = coverHeight;
            coverFrame.setLayoutParams(frameParams);
            ObjectAnimator animator = ObjectAnimator.ofFloat(coverLayout, "alpha", new float[]{0.0F, 1.0F});
            animator.setDuration(200L);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {}
            });
            animator.start();
            // Listeners are set on each entry; setOnClickListener replaces earlier ones, so
            // repeats do not stack.
            findViewById(R.id.Af).setOnClickListener(view -> onCoverBlankClick(view));
            findViewById(R.id.Bf).setOnClickListener(view -> onCoverContentClick(view));
            findViewById(R.id.Yi).setOnClickListener(view -> onCoverCloseClick(view));
            findViewById(R.id.Lv).setOnClickListener(view -> onCoverCancelClick(view));
            findViewById(R.id.Mv).setOnClickListener(view -> onCoverPublishClick(view));
        } else {
            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
            layoutParams.leftMargin = ResourceUtils.dp2px(context, 0.0F);
            layoutParams.rightMargin = ResourceUtils.dp2px(context, 0.0F);
            adapter.disableCompactMode();
            recyclerView.scrollToPosition(firstVisible);
            recyclerView.setScaleX(1.0F);
            recyclerView.setScaleY(1.0F);
            // Fades out first; the cover layout becomes GONE only when the animation ends, so the
            // fade stays visible.
            ObjectAnimator animator = ObjectAnimator.ofFloat(coverLayout, "alpha", new float[]{1.0F, 0.0F});
            animator.setDuration(200L);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    CPChatDetailActivity.this.coverLayout.setVisibility(View.GONE);
                }
            });
            animator.start();
        }
        // Keeps the adapter's flag equal to isCoverMode after either branch.
        adapter.compactMode = isCoverMode;
    }

    private TTNativeAd.AdInteractionListener createAdInteractionListener() {
        return new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ttNativeAd) {
                Log.d("AD", "feed click");
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
                Log.d("AD", "feed creative click");
            }

            @Override
            public void onAdShow(TTNativeAd ttNativeAd) {
                Log.d("AD", "feed show");
            }
        };
    }

    private void showMessagePopup(View view, ChatDetailMessage message, int position) {
        PopupWindow popup = this.messagePopup;
        if (popup != null && popup.isShowing()) {
            return;
        }
        boolean isAgent1 = agent1Info.id.equals(message.agentId);
        (this.messagePopup = new MessageActionPopup(this, message, isAgent1)).setQuoteLayoutVisibility(View.GONE);
        this.messagePopup.setRevokeLayoutVisibility(View.GONE);
        this.messagePopup.setItemClickListener(new MessageActionPopup.ActionListener() {
            @Override
            public void onCopy() {
                CPChatDetailActivity.this.copyText(message.getContent());
            }

            @Override
            public void onMultiSelect() {
                CPChatDetailActivity.this.enterSelectMode(message);
            }

            @Override
            public void onRewind() {
                new AgentCommonDialog.Builder().withTitle(ResourceUtils.getString(R.string.S0))
                        .setContent(ResourceUtils.getString(R.string.U0))
                        .setNegativeButton(ResourceUtils.getString(R.string.i1), null)
                        .setPositiveButton(ResourceUtils.getString(R.string.Z1), new AgentCommonDialog.OnButtonClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View view) {
                        List items = CPChatDetailActivity.this.adapter.getItems();
                        int index = 0;
                        while (true) {
                            if (index >= items.size()) {
                                index = -1;
                                break;
                            }
                            if (CPChatDetailActivity.this.adapter.getItem(index).getMsgId()
                                    .equals(message.getMsgId())) {
                                break;
                            }
                            index++;
                        }
                        if (index != -1) {
                            List following = items.subList(index, items.size());
                            CPChatDetailActivity.this.showLoading();
                            boolean empty = following.isEmpty();
                            int next = 1;
                            if (!empty && following.size() == 1) {
                                CPChatDetailActivity.this.hideLoading();
                                ToastUtils.show(CPChatDetailActivity.this.getString(R.string.T0));
                            }
                            if (!following.isEmpty() && following.size() > 1) {
                                List<ChatDetailMessage> selected = new ArrayList<>();
                                for (; next < following.size(); next++) {
                                    if (following.get(next) != null
                                            && !TextUtils.isEmpty(((ChatDetailMessage) following.get(next)).getMsgId())) {
                                        selected.add((ChatDetailMessage) following.get(next));
                                        break;
                                    }
                                }
                                if (selected.size() <= 0) {
                                    CPChatDetailActivity.this.hideLoading();
                                    ToastUtils.show(CPChatDetailActivity.this.getString(R.string.T0));
                                }
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                }).build().show(CPChatDetailActivity.this.getSupportFragmentManager(), "");
            }

            @Override
            public void delete() {
                new ArrayList<>().add(message);
                CPChatDetailActivity.this.showLoading();
            }

            @Override
            public void onQuote() {}

            @Override
            public void onVoiceToText() {
                MessageActionPopupKt.handleVoiceToText(this);
            }

            @Override
            public void onAddSticker() {
                MessageActionPopupKt.handleAddSticker(this);
            }

            @Override
            public void onReport() {}

            @Override
            public void onRevoke() {}
        });
        this.messagePopup.showAt(view);
    }

    /**
     * Asks for confirmation, then resets the chat from the last message in messageList; the
     * outcome arrives in showResetResult.
     */
    final void showResetDialog() {
        new AgentCommonDialog.Builder().withTitle(ResourceUtils.getString(R.string.Wa))
                .setContent(ResourceUtils.getString(R.string.Xa))
                .setNegativeButton(ResourceUtils.getString(R.string.i1), null)
                .setPositiveButton(ResourceUtils.getString(R.string.Z1), new AgentCommonDialog.OnButtonClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View view) {
                // With an empty list the reset is sent with the previous resetMsgId, "" if none
                // was ever set.
                if (CPChatDetailActivity.this.messageList.size() > 0) {
                    CPChatDetailActivity.this.resetMsgId = CPChatDetailActivity.this.messageList
                            .get(CPChatDetailActivity.this.messageList.size() - 1).getMsgId();
                }
                CPChatDetailActivity.this.presenter.resetChat(CPChatDetailActivity.this.cpId,
                        CPChatDetailActivity.this.resetMsgId);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        }).build().show(getSupportFragmentManager(), "");
    }

    /**
     * Collects checked messages in adapter order; returns an empty list when none are checked.
     */
    private ArrayList<ChatDetailMessage> getCheckedMessages() {
        ArrayList<ChatDetailMessage> list = new ArrayList<>();
        for (ChatDetailMessage message : adapter.getItems()) {
            if (message.isChecked) {
                list.add(message);
            }
        }
        return list;
    }

    /**
     * Passed to setDislikeCallback in renderFeedAd; every callback is a no-op, so a dislike choice
     * changes nothing locally.
     */
    private TTAdDislike.DislikeInteractionCallback createDislikeCallback() {
        return new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onCancel() {}

            @Override
            public void onSelected(int position, String value, boolean enforce) {}

            @Override
            public void onShow() {}
        };
    }

    /**
     * Shows the first-use guide as a non-cancelable dialog; only its confirm button closes it.
     */
    private void showGuideDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.b3, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        // A default ColorDrawable is transparent, so the inflated layout's own shape shows instead
        // of the dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        dialog.setCancelable(false);
        dialog.show();
        // Confirming dismisses, stores the shown flag and requests the first message.
        view.findViewById(R.id.Pn).setOnClickListener(clicked -> onGuideConfirmClick(dialog, clicked));
    }

    /**
     * Render listener for express feed ads; only render success changes state.
     */
    private MediationExpressRenderListener createExpressRenderListener() {
        return new MediationExpressRenderListener() {
            @Override
            public void onAdClick() {
                Log.d("AD", "feed express click");
            }

            @Override
            public void onAdShow() {
                Log.d("AD", "feed express show");
            }

            @Override
            public void onRenderFail(View view, String errMsg, int errCode) {
                Log.d("AD", "feed express render fail, errCode: " + errCode + ", errMsg: " + errMsg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                Log.d("AD", "feed express render success");
                if (CPChatDetailActivity.this.feedAd != null) {
                    View adView = CPChatDetailActivity.this.feedAd.getAdView();
                    // Stamps the view with its render time under tag R.integer.i before queuing it
                    // for insertion.
                    adView.setTag(R.integer.i, System.currentTimeMillis());
                    CPChatDetailActivity.this.feedAdViews.add(adView);
                    CPChatDetailActivity.this.availableFeedAdCount =
                            CPChatDetailActivity.this.availableFeedAdCount + 1;
                    Log.d("FeedAD", "mTTFeedAd.getTitle()" + CPChatDetailActivity.this.feedAd.getTitle());
                    Log.d("FeedAD", "mTTFeedAd.getDescription()" + CPChatDetailActivity.this.feedAd.getDescription());
                    Log.d("FeedAD", "mTTFeedAd.getButtonText()" + CPChatDetailActivity.this.feedAd.getButtonText());
                    Log.d("FeedAD", "mTTFeedAd.getSource()" + CPChatDetailActivity.this.feedAd.getSource());
                    Log.d("FeedAD", "mTTFeedAd.getTitle()" + CPChatDetailActivity.this.feedAd.getTitle());
                }
            }
        };
    }

    /**
     * Attached once a reward video has cached. A valid reward sets rewardGranted and calls
     * changeChatChance(2); closing schedules the reward animation and loads a replacement ad.
     */
    private void setRewardAdListener() {
        Log.d("VideoAD", "\u8981\u8bbe\u7f6elistener");
        rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdClose() {
                // The animation message is sent on every close; playRewardAnimation itself does
                // nothing unless a reward arrived.
                CPChatDetailActivity.this.handler.sendEmptyMessageDelayed(MSG_REWARD_ANIM, 1000L);
                Log.d("VideoAD", "onAdClose");
                CPChatDetailActivity.this.loadRewardVideoAd();
                // A close with no valid reward beforehand is tracked as a failed full-screen ad.
                if (!CPChatDetailActivity.this.rewardGranted) {
                    try {
                        JSONObject object = new JSONObject();
                        object.put("agent1_id", CPChatDetailActivity.this.agent1Info.id);
                        object.put("agent2_id", CPChatDetailActivity.this.agent2Info.id);
                        object.put("agent1_name", CPChatDetailActivity.this.agent1Info.name);
                        object.put("agent2_name", CPChatDetailActivity.this.agent2Info.name);
                        EventTracker.fillProperties(object, "1", "CPChat_FullScreenAd_Fail",
                                "ModuleClose", "", "", "", "", "CP",
                                CPChatDetailActivity.this.cpId == null ? "" : CPChatDetailActivity.this.cpId,
                                CPChatDetailActivity.this.chatroomName == null ? "" : CPChatDetailActivity.this.chatroomName, "", "",
                                object.toString());
                        EventTracker.trackEventJson("CPChat_FullScreenAd_Fail", object);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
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
                if (isRewardValid) {
                    CPChatDetailActivity.this.rewardGranted = Boolean.TRUE;
                    Log.d("VideoAD", "\u6210\u529f\u53d1\u653e\u5956\u52b1");
                    // Action type 2 marks a reward grant; the countdown uses 1. showChanceChange
                    // animates "+1" only for type 1, while this path's "+20" comes from the
                    // delayed handler message.
                    CPChatDetailActivity.this.changeChatChance(2);
                    try {
                        JSONObject object = new JSONObject();
                        object.put("agent1_id", CPChatDetailActivity.this.agent1Info.id);
                        object.put("agent2_id", CPChatDetailActivity.this.agent2Info.id);
                        object.put("agent1_name", CPChatDetailActivity.this.agent1Info.name);
                        object.put("agent2_name", CPChatDetailActivity.this.agent2Info.name);
                        EventTracker.fillProperties(object, "1", "CPChat_FullScreenAd_Award", "Status",
                                "", "", "", "", "CP",
                                CPChatDetailActivity.this.cpId == null ? "" : CPChatDetailActivity.this.cpId,
                                CPChatDetailActivity.this.chatroomName == null ? "" : CPChatDetailActivity.this.chatroomName, "", "", "");
                        EventTracker.trackEventJson("CPChat_FullScreenAd_Award", object);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                } else {
                    Log.d("VideoAD", "\u4e0d\u53d1\u653e\u5956\u52b1");
                }
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                Log.d("VideoAD", "onRewardVerify");
            }

            // Tracks completion whether or not a reward follows.
            @Override
            public void onVideoComplete() {
                Log.d("VideoAD", "onVideoComplete");
                try {
                    JSONObject object = new JSONObject();
                    object.put("agent1_id", CPChatDetailActivity.this.agent1Info.id);
                    object.put("agent2_id", CPChatDetailActivity.this.agent2Info.id);
                    object.put("agent1_name", CPChatDetailActivity.this.agent1Info.name);
                    object.put("agent2_name", CPChatDetailActivity.this.agent2Info.name);
                    EventTracker.fillProperties(object, "1", "CPChat_FullScreenAd_Finish", "Status", "",
                            "", "", "", "CP", CPChatDetailActivity.this.cpId == null ? "" : CPChatDetailActivity.this.cpId,
                            CPChatDetailActivity.this.chatroomName == null ? "" : CPChatDetailActivity.this.chatroomName, "", "",
                            object.toString());
                    EventTracker.trackEventJson("CPChat_FullScreenAd_Finish", object);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onVideoError() {
                Log.d("VideoAD", "onVideoError");
            }

            @Override
            public void onSkippedVideo() {}
        });
    }

    /**
     * Runs on every resume.
     */
    private void checkImConnection() {
        IMLoginManager.getInstance().switchToForeground();
    }

    /**
     * Hides the normal bars, shows the select panel and cancel button, and puts every row into
     * edit mode, so the whole list is redrawn.
     */
    private void enterSelectMode(ChatDetailMessage messageBean) {
        isSelectMode = true;
        normalBottomBar.setVisibility(View.GONE);
        bottomPanel.setVisibility(View.GONE);
        cancelSelectButton.setVisibility(View.VISIBLE);
        selectBottomPanel.setVisibility(View.VISIBLE);
        adapter.setEditMode(true);
        // A null message, as passed from showMessages, enters select mode with nothing
        // pre-checked.
        if (messageBean != null) {
            messageBean.isChecked = true;
        }
        adapter.notifyDataSetChanged();
    }

    /** Starts the one-second online countdown that earns an extra chance. */
    private void startCountdown() {
        // Starts only when no live subscription exists and the count is below the maximum; the
        // interval ticks every second and is observed on the main thread so ticks can update
        // views.
        Disposable disposable = countdownDisposable;
        if ((disposable == null || disposable.isDisposed()) && chanceCount < MAX_CHANCE_COUNT) {
            countdownDisposable = Observable.interval(1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(tick -> onCountdownTick(tick));
        }
    }

    /**
     * Shows the unavailable mask; its own click listener makes it take taps meant for the list
     * below, and the inner back button finishes the activity.
     */
    private void showAgentUnavailableView() {
        View view = findViewById(R.id.Zi);
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(clicked -> onUnavailableMaskClick(clicked));
        view.findViewById(R.id.F7).setOnClickListener(clicked -> onUnavailableBackClick(clicked));
    }

    /**
     * Disposes without resetting countdownSeconds, so after onStop and onResume the next cycle
     * continues from the last second reached.
     */
    private void stopCountdown() {
        Disposable disposable = countdownDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Reads the room extras and builds the adapter and its helper. Runs in onCreate before init,
     * which needs quickHelper.
     */
    private void parseIntent() {
        if (getIntent() != null) {
            showSelectChatRecord = getIntent().getBooleanExtra("showSelectChatRecord", false);
            // Empty extras leave the defaults: "" for both IDs.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("cpId"))) {
                cpId = getIntent().getStringExtra("cpId");
            }
            if (!TextUtils.isEmpty(getIntent().getStringExtra("shareId"))) {
                shareId = getIntent().getStringExtra("shareId");
            }
            // "cpcontent" selects room type 2 (content); anything else, including a missing extra,
            // selects type 1 (chat).
            if (!TextUtils.isEmpty(getIntent().getStringExtra("roomType"))) {
                if (getIntent().getStringExtra("roomType").equals("cpcontent")) {
                    roomType = 2;
                } else {
                    roomType = 1;
                }
            } else {
                roomType = 1;
            }
        }
        CPChatDetailListAdapter listAdapter = new CPChatDetailListAdapter();
        adapter = listAdapter;
        listAdapter.compactMode = isCoverMode;
        listAdapter.submitList(messageList);
        adapter.setActivity(this);
        // The leading load-state adapter asks for older pages when the top of the list is reached;
        // showMessages stops it by setting NotLoading(true) on a short page.
        quickHelper = new QuickAdapterHelper.Builder(adapter)
                .setLeadingLoadStateAdapter(new LeadingLoadStateAdapter.OnLeadingListener() {
            @Override
            public void onLoad() {
                CPChatDetailActivity.this.loadMoreMessages();
            }

            @Override
            public boolean isAllowLoading() {
                // Always allows loading; the load state alone decides whether more is fetched.
                return true;
            }
        }).build();
    }

    /** Expands or collapses the bottom action panel with a width animation. */
    private void toggleBottomPanel() {
        // Expanding: resets the width floor for the room type, shows the buttons, then animates
        // the width from 0 to panelMaxWidth.
        if (!isPanelExpanded) {
            if (roomType == 1) {
                panelMinWidth = ResourceUtils.dp2px(this, 139.0F);
            } else if (roomType == 2) {
                panelMinWidth = ResourceUtils.dp2px(this, 65.0F);
            }
            updatePanelButtons();
            ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
            animator.setDuration(150L);
            animator.setRepeatCount(0);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float floatValue = (Float) animation.getAnimatedValue();
                    // Width is clamped to the floor: with max 936px and floor 417px (139dp at
                    // density 3), fraction 0.3 gives 280 → 417 and 0.5 gives 468.
                    int width = (int) (CPChatDetailActivity.this.panelMaxWidth * floatValue);
                    int newWidth = width < CPChatDetailActivity.this.panelMinWidth ? CPChatDetailActivity.this.panelMinWidth : width;
                    ViewGroup.LayoutParams layoutParams = CPChatDetailActivity.this.panelLayout.getLayoutParams();
                    layoutParams.width = newWidth;
                    CPChatDetailActivity.this.panelLayout.setLayoutParams(layoutParams);
                    CPChatDetailActivity.this.panelLayout.setBackgroundResource(R.drawable.A4);
                    // The expanded state is set only past 0.99, so until then the panel still
                    // counts as collapsed.
                    if (floatValue > 0.99F) {
                        CPChatDetailActivity.this.isPanelExpanded = true;
                        CPChatDetailActivity.this.collapseButton.setVisibility(View.VISIBLE);
                    }
                }
            });
            animator.start();
        } else {
            // Collapsing hides the buttons at once, then shrinks the width from max down to the
            // floor.
            sceneButton.setVisibility(View.GONE);
            asideButton.setVisibility(View.GONE);
            collapseButton.setVisibility(View.GONE);
            ValueAnimator animator = ValueAnimator.ofFloat(1.0F, 0.0F);
            animator.setDuration(150L);
            animator.setRepeatCount(0);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float floatValue = (Float) animation.getAnimatedValue();
                    ViewGroup.LayoutParams layoutParams = CPChatDetailActivity.this.panelLayout.getLayoutParams();
                    int width = (int) (CPChatDetailActivity.this.panelMaxWidth * floatValue);
                    layoutParams.width = width < CPChatDetailActivity.this.panelMinWidth ? CPChatDetailActivity.this.panelMinWidth : width;
                    CPChatDetailActivity.this.panelLayout.setLayoutParams(layoutParams);
                    // Near the end the expand button appears, and room type 2 swaps to a plain
                    // color background.
                    if (floatValue <= 0.01F) {
                        CPChatDetailActivity.this.isPanelExpanded = false;
                        CPChatDetailActivity.this.expandButton.setVisibility(View.VISIBLE);
                        if (CPChatDetailActivity.this.roomType == 2) {
                            CPChatDetailActivity.this.panelLayout.setBackgroundResource(R.color.Ue);
                        }
                    }
                }
            });
            animator.start();
        }
    }

    /**
     * Wires every click and scroll listener; init calls it only on the first setup, because
     * addOnScrollListener would stack on repeats.
     */
    private void initListeners() {
        shareCoverButton.setOnClickListener(view -> onShareCoverClick(view));
        expandButton.setOnClickListener(view -> onExpandClick(view));
        collapseButton.setOnClickListener(view -> onCollapseClick(view));
        panelLayout.setOnClickListener(view -> onPanelClick(view));
        // Opens the couple detail only when the agents are usable; RESULT_OK there reloads the
        // chatroom info.
        coupleInfoButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if (CPChatDetailActivity.this.chatroomInfo != null && CPChatDetailActivity.this.chatroomInfo.canAgentUsable) {
                    if (CPChatDetailActivity.this.chatroomInfo != null) {
                        Intent intent = new Intent(CPChatDetailActivity.this.context, CoupleDetailActivity.class);
                        intent.putExtra("cpId", CPChatDetailActivity.this.cpId);
                        CPChatDetailActivity.this.startActivityForResult(intent, REQUEST_COUPLE_DETAIL);
                    }
                    return;
                }
                ToastUtils.show(CPChatDetailActivity.this.getString(R.string.h0));
            }
        });
        moreButton.setOnClickListener(view -> onMoreClick(view));
        // Share view hooks: each channel rebuilds the image from the last screenshot, finishing
        // hides the panel and frees the image, and an upload result becomes a QR code.
        bitmapShareView.setOnItemClickListener(new BitmapShareView.OnShareListener() {
            @Override
            public Bitmap getChannelBitmap(String channel) {
                return CPChatDetailActivity.this.createShareBitmap(CPChatDetailActivity.this.screenshotPath);
            }

            @Override
            public void onShareFinished(String channel) {
                CPChatDetailActivity.this.sharePanel.setVisibility(View.INVISIBLE);
                CPChatDetailActivity.this.recycleShareBitmap();
            }

            @Override
            public void onImageUploaded(String content) {
                // Appends the room and source to the uploaded content, e.g. content "X" and cpId
                // "c1" give "X&cpId=c1&source=" followed by ShareParams.SOURCE.
                String qrContent = content + "&cpId=" + CPChatDetailActivity.this.cpId + "&source=" + ShareParams.SOURCE;
                CPChatDetailActivity.this.showShareQrCode(qrContent);
            }

            @Override
            public void onChannelSelected(String shareChannel) {}
        });
        sharePanel.setOnClickListener(view -> onSharePanelClick(view));
        cancelSelectButton.setOnClickListener(view -> onCancelSelectClick(view));
        comingSoonButton.setOnClickListener(view -> onComingSoonClick(view));
        copyButton.setOnClickListener(view -> onCopyClick(view));
        posterButton.setOnClickListener(view -> onPosterClick(view));
        // An item action enters select mode with that message checked, except in cover mode.
        adapter.setMessageActionListener(new ChatDetailListAdapter.ChatActionListener() {
            @Override
            public void onItemAction(View view, ChatDetailMessage message, int position) {
                if (CPChatDetailActivity.this.isCoverMode) {
                    return;
                }
                CPChatDetailActivity.this.enterSelectMode(message);
                try {
                    JSONObject object = new JSONObject();
                    object.put("agent1_id", CPChatDetailActivity.this.agent1Info.id);
                    object.put("agent1_name", CPChatDetailActivity.this.agent1Info.name);
                    object.put("agent2_id", CPChatDetailActivity.this.agent2Info.id);
                    object.put("agent2_name", CPChatDetailActivity.this.agent2Info.name);
                    EventTracker.fillProperties(object, "1", "CPChat_Feed_Press", "Click", "", "", "", "",
                            "CP", CPChatDetailActivity.this.cpId == null ? "" : CPChatDetailActivity.this.cpId,
                            CPChatDetailActivity.this.chatroomName == null ? "" : CPChatDetailActivity.this.chatroomName, "", "", "");
                    EventTracker.trackEventJson("CPChat_Feed_Press", object);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onSelectedCountChanged(int count) {}
        });
        sceneButton.setOnClickListener(view -> onSceneClick(view));
        asideButton.setOnClickListener(view -> onAsideClick(view));
        // Tapping message content or blank list space both advance the dialogue; cover mode
        // ignores both, and unusable agents get a toast.
        adapter.setClickCallback(new CPChatDetailListAdapter.OnContentClickListener() {
            @Override
            public void onContentClick() {
                if (CPChatDetailActivity.this.isCoverMode) {
                    return;
                }
                if (CPChatDetailActivity.this.chatroomInfo != null && CPChatDetailActivity.this.chatroomInfo.canAgentUsable) {
                    CPChatDetailActivity.this.requestNextMessage();
                    return;
                }
                ToastUtils.show(CPChatDetailActivity.this.getString(R.string.h0));
            }
        });
        RecyclerViewUtils.setOnBlankClickListener(recyclerView, new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if (CPChatDetailActivity.this.isCoverMode) {
                    return;
                }
                if (CPChatDetailActivity.this.chatroomInfo != null && CPChatDetailActivity.this.chatroomInfo.canAgentUsable) {
                    CPChatDetailActivity.this.requestNextMessage();
                    return;
                }
                ToastUtils.show(CPChatDetailActivity.this.getString(R.string.h0));
            }
        });
        titleBackLayout.setOnClickListener(view -> onBackClick(view));
        // Hides the share panel and frees its image on any scroll, then drives the history header
        // fade.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                CPChatDetailActivity.this.sharePanel.setVisibility(View.INVISIBLE);
                CPChatDetailActivity.this.recycleShareBitmap();
                super.onScrolled(recyclerView, dx, dy);
                // dy is negative when scrolling up, so scrollDistance goes negative; reaching the
                // bottom, where the list cannot scroll down, resets it to 0.
                if (Build.VERSION.SDK_INT > 23) {
                    CPChatDetailActivity.this.scrollDistance = CPChatDetailActivity.this.scrollDistance + dy;
                    if (!CPChatDetailActivity.this.recyclerView.canScrollVertically(1)) {
                        CPChatDetailActivity.this.scrollDistance = 0;
                    }
                    // Fade the history header as the list scrolls away from the bottom
                    double fraction = Math.abs(CPChatDetailActivity.this.scrollDistance) * 0.8 / 300.0;
                    // Updates only within (-300, 0]: at -150 the fraction is 0.4, alpha (1 - 0.4)
                    // × 255 = 153 and the shadow is hidden; at 0 alpha is 255 and the shadow
                    // shows. Beyond -300 the last alpha stays.
                    if (CPChatDetailActivity.this.scrollDistance > -300 && CPChatDetailActivity.this.scrollDistance <= 0) {
                        CPChatDetailActivity.this.historyHeaderLayout.getBackground().setAlpha((int) ((1.0 - fraction) * 255.0));
                        if (fraction > 0.0) {
                            CPChatDetailActivity.this.shadowLayout.setShadowVisible(false);
                        } else {
                            CPChatDetailActivity.this.shadowLayout.setShadowVisible(true);
                        }
                    }
                }
            }
        });
        nextButton.setOnClickListener(view -> onNextButtonClick(view));
    }

    /**
     * Shows the scene and aside buttons; room type 2 swaps views Z9 and Y9 for Bj and rj, whose
     * clicks only show a toast.
     */
    private void updatePanelButtons() {
        expandButton.setVisibility(View.GONE);
        sceneButton.setVisibility(View.VISIBLE);
        asideButton.setVisibility(View.VISIBLE);
        if (roomType == 2) {
            findViewById(R.id.Z9).setVisibility(View.GONE);
            findViewById(R.id.Bj).setVisibility(View.VISIBLE);
            findViewById(R.id.Bj).setOnClickListener(view -> onContentSceneClick(view));
            findViewById(R.id.Y9).setVisibility(View.GONE);
            findViewById(R.id.rj).setVisibility(View.VISIBLE);
            findViewById(R.id.rj).setOnClickListener(view -> onContentAsideClick(view));
        } else {
            findViewById(R.id.Z9).setVisibility(View.VISIBLE);
            findViewById(R.id.Y9).setVisibility(View.VISIBLE);
            findViewById(R.id.Bj).setVisibility(View.GONE);
            findViewById(R.id.rj).setVisibility(View.GONE);
        }
    }

    /**
     * Above API 23 the view blurs rootLayout at radius 4 and is clipped to its background outline;
     * otherwise it is hidden.
     */
    private void initBlurView() {
        BlurView view = (BlurView) findViewById(R.id.Gi);
        blurView = view;
        if (Build.VERSION.SDK_INT > 23) {
            view.setVisibility(View.VISIBLE);
            blurView.setClipToOutline(true);
            blurView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    CPChatDetailActivity.this.blurView.getBackground().getOutline(outline);
                    outline.setAlpha(1.0F);
                }
            });
            blurView.setupWith(rootLayout, new RenderScriptBlur(context)).setBlurRadius(4.0F);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Delegates to AgentMessageChecker with both agents; showQueryResult uses it to decide whether
     * a reply becomes the highlighted message.
     */
    private boolean isAgentMessage(ChatDetailMessage item) {
        return AgentMessageChecker.isAgentCardUsable(item, agent1Info, agent2Info);
    }

    /** Whether a feed ad should be inserted at the current message total. */
    private boolean shouldShowFeedAd() {
        // Suppose cloud values M = 10 and N = 5: totals 15, 20, 25 qualify, while 10 does not,
        // since the total must exceed M.
        if (canDialogueAd && messageTotal > CloudStrategyHelper.getCpChatM()
                && (messageTotal - CloudStrategyHelper.getCpChatM()) % CloudStrategyHelper.getCpChatN() == 0
                && shownFeedAdSteps.get(Integer.toString(messageTotal)) == null) {
            // A qualifying total is recorded at once, so it never qualifies twice, even when no ad
            // view was ready to insert.
            shownFeedAdSteps.put(Integer.toString(messageTotal), Boolean.TRUE);
            return true;
        }
        return false;
    }

    /**
     * Scroll step posted through the handler by showQueryResult.
     */
    private void scrollAfterReply() {
        scrollToBottom();
    }

    /**
     * Mask and panel taps are only tracked, which keeps them from reaching views behind.
     */
    @SensorsDataInstrumented
    private static void onUnavailableMaskClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The mask's back button leaves the screen.
     */
    @SensorsDataInstrumented
    private void onUnavailableBackClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onShareCoverClick(View view) {
        setCoverMode(true);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Marks a manual expand so later taps stop auto-collapsing the panel.
     */
    @SensorsDataInstrumented
    private void onExpandClick(View view) {
        hasManuallyExpanded = true;
        toggleBottomPanel();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Loads scene cards with a loading indicator; showSceneCards hides it and opens the picker.
     */
    @SensorsDataInstrumented
    private void onSceneClick(View view) {
        ChatDetailChatroomInfo info = chatroomInfo;
        if (info != null && info.canAgentUsable) {
            showLoading();
            presenter.loadSceneCards(cpId);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        ToastUtils.show(getString(R.string.h0));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onAsideClick(View view) {
        ChatDetailChatroomInfo info = chatroomInfo;
        if (info != null && info.canAgentUsable) {
            (pangbaiPopup = new CpPangbaiPopup(context)).setCallback(new PangBaiSelectCallback(this));
            // The aside popup opens with the keyboard up and is destroyed on dismiss;
            // showAsideResult dismisses it after a successful send.
            new XPopup.Builder(context).autoOpenSoftInput(Boolean.TRUE).isDestroyOnDismiss(true).asCustom(pangbaiPopup).show();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        ToastUtils.show(getString(R.string.h0));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onNextButtonClick(View view) {
        // With zero chances the no-chance dialog opens; requestNextMessage repeats this check
        // itself.
        if (chanceCount == 0) {
            showNoChanceDialog();
        } else {
            requestNextMessage();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCollapseClick(View view) {
        toggleBottomPanel();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private static void onPanelClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onMoreClick(View view) {
        (morePopup = new MoreFunctionPopup(context, roomType != 2, true)).setMoreFunctionListener(new AsideDialogCallback(this));
        // A new popup is built on each tap; its first flag is false only in room type 2.
        morePopup.showAsDropDown(moreButton, 0, 0, 0);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Tapping the share panel's backdrop closes it and frees the image.
     */
    @SensorsDataInstrumented
    private void onSharePanelClick(View view) {
        sharePanel.setVisibility(View.INVISIBLE);
        recycleShareBitmap();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCancelSelectClick(View view) {
        exitSelectMode();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Shows a fixed toast only.
     */
    @SensorsDataInstrumented
    private static void onComingSoonClick(View view) {
        ToastUtils.showShortToast("\u5373\u5c06\u4e0a\u7ebf\uff0c\u656c\u8bf7\u671f\u5f85");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCopyClick(View view) {
        // An empty selection gives a toast and keeps select mode; otherwise the text is copied,
        // select mode ends and the copy is tracked with its content.
        ArrayList<ChatDetailMessage> list = getCheckedMessages();
        if (list != null && list.size() != 0) {
            String text = buildMessageText(list);
            copyText(text);
            exitSelectMode();
            try {
                JSONObject object = new JSONObject();
                object.put("agent1_id", agent1Info.id);
                object.put("agent1_name", agent1Info.name);
                object.put("agent2_id", agent2Info.id);
                object.put("agent2_name", agent2Info.name);
                object.put("copy_content", text);
                object.put("chatroom_id", chatroomInfo.convId);
                object.put("chatroom_name", chatroomInfo.title);
                String id = cpId;
                String roomId = id == null ? "" : id;
                String name = chatroomName;
                EventTracker.fillProperties(object, "1", "CPChat_Feed_Copy", "Status", "", "", "", "",
                        "CP", roomId, name == null ? "" : name, "", "", text);
                EventTracker.trackEventJson("CPChat_Feed_Copy", object);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        ToastUtils.showShortToastRes(R.string.u9);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onPosterClick(View view) {
        ArrayList<ChatDetailMessage> list = getCheckedMessages();
        if (list != null && list.size() != 0) {
            // Select mode ends before the poster screen starts; the poster receives the checked
            // messages, both agents, the room info and the joined text.
            exitSelectMode();
            Intent intent = new Intent(context, ChatPosterActivity.class);
            intent.putExtra("chat_record", list);
            intent.putExtra("agent1_info", agent1Info);
            intent.putExtra("agent2_info", agent2Info);
            intent.putExtra("cpId", cpId);
            intent.putExtra("chatroom_info", chatroomInfo);
            intent.putExtra("select_message_str", buildMessageText(list));
            intent.putExtra("jump_source", "couple");
            startActivity(intent);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        ToastUtils.showShortToastRes(R.string.u9);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Cover blank and content taps are only tracked; the close and cancel buttons both leave cover
     * mode.
     */
    @SensorsDataInstrumented
    private static void onCoverBlankClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private static void onCoverContentClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCoverCloseClick(View view) {
        setCoverMode(false);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCoverCancelClick(View view) {
        setCoverMode(false);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Publishing snapshots the cover; showShareResult leaves cover mode when the server answers.
     */
    @SensorsDataInstrumented
    private void onCoverPublishClick(View view) {
        publishCover();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onGuideConfirmClick(AlertDialog dialog, View view) {
        dialog.dismiss();
        // The flag is stored before the request, so the guide does not return on later page loads.
        SpUtils.put(context, KEY_GUIDE_HAS_SHOW, Boolean.TRUE);
        requestNextMessage();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Called once per second by the countdown; the tick value is not read.
     */
    private void onCountdownTick(Long tick) throws Exception {
        countdownSeconds++;
        Log.v("---", "\u5012\u8ba1\u65f6>> " + countdownSeconds);
        // Progress is an integer percentage: second 30 gives 3000 / 60 = 50, second 59 gives 98.
        countdownProgress.setProgress(countdownSeconds * 100 / countdownTotal);
        if (countdownSeconds == countdownTotal) {
            Log.v("---", "60s\u5012\u8ba1\u65f6\u7ed3\u675f\uff0c\u6b21\u6570+1, \u8bf7\u6c42\u63a5\u53e3");
            // At 60 seconds the stream is disposed and the counter reset; showChanceChange starts
            // a new cycle once the server confirms the extra chance.
            stopCountdown();
            countdownSeconds = 0;
            changeChatChance(1);
            try {
                JSONObject object = new JSONObject();
                String id = cpId;
                object.put("chatroom_id", id == null ? "" : id);
                String name = chatroomName;
                object.put("chatroom_name", name == null ? "" : name);
                ChatDetailAgentInfo first = agent1Info;
                object.put("agent1_id", first == null ? "" : first.id);
                ChatDetailAgentInfo second = agent2Info;
                object.put("agent2_id", second == null ? "" : second.id);
                ChatDetailAgentInfo firstAgain = agent1Info;
                object.put("agent1_name", firstAgain == null ? "" : firstAgain.name);
                ChatDetailAgentInfo secondAgain = agent2Info;
                object.put("agent2_name", secondAgain == null ? "" : secondAgain.name);
                String roomIdValue = cpId;
                String roomId = roomIdValue == null ? "" : roomIdValue;
                String roomName = chatroomName;
                EventTracker.fillProperties(object, "1", "CPChat_OnlineCountdown_Award", "Status", "", "",
                        "", "", "CP", roomId, roomName == null ? "" : roomName, "", "", object.toString());
                EventTracker.trackEventJson("CPChat_OnlineCountdown_Award", object);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * In room type 2 the scene and aside buttons only show a toast.
     */
    @SensorsDataInstrumented
    private void onContentSceneClick(View view) {
        ToastUtils.show(getString(R.string.Rg));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onContentAsideClick(View view) {
        ToastUtils.show(getString(R.string.Rg));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The result arrives in showChatChance.
     */
    private void refreshChatChance() {
        presenter.loadChatChance(cpId);
    }

    /**
     * Tracks a page view on every resume: room type 1 keyed by cpId, room type 2 keyed by shareId.
     */
    private void trackPageShow() {
        if (roomType == 1) {
            try {
                JSONObject object = new JSONObject();
                object.put("cp\u804a\u5929\u8be6\u60c5\u9875\u66dd\u5149", "1");
                String id = cpId;
                String roomId = id == null ? "" : id;
                String name = chatroomName;
                EventTracker.fillProperties(object, "2", "CPChat_Show", "PageShow", "", "", "", "", "CP",
                        roomId, name == null ? "" : name, "", "", "");
                EventTracker.trackEventJson("CPChat_Show", object);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        } else if (roomType == 2) {
            try {
                JSONObject object = new JSONObject();
                object.put("CP\u5185\u5bb9\u9875\u66dd\u5149", "1");
                object.put("content_id", shareId);
                EventTracker.fillProperties(object, "2", "CPContent_Show", "PageShow", "", "", "", "",
                        "CpContent", shareId, "", "", "", "");
                EventTracker.trackEventJson("CPContent_Show", object);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
    }

    private void requestImagePermission() {
        // API 33 and above asks for READ_MEDIA_IMAGES, older releases for external storage read
        // and write; the answer reaches onPermissionsGranted through EasyPermissions.
        EasyPermissions.requestPermissions(this, "", REQUEST_IMAGE_PERMISSION,
                Build.VERSION.SDK_INT >= 33 ? new String[]{"android.permission.READ_MEDIA_IMAGES"}
                : new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});
    }

    /** Drops the pending reply placeholder when no reply arrived in time. */
    private void onReplyTimeout() {
        // Called on the main thread from the reply timer and from a failed query.
        Timer timer = replyTimer;
        if (timer != null) {
            timer.cancel();
        }
        // Only the last row is checked: it is removed if still NOT_STARTED, while other rows stay.
        if (isWaitingReply) {
            isWaitingReply = false;
            if (adapter != null && adapter.getItems() != null && adapter.getItems().size() > 0) {
                ChatDetailMessage item = adapter.getItem(adapter.getItems().size() - 1);
                if (item != null && "NOT_STARTED".equals(item.getState())) {
                    adapter.remove(item);
                }
                scrollToBottom();
            }
        }
    }

    /**
     * Passes isRefresh, which is false after the first refreshed page, so leading loads are
     * prepended.
     */
    private void loadMoreMessages() {
        presenter.loadMessages(cpId, pageSize, isRefresh);
    }

    /**
     * Action type 1 is the countdown award, 2 the reward video; the result arrives in
     * showChanceChange.
     */
    private void changeChatChance(Integer actionType) {
        presenter.changeChatChance(cpId, actionType);
    }

    /**
     * Unchecks every row, leaves edit mode and restores the normal bars.
     */
    private void exitSelectMode() {
        for (ChatDetailMessage message : adapter.getItems()) {
            if (message.isChecked) {
                message.isChecked = false;
            }
        }
        isSelectMode = false;
        adapter.setEditMode(false);
        adapter.notifyDataSetChanged();
        titleBackLayout.setVisibility(View.VISIBLE);
        bottomPanel.setVisibility(View.VISIBLE);
        selectBottomPanel.setVisibility(View.GONE);
        normalBottomBar.setVisibility(View.VISIBLE);
        cancelSelectButton.setVisibility(View.GONE);
    }

    /** Asks the agents for the next message, or inserts a feed ad when it is due. */
    private void requestNextMessage() {
        // The first tap collapses an expanded panel unless the user expanded it by hand.
        if (isPanelExpanded && !this.hasManuallyExpanded) {
            toggleBottomPanel();
        }
        if (chanceCount == 0) {
            showNoChanceDialog();
            return;
        }
        // Becomes 1 if any NOT_STARTED placeholder is listed, which blocks a new submit.
        int hasPending = 0;
        Integer tapTimes = (Integer) SpUtils.get(this.context, KEY_TAP_TIMES_AFTER_GUIDE, 0);
        Boolean firstTime = (Boolean) SpUtils.get(this.context, KEY_AD_PERMISSION_FIRST_TIME, Boolean.TRUE);
        // See KEY_TAP_TIMES_AFTER_GUIDE: the fifth tap loads both ads once and clears the
        // first-time flag.
        if (tapTimes > 3 && firstTime) {
            loadFeedAd();
            loadRewardVideoAd();
            SpUtils.put(this.context, KEY_AD_PERMISSION_FIRST_TIME, Boolean.FALSE);
        } else {
            Integer newTapTimes = tapTimes + 1;
            SpUtils.put(this.context, KEY_TAP_TIMES_AFTER_GUIDE, newTapTimes);
        }
        ChatDetailChatroomInfo info = chatroomInfo;
        // Unusable agents get a toast and nothing is submitted.
        if (info != null && info.canAgentUsable) {
            for (ChatDetailMessage message : adapter.getItems()) {
                if (message != null && "NOT_STARTED".equals(message.getState())) {
                    hasPending = 1;
                    break;
                }
            }
            // A submit needs no pending placeholder, no reply being awaited and no select mode.
            if (hasPending == 0 && !isWaitingReply && !isSelectMode) {
                // shouldShowFeedAd records the total as a side effect, so a tap that hits a due
                // total uses the ad branch and submits nothing.
                if (!shouldShowFeedAd()) {
                    // Set before the request so repeated taps are ignored until a result, failure
                    // or timeout clears it.
                    isWaitingReply = true;
                    presenter.submitMsg(cpId);
                    try {
                        JSONObject object = new JSONObject();
                        ChatDetailAgentInfo first = agent1Info;
                        object.put("agent1_id", first == null ? "" : first.id);
                        ChatDetailAgentInfo second = agent2Info;
                        object.put("agent2_id", second == null ? "" : second.id);
                        ChatDetailAgentInfo firstAgain = agent1Info;
                        object.put("agent1_name", firstAgain == null ? "" : firstAgain.name);
                        ChatDetailAgentInfo secondAgain = agent2Info;
                        object.put("agent2_name", secondAgain == null ? "" : secondAgain.name);
                        String id = cpId;
                        String roomId = id == null ? "" : id;
                        String name = chatroomName;
                        EventTracker.fillProperties(object, "1", "CPChat_Feed_Click", "Click", "", "", "",
                                "", "CP", roomId, name == null ? "" : name, "", "", "");
                        EventTracker.trackEventJson("CPChat_Feed_Click", object);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                } else if (feedAdViews.size() > 0 && availableFeedAdCount > 0) {
                    // A pseudo message of type cp_feed_ad takes the ad's list slot; with two
                    // rendered views, indexofAd is 2.
                    ChatDetailMessage message = new ChatDetailMessage();
                    message.msgType = "cp_feed_ad";
                    message.indexofAd = feedAdViews.size();
                    adapter.add(message);
                    // Uses up one rendered view and loads another to refill.
                    availableFeedAdCount = availableFeedAdCount - 1;
                    scrollToBottom();
                    loadFeedAd();
                    try {
                        JSONObject object = new JSONObject();
                        object.put("agent1_id", agent1Info.id);
                        object.put("agent2_id", agent2Info.id);
                        object.put("agent1_name", agent1Info.name);
                        object.put("agent2_name", agent2Info.name);
                        String id = cpId;
                        String roomId = id == null ? "" : id;
                        String name = chatroomName;
                        EventTracker.fillProperties(object, "1", "CPChat_FeedAd_Show", "ModuleShow", "",
                                "", "", "", "CP", roomId, name == null ? "" : name, "", "", "");
                        EventTracker.trackEventJson("CPChat_FeedAd_Show", object);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                } else {
                    // Due but nothing rendered yet: only a new ad is requested, and this tap sends
                    // no message.
                    loadFeedAd();
                }
            }
            return;
        }
        ToastUtils.show(getString(R.string.h0));
    }

    private void initScreenshotObserver() {
        (screenshotObserver = new ScreenCaptureObserver(context)).setCallback(new ScreenCaptureObserver.Callback() {
            // Stores the path and builds the share image, which also shows the share panel.
            private void showScreenshot(String path) {
                CPChatDetailActivity.this.screenshotPath = path;
                CPChatDetailActivity.this.createShareBitmap(CPChatDetailActivity.this.screenshotPath);
            }

            @Override
            public void onImageSelected(String imagePath) {
                if (!TextUtils.isEmpty(imagePath)) {
                    // Posted through sharePanel so the image is built on the UI thread after
                    // pending layout.
                    CPChatDetailActivity.this.sharePanel.post(() -> showScreenshot(imagePath));
                }
            }

            // The observer asks for permission through requestImagePermission; granting it calls
            // back into the observer.
            @Override
            public void onPermissionNeeded() {
                CPChatDetailActivity.this.requestImagePermission();
            }
        });
        screenshotObserver.start();
    }

    private void copyText(String text) {
        ClipboardUtils.copy(context, text);
        ToastUtils.showShortToastRes(R.string.m2);
    }

    /**
     * If the last row is already visible, smooth-scrolls by that child's height over 1000ms to
     * reveal the rest; otherwise jumps straight to the last row.
     */
    private void scrollToBottom() {
        if (recyclerView != null && adapter.getItems() != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager.findLastVisibleItemPosition() == adapter.getItems().size() - 1) {
                View childAt = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
                if (childAt != null) {
                    int measuredHeight = childAt.getMeasuredHeight();
                    recyclerView.smoothScrollBy(0, measuredHeight, null, 1000);
                }
            } else {
                layoutManager.scrollToPositionWithOffset(adapter.getItems().size() - 1, 0);
            }
            // Reset so the history header fade restarts from the bottom.
            scrollDistance = 0;
        }
    }

    private void showShareQrCode(String content) {
        BitmapFactory.decodeResource(context.getResources(), R.drawable.L9);
        // Renders a 70dp QR code without a logo; any failure is rethrown unchecked.
        int size = ResourceUtils.dp2px(context, 70.0F);
        Bitmap qrBitmap;
        try {
            qrBitmap = QrCodeUtils.generateLogoQrCode(content, size, null);
        } catch (Exception e1) {
            throw new RuntimeException(e1);
        }
        qrCodeImage.setImageBitmap(qrBitmap);
        qrCodeImage.setVisibility(View.VISIBLE);
        // Fills the string-resource template with the content, both agent names, another string
        // resource and the app detail URL, as share text.
        String weiboContent = String.format(ResourceUtils.getString(R.string.th), content, agent1Info.name, agent2Info.name,
                ResourceUtils.getString(R.string.J0), com.cyrezo.ai.xinjian.utils.PaperPlaneUrls.INSTANCE.getAppDetailUrl());
        bitmapShareView.setShare2WeiboContent(weiboContent);
    }

    /**
     * Joins messages as "[name]:content" lines, e.g. "hi" from agent1 "A" then an aside "ok" give
     * "[A]:hi\n[<aside label>]:ok".
     */
    private String buildMessageText(ArrayList<ChatDetailMessage> checkedMessages) {
        StringBuffer buffer = new StringBuffer();
        int size = checkedMessages.size();
        for (int index = 0; index < size; index++) {
            ChatDetailMessage message = checkedMessages.get(index);
            buffer.append("[");
            // Rows from neither agent that are not asides get an empty label, "[]:".
            if (agent1Info.id.equals(message.agentId)) {
                buffer.append(agent1Info.name);
            } else if (agent2Info.id.equals(message.agentId)) {
                buffer.append(agent2Info.name);
            } else if ("cp_aside".equals(message.msgType)) {
                buffer.append(ResourceUtils.getString(R.string.h9));
            }
            buffer.append("]:");
            buffer.append(message.getContent());
            if (index < size - 1) {
                buffer.append("\n");
            }
        }
        return buffer.toString();
    }

    /** Snapshots the cover area, uploads it and publishes the chat with it. */
    private void publishCover() {
        View root = rootLayout;
        // Draws the whole root into a root-sized ARGB_8888 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas();
        canvas.setBitmap(bitmap);
        root.draw(canvas);
        // Crops a band centred on the root's height: with a 1080×2340 root, a 1318px frame and 6dp
        // = 18px, y = (2340 - 1318 + 18) / 2 = 520, width 990 and height 1300.
        Bitmap cover = Bitmap.createBitmap(bitmap, ResourceUtils.dp2px(context, 15.0F),
                (bitmap.getHeight() - coverFrame.getLayoutParams().height + ResourceUtils.dp2px(context, 6.0F)) / 2,
                bitmap.getWidth() - ResourceUtils.dp2px(context, 30.0F),
                coverFrame.getLayoutParams().height - ResourceUtils.dp2px(context, 6.0F));
        // The cover is written to one fixed temp file, overwritten on each publish.
        String dirPath = getFilesDir().getPath() + "/cpsharecover";
        String filePath = dirPath + "/temp.png";
        try {
            if (!new File(dirPath).exists()) {
                new File(dirPath).mkdirs();
            }
            // The stream is closed in finally even if compressing fails.
            OutputStream stream = new FileOutputStream(filePath);
            try {
                cover.compress(Bitmap.CompressFormat.PNG, 100, stream);
                stream.flush();
            } finally {
                stream.close();
            }
            showLoading();
            // A successful upload passes the URL to shareConversation, whose result in
            // showShareResult ends cover mode; upload failure ends it here.
            OssUploader uploader = new OssUploader();
            uploader.setUploadListener(new OssUploader.UploadListener() {
                @Override
                public void onFail() {
                    CPChatDetailActivity.this.hideLoading();
                    ToastUtils.showError("\u4e0a\u4f20\u5c01\u9762\u5931\u8d25");
                    CPChatDetailActivity.this.setCoverMode(false);
                }

                @Override
                public void onSuccess(String url) {
                    CPChatDetailActivity.this.presenter.shareConversation(CPChatDetailActivity.this.convId, url,
                            CPChatDetailActivity.this.cpId, CPChatDetailActivity.this.chatroomInfo.title);
                }

                @Override
                public void onProgress(long currentSize, long totalSize) {}
            });
            LoginSession session = LoginSession.INSTANCE;
            if (!TextUtils.isEmpty(session.getUserId())) {
                // Object key is cpshare/<userId>_<millis>.png; without a user ID nothing is
                // uploaded and cover mode ends.
                uploader.uploadFile(filePath, "cpshare/" + session.getUserId() + "_" + System.currentTimeMillis() + ".png");
            } else {
                ToastUtils.showError("\u672a\u83b7\u53d6\u5230\u7528\u6237ID\uff0c\u4e0a\u4f20\u5c01\u9762\u5931\u8d25");
                hideLoading();
                setCoverMode(false);
            }
        } catch (Exception e1) {
            // Any failure in snapshot, file write or upload setup hides loading, shows an error
            // and leaves cover mode.
            Log.e("TAG", "", e1);
            hideLoading();
            ToastUtils.showError("\u4e0a\u4f20\u5c01\u9762\u5931\u8d25");
            setCoverMode(false);
        }
    }

    /**
     * Renders only express ads through the mediation manager; other feed ads are not rendered here
     * and so never reach feedAdViews.
     */
    private void renderFeedAd() {
        TTNativeAd ad = feedAd;
        if (ad == null) {
            Log.i("AD",
                    "\u8bf7\u5148\u52a0\u8f7d\u5e7f\u544a\u6216\u7b49\u5f85\u5e7f\u544a\u52a0\u8f7d\u5b8c\u6bd5\u540e\u518d\u8c03\u7528show\u65b9\u6cd5");
            return;
        }
        ad.setDislikeCallback(this, createDislikeCallback());
        MediationNativeManager mediationManager = feedAd.getMediationManager();
        if (mediationManager != null && mediationManager.isExpress()) {
            feedAd.setExpressRenderListener(createExpressRenderListener());
            feedAd.render();
        }
    }

    /**
     * Reports an ad show signed with an MD5 over convId, the timestamp and a fixed suffix; an
     * empty timestamp sends nothing.
     */
    public void reportFeedAdShow(String feedAdTimestamp) {
        if (!TextUtils.isEmpty(feedAdTimestamp)) {
            String sign = MD5Utils.encrypt((convId + feedAdTimestamp + "YOUR_SIGN_SALT").getBytes());
            presenter.reportAdShow(convId, sign, feedAdTimestamp);
        }
    }

    /** Builds the share image from a screenshot plus the share footer and an ID watermark. */
    public Bitmap createShareBitmap(String imagePath) {
        // An empty path, an undecodable file or an exception, OutOfMemoryError included, gives
        // null.
        if (TextUtils.isEmpty(imagePath)) {
            return null;
        }
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            if (bitmap != null) {
                Paint paint = new Paint();
                int width = bitmap.getWidth();
                // The canvas is as tall as the screenshot plus the footer, and the footer is drawn
                // at the bottom.
                int height = bitmap.getHeight() + shareFooterView.getHeight();
                // ARGB_4444 uses half the memory of ARGB_8888 for this large composite.
                Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
                Canvas canvas = new Canvas(result);
                // -1 is 0xFFFFFFFF, opaque white, behind the screenshot.
                canvas.drawColor(-1);
                canvas.drawBitmap(bitmap, 0.0F, 0.0F, paint);
                // The footer view's drawing cache supplies its pixels and is destroyed after use.
                shareFooterView.setDrawingCacheEnabled(true);
                shareFooterView.buildDrawingCache();
                Bitmap drawingCache = shareFooterView.getDrawingCache();
                canvas.drawBitmap(drawingCache, 0.0F, height - drawingCache.getHeight(), paint);
                bitmapShareView.setPreviewImage(result);
                sharePanel.setVisibility(View.VISIBLE);
                paint.setColor(Color.parseColor("#035872ff"));
                paint.setTextSize(ResourceUtils.dp2px(20.0F));
                // The user ID is stamped twice: 12dp in and 50dp down at the top left, and
                // right-aligned 12dp from the edge, 40dp above the bottom.
                String idText = "ID\uff1a" + LoginSession.INSTANCE.getUserId();
                canvas.drawText(idText, ResourceUtils.dp2px(12.0F), ResourceUtils.dp2px(50.0F), paint);
                canvas.drawText(idText, width - paint.measureText(idText) - ResourceUtils.dp2px(12.0F),
                        height - ResourceUtils.dp2px(40.0F), paint);
                shareFooterView.destroyDrawingCache();
                shareBitmap = result;
                return result;
            }
        } catch (OutOfMemoryError | Exception e1) {
            e1.printStackTrace();
        }
        return null;
    }

    @Override
    public void showChanceChange(Integer actionType, ChangeChatChanceResponse data, boolean isSuccess, String errorMsg) {
        // Failures change nothing. On success the count becomes the server's total, the label
        // updates, type 1 plays "+1", and the countdown restarts below the maximum.
        if (isSuccess) {
            Integer total = data.totalCount;
            chanceCount = total;
            if (total != null) {
                TextView view = chanceCountText;
                if (view != null) {
                    view.setText(presenter.formatChanceCount(total));
                    if (actionType == 1) {
                        chanceIncreaseText.setText("+1");
                        Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.P0);
                        AnimationSet set = new AnimationSet(true);
                        set.addAnimation(animation1);
                        chanceIncreaseText.startAnimation(set);
                    }
                }
                if (chanceCount < MAX_CHANCE_COUNT) {
                    startCountdown();
                } else {
                    stopCountdown();
                }
            }
        }
    }

    public ArrayList<View> getFeedAdViews() {
        return feedAdViews;
    }

    /**
     * Non-cancelable no-chance dialog: pay opens the pay screen through the login check, give up
     * shows a toast, and both close it.
     */
    public void showNoChanceDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.h3, null);
        TextView titleView = (TextView) view.findViewById(R.id.f7);
        Button payButton = (Button) view.findViewById(R.id.B2);
        Button giveUpButton = (Button) view.findViewById(R.id.u2);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                Intent intent = new Intent(CPChatDetailActivity.this, PayCentActicity.class);
                LoginGuard.startActivityWithLoginCheck(CPChatDetailActivity.this, intent, null, true);
                dialog.cancel();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        giveUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                ToastUtils.showError("\u5956\u52b1\u5df2\u653e\u5f03");
                dialog.cancel();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        dialog.show();
        dialog.setCancelable(false);
        // The fixed 315×175dp size is set after show(), once the dialog window exists.
        dialog.getWindow().setLayout(ResourceUtils.dp2px(context, 315.0F), ResourceUtils.dp2px(context, 175.0F));
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only the share view's request code is handled; a denied screenshot permission is not
        // acted on.
        if (requestCode == BitmapShareView.REQUEST_CODE_PERMISSION) {
            bitmapShareView.dismissPermissionDialog();
            bitmapShareView.onPermissionDenied(perms);
        }
    }

    @Override
    public void showCoupleDetail(boolean isSuccess, CoupleDetailBean bean, String errorMsg) {
        hideLoading();
        if (!isSuccess) {
            ToastUtils.showError(errorMsg);
        }
        // Any returned bean opens scene settings, even after an error toast; RESULT_OK there
        // reloads the room.
        if (bean != null) {
            Intent intent = new Intent(this, CoupleSceneSettingActivity.class);
            intent.putExtra("couple_info", bean);
            startActivityForResult(intent, REQUEST_SCENE_SETTING);
        }
    }

    void loadFeedAd() {
        // Requests one feed ad sized 300×530; on success the first ad is kept and rendered, and
        // failures are only logged.
        AdSlot slot = new AdSlot.Builder().setCodeId("YOUR_FEED_AD_CODE_ID").setImageAcceptedSize(300, 530).setAdCount(1).build();
        feedAdNative.loadFeedAd(slot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int errCode, String errMsg) {
                Log.d("AD", "feed load fail, errCode: " + errCode + ", errMsg: " + errMsg);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                if (list != null && list.size() > 0) {
                    Log.d("AD", "feed load success");
                    CPChatDetailActivity.this.feedAd = list.get(0);
                    CPChatDetailActivity.this.renderFeedAd();
                } else {
                    Log.d("AD", "feed load success, but list is null");
                }
            }
        });
    }

    /**
     * Fetches the couple detail for scene settings; an empty cpId does nothing.
     */
    public void openSceneSetting() {
        if (!TextUtils.isEmpty(cpId)) {
            showLoading();
            presenter.loadCoupleDetail(cpId);
        }
    }

    void loadRewardVideoAd() {
        // Portrait reward slot whose mediation slot names the reward with an amount of 10.
        AdSlot slot = new AdSlot.Builder().setCodeId("YOUR_REWARD_AD_CODE_ID").setOrientation(1)
                .setMediationAdSlot(new MediationAdSlot.Builder().setRewardName("\u5bf9\u8bdd\u6b21\u6570")
                .setRewardAmount(10).setExtraObject("pangle", "pangleRewardCustomData").build()).build();
        rewardAdNative.loadRewardVideoAd(slot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int errCode, String errMsg) {
                CPChatDetailActivity.this.rewardAdReady = false;
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                CPChatDetailActivity.this.rewardVideoAd = ttRewardVideoAd;
                CPChatDetailActivity.this.rewardAdReady = true;
            }

            @Override
            public void onRewardVideoCached() {
                CPChatDetailActivity.this.rewardAdReady = true;
            }

            // Only this cached variant attaches the interaction listener, so rewards are handled
            // once the video is cached.
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                CPChatDetailActivity.this.rewardVideoAd = ttRewardVideoAd;
                CPChatDetailActivity.this.rewardAdReady = true;
                CPChatDetailActivity.this.setRewardAdListener();
            }
        });
    }

    @Override
    public void showResetResult(boolean isSuccess, String errorMsg) {
        Log.d("a", "\u91cd\u7f6e\u7ed3\u679c\uff1a" + Boolean.toString(isSuccess) + errorMsg);
        if (!isSuccess) {
            ToastUtils.showError("\u91cd\u7f6e\u9519\u8bef");
            return;
        }
        if (isSuccess) {
            // Releases the adapter's player before reloading, then fetches the first page as a
            // refresh.
            MediaPlayer player = adapter.mediaPlayer;
            if (player != null) {
                player.release();
                adapter.mediaPlayer = null;
            }
            isRefresh = true;
            presenter.loadMessages(cpId, pageSize, true);
        }
    }

    @Override
    public void showMessages(ChatDetailMessageList data, boolean isLoadSuccess, String errorMsg) {
        hideLoading();
        if (!isLoadSuccess) {
            ToastUtils.showShortToast(errorMsg);
        }
        // The guide returns after each load until it is confirmed.
        if (!(Boolean) SpUtils.get(context, KEY_GUIDE_HAS_SHOW, Boolean.FALSE)) {
            showGuideDialog();
        }
        if (data != null && data.getDatas() != null) {
            String latestHighlightId = presenter.matchedMsgId;
            int highlightChanged;
            // Adopts the presenter's matched ID only when none is held locally yet.
            if (!TextUtils.isEmpty(latestHighlightId) && TextUtils.isEmpty(highlightMsgId)
                    && !TextUtils.equals(highlightMsgId, latestHighlightId)) {
                highlightChanged = 1;
            } else {
                highlightChanged = 0;
            }
            if (highlightChanged != 0) {
                highlightMsgId = latestHighlightId;
                adapter.setLastModifyMsgId(latestHighlightId);
            }
            ArrayList<ChatDetailMessage> list = new ArrayList<>(data.getDatas());
            // A refresh replaces the list, shares it with the presenter and may open select mode
            // once; later pages are prepended.
            if (isRefresh) {
                messageList = list;
                presenter.setMessages(list);
                adapter.submitList(messageList);
                if (showSelectChatRecord) {
                    enterSelectMode(null);
                    showSelectChatRecord = false;
                }
            } else {
                adapter.addAll(0, list);
                if (highlightChanged != 0) {
                    // Redraws the rows after the prepended block so the highlight shows on the
                    // older message.
                    adapter.notifyItemRangeChanged(list.size(), adapter.getItemCount());
                }
            }
            if (isRefresh) {
                scrollToBottom();
                isRefresh = false;
            }
            // The server total replaces the local count, resetting the feed ad cadence base.
            messageTotal = data.getTotal();
        }
        // A full page leaves more to load; a short page ends loading and adds the header once, if
        // no before-adapter exists.
        if (data != null && data.getDatas() != null && data.getDatas().size() >= pageSize) {
            quickHelper.setLeadingLoadState(new LoadState.NotLoading(false));
        } else {
            quickHelper.setLeadingLoadState(new LoadState.NotLoading(true));
            if (quickHelper.getBeforeAdapterList() == null || quickHelper.getBeforeAdapterList().size() == 0) {
                ChatDetailMessage message = new ChatDetailMessage();
                headerAdapter.add(message);
                quickHelper.addBeforeAdapter(0, headerAdapter);
            }
        }
    }

    @Override
    public void showQueryResult(ChatDetailQueryMsgResponse data, boolean isSuccess, String errorMsg) {
        // On failure the placeholder is cleared as on a timeout, the error is tracked with the
        // trace ID, and developer mode adds the trace ID to the toast.
        if (!isSuccess) {
            onReplyTimeout();
            try {
                JSONObject object = new JSONObject();
                object.put("trace_id", DevModeConfig.traceId);
                object.put("error_detail", errorMsg);
                EventTracker.trackEventJson("CP_chat_error_upload", object);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            if (DevModeConfig.devMode) {
                ToastUtils.showError(errorMsg + DevModeConfig.traceId);
            } else {
                ToastUtils.showError(errorMsg);
            }
            return;
        }
        if (DevModeConfig.devMode) {
            ToastUtils.show(errorMsg + DevModeConfig.traceId);
        }
        // isWaitingReply stays true only in room type 1, when the reply itself is still
        // NOT_STARTED and shares its parent with a listed message.
        Iterator<ChatDetailMessage> iterator = adapter.getItems().iterator();
        int noDelay;
        int hasPendingSibling;
        while (true) {
            boolean hasNext = iterator.hasNext();
            noDelay = 0;
            if (!hasNext) {
                hasPendingSibling = 0;
                break;
            }
            ChatDetailMessage message = iterator.next();
            if (message != null && !TextUtils.isEmpty(message.getParentMsgId())
                    && message.getParentMsgId().equals(data.getParentMsgId()) && "NOT_STARTED".equals(data.getState())) {
                hasPendingSibling = 1;
                break;
            }
        }
        if (hasPendingSibling == 0 || roomType != 1) {
            isWaitingReply = false;
        }
        Timer timer = replyTimer;
        if (timer != null) {
            timer.cancel();
        }
        // A reply whose ID and content are already listed is ignored.
        if (adapter != null && adapter.getItems() != null) {
            Iterator<ChatDetailMessage> shownIterator = adapter.getItems().iterator();
            int alreadyShown;
            while (true) {
                if (!shownIterator.hasNext()) {
                    alreadyShown = 0;
                    break;
                }
                ChatDetailMessage message = shownIterator.next();
                if (message != null && !TextUtils.isEmpty(message.getMsgId())
                        && message.getMsgId().equals(data.getMsgId()) && !TextUtils.isEmpty(message.getContent())
                        && message.getContent().equals(data.getOutput())) {
                    alreadyShown = 1;
                    break;
                }
            }
            if (alreadyShown == 0) {
                ChatDetailMessage message = null;
                int size = adapter.getItems().size();
                int highlightIndex = -1;
                int replyIndex;
                if (size > 0) {
                    int index = adapter.getItems().size() - 1;
                    // Scanning backwards stops once the reply row is found and, if a highlight ID
                    // is held, its row too.
                    int foundHighlight = -1;
                    int foundReply = -1;
                    // Search from the end for the placeholder of this reply and the highlighted message
                    for (; index >= 0 && (foundReply < 0 || !TextUtils.isEmpty(highlightMsgId) && foundHighlight < 0); index--) {
                        ChatDetailMessage item = adapter.getItems().get(index);
                        if (foundReply < 0 && item != null && !TextUtils.isEmpty(item.getMsgId())
                                && item.getMsgId().equals(data.getMsgId())) {
                            foundReply = index;
                            message = item;
                        }
                        if (foundHighlight < 0 && !TextUtils.isEmpty(highlightMsgId) && TextUtils.equals(highlightMsgId, item.getMsgId())) {
                            foundHighlight = index;
                        }
                    }
                    replyIndex = foundReply;
                    highlightIndex = foundHighlight;
                } else {
                    replyIndex = -1;
                }
                // A NOT_STARTED row with the reply's ID is filled in place and keeps its position;
                // otherwise a new row is appended.
                if (message != null && "NOT_STARTED".equals(message.getState())) {
                    message.setMsgId(data.getMsgId());
                    message.setContent(data.getOutput());
                    message.setRole("AI");
                    message.setState("END");
                    message.msgType = data.msgType;
                    if (!TextUtils.isEmpty(data.agentId)) {
                        message.agentId = data.agentId;
                    }
                    message.setCreateTime(System.currentTimeMillis());
                    // An agent reply becomes the new highlight, and the old highlighted row is
                    // redrawn below.
                    if (isAgentMessage(message)) {
                        highlightMsgId = message.getMsgId();
                        adapter.setLastModifyMsgId(message.getMsgId());
                    }
                    if (replyIndex >= 0) {
                        adapter.notifyItemChanged(replyIndex);
                    } else {
                        CPChatDetailListAdapter lastAdapter = adapter;
                        lastAdapter.notifyItemChanged(lastAdapter.getItems().size() - 1);
                    }
                    if (highlightIndex >= 0) {
                        adapter.notifyItemChanged(highlightIndex);
                    }
                    // Each shown reply counts toward the feed ad cadence.
                    messageTotal++;
                } else {
                    message = new ChatDetailMessage();
                    message.setMsgId(data.getMsgId());
                    message.setContent(data.getOutput());
                    message.setRole("AI");
                    message.setState("END");
                    message.msgType = data.msgType;
                    if (!TextUtils.isEmpty(data.agentId)) {
                        message.agentId = data.agentId;
                    }
                    message.setCreateTime(System.currentTimeMillis());
                    if (isAgentMessage(message)) {
                        highlightMsgId = message.getMsgId();
                        adapter.setLastModifyMsgId(message.getMsgId());
                    }
                    adapter.add(message);
                    if (highlightIndex >= 0) {
                        adapter.notifyItemChanged(highlightIndex);
                    }
                    messageTotal++;
                }
                // Sticker replies wait 200ms before scrolling, others scroll on the next loop
                // pass.
                int delay = "agent_sticker".equals(message.msgType) ? 200 : noDelay;
                handler.postDelayed(() -> scrollAfterReply(), delay);
                // In room type 1, when the user created this couple, the presenter may send a
                // feedback notice.
                if (roomType == 1) {
                    ChatDetailChatroomInfo info = chatroomInfo;
                    if (info != null && !TextUtils.isEmpty(info.cpCreator)) {
                        LoginSession session = LoginSession.INSTANCE;
                        if (!TextUtils.isEmpty(session.getUserId()) && session.getUserId().equals(chatroomInfo.cpCreator)) {
                            presenter.sendFeedbackNoticeIfNeeded();
                            return;
                        }
                    }
                    return;
                }
            }
            return;
        }
    }

    @Override
    public void createPresenter() {
        // The presenter gets a DataManager over the Retrofit ApiService and the same messageList
        // instance the adapter started with.
        DataManager manager = dataManager = new DataManager(ApiManager.getInstance().getRetrofit().create(ApiService.class));
        (presenter = new CpChatDetailPresenter(manager)).setMessages(messageList);
        presenter.attachView(this);
    }

    @Override
    public void showNoticeResult(boolean isSuccess, String errorMsg) {
        if (isSuccess) {
            if (presenter != null) {
                isRefresh = true;
                // A successful notice reloads the first page as a refresh.
                presenter.loadMessages("", pageSize, true);
            }
        }
    }

    @Override
    public void showChatChance(ChatChanceResponse data, boolean isSuccess, String errorMsg) {
        if (isSuccess) {
            if (data != null) {
                // Null data means zero chances; at the maximum the ring is shown full and the
                // countdown stops.
                chanceCount = data.totalCount;
            } else {
                chanceCount = 0;
            }
            Integer count = chanceCount;
            if (count != null) {
                TextView view = chanceCountText;
                if (view != null) {
                    view.setText(presenter.formatChanceCount(count));
                }
                if (chanceCount < MAX_CHANCE_COUNT) {
                    startCountdown();
                } else {
                    stopCountdown();
                    countdownProgress.setProgress(100);
                }
            }
        }
    }

    @Override
    public void showShareResult(boolean isSuccess, String errorMsg) {
        hideLoading();
        // Cover mode ends whatever the outcome, then a failure or success toast follows.
        setCoverMode(false);
        if (!isSuccess) {
            ToastUtils.showError("CP\u804a\u5929\u53d1\u5e03\u5931\u8d25");
            return;
        }
        if (isSuccess) {
            ToastUtils.show("CP\u804a\u5929\u53d1\u5e03\u6210\u529f\uff01");
        }
    }

    @Override
    public void showChatroomInfo(ChatDetailChatroomInfo info, boolean isSuccess, String errorMsg) {
        chatroomInfo = info;
        // IDs from the info replace the intent's ones when present.
        if (info != null && !TextUtils.isEmpty(info.cpId)) {
            cpId = info.cpId;
        }
        if (info != null && !TextUtils.isEmpty(info.shareId)) {
            shareId = info.shareId;
        }
        // Needs success, exactly two agents and a conversation ID. A missing ID returns silently,
        // while other failures hide loading and show an error.
        if (isSuccess && info != null) {
            List<ChatDetailAgentInfo> agentList = info.agentList;
            if (agentList != null && agentList.size() == 2) {
                if (!TextUtils.isEmpty(info.convId)) {
                    convId = info.convId;
                    // Registers the IM listener and copies title, ad permission and both agents.
                    presenter.registerImListener();
                    chatroomName = info.title;
                    canDialogueAd = info.canDialogueAd == 1;
                    agent1Info = info.agentList.get(0);
                    ChatDetailAgentInfo second = info.agentList.get(1);
                    agent2Info = second;
                    ChatDetailAgentInfo first = agent1Info;
                    // Voice controls are enabled per agent when its supportVoice is 1.
                    if (first != null && first.supportVoice == 1) {
                        CPChatDetailListAdapter listAdapter = adapter;
                        listAdapter.firstAudioEnabled = true;
                        listAdapter.showFirstAudio = true;
                    }
                    if (second != null && second.supportVoice == 1) {
                        CPChatDetailListAdapter listAdapter = adapter;
                        listAdapter.secondAudioEnabled = true;
                        listAdapter.showSecondAudio = true;
                    }
                    presenter.setAgents(first, second);
                    adapter.setAgentInfo(agent1Info, agent2Info, cpId, convId, !TextUtils.isEmpty(shareId));
                    // Starts the first page and the chance count; showMessages hides the loading
                    // indicator.
                    isRefresh = true;
                    presenter.loadMessages("", pageSize, true);
                    refreshChatChance();
                    if (!TextUtils.isEmpty(info.title)) {
                        titleText.setText(info.title);
                    }
                    if (!TextUtils.isEmpty(info.author)) {
                        authorText.setText(info.author + " " + getString(R.string.v2));
                    }
                    ChatDetailAgentInfo firstAgent = agent1Info;
                    // An agent with audit 2 shows the unavailable mask instead of the chat.
                    if (firstAgent.audit != 2) {
                        ChatDetailAgentInfo secondAgent = agent2Info;
                        if (secondAgent.audit != 2) {
                            // The remaining checks can only clear canAgentUsable: a non-zero agent
                            // status, cpStatus other than "0", a private agent made by someone
                            // else, or cpPublicState 2 with a non-creator user.
                            if (firstAgent.status != 0 || secondAgent.status != 0 || !"0".equals(info.cpStatus)) {
                                info.canAgentUsable = false;
                            }
                            if (agent1Info.isPublic == 0 && !Objects.equals(LoginSession.INSTANCE.getUserId(), agent1Info.createUser)) {
                                info.canAgentUsable = false;
                            }
                            if (agent2Info.isPublic == 0 && !Objects.equals(LoginSession.INSTANCE.getUserId(), agent2Info.createUser)) {
                                info.canAgentUsable = false;
                            }
                            if (info.cpPublicState == 2 && !LoginSession.INSTANCE.getUserId().equals(info.cpCreator)) {
                                info.canAgentUsable = false;
                            }
                            if (!info.canAgentUsable) {
                                ToastUtils.show(getString(R.string.h0));
                            }
                            return;
                        }
                    }
                    showAgentUnavailableView();
                }
                return;
            }
        }
        hideLoading();
        ToastUtils.showError("\u83b7\u53d6\u4f1a\u8bddID\u5931\u8d25");
    }

    @Override
    public void init() {
        // Configures views for the current room type; onNewIntent calls this again after resetting
        // state.
        presenter.roomType = roomType;
        coverLayout = (LinearLayout) findViewById(R.id.Wi);
        coverFrame = (RelativeLayout) findViewById(R.id.Xi);
        collapseButton = findViewById(R.id.WC);
        expandButton = findViewById(R.id.XC);
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.Cj);
        shareCoverButton = layout;
        if (roomType == 2) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
        }
        (panelLayout = (LinearLayout) findViewById(R.id.Ki)).getLayoutParams().width = panelMaxWidth;
        sceneButton = (RelativeLayout) findViewById(R.id.Aj);
        normalBottomBar = findViewById(R.id.Cn);
        cancelSelectButton = findViewById(R.id.gw);
        chanceIncreaseText = (TextView) findViewById(R.id.Ew);
        coupleInfoButton = findViewById(R.id.Yb);
        moreButton = (ImageView) findViewById(R.id.Id);
        chanceIncreaseText.setVisibility(View.INVISIBLE);
        chanceIncreaseText.setText("+20");
        chanceCountText = (TextView) findViewById(R.id.Kv);
        countdownProgress = (LVRingProgress) findViewById(R.id.Hm);
        nextButton = (Button) findViewById(R.id.ln);
        rootLayout = (ConstraintLayout) findViewById(R.id.Rn);
        asideButton = (RelativeLayout) findViewById(R.id.hj);
        historyHeaderLayout = (LinearLayout) findViewById(R.id.Fi);
        shadowLayout = (ShadowLayout) findViewById(R.id.Hi);
        titleBackLayout = (RelativeLayout) findViewById(R.id.xf);
        (titleText = (TextView) findViewById(R.id.Nt)).setText("");
        (authorText = (TextView) findViewById(R.id.Kt)).setText("");
        selectBottomPanel = findViewById(R.id.Q3);
        selectShareButton = findViewById(R.id.Ig);
        findViewById(R.id.Jg).setVisibility(View.GONE);
        selectShareButton.setVisibility(View.GONE);
        posterButton = findViewById(R.id.Uh);
        copyButton = findViewById(R.id.Ag);
        comingSoonButton = findViewById(R.id.Og);
        bottomPanel = findViewById(R.id.Vi);
        sharePanel = findViewById(R.id.v5);
        (bitmapShareView = (BitmapShareView) findViewById(R.id.fq)).setActivity(this);
        bitmapShareView.setUploadEnabled(true);
        bitmapShareView.setWeiboVisible(false);
        qrCodeImage = (ImageView) findViewById(R.id.ke);
        shareFooterView = findViewById(R.id.Vh);
        // True only on the first call, so the item decoration and listeners are added once.
        boolean firstInit = recyclerView == null;
        (recyclerView = (RecyclerView) findViewById(R.id.io)).setLayoutManager(new LinearLayoutManager(context));
        SpaceItemDecoration decoration = new SpaceItemDecoration(context, 0.0F, 0.0F, 0.0F, 15.0F, 0);
        if (firstInit) {
            recyclerView.addItemDecoration(decoration);
        }
        // Change animations are off so a filled placeholder redraws in place without a cross-fade.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setSupportsChangeAnimations(false);
        }
        // The helper's adapter wraps the messages with the leading load state and the header.
        recyclerView.setAdapter(quickHelper.getAdapter());
        showLoading();
        // Room type 1 loads by cpId, room type 2 by shareId; the answer arrives in
        // showChatroomInfo.
        presenter.loadChatroomInfo(roomType == 1 ? cpId : shareId, roomType);
        initBlurView();
        if (firstInit) {
            initListeners();
        }
        // Ads are preloaded here only after the guide was confirmed; otherwise the fifth tap loads
        // them.
        if ((Boolean) SpUtils.get(context, KEY_GUIDE_HAS_SHOW, Boolean.FALSE)) {
            loadFeedAd();
            loadRewardVideoAd();
        }
        int currentType = roomType;
        if (currentType == 1) {
            panelMinWidth = ResourceUtils.dp2px(this, 139.0F);
        } else if (currentType == 2) {
            panelMinWidth = ResourceUtils.dp2px(this, 65.0F);
        }
        updatePanelButtons();
    }

    @Override
    public void showVoice(generateAudioInfo info, boolean isSuccess, String errorMsg, int position, String agentId) {
        // Success plays the URL at the row; failure tracks it when an agent ID is given, shows an
        // error and resets the row's play state.
        if (isSuccess) {
            String voiceUrl = info.getvoiceUrl();
            adapter.playAudio(voiceUrl, position);
        } else {
            if (agentId != null) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("agent_id", agentId);
                    object.put("fail_reason", errorMsg);
                    EventTracker.fillProperties(object, "1", "CPChat_voice_click_fail", "Status", "", "",
                            "", "", roomType == 1 ? "CP" : "CpContent", agentId, "", "", "", errorMsg);
                    EventTracker.trackEventJson("CPChat_voice_click_fail", object);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            ToastUtils.showError("\u83b7\u53d6\u8bed\u97f3\u5931\u8d25");
            adapter.refreshPlayingItem(position);
        }
    }

    @Override
    public void showSceneCards(CPChatDetailSceneCardResponse data, boolean isSuccess, String errorMsg) {
        hideLoading();
        // Selected scene lines alternate speakers: even indexes get agent1 and odd ones agent2, so
        // three lines go agent1, agent2, agent1.
        if (!isSuccess) {
            ToastUtils.showError("\u83b7\u53d6\u573a\u666f\u5361\u5931\u8d25");
            return;
        }
        if (data != null) {
            (scenePopup = new CPChatSceneSelectPopup(context, data.cards)).setCallback(new CPChatSceneSelectPopup.SceneSelectCallback() {
                @Override
                public void onSceneSelected(List<CPChatDetailSceneCardResponse.SceneCardItemContent> sceneContents) {
                    if (sceneContents != null && sceneContents.size() > 0) {
                        // Scene lines alternate between the two agents
                        for (int index = 0; index < sceneContents.size(); index++) {
                            if (sceneContents.get(index) != null) {
                                int parity = index % 2;
                                if (parity == 0) {
                                    sceneContents.get(index).agentId = CPChatDetailActivity.this.agent1Info.id;
                                } else if (parity == 1) {
                                    sceneContents.get(index).agentId = CPChatDetailActivity.this.agent2Info.id;
                                }
                            }
                        }
                    }
                    // The lines go to the presenter for the next submit; showAsideResult clears
                    // them.
                    CPChatDetailActivity.this.presenter.sceneCards = sceneContents;
                    // An empty selection stores the empty list without submitting.
                    if (sceneContents != null && sceneContents.size() > 0) {
                        CPChatDetailActivity.this.requestNextMessage();
                        try {
                            JSONObject object = new JSONObject();
                            object.put("chatroom_id",
                                    CPChatDetailActivity.this.cpId == null ? "" : CPChatDetailActivity.this.cpId);
                            object.put("chatroom_name",
                                    CPChatDetailActivity.this.chatroomName == null ? "" : CPChatDetailActivity.this.chatroomName);
                            object.put("agent1_id",
                                    CPChatDetailActivity.this.agent1Info == null ? "" : CPChatDetailActivity.this.agent1Info.id);
                            object.put("agent2_id",
                                    CPChatDetailActivity.this.agent2Info == null ? "" : CPChatDetailActivity.this.agent2Info.id);
                            object.put("agent1_name",
                                    CPChatDetailActivity.this.agent1Info == null ? "" : CPChatDetailActivity.this.agent1Info.name);
                            object.put("agent2_name",
                                    CPChatDetailActivity.this.agent2Info == null ? "" : CPChatDetailActivity.this.agent2Info.name);
                            EventTracker.fillProperties(object, "1", "CPChat_Scene_Click", "Click", "",
                                    "", "", "", "CP",
                                    CPChatDetailActivity.this.cpId == null ? "" : CPChatDetailActivity.this.cpId,
                                    CPChatDetailActivity.this.chatroomName == null ? "" : CPChatDetailActivity.this.chatroomName, "", "",
                                    object.toString());
                            EventTracker.trackEventJson("CPChat_Scene_Click", object);
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                }
            });
            new XPopup.Builder(context).isDestroyOnDismiss(true).asCustom(scenePopup).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Detail and scene-setting results both reload the chatroom info; a message edit updates
        // the last row with that ID.
        if (requestCode == REQUEST_COUPLE_DETAIL && resultCode == RESULT_OK) {
            isRefresh = true;
            presenter.loadChatroomInfo(roomType == 1 ? cpId : shareId, roomType);
        } else if (requestCode == REQUEST_SCENE_SETTING && resultCode == RESULT_OK) {
            isRefresh = true;
            presenter.loadChatroomInfo(roomType == 1 ? cpId : shareId, roomType);
        } else if (requestCode == CPChatDetailListAdapter.REQUEST_CODE_MODIFY && resultCode == RESULT_OK && data != null) {
            String newMsg = data.getStringExtra("newMsg");
            String msgId = data.getStringExtra("msgId");
            if (!TextUtils.isEmpty(newMsg) && !TextUtils.isEmpty(msgId)) {
                if (adapter != null && adapter.getItems() != null) {
                    List<ChatDetailMessage> items = adapter.getItems();
                    for (int index = items.size() - 1; index >= 0; index--) {
                        if (msgId.equals(items.get(index).getMsgId())) {
                            items.get(index).setContent(newMsg);
                            adapter.notifyItemChanged(index);
                            break;
                        }
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back first leaves select mode before leaving the screen.
        if (adapter.isEditMode()) {
            exitSelectMode();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Ad loaders and the adapter are created before super.onCreate, since init and loadFeedAd
        // need them.
        rewardAdNative = TTAdSdk.getAdManager().createAdNative(this);
        feedAdNative = TTAdSdk.getAdManager().createAdNative(this);
        parseIntent();
        super.onCreate(savedInstanceState);
        IMLoginManager.getInstance().loginIfNeeded();
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarColorInt(getResources().getColor(R.color.h3)).keyboardEnable(true).keyboardMode(16).init();
        initScreenshotObserver();
    }

    /**
     * Releases the handler queue, presenter, timer, ads, screenshot observer, players and share
     * image.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        presenter.detachView();
        presenter.unregisterImListener();
        Timer timer = replyTimer;
        if (timer != null) {
            timer.cancel();
        }
        TTRewardVideoAd ad = rewardVideoAd;
        if (ad != null && ad.getMediationManager() != null) {
            rewardVideoAd.getMediationManager().destroy();
        }
        TTNativeAd nativeAd = feedAd;
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        if (screenshotObserver != null) {
            screenshotObserver.release();
        }
        MediaPlayer player = adapter.mediaPlayer;
        if (player != null) {
            player.release();
            adapter.mediaPlayer = null;
        }
        adapter.releasePlayer();
        recycleShareBitmap();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // Missing extras become "", and a non-"cpcontent" room type becomes 1.
            boolean empty = TextUtils.isEmpty(intent.getStringExtra("cpId"));
            String newShareId = "";
            String newCpId;
            if (!empty) {
                newCpId = intent.getStringExtra("cpId");
            } else {
                newCpId = "";
            }
            if (!TextUtils.isEmpty(intent.getStringExtra("shareId"))) {
                newShareId = intent.getStringExtra("shareId");
            }
            int newRoomType;
            if (!TextUtils.isEmpty(intent.getStringExtra("roomType"))
                    && intent.getStringExtra("roomType").equals("cpcontent")) {
                newRoomType = 2;
            } else {
                newRoomType = 1;
            }
            // The same room type with the same ID keeps the current screen unchanged.
            if (newRoomType == 1 && roomType == 1 && newCpId.equals(cpId)) {
                return;
            }
            if (newRoomType == 2 && roomType == 2 && newShareId.equals(shareId)) {
                return;
            }
            if (!newCpId.equals(cpId)) {
                cpId = newCpId;
            }
            if (!newShareId.equals(shareId)) {
                shareId = newShareId;
            }
            if (newRoomType != roomType) {
                roomType = newRoomType;
            }
            // Clears list, header and waiting state; setting isPanelExpanded to false makes the
            // final toggle take the expand branch.
            messageList = new ArrayList<>();
            isPanelExpanded = false;
            QuickAdapterHelper helper = quickHelper;
            if (helper != null && helper.getBeforeAdapterList() != null) {
                quickHelper.clearBeforeAdapters();
                headerAdapter.submitList(new ArrayList<>());
            }
            if (adapter != null) {
                ArrayList<ChatDetailMessage> list = messageList = new ArrayList<>();
                adapter.submitList(list);
            }
            isWaitingReply = false;
            // init reloads the room for the new IDs, then the panel animates open.
            init();
            toggleBottomPanel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Lets onResume know the countdown must be restarted.
        wasPaused = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results so EasyPermissions calls onPermissionsGranted or onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        checkImConnection();
        // Restarts the countdown disposed by onStop; startCountdown skips if one is already live.
        if (wasPaused) {
            startCountdown();
        }
        trackPageShow();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops counting while the screen is not visible.
        stopCountdown();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserJinBiChangeMessageEvent(CoinCountEvent event) {
        // The event's count string replaces the chance count, and the countdown is restarted or
        // stopped as in showChatChance.
        if (event != null && !TextUtils.isEmpty(event.count)) {
            Integer count = Integer.parseInt(event.count);
            chanceCount = count;
            if (count != null) {
                TextView view = chanceCountText;
                if (view != null) {
                    view.setText(presenter.formatChanceCount(count));
                }
                if (chanceCount < MAX_CHANCE_COUNT) {
                    startCountdown();
                } else {
                    stopCountdown();
                }
            }
        }
    }

    @Override
    public void showAsideResult(ChatDetailSubmitMsgResponse data, boolean isSuccess, String errorMsg) {
        if (!isSuccess) {
            ToastUtils.showError("\u53d1\u9001\u65c1\u767d\u5931\u8d25");
            return;
        }
        if (data != null) {
            // A sent aside is shown as a USER row of type cp_aside with no agent.
            ChatDetailMessage message = new ChatDetailMessage();
            message.setMsgId(data.getMsgId());
            message.setRole("USER");
            message.setState("END");
            message.msgType = "cp_aside";
            message.agentId = "";
            message.setContent(data.getContent());
            adapter.add(message);
            scrollToBottom();
            BottomPopupView view = pangbaiPopup;
            if (view != null) {
                view.dismiss();
            }
            // Counts toward the ad cadence, clears scene lines and requests the agents' reaction.
            messageTotal++;
            presenter.sceneCards.clear();
            requestNextMessage();
        }
    }

    @Override
    public void showSubmitResult(ChatDetailSubmitMsgResponse data, boolean isSuccess, String errorMsg, String traceID) {
        // The trace ID is stored for later error reports, whatever the outcome.
        DevModeConfig.traceId = traceID;
        if (!isSuccess) {
            isWaitingReply = false;
            // Failure clears waiting; the string-resource q0 message gets a plain toast, others an
            // error toast.
            if (errorMsg.equals(ResourceUtils.getString(R.string.q0))) {
                ToastUtils.show(errorMsg);
            } else {
                ToastUtils.showError(errorMsg);
            }
            return;
        }
        if (data != null) {
            // In room type 1 a scene reply is shown directly as a finished row, with no
            // placeholder or timer.
            if ("cp_scene".equals(data.msgType) && roomType == 1) {
                messageTotal++;
                ChatDetailMessage message = new ChatDetailMessage();
                message.agentId = data.authorId;
                message.setContent(data.getContent());
                message.setMsgId(data.getMsgId());
                message.setRole("AI");
                message.setState("END");
                message.setParentMsgId(data.ansMsgId);
                message.setCreateTime(System.currentTimeMillis());
                message.msgType = data.msgType;
                isWaitingReply = false;
                adapter.add(message);
                scrollToBottom();
            } else {
                // Other replies refresh the chance count; NO_CHANCE is tracked and opens the
                // no-chance dialog.
                refreshChatChance();
                String state = data.getState();
                if ("NO_CHANCE".equals(state)) {
                    isWaitingReply = false;
                    try {
                        JSONObject object = new JSONObject();
                        object.put("state", state);
                        EventTracker.trackEventJson("CPChat_Request_APM_NOCHANCE", object);
                        Log.d("cprequest", "nochance");
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    showNoChanceDialog();
                    return;
                }
                // Placeholder for the reply, filled in when the query returns
                ChatDetailMessage message = new ChatDetailMessage();
                // The placeholder carries the answer ID that showQueryResult matches and the
                // submitted message as parent.
                message.setMsgId(data.ansMsgId);
                message.setRole("AI");
                message.setState("NOT_STARTED");
                message.setParentMsgId(data.getMsgId());
                // In room type 1 the other agent answers the author; in room type 2 nextAnswerId
                // decides, with agent1 as fallback.
                if (roomType == 1) {
                    if (agent1Info.id.equals(data.authorId)) {
                        message.agentId = agent2Info.id;
                    } else if (agent2Info.id.equals(data.authorId)) {
                        message.agentId = agent1Info.id;
                    }
                } else if (roomType == 2) {
                    if (agent1Info.id.equals(data.nextAnswerId)) {
                        message.agentId = agent1Info.id;
                    } else if (agent2Info.id.equals(data.nextAnswerId)) {
                        message.agentId = agent2Info.id;
                    } else {
                        message.agentId = agent1Info.id;
                    }
                }
                adapter.add(message);
                scrollToBottom();
                // Replaces any running timer, so only the newest placeholder has a 60-second
                // timeout.
                Timer timer = replyTimer;
                if (timer != null) {
                    timer.cancel();
                }
                (replyTimer = new Timer()).schedule(new TimerTask() {
                    private void onTimeout() {
                        CPChatDetailActivity.this.onReplyTimeout();
                    }

                    @Override
                    public void run() {
                        // Timer runs on its own thread, so the timeout is posted to the main
                        // looper before touching views.
                        new Handler(Looper.getMainLooper()).post(() -> onTimeout());
                    }
                }, 60000L);
            }
        }
    }

    /**
     * Recycles and drops the share image; later calls do nothing until a new one is built.
     */
    public void recycleShareBitmap() {
        Bitmap bitmap = shareBitmap;
        if (bitmap != null) {
            bitmap.recycle();
            shareBitmap = null;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // The image code resumes the screenshot observer; the share view's code is passed to the
        // share view.
        if (requestCode == REQUEST_IMAGE_PERMISSION) {
            if (screenshotObserver != null) {
                screenshotObserver.onPermissionGranted();
            }
        } else if (requestCode == BitmapShareView.REQUEST_CODE_PERMISSION) {
            bitmapShareView.onPermissionGranted();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.o0;
    }

    /**
     * Returns true so this screen takes part in the event bus, whose CoinCountEvent reaches
     * onUserJinBiChangeMessageEvent.
     */
    @Override
    public boolean registerEventBus() {
        return true;
    }
}
