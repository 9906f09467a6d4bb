/*
 * Runs a one-to-one chat screen with an AI agent: it loads chatroom info and then pages of
 * messages through ChatDetailPresenter, and shows them in ChatDetailListAdapter, wrapped by
 * QuickAdapterHelper so older pages load at the top. A send goes to the presenter, and
 * onSubmitResult appends the user message plus an empty AI placeholder and starts a one-minute
 * fallback timer. The polled reply then arrives in onQueryResult, which ends the pending send and
 * may insert a feed ad item. The fields sending, needReload and messages are shared by almost
 * every path: sending blocks further sends, and needReload decides whether showMessages replaces
 * the list or prepends to it. The rest of the screen covers queued gift animations, voice clips
 * and TTS, multi-select, screenshot sharing, welfare guide steps and permission routing. init uses
 * the presenters built in createPresenter, so those must exist first.
 */
package com.cyrezo.ai.xinjian.ui.activity.chatdetail;

import app.contract.AccountContract;
import app.contract.CaptchaContract;
import app.contract.ChatGiftContract;
import app.contract.StickerContract;
import app.contract.StickerViewHelper;
import app.contract.UploadContract;
import app.model.ChatActionType;
import app.model.DevModeConfig;

import ralsano.RelationContract;
import ralsano.RelationHelper;
import chatdetail.ChatDetailContract;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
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
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.chad.library.adapter.base.QuickAdapterHelper;
import com.chad.library.adapter.base.loadState.LoadState;
import com.chad.library.adapter.base.loadState.leading.LeadingLoadStateAdapter;
import com.google.gson.Gson;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OnKeyboardListener;
import com.lxj.xpopup.XPopup;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.adapter.chatdetail.ChatDetailListAdapter;
import com.cyrezo.ai.xinjian.adapter.chatdetail.ChatDetailListHeaderAdapter;
import com.cyrezo.ai.xinjian.api.ApiManager;
import com.cyrezo.ai.xinjian.api.ApiService;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.base.BaseActivity;
import com.cyrezo.ai.xinjian.dialog.AdfreeChatPopup;
import com.cyrezo.ai.xinjian.dialog.AgentCommonDialog;
import com.cyrezo.ai.xinjian.dialog.RalsaNoPopup;
import com.cyrezo.ai.xinjian.dialog.ChatGiftPopup;
import com.cyrezo.ai.xinjian.dialog.InspireChatPopup;
import com.cyrezo.ai.xinjian.dialog.MessageActionPopup;
import com.cyrezo.ai.xinjian.dialog.MessageActionPopupKt;
import com.cyrezo.ai.xinjian.dialog.TopCommonMessageDialog;
import com.cyrezo.ai.xinjian.emoji.imagestyle.EmojiImageEditText;
import com.cyrezo.ai.xinjian.entity.RalsaNoBean;
import com.cyrezo.ai.xinjian.entity.ChatGiftBean;
import com.cyrezo.ai.xinjian.entity.InspireChooseCoin;
import com.cyrezo.ai.xinjian.entity.NewUserWelfareBean;
import com.cyrezo.ai.xinjian.entity.StickerInfoBean;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailAgentInfo;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailChatroomInfo;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailMessage;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailMessageList;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailQueryMsgResponse;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailSubmitMsgResponse;
import com.cyrezo.ai.xinjian.entity.chatdetail.NoAdCardVo;
import com.cyrezo.ai.xinjian.entity.chatdetail.buyNoAdVo;
import com.cyrezo.ai.xinjian.entity.chatdetail.generateAudioInfo;
import com.cyrezo.ai.xinjian.manager.im.IMLoginManager;
import com.cyrezo.ai.xinjian.presenter.GiftPresenter;
import com.cyrezo.ai.xinjian.presenter.IntelligentAgentPresenter;
import com.cyrezo.ai.xinjian.presenter.StickerPresenter;
import com.cyrezo.ai.xinjian.presenter.UploadPresenter;
import com.cyrezo.ai.xinjian.presenter.WelfarePresenter;
import com.cyrezo.ai.xinjian.presenter.chatdetail.ChatDetailPresenter;
import com.cyrezo.ai.xinjian.presenter.chatroom.ChatRoomPresenter;
import com.cyrezo.ai.xinjian.room.AgentDatabase;
import com.cyrezo.ai.xinjian.statistics.EventTracker;
import com.cyrezo.ai.xinjian.tts.NuiTtsEngine;
import com.cyrezo.ai.xinjian.tts.TtsListener;
import com.cyrezo.ai.xinjian.ui.activity.AgentPosterActivity;
import com.cyrezo.ai.xinjian.ui.activity.AgentSettingActivity;
import com.cyrezo.ai.xinjian.ui.activity.ChatPosterActivity;
import com.cyrezo.ai.xinjian.ui.activity.PayCentActicity;
import com.cyrezo.ai.xinjian.ui.activity.PersonalPageActivity;
import com.cyrezo.ai.xinjian.ui.activity.WebViewActivity;
import com.cyrezo.ai.xinjian.utils.RecyclerViewUtils;
import com.cyrezo.ai.xinjian.ui.activity.phone.AudioCallingActivity;
import com.cyrezo.ai.xinjian.utils.AppSettingsOpener;
import com.cyrezo.ai.xinjian.utils.ClipboardUtils;
import com.cyrezo.ai.xinjian.utils.CloudStrategyHelper;
import com.cyrezo.ai.xinjian.utils.DebugLog;
import com.cyrezo.ai.xinjian.utils.GlideUtils;
import com.cyrezo.ai.xinjian.utils.ImagePickerImageLoader;
import com.cyrezo.ai.xinjian.utils.ImageUrlUtils;
import com.cyrezo.ai.xinjian.utils.LoginGuard;
import com.cyrezo.ai.xinjian.utils.LoginSession;
import com.cyrezo.ai.xinjian.utils.PaperPlaneUrls;
import com.cyrezo.ai.xinjian.utils.QrCodeUtils;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.cyrezo.ai.xinjian.utils.FileUtils;
import com.cyrezo.ai.xinjian.utils.SafeClickListener;
import com.cyrezo.ai.xinjian.utils.ScreenCaptureObserver;
import com.cyrezo.ai.xinjian.utils.ShareParams;
import com.cyrezo.ai.xinjian.utils.SpUtils;
import com.cyrezo.ai.xinjian.utils.SpaceItemDecoration;
import com.cyrezo.ai.xinjian.utils.ToastUtils;
import com.cyrezo.ai.xinjian.utils.WelfareGuide;
import com.cyrezo.ai.xinjian.voiceaudio.ChatInputHandler;
import com.cyrezo.ai.xinjian.voiceaudio.VoiceInputButton;
import com.cyrezo.ai.xinjian.widget.BitmapShareView;
import com.cyrezo.ai.xinjian.widget.CharmValueView;
import com.cyrezo.ai.xinjian.widget.GiftDynamicView;
import com.cyrezo.ai.xinjian.widget.NewUserWelfareHandleView;
import com.cyrezo.ai.xinjian.widget.StickerPageView;
import com.cyrezo.imagepicker.utils.PathUtils;
import com.cyrezo.imagepicker.utils.ScreenUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.taobao.android.tlog.protocol.utils.MD5Utils;

import entities.Gift;
import data.DataManager;
import event.AgentInfoChangedEvent;
import picker.ImagePicker;

import eightbitlab.com.blurview.BlurView;

import java.io.IOException;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ArrayBlockingQueue;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the view callbacks of several presenters, each created in createPresenter with this
 * activity attached. The activity is therefore the single receiver for chat, sticker, account,
 * relation, upload, gift and captcha results, as well as for permission results from
 * EasyPermissions.
 */
public class ChatDetailActivity extends BaseActivity implements ChatDetailContract.View2, StickerContract.StickerView,
        AccountContract.AccountView, RelationContract.View2, EasyPermissions.PermissionCallbacks, UploadContract.View2,
        ChatGiftContract.View2, CaptchaContract.CaptchaView {
    /**
     * Request code for the microphone permission needed before a voice call. onPermissionsGranted
     * launches the call screen for it, and onPermissionsDenied offers the settings dialog when the
     * permission was permanently denied.
     */
    public static int audioPermissionRequestCode = 4009;
    private ViewGroup sectionGroup;
    private ImageView qrImage;
    private View giftEntry;
    /**
     * Agent shown in this chat. It stays null until showChatroomInfo or showAgentInfo fills it,
     * and onNewIntent resets it to null, yet several click handlers and tracking calls read its
     * fields directly.
     */
    public ChatDetailAgentInfo agentInfo;
    private View shareFooter;
    private View callEntry;
    private ConstraintLayout rootLayout;
    /**
     * Bitmap that getChannelBitmap hands to share channels; buildShareBitmap sets it to the same
     * composed image as shareBitmap.
     */
    private Bitmap shareImage;
    private GiftPresenter giftPresenter;
    private MessageActionPopup messageMenuPopup;
    private String shareUrl;
    private View bottomBar;
    /**
     * Player for message voice clips. playVoice and showAudio release any previous instance before
     * creating a new one, and onPause, onResetChat, onVoiceTouch and onDestroy release it too.
     */
    public MediaPlayer voicePlayer;
    private View selectionPanel;
    /**
     * Message ids taken from the launching intent extras qMsgId and aMsgId (this one and
     * answerMsgId), passed unchanged to every loadChatroomInfo call.
     */
    private String queryMsgId;
    private CharmValueView charmView;
    private View hiddenView;
    private String answerMsgId;
    /**
     * Time of the last leading-page load; the leading listener skips loads that come less than 200
     * ms apart.
     */
    private long lastLoadTime;
    private ImageView redoButton;
    private String source;
    /**
     * TTS engine for the current playTts call; each call stops the previous engine and builds a
     * new one.
     */
    private NuiTtsEngine ttsPlayer;
    private View copyButton;
    private ImageView backgroundImage;
    private ImageView callBadge;
    private TextView cancelSelectButton;
    private View titleBar;
    /**
     * Composed screenshot owned by this activity. recycleShareBitmap recycles it and clears the
     * field whenever the share panel is hidden, the list scrolls, or the activity is destroyed.
     */
    private Bitmap shareBitmap;
    private BlurView blurView;
    private View hideKeyboardView;
    /**
     * Popup for the auto-play voice tip. uiHandler dismisses it after ten seconds, and onDestroy
     * dismisses it if it is still showing.
     */
    private PopupWindow tipPopup;
    private String avatarUrl;
    private ConstraintLayout tipLayout;
    private TTAdNative adNative;
    private NewUserWelfareHandleView welfareHandleView;
    /**
     * Most recently loaded feed ad; each successful showAdSlotLoad replaces it and onDestroy
     * destroys it.
     */
    private TTFeedAd feedAd;
    /**
     * Set once the welfare amount has been shown, so showWelfareIfNeeded does not show it again in
     * this activity instance.
     */
    private boolean welfareClaimed;
    private View voiceGuideView;
    private ImageView guideImage;
    private View guideTipView;
    private ImageView guideArrow;
    private RelativeLayout addFriendView;
    private ImageButton inputToggleButton;
    private View inputBar;
    private StickerPageView stickerPageView;
    private DataManager dataManager;
    private ArrayList<StickerInfoBean> stickerList;
    public ChatDetailPresenter chatDetailPresenter;
    private StickerPresenter stickerPresenter;
    public WelfarePresenter welfarePresenter;
    /**
     * True when the agent allows in-chat ads (canDialogueAd equal to 1); without it
     * shouldShowFeedAd always returns false.
     */
    private boolean canDialogueAd;
    private RecyclerView messageRecyclerView;
    private IntelligentAgentPresenter agentFriendPresenter;
    private LinearLayout noAdLayout;
    private ChatDetailListAdapter messageAdapter;
    private LinearLayout imageLayout;
    private QuickAdapterHelper quickAdapterHelper;
    private ImageButton moreButton;
    private ImageView noAdIcon;
    private ViewGroup extraPanel;
    private TextView noAdStatusText;
    private ViewGroup normalBar;
    private ViewGroup inputPanel;
    private ViewGroup selectHeader;
    private ViewGroup inspirationEntry;
    private ImageButton voiceToggleButton;
    private TextView headerNameText;
    private ImageView helpQuestionIcon;
    private TextView voiceRecognizingText;
    private TextView agentPosterButton;
    /**
     * One-minute fallback timer started after a successful send. cancelFeedAdTimer cancels it when
     * the reply arrives, and onDestroy cancels it as well.
     */
    private Timer replyTimer;
    private VoiceInputButton voiceInputButton;
    private ViewGroup selectActions;
    /**
     * Conversation id from the chatroom info, used by the settings screen, the local gift records
     * and the ad-view reports.
     */
    public String convId;
    private TextView selectPosterButton;
    private InspireChatPopup inspirePopup;
    private RelativeLayout inputContainer;
    private TextView selectCountText;
    private AdfreeChatPopup adFreePopup;
    private RelativeLayout agentSettingLayout;
    private boolean inTop;
    /**
     * Decides how showMessages applies a page: true replaces the whole list and scrolls to the
     * bottom, false prepends an older page. Every full reload sets it to true before calling
     * loadMessages, and showMessages sets it back to false once a non-empty reload is applied.
     */
    private boolean needReload;
    /**
     * Boxed flag from chatroom info; it stays null until that info arrives and is passed as-is to
     * the settings screen.
     */
    private Boolean noDisturb;
    private ImageButton sendButton;
    private View helpView;
    private ChatRoomPresenter chatRoomPresenter;
    private EmojiImageEditText inputEditText;
    private View deleteView;
    private RalsaNoPopup relationPopup;
    private TextView agentNameText;
    private View comingSoonView;
    private TopCommonMessageDialog messageDialog;
    private TextView introText;
    private RelativeLayout enterSelectionView;
    private ScreenCaptureObserver screenshotObserver;
    private RelativeLayout backLayout;
    private View aimeView;
    private View sharePanel;
    private boolean uploading;
    private BitmapShareView shareView;
    private UploadPresenter uploadPresenter;
    /**
     * Agent id from the intent extra intelligentAgentId; it stays empty if the extra is missing or
     * empty.
     */
    String agentId = "";
    /**
     * Scroll distance added up since the list last sat at its bottom. It resets to zero when the
     * list cannot scroll further down, in scrollToBottom, and when a drag hides the keyboard.
     */
    private int pageOffset = 0;
    /**
     * Page size passed to every loadMessages call.
     */
    private int pollLimit = 60;
    /**
     * Message list shared with the presenter through setMessages and with the adapter through
     * submitList. A reload in showMessages swaps in a new list object, so anything still holding
     * the old reference no longer sees updates unless it is handed the new one.
     */
    private ArrayList<ChatDetailMessage> messages = new ArrayList<>();
    /**
     * Blocks every send path. It is set to true when a message, sticker, gift, voice note or image
     * is submitted. onSubmitResult clears it on failure, and cancelFeedAdTimer clears it when the
     * reply or the timeout arrives. While it is true, the send button, stickers, inspiration
     * answers, voice sending, the gift entry and redo all do nothing or show a toast.
     */
    private boolean sending = false;
    /**
     * Mirrors the soft keyboard state reported by the ImmersionBar keyboard listener set up in
     * onCreate.
     */
    private boolean isKeyboardShown = false;
    /**
     * Header shown above the first message. It is added to the helper once, when showMessages
     * finds no older pages and no before-adapter exists yet.
     */
    private ChatDetailListHeaderAdapter headerAdapter = new ChatDetailListHeaderAdapter();
    /**
     * Id of the last item in messages, taken when the redo dialog is confirmed; it keeps its
     * earlier value if the list is empty.
     */
    private String redoMsgId = "";
    /**
     * Replacement text received from a returning screen under newMsg.
     */
    private String newMessageText = "";
    private boolean helpQuestionPay = false;
    /**
     * Voice flag from the previous chatroom info load; if a later refresh finds a different value,
     * the adapter redraws everything.
     */
    public boolean lastVoiceEnabled = false;
    /**
     * Voice type from the previous chatroom info load; a different non-empty value on refresh
     * shows a toast.
     */
    private String lastVoiceType = "";
    /**
     * Set when the user leaves for a screen that may change the agent, such as settings, the
     * personal page, the web editor or a call. onResume then reloads chatroom info and clears the
     * flag.
     */
    private boolean needRefresh = false;
    /**
     * True after a voice call was launched. onResume then delays the refresh by 300 ms and reloads
     * messages too, not only agent info.
     */
    private Boolean callStarted = Boolean.FALSE;
    /**
     * Rendered express ad views, each tagged with its render time. An ad list item stores the size
     * of this list as its index, and getFlowViews exposes this same list.
     */
    private ArrayList<View> feedAdViews = new ArrayList<>();
    /**
     * Number of rendered ad views not yet placed in the chat. It goes up on render success and
     * down when onQueryResult inserts an ad item.
     */
    private Integer feedAdCount = 0;
    /**
     * Message counts whose ad slot has already been claimed, keyed by the count as a string, so
     * each count claims at most one slot.
     */
    private Map<String, Boolean> adShownMap = new HashMap<>();
    /**
     * Running message total. It is set from the server total on each non-empty page and then
     * incremented on each successful submit, system tip and newly added reply; the ad interval
     * rules test it.
     */
    private int totalMsgCount = 0;
    /**
     * Handler on the looper of the thread that constructs the activity (the main thread). It moves
     * the reply timer callback off the Timer thread.
     */
    private Handler timerHandler = new Handler(Looper.myLooper());
    private boolean isInspireAnswer = false;
    private String inspireAnswer = "";
    /**
     * FALSE while an ad-free card is active. It stops feed ad insertion, and onQueryResult sends
     * an ad-view report instead.
     */
    private Boolean adEnabled = Boolean.TRUE;
    /**
     * True while the voice record button replaces the text box.
     */
    private boolean voiceInputMode = false;
    /**
     * Request codes for the image picker and permission flows. Permission results treat
     * albumRequestCode and imageRequestCode alike, but only imageRequestCode turns a finished
     * upload into a chat message.
     */
    private int albumRequestCode = 4096;
    private int imageRequestCode = 4097;
    private final int storageRequestCode = 4098;
    /**
     * True while a gift animation is on screen; playNextGift starts nothing while it is set, so
     * gifts play one at a time.
     */
    private boolean giftAnimating = false;
    /**
     * Pending full-screen gift animations, limited to 100 entries and drained by playNextGift.
     */
    private ArrayBlockingQueue<ChatGiftBean.Gift> giftQueue = new ArrayBlockingQueue<>(100);
    /**
     * Sent with the call button tracking events. It is set from chatroom info for agents without
     * voice support and is true only when the current user created the agent.
     */
    private Boolean callEnabled = Boolean.FALSE;
    /**
     * Main-thread handler for the voice tip auto-dismiss; onDestroy removes all its callbacks.
     */
    private Handler uiHandler = new Handler();
    /**
     * Per-user count of visits to voice-capable agents, stored under times_of_voice_agent plus the
     * user id. A value of 1 marks the first such visit, which drives the auto-play tips and the
     * headset rule.
     */
    private int voiceAgentTimes = 0;
    /**
     * Becomes true only once the show animation passes 0.99, and false when the hide animation
     * reaches 0.01 or the panel is hidden at once. The show and hide methods check it to skip
     * repeat calls.
     */
    private boolean extraPanelVisible = false;
    /**
     * Same rule as extraPanelVisible, but for the input panel. The toggle button reads it to
     * choose between showing the keyboard and expanding the panel.
     */
    private boolean inputExpanded = false;
    /**
     * Expanded input panel height in dp; the next field is the duration of the input panel
     * animations in ms.
     */
    private int panelHeightDp = 280;
    private int animDurationMs = 200;

    /**
     * Listener that only logs native ad clicks and impressions.
     */
    private TTNativeAd.AdInteractionListener createAdInteractionListener() {
        return new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                Log.d("AD", "feed click");
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                Log.d("AD", "feed creative click");
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                Log.d("AD", "feed show");
            }
        };
    }

    @SensorsDataInstrumented
    private void onCancelSelectionClick(View view) {
        clearSelection();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Static handler that shows a coming-soon toast and records the click.
     */
    @SensorsDataInstrumented
    private static void onComingSoon(View view) {
        ToastUtils.showCustomShortToast("即将上线，敬请期待");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Returns the media-read permissions checked before the image picker opens: images and video
     * on API 33 and above, external storage read and write below that.
     */
    String[] getAudioPermissions() {
        String[] permissions = new String[2];
        if (Build.VERSION.SDK_INT >= 33) {
            permissions[0] = "android.permission.READ_MEDIA_IMAGES";
            permissions[1] = "android.permission.READ_MEDIA_VIDEO";
        } else {
            permissions[0] = "android.permission.READ_EXTERNAL_STORAGE";
            permissions[1] = "android.permission.WRITE_EXTERNAL_STORAGE";
        }
        return permissions;
    }

    /**
     * Applies an audio state to one adapter row. Positions outside the list, including -1, and
     * null rows are ignored, so callers may pass a stale playing position.
     */
    private void updateAudioStatus(int position, ChatDetailMessage.audiostatus status) {
        if (position >= 0 && position < messageAdapter.getItems().size() && messageAdapter.getItem(position) != null) {
            messageAdapter.getItem(position).audio_status = status;
            messageAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Opens this app's system details page. The View parameter lets it act as a dialog button
     * listener in onPermissionsDenied.
     */
    private void openAppSettings(View view) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }

    /**
     * Collects checked items in adapter order, so copied text and posters keep the on-screen
     * order.
     */
    ArrayList<ChatDetailMessage> getCheckedMessages() {
        ArrayList<ChatDetailMessage> list = new ArrayList<>();
        for (ChatDetailMessage item : messageAdapter.getItems()) {
            if (item.isChecked) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Requests the initial-relation options for the relation popup; the result arrives in
     * onRelationLoaded. It returns null because the popup callback is typed to return Kotlin Unit.
     */
    private Unit requestInitRelation() {
        chatRoomPresenter.loadRalsaNo(false, true);
        return null;
    }

    /**
     * Dislike callback with empty handlers, required by setDislikeCallback in showFeedAd.
     */
    private TTAdDislike.DislikeInteractionCallback createDislikeCallback() {
        return new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
            }

            @Override
            public void onShow() {
            }
        };
    }

    /**
     * Requests the expected-relation options; the result path and the null return work as in
     * requestInitRelation.
     */
    private Unit requestExpectedRelation() {
        chatRoomPresenter.loadRalsaNo(true, false);
        return null;
    }

    /**
     * Render listener for express feed ads. Only a successful render makes an ad usable: the ad
     * view is stored and counted here, and onQueryResult later inserts an ad item that refers to
     * it by list size.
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
            public void onRenderFail(View view, String msg, int code) {
                Log.d("AD", "feed express render fail, errCode: " + code + ", errMsg: " + msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                Log.d("AD", "feed express render success");
                if (feedAd != null) {
                    View adView = feedAd.getAdView();
                    // Tags the ad view with its render time in milliseconds under a resource key.
                    adView.setTag(R.integer.i, System.currentTimeMillis());
                    feedAdViews.add(adView);
                    feedAdCount = feedAdCount + 1;
                    Log.d("FeedAD", "mTTFeedAd.getTitle()" + feedAd.getTitle());
                    Log.d("FeedAD", "mTTFeedAd.getDescription()" + feedAd.getDescription());
                    Log.d("FeedAD", "mTTFeedAd.getButtonText()" + feedAd.getButtonText());
                    Log.d("FeedAD", "mTTFeedAd.getSource()" + feedAd.getSource());
                    Log.d("FeedAD", "mTTFeedAd.getTitle()" + feedAd.getTitle());
                }
            }
        };
    }

    /**
     * Saves the relation settings chosen in the popup; onRelationSaved then copies them into
     * agentInfo and closes the popup.
     */
    private Unit saveRelation(String titleForUser, String genderForUser, String initRelation,
            String supplementarySettings, String expectedRelation) {
        chatRoomPresenter.saveConversationSettings(agentId, titleForUser, genderForUser, initRelation, supplementarySettings,
                expectedRelation);
        return null;
    }

    /**
     * Claims the guide reward when the current guide step equals this action and the guide id is
     * positive. onCaptchaResult then shows the reward and ends the guide.
     */
    private void checkWelfareTask(ChatActionType type) {
        WelfareGuide guide = WelfareGuide.instance;
        if (guide.getGuideStep() == type.getValue() && guide.getGuideId() > 0) {
            welfarePresenter.sendCaptcha(guide.getGuideId());
        }
    }

    /**
     * Touch interceptor for the tip popup; returning false lets every touch reach the popup as
     * usual.
     */
    private static boolean onTipTouch(View view, MotionEvent event) {
        return false;
    }

    /**
     * Claims the create-agent guide reward after 1.5 s. The guide id is read again when the
     * delayed task runs, not when it was scheduled.
     */
    private void claimCreateAgentReward() {
        WelfareGuide guide = WelfareGuide.instance;
        if (guide.getGuideStep() == ChatActionType.CreateAgent.getValue() && guide.getGuideId() > 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    welfarePresenter.sendCaptcha(WelfareGuide.instance.getGuideId());
                }
            }, 1500L);
        }
    }

    /**
     * Auto-dismiss target for the voice tip: if the popup is still up, it closes it and then shows
     * tipLayout for five seconds.
     */
    private void dismissTipPopup() {
        if (tipPopup != null && tipPopup.isShowing()) {
            tipPopup.dismiss();
            showTipLayout();
        }
    }

    /**
     * Same check and request as checkWelfareTask. It is called after a gift animation ends, after
     * a gift send, and after a help question.
     */
    private void finishGuideTask(ChatActionType type) {
        WelfareGuide guide = WelfareGuide.instance;
        if (guide.getGuideStep() == type.getValue() && guide.getGuideId() > 0) {
            welfarePresenter.sendCaptcha(guide.getGuideId());
        }
    }

    /**
     * Forces a full reload of the newest page. needReload must be set first so that showMessages
     * replaces the list instead of prepending.
     */
    private void reloadMessages() {
        needReload = true;
        if (chatDetailPresenter != null) {
            chatDetailPresenter.loadMessages(agentId, pollLimit, true);
        }
    }

    // Collapses the input panel; animated when requested, otherwise immediately.
    private void hideInputPanel(boolean animate) {
        // Does nothing when the panel is absent or already collapsed, so scroll, click and
        // keyboard handlers can call it freely.
        if (inputPanel == null || !inputExpanded) {
            return;
        }
        // Restores the toggle icon at once, even when the panel shrinks by animation.
        inputToggleButton.setBackgroundResource(R.drawable.w8);
        ViewGroup.LayoutParams lp = inputPanel.getLayoutParams();
        if (!animate) {
            // Immediate path: height 0 and GONE in one step. Used where another panel or the
            // keyboard takes the space at once.
            lp.height = 0;
            inputPanel.setLayoutParams(lp);
            inputPanel.setVisibility(View.GONE);
            inputExpanded = false;
        } else {
            // Animates from full height down to 0. At 280 dp on a density-3 screen h is 840 px, so
            // the frame at value 0.5 sets the height to 420 px.
            int h = ResourceUtils.dpToPx(this, panelHeightDp);
            ValueAnimator va = ValueAnimator.ofFloat(1f, 0f);
            va.setDuration(animDurationMs);
            va.setRepeatCount(0);
            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    // The panel counts as collapsed once the value is 0.01 or less; the final
                    // frame still sets the height to 0.
                    if (value <= 0.01f) {
                        inputPanel.setVisibility(View.GONE);
                        inputExpanded = false;
                    }
                    lp.height = (int) (h * value);
                    inputPanel.setLayoutParams(lp);
                }
            });
            va.start();
        }
    }

    /**
     * Starts the next queued gift when none is playing. The gift presenter answers in
     * onGiftResult, which either starts an animation or calls back here. onGiftAnimationEnd clears
     * giftAnimating and calls back here, so the queue keeps draining in order. Exceptions are
     * logged and swallowed.
     */
    private void playNextGift() {
        try {
            if (!giftAnimating) {
                ChatGiftBean.Gift gift = giftQueue.poll();
                if (gift != null) {
                    giftPresenter.sendGift(gift.msgId, gift.gifUrl, gift.id, true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Collapses the extra panel; animated when requested, otherwise immediately.
    private void hideExtraPanel(boolean animate) {
        // Same guard as hideInputPanel: nothing happens when the extra panel is missing or already
        // collapsed.
        if (extraPanel == null || !extraPanelVisible) {
            return;
        }
        ViewGroup.LayoutParams lp = extraPanel.getLayoutParams();
        if (!animate) {
            lp.height = 0;
            extraPanel.setLayoutParams(lp);
            extraPanel.setVisibility(View.GONE);
            extraPanelVisible = false;
        } else {
            int h = ResourceUtils.dpToPx(this, 82.0f);
            ValueAnimator va = ValueAnimator.ofFloat(1f, 0f);
            va.setDuration(200L);
            va.setRepeatCount(0);
            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Same 0.01 threshold rule as the input panel animation.
                    float v = (float) animation.getAnimatedValue();
                    if (v <= 0.01f) {
                        extraPanel.setVisibility(View.GONE);
                        extraPanelVisible = false;
                    }
                    lp.height = (int) (h * v);
                    extraPanel.setLayoutParams(lp);
                }
            });
            va.start();
        }
    }

    /**
     * Posts the change to the UI thread so the adapter is only touched there, whatever thread the
     * TTS callbacks run on.
     */
    private void postAudioStatus(ChatDetailMessage.audiostatus audiostatus, int voicePosition) {
        runOnUiThread(() -> updateAudioStatus(voicePosition, audiostatus));
    }

    /**
     * Hides the keyboard using the root layout's window token. isKeyboardShown is updated later by
     * the keyboard listener, not here.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(rootLayout.getWindowToken(), 0, null);
        }
    }

    /**
     * Shows tipLayout and hides it again after five seconds.
     */
    private void showTipLayout() {
        tipLayout.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tipLayout.setVisibility(View.GONE);
            }
        }, 5000L);
    }

    /**
     * Hides the four guide overlay views. Most input and panel handlers call it first, so a guide
     * does not stay on top of an action.
     */
    private void hideBottomActions() {
        voiceGuideView.setVisibility(View.GONE);
        guideImage.setVisibility(View.GONE);
        guideTipView.setVisibility(View.GONE);
        guideArrow.setVisibility(View.GONE);
    }

    /**
     * Opens the picker for at most one image, with cropping and no camera. The chosen paths come
     * back in onActivityResult under selectItems, with the same request code.
     */
    public void openImagePicker(int requestCode) {
        ImagePicker
                .builder()
                .title("标题")
                .showCamera(false)
                .multiSelect(true)
                .showGif(false)
                .crop(true)
                .maxCount(1)
                .columnCount(3)
                .showVideo(true)
                .imageLoader(new ImagePickerImageLoader())
                .start(this, requestCode);
    }

    private void switchImToForeground() {
        IMLoginManager.getInstance().switchToForeground();
    }

    /**
     * Parses a gift JSON payload and returns null on malformed input; enqueueGift then has nothing
     * to queue.
     */
    private ChatGiftBean.Gift parseGift(String content) {
        try {
            return new Gson().fromJson(content, ChatGiftBean.Gift.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Shows the blocked overlay. Its own click handler only records the click, so taps do not fall
     * through to views behind it; the close button finishes the activity.
     */
    private void showBlockedPage() {
        View blockedView = findViewById(R.id.Zi);
        blockedView.setVisibility(View.VISIBLE);
        blockedView.setOnClickListener(v -> onBlockedPageClick(v));
        blockedView.findViewById(R.id.F7).setOnClickListener(this::onCloseClick);
    }

    /**
     * Links the sticker page to the input box so emoji picks are inserted into inputEditText.
     */
    private void bindStickerInput() {
        stickerPageView.insertEmoji(inputEditText);
    }

    /**
     * Opens the inspiration popup (type 0 from the inspiration entry, 1 from the aime entry). It
     * pads the list so recent messages stay visible above the popup, then asks the presenter to
     * generate answers. Results arrive in showInspireResults. A chosen answer is either sent
     * directly or sent through onCoinUpdated after coins are deducted.
     */
    private void openInspirePopup(int type) {
        hideInputPanel(true);
        inspirePopup = new InspireChatPopup(context, type);
        inspirePopup.setOnReplyInspireListener(new InspireChatPopup.OnReplyInspireListener() {
            @Override
            public void onDismissed() {
                // When the popup closes, the extra bottom padding is removed and the list returns
                // to its last message.
                messageRecyclerView.setClipToPadding(true);
                messageRecyclerView.setPadding(0, 0, 0, 0);
                scrollToBottom();
            }

            @Override
            public void onCoinChosen(InspireChooseCoin data) {
                // Free answers (no coin value) are sent at once with the popup's message id.
                // Priced answers first go through updateCoinCount, and onCoinUpdated sends them on
                // success.
                String contentStr = data.getContent();
                String coinValue = data.getCoincount();
                if (!TextUtils.isEmpty(contentStr)) {
                    HashMap<String, String> values = new HashMap<>();
                    values.put("灵感对话回答点击", "1");
                    values.put("agent_id", agentId);
                    if (!TextUtils.isEmpty(coinValue)) {
                        values.put("price", coinValue);
                    }
                    EventTracker.fillParams(values, "1", "Chat_Inspiration_answer_click", "Click", "", "", "", "", "Agent",
                            agentInfo.id,
                            agentInfo.name,
                            "",
                            "",
                            coinValue);
                    EventTracker.trackEvent("Chat_Inspiration_answer_click", values);
                    // The click is tracked before this check, so a tap while a send is pending is
                    // still recorded but sends nothing.
                    if (sending) {
                        return;
                    }
                    if (!TextUtils.isEmpty(contentStr)) {
                        if (TextUtils.isEmpty(coinValue)) {
                            chatDetailPresenter.sendUserMessage(agentId, contentStr, Boolean.TRUE, inspirePopup.msgId);
                            sending = true;
                            sendButton.setBackgroundResource(R.drawable.f9);
                        } else {
                            chatDetailPresenter.updateCoinCount(convId, coinValue, contentStr);
                        }
                    } else {
                        ToastUtils.showToast(getString(R.string.a6));
                    }
                }
            }
        });
        new XPopup.Builder(context)
                .hasShadowBg(Boolean.FALSE)
                .enableDrag(false)
                .shadowBgColor(getResources().getColor(R.color.Ue))
                .isDestroyOnDismiss(true)
                .asCustom(inspirePopup).show();
        HashMap<String, String> values = new HashMap<>();
        values.put("灵感对话页曝光", "1");
        values.put("agent_id", agentId);
        EventTracker.fillParams(values, "2", "Inspiration_Show", "PageShow", "", "", "", "", "Agent",
                agentId,
                "",
                "",
                "",
                "");
        EventTracker.trackEvent("Inspiration_Show", values);

        // Bottom padding is 260 dp, minus 82 dp when the extra panel is open, minus the input box
        // height. At density 2 with the panel open and a 96 px input box, 520 - 164 - 96 gives 260
        // px.
        int bottomPadding = ResourceUtils.dpToPx(this, 260.0f);
        if (extraPanelVisible) {
            bottomPadding -= ResourceUtils.dpToPx(this, 82.0f);
        }
        EditText editText = inputEditText;
        int padding = editText != null ? bottomPadding - editText.getHeight() : bottomPadding;
        messageRecyclerView.setClipToPadding(false);
        messageRecyclerView.setPadding(0, 0, 0, padding);
        scrollToBottom();
        // Context for generation. With two or more items, only the newest item that has a message
        // id is sent, found by scanning from the end; if no item has an id, the list becomes
        // empty. With zero or one item, the adapter list is passed as it is.
        List<ChatDetailMessage> mList = messageAdapter.getItems();
        List<ChatDetailMessage> msgIdList = new ArrayList<>();
        if (mList != null && mList.size() > 1) {
            for (int k = mList.size() - 1; k >= 0; k--) {
                if (mList.get(k) != null && !TextUtils.isEmpty(mList.get(k).getMsgId())) {
                    msgIdList.add(mList.get(k));
                    break;
                }
            }
            mList = msgIdList;
        }
        chatDetailPresenter.generateInspire(agentId, mList);
    }

    /**
     * Clears the playing message id, marks the playing row ready and stops TTS. It does not
     * release voicePlayer, so callers that may be playing a clip release it themselves.
     */
    private void resetAudioStateAndStop() {
        messageAdapter.playingMsgId = "";
        postAudioStatus(ChatDetailMessage.audiostatus.audio_ready, messageAdapter.playingPosition);
        if (ttsPlayer != null) {
            ttsPlayer.stop();
        }
    }

    /**
     * Wires every click, scroll and adapter callback. It uses the views looked up in init, so init
     * calls it only after those lookups and the adapter setup.
     */
    private void initListeners() {
        messageAdapter.setAudioStatusListener(status -> onAudioStatusChanged(status));
        voiceToggleButton.setOnClickListener(this::onVoiceToggleClick);
        stickerPageView.setOnSendSticker(bean -> sendSticker(bean));
        agentNameText.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                openPersonalPage();
            }
        });
        // Any scroll hides the share preview and frees its bitmap.
        messageRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                sharePanel.setVisibility(View.INVISIBLE);
                recycleShareBitmap();
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        shareView.setOnItemClickListener(new BitmapShareView.OnShareListener() {
            @Override
            public void onChannelSelected(String channel) {
                // Only the qq, weibo, wechat and album channels are tracked; any other channel
                // maps to null and skips tracking.
                String event;
                if ("qq".equals(channel)) {
                    event = "ChatDetail_Share_QQ";
                } else if ("weibo".equals(channel)) {
                    event = "ChatDetail_Share_Weibo";
                } else if ("wechat".equals(channel)) {
                    event = "ChatDetail_Share_Weixin";
                } else if ("album".equals(channel)) {
                    event = "ChatDetail_Share_Album";
                } else {
                    event = null;
                }
                if (!TextUtils.isEmpty(event)) {
                    try {
                        JSONObject values = new JSONObject();
                        values.put("agent_id", agentInfo.id);
                        values.put("agent_name", agentInfo.name);
                        EventTracker.fillProperties(values, "1", event, "Click", "", "", "", "", "Agent",
                                agentInfo.id,
                                agentInfo.name,
                                "",
                                "",
                                "");
                        EventTracker.trackEventJson(event, values);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public Bitmap getChannelBitmap(String channel) {
                return shareImage;
            }

            @Override
            public void onShareFinished(String channel) {
                sharePanel.setVisibility(View.INVISIBLE);
                recycleShareBitmap();
            }

            @Override
            public void onImageUploaded(String content) {
            }
        });
        sharePanel.setOnClickListener(this::onMenuHideClick);
        // needRefresh makes onResume reload agent info when the settings screen returns.
        agentSettingLayout.setOnClickListener(new SafeClickListener(1000L, true) {
            @Override
            protected void onSafeClick(View v) {
                Intent intent = new Intent(context, AgentSettingActivity.class);
                intent.putExtra("covId", convId);
                intent.putExtra("intelligentAgentId", agentId);
                intent.putExtra("inTop", inTop);
                intent.putExtra("noDisturb", noDisturb);
                intent.putExtra("agentInfo", agentInfo);
                startActivity(intent);
                needRefresh = true;
            }
        });
        enterSelectionView.setOnClickListener(new SafeClickListener(1000L, true) {
            @Override
            protected void onSafeClick(View v) {
                enterSelectionMode();
            }
        });
        // The poster button does nothing until agentInfo has loaded.
        agentPosterButton.setOnClickListener(new SafeClickListener(1000L, true) {
            @Override
            protected void onSafeClick(View v) {
                if (agentInfo == null) {
                    return;
                }
                Intent intent = new Intent(context, AgentPosterActivity.class);
                intent.putExtra("agent_info", agentInfo);
                startActivity(intent);
                try {
                    JSONObject values = new JSONObject();
                    values.put("agent_id", agentInfo.id);
                    values.put("agent_name", agentInfo.name);
                    EventTracker.fillProperties(values, "1", "ChatDetail_Share_Click", "Click", "", "", "", "", "Agent",
                            agentInfo.id,
                            agentInfo.name,
                            "",
                            "",
                            "");
                    EventTracker.trackEventJson("ChatDetail_Share_Click", values);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        hideKeyboardView.setOnClickListener(this::onHideKeyboardClick);
        // A tap on empty list space closes the keyboard and both bottom panels.
        RecyclerViewUtils.setOnBlankClickListener(messageRecyclerView, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (isKeyboardShown) {
                    hideKeyboard();
                }
                hideInputPanel(true);
                hideExtraPanel(true);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The adapter's hide callback closes the keyboard and both panels, the same as a
        // blank-space tap.
        messageAdapter.setHideListener(this::onScrollOrLayoutChange);
        // Any relayout of the list, including one caused by the keyboard resizing it, closes an
        // open message menu.
        messageRecyclerView.addOnLayoutChangeListener(this::onLayoutChangedDismissPopup);
        redoButton.setOnClickListener(this::onRedoClick);
        // Item actions open the message menu. The selected-count callback dims the poster button
        // to 0.3 alpha at zero and updates the count label.
        messageAdapter.setActionListener(new ChatDetailListAdapter.ChatActionListener() {
            @Override
            public void onItemAction(View view, ChatDetailMessage item, int position) {
                showMessageMenu(view, item, position);
            }

            @Override
            public void onSelectedCountChanged(int count) {
                if (count == 0) {
                    selectPosterButton.setAlpha(0.3f);
                } else {
                    selectPosterButton.setAlpha(1.0f);
                }
                selectCountText.setText(String.format(ResourceUtils.getString(R.string.b5), count));
            }
        });
        cancelSelectButton.setOnClickListener(this::onCancelSelectionClick);
        comingSoonView.setOnClickListener(v -> onComingSoon(v));
        copyButton.setOnClickListener(this::onCopyClick);
        deleteView.setOnClickListener(this::onDeleteClick);
        selectPosterButton.setOnClickListener(this::onPosterClick);
        backLayout.setOnClickListener(this::onBackClick);
        // When a drag or settle starts, the scroll stops if the keyboard was up and the keyboard
        // is hidden; both panels then collapse.
        messageRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    if (isKeyboardShown) {
                        recyclerView.stopScroll();
                        hideKeyboard();
                        pageOffset = 0;
                    }
                    hideExtraPanel(true);
                    hideInputPanel(true);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Above API 23, pageOffset adds up vertical scroll and resets whenever the list
                // reaches its bottom.
                if (Build.VERSION.SDK_INT > 23) {
                    pageOffset += dy;
                    if (!messageRecyclerView.canScrollVertically(1)) {
                        pageOffset = 0;
                    }
                }
            }
        });
        moreButton.setOnClickListener(this::onCallButtonClick);
        inputToggleButton.setOnClickListener(this::onInputToggleClick);
        aimeView.setOnClickListener(this::onAimeClick);
        inspirationEntry.setOnClickListener(this::onInspirationClick);
        noAdLayout.setOnClickListener(this::onNoAdClick);
        helpView.setOnClickListener(this::onHelpClick);
        // Image picks use imageRequestCode, the only code that onUploadFinished turns into a chat
        // message.
        imageLayout.setOnClickListener(new SafeClickListener(1000L, true) {
            @Override
            protected void onSafeClick(View v) {
                requestAlbumPermission(imageRequestCode);
            }
        });
        // The gift entry calls the gift presenter only when no send is pending.
        giftEntry.setOnClickListener(new SafeClickListener(1000L, true) {
            @Override
            protected void onSafeClick(View v) {
                hideBottomActions();
                if (!sending) {
                    giftPresenter.setGiftEnabled(false);
                }
            }
        });
        // A call needs voice support on the agent and the microphone permission. Without the
        // permission, a top banner explains the request, and onPermissionsGranted launches the
        // same call screen once it is granted. needRefresh and callStarted make onResume reload
        // chat data after the call.
        callEntry.setOnClickListener(new SafeClickListener(1000L, true) {
            @Override
            protected void onSafeClick(View v) {
                hideBottomActions();
                HashMap<String, String> values = new HashMap<>();
                EventTracker.fillParams(values, "1", "ChatDetail_Callbotton_Click", "Click", "", "", "", "",
                        "Agent",
                        agentId,
                        agentInfo.name,
                        "",
                        "",
                        String.valueOf(callEnabled));
                EventTracker.trackEvent("ChatDetail_Callbotton_Click", values);
                if (!messageAdapter.voiceTextEnabled) {
                    ToastUtils.showCustomShortToast("快为智能体添加语音吧");
                } else {
                    String[] perms = {"android.permission.RECORD_AUDIO"};
                    if (EasyPermissions.hasPermissions(context, perms)) {
                        Intent intent = new Intent(context, AudioCallingActivity.class);
                        intent.putExtra("agentId", agentId);
                        intent.putExtra("avatarUrl", avatarUrl);
                        intent.putExtra("name", agentInfo.name);
                        // The call screen starts with empty conversation, account and signature
                        // values and fromWho set to user.
                        intent.putExtra("convId", "");
                        intent.putExtra("accountId", "");
                        intent.putExtra("userSig", "");
                        intent.putExtra("fromWho", "user");
                        context.startActivity(intent);
                        needRefresh = true;
                        callStarted = Boolean.TRUE;
                    } else {
                        messageDialog = new TopCommonMessageDialog(context, "语音通话功能需要访问麦克风权限。不授权上述权限，无法使用此功能");
                        messageDialog.showPopup();
                        EasyPermissions.requestPermissions(context,
                                "语音通话功能需要访问麦克风权限。不授权上述权限，无法使用此功能",
                                audioPermissionRequestCode, perms);
                    }
                }
            }
        });
        // One-time layout listener: it removes itself on the first layout, then 300 ms later tells
        // the sticker page it sits inside the chat detail screen.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stickerPageView.setFromChatDetail(true);
                    }
                }, 300L);
            }
        });
    }

    /**
     * Requests the read access the screenshot observer needs; a grant is passed on to
     * screenshotObserver.onPermissionGranted.
     */
    private void requestStoragePermission() {
        String[] perms;
        if (Build.VERSION.SDK_INT >= 33) {
            perms = new String[]{"android.permission.READ_MEDIA_IMAGES"};
        } else {
            perms = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        }
        EasyPermissions.requestPermissions(this,
                ResourceUtils.getString(R.string.B3),
                storageRequestCode, perms);
    }

    /**
     * Leading-page load. needReload is normally false here, so showMessages prepends the older
     * page.
     */
    private void loadMoreMessages() {
        chatDetailPresenter.loadMessages(agentId, pollLimit, needReload);
    }

    /**
     * Sets up hold-to-talk input. A recorded file goes to recognizeVoice, showVoiceResult sends
     * the recognized text, and onSubmitResult hides the recognizing label.
     */
    private void initVoiceInput() {
        View root = findViewById(R.id.gD);
        voiceInputButton.init(this, root);
        voiceInputButton.setChatInputHandler(new ChatInputHandler() {
            @Override
            public void onVoiceStateChanged(int status) {
                // Status 4 and status 5 each show a toast (recording too short, recording failed);
                // other statuses are ignored.
                if (status != 4) {
                    if (status == 5) {
                        ToastUtils.showToast("录音失败");
                    }
                } else {
                    ToastUtils.showToast("说话时间太短");
                }
            }

            @Override
            public boolean canSendVoice() {
                return !sending;
            }

            @Override
            public void onVoiceRecorded(String filePath, int duration) {
                if (!TextUtils.isEmpty(filePath)) {
                    String userId = LoginSession.instance.getUserId();
                    if (!TextUtils.isEmpty(userId)) {
                        setLoadingIndicator(true);
                        // Local id built from the user id and the current time in ms; recognition
                        // does not start without a logged-in user id.
                        String localId = userId + "_" + System.currentTimeMillis();
                        chatDetailPresenter.recognizeVoice(filePath, localId);
                    }
                }
            }

            // Starting to record stops any clip or TTS that is playing and resets its row.
            @Override
            public void onVoiceTouch() {
                if (voicePlayer != null && voicePlayer.isPlaying()) {
                    voicePlayer.release();
                    voicePlayer = null;
                    int index = messageAdapter.playingPosition;
                    if (index < messageAdapter.getItems().size() && messageAdapter.getItem(index) != null) {
                        messageAdapter.getItem(index).audio_status = ChatDetailMessage.audiostatus.audio_ready;
                        messageAdapter.notifyItemChanged(index);
                        messageAdapter.playingMsgId = "";
                    }
                }
                resetAudioStateAndStop();
            }
        });
    }

    /**
     * Unchecks every item, turns select mode off and restores the normal title and input bars;
     * enterSelectionMode is the reverse.
     */
    final void clearSelection() {
        for (ChatDetailMessage item : messageAdapter.getItems()) {
            if (item.isChecked) {
                item.isChecked = false;
            }
        }
        messageAdapter.setSelectMode(false);
        messageAdapter.notifyDataSetChanged();
        selectHeader.setVisibility(View.GONE);
        selectActions.setVisibility(View.GONE);
        normalBar.setVisibility(View.VISIBLE);
        inputBar.setVisibility(View.VISIBLE);
        backLayout.setVisibility(View.VISIBLE);
        titleBar.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.VISIBLE);
        inputBar.setBackgroundResource(R.color.g2);
        selectionPanel.setVisibility(View.GONE);
        selectPosterButton.setAlpha(0.3f);
    }

    /**
     * True on every chatN-th message after the first chatM. With chatM 10 and chatN 5, totals 15,
     * 20 and 25 hit, while 10 does not because the comparison is strict.
     */
    private boolean isAdIntervalHit() {
        return totalMsgCount > CloudStrategyHelper.getChatM()
                && (totalMsgCount - CloudStrategyHelper.getChatM()) % CloudStrategyHelper.getChatN() == 0;
    }

    /**
     * Watches for screenshots. Each one is composed into a shareable image and shown in the share
     * panel, and storage permission requests come back through onPermissionNeeded.
     */
    private void initShareBitmap() {
        screenshotObserver = new ScreenCaptureObserver(context);
        screenshotObserver.setCallback(new ScreenCaptureObserver.Callback() {
            // Draws the screenshot with the footer below it on a white canvas, and writes the user
            // id near the top left and near the bottom right. A 1080 x 2400 screenshot with a 300
            // px footer gives a 1080 x 2700 image whose footer starts at y 2400.
            private void buildShareBitmap(String photoPath) {
                try {
                    Bitmap bm = BitmapFactory.decodeFile(photoPath);
                    if (bm != null) {
                        Paint paint = new Paint();
                        int bkWidth = bm.getWidth();
                        int newHeight = bm.getHeight() + shareFooter.getHeight();
                        Bitmap newBitmap = Bitmap.createBitmap(bkWidth, newHeight, Bitmap.Config.ARGB_4444);
                        Canvas canvas = new Canvas(newBitmap);
                        canvas.drawColor(Color.WHITE);
                        canvas.drawBitmap(bm, 0.0f, 0.0f, paint);
                        // The footer view is captured through its drawing cache, which is
                        // destroyed after use.
                        shareFooter.setDrawingCacheEnabled(true);
                        shareFooter.buildDrawingCache();
                        Bitmap footerBmp = shareFooter.getDrawingCache();
                        canvas.drawBitmap(footerBmp, 0.0f, newHeight - footerBmp.getHeight(), paint);
                        // The colour string is in AARRGGBB form, so the id text is drawn with
                        // alpha 0x03 and is almost transparent.
                        paint.setColor(Color.parseColor("#035872ff"));
                        paint.setTextSize(ResourceUtils.dp(20.0f));
                        String userIdStr = "ID：" + LoginSession.instance.getUserId();
                        canvas.drawText(userIdStr, ResourceUtils.dp(12.0f), ResourceUtils.dp(50.0f), paint);
                        canvas.drawText(userIdStr, bkWidth - paint.measureText(userIdStr) - ResourceUtils.dp(12.0f),
                                newHeight - ResourceUtils.dp(40.0f), paint);
                        shareBitmap = newBitmap;
                        shareView.setPreviewImage(shareBitmap);
                        shareImage = newBitmap;
                        sharePanel.setVisibility(View.VISIBLE);
                        shareFooter.destroyDrawingCache();
                    }
                } catch (OutOfMemoryError | Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onImageSelected(String imagePath) {
                hideBottomActions();
                if (!TextUtils.isEmpty(imagePath)) {
                    // Composition is posted to the share panel's message queue, so it runs on the
                    // main thread.
                    sharePanel.post(() -> buildShareBitmap(imagePath));
                }
            }

            @Override
            public void onPermissionNeeded() {
                requestStoragePermission();
            }
        });
        screenshotObserver.start();
    }

    /**
     * Claims an ad slot. It uses the same interval rule as isAdIntervalHit, plus canDialogueAd,
     * plus a count not yet in adShownMap. Claiming records the count, so a second call for the
     * same total returns false.
     */
    private boolean shouldShowFeedAd() {
        if (canDialogueAd && totalMsgCount > CloudStrategyHelper.getChatM()
                && (totalMsgCount - CloudStrategyHelper.getChatM()) % CloudStrategyHelper.getChatN() == 0
                && adShownMap.get(Integer.toString(totalMsgCount)) == null) {
            adShownMap.put(Integer.toString(totalMsgCount), Boolean.TRUE);
            return true;
        }
        return false;
    }

    /**
     * Finds the newest AI message of type conv or agent-push, or -1 when there is none, and passes
     * its index to the adapter for auto-play. On the first voice visit it can also show the
     * disable tip once.
     */
    private void autoPlayVoiceTip(Boolean showTip) {
        int index = messages.size() - 1;
        while (true) {
            if (index < 0) {
                index = -1;
                break;
            }
            ChatDetailMessage message = messages.get(index);
            if (("conv".equals(message.msgType) || "agent-push".equals(message.msgType))
                    && message.getRole().equals("AI")) {
                break;
            }
            index--;
        }
        messageAdapter.highlightPlayingItem(index);
        String userId = LoginSession.instance.getUserId();
        // The tip shows only when the per-user first_time_voice flag is still true, this is the
        // first voice visit and no other guide is up; the flag is then stored as false.
        if ((Boolean) SpUtils.get(context, "first_time_voice" + userId, Boolean.TRUE) && voiceAgentTimes == 1 && showTip) {
            showVoiceTip("关闭");
            SpUtils.put(context, "first_time_voice" + userId, Boolean.FALSE);
        }
    }

    @SensorsDataInstrumented
    private void onLoginRequiredClick(View view) {
        ToastUtils.showToast(getString(R.string.h0));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Renders only express ads; a loaded ad without an express mediation manager never reaches
     * feedAdViews.
     */
    private void showFeedAd() {
        if (feedAd == null) {
            Log.i("AD", "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        feedAd.setDislikeCallback(this, createDislikeCallback());
        MediationNativeManager manager = feedAd.getMediationManager();
        if (manager != null && manager.isExpress()) {
            feedAd.setExpressRenderListener(createExpressRenderListener());
            feedAd.render();
        }
    }

    @SensorsDataInstrumented
    private void onAgentUnavailableClick(View view) {
        ToastUtils.showToast(getString(R.string.h0));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Dialog explaining that album access was refused; its confirm button opens the system
     * settings page.
     */
    private void showAlbumPermissionDialog() {
        String appName = getString(R.string.G0);
        new AgentCommonDialog.Builder()
                .withTitle(getString(R.string.d4))
                .withMessage(getString(R.string.j4, appName, appName))
                .withCancel(getString(R.string.i1), null)
                .withConfirm(getString(R.string.P4), new AgentCommonDialog.OnButtonClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View view) {
                        AppSettingsOpener.openAppSettings(ChatDetailActivity.this.context);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                })
                .build()
                .show(getSupportFragmentManager(), "AlbumPermissionRequestDialog");
    }

    /**
     * Ends a gift animation. It records the message id in the local gift table so the same gift is
     * not replayed, then removes the view, starts the next queued gift and claims the gift guide
     * task. The record is skipped when storage is unavailable or the id is empty.
     */
    private Unit onGiftAnimationEnd(String msgId, GiftDynamicView view, String result) {
        if (!TextUtils.isEmpty(msgId) && FileUtils.isExternalStorageMounted() && FileUtils.hasEnoughStorage()) {
            Gift record = new Gift();
            record.chatId = convId;
            record.msgId = msgId;
            AgentDatabase.getInstance(App.getInstance()).giftDao().insert(record);
        }
        giftAnimating = false;
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        playNextGift();
        finishGuideTask(ChatActionType.SendGift);
        return null;
    }

    /**
     * Offers the recharge screen, behind a login check, when a priced inspiration answer fails for
     * lack of coins.
     */
    private void showNoCoinDialog() {
        new AgentCommonDialog.Builder()
                .withMessage(ResourceUtils.getString(R.string.p6))
                .withTitle(ResourceUtils.getString(R.string.q6))
                .withCancel("", null)
                .withConfirm(ResourceUtils.getString(R.string.o6), new AgentCommonDialog.OnButtonClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View view) {
                        Intent intent = new Intent(ChatDetailActivity.this, PayCentActicity.class);
                        LoginGuard.startActivityWithLoginCheck(ChatDetailActivity.this, intent, null, true);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                }).build().show(getSupportFragmentManager(), "");
    }

    /**
     * Sends a gift chosen in the gift popup as a message of type gift; onSubmitResult then queues
     * its animation and refreshes the charm rank.
     */
    private Unit sendGift(String giftContent) {
        sending = true;
        chatDetailPresenter.sendTextMessage(agentId, "gift", giftContent);
        return null;
    }

    /**
     * Builds the message menu for one item, where any role other than USER counts as AI. Rewind
     * shows only for AI items, and voice-to-text only for voice messages whose text is hidden. A
     * call while a menu is already open is ignored.
     */
    private void showMessageMenu(View view, ChatDetailMessage item, int position) {
        if (messageMenuPopup != null && messageMenuPopup.isShowing()) {
            return;
        }
        boolean isAi = !"USER".equals(item.getRole());
        messageMenuPopup = new MessageActionPopup(this, item, isAi);
        if (!isAi) {
            messageMenuPopup.setRewindLayoutVisibility(View.GONE);
        }
        if ("conv_voice".equals(item.msgType) && !item.showVoiceText) {
            messageMenuPopup.setVoiceToTextLayoutVisibility(View.VISIBLE);
        }
        messageMenuPopup.setCopyLayoutVisibility(View.VISIBLE);
        messageMenuPopup.setItemClickListener(new MessageActionPopup.ActionListener() {
            @Override
            public void onCopy() {
                copyText(item.getContent());
            }

            @Override
            public void onMultiSelect() {
                item.isChecked = true;
                messageAdapter.increaseSelected();
                enterSelectionMode();
            }

            @Override
            public void onRewind() {
                new AgentCommonDialog.Builder().withMessage(ResourceUtils.getString(R.string.S0))
                        .withTitle(ResourceUtils.getString(R.string.U0))
                        .withCancel(ResourceUtils.getString(R.string.i1), null)
                        .withConfirm(ResourceUtils.getString(R.string.Z1), new AgentCommonDialog.OnButtonClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(@NonNull View view) {
                                // Rewind finds the clicked item, then recalls the first later item
                                // that has a message id. With items A, B, C and D, where B is
                                // clicked and C has no id, the recall list holds only D. If B is
                                // the last item, or no later item has an id, a toast is shown
                                // instead.
                                List<ChatDetailMessage> items = messageAdapter.getItems();
                                int index = -1;
                                for (int i = 0; i < items.size(); i++) {
                                    ChatDetailMessage chatDetailMessage = messageAdapter.getItem(i);
                                    if (chatDetailMessage != null && !TextUtils.isEmpty(chatDetailMessage.getMsgId())
                                            && !TextUtils.isEmpty(item.getMsgId())
                                            && chatDetailMessage.getMsgId().equals(item.getMsgId())) {
                                        index = i;
                                        break;
                                    }
                                }
                                if (index != -1) {
                                    List<ChatDetailMessage> subList = items.subList(index, items.size());
                                    // The loader is shown before the checks and hidden again on
                                    // the paths that do not reach the presenter; otherwise
                                    // onRecallResult hides it.
                                    showLoading();
                                    if (!subList.isEmpty() && subList.size() == 1) {
                                        hideLoading();
                                        ToastUtils.showToast(getString(R.string.T0));
                                    }
                                    if (!subList.isEmpty() && subList.size() > 1) {
                                        List<ChatDetailMessage> list = new ArrayList<>();
                                        for (int count = 1; count < subList.size(); count++) {
                                            if (subList.get(count) != null
                                                    && !TextUtils.isEmpty(subList.get(count).getMsgId())) {
                                                list.add(subList.get(count));
                                                break;
                                            }
                                        }
                                        if (list.size() > 0) {
                                            chatDetailPresenter.recallMessages(agentId, list);
                                        } else {
                                            hideLoading();
                                            ToastUtils.showToast(getString(R.string.T0));
                                        }
                                    }
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            }
                        })
                        .build().show(getSupportFragmentManager(), "");
            }

            @Override
            public void delete() {
                // Deletes this one message; onDeleteResult reloads the list.
                List<ChatDetailMessage> deleteList = new ArrayList<>();
                deleteList.add(item);
                showLoading();
                chatDetailPresenter.deleteMessages(agentId, deleteList);
            }

            @Override
            public void onVoiceToText() {
                chatDetailPresenter.showVoiceText(item, messageAdapter);
            }

            @Override
            public void onAddSticker() {
                stickerPresenter.collectSticker(item);
            }

            @Override
            public void onQuote() {
            }

            @Override
            public void onReport() {
                MessageActionPopupKt.handleReport(this);
            }

            @Override
            public void onRevoke() {
            }
        });
        messageMenuPopup.showAt(view);
    }

    /**
     * Passes the index of the last item in messages to the adapter's highlight method.
     */
    private void scrollToLastItem() {
        messageAdapter.highlightPlayingItem(messages.size() - 1);
    }

    /**
     * Expands the input panel to panelHeightDp with focus in the text box. Each frame scrolls to
     * the last message so it stays above the growing panel.
     */
    private void showInspirePanel() {
        if (inputPanel == null || inputExpanded) {
            return;
        }
        inputEditText.requestFocus();
        inputToggleButton.setBackgroundResource(R.drawable.P8);
        inputPanel.setVisibility(View.VISIBLE);
        int targetH = ResourceUtils.dpToPx(this, panelHeightDp);
        ViewGroup.LayoutParams lp = inputPanel.getLayoutParams();
        ValueAnimator va = ValueAnimator.ofFloat(0f, 1f);
        va.setDuration(animDurationMs);
        va.setRepeatCount(0);
        va.setInterpolator(new AccelerateDecelerateInterpolator());
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float v = (float) animation.getAnimatedValue();
                if (v >= 0.99f) {
                    inputExpanded = true;
                }
                lp.height = (int) (targetH * v);
                inputPanel.setLayoutParams(lp);
                scrollToBottom();
            }
        });
        va.start();
    }

    /**
     * Records clicks on the blocked overlay and does nothing else.
     */
    @SensorsDataInstrumented
    private static void onBlockedPageClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Expands the extra panel to 82 dp when the image, gift and call entries are all hidden, and
     * to 164 dp when any of them is visible.
     */
    private void showStickerPanel() {
        if (extraPanel == null || extraPanelVisible) {
            return;
        }
        extraPanel.setVisibility(View.VISIBLE);
        int targetH = imageLayout.getVisibility() != View.VISIBLE && giftEntry.getVisibility() != View.VISIBLE
                && callEntry.getVisibility() != View.VISIBLE ? ResourceUtils.dpToPx(this, 82.0f)
                : ResourceUtils.dpToPx(this, 164.0f);
        ViewGroup.LayoutParams lp = extraPanel.getLayoutParams();
        ValueAnimator va = ValueAnimator.ofFloat(0f, 1f);
        va.setDuration(200L);
        va.setRepeatCount(0);
        va.setInterpolator(new AccelerateDecelerateInterpolator());
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float v = (float) animation.getAnimatedValue();
                if (v >= 0.99f) {
                    extraPanelVisible = true;
                }
                lp.height = (int) (targetH * v);
                extraPanel.setLayoutParams(lp);
                scrollToBottom();
            }
        });
        va.start();
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Confirming resets the chat from the last item in messages; onResetChat then stops audio and
     * reloads.
     */
    private void showRedoDialog() {
        new AgentCommonDialog.Builder().withMessage(ResourceUtils.getString(R.string.Va))
                .withTitle(ResourceUtils.getString(R.string.Xa))
                .withCancel(ResourceUtils.getString(R.string.i1), null)
                .withConfirm(ResourceUtils.getString(R.string.Z1), new AgentCommonDialog.OnButtonClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View view) {
                        if (messages.size() > 0) {
                            redoMsgId = messages.get(messages.size() - 1).getMsgId();
                        }
                        chatDetailPresenter.resetChat(agentId, redoMsgId);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                }).build().show(getSupportFragmentManager(), "");
    }

    /**
     * When the adapter reports the ready state, any TTS in progress stops.
     */
    private void onAudioStatusChanged(ChatDetailMessage.audiostatus status) {
        if (status.equals(ChatDetailMessage.audiostatus.audio_ready)) {
            if (ttsPlayer != null) {
                ttsPlayer.stop();
            }
        }
    }

    /**
     * Switches between text and voice input for usable agents. Entering voice mode also closes the
     * keyboard and both panels; an unusable agent gets a toast instead.
     */
    @SensorsDataInstrumented
    private void onVoiceToggleClick(View view) {
        if (agentInfo != null && agentInfo.canAgentUsable) {
            hideBottomActions();
            if (voiceInputMode) {
                voiceInputButton.setVisibility(View.GONE);
                inputEditText.setVisibility(View.VISIBLE);
                voiceToggleButton.setVisibility(View.VISIBLE);
                inputContainer.setVisibility(View.VISIBLE);
                voiceInputMode = false;
            } else {
                hideKeyboard();
                hideExtraPanel(true);
                hideInputPanel(true);
                voiceInputButton.setVisibility(View.VISIBLE);
                inputEditText.setVisibility(View.GONE);
                voiceToggleButton.setVisibility(View.GONE);
                inputContainer.setVisibility(View.GONE);
                inputToggleButton.setBackgroundResource(R.drawable.P8);
                voiceInputMode = true;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        ToastUtils.showToast(getString(R.string.h0));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Shows the help-question guide image once. It is marked as seen as soon as it shows, and a
     * tap on it hides the guide views.
     */
    private void checkGuideAndShow() {
        WelfareGuide guide = WelfareGuide.instance;
        if (!guide.isHelpQuestionGuideSeen()) {
            guideImage.setImageResource(R.drawable.Of);
            voiceGuideView.setVisibility(View.VISIBLE);
            guideImage.setVisibility(View.VISIBLE);
            guide.markHelpQuestionGuideSeen();
            voiceGuideView.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    hideBottomActions();
                }
            });
        }
    }

    /**
     * Copies the checked messages as lines of the form [name]:content joined by newlines, using
     * the user's nickname for USER and the agent name for AI; other roles get empty brackets. Two
     * checked messages give two lines. With nothing checked, a toast shows and the selection
     * stays.
     */
    @SensorsDataInstrumented
    private void onCopyClick(View view) {
        ArrayList<ChatDetailMessage> checked = getCheckedMessages();
        if (checked != null && checked.size() != 0) {
            String agentName = agentInfo.name;
            String userName = LoginSession.instance.getNickname();
            StringBuffer sb = new StringBuffer();
            int size = checked.size();
            for (int i = 0; i < size; i++) {
                ChatDetailMessage message = checked.get(i);
                sb.append("[");
                if ("USER".equals(message.getRole())) {
                    sb.append(userName);
                } else if ("AI".equals(message.getRole())) {
                    sb.append(agentName);
                }
                sb.append("]:");
                sb.append(message.getContent());
                if (i < size - 1) {
                    sb.append("\n");
                }
            }
            copyText(sb.toString());
            clearSelection();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        ToastUtils.showLongToastRes(R.string.u9);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Shows the welfare amount once, for the add-friend, help-question and send-gift guide steps,
     * and only when the guide has a benefit; otherwise the view is hidden.
     */
    private void showWelfareIfNeeded() {
        WelfareGuide guide = WelfareGuide.instance;
        int taskType = guide.getGuideStep();
        if (!welfareClaimed && (taskType == ChatActionType.AddAgentFriend.getValue()
                || taskType == ChatActionType.HelpQuestionChat.getValue() || taskType == ChatActionType.SendGift.getValue())) {
            welfareHandleView.setVisibility(View.GONE);
            NewUserWelfareBean.NewUserBenefit welfareBenefit = guide.getBenefit();
            if (welfareBenefit != null) {
                DebugLog.debug("ALERT_2", "disappear");
                welfareHandleView.showAmount(welfareBenefit.desc, welfareBenefit.coin, welfareBenefit.rewardType);
                welfareClaimed = true;
                welfareHandleView.setVisibility(View.VISIBLE);
            }
        } else {
            DebugLog.debug("ALERT_1", "disappear" + taskType + " " + welfareClaimed + " " + ChatActionType.HelpQuestionChat.getValue());
            welfareHandleView.setVisibility(View.GONE);
        }
    }

    /**
     * Asks before deleting the checked messages. The delete listener sits in the withCancel slot,
     * with the label the other dialogs here use for confirming, while the withConfirm slot only
     * closes the dialog.
     */
    @SensorsDataInstrumented
    private void onDeleteClick(View view) {
        ArrayList<ChatDetailMessage> checked = getCheckedMessages();
        if (checked != null && checked.size() != 0) {
            new AgentCommonDialog.Builder().withTitle(ResourceUtils.getString(R.string.mf))
                    .withCancel(ResourceUtils.getString(R.string.Z1), new DeleteConfirmListener(this, checked))
                    .withConfirm(ResourceUtils.getString(R.string.i1), null).build()
                    .show(getSupportFragmentManager(), "");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        ToastUtils.showLongToastRes(R.string.u9);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Shows or hides the voice-recognizing label; does nothing if the label has not been looked up
     * yet.
     */
    private void setLoadingIndicator(boolean loading) {
        if (voiceRecognizingText != null) {
            if (loading) {
                voiceRecognizingText.setVisibility(View.VISIBLE);
            } else {
                voiceRecognizingText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens the poster screen with the checked messages and leaves selection mode; with nothing
     * checked, only the click is recorded.
     */
    @SensorsDataInstrumented
    private void onPosterClick(View view) {
        ArrayList<ChatDetailMessage> checked = getCheckedMessages();
        if (checked != null && checked.size() != 0) {
            clearSelection();
            Intent intent = new Intent(context, ChatPosterActivity.class);
            intent.putExtra("chat_record", checked);
            intent.putExtra("agent_info", agentInfo);
            intent.putExtra("jump_source", "chat");
            startActivity(intent);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Shows the gift guide once: it opens the extra panel, marks the guide as seen and, 30 ms
     * later, lines the arrow up with the gift entry.
     */
    private void showVoiceGuide() {
        WelfareGuide guide = WelfareGuide.instance;
        if (!guide.isSendGiftGuideSeen()) {
            hideKeyboard();
            guideImage.setImageResource(R.drawable.Xf);
            hideInputPanel(false);
            showStickerPanel();
            scrollToBottom();
            guideTipView.setVisibility(View.VISIBLE);
            guideArrow.setVisibility(View.VISIBLE);
            guide.markSendGiftGuideSeen();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    int[] location = new int[2];
                    giftEntry.getLocationOnScreen(location);
                    // The arrow target x is the gift entry's left edge on screen plus half its
                    // measured width.
                    int x = location[0] + giftEntry.getMeasuredWidth() / 2;
                    moveRedoArrow(x);
                }
            }, 30L);
            guideTipView.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    hideBottomActions();
                }
            });
        }
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Requests focus and shows the keyboard; the keyboard listener then collapses both panels.
     */
    private void showSoftInput(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && editText != null) {
            editText.requestFocus();
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Queues a gift animation only for gifType 1, and only when the local table has no record for
     * its message id (the lookup is skipped when the id is empty or storage is unavailable).
     * playNextGift runs either way.
     */
    private void enqueueGift(String msgId, ChatGiftBean.Gift gift) {
        if (gift != null) {
            gift.msgId = msgId;
            if ((!TextUtils.isEmpty(msgId) && FileUtils.isExternalStorageMounted() && FileUtils.hasEnoughStorage()
                    ? AgentDatabase.getInstance(App.getInstance()).giftDao().findByMsgId(msgId) : null) == null
                    && "1".equals(gift.gifType)) {
                giftQueue.add(gift);
            }
        }
        playNextGift();
    }

    /**
     * For usable agents, toggles the extra panel after tracking the call entry's exposure and
     * setting the per-user call badge. Opening the panel first closes the keyboard and the input
     * panel.
     */
    @SensorsDataInstrumented
    private void onCallButtonClick(View view) {
        hideBottomActions();
        if (callEntry.getVisibility() == View.VISIBLE && agentInfo != null) {
            HashMap<String, String> values = new HashMap<>();
            EventTracker.fillParams(values, "1", "ChatDetail_Callbotton_Show", "ModuleShow", "", "", "", "",
                    "Agent",
                    agentId,
                    agentInfo.name, "", "", String.valueOf(callEnabled));
            EventTracker.trackEvent("ChatDetail_Callbotton_Show", values);
        }
        if ((Boolean) SpUtils.get(getApplicationContext(), "phone_new" + LoginSession.instance.getUserId(), Boolean.TRUE)) {
            callBadge.setVisibility(View.VISIBLE);
        } else {
            callBadge.setVisibility(View.GONE);
        }
        if (agentInfo != null && agentInfo.canAgentUsable) {
            if (extraPanelVisible) {
                hideExtraPanel(true);
            } else {
                if (isKeyboardShown) {
                    hideKeyboard();
                }
                hideInputPanel(false);
                showStickerPanel();
                scrollToBottom();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        ToastUtils.showToast(getString(R.string.h0));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * In voice mode, returns to text input. Otherwise, an expanded input panel hands over to the
     * keyboard, while a collapsed one closes the keyboard and extra panel and then expands.
     */
    @SensorsDataInstrumented
    private void onInputToggleClick(View view) {
        if (agentInfo != null && agentInfo.canAgentUsable) {
            hideBottomActions();
            if (voiceInputMode) {
                voiceInputButton.setVisibility(View.GONE);
                inputEditText.setVisibility(View.VISIBLE);
                voiceToggleButton.setVisibility(View.VISIBLE);
                inputContainer.setVisibility(View.VISIBLE);
                inputToggleButton.setBackgroundResource(R.drawable.w8);
                voiceInputMode = false;
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            if (inputExpanded) {
                if (inputEditText != null) {
                    showSoftInput(inputEditText);
                }
            } else {
                if (isKeyboardShown) {
                    hideKeyboard();
                }
                hideExtraPanel(false);
                showInspirePanel();
                scrollToBottom();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        ToastUtils.showToast(getString(R.string.h0));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Cancels the reply timer and, if a send was pending, ends it. It restores the send icon to
     * match the current text and removes a trailing item that has neither a message id nor a local
     * id, which is the empty AI placeholder added in onSubmitResult.
     */
    private void cancelFeedAdTimer() {
        if (replyTimer != null) {
            replyTimer.cancel();
        }
        if (sending) {
            sending = false;
            if (!TextUtils.isEmpty(inputEditText.getText())) {
                sendButton.setBackgroundResource(R.drawable.e9);
            } else {
                sendButton.setBackgroundResource(R.drawable.f9);
            }
            if (messageAdapter != null && messageAdapter.getItems() != null) {
                ChatDetailMessage item = messageAdapter.getItem(messageAdapter.getItems().size() - 1);
                if (TextUtils.isEmpty(item.getMsgId()) && TextUtils.isEmpty(item.getLocalMsgId())) {
                    messageAdapter.remove(item);
                    scrollToBottom();
                }
            }
        }
    }

    /**
     * For usable agents, opens the inspiration popup with type 1.
     */
    @SensorsDataInstrumented
    private void onAimeClick(View view) {
        if (agentInfo != null && agentInfo.canAgentUsable) {
            openInspirePopup(1);
            HashMap<String, String> values = new HashMap<>();
            values.put("AI分身按钮点击", "1");
            values.put("类型", "智能体对话");
            values.put("agent_id", agentId);
            EventTracker.fillParams(values, "1", "Chat_aime_click", "Click", "", "", "", "", "Agent",
                    agentId,
                    "",
                    "",
                    "",
                    "");
            EventTracker.trackEvent("Chat_aime_click", values);
            hideBottomActions();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        ToastUtils.showToast(getString(R.string.h0));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Binds the text box and send button. Any non-blank text swaps the more button for the send
     * button; blank text swaps them back and clears the inspiration-answer state. The send icon
     * changes only while no send is pending.
     */
    private void initInputBox() {
        inputEditText = (EmojiImageEditText) findViewById(R.id.u7);
        sendButton = (ImageButton) findViewById(R.id.y2);
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.length() > 0 && !TextUtils.isEmpty(s.toString().trim())) {
                    sendButton.setVisibility(View.VISIBLE);
                    moreButton.setVisibility(View.GONE);
                } else {
                    sendButton.setVisibility(View.GONE);
                    moreButton.setVisibility(View.VISIBLE);
                    isInspireAnswer = false;
                    inspireAnswer = "";
                }
                if (!sending) {
                    if (s != null && s.length() > 0) {
                        sendButton.setBackgroundResource(R.drawable.e9);
                    } else {
                        sendButton.setBackgroundResource(R.drawable.f9);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (sending) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The blank check uses the trimmed text, but the untrimmed text is what gets sent;
                // tracking records the trimmed text.
                String trimmed = inputEditText.getText().toString();
                if (!TextUtils.isEmpty(trimmed)) {
                    trimmed = trimmed.trim();
                }
                if (!TextUtils.isEmpty(trimmed)) {
                    String editedText = inputEditText.getText().toString();
                    chatDetailPresenter.sendUserMessage(agentId, editedText, Boolean.FALSE, null);
                    sending = true;
                    sendButton.setBackgroundResource(R.drawable.f9);
                    if (isInspireAnswer) {
                        if (trimmed.equals(inspireAnswer)) {
                            HashMap<String, String> values = new HashMap<>();
                            values.put("灵感对话直接发送", "1");
                            values.put("agent_id", agentId);
                            EventTracker.fillParams(values, "1", "Chat_Inspiration_answer_send", "Status", "", "", "", "",
                                    "Agent", agentInfo.id, agentInfo.name, "", "", "");
                            EventTracker.trackEvent("Chat_Inspiration_answer_send", values);
                        } else {
                            HashMap<String, String> values = new HashMap<>();
                            values.put("灵感对话编辑后发送", "1");
                            values.put("agent_id", agentId);
                            EventTracker.fillParams(values, "1", "Chat_Inspiration_answer_edit_send", "Status", "", "",
                                    "", "", "Agent", agentInfo.id, agentInfo.name, "", "", "");
                            EventTracker.trackEvent("Chat_Inspiration_answer_edit_send", values);
                        }
                    } else {
                        HashMap<String, String> values = new HashMap<>();
                        values.put("content", trimmed);
                        EventTracker.fillParams(values, "1", "Chat_Send_Click", "Click", "", "", "", "", "Agent",
                                agentId,
                                agentNameText.getText().toString(),
                                "",
                                "",
                                "");
                        EventTracker.trackEvent("Chat_Send_Click", values);
                    }
                } else {
                    ToastUtils.showToast(getString(R.string.a6));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Opens the inspiration popup with type 0 and records the click, with the agent name when it
     * is known.
     */
    @SensorsDataInstrumented
    private void onInspirationClick(View view) {
        openInspirePopup(0);
        HashMap<String, String> values = new HashMap<>();
        values.put("灵感对话按钮点击", "1");
        values.put("类型", "智能体对话");
        values.put("agent_id", agentId);
        EventTracker.fillParams(values, "1", "Chat_Inspiration_click", "Click", "", "", "", "", "Agent",
                agentId,
                agentInfo != null ? agentInfo.name : "",
                "",
                "",
                "");
        EventTracker.trackEvent("Chat_Inspiration_click", values);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Sets the new send state on the first item whose local id matches; an empty id or no match
     * changes nothing.
     */
    private void updateSendState(String localMsgId, String state) {
        if (!TextUtils.isEmpty(localMsgId)) {
            List<ChatDetailMessage> items = messageAdapter.getItems();
            for (int i = 0; i < items.size(); i++) {
                ChatDetailMessage message = items.get(i);
                if (localMsgId.equals(message.getLocalMsgId())) {
                    message.setSendState(state);
                    messageAdapter.notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    /**
     * Opens the picker when media access is already granted. Otherwise it shows an explaining
     * banner and requests access, and onPermissionsGranted opens the picker afterwards.
     */
    private void requestAlbumPermission(int requestCode) {
        String agentDir = PathUtils.getPath(context);
        String[] permissions = getAudioPermissions();
        if (!EasyPermissions.hasPermissions(context, permissions)) {
            messageDialog = new TopCommonMessageDialog(context, ResourceUtils.getString(R.string.C5));
            messageDialog.showPopup();
            EasyPermissions.requestPermissions(context,
                    ResourceUtils.getString(R.string.k4, agentDir),
                    requestCode,
                    permissions);
        } else {
            openImagePicker(requestCode);
        }
    }

    @SensorsDataInstrumented
    private void onNoAdClick(View view) {
        showAdFreePopup();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void setDefaultBackground() {
        rootLayout.setBackgroundColor(ResourceUtils.getColor(R.color.g2));
    }

    /**
     * Opens this agent's report page in the web view.
     */
    @SensorsDataInstrumented
    private void onHelpClick(View view) {
        WebViewActivity.start(context, PaperPlaneUrls.INSTANCE.getReportUrl() + "?agent_id=" + agentId,
                ResourceUtils.getString(R.string.gb));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Sets the guide arrow's left margin to x minus 40 px when its layout params are
     * ConstraintLayout params.
     */
    private void moveRedoArrow(int x) {
        ViewGroup.LayoutParams layoutParams = guideArrow.getLayoutParams();
        if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            ((ConstraintLayout.LayoutParams) layoutParams).leftMargin = x - 40;
        }
    }

    /**
     * Sends a sticker by its id; onSubmitResult maps the id back to its URL through stickerList.
     * Nothing happens while a send is pending.
     */
    private Unit sendSticker(StickerInfoBean bean) {
        if (!sending) {
            sending = true;
            chatDetailPresenter.sendTextMessage(agentId, "agent_sticker", bean.stickerId);
        }
        return null;
    }

    private void copyText(String text) {
        ClipboardUtils.copy(context, text);
        ToastUtils.showCustomShortToast("复制成功");
    }

    @SensorsDataInstrumented
    private void onMenuHideClick(View view) {
        sharePanel.setVisibility(View.INVISIBLE);
        recycleShareBitmap();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Draws a 60 dp QR code of the share URL into qrImage; an error during generation is rethrown
     * as an unchecked exception.
     */
    private void loadBackgroundQr(String urlToEncode) {
        BitmapFactory.decodeResource(context.getResources(), R.drawable.L9);
        int qrSize = ResourceUtils.dpToPx(context, 60.0f);
        Bitmap qrBitmap;
        try {
            qrBitmap = QrCodeUtils.generateLogoQrCode(urlToEncode, qrSize, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        qrImage.setImageBitmap(qrBitmap);
    }

    @SensorsDataInstrumented
    private void onHideKeyboardClick(View view) {
        if (isKeyboardShown) {
            hideKeyboard();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Closes the permission banner when it is showing; errors are logged and ignored.
     */
    private void dismissMessageDialog() {
        try {
            if (messageDialog != null && messageDialog.isShow()) {
                messageDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adapter hide callback: closes the keyboard and both panels.
     */
    private void onScrollOrLayoutChange() {
        if (isKeyboardShown) {
            hideKeyboard();
        }
        hideInputPanel(true);
        hideExtraPanel(true);
    }

    /**
     * Closes the message menu on any layout change of the list.
     */
    private void onLayoutChangedDismissPopup(View view, int left, int top, int right, int bottom, int oldLeft,
            int oldTop, int oldRight, int oldBottom) {
        if (messageMenuPopup != null && messageMenuPopup.isShowing()) {
            messageMenuPopup.dismiss();
        }
    }

    /**
     * Formats seconds using the two largest units and drops the smaller ones. 90061 gives 1天1小时,
     * 3725 gives 1小时2分钟, 125 gives 2分钟5秒 and 45 gives 45秒.
     */
    public static String formatDuration(long seconds) {
        if (seconds >= 24 * 3600) {
            long days = seconds / (24 * 3600);
            long hours = (seconds % (24 * 3600)) / 3600;
            return days + "天" + hours + "小时";
        } else if (seconds >= 3600) {
            long hours = seconds / 3600;
            long minutes = (seconds % 3600) / 60;
            return hours + "小时" + minutes + "分钟";
        } else if (seconds >= 60) {
            long minutes = seconds / 60;
            long secs = seconds % 60;
            return minutes + "分钟" + secs + "秒";
        } else {
            return seconds + "秒";
        }
    }

    /**
     * Redo is refused with a toast while a send is pending.
     */
    @SensorsDataInstrumented
    private void onRedoClick(View view) {
        Log.d("aaa", "redo");
        if (sending) {
            ToastUtils.showToast(getString(R.string.A1));
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        showRedoDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Returns the live list of rendered ad views itself, not a copy.
     */
    public ArrayList<View> getFlowViews() {
        return feedAdViews;
    }

    /**
     * First upload step. On success the file goes on to its URL through uploadFile, and
     * onUploadFinished reports the outcome. On failure the upload flag and the loader are cleared.
     */
    @Override
    public void onUploadResult(boolean success, @Nullable String filePath, @Nullable String url, int requestCode) {
        if (success) {
            uploadPresenter.uploadFile(filePath, url, requestCode);
            DebugLog.error("llj_uploadoos", filePath + "    " + url);
        } else {
            uploading = false;
            hideLoading();
            ToastUtils.showToast(ResourceUtils.getString(R.string.P));
        }
    }

    /**
     * After a successful purchase, shows the remaining ad-free time, turns ads off and removes
     * every ad item already in the chat.
     */
    @Override
    public void onBuyNoAd(boolean success, String msg, buyNoAdVo data) {
        if (success) {
            ToastUtils.showToast("购买成功，免广告权益生效中");
            if (data.getEndTime() != null) {
                String leftTime = formatRemainingTime(data.getEndTime());
                noAdStatusText.setText("剩余" + leftTime);
                noAdStatusText.setTextColor(context.getResources().getColor(R.color.q2));
                noAdIcon.setImageResource(R.drawable.X7);
                adEnabled = Boolean.FALSE;
            }
            if (messageAdapter != null && messageAdapter.getItems() != null) {
                Iterator<ChatDetailMessage> iterator = messageAdapter.getItems().iterator();
                // The index follows adapter positions and is decremented after each removal, so
                // with ads at positions 2 and 3 both removals are reported at position 2.
                int i = -1;
                while (iterator.hasNext()) {
                    i++;
                    if (iterator.next().msgType == "cp_feed_ad") {
                        iterator.remove();
                        messageAdapter.notifyItemRemoved(i);
                        i--;
                    }
                }
            }
        } else {
            ToastUtils.showErrorToast(msg);
        }
    }

    public ArrayList<ChatDetailMessage> getMessages() {
        return messages;
    }

    /**
     * After a successful reset, stops audio and reloads the newest page.
     */
    @Override
    public void onResetChat(boolean success, String msg) {
        Log.d("a", "重置结果：" + Boolean.toString(success) + msg);
        if (!success) {
            ToastUtils.showErrorToast("重置错误");
            return;
        }
        if (voicePlayer != null) {
            voicePlayer.release();
            voicePlayer = null;
        }
        resetAudioStateAndStop();
        needReload = true;
        chatDetailPresenter.loadMessages(agentId, pollLimit, true);
    }

    /**
     * Routes denials by request code. Share and voice-input codes go to their views; the call code
     * offers settings when the permission is permanently denied; the album and image codes close
     * the banner and show the album dialog. Any other code is ignored.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (requestCode == BitmapShareView.REQUEST_CODE_PERMISSION) {
            shareView.dismissPermissionDialog();
            shareView.onPermissionDenied(perms);
        } else if (requestCode == VoiceInputButton.PERMISSION_REQUEST_CODE) {
            voiceInputButton.onPermissionsDenied(perms);
        } else if (requestCode != albumRequestCode && requestCode != imageRequestCode) {
            if (requestCode == audioPermissionRequestCode) {
                try {
                    if (EasyPermissions.somePermissionPermanentlyDenied(context, perms)) {
                        new AgentCommonDialog.Builder().withTitle(ResourceUtils.getString(R.string.xf))
                                .withMessage("语音通话需要使用麦克风权限，如需使用，请在设置中打开")
                                .withCancel(ResourceUtils.getString(R.string.i1), null)
                                .withConfirm(ResourceUtils.getString(R.string.P4), this::openAppSettings).build()
                                .show(context.getSupportFragmentManager(), "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            dismissMessageDialog();
            showAlbumPermissionDialog();
        }
    }

    /**
     * Returns the distance between now and a date-time in local time without a zone, formatted by
     * formatDuration. The absolute difference is used, so 7200 seconds before or after now both
     * give 2小时0分钟; unparseable input gives an empty string.
     */
    public String formatRemainingTime(String inputDateTimeString) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        String result;
        try {
            Date date = format.parse(inputDateTimeString);
            Date now = new Date();
            result = formatDuration(Math.abs(date.getTime() - now.getTime()) / 1000L);
        } catch (ParseException e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }

    @Override
    public void showStickerDetail(StickerInfoBean stickerInfoBean) {
        stickerPageView.addSticker(stickerInfoBean);
    }

    /**
     * Shows the gift popup when the info contains a gift list; a chosen gift goes to sendGift.
     */
    @Override
    public void onGiftInfo(@Nullable ChatGiftBean bean) {
        if (bean != null && bean.giftInfoVOList != null) {
            ChatGiftPopup popup = new ChatGiftPopup(context, bean);
            popup.setOnSendGift(giftContent -> sendGift(giftContent));
            popup.showPopup();
        }
    }

    /**
     * Fills the ad-free popup and the entry label. An end time means an active card, so ads are
     * off; no end time means ads are on. On failure the popup shows its empty state.
     */
    @Override
    public void showNoAdCard(boolean success, String message, NoAdCardVo data) {
        if (success) {
            if (adFreePopup != null) {
                adFreePopup.setData(data);
            }
            if (data.getEndTime() != null) {
                String leftTime = formatRemainingTime(data.getEndTime());
                noAdStatusText.setText("剩余" + leftTime);
                noAdIcon.setImageResource(R.drawable.X7);
                noAdStatusText.setTextColor(context.getResources().getColor(R.color.q2));
                adEnabled = Boolean.FALSE;
            } else {
                noAdStatusText.setText("免广告");
                noAdIcon.setImageResource(R.drawable.Z7);
                noAdStatusText.setTextColor(context.getResources().getColor(R.color.T1));
                adEnabled = Boolean.TRUE;
            }
        } else {
            if (adFreePopup != null) {
                adFreePopup.showEmptyState();
            }
        }
    }

    /**
     * Same launch as the settings entry listener, used from the voice tip.
     */
    public void openAgentSetting() {
        Intent intent = new Intent(context, AgentSettingActivity.class);
        intent.putExtra("covId", convId);
        intent.putExtra("intelligentAgentId", agentId);
        intent.putExtra("inTop", inTop);
        intent.putExtra("noDisturb", noDisturb);
        intent.putExtra("agentInfo", agentInfo);
        startActivity(intent);
        needRefresh = true;
    }

    /**
     * Requests one feed ad; a loaded ad replaces feedAd and is rendered at once. It runs at
     * startup and again after each ad insertion or missed slot, so one ad is prepared ahead.
     */
    void showAdSlotLoad() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_AD_CODE_ID")
                .setImageAcceptedSize(300, 530)
                .setAdCount(1)
                .build();
        adNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.d("AD", "feed load fail, errCode: " + code + ", errMsg: " + msg);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                if (ads != null && ads.size() > 0) {
                    Log.d("AD", "feed load success");
                    feedAd = ads.get(0);
                    showFeedAd();
                } else {
                    Log.d("AD", "feed load success, but list is null");
                }
            }
        });
    }

    /**
     * After a successful verification, hides the add-friend banner and claims the add-friend guide
     * task.
     */
    @Override
    public void onAccountChecked(boolean success, boolean verified) {
        if (success && verified) {
            addFriendView.setVisibility(View.GONE);
            ToastUtils.showToast(ResourceUtils.getString(R.string.S));
            checkWelfareTask(ChatActionType.AddAgentFriend);
        }
    }

    /**
     * Opens the ad-free popup and loads card data for it; a purchase goes to buyNoAd, and the
     * result arrives in onBuyNoAd.
     */
    public void showAdFreePopup() {
        hideInputPanel(true);
        adFreePopup = new AdfreeChatPopup(context);
        adFreePopup.setOnReplyAdfreeListener(new AdfreeChatPopup.OnReplyAdfreeListener() {
            @Override
            public void onBuy(int selectCost) {
                chatDetailPresenter.buyNoAd(selectCost);
            }

            @Override
            public void onDismiss() {
            }
        });
        new XPopup.Builder(context)
                .hasShadowBg(Boolean.FALSE)
                .enableDrag(false)
                .shadowBgColor(getResources().getColor(R.color.Ue))
                .isDestroyOnDismiss(true)
                .asCustom(adFreePopup).show();
        chatDetailPresenter.loadNoAdCard();
    }

    /**
     * Records one page exposure each time onResume runs.
     */
    public void trackPageShow() {
        try {
            JSONObject values = new JSONObject();
            values.put("聊天详情页曝光", "1");
            EventTracker.fillProperties(values, "2",
                    "ChatDetail_Show", "PageShow", "", "", "", "", "Agent",
                    "", "", "", "",
                    "");
            EventTracker.trackEventJson("ChatDetail_Show", values);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays a ready gift as a full-screen view over the content root and holds the queue until
     * onGiftAnimationEnd; any other outcome moves on to the next gift.
     */
    @Override
    public void onGiftResult(boolean success, String msgId, boolean playNow, @NonNull String url,
            @Nullable String localPath) {
        if (success && playNow && !TextUtils.isEmpty(localPath)) {
            ViewGroup group = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
            GiftDynamicView giftView = new GiftDynamicView(context, null);
            giftView.setOnCompleteOrFail(result -> onGiftAnimationEnd(msgId, giftView, result));
            group.addView(giftView);
            giftAnimating = true;
            giftView.playLocalFile(localPath);
        } else {
            playNextGift();
        }
    }

    public void playTts(String content, String voiceType) {
        if (ttsPlayer != null) {
            ttsPlayer.stop();
        }
        // Stops the previous engine and builds a new one; its start and finish callbacks update
        // the adapter's playing row through postAudioStatus.
        ttsPlayer = new NuiTtsEngine(voiceType, new TtsListener() {
            @Override
            public void onStart() {
                int index = messageAdapter.playingPosition;
                postAudioStatus(ChatDetailMessage.audiostatus.audio_playing, index);
            }

            @Override
            public void onFinish() {
                int index = messageAdapter.playingPosition;
                messageAdapter.playingMsgId = "";
                postAudioStatus(ChatDetailMessage.audiostatus.audio_ready, index);
            }

            @Override
            public void onProgress(int level) {
            }
        });
        // Parenthesized asides (full-width or ASCII) are not spoken.
        String speakText = content.replaceAll("（.*?）|\\(.*?\\)", "");
        // Example: Hi (waves) there and Hi（waves）there both lose the bracketed part; a bracket
        // pair that mixes the two styles is kept.
        ttsPlayer.speak(speakText);
    }

    /**
     * Recycles the composed share image and clears the field; does nothing when no image is held.
     */
    public void recycleShareBitmap() {
        if (shareBitmap != null) {
            shareBitmap.recycle();
            shareBitmap = null;
        }
    }

    /**
     * Handles the result of every submit. On failure it ends the pending send and marks the local
     * item failed. On success it counts the message and polls for the reply. Items already in the
     * list with a local id only get their state set; other messages are added along with an empty
     * AI placeholder and a one-minute fallback reload.
     */
    @Override
    public void onSubmitResult(ChatDetailSubmitMsgResponse data, String type, boolean success, String msg,
            String traceId, String localMsgId, boolean fromHelp) {
        // Keeps the trace id for error reporting in onQueryResult.
        DevModeConfig.traceId = traceId;
        setLoadingIndicator(false);
        if (!success) {
            sending = false;
            sendButton.setBackgroundResource(R.drawable.e9);
            ToastUtils.showErrorToast(msg);
            // A failure whose message equals a particular string resource also clears the input.
            if (ResourceUtils.getString(R.string.y1).equals(msg)) {
                inputEditText.setText("");
            }
            updateSendState(localMsgId, "fail");
            return;
        }
        if (data != null) {
            totalMsgCount++;
            chatDetailPresenter.queryMessageResult(agentId, data.getMsgId());
            // A local id means the item was added before the submit, as image messages are, so
            // only its state changes and no placeholder or timer is created.
            if (!TextUtils.isEmpty(localMsgId)) {
                updateSendState(localMsgId, "success");
                return;
            }
            if (fromHelp) {
                finishGuideTask(ChatActionType.HelpQuestionChat);
            }
            ChatDetailMessage userMessage = new ChatDetailMessage();
            userMessage.setMsgId(data.getMsgId());
            userMessage.setContent(data.getContent());
            userMessage.setSpecialContent(data.getSpecialContent());
            userMessage.voiceUrl = data.voiceUrl;
            userMessage.showVoiceText = true;
            userMessage.setRole("USER");
            userMessage.msgType = type;
            userMessage.setLocalMsgId(localMsgId);
            // Sticker messages come back with the sticker id as their content; the matching URL
            // from stickerList replaces it for display.
            if ("agent_sticker".equals(type)) {
                if (stickerList != null) {
                    for (StickerInfoBean bean : stickerList) {
                        if (data.getContent().equals(bean.stickerId)) {
                            userMessage.setContent(bean.stickerUrl);
                            userMessage.stickerId = bean.stickerId;
                            break;
                        }
                    }
                }
            } else if ("gift".equals(type)) {
                chatDetailPresenter.loadCharmRank(agentId, "1");
                ChatGiftBean.Gift gift = parseGift(data.getSpecialContent());
                enqueueGift(data.getMsgId(), gift);
                finishGuideTask(ChatActionType.SendGift);
            }
            userMessage.setCreateTime(System.currentTimeMillis());
            // Links the new message to the last known message as its parent.
            if (messages != null && messages.size() > 0 && messages.get(messages.size() - 1) != null) {
                userMessage.setParentMsgId(messages.get(messages.size() - 1).getMsgId());
            }
            messageAdapter.add(userMessage);
            // Empty AI placeholder in state NOT_STARTED marks the pending reply; it has no ids,
            // which is how cancelFeedAdTimer finds and removes it.
            ChatDetailMessage emptyMessage = new ChatDetailMessage();
            emptyMessage.setRole("AI");
            emptyMessage.setState("NOT_STARTED");
            emptyMessage.setParentMsgId(data.getMsgId());
            messageAdapter.add(emptyMessage);
            scrollToBottom();
            inputEditText.setText("");
            // Falls back to reloading the list if no reply arrives within a minute.
            replyTimer = new Timer();
            // The timer fires on its own thread, so the work is posted to timerHandler. After 60
            // 000 ms it ends the pending send and reloads the newest page.
            replyTimer.schedule(new TimerTask() {
                private void refreshAfterDelay() {
                    cancelFeedAdTimer();
                    needReload = true;
                    if (chatDetailPresenter != null) {
                        chatDetailPresenter.loadMessages(agentId, pollLimit, needReload);
                    }
                }

                @Override
                public void run() {
                    if (timerHandler != null) {
                        timerHandler.post(this::refreshAfterDelay);
                    }
                }
            }, 60000L);
            isInspireAnswer = false;
            inspireAnswer = "";
        }
    }

    /**
     * True when any output device is wired headphones, a wired headset or Bluetooth A2DP; below
     * API 23 the older AudioManager checks are used.
     */
    public boolean isHeadsetConnected() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (Build.VERSION.SDK_INT >= 23) {
            AudioDeviceInfo[] devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
            for (AudioDeviceInfo device : devices) {
                int type = device.getType();
                if (type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES || type == AudioDeviceInfo.TYPE_WIRED_HEADSET
                        || type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
                    return true;
                }
            }
        } else {
            if (audioManager.isWiredHeadsetOn()) {
                return true;
            }
            if (audioManager.isBluetoothA2dpOn()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Jumps to the last item with no offset and resets pageOffset.
     */
    private void scrollToBottom() {
        if (messageRecyclerView != null && messageAdapter.getItems() != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) messageRecyclerView.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(messageAdapter.getItems().size() - 1, 0);
            pageOffset = 0;
        }
    }

    /**
     * Opens a new relation popup unless one is already showing; its callbacks load options and
     * save settings through chatRoomPresenter.
     */
    public void showRelationPopup() {
        if (relationPopup == null || !relationPopup.isShow()) {
            relationPopup = new RalsaNoPopup(context, agentInfo);
            relationPopup.onInitialRelation = () -> requestInitRelation();
            relationPopup.onExceptRelation = () -> requestExpectedRelation();
            relationPopup.onSave = (titleForUser, genderForUser, initRelation, supplementarySettings,
                    expectedRelation) -> saveRelation(titleForUser, genderForUser, initRelation, supplementarySettings,
                    expectedRelation);
            relationPopup.showPopup();
        }
    }

    /**
     * Applies a page from loadMessages. Displayable items are inserted at the front, which
     * reverses the server order: a page of m3, m2, m1 becomes m1, m2, m3. On a reload the list is
     * replaced and the voice tips are checked; otherwise the page is prepended. A failure shows a
     * toast, but any data returned is still applied.
     */
    @Override
    public void showMessages(ChatDetailMessageList data, boolean success, String msg) {
        hideLoading();
        if (!success) {
            ToastUtils.showShortToast(msg);
        }
        if (data != null && data.getDatas() != null && data.getDatas().size() > 0) {
            ArrayList<ChatDetailMessage> showList = new ArrayList<>();
            boolean needShowMiddleGift = false;
            for (int i = 0; i < data.getDatas().size(); i++) {
                ChatDetailMessage item = data.getDatas().get(i);
                // An item whose next server item has specialPoint 1 is flagged as a rest message.
                if (i < data.getDatas().size() - 1 && data.getDatas().get(i + 1).getSpecialPoint() == 1) {
                    item.isRestMsg = true;
                }
                if ("DISPLAY".equals(item.getShowStatus())) {
                    showList.add(0, item);
                }
                // During a reload only the first playable gift is queued, so opening a chat
                // replays at most one animation.
                if (needReload && !needShowMiddleGift && "gift".equals(item.msgType)) {
                    ChatGiftBean.Gift gift = parseGift(item.getSpecialContent());
                    if (gift != null && "1".equals(gift.gifType)) {
                        enqueueGift(item.getMsgId(), gift);
                        needShowMiddleGift = true;
                    }
                }
            }
            // A reload replaces messages with the new list and hands it to both presenter and
            // adapter; a prepend adds to the adapter's list only.
            if (needReload) {
                messages = showList;
                chatDetailPresenter.setMessages(showList);
                messageAdapter.submitList(messages);
            } else {
                messageAdapter.addAll(0, showList);
            }
            if (needReload) {
                scrollToBottom();
                needReload = false;
                boolean otherGuide;
                // While the voice guide is showing, the visit counted in showChatroomInfo is taken
                // back and stored, and no other tip may show.
                if (voiceGuideView != null) {
                    if (voiceGuideView.getVisibility() == View.GONE) {
                        otherGuide = true;
                    } else {
                        otherGuide = false;
                        voiceAgentTimes--;
                        SpUtils.put(this.context, "times_of_voice_agent" + LoginSession.instance.getUserId(), voiceAgentTimes);
                    }
                } else {
                    otherGuide = true;
                }
                // On the first voice visit with headphones connected, auto-play is turned on for
                // this user.
                if (voiceAgentTimes == 1 && isHeadsetConnected()) {
                    SpUtils.put(this.context, "auto_voice" + LoginSession.instance.getUserId(), Boolean.TRUE);
                }
                String userId = LoginSession.instance.getUserId();
                // With auto-play on, the newest AI message is located after layout; otherwise the
                // first voice visit may show the enable tip once.
                if ((Boolean) SpUtils.get(this.context, "auto_voice" + userId, Boolean.FALSE)) {
                    if (messages.size() > 0) {
                        boolean finalOtherGuide = otherGuide;
                        messageRecyclerView.post(() -> autoPlayVoiceTip(finalOtherGuide));
                    }
                } else if (voiceAgentTimes == 1
                        && (Boolean) SpUtils.get(this.context, "first_time_voice" + userId, Boolean.TRUE) && otherGuide) {
                    showVoiceTip("开启");
                    SpUtils.put(this.context, "first_time_voice" + userId, Boolean.FALSE);
                }
            }
            // The server total replaces the local count on each non-empty page.
            totalMsgCount = data.getTotal();
        }
        // An empty page ends leading loading, and the header is added at that point, once.
        if (data != null && data.getDatas() != null && data.getDatas().size() > 0) {
            quickAdapterHelper.setLeadingLoadState(new LoadState.NotLoading(false));
        } else {
            quickAdapterHelper.setLeadingLoadState(new LoadState.NotLoading(true));
            if (quickAdapterHelper.getBeforeAdapterList() == null || quickAdapterHelper.getBeforeAdapterList().size() == 0) {
                ChatDetailMessage headerItem = new ChatDetailMessage();
                headerAdapter.add(headerItem);
                quickAdapterHelper.addBeforeAdapter(0, headerAdapter);
            }
        }
    }

    /**
     * On success, reloads the newest page so the recall shows.
     */
    @Override
    public void onRecallResult(List<ChatDetailMessage> items, boolean success, String msg) {
        hideLoading();
        if (!success) {
            ToastUtils.showErrorToast("回溯失败");
            return;
        }
        needReload = true;
        chatDetailPresenter.loadMessages(agentId, pollLimit, true);
    }

    /**
     * Replaces only the field; the adapter and presenter keep the lists they already hold.
     */
    public void setChatInfoList(ArrayList<ChatDetailMessage> chatInfoList) {
        messages = chatInfoList;
    }

    /**
     * On success with items, reloads the list; a null item list returns without reloading.
     */
    @Override
    public void onDeleteResult(List<ChatDetailMessage> items, boolean success, String msg) {
        hideLoading();
        if (success) {
            if (items == null) {
                return;
            }
            needReload = true;
            chatDetailPresenter.loadMessages(agentId, pollLimit, true);
        } else {
            ToastUtils.showErrorToast("删除消息失败");
        }
    }

    /**
     * Creates every presenter on one shared DataManager and attaches this activity; the chat
     * presenter receives the messages list before attach.
     */
    @Override
    public void createPresenter() {
        dataManager = new DataManager(ApiManager.getInstance().getRetrofit().create(ApiService.class));
        chatDetailPresenter = new ChatDetailPresenter(dataManager);
        chatDetailPresenter.setMessages(messages);
        chatDetailPresenter.attachView(this);
        stickerPresenter = new StickerPresenter(dataManager);
        stickerPresenter.attachView(this);
        chatRoomPresenter = new ChatRoomPresenter(dataManager);
        chatRoomPresenter.attachView(this);
        uploadPresenter = new UploadPresenter(dataManager, "friendcircle/sticker/");
        uploadPresenter.attachView(this);
        giftPresenter = new GiftPresenter(dataManager);
        giftPresenter.attachView(this);
        welfarePresenter = new WelfarePresenter(dataManager);
        welfarePresenter.attachView(this);
    }

    /**
     * Applies chatroom info. A missing conversation or agent list turns the input into a
     * toast-only field. Otherwise it sets the flags, the voice and call entries, the names and the
     * background. A refresh (onlyUpdateAgentInfo) stops after redrawing what changed; a first load
     * also reloads messages and applies the blocked and availability rules.
     */
    @Override
    public void showChatroomInfo(ChatDetailChatroomInfo data, boolean loadSuccess, String msg,
            boolean onlyUpdateAgentInfo) {
        if (!loadSuccess || data == null || TextUtils.isEmpty(data.convId) || data.agentList == null
                || data.agentList.isEmpty()) {
            hideLoading();
            ToastUtils.showErrorToast("获取会话ID失败");
            inputEditText.setFocusable(false);
            inputEditText.setOnClickListener(this::onLoginRequiredClick);
            return;
        }
        if (!TextUtils.isEmpty(data.convId)) {
            convId = data.convId;
            helpQuestionPay = data.helpQuestionPay;
            if (helpQuestionPay) {
                helpQuestionIcon.setVisibility(View.VISIBLE);
            } else {
                helpQuestionIcon.setVisibility(View.GONE);
            }
            inTop = "1".equals(data.inTop);
            noDisturb = data.noDisturb;
            // Registers the presenter's IM listener; onDestroy unregisters it.
            chatDetailPresenter.registerImListener();
            if (data.supportImage) {
                imageLayout.setVisibility(View.VISIBLE);
            } else {
                imageLayout.setVisibility(View.GONE);
            }
            ChatDetailAgentInfo baseAgentInfo = data.agentList.get(0);
            if (baseAgentInfo != null) {
                if (!TextUtils.isEmpty(baseAgentInfo.id)) {
                    chatDetailPresenter.checkAgentStatus(baseAgentInfo.id);
                }
                // Voice agents count a visit in preferences and always show the call entry; for
                // other agents the call entry shows only to the creator.
                if (baseAgentInfo.supportVoice == 1) {
                    String userId = LoginSession.instance.getUserId();
                    voiceAgentTimes = (Integer) SpUtils.get(this.context, "times_of_voice_agent" + userId, 0);
                    voiceAgentTimes++;
                    SpUtils.put(this.context, "times_of_voice_agent" + userId, voiceAgentTimes);
                    messageAdapter.voiceTextEnabled = true;
                    messageAdapter.voiceRoleId = baseAgentInfo.aliVoice;
                    callEntry.setVisibility(View.VISIBLE);
                } else {
                    messageAdapter.voiceTextEnabled = false;
                    if (baseAgentInfo.createUser.equals(LoginSession.instance.getUserId())) {
                        callEnabled = Boolean.TRUE;
                        callEntry.setVisibility(View.VISIBLE);
                    } else {
                        callEnabled = Boolean.FALSE;
                        callEntry.setVisibility(View.GONE);
                    }
                }
                canDialogueAd = baseAgentInfo.canDialogueAd == 1;
                agentInfo = baseAgentInfo;
                messageAdapter.agentInfo = baseAgentInfo;
                agentNameText.setText(baseAgentInfo.name);
                headerNameText.setText(baseAgentInfo.name);
                messageAdapter.setAgentInfo(agentId, baseAgentInfo.name);
                introText.setText(baseAgentInfo.introduction);
                if (TextUtils.isEmpty(baseAgentInfo.introduction)) {
                    introText.setVisibility(View.GONE);
                } else {
                    introText.setVisibility(View.VISIBLE);
                }
                String imageUrl;
                // Background priority: the chatroom's own URL, then the agent's chat background,
                // otherwise the default colour.
                if (!TextUtils.isEmpty(data.backgroundUrl)) {
                    imageUrl = data.backgroundUrl;
                } else if (!TextUtils.isEmpty(baseAgentInfo.chatBackground)) {
                    imageUrl = baseAgentInfo.chatBackground;
                } else {
                    imageUrl = "";
                }
                if (!TextUtils.isEmpty(imageUrl)) {
                    GlideUtils.INSTANCE.loadImageDefault(this.context, ImageUrlUtils.stripImageProcess(imageUrl), backgroundImage);
                    // With a custom background, the screen goes full screen and hides the
                    // navigation bar.
                    ImmersionBar.with(this).statusBarDarkFont(true).fullScreen(true).navigationBarColorInt(getResources().getColor(R.color.h3))
                            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init();
                } else {
                    setDefaultBackground();
                }
                // Refresh path: redraws only when the voice flag or the avatar changed, shows a
                // toast on a voice type change, and returns before any message reload.
                if (onlyUpdateAgentInfo) {
                    if (lastVoiceEnabled != messageAdapter.voiceTextEnabled) {
                        messageAdapter.notifyDataSetChanged();
                    }
                    lastVoiceEnabled = messageAdapter.voiceTextEnabled;
                    if (!TextUtils.isEmpty(baseAgentInfo.voiceType) && !TextUtils.isEmpty(lastVoiceType)
                            && !baseAgentInfo.voiceType.equals(lastVoiceType)) {
                        ToastUtils.showToast(getString(R.string.eh));
                        lastVoiceType = baseAgentInfo.voiceType;
                    }
                    if (!TextUtils.isEmpty(agentInfo.avatar) && !agentInfo.avatar.equals(avatarUrl)) {
                        if (messageAdapter != null) {
                            messageAdapter.notifyDataSetChanged();
                        }
                    }
                    avatarUrl = agentInfo.avatar;
                    return;
                }
                lastVoiceEnabled = messageAdapter.voiceTextEnabled;
                needReload = true;
                chatDetailPresenter.loadMessages(agentId, pollLimit, true);
                if ("AGENT_VERSE".equals(baseAgentInfo.category)) {
                    inspirationEntry.setVisibility(View.GONE);
                } else {
                    inspirationEntry.setVisibility(View.VISIBLE);
                }
                String shareText = String.format(ResourceUtils.getString(R.string.uh), shareUrl, baseAgentInfo.name,
                        ResourceUtils.getString(R.string.J0), PaperPlaneUrls.INSTANCE.getAppDetailUrl());
                shareView.setShare2WeiboContent(shareText);
                // Audit status 2 shows the blocked page and skips the availability rules below.
                if (agentInfo.audit == 2) {
                    showBlockedPage();
                    return;
                }
                // Agents with a non-zero status, and private agents created by other users, become
                // unusable; an unusable agent gets a non-focusable input that shows a toast.
                if (agentInfo.status != 0) {
                    agentInfo.canAgentUsable = false;
                }
                if (agentInfo.isPublic == 0 && !LoginSession.instance.getUserId().equals(agentInfo.createUser)) {
                    agentInfo.canAgentUsable = false;
                }
                if (agentInfo.isPublic == 0) {
                    enterSelectionView.setVisibility(View.GONE);
                }
                if (!agentInfo.canAgentUsable) {
                    inputEditText.setFocusable(false);
                    inputEditText.setOnClickListener(this::onAgentUnavailableClick);
                }
                lastVoiceType = agentInfo.voiceType;
                avatarUrl = agentInfo.avatar;
            }
        }
    }

    /**
     * Copies the saved relation fields into agentInfo only when the id matches this chat's agent,
     * then closes the popup.
     */
    @Override
    public void onRelationSaved(boolean isLoadSuccess, String intelligentAgentId, String titleForUser,
            String genderForUser, String initRelation, String supplementarySettings, String expectedRelation) {
        if (isLoadSuccess) {
            if (intelligentAgentId != null && intelligentAgentId.equals(agentId)) {
                agentInfo.titleForUser = titleForUser;
                agentInfo.genderForUser = genderForUser;
                agentInfo.initRelation = initRelation;
                agentInfo.supplementarySettings = supplementarySettings;
                agentInfo.expectedRelation = expectedRelation;
            }
            ToastUtils.showToast(ResourceUtils.getString(R.string.rb));
            if (relationPopup != null && relationPopup.isShow()) {
                relationPopup.dismiss();
                relationPopup = null;
            }
        }
    }

    /**
     * Updates the inspiration popup only while it is showing: any empty answer shows the error
     * tip, a null or empty list shows the loading tip, and otherwise the answers appear.
     */
    @Override
    public void showInspireResults(ArrayList<String> list, String message) {
        if (inspirePopup != null && inspirePopup.isShow()) {
            if (list != null && list.size() > 0) {
                Boolean hasEmpty = Boolean.FALSE;
                for (int i = 0; i < list.size(); i++) {
                    if ("".equals(list.get(i))) {
                        hasEmpty = Boolean.TRUE;
                    }
                }
                if (hasEmpty) {
                    inspirePopup.showErrorTip();
                } else {
                    inspirePopup.showCoins(list, message);
                }
            } else {
                inspirePopup.showLoadingTip();
            }
        }
    }

    /**
     * After coins are deducted, sends the answer with the popup's message id; a message containing
     * the not-enough-coins text opens the recharge dialog instead.
     */
    @Override
    public void onCoinUpdated(boolean success, String message, String content) {
        if (success) {
            chatDetailPresenter.sendUserMessage(agentId, content, Boolean.TRUE, inspirePopup.msgId);
            sending = true;
            sendButton.setBackgroundResource(R.drawable.f9);
        } else if (!TextUtils.isEmpty(message) && message.contains("金币不足")) {
            showNoCoinDialog();
        } else {
            ToastUtils.showErrorToast(message);
        }
    }

    /**
     * A sent system tip counts as a message and triggers a reload of the list.
     */
    @Override
    public void onSystemTipSent(boolean success, String msg) {
        if (success) {
            if (chatDetailPresenter != null) {
                totalMsgCount++;
                needReload = true;
                chatDetailPresenter.loadMessages(agentId, pollLimit, true);
            }
        }
    }

    /**
     * Shows the auto-play tip 78 dp above the bottom edge without taking focus. Its text follows
     * the variant passed in, a tap opens the agent settings, and it closes itself after 10
     * seconds.
     */
    private void showVoiceTip(String voiceCall) {
        View popupView = LayoutInflater.from(this).inflate(R.layout.U7, null);
        TextView tipText = (TextView) popupView.findViewById(R.id.Ns);
        TextView actionText = (TextView) popupView.findViewById(R.id.xt);
        ImageView closeGuide = (ImageView) popupView.findViewById(R.id.sa);
        if (voiceCall.equals("开启")) {
            tipText.setText("语音已支持自动播放");
            actionText.setText("去开启");
        } else if (voiceCall.equals("关闭")) {
            tipText.setText("语音自动播放已开启");
            actionText.setText("去关闭");
        }
        popupView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if (tipPopup != null && tipPopup.isShowing()) {
                    tipPopup.dismiss();
                }
                openAgentSetting();
            }
        });
        tipPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tipPopup.setOutsideTouchable(false);
        tipPopup.setFocusable(false);
        tipPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        tipPopup.setTouchInterceptor((v, event) -> onTipTouch(v, event));
        tipPopup.showAtLocation((View) findViewById(android.R.id.content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
                ScreenUtils.dp2px(context, 78.0f));
        uiHandler.postDelayed(() -> dismissTipPopup(), 10000L);
    }

    /**
     * Reads the intent extras, looks up views, sets up the list and its leading loader, then
     * starts loading charm rank, chatroom info and stickers. The presenters from createPresenter
     * must already exist.
     */
    @Override
    public void init() {
        if (getIntent() != null) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("intelligentAgentId"))) {
                agentId = getIntent().getStringExtra("intelligentAgentId");
            }
            queryMsgId = getIntent().getStringExtra("qMsgId");
            answerMsgId = getIntent().getStringExtra("aMsgId");
            source = getIntent().getStringExtra("source");
        }
        initInputBox();
        tipLayout = (ConstraintLayout) findViewById(R.id.h5);
        callBadge = (ImageView) findViewById(R.id.Kd);
        inputContainer = (RelativeLayout) findViewById(R.id.gj);
        voiceToggleButton = (ImageButton) findViewById(R.id.f3);
        voiceRecognizingText = (TextView) findViewById(R.id.SB);
        voiceInputButton = (VoiceInputButton) findViewById(R.id.l3);
        initVoiceInput();
        stickerPageView = (StickerPageView) findViewById(R.id.nr);
        stickerPageView.setStickerVisible(true);
        helpQuestionIcon = (ImageView) findViewById(R.id.Yc);
        inputBar = findViewById(R.id.x8);
        inputToggleButton = (ImageButton) findViewById(R.id.F2);
        aimeView = findViewById(R.id.x2);
        inspirationEntry = (ViewGroup) findViewById(R.id.ij);
        noAdLayout = (LinearLayout) findViewById(R.id.Di);
        helpView = findViewById(R.id.yj);
        moreButton = (ImageButton) findViewById(R.id.pj);
        imageLayout = (LinearLayout) findViewById(R.id.fj);
        giftEntry = findViewById(R.id.cj);
        callEntry = findViewById(R.id.vj);
        extraPanel = (ViewGroup) findViewById(R.id.qj);
        inputPanel = (ViewGroup) findViewById(R.id.Ni);
        rootLayout = (ConstraintLayout) findViewById(R.id.Rn);
        normalBar = (ViewGroup) findViewById(R.id.Dn);
        selectHeader = (ViewGroup) findViewById(R.id.Th);
        headerNameText = (TextView) findViewById(R.id.ru);
        agentPosterButton = (TextView) findViewById(R.id.MA);
        selectPosterButton = (TextView) findViewById(R.id.Ww);
        selectCountText = (TextView) findViewById(R.id.EA);
        selectActions = (ViewGroup) findViewById(R.id.Rh);
        sectionGroup = (ViewGroup) findViewById(R.id.Fi);
        backLayout = (RelativeLayout) findViewById(R.id.xf);
        cancelSelectButton = (TextView) findViewById(R.id.gw);
        titleBar = findViewById(R.id.Cf);
        hideKeyboardView = findViewById(R.id.Df);
        agentNameText = (TextView) findViewById(R.id.Nt);
        charmView = (CharmValueView) findViewById(R.id.I3);
        introText = (TextView) findViewById(R.id.Lt);
        bottomBar = findViewById(R.id.In);
        selectionPanel = findViewById(R.id.Q3);
        deleteView = findViewById(R.id.Ig);
        hiddenView = findViewById(R.id.Uh);
        hiddenView.setVisibility(View.GONE);
        findViewById(R.id.Uh).setVisibility(View.GONE);
        copyButton = findViewById(R.id.Ag);
        comingSoonView = findViewById(R.id.Og);
        enterSelectionView = (RelativeLayout) findViewById(R.id.Bn);
        blurView = (BlurView) findViewById(R.id.Y1);
        agentSettingLayout = (RelativeLayout) findViewById(R.id.An);
        sharePanel = findViewById(R.id.v5);
        shareView = (BitmapShareView) findViewById(R.id.fq);
        qrImage = (ImageView) findViewById(R.id.ke);
        shareFooter = findViewById(R.id.Vh);
        backgroundImage = (ImageView) findViewById(R.id.sb);
        messageRecyclerView = (RecyclerView) findViewById(R.id.io);
        messageRecyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(this.context, 0.0f, 0.0f, 0.0f, 15.0f, 0);
        messageRecyclerView.addItemDecoration(spaceItemDecoration);
        messageAdapter = new ChatDetailListAdapter();
        messageAdapter.setActivity(this);
        messageAdapter.setRecyclerView(messageRecyclerView);
        messageAdapter.submitList(messages);
        redoButton = (ImageView) findViewById(R.id.K2);
        noAdIcon = (ImageView) findViewById(R.id.va);
        noAdStatusText = (TextView) findViewById(R.id.Gt);
        welfareHandleView = (NewUserWelfareHandleView) findViewById(R.id.Nl);
        voiceGuideView = findViewById(R.id.SC);
        guideImage = (ImageView) findViewById(R.id.mf);
        guideTipView = findViewById(R.id.TC);
        guideArrow = (ImageView) findViewById(R.id.lf);
        addFriendView = (RelativeLayout) findViewById(R.id.tn);
        // Reaching the top of the list triggers loadMoreMessages, at most once per 200 ms.
        quickAdapterHelper = new QuickAdapterHelper.Builder(messageAdapter)
                .setLeadingLoadStateAdapter(new LeadingLoadStateAdapter.OnLeadingListener() {
                    @Override
                    public void onLoad() {
                        long currentTime = System.currentTimeMillis();
                        if (currentTime - lastLoadTime > 200L) {
                            lastLoadTime = currentTime;
                            loadMoreMessages();
                        }
                    }

                    @Override
                    public boolean isAllowLoading() {
                        return true;
                    }
                }).build();
        // Change animations are off, so the notifyItemChanged calls for audio state redraw rows
        // without a cross-fade.
        SimpleItemAnimator anim = (SimpleItemAnimator) messageRecyclerView.getItemAnimator();
        if (anim != null) {
            anim.setSupportsChangeAnimations(false);
        }
        messageRecyclerView.setAdapter(quickAdapterHelper.getAdapter());
        // The loader stays up until showMessages, showAgentInfo or a failed chatroom load hides
        // it.
        showLoading();
        chatDetailPresenter.loadCharmRank(agentId, "1");
        chatDetailPresenter.loadChatroomInfo(agentId, queryMsgId, answerMsgId, source, 0, false);
        stickerPresenter.loadStickers();
        initPlaceholders();
        initListeners();
        // The share URL carries the agent id and the share source; it feeds the QR code and the
        // Weibo share text.
        shareUrl = PaperPlaneUrls.INSTANCE.getChatUrl() + "?agent_id=" + agentId + "&source=" + ShareParams.SOURCE;
        loadBackgroundQr(shareUrl);
        shareView.setActivity(this);
        showAdSlotLoad();
        bindStickerInput();
        checkGuideAndShow();
    }

    /**
     * Plays generated audio for a row and, once prepared, records audioId as the playing id. Each
     * listener switches to the adapter's current playing position when it differs from the
     * requested one. On failure it records the reason, shows a toast and resets the row.
     */
    @Override
    public void showAudio(generateAudioInfo data, boolean success, String msg, int voicePosition, String audioId) {
        if (success) {
            String voiceUrl = data.getvoiceUrl();
            try {
                if (voicePlayer != null) {
                    voicePlayer.release();
                    voicePlayer = null;
                }
                voicePlayer = new MediaPlayer();
                voicePlayer.setDataSource(voiceUrl);
            } catch (IOException e) {
                e.printStackTrace();
                voicePlayer.release();
                voicePlayer = null;
                messageAdapter.playingMsgId = "";
                messageAdapter.resetAudioStatus(voicePosition);
                return;
            }
            voicePlayer.prepareAsync();
            voicePlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    int playPosition = voicePosition;
                    if (playPosition != messageAdapter.playingPosition) {
                        playPosition = messageAdapter.playingPosition;
                    }
                    if (playPosition < messageAdapter.getItems().size() && messageAdapter.getItem(playPosition) != null) {
                        messageAdapter.playingMsgId = audioId;
                        voicePlayer.start();
                        messageAdapter.getItem(playPosition).audio_status = ChatDetailMessage.audiostatus.audio_playing;
                        messageAdapter.notifyItemChanged(playPosition);
                    }
                }
            });
            voicePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    int playPosition = voicePosition;
                    if (playPosition != messageAdapter.playingPosition) {
                        playPosition = messageAdapter.playingPosition;
                    }
                    if (playPosition < messageAdapter.getItems().size() && messageAdapter.getItem(playPosition) != null) {
                        messageAdapter.playingMsgId = "";
                        messageAdapter.getItem(playPosition).audio_status = ChatDetailMessage.audiostatus.audio_ready;
                        messageAdapter.notifyItemChanged(playPosition);
                    }
                }
            });
            voicePlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    int playPosition = voicePosition;
                    if (playPosition != messageAdapter.playingPosition) {
                        playPosition = messageAdapter.playingPosition;
                    }
                    if (playPosition < messageAdapter.getItems().size() && messageAdapter.getItem(playPosition) != null) {
                        messageAdapter.getItem(playPosition).audio_status = ChatDetailMessage.audiostatus.audio_ready;
                        messageAdapter.notifyItemChanged(playPosition);
                        messageAdapter.playingMsgId = "";
                    }
                    return false;
                }
            });
        } else {
            if (agentId != null) {
                try {
                    JSONObject values = new JSONObject();
                    values.put("agent_id", agentId);
                    values.put("fail_reason", msg);
                    EventTracker.fillProperties(values, "1",
                            "Chat_voice_click_fail", "Status", "",
                            "", "", "", "Agent", agentId,
                            "", "", "", msg);
                    EventTracker.trackEventJson("Chat_voice_click_fail", values);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            ToastUtils.showErrorToast("获取语音失败");
            if (voicePlayer != null) {
                voicePlayer.release();
                voicePlayer = null;
            }
            messageAdapter.playingMsgId = "";
            messageAdapter.resetAudioStatus(voicePosition);
        }
    }

    /**
     * On success, stores the agent, reloads the newest page and refreshes the names, intro and
     * share text.
     */
    @Override
    public void showAgentInfo(ChatDetailAgentInfo loadedAgentInfo, boolean success, String errorMsg) {
        hideLoading();
        if (success && loadedAgentInfo != null) {
            agentInfo = loadedAgentInfo;
            needReload = true;
            chatDetailPresenter.loadMessages(agentId, pollLimit, true);
            agentNameText.setText(loadedAgentInfo.name);
            headerNameText.setText(loadedAgentInfo.name);
            introText.setText(loadedAgentInfo.introduction);
            if ("AGENT_VERSE".equals(loadedAgentInfo.category)) {
                inspirationEntry.setVisibility(View.GONE);
            } else {
                inspirationEntry.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(loadedAgentInfo.introduction)) {
                introText.setVisibility(View.GONE);
            } else {
                introText.setVisibility(View.VISIBLE);
            }
            String shareText = String.format(ResourceUtils.getString(R.string.uh), shareUrl, loadedAgentInfo.name,
                    ResourceUtils.getString(R.string.J0), PaperPlaneUrls.INSTANCE.getAppDetailUrl());
            shareView.setShare2WeiboContent(shareText);
            return;
        }
        ToastUtils.showErrorToast("获取智能体信息失败");
    }

    /**
     * Only failures are handled here; success continues in onUploadFinished.
     */
    @Override
    public void onUploadSaved(boolean success, @Nullable String message) {
        if (!success) {
            ToastUtils.showToast(message);
            uploading = false;
            hideLoading();
        }
    }

    /**
     * Keeps the list for sticker id lookups in onSubmitResult and fills the sticker page.
     */
    @Override
    public void showStickerList(ArrayList<StickerInfoBean> list) {
        stickerList = list;
        stickerPageView.setStickerData(list);
    }

    /**
     * Handles the polled AI reply. The timer and the pending send end first. A failure reports the
     * trace id and may reload. A success adds the reply once, matched by message id, then applies
     * auto-play, creator notice tips and the ad rules.
     */
    @Override
    public void onQueryResult(ChatDetailQueryMsgResponse data, boolean success, String errorMsg, String errorCode,
            boolean refreshChatMsgList) {
        cancelFeedAdTimer();
        if (!success) {
            try {
                JSONObject values = new JSONObject();
                values.put("trace_id", DevModeConfig.traceId);
                values.put("error_detail", errorMsg);
                values.put("error_code", errorCode);
                EventTracker.trackEventJson("chat_error_upload", values);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (DevModeConfig.devMode) {
                ToastUtils.showErrorToast(errorMsg + DevModeConfig.traceId);
            } else {
                ToastUtils.showErrorToast(errorMsg);
            }
            if (refreshChatMsgList && chatDetailPresenter != null) {
                reloadMessages();
            }
            return;
        }
        if (DevModeConfig.devMode) {
            ToastUtils.showToast(errorMsg + DevModeConfig.traceId);
        }
        if (messageAdapter != null && messageAdapter.getItems() != null) {
            // With three or more items, the gift guide may show, once.
            if (messageAdapter.getItems().size() >= 3) {
                showVoiceGuide();
            }
            boolean exists = false;
            for (ChatDetailMessage message : messageAdapter.getItems()) {
                if (!TextUtils.isEmpty(message.getMsgId()) && message.getMsgId().equals(data.getMsgId())) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                totalMsgCount++;
                ChatDetailMessage message = new ChatDetailMessage();
                message.setMsgId(data.getMsgId());
                message.msgType = data.msgType;
                message.setContent(data.getOutput());
                message.setRole("AI");
                message.setState("END");
                message.setCreateTime(System.currentTimeMillis());
                messageAdapter.add(message);
                scrollToBottom();
                // With auto-play on, new conv replies are highlighted as the last item after
                // layout.
                if ("conv".equals(message.msgType)
                        && (Boolean) SpUtils.get(context, "auto_voice" + LoginSession.instance.getUserId(), Boolean.FALSE)
                        && messages.size() > 0) {
                    messageRecyclerView.post(() -> scrollToLastItem());
                }
                // For the agent's creator, the presenter checks for notice tips after each conv
                // reply.
                if ("conv".equals(message.msgType)) {
                    if (agentInfo != null && !TextUtils.isEmpty(agentInfo.createUser)) {
                        LoginSession session = LoginSession.instance;
                        if (!TextUtils.isEmpty(session.getUserId()) && session.getUserId().equals(agentInfo.createUser)) {
                            chatDetailPresenter.checkNoticeTips(agentInfo);
                        }
                    }
                }
                Log.i("queryMsgTimes", "数据返回并显示");
                // shouldShowFeedAd runs first, so the slot is claimed even when ads are off; the
                // isAdIntervalHit check below then sends an ad-view report for that same count
                // instead.
                if (shouldShowFeedAd() && adEnabled) {
                    // An ad item is inserted only when a rendered view is waiting; in both cases
                    // another ad is requested.
                    if (feedAdViews.size() > 0 && feedAdCount > 0) {
                        ChatDetailMessage adMessage = new ChatDetailMessage();
                        adMessage.msgType = "cp_feed_ad";
                        adMessage.indexofAd = feedAdViews.size();
                        messageAdapter.add(adMessage);
                        feedAdCount = feedAdCount - 1;
                        scrollToBottom();
                        showAdSlotLoad();
                        if (agentInfo != null) {
                            try {
                                JSONObject values = new JSONObject();
                                values.put("agent_id", agentInfo.id);
                                values.put("agent_name", agentInfo.name);
                                EventTracker.fillProperties(values, "1", "Chat_FeedAd_Show", "ModuleShow",
                                        "", "", "", "", "Agent", agentInfo.id, agentInfo.name, "", "", "");
                                EventTracker.trackEventJson("Chat_FeedAd_Show", values);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        return;
                    }
                    showAdSlotLoad();
                    return;
                }
                if (isAdIntervalHit() && !adEnabled) {
                    // The report value is a random 13-digit number from 1000000000000 to
                    // 9999999999999.
                    performFeedAdReport(Long.toString((long) (new SecureRandom().nextDouble() * 8999999999999L) + 1000000000000L));
                }
            }
        }
    }

    /**
     * Switches to multi-select: hides the input and title bars, closes both panels at once, and
     * shows the selection header, count and actions.
     */
    private void enterSelectionMode() {
        if (isKeyboardShown) {
            hideKeyboard();
        }
        bottomBar.setVisibility(View.GONE);
        inputBar.setBackgroundResource(R.color.Ue);
        selectionPanel.setVisibility(View.VISIBLE);
        extraPanel.setVisibility(View.GONE);
        hideExtraPanel(false);
        hideInputPanel(false);
        messageAdapter.setSelectMode(true);
        messageAdapter.notifyDataSetChanged();
        selectHeader.setVisibility(View.VISIBLE);
        selectActions.setVisibility(View.VISIBLE);
        selectCountText.setText(String.format(ResourceUtils.getString(R.string.b5), messageAdapter.getSelectedCount()));
        inputBar.setVisibility(View.GONE);
        normalBar.setVisibility(View.GONE);
        backLayout.setVisibility(View.GONE);
        titleBar.setVisibility(View.GONE);
    }

    /**
     * Picker results start an upload of the chosen paths. Any result carrying newMsg and msgId
     * also replaces the content of every item with that message id.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            if ((requestCode == albumRequestCode || requestCode == imageRequestCode) && resultCode == Activity.RESULT_OK) {
                ArrayList<String> imagePaths = data.getStringArrayListExtra("selectItems");
                if (imagePaths != null && imagePaths.size() > 0) {
                    showLoading();
                    uploading = true;
                    uploadPresenter.uploadImages(imagePaths, requestCode);
                }
            }
            newMessageText = data.getStringExtra("newMsg");
            String msgId = data.getStringExtra("msgId");
            data.getStringExtra("parentmsgId");
            if (!TextUtils.isEmpty(newMessageText) && !TextUtils.isEmpty(msgId)) {
                if (messageAdapter != null && messageAdapter.getItems() != null && messageAdapter.getItems().size() > 0) {
                    for (int i = 0; i < messageAdapter.getItems().size(); i++) {
                        if (msgId.equals(messageAdapter.getItems().get(i).getMsgId())) {
                            messageAdapter.getItems().get(i).setContent(newMessageText);
                            messageAdapter.notifyItemChanged(i);
                        }
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back leaves selection mode first.
     */
    @Override
    public void onBackPressed() {
        if (messageAdapter.isSelectMode()) {
            clearSelection();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Creates the ad loader before the base onCreate, logs in to IM if needed, and sets up the
     * keyboard listener. When the keyboard opens, guides are hidden, the list scrolls to the
     * bottom on the first show, and both panels collapse; keyboard mode 16 is adjust-resize.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        adNative = TTAdSdk.getAdManager().createAdNative(this);
        super.onCreate(savedInstanceState);
        IMLoginManager.getInstance().loginIfNeeded();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarColorInt(getResources().getColor(R.color.g2))
                .keyboardEnable(true)
                .keyboardMode(16)
                .setOnKeyboardListener(new OnKeyboardListener() {
                    @Override
                    public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                        if (relationPopup != null && relationPopup.isShow()) {
                            relationPopup.setKeyboardHeight(keyboardHeight);
                        }
                        if (isPopup) {
                            hideBottomActions();
                            if (!isKeyboardShown) {
                                scrollToBottom();
                            }
                            isKeyboardShown = true;
                            if (extraPanel != null) {
                                hideExtraPanel(false);
                                hideInputPanel(false);
                            }
                        } else {
                            isKeyboardShown = false;
                        }
                    }
                }).init();
        // Starts watching for screenshots and shows the welfare amount after one second.
        initShareBitmap();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showWelfareIfNeeded();
            }
        }, 1000L);
    }

    /**
     * Stops TTS, detaches the chat presenter and its IM listener, cancels the reply timer, and
     * releases the observer, player, popup, bitmap, ad and upload executor.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ttsPlayer != null) {
            ttsPlayer.stop();
        }
        chatDetailPresenter.detachView();
        chatDetailPresenter.unregisterImListener();
        if (replyTimer != null) {
            replyTimer.cancel();
        }
        if (screenshotObserver != null) {
            screenshotObserver.release();
        }
        if (voicePlayer != null) {
            voicePlayer.release();
            voicePlayer = null;
        }
        uiHandler.removeCallbacksAndMessages(null);
        if (tipPopup != null && tipPopup.isShowing()) {
            tipPopup.dismiss();
        }
        recycleShareBitmap();
        if (feedAd != null) {
            feedAd.destroy();
        }
        uploadPresenter.shutdownExecutor();
    }

    /**
     * Sticky event: a changed agent claims the create-agent reward.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AgentInfoChangedEvent event) {
        if (event != null && event.changed) {
            claimCreateAgentReward();
        }
    }

    /**
     * A new intent for a different agent resets the screen state and reloads; an intent with the
     * same id is ignored.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("intelligentAgentId"))) {
            String newId = intent.getStringExtra("intelligentAgentId");
            if (!newId.equals(agentId)) {
                agentId = newId;
                queryMsgId = intent.getStringExtra("qMsgId");
                answerMsgId = intent.getStringExtra("aMsgId");
                source = intent.getStringExtra("source");
                shareUrl = PaperPlaneUrls.INSTANCE.getChatUrl() + "?agent_id=" + agentId + "&source=" + ShareParams.SOURCE;
                loadBackgroundQr(shareUrl);
                showLoading();
                if (messageAdapter != null) {
                    messages = new ArrayList<>();
                    messageAdapter.submitList(messages);
                }
                agentInfo = null;
                needRefresh = false;
                lastVoiceType = "";
                if (agentNameText != null) {
                    agentNameText.setText("");
                    headerNameText.setText("");
                }
                if (introText != null) {
                    introText.setText("");
                }
                if (chatDetailPresenter != null) {
                    chatDetailPresenter.loadCharmRank(agentId, "1");
                    chatDetailPresenter.loadChatroomInfo(agentId, queryMsgId, answerMsgId, source, 0, false);
                }
            }
        }
    }

    /**
     * When leaving the screen, collapses both panels, stops TTS and any playing clip, and hides
     * the welfare view.
     */
    @Override
    protected void onPause() {
        if (inputEditText != null) {
            inputEditText.clearFocus();
        }
        hideInputPanel(false);
        hideExtraPanel(false);
        resetAudioStateAndStop();
        if (voicePlayer != null && voicePlayer.isPlaying()) {
            voicePlayer.release();
            voicePlayer = null;
            int i = messageAdapter.playingPosition;
            if (i < messageAdapter.getItems().size() && messageAdapter.getItem(i) != null) {
                messageAdapter.getItem(i).audio_status = ChatDetailMessage.audiostatus.audio_ready;
                messageAdapter.notifyItemChanged(i);
                messageAdapter.playingMsgId = "";
            }
        }
        DebugLog.debug("ALERT_3", "-----------");
        welfareHandleView.setVisibility(View.GONE);
        super.onPause();
    }

    /**
     * Forwards results to EasyPermissions, which calls onPermissionsGranted or
     * onPermissionsDenied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Brings IM to the foreground, records the page exposure and, if needRefresh is set, reloads
     * chatroom info. After a call it waits 300 ms and reloads messages too; otherwise it updates
     * agent info only. The ad-free card reloads every time.
     */
    @Override
    public void onResume() {
        super.onResume();
        switchImToForeground();
        trackPageShow();
        if (needRefresh && !callStarted) {
            chatDetailPresenter.loadChatroomInfo(agentId, queryMsgId, answerMsgId, source, 0, true);
            needRefresh = false;
            callStarted = Boolean.FALSE;
        } else if (needRefresh && callStarted) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (chatDetailPresenter != null) {
                        chatDetailPresenter.loadChatroomInfo(agentId, queryMsgId, answerMsgId, source, 0, false);
                        needRefresh = false;
                        callStarted = Boolean.FALSE;
                    }
                }
            }, 300L);
        }
        chatDetailPresenter.loadNoAdCard();
    }

    /**
     * Shows the charm widget with the given charm and rank.
     */
    @Override
    public void showCharmRank(int rank, int charm) {
        charmView.setVisibility(View.VISIBLE);
        charmView.updateCharm(charm, rank);
    }

    /**
     * Plays a voice URL for a row after stopping other audio; empty URLs are ignored. The
     * listeners pick the row the same way as in showAudio.
     */
    public void playVoice(String voiceUrl, String messageId, int position) {
        if (TextUtils.isEmpty(voiceUrl)) {
            return;
        }
        resetAudioStateAndStop();
        try {
            if (voicePlayer != null) {
                voicePlayer.release();
                voicePlayer = null;
            }
            voicePlayer = new MediaPlayer();
            voicePlayer.setDataSource(voiceUrl);
        } catch (IOException e) {
            e.printStackTrace();
            voicePlayer.release();
            voicePlayer = null;
            return;
        }
        voicePlayer.prepareAsync();
        voicePlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                int playPosition = position;
                if (playPosition != messageAdapter.playingPosition) {
                    playPosition = messageAdapter.playingPosition;
                }
                if (playPosition < messageAdapter.getItems().size() && messageAdapter.getItem(playPosition) != null) {
                    voicePlayer.start();
                    messageAdapter.getItem(playPosition).audio_status = ChatDetailMessage.audiostatus.audio_playing;
                    messageAdapter.notifyItemChanged(playPosition);
                }
            }
        });
        voicePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                int playPosition = position;
                if (playPosition != messageAdapter.playingPosition) {
                    playPosition = messageAdapter.playingPosition;
                }
                if (playPosition < messageAdapter.getItems().size() && messageAdapter.getItem(playPosition) != null) {
                    messageAdapter.playingMsgId = "";
                    messageAdapter.getItem(playPosition).audio_status = ChatDetailMessage.audiostatus.audio_ready;
                    messageAdapter.notifyItemChanged(playPosition);
                }
            }
        });
        voicePlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                int playPosition = position;
                if (playPosition != messageAdapter.playingPosition) {
                    playPosition = messageAdapter.playingPosition;
                }
                if (playPosition < messageAdapter.getItems().size() && messageAdapter.getItem(playPosition) != null) {
                    messageAdapter.getItem(playPosition).audio_status = ChatDetailMessage.audiostatus.audio_ready;
                    messageAdapter.notifyItemChanged(playPosition);
                    messageAdapter.playingMsgId = "";
                }
                return false;
            }
        });
    }

    /**
     * For usable agents, opens the agent's personal page and sets needRefresh; otherwise shows a
     * toast.
     */
    public void openPersonalPage() {
        if (agentInfo != null && agentInfo.canAgentUsable) {
            Intent intent = new Intent(context, PersonalPageActivity.class);
            intent.putExtra("type", "2");
            intent.putExtra("id", agentId);
            startActivity(intent);
            needRefresh = true;
            return;
        }
        ToastUtils.showToast(getString(R.string.h0));
    }

    /**
     * Sends the recognized text as a voice message along with its stored URL; a failure hides the
     * label and shows a toast.
     */
    @Override
    public void showVoiceResult(boolean success, String errorMsg, String voiceText, String voiceId,
            String voiceOssUrl) {
        if (success) {
            if (!TextUtils.isEmpty(voiceText) && chatDetailPresenter != null) {
                sending = true;
                HashMap<String, String> values = new HashMap<>();
                EventTracker.fillParams(values, "1", "Message_Voice_success", "Status", "", "", "", "",
                        "agent",
                        agentInfo.id,
                        agentInfo.name, "", "", "");
                EventTracker.trackEvent("Message_Voice_success", values);
                chatDetailPresenter.sendVoiceMessage(agentId, voiceText, voiceOssUrl);
            }
        } else {
            setLoadingIndicator(false);
            ToastUtils.showErrorToast(errorMsg);
        }
    }

    /**
     * Opens the advanced settings page or the edit page for the agent in a web view; both set
     * needRefresh.
     */
    public void openWebEditor(boolean isAdvance) {
        if (isAdvance) {
            WebViewActivity.start(context, PaperPlaneUrls.INSTANCE.getAdvancedSettingsUrl() + agentId, "");
            needRefresh = true;
        } else {
            WebViewActivity.start(context,
                    PaperPlaneUrls.INSTANCE.getCreateAgentUrl() + "?optType=edit&editActive=1&agent_id=" + agentId, "");
            needRefresh = true;
        }
    }

    /**
     * On success, shows the reward when the guide has a benefit and ends the guide; a failure with
     * a message shows it as a toast.
     */
    @Override
    public void onCaptchaResult(boolean success, String msg) {
        if (success) {
            WelfareGuide guide = WelfareGuide.instance;
            NewUserWelfareBean.NewUserBenefit benefit = guide.getBenefit();
            if (benefit != null) {
                welfareHandleView.setVisibility(View.VISIBLE);
                welfareHandleView.showReward(benefit.coin, benefit.rewardType);
            }
            guide.finishGuide();
        } else if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(msg);
        }
    }

    /**
     * Final upload step. For imageRequestCode the image is added as a sending user_picture item
     * with a millisecond local id and then submitted; onSubmitResult later updates the item found
     * by that id.
     */
    @Override
    public void onUploadFinished(boolean isPass, @Nullable String filePath, @Nullable String oosUrl,
            @Nullable String message, int requestCode) {
        hideLoading();
        uploading = false;
        if (isPass) {
            if (requestCode == imageRequestCode) {
                sending = true;
                ChatDetailMessage imageMessage = new ChatDetailMessage();
                imageMessage.msgType = "user_picture";
                imageMessage.setSpecialContent(oosUrl);
                imageMessage.setRole("USER");
                long currentTimeMillis = System.currentTimeMillis();
                String localMsgId = "" + currentTimeMillis;
                imageMessage.setLocalMsgId(localMsgId);
                imageMessage.setCreateTime(currentTimeMillis);
                imageMessage.setSendState("sending");
                messageAdapter.add(imageMessage);
                scrollToBottom();
                chatDetailPresenter.submitMessage(agentId, "user_picture", oosUrl, null, Boolean.FALSE, localMsgId, null);
            }
        } else {
            ToastUtils.showToast(message);
        }
    }

    /**
     * Shows the initial or expected relation picker in the open popup, checking the initial flag
     * first.
     */
    @Override
    public void onRelationLoaded(boolean showInitRelation, boolean showExpectedRelation,
            RalsaNoBean ralsaNo) {
        if (ralsaNo != null) {
            if (relationPopup != null && relationPopup.isShow()) {
                if (showInitRelation) {
                    relationPopup.showInitRelationPicker(ralsaNo.initRelation);
                } else if (showExpectedRelation) {
                    relationPopup.showExpectedRelationPicker(ralsaNo.expectedRelation);
                }
            }
        }
    }

    /**
     * For non-friends, shows the add-friend banner unless the value stored under add_agent_friend
     * for this agent equals today's string. The month comes from Calendar.MONTH, which starts at
     * zero, and the string is only compared, never displayed. A tap requests a verify code through
     * a presenter created on first use.
     */
    @Override
    public void showAgentFavorite(boolean success, boolean isFriend) {
        if (success && !isFriend) {
            Calendar cal = Calendar.getInstance();
            String date = cal.get(Calendar.YEAR) + "-" + cal.get(Calendar.MONTH) + "-" + cal.get(Calendar.DATE);
            if (!TextUtils.isEmpty(agentId)) {
                String savedDate = (String) SpUtils.get(context, "add_agent_friend" + agentId, "");
                if (date != null && savedDate != null && !date.equals(savedDate)) {
                    addFriendView.setVisibility(View.VISIBLE);
                } else {
                    addFriendView.setVisibility(View.GONE);
                }
            }
            addFriendView.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    if (agentFriendPresenter == null) {
                        agentFriendPresenter = new IntelligentAgentPresenter(dataManager);
                        agentFriendPresenter.attachView(ChatDetailActivity.this);
                    }
                    agentFriendPresenter.requestVerifyCode(agentId);
                }
            });
        } else {
            addFriendView.setVisibility(View.GONE);
        }
    }

    /**
     * Routes grants by request code. Album and image grants open the picker when a read permission
     * is among them, and the call code launches the call screen the same way the call entry does.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode != albumRequestCode && requestCode != imageRequestCode) {
            if (requestCode == storageRequestCode) {
                if (screenshotObserver != null) {
                    screenshotObserver.onPermissionGranted();
                }
            } else if (requestCode == BitmapShareView.REQUEST_CODE_PERMISSION) {
                shareView.onPermissionGranted();
            } else if (requestCode == VoiceInputButton.PERMISSION_REQUEST_CODE) {
                voiceInputButton.onPermissionsGranted(perms);
            } else if (requestCode == audioPermissionRequestCode) {
                dismissMessageDialog();
                Intent intent = new Intent(context, AudioCallingActivity.class);
                intent.putExtra("agentId", agentId);
                intent.putExtra("avatarUrl", avatarUrl);
                intent.putExtra("name", agentInfo.name);
                intent.putExtra("convId", "");
                intent.putExtra("accountId", "");
                intent.putExtra("userSig", "");
                intent.putExtra("fromWho", "user");
                context.startActivity(intent);
                needRefresh = true;
                callStarted = Boolean.TRUE;
            }
        } else {
            dismissMessageDialog();
            if (perms.contains("android.permission.READ_EXTERNAL_STORAGE")
                    || perms.contains("android.permission.READ_MEDIA_IMAGES")) {
                openImagePicker(requestCode);
            }
        }
    }

    // Signs the ad report with the conversation id, the timestamp and a salt.
    public void performFeedAdReport(String feedAdTimestamp) {
        // An empty timestamp is not reported.
        if (!TextUtils.isEmpty(feedAdTimestamp)) {
            // The sign is the MD5 of convId, the timestamp and a fixed suffix, joined in that
            // order.
            String sign = MD5Utils.encrypt((convId + feedAdTimestamp + "SIGN_SALT_PLACEHOLDER").getBytes());
            chatDetailPresenter.reportAdView(convId, sign, feedAdTimestamp);
        }
    }

    private void initPlaceholders() {
    }

    /**
     * This and the following relation callbacks pass their results to RelationHelper methods.
     */
    @Override
    public void onTopSwitchResult(boolean success, String message) {
        RelationHelper.showSaveResult(this, success, message);
    }

    @Override
    public void onTopChanged(boolean success, String message) {
        RelationHelper.showFetchResult(this, success, message);
    }

    @Override
    public void onNoDisturbChanged(boolean success, String message) {
        RelationHelper.showUpdateResult(this, success, message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.d0;
    }

    @Override
    public void showStickerError(String message) {
        StickerViewHelper.onStickerError(this, message);
    }

    @Override
    public void onRequestFinished(boolean success, String message) {
        RelationHelper.showDeleteResult(this, success, message);
    }

    @Override
    public void onNoDisturbResult(boolean success, String message) {
        RelationHelper.showLoadResult(this, success, message);
    }

    @Override
    public boolean registerEventBus() {
        return true;
    }
}
