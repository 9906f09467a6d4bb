/*
 * Runs one group chat room screen, in either a plain "ROOM" or a "COSPLAY_ROOM" where members
 * speak as a chosen agent. init() binds the views, builds the message adapter with a leading
 * load-more helper and calls openConversation. Its answer, onConversationOpened, sets the manager,
 * mute and role state, registers the IM listener and loads the newest page. Live traffic arrives
 * in onImMessage, and each send returns through onMessageSent, which appends a local copy of the
 * sent message. Shared state: messageList (also handed to the presenter), lastIndex (reported
 * every five seconds by refreshTask), the quotation fields and atMap, which send and reset calls
 * read and clear.
 */
package com.cyrezo.ai.xinjian.ui.activity.chatroom;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Outline;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.contract.CaptchaContract;
import app.contract.StickerContract;
import app.contract.StickerViewHelper;
import app.contract.UploadContract;

import ralsano.ChatRoomContract;

import com.chad.library.adapter.base.QuickAdapterHelper;
import com.chad.library.adapter.base.loadState.LoadState;
import com.chad.library.adapter.base.loadState.leading.LeadingLoadStateAdapter;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OnKeyboardListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.KeyboardUtils;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.adapter.chatroom.ChatroomChatDetailListAdapter;
import com.cyrezo.ai.xinjian.adapter.chatroom.ChatroomChatDetailListHeaderAdapter;
import com.cyrezo.ai.xinjian.api.ApiManager;
import com.cyrezo.ai.xinjian.api.ApiService;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.base.BaseActivity;
import com.cyrezo.ai.xinjian.dialog.AgentCommonDialog;
import com.cyrezo.ai.xinjian.dialog.CosplayChoosePopup;
import com.cyrezo.ai.xinjian.dialog.InspireChatPopup;
import com.cyrezo.ai.xinjian.dialog.MessageActionPopup;
import com.cyrezo.ai.xinjian.dialog.TopCommonMessageDialog;
import com.cyrezo.ai.xinjian.emoji.imagestyle.EmojiImageEditText;
import com.cyrezo.ai.xinjian.entity.BusinessCardBean;
import com.cyrezo.ai.xinjian.entity.FortuneBagBean;
import com.cyrezo.ai.xinjian.entity.InspireChooseCoin;
import com.cyrezo.ai.xinjian.entity.NewUserWelfareBean;
import com.cyrezo.ai.xinjian.entity.StickerInfoBean;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailChatroomInfo;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailMessage;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailMessageList;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailQueryMsgResponse;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailSubmitMsgResponse;
import com.cyrezo.ai.xinjian.entity.chatroom.CosplayAgentListResp;
import com.cyrezo.ai.xinjian.entity.chatroom.CosplayAgentVo;
import com.cyrezo.ai.xinjian.entity.chatroom.QueryAtMsgListResp;
import com.cyrezo.ai.xinjian.entity.chatroom.detailResp;
import com.cyrezo.ai.xinjian.entity.personchat.ChatPersonInfo;
import com.cyrezo.ai.xinjian.manager.im.IMLoginManager;
import com.cyrezo.ai.xinjian.presenter.StickerPresenter;
import com.cyrezo.ai.xinjian.presenter.UploadPresenter;
import com.cyrezo.ai.xinjian.presenter.WelfarePresenter;
import com.cyrezo.ai.xinjian.presenter.chatroom.ChatroomPresenter;
import com.cyrezo.ai.xinjian.statistics.EventTracker;
import com.cyrezo.ai.xinjian.ui.activity.FortuneBagSendActivity;
import com.cyrezo.ai.xinjian.ui.activity.PayCentActicity;
import com.cyrezo.ai.xinjian.ui.activity.PersonalPageActivity;
import com.cyrezo.ai.xinjian.ui.activity.WebViewActivity;
import com.cyrezo.ai.xinjian.ui.activity.friend.FriendListActivity;
import com.cyrezo.ai.xinjian.utils.SpaceItemDecoration;
import com.cyrezo.ai.xinjian.utils.DebugLog;
import com.cyrezo.ai.xinjian.utils.ToastUtils;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.cyrezo.ai.xinjian.utils.WelfareGuide;
import com.cyrezo.ai.xinjian.utils.LoginSession;
import com.cyrezo.ai.xinjian.utils.ClipboardUtils;
import com.cyrezo.ai.xinjian.utils.ImagePickerImageLoader;
import com.cyrezo.ai.xinjian.utils.PaperPlaneUrls;
import com.cyrezo.ai.xinjian.utils.SpUtils;
import com.cyrezo.ai.xinjian.utils.AppSettingsOpener;
import com.cyrezo.ai.xinjian.utils.LoginGuard;
import com.cyrezo.ai.xinjian.voiceaudio.ChatInputHandler;
import com.cyrezo.ai.xinjian.voiceaudio.VoiceInputButton;
import com.cyrezo.ai.xinjian.widget.NewUserWelfareHandleView;
import com.cyrezo.ai.xinjian.widget.StickerPageView;
import com.cyrezo.ai.xinjian.widget.shadowlayout.ShadowLayout;
import com.cyrezo.imagepicker.utils.AppInfoUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import data.DataManager;

import app.model.DevModeConfig;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import kotlin.Unit;

import event.FriendStatusEvent;
import event.RedPacketStatusEvent;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import picker.ImagePicker;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the view for five presenter contracts and for EasyPermissions. Presenter answers come
 * back through the overridden callbacks below, so most user actions are a presenter call here plus
 * a callback further down.
 */
public class ChatroomChatDetailActivity extends BaseActivity implements ChatRoomContract.View2, StickerContract.StickerView, EasyPermissions.PermissionCallbacks, UploadContract.View2, CaptchaContract.CaptchaView {

    private View forwardButton;
    private LinearLayout newMessageBar;
    private LinearLayout atMsgBar;
    private TextView selectModeCancelText;
    private View normalToolbar;
    private View blankArea;
    private LinearLayout noticeEntry;
    private ViewGroup morePanel;
    private ConstraintLayout quoteLayout;
    /**
     * Conversation id from the server, set in onConversationOpened. It differs from chatRoomId,
     * which comes from the intent. It keys the notice-read flag, the settings intent, rewardCoins
     * and the red packet event filter, and stays null until the first successful open.
     */
    public String convId;
    private TextView quoteText;
    private Button clearQuoteButton;
    private View noticeButton;
    private View copyButton;
    private View quoteDivider;
    private View placeholderView;
    private View comingSoonView;
    private ChatPersonInfo personInfo;
    private CosplayChoosePopup cosplayChoosePopup;
    private View cosplayEntry;
    private Button cosplaySetButton;
    private InspireChatPopup inspirePopup;
    private ConstraintLayout tipLayout;
    private TopCommonMessageDialog commonDialog;
    /**
     * One DataManager, built over the Retrofit ApiService, shared by all four presenters made in
     * createPresenter.
     */
    private DataManager presenterFactory;
    public ChatroomPresenter chatPresenter;
    private RecyclerView recyclerView;
    private ChatroomChatDetailListAdapter messageAdapter;
    private boolean isUploading;
    private QuickAdapterHelper quickAdapterHelper;
    private ChatPersonInfo partnerInfo;
    /**
     * UploadPresenter created with the prefix "friendcircle/sticker/". uploadImages and uploadFile
     * report back through onUploadResult, onUploadSaved and onUploadFinished, each carrying the
     * request code that was passed in.
     */
    private UploadPresenter stickerPresenter;
    private ImageButton emojiButton;
    private View albumButton;
    private ViewGroup emojiPanel;
    private ImageButton emojiToggleButton;
    private View friendButton;
    /**
     * Chooses how the next onMessagesLoaded result is merged. True replaces the whole list and
     * scrolls to the bottom, then is cleared. False prepends the page as older history.
     */
    private boolean isRefresh;
    private View inputBar;
    private ImageButton sendButton;
    private StickerPageView stickerPage;
    private View fortuneButton;
    private EmojiImageEditText inputEdit;
    /**
     * StickerPresenter. loadStickers fills showStickerList, and collectSticker saves an uploaded
     * image as a user sticker.
     */
    private StickerPresenter imagePresenter;
    private ImageButton voiceSwitchButton;
    private TextView titleText;
    /**
     * Last sticker list received. onMessageSent uses it to turn a "one-one-image" sticker id back
     * into its URL.
     */
    private ArrayList<StickerInfoBean> stickerList;
    private TextView loadingText;
    private VoiceInputButton voiceInput;
    private RelativeLayout closeButton;
    private RelativeLayout moreInputArea;
    private ImageView settingsButton;
    public MediaPlayer mediaPlayer;
    private LinearLayout headerBar;
    private BlurView blurView;
    private WelfarePresenter welfarePresenter;
    private ShadowLayout shadowLayout;
    private NewUserWelfareHandleView welfareView;
    private ConstraintLayout blurRoot;
    private LinearLayout networkErrorView;
    /**
     * One-shot guard, so the new-user welfare amount is shown at most once per activity instance.
     */
    private boolean welfareShown;
    /**
     * Long-press menu that is currently open, if any. showMessageMenu refuses to open a second one
     * while it shows, and onLayoutChanged dismisses it whenever the list relayouts.
     */
    private MessageActionPopup popupWindow;
    private Button inspireButton;
    private View selectToolbar;
    private TextView noticeText;
    private View selectToolbarExtra;
    private String noticeUrl;
    /**
     * Room id taken from the intent ("chatRoomId"). Almost every presenter call is keyed by it,
     * and onNewIntent switches rooms by replacing it.
     */
    private String chatRoomId = "";
    private String friendId = "";
    /**
     * Sum of scroll dy since the list was last at the bottom. Scrolling up adds negative dy, so
     * the value is zero or negative. Zero means "at bottom": incoming messages then auto-scroll
     * and the header stays fully opaque.
     */
    private int scrollOffset = 0;
    private int pageSize = 30;
    /**
     * Backing list for the adapter and for the presenter via setMessages. A refresh replaces it
     * with a new list. The revoke path inserts into it directly and notifies the adapter by index,
     * so that code relies on the adapter showing this same list.
     */
    private ArrayList<ChatDetailMessage> messageList = new ArrayList<>();
    /**
     * Blocks a second text send while one is in flight. The send button sets it after
     * sendTextMessage, and onMessageSent clears it whether the send succeeded or failed.
     */
    private boolean isSending = false;
    private boolean isKeyboardShown = false;
    /**
     * Header row placed above the messages once there is no older history. onMessagesLoaded adds
     * it only if no before-adapter exists yet.
     */
    private ChatroomChatDetailListHeaderAdapter headerAdapter = new ChatroomChatDetailListHeaderAdapter();
    public Boolean isManager = false;
    /**
     * Highest message index seen so far, reported to the server by refreshTask. It only moves
     * upward: the first item of a loaded page, a sent message's index and incoming IM indexes
     * raise it only when they are larger, and a zero index is ignored.
     */
    private long lastIndex = 0L;
    public Handler uiHandler = new Handler();
    private Boolean isMuted = false;
    private Boolean isCosplaying = false;
    private Boolean noDisturb = false;
    private Boolean showHelpButton = false;
    private Map atMap = new HashMap<>();
    /**
     * Messages that mention the current user, from onAtMessages. Each tap on atMsgBar consumes the
     * head entry, and revokes and onInviteResult also remove entries.
     */
    public List<detailResp> atMsgList = new ArrayList<>();
    private String scrollTargetMsgId = "";
    /**
     * True while a tap on atMsgBar is still looking for scrollTargetMsgId. onMessagesLoaded keeps
     * calling scrollToTargetMessage, which pages older history until the message is found.
     */
    Boolean hasMoreAtMsgsFlag = false;
    /**
     * The quotation fields describe the message being replied to. setQuotation fills them,
     * resetQuotation empties them, and every send passes them through to the presenter.
     */
    private String quotationSenderId = "";
    private String quotationMsgId = "";
    private String quotationSenderName = "";
    private String quotationMsgContent = "";
    private String quotationMsgType = "";
    private String quotationSpecialMsg = "";
    private List<String> quotationAtNameList = new ArrayList<>();
    /**
     * Compared against "ROOM" and "COSPLAY_ROOM" throughout. The empty default matches neither, so
     * role and speaking checks for either room type are skipped until an intent sets it.
     */
    public String roomType = "";
    public String cosplayAgentId = "";
    public String cosplayAgentName = "";
    public String cosplayAgentAvatar = "";
    /**
     * Distinct request codes let onActivityResult, the permission callbacks and onUploadFinished
     * tell flows apart. Album adds picked images as stickers, Image sends them as pictures, Friend
     * sends a postcard, Fortune sends a red packet, and Sticker saves a sticker from a message.
     */
    private int requestCodeAlbum = 4096;
    private int requestCodeImage = 4097;
    private int requestCodeFriend = 4098;
    private int requestCodeFortune = 4099;
    private int requestCodeSticker = 4100;
    /**
     * False while either input lock is active. The album, friend and fortune buttons check it
     * together with isMuted.
     */
    private boolean inputEnabled = true;
    /**
     * Formatted mute-end text. lockInputMuted reapplies it over the default "禁言中" hint, so the end
     * time survives a relock.
     */
    private String muteHint = "";
    /**
     * True while the hold-to-talk button replaces the text field. setInputHidden(true) and the
     * quote action both force it back to false.
     */
    private boolean isVoiceMode = false;
    // 是否允许发言
    private boolean canSpeak = true;
    /**
     * Reports lastIndex every five seconds and reschedules itself on the same handler. onResume
     * removes it before posting so only one copy runs, and onDestroy removes it.
     */
    public Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            chatPresenter.reportIndex(chatRoomId, lastIndex);
            uiHandler.postDelayed(this, 5000L);
        }
    };
    /**
     * Both flags turn true only at about 99% of the show animation and false at about 1% of the
     * hide animation. Until then, a hide call or a repeated show call sees the old value.
     */
    private boolean isMoreShown = false;
    private boolean isEmojiShown = false;
    /**
     * Emoji panel height in dp and the animation time in ms used by the emoji show and hide
     * animations. The more panel uses its own 94 dp and 200 ms.
     */
    private int emojiPanelHeightDp = 280;
    private int panelAnimDuration = 200;

    /**
     * Undoes both input locks. Used when a mute is lifted for a user who may speak, after a role
     * is chosen, and for managers.
     */
    private void enableInput() {
        inputEdit.setEnabled(true);
        inputEdit.setHint("请输入");
        inputEdit.setGravity(Gravity.START);
        emojiToggleButton.setAlpha(1.0f);
        emojiToggleButton.setEnabled(true);
        sendButton.setEnabled(true);
        setInputHidden(false);
        inputEnabled = true;
    }

    /**
     * Used when a COSPLAY_ROOM member has no role. The input stays disabled until
     * onRoomStatus reports status "1".
     */
    private void lockInputUntilRoleChosen() {
        inputEdit.setEnabled(false);
        inputEdit.setHint("选择一名角色加入聊天吧！");
        inputEdit.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        emojiToggleButton.setAlpha(0.3f);
        emojiToggleButton.setEnabled(false);
        sendButton.setEnabled(false);
        // setInputHidden(true) also leaves voice mode, so no recording path stays open while the
        // room is locked.
        setInputHidden(true);
        inputEnabled = false;
    }

    /**
     * Input lock used while muted. It is reached from the IM "control-shutUp" message, from
     * onConversationOpened when the room reports shutUp, and from onRoomStatus when a role changes
     * during a mute.
     */
    private void lockInputMuted() {
        inputEdit.setEnabled(false);
        inputEdit.setHint("禁言中");
        // A stored end time wins over the generic hint. For example, after a shut-up message with
        // an end time, the hint reads "禁言中 <time>解除" instead of plain "禁言中".
        if (!TextUtils.isEmpty(muteHint)) {
            inputEdit.setHint(muteHint);
        }
        inputEdit.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        emojiToggleButton.setAlpha(0.3f);
        emojiToggleButton.setEnabled(false);
        sendButton.setEnabled(false);
        setInputHidden(true);
        inputEnabled = false;
    }

    /**
     * Confirming sends addFriend with friendId. bindListeners opens this dialog from the adapter's
     * voice listener onStop callback.
     */
    private void showAddFriendDialog() {
        AgentCommonDialog dialog = new AgentCommonDialog.Builder()
                .withMessage("")
                .withTitle("发送好友申请？")
                .withCancel(ResourceUtils.getString(R.string.i1), null)
                .withConfirm(ResourceUtils.getString(R.string.Z1), new AgentCommonDialog.OnButtonClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View v) {
                        chatPresenter.addFriend(friendId);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                })
                .build();
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Shown after album permission is denied. Confirm opens the system settings page for this app,
     * and the app name fills both placeholders of the message string.
     */
    private void showAlbumPermissionDialog() {
        String appName = getString(R.string.G0);
        AgentCommonDialog dialog = new AgentCommonDialog.Builder()
                .withTitle(getString(R.string.d4))
                .withMessage(getString(R.string.j4, appName, appName))
                .withCancel(getString(R.string.i1), null)
                .withConfirm(getString(R.string.P4), new AgentCommonDialog.OnButtonClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View v) {
                        AppSettingsOpener.openAppSettings(context);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                })
                .build();
        dialog.show(getSupportFragmentManager(), "AlbumPermissionRequestDialog");
    }

    /**
     * Shows the tip layout for three seconds. It posts on a new Handler rather than uiHandler, so
     * onDestroy's removeCallbacks does not cancel it.
     */
    private void showTemporaryTip() {
        tipLayout.setVisibility(View.VISIBLE);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tipLayout.setVisibility(View.GONE);
            }
        }, 3000L);
    }

    /**
     * Builds the long-press menu for one message. Quote and report start enabled, and then the
     * message type decides the other actions. isLeft marks a message from someone else. For
     * example, another user's "user_picture" seen by a non-manager gets add-sticker, quote and
     * report but neither delete nor revoke.
     */
    private void showMessageMenu(View anchorView, ChatDetailMessage chatMessage, int position, boolean isLeft) {
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        MessageActionPopup.ActionPopupBuilder builder = new MessageActionPopup.ActionPopupBuilder();
        builder.setShowQuoteLayout(true).setShowReportLayout(true);

        String msgType = chatMessage.msgType;
        // Image-like messages get add-sticker. Only the two sticker types also get delete. Revoke
        // is offered for your own messages, or for anyone's when the viewer is a manager.
        if ("agent_sticker".equals(msgType) || "user_sticker".equals(msgType) || "user_picture".equals(msgType)) {
            builder.setShowAddStickerLayout(true);
            if (!"user_picture".equals(msgType)) {
                builder.setShowDeleteLayout(true);
            }
            if (!isLeft || isManager) {
                builder.setShowRevokeLayout(true);
            }
        } else {
            // Voice messages whose text is hidden also offer voice-to-text. Once the text is
            // shown, that entry is left out. Both cases allow copy and multi-select.
            if ("room-voice".equals(msgType) && !chatMessage.showVoiceText) {
                builder.setShowVoiceToTextLayout(true);
                builder.setShowCopyLayout(true);
                builder.setShowMultiSelectLayout(true);
            } else if ("room-voice".equals(msgType) && chatMessage.showVoiceText) {
                builder.setShowVoiceToTextLayout(false);
                builder.setShowCopyLayout(true);
                builder.setShowMultiSelectLayout(true);
            } else if ("postcard".equals(msgType)) {
                builder.setShowReportLayout(false);
                if (!isLeft || isManager) {
                    builder.setShowRevokeLayout(true);
                }
            } else {
                builder.setShowCopyLayout(true);
                builder.setShowMultiSelectLayout(true);
            }
        }
        // 自己发送的消息在 60 秒内可撤回
        if (LoginSession.INSTANCE.getUserId() != null && LoginSession.INSTANCE.getUserId().equals(chatMessage.senderId) &&
                System.currentTimeMillis() / 1000L - chatMessage.getCreateTime() / 1000L < 60L) {
            // Your own message is revocable if under 60 whole seconds have passed, measured after
            // truncating both times to seconds. Created at 1000900 ms and checked at 1059999 ms
            // gives 1059 − 1000 = 59, so revoke shows. Checked at 1060100 ms gives 60, so it does
            // not.
            builder.setShowRevokeLayout(true);
        }

        popupWindow = builder.build(this, chatMessage, isLeft);
        // A manager gets revoke on every message, set on the built popup whatever the builder
        // flags were.
        if (isManager) {
            popupWindow.setRevokeLayoutVisibility(View.VISIBLE);
        }
        popupWindow.setItemClickListener(new MessageActionPopup.ActionListener() {
            @Override
            public void onCopy() {
                copyText(chatMessage.getContent());
            }

            // Enters multi-select with the pressed message already checked. It hides the keyboard
            // and both panels, swaps the input bar for the selection toolbar and shows the cancel
            // text in place of the close button. exitSelectMode undoes each of these.
            @Override
            public void onMultiSelect() {
                if (isKeyboardShown) hideKeyboard();
                selectToolbar.setVisibility(View.GONE);
                inputBar.setBackgroundResource(R.color.Ue);
                selectToolbarExtra.setVisibility(View.VISIBLE);
                morePanel.setVisibility(View.GONE);
                hideMorePanel(false);
                hideEmojiPanel(false);
                messageAdapter.setSelectMode(true);
                chatMessage.isChecked = true;
                messageAdapter.notifyDataSetChanged();
                selectModeCancelText.setVisibility(View.VISIBLE);
                closeButton.setVisibility(View.GONE);
                normalToolbar.setVisibility(View.GONE);
            }

            @Override
            public void onQuote() {
                // Quoting leaves voice mode first so the text field is visible. This runs even
                // when the role check below then cancels the quote.
                if (isVoiceMode) {
                    voiceInput.setVisibility(View.GONE);
                    inputEdit.setVisibility(View.VISIBLE);
                    setInputHidden(false);
                    moreInputArea.setVisibility(View.VISIBLE);
                    isVoiceMode = false;
                }
                // In a cosplay room, a non-manager without a role cannot quote. The early return
                // leaves any previous quotation untouched.
                if (roomType.equals("COSPLAY_ROOM") && !isManager && !isCosplaying) {
                    return;
                }
                resetQuotation();
                String senderName = chatMessage.senderName;
                String content = chatMessage.getContent();
                // Non-text messages are quoted as a short placeholder instead of raw content:
                // stickers as "[表情]", pictures as "[图片]", postcards as "[个人名片]" plus the card
                // name.
                if (chatMessage.msgType.equals("agent_sticker") || chatMessage.msgType.equals("user_sticker")) {
                    content = "[表情]";
                } else if (chatMessage.msgType.equals("user_picture")) {
                    content = "[图片]";
                } else if (chatMessage.msgType.equals("postcard")) {
                    Gson gson = new Gson();
                    BusinessCardBean bean = gson.fromJson(chatMessage.getSpecialContent(), BusinessCardBean.class);
                    content = "[个人名片]" + bean.name;
                } else if (chatMessage.msgType.equals("room-voice")) {
                    // The displayed voice length is content length / 4 + 1, capped at 30. A
                    // 50-character content gives 50 / 4 + 1 = 13, shown as "[语音] 13''". A
                    // 200-character content gives 51, capped to 30.
                    int voiceSize = chatMessage.getContent().length() / 4 + 1;
                    if (voiceSize > 30) voiceSize = 30;
                    content = "[语音] " + Integer.toString(voiceSize) + "''";
                }

                // A message sent as an agent is quoted with the agentId as sender id, and other
                // messages with the senderId. The display name and content are passed twice, once
                // for the quote bar and once as the quotation fields.
                if (TextUtils.isEmpty(chatMessage.agentId)) {
                    setQuotation(senderName, content, chatMessage.senderId,
                            chatMessage.getMsgId(), senderName, content,
                            chatMessage.getAtNameList(), chatMessage.msgType, chatMessage.getSpecialContent());
                } else {
                    setQuotation(senderName, content, chatMessage.agentId,
                            chatMessage.getMsgId(), senderName, content,
                            chatMessage.getAtNameList(), chatMessage.msgType, chatMessage.getSpecialContent());
                }
            }

            @Override
            public void onRewind() {

            }

            @Override
            public void delete() {
                List<ChatDetailMessage> messages = new ArrayList<>();
                messages.add(chatMessage);
                // The loading overlay stays up until onDeleteResult calls hideLoading.
                showLoading();
                chatPresenter.deleteMessages(chatRoomId, messages);
            }

            @Override
            public void onVoiceToText() {
                chatPresenter.showVoiceText(chatMessage, messageAdapter);
                // When the converted message is the last one, the list scrolls down so the
                // revealed text is not cut off at the bottom. This reads the last adapter item, so
                // it expects a non-empty list.
                ChatDetailMessage lastMessage = messageAdapter.getItems().get(messageAdapter.getItems().size() - 1);
                if (chatMessage.getMsgId().equals(lastMessage.getMsgId())) {
                    scrollToBottom();
                }
            }

            @Override
            public void onReport() {
                WebViewActivity.start(context, PaperPlaneUrls.INSTANCE.getReportPageUrl(),
                        ResourceUtils.getString(R.string.gb));
            }

            @Override
            public void onRevoke() {
                chatPresenter.revokeMessage(chatRoomId, chatMessage.getMsgId());
            }

            @Override
            public void onAddSticker() {
                String tag = "";
                String fileUrl = chatMessage.getSpecialContent();
                // Sends the message's special content with an empty tag and requestCodeSticker.
                // onUploadFinished sees that code and collects the result as a user sticker.
                stickerPresenter.uploadFile(tag, fileUrl, requestCodeSticker);
            }
        });
        popupWindow.showAt(anchorView);
    }

    /**
     * Expands the emoji panel from 0 to 280 dp over 200 ms. It scrolls to the bottom on every
     * frame so the newest message stays above the growing panel. At progress 0.5 on a 3x screen
     * the height is 840 × 0.5 = 420 px.
     */
    private void showEmojiPanel() {
        if (emojiPanel != null && !isEmojiShown) {
            inputEdit.requestFocus();
            emojiToggleButton.setBackgroundResource(R.drawable.O8);
            emojiPanel.setVisibility(View.VISIBLE);
            int targetHeight = ResourceUtils.dp2px(this, emojiPanelHeightDp);
            ViewGroup.LayoutParams params = emojiPanel.getLayoutParams();
            ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
            animator.setDuration(panelAnimDuration);
            animator.setRepeatCount(0);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float progress = (Float) animation.getAnimatedValue();
                    if (progress >= 0.99f) {
                        isEmojiShown = true;
                    }
                    params.height = (int) (targetHeight * progress);
                    emojiPanel.setLayoutParams(params);
                    scrollToBottom();
                }
            });
            animator.start();
        }
    }

    /**
     * Wires the text field and the send button. Typing swaps emojiButton (which opens the more
     * panel) for the send button, and the send button's background tells whether there is
     * non-blank text.
     */
    private void initInputViews() {
        inputEdit = findViewById(R.id.u7);
        sendButton = findViewById(R.id.y2);
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d("TextChanged", "beforeTextChanged");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("TextChanged", "onTextChanged");
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 当文本为空时隐藏发送按钮，否则显示
                if (s != null && s.length() > 0) {
                    sendButton.setVisibility(View.VISIBLE);
                    emojiButton.setVisibility(View.GONE);
                } else {
                    sendButton.setVisibility(View.GONE);
                    emojiButton.setVisibility(View.VISIBLE);
                }
                // While a send is in flight the background stays at the idle look that the send
                // click set. onMessageSent restores the active one.
                if (!isSending) {
                    if (s != null && s.length() > 0 &&
                            !TextUtils.isEmpty(s.toString().trim())) {
                        sendButton.setBackgroundResource(R.drawable.e9);
                    } else {
                        sendButton.setBackgroundResource(R.drawable.f9);
                    }
                }
            }
        });
        emojiButton.setOnClickListener(this::onEmojiButtonClick);
        // Order of checks: a ROOM user without speaking rights gets a toast, a send already in
        // flight is ignored, and blank or whitespace-only text shows the R.string.a6 toast instead
        // of sending.
        sendButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (!canSpeak && roomType.equals("ROOM")) {
                            ToastUtils.showLongToast("填写自己的昵称 才能发言哦～");
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        if (isSending) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        String inputText = inputEdit.getText().toString();
                        List<String> idList = new ArrayList<>();
                        List<String> nameList = new ArrayList<>();
                        String trimmed;
                        if (!TextUtils.isEmpty(inputText)) {
                            trimmed = inputText.trim();
                        } else {
                            trimmed = inputText;
                        }
                        if (!TextUtils.isEmpty(trimmed)) {
                            inputText = inputEdit.getText().toString();
                            // 去掉已 @ 的名字，并收集被 @ 的 id 与名字
                            for (Object key : atMap.keySet()) {
                                // Example: input "@Tom hello", atMap {u1 → "@Tom"}. This gives
                                // idList [u1], nameList ["Tom"] and text "hello". The "@Tom " form
                                // with its trailing space is removed first, then any bare "@Tom"
                                // left. Entries whose text was deleted from the input are skipped.
                                String value = (String) atMap.get(key);
                                if (inputText.contains(value)) {
                                    idList.add((String) key);
                                    nameList.add(value.replace("@", ""));
                                    inputText = inputText.replaceAll(Pattern.quote(value) + " ", "").replaceAll(Pattern.quote(value), "");
                                }
                            }

                            // A hidden quote bar means no active quotation, so any stale quotation
                            // fields are cleared before they reach the send call.
                            if (quoteLayout.getVisibility() == View.GONE) {
                                resetQuotation();
                            }

                            // The stripped text goes in as both the message content and the
                            // inputContent that onMessageSent echoes locally. FALSE marks this as
                            // a normal, not an inspire, message.
                            chatPresenter.sendTextMessage(chatRoomId, inputText, idList, inputText, nameList, quotationSenderId, quotationMsgId, quotationSenderName, quotationMsgContent, quotationAtNameList, cosplayAgentId, Boolean.FALSE, quotationMsgType, quotationSpecialMsg, null, null);
                            isSending = true;
                            sendButton.setBackgroundResource(R.drawable.f9);
                        } else {
                            ToastUtils.showCustomShortToast(getString(R.string.a6));
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
    }

    /**
     * Expands the more panel from 0 to 94 dp over 200 ms with the same per-frame scroll as the
     * emoji panel.
     */
    private void showMorePanel() {
        ViewGroup panel = morePanel;
        if (panel != null && !isMoreShown) {
            panel.setVisibility(View.VISIBLE);
            int targetHeight = ResourceUtils.dp2px(this, 94.0f);
            ViewGroup.LayoutParams params = morePanel.getLayoutParams();
            ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
            animator.setDuration(200L);
            animator.setRepeatCount(0);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float progress = (Float) animation.getAnimatedValue();
                    if (progress >= 0.99f) {
                        isMoreShown = true;
                    }
                    params.height = (int) (targetHeight * progress);
                    morePanel.setLayoutParams(params);
                    scrollToBottom();
                }
            });
            animator.start();
        }
    }

    /**
     * Without permission, a top banner (commonDialog) explains the request while the system prompt
     * is up. The banner is closed in onPermissionsGranted or onPermissionsDenied, which also
     * continue the album flow.
     */
    private void requestAlbumPermission(int requestCode) {
        String appName = AppInfoUtils.getAppName(context);
        String[] permissions = getAlbumPermissions();
        if (!EasyPermissions.hasPermissions(context, permissions)) {
            // The permission request goes through EasyPermissions and reports back via
            // onRequestPermissionsResult to onPermissionsGranted or onPermissionsDenied.
            commonDialog = new TopCommonMessageDialog(context, ResourceUtils.getString(R.string.C5));
            commonDialog.showPopup();
            EasyPermissions.requestPermissions(context, ResourceUtils.formatString(R.string.k4, appName), requestCode, permissions);
        } else {
            openImagePicker(requestCode);
        }
    }

    private void copyText(String copiedText) {
        ClipboardUtils.copy(context, copiedText);
        ToastUtils.showLongToast("复制成功");
    }

    /**
     * Shows the welfare amount only at guide step 5, when a benefit exists, and only once
     * (welfareShown). Any other step hides the view. onCreate posts this one second after
     * creation.
     */
    private void showNewUserWelfare() {
        WelfareGuide guide = WelfareGuide.INSTANCE;
        int currentStep = guide.getGuideStep();
        if (!welfareShown && currentStep == 5) {
            welfareView.setVisibility(View.GONE);
            NewUserWelfareBean.NewUserBenefit bean = guide.getBenefit();
            if (bean != null) {
                welfareView.showAmount(bean.desc, bean.coin, bean.rewardType);
                welfareShown = true;
                welfareView.setVisibility(View.VISIBLE);
            }
        } else {
            welfareView.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the small loading text used for voice recognition and sends. It does nothing if the
     * view was not found.
     */
    private void setLoadingVisible(boolean visible) {
        if (loadingText == null) return;
        if (visible) {
            loadingText.setVisibility(View.VISIBLE);
        } else {
            loadingText.setVisibility(View.GONE);
        }
    }

    /**
     * Closes the permission explanation banner if it is showing. Any exception from the dismissal
     * is caught and printed.
     */
    private void dismissLoadingPopup() {
        try {
            if (commonDialog != null && commonDialog.isShow()) {
                commonDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts an ISO-style local time "yyyy-MM-dd'T'HH:mm:ss" to "yyyy.MM.dd HH:mm:ss" inside the
     * mute hint. A parse failure leaves the time empty and returns "禁言中 解除". A null input returns
     * "".
     */
    public static String formatMutedUntil(String muteEnd) {
        String muteInfo = "";
        if (muteEnd != null) {
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
            try {
                muteInfo = outputFormat.format(inputFormat.parse(muteEnd));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return "禁言中 " + muteInfo + "解除";
        }
        return "";
    }

    private void showKeyboard(EditText chatInput) {
        InputMethodManager imm = (InputMethodManager) getSystemService("input_method");
        if (imm != null && chatInput != null) {
            chatInput.requestFocus();
            imm.showSoftInput(chatInput, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Converts an epoch-millisecond string from an IM shut-up message into the same hint format.
     * Long.parseLong throws NumberFormatException for non-numeric text, and nothing here catches
     * it.
     */
    public static String formatMuteTime(String timestampString) {
        long timestamp = Long.parseLong(timestampString);
        Date date = new Date(timestamp);
        return "禁言中 " + new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(date) + "解除";
    }

    /**
     * Chooses album permissions by SDK level. API 33 and above use the media read permissions, and
     * older levels use the storage permissions. onPermissionsGranted only checks index 0 of this
     * array.
     */
    private String[] getAlbumPermissions() {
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
     * Collects the checked messages in list order, which is the order used for the copied text.
     */
    private ArrayList<ChatDetailMessage> getCheckedMessages() {
        ArrayList<ChatDetailMessage> list = new ArrayList<>();
        for (ChatDetailMessage message : messageAdapter.getItems()) {
            if (message.isChecked) {
                list.add(message);
            }
        }
        return list;
    }

    /**
     * Collapses the emoji panel, at once when showAnim is false or over 200 ms otherwise. It does
     * nothing unless isEmojiShown is already true, so calling it during the show animation has no
     * effect.
     */
    private void hideEmojiPanel(boolean showAnim) {
        if (emojiPanel != null && isEmojiShown) {
            emojiToggleButton.setBackgroundResource(R.drawable.v8);
            ViewGroup.LayoutParams params = emojiPanel.getLayoutParams();
            // The instant path is used when another panel or the keyboard takes the space
            // immediately, so no shrinking frame shows underneath.
            if (!showAnim) {
                params.height = 0;
                emojiPanel.setLayoutParams(params);
                emojiPanel.setVisibility(View.GONE);
                isEmojiShown = false;
            } else {
                int startHeight = ResourceUtils.dp2px(this, emojiPanelHeightDp);
                ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.0f);
                animator.setDuration(panelAnimDuration);
                animator.setRepeatCount(0);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float progress = (Float) animation.getAnimatedValue();
                        // The panel is hidden and the flag cleared once progress reaches 0.01 or
                        // below. The last frame then sets the height to 0.
                        if (progress <= 0.01f) {
                            emojiPanel.setVisibility(View.GONE);
                            isEmojiShown = false;
                        }
                        params.height = (int) (startHeight * progress);
                        emojiPanel.setLayoutParams(params);
                    }
                });
                animator.start();
            }
        }
    }

    /**
     * Same pattern as hideEmojiPanel for the more panel, with 94 dp and 200 ms. The animated path
     * shrinks the height to 0 but leaves the view's visibility as it was.
     */
    private void hideMorePanel(boolean showAnim) {
        ViewGroup panel = morePanel;
        if (panel != null && isMoreShown) {
            ViewGroup.LayoutParams params = panel.getLayoutParams();
            if (!showAnim) {
                params.height = 0;
                morePanel.setLayoutParams(params);
                morePanel.setVisibility(View.GONE);
                isMoreShown = false;
            } else {
                int startHeight = ResourceUtils.dp2px(this, 94.0f);
                ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.0f);
                animator.setDuration(200L);
                animator.setRepeatCount(0);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float progress = (Float) animation.getAnimatedValue();
                        if (progress <= 0.01f) {
                            isMoreShown = false;
                        }
                        params.height = (int) (startHeight * progress);
                        morePanel.setLayoutParams(params);
                    }
                });
                animator.start();
            }
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService("input_method");
        if (imm != null && imm.isActive()) {
            // Uses blurRoot's window token, which works whichever view holds focus, since any view
            // in the window shares the token.
            imm.hideSoftInputFromWindow(blurRoot.getWindowToken(), 0, null);
        }
    }

    /**
     * Asks the IM manager to switch to foreground mode. Called on every onResume.
     */
    private void reconnectIm() {
        IMLoginManager.getInstance().switchToForeground();
    }

    private void showCosplayChoosePopup() {
        // Marks the picker as shown for this user. onConversationOpened reads this to let managers
        // skip it next time.
        SpUtils.put(App.getInstance(), "cosplaypopup" + LoginSession.INSTANCE.getUserId(), "1");

        // A new chooser is built on every call. onResume and onRoomStatus refresh its agent list
        // while this field is non-null.
        cosplayChoosePopup = new CosplayChoosePopup(context);
        cosplayChoosePopup.setActivity(this);
        cosplayChoosePopup.setOnReplyCosplayListener(new CosplayChoosePopup.OnReplyCosplayListener() {
            @Override
            public void onDismissed() {
                Log.d("CosplayChoosePopup", "onDisMissPop");
                // The temporary tip appears on the first dismissal per user only, tracked by the
                // "showchangecosplay"+userId flag.
                if ((Boolean) SpUtils.get(context, "showchangecosplay" + LoginSession.INSTANCE.getUserId(), Boolean.TRUE)) {
                    showTemporaryTip();
                    SpUtils.put(context, "showchangecosplay" + LoginSession.INSTANCE.getUserId(), Boolean.FALSE);
                }
            }

            @Override
            public void onAgentChosen(String agentId, String agentName, String agentAvatar) {
                if (agentId != null) {
                    // "CreateAgent" is a special entry that opens the create-agent web page
                    // instead of taking a role.
                    if (agentId.equals("CreateAgent")) {
                        WebViewActivity.start(context, PaperPlaneUrls.INSTANCE.getCreateAgentFromChatUrl(), "");
                    } else {
                        // Status "1" takes the chosen role. The answer arrives in onRoomStatus,
                        // which updates the role fields and unlocks input.
                        chatPresenter.setCosplayStatus(chatRoomId, agentId, "1", agentName, agentAvatar);
                    }
                }
            }
        });

        new XPopup.Builder(context)
                .hasShadowBg(true)
                .enableDrag(false)
                .shadowBgColor(getResources().getColor(R.color.c1))
                .isDestroyOnDismiss(true)
                .asCustom(cosplayChoosePopup)
                .show();
        // -1 and -999 are the same position and offset that onRoomStatus sends when no scroll
        // position is known.
        chatPresenter.loadCosplayAgents(chatRoomId, -1, -999);
    }

    /**
     * Hands inputEdit to the sticker page's insertEmoji.
     */
    private void focusInput() {
        stickerPage.insertEmoji(inputEdit);
    }

    /**
     * Opens the inspire popup (type is passed through to it). It first clears the input, mentions
     * and quotation so an inspired message starts clean, then pads the list so the last message
     * stays above the popup and asks the presenter for suggestions.
     */
    private void showInspirePopup(int type) {
        hideEmojiPanel(true);
        inputEdit.setText("");
        if (atMap != null) {
            atMap.clear();
        }
        resetQuotation();
        inspirePopup = new InspireChatPopup(context, type);
        inspirePopup.setOnReplyInspireListener(new InspireChatPopup.OnReplyInspireListener() {
            @Override
            public void onDismissed() {
                recyclerView.setClipToPadding(true);
                recyclerView.setPadding(0, 0, 0, 0);
                scrollToBottom();
            }

            @Override
            public void onCoinChosen(InspireChooseCoin inspireChooseCoin) {
                String content = inspireChooseCoin.getContent();
                String coinCount = inspireChooseCoin.getCoincount();
                if (!TextUtils.isEmpty(content)) {
                    // An empty coin count sends the text at once, flagged TRUE, with the popup's
                    // msgId. A coin count first goes through rewardCoins, and onRewardResult sends
                    // the returned output.
                    if (TextUtils.isEmpty(coinCount)) {
                        chatPresenter.sendTextMessage(chatRoomId, content, null, content, null, quotationSenderId, quotationMsgId, quotationSenderName, quotationMsgContent, quotationAtNameList, cosplayAgentId, Boolean.TRUE, quotationMsgType, quotationSpecialMsg, null, inspirePopup.msgId);
                        sendButton.setBackgroundResource(R.drawable.f9);
                    } else {
                        chatPresenter.rewardCoins(convId, coinCount, content);
                    }
                } else {
                    ToastUtils.showCustomShortToast(getString(R.string.a6));
                }
            }
        });

        new XPopup.Builder(context)
                .hasShadowBg(false)
                .enableDrag(false)
                .shadowBgColor(getResources().getColor(R.color.Ue))
                .isDestroyOnDismiss(true)
                .asCustom(inspirePopup)
                .show();

        // 为弹窗留出底部空间
        int paddingBottom = ResourceUtils.dp2px(this, 260.0f);
        // Bottom padding is 260 dp, minus 82 dp if the more panel is open, minus the input height.
        // At 2x density with the panel open and a 96 px input: 520 − 164 − 96 = 260 px.
        // onDismissed removes the padding.
        if (isMoreShown)
            paddingBottom -= ResourceUtils.dp2px(this, 82.0f);
        if (inputEdit != null)
            paddingBottom -= inputEdit.getHeight();
        recyclerView.setClipToPadding(false);
        recyclerView.setPadding(0, 0, 0, paddingBottom);
        scrollToBottom();

        // With more than one message, only the last one that has a non-empty msgId is sent to
        // generateReply. With zero or one message the list goes as it is.
        List chatDetailMessages = messageAdapter.getItems();
        List param = new ArrayList<>();

        // 只取最后一条带 msgId 的消息
        if (chatDetailMessages != null && chatDetailMessages.size() > 1) {
            for (int i = chatDetailMessages.size() - 1; i >= 0; i--) {
                if (chatDetailMessages.get(i) != null && !TextUtils.isEmpty(((ChatDetailMessage) chatDetailMessages.get(i)).getMsgId())) {
                    param.add((ChatDetailMessage) chatDetailMessages.get(i));
                    break;
                }
            }
            chatDetailMessages = param;
        }

        chatPresenter.generateReply(cosplayAgentId, chatDetailMessages);
    }

    /**
     * Attaches the click, scroll, adapter and layout listeners. It reads messageAdapter,
     * recyclerView and many views, so init() calls it only after all of them exist.
     */
    private void bindListeners() {
        voiceSwitchButton.setOnClickListener(this::onVoiceToggleClick);
        stickerPage.setOnSendSticker(this::onSendSticker);
        stickerPage.setOnAddFromAlum(this::onAddFromAlbum);
        findViewById(R.id.ID).setOnClickListener(new com.cyrezo.ai.xinjian.utils.SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if (partnerInfo != null && !TextUtils.isEmpty(partnerInfo.userId)) {
                    // Type "0" opens the profile as one's own, and "1" as someone else's.
                    String type = LoginSession.INSTANCE.getUserId().equals(partnerInfo.userId) ? "0" : "1";
                    Intent intent = new Intent(context, PersonalPageActivity.class);
                    intent.putExtra("id", partnerInfo.userId);
                    intent.putExtra("type", type);
                    startActivity(intent);
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        blankArea.setOnClickListener(this::onRootClick);

        // A tap on empty list space closes the keyboard and both panels with animation.
        com.cyrezo.ai.xinjian.utils.RecyclerViewUtils.setOnBlankClickListener(recyclerView, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (isKeyboardShown) hideKeyboard();
                hideEmojiPanel(true);
                hideMorePanel(true);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        messageAdapter.setHideListener(this::onListClicked);
        // Any relayout of the list, such as the keyboard resizing it, closes an open long-press
        // menu, because its anchor may have moved.
        recyclerView.addOnLayoutChangeListener(this::onLayoutChanged);
        messageAdapter.setItemListener(this::onItemLongClick);
        selectModeCancelText.setOnClickListener(this::onSelectCancelClick);
        comingSoonView.setOnClickListener(ChatroomChatDetailActivity::onComingSoonClick);
        forwardButton.setOnClickListener(this::onCopyClick);
        copyButton.setOnClickListener(this::onForwardClick);
        closeButton.setOnClickListener(this::onCloseClick);

        // Dragging or flinging closes the panels. If the keyboard is open, the scroll is stopped
        // and the keyboard hidden, so the first drag only dismisses the keyboard.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    if (isKeyboardShown) {
                        recyclerView.stopScroll();
                        hideKeyboard();
                        scrollOffset = 0;
                    }
                    hideMorePanel(true);
                    hideEmojiPanel(true);
                }
                // Coming to rest at the bottom hides the "new messages" bar.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && scrollOffset == 0) {
                    newMessageBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Offset tracking and the header fade only run above API 23 (Marshmallow).
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    scrollOffset = scrollOffset + dy;

                    // At the bottom the offset snaps back to 0. This is the value onImMessage
                    // and the idle check use to decide on auto-scroll.
                    if (!ChatroomChatDetailActivity.this.recyclerView.canScrollVertically(1)) {
                        scrollOffset = 0;
                    }

                    // 根据滚动距离调整标题栏透明度
                    double dy2 = (double) Math.abs(scrollOffset) * 0.8 / 300.0;
                    // Header alpha fades as the offset goes from 0 to -300. At -150, dy2 = 150 ×
                    // 0.8 / 300 = 0.4, so alpha = 0.6 × 255 = 153 and the shadow hides. At 0,
                    // alpha is 255 with the shadow. Past -300 the value is no longer updated.
                    if (scrollOffset > -300 && scrollOffset <= 0) {
                        headerBar.getBackground().setAlpha((int) ((1.0 - dy2) * 255.0));
                        if (dy2 > 0.0) {
                            shadowLayout.setShadowVisible(false);
                        } else {
                            shadowLayout.setShadowVisible(true);
                        }
                    }
                }
            }
        });

        noticeButton.setOnClickListener(this::onNoticeClick);

        // The album, friend and fortune buttons share one gate. A cosplay non-manager without a
        // role gets a toast, and otherwise the action runs only when not muted and input is
        // enabled.
        albumButton.setOnClickListener(new com.cyrezo.ai.xinjian.utils.SafeClickListener(1000L, true) {
            @Override
            protected void onSafeClick(View v) {
                if (roomType.equals("COSPLAY_ROOM") && !isManager && !isCosplaying) {
                    ToastUtils.showCustomShortToast("请先扮演一个角色");
                } else if (!isMuted && inputEnabled) {
                    requestAlbumPermission(requestCodeImage);
                }
            }
        });
        friendButton.setOnClickListener(new com.cyrezo.ai.xinjian.utils.SafeClickListener(1000L, true) {
            @Override
            protected void onSafeClick(View v) {
                if (roomType.equals("COSPLAY_ROOM") && !isManager && !isCosplaying) {
                    ToastUtils.showCustomShortToast("请先扮演一个角色");
                } else if (!isMuted && inputEnabled) {
                    Intent intent = new Intent(context, FriendListActivity.class);
                    intent.putExtra("singleSeletorMode", true);
                    intent.putExtra("showAgentEnter", true);
                    intent.putExtra("showCPEnter", false);
                    intent.putExtra("showAddFriendEnter", false);
                    startActivityForResult(intent, requestCodeFriend);
                }
            }
        });
        fortuneButton.setOnClickListener(new com.cyrezo.ai.xinjian.utils.SafeClickListener(1000L, true) {
            @Override
            protected void onSafeClick(View v) {
                if (roomType.equals("COSPLAY_ROOM") && !isManager && !isCosplaying) {
                    ToastUtils.showCustomShortToast("请先扮演一个角色");
                } else if (!isMuted && inputEnabled) {
                    Intent intent = new Intent(context, FortuneBagSendActivity.class);
                    startActivityForResult(intent, requestCodeFortune);
                }
            }
        });
        // The adapter's voice listener onStop callback opens the add-friend dialog.
        messageAdapter.setVoiceListener(new ChatroomChatDetailListAdapter.OnVoiceListener() {
            @Override
            public void onStop() {
                showAddFriendDialog();
            }
        });

        emojiToggleButton.setOnClickListener(this::onKeyboardToggleClick);
        settingsButton.setOnClickListener(new com.cyrezo.ai.xinjian.utils.SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                Intent intent = new Intent(context, ChatroomSetActivity.class);
                intent.putExtra("roomId", convId);
                intent.putExtra("noDisTurb", noDisturb);
                intent.putExtra("settingType", "room-chat");
                intent.putExtra("noticeUrl", noticeUrl);
                LoginGuard.startActivityWithLoginCheck(context, intent, null, true);
            }
        });

        // Clears the list and opens the conversation again. onConversationOpened then reloads the
        // newest page with isRefresh set.
        inspireButton.setOnClickListener(new com.cyrezo.ai.xinjian.utils.SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if (chatPresenter != null) {
                    if (messageAdapter != null) {
                        messageList = new ArrayList<>();
                        messageAdapter.submitList(messageList);
                    }
                    chatPresenter.openConversation(chatRoomId, null, null, null, roomType.equals("ROOM") ? 4 : 5);
                }
            }
        });

        noticeEntry.setOnClickListener(new com.cyrezo.ai.xinjian.utils.SafeClickListener(1000L, true) {
            @Override
            protected void onSafeClick(View v) {
                String noticeurl = noticeUrl;
                WebViewActivity.start(context, noticeurl, "纸飞机聊天室公告");
                Log.d("chatroomnote", "chatroomnote" + convId);
                // Marks this room's notice as read. onResume and onConversationOpened hide the
                // entry once this flag is set for convId.
                SpUtils.put(context, "chatroomnote" + convId, Boolean.TRUE);
            }
        });

        newMessageBar.setOnClickListener(new com.cyrezo.ai.xinjian.utils.SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                scrollToBottom();
            }
        });
        // Each tap consumes the oldest entry in atMsgList. It reports the entry via
        // deleteAtMessage, hides the bar when none remain, and scrolls to the message, paging
        // older history if needed.
        atMsgBar.setOnClickListener(new com.cyrezo.ai.xinjian.utils.SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                hasMoreAtMsgsFlag = Boolean.TRUE;
                if (atMsgList.size() > 0) {
                    scrollTargetMsgId = atMsgList.get(0).getMsgId();
                    atMsgList.remove(0);
                    deleteAtMessage(scrollTargetMsgId);
                    if (atMsgList.size() == 0) atMsgBar.setVisibility(View.GONE);
                    scrollToTargetMessage();
                }
            }
        });

        clearQuoteButton.setOnClickListener(new com.cyrezo.ai.xinjian.utils.SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                resetQuotation();
            }
        });
        cosplayEntry.setOnClickListener(new com.cyrezo.ai.xinjian.utils.SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                showCosplayChoosePopup();
            }
        });
        cosplaySetButton.setOnClickListener(new com.cyrezo.ai.xinjian.utils.SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                showInspirePopup(1);
            }
        });
    }

    /**
     * The header blur only exists above API 23. The outline comes from the view's background so
     * the blur is clipped to its shape. setupWith(blurRoot) blurs blurRoot's content with radius
     * 4.
     */
    private void initBlurView() {
        blurView = findViewById(R.id.Gi);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            blurView.setVisibility(View.VISIBLE);
            blurView.setClipToOutline(true);
            blurView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    blurView.getBackground().getOutline(outline);
                    outline.setAlpha(1.0f);
                }
            });
            blurView.setupWith(blurRoot, new RenderScriptBlur(context))
                    .setBlurRadius(4.0f);
        } else {
            blurView.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化语音输入控件
     */
    private void initVoiceInput() {
        // init() calls this after cosplaySetButton is assigned, because the helpShow check below
        // reads that view.
        View rootView = findViewById(R.id.gD);
        voiceInput.init(this, rootView);

        if (cosplaySetButton.getVisibility() == View.VISIBLE) {
            voiceInput.helpShow = Boolean.TRUE;
        } else {
            voiceInput.helpShow = Boolean.FALSE;
        }

        voiceInput.setChatInputHandler(new ChatInputHandler() {
            @Override
            public boolean canSendVoice() {
                return true;
            }

            @Override
            public void onVoiceStateChanged(int status) {
                // Status 4 shows "too short" and status 5 shows "recording failed". Other statuses
                // do nothing here.
                if (status == 4) {
                    ToastUtils.showCustomShortToast("说话时间太短");
                } else if (status == 5) {
                    ToastUtils.showCustomShortToast("录音失败");
                }
            }

            @Override
            public void onVoiceRecorded(String aduioPath, int audioDuration) {
                if (TextUtils.isEmpty(aduioPath)) return;
                String userId = LoginSession.INSTANCE.getUserId();
                if (TextUtils.isEmpty(userId)) return;
                setLoadingVisible(true);
                // Builds a local id as userId + "_" + current millis for the recording.
                // Recognition returns through onVoiceRecognized.
                String msgId = userId + "_" + System.currentTimeMillis();
                chatPresenter.recognizeVoice(aduioPath, msgId);
            }

            @Override
            public void onVoiceTouch() {
                // Starting a recording stops any playing voice message. The playing item goes back
                // to ready and the adapter's playing id is cleared.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                    int position = messageAdapter.playingPosition;
                    if (position < messageAdapter.getItems().size()
                            && messageAdapter.getItem(position) != null) {
                        messageAdapter.getItem(position).audio_status = ChatDetailMessage.audiostatus.audio_ready;
                        messageAdapter.notifyItemChanged(position);
                        messageAdapter.playingMsgId = "";
                    }
                }
            }
        });
    }

    /**
     * Toggles the more panel. If it is open it closes with animation. Otherwise the keyboard and
     * emoji panel close at once first, so the two panels never stack.
     */
    @SensorsDataInstrumented
    private void onEmojiButtonClick(View view) {
        emojiPanel.setVisibility(View.GONE);
        if (isMoreShown) {
            hideMorePanel(true);
        } else {
            if (isKeyboardShown) hideKeyboard();
            hideEmojiPanel(false);
            showMorePanel();
            scrollToBottom();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Switches between the text field and the hold-to-talk button. Entering voice mode closes the
     * keyboard and panels and clears any quotation, since voice messages are sent without one.
     */
    @SensorsDataInstrumented
    private void onVoiceToggleClick(View view) {
        if (isVoiceMode) {
            voiceInput.setVisibility(View.GONE);
            inputEdit.setVisibility(View.VISIBLE);
            setInputHidden(false);
            moreInputArea.setVisibility(View.VISIBLE);
            isVoiceMode = false;
        } else {
            hideKeyboard();
            hideMorePanel(true);
            hideEmojiPanel(true);
            voiceInput.setVisibility(View.VISIBLE);
            inputEdit.setVisibility(View.GONE);
            setInputHidden(true);
            moreInputArea.setVisibility(View.GONE);
            emojiToggleButton.setBackgroundResource(R.drawable.O8);
            isVoiceMode = true;
            resetQuotation();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Sends a sticker unless muted or personInfo is still unset (it is set in
     * onConversationOpened). Returns null to satisfy the Kotlin Unit callback type.
     */
    private Unit onSendSticker(StickerInfoBean sticker) {
        if (!isMuted && personInfo != null && sticker != null) {
            String targetId;
            String msgType;
            // A sticker with an id is sent as "agent_sticker" by id, and one without as
            // "user_sticker" by URL.
            if (!TextUtils.isEmpty(sticker.stickerId)) {
                targetId = sticker.stickerId;
                msgType = "agent_sticker";
            } else {
                targetId = sticker.stickerUrl;
                msgType = "user_sticker";
            }
            chatPresenter.sendMessage(chatRoomId, msgType, targetId, null, null, null, null, null, null, null, null, cosplayAgentId, Boolean.FALSE, null, null, null, null);
        }
        return null;
    }

    @SensorsDataInstrumented
    private void onForwardClick(View view) {
        ArrayList<ChatDetailMessage> selectedList = getCheckedMessages();

        if (selectedList != null && selectedList.size() != 0) {
            // Asks for confirmation. The R.string.Z1 button carries a CheckedItemsConfirmListener
            // built with the selected messages, and the R.string.i1 button has no listener. An
            // empty selection shows R.string.u9 instead.
            AgentCommonDialog dialog = new AgentCommonDialog.Builder()
                    .withTitle(ResourceUtils.getString(R.string.mf))
                    .withCancel(ResourceUtils.getString(R.string.Z1), new CheckedItemsConfirmListener(this, selectedList))
                    .withConfirm(ResourceUtils.getString(R.string.i1), null)
                    .build();
            dialog.show(getSupportFragmentManager(), "");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        ToastUtils.showLongToastRes(R.string.u9);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        // The exit dialog appears until its confirm button stores "chatroomclose" = false. After
        // that, closing finishes directly.
        if ((Boolean) SpUtils.get(context, "chatroomclose", Boolean.TRUE)) {
            showExitDialog();
        } else {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Opens the report page with agent_id set to chatRoomId.
     */
    @SensorsDataInstrumented
    private void onNoticeClick(View view) {
        WebViewActivity.start(context,
                PaperPlaneUrls.INSTANCE.getReportUrl() + "?agent_id=" + chatRoomId,
                ResourceUtils.getString(R.string.gb));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onKeyboardToggleClick(View view) {
        // In voice mode the button returns to text input and nothing else happens.
        if (isVoiceMode) {
            voiceInput.setVisibility(View.GONE);
            inputEdit.setVisibility(View.VISIBLE);
            setInputHidden(false);
            moreInputArea.setVisibility(View.VISIBLE);
            emojiToggleButton.setBackgroundResource(R.drawable.v8);
            isVoiceMode = false;
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        morePanel.setVisibility(View.GONE);
        // With the emoji panel open this only shows the keyboard. The keyboard listener in
        // onCreate then collapses the panel. Otherwise the keyboard and more panel close and the
        // emoji panel opens.
        if (isEmojiShown) {
            if (inputEdit != null) showKeyboard(inputEdit);
        } else {
            if (isKeyboardShown) hideKeyboard();
            hideMorePanel(false);
            showEmojiPanel();
            scrollToBottom();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private Unit onAddFromAlbum() {
        requestAlbumPermission(requestCodeAlbum);
        return null;
    }

    @SensorsDataInstrumented
    private void onRootClick(View view) {
        if (isKeyboardShown) hideKeyboard();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onListClicked() {
        if (isKeyboardShown) hideKeyboard();
        hideEmojiPanel(true);
        hideMorePanel(true);
    }

    /**
     * Method-reference target for the list's layout-change listener. The parameters are unused.
     */
    private void onLayoutChanged(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void onItemLongClick(View view, ChatDetailMessage message, int position, boolean isLeft) {
        showMessageMenu(view, message, position, isLeft);
    }

    @SensorsDataInstrumented
    private void onSelectCancelClick(View view) {
        exitSelectMode();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private static void onComingSoonClick(View view) {
        ToastUtils.showLongToast("即将上线，敬请期待");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Copies checked messages as "[sender]:content" lines joined by newlines, e.g.
     * "[A]:hi\n[B]:yo" with no trailing newline, then leaves select mode.
     */
    @SensorsDataInstrumented
    private void onCopyClick(View view) {
        ArrayList<ChatDetailMessage> selectedList = getCheckedMessages();
        if (selectedList != null && selectedList.size() != 0) {
            LoginSession loginSession = LoginSession.INSTANCE;
            loginSession.getNickname();
            loginSession.getUserId();
            StringBuffer sb = new StringBuffer();
            int total = selectedList.size();
            for (int i = 0; i < total; i++) {
                ChatDetailMessage message = selectedList.get(i);
                sb.append("[");
                sb.append(message.senderName);
                sb.append("]:");
                sb.append(message.getContent());
                if (i < total - 1) {
                    sb.append("\n");
                }
            }
            copyText(sb.toString());
            exitSelectMode();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        ToastUtils.showLongToastRes(R.string.u9);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Multi-select picker for 1 to 3 images with GIFs allowed and no camera, crop or preview.
     * Results return to onActivityResult with requestCode.
     */
    private void openImagePicker(int requestCode) {
        ImagePicker.getInstance()
                .setTitle("标题")
                .setShowCamera(false)
                .setMultiSelect(true)
                .setPreview(false)
                .setCrop(false)
                .setMinCount(1)
                .setMaxCount(3)
                .setShowGif(true)
                .setImageLoader(new ImagePickerImageLoader())
                .start(this, requestCode);
    }

    /**
     * Passes the current isRefresh. For leading loads it is false, so the page is prepended as
     * older history.
     */
    private void loadMoreMessages() {
        chatPresenter.loadMessages(chatRoomId, pageSize, isRefresh);
    }

    /**
     * Unchecks every message and restores the normal toolbar. It undoes everything onMultiSelect
     * changed.
     */
    final void exitSelectMode() {
        for (ChatDetailMessage message : messageAdapter.getItems()) {
            if (message.isChecked) {
                message.isChecked = false;
            }
        }
        messageAdapter.setSelectMode(false);
        messageAdapter.notifyDataSetChanged();
        selectModeCancelText.setVisibility(View.GONE);
        closeButton.setVisibility(View.VISIBLE);
        normalToolbar.setVisibility(View.VISIBLE);
        selectToolbar.setVisibility(View.VISIBLE);
        inputBar.setBackgroundResource(R.color.h3);
        selectToolbarExtra.setVisibility(View.GONE);
    }

    private void resetQuotation() {
        quoteLayout.setVisibility(View.GONE);
        quoteDivider.setVisibility(View.GONE);
        quotationMsgId = "";
        quotationSenderId = "";
        quotationSenderName = "";
        quotationMsgContent = "";
        quotationMsgType = "";
        quotationSpecialMsg = "";
        // A new list rather than clear(), because setQuotation stores the caller's list itself and
        // clearing would empty that list.
        quotationAtNameList = new ArrayList<>();
    }

    /**
     * Jumps to the last item with the item's top at the list's top edge. It also sets scrollOffset
     * to 0 and hides the new-message bar so incoming messages auto-scroll again.
     */
    public void scrollToBottom() {
        if (recyclerView != null && messageAdapter.getItems() != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(messageAdapter.getItems().size() - 1, 0);
            scrollOffset = 0;
            newMessageBar.setVisibility(View.GONE);
        }
    }

    /**
     * First stage of the upload. On success the returned path and URL go to uploadFile with the
     * same request code, and the final result arrives in onUploadFinished. Failure ends the upload
     * and shows R.string.P.
     */
    @Override
    public void onUploadResult(boolean isSuccess, @Nullable String filePath, @Nullable String oosUrl, int requestCode) {
        if (isSuccess) {
            stickerPresenter.uploadFile(filePath, oosUrl, requestCode);
            DebugLog.error("llj_uploadoos", filePath + "    " + oosUrl);
        } else {
            isUploading = false;
            hideLoading();
            ToastUtils.showCustomShortToast(ResourceUtils.getString(R.string.P));
        }
    }

    /**
     * Public hook making the same setCosplayStatus call as the chooser's onAgentChosen, with the
     * caller's status instead of "1".
     */
    public void onAgentStatusSent(String agentId, String agentName, String agentAvatar, String agentStatus) {
        chatPresenter.setCosplayStatus(chatRoomId, agentId, agentStatus, agentName, agentAvatar);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        dismissLoadingPopup();
        // Album denials show the settings dialog, and voice denials go to the voice button. Other
        // codes only close the banner.
        if (requestCode == requestCodeAlbum || requestCode == requestCodeImage) {
            showAlbumPermissionDialog();
        } else if (requestCode == VoiceInputButton.PERMISSION_REQUEST_CODE) {
            voiceInput.onPermissionsDenied(perms);
        }
    }

    @Override
    public void showStickerDetail(StickerInfoBean sticker) {
        stickerPage.addSticker(sticker);
    }

    public void insertAtMention(String mentionedName, String mentionedId) {
        if (!isMuted) {
            EditText edit = inputEdit;
            if (edit != null) {
                String text = "@" + mentionedName + " " + edit.getText().toString();
                inputEdit.setText(text);
                inputEdit.setSelection(text.length());
                KeyboardUtils.showSoftInput(inputEdit);
                atMap.put(mentionedId, "@" + mentionedName);
            }
        }
    }

    /**
     * Shows the quote bar and stores the quotation used by the next send. Ignored while muted or
     * before the input exists.
     */
    public void setQuotation(String SenderName, String Content, String SenderId, String MsgId, String quotationSenderName, String quotationMsgContent, List<String> quotationAtNameList, String quotationMsgType, String quotationSpecialMsg) {
        if (isMuted || inputEdit == null) return;
        String content = "";
        // Each name is prepended, so ["A", "B"] renders as "@B @A ". With sender Tom and content
        // "hi" the bar reads "Tom：@B @A hi".
        if (quotationAtNameList != null && quotationAtNameList.size() > 0) {
            for (String atName : quotationAtNameList) {
                content = "@" + atName + " " + content;
            }
        }
        // Opens the keyboard so the reply can be typed right away.
        KeyboardUtils.showSoftInput(inputEdit);
        quoteLayout.setVisibility(View.VISIBLE);
        quoteDivider.setVisibility(View.VISIBLE);
        quoteText.setText(SenderName + "：" + content + Content);
        quotationMsgId = MsgId;
        quotationSenderId = SenderId;
        this.quotationSenderName = quotationSenderName;
        this.quotationMsgContent = quotationMsgContent;
        this.quotationMsgType = quotationMsgType;
        this.quotationSpecialMsg = quotationSpecialMsg;

        if (this.quotationAtNameList != null)
            this.quotationAtNameList.clear();
        // The caller's list itself is stored, not a copy. resetQuotation replaces it with a new
        // empty list.
        this.quotationAtNameList = quotationAtNameList;
    }

    /**
     * Plays a voice message from url. Any previous player is released first, so only one plays at
     * a time. A failing setDataSource returns without playing. The adapter item is marked playing
     * on prepare and back to ready on completion or error.
     */
    public void playVoice(String url, String id, int itemPos) {
        if (TextUtils.isEmpty(url)) return;
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(url);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        mediaPlayer.prepareAsync();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The ternary always yields the adapter's current playingPosition. When itemPos
                // differs the first branch returns it, and when they are equal itemPos is the same
                // value. Example: itemPos 5, playingPosition 7 gives 7.
                int position = (itemPos != messageAdapter.playingPosition)
                        ? messageAdapter.playingPosition : itemPos;

                if (position < messageAdapter.getItems().size()
                        && messageAdapter.getItem(position) != null) {
                    mediaPlayer.start();
                    messageAdapter.getItem(position).audio_status = ChatDetailMessage.audiostatus.audio_playing;
                    messageAdapter.notifyItemChanged(position);
                }
            }
        });

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                int position = (itemPos != messageAdapter.playingPosition)
                        ? messageAdapter.playingPosition : itemPos;

                if (position < messageAdapter.getItems().size()
                        && messageAdapter.getItem(position) != null) {
                    messageAdapter.playingMsgId = "";
                    messageAdapter.getItem(position).audio_status = ChatDetailMessage.audiostatus.audio_ready;
                    messageAdapter.notifyItemChanged(position);
                }
            }
        });

        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                int position = (itemPos != messageAdapter.playingPosition)
                        ? messageAdapter.playingPosition : itemPos;

                if (position < messageAdapter.getItems().size()
                        && messageAdapter.getItem(position) != null) {
                    messageAdapter.getItem(position).audio_status = ChatDetailMessage.audiostatus.audio_ready;
                    messageAdapter.notifyItemChanged(position);
                    messageAdapter.playingMsgId = "";
                }
                // Returning false from onError makes MediaPlayer call the completion listener as
                // well, which resets the item again.
                return false;
            }
        });
    }

    /**
     * First-close confirmation. It cannot be cancelled, so the back key does not dismiss it, and
     * its confirm stores the opt-out and finishes.
     */
    public void showExitDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.W2, null);
        Button confirmButton = view.findViewById(R.id.r2);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);

        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                SpUtils.put(context, "chatroomclose", Boolean.FALSE);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setLayout(ResourceUtils.dp2px(context, 315.0f), ResourceUtils.dp2px(context, 155.0f));
    }

    /**
     * Handles every send result: text, stickers, pictures, postcards, red packets, voice and
     * inspire. It clears the in-flight state first. A successful, approved send is appended
     * locally so the message appears before the IM copy, and onImMessage's msgId check keeps the
     * IM copy from being added twice.
     */
    @Override
    public void onMessageSent(ChatDetailSubmitMsgResponse data, String msgType, boolean isSuccess, String errorMsg, String traceID,
            String inputContent, List<String> atNameList, String quotationSenderName, String quotationMsgContent,
            List<String> quotationAtNameList, String quotationMsgType, String quotationSpecialMsg) {
        isSending = false;
        setLoadingVisible(false);
        sendButton.setBackgroundResource(R.drawable.e9);
        // On failure, only the R.string.y1 error clears the input and mentions. Other errors keep
        // the text for retry. The quotation is kept either way.
        if (!isSuccess) {
            ToastUtils.showCustomLongToast(errorMsg);
            if (errorMsg.equals(ResourceUtils.getString(R.string.y1))) {
                inputEdit.setText("");
                if (roomType.equals("COSPLAY_ROOM")) {
                    sendButton.setVisibility(View.GONE);
                }
                if (atMap != null) {
                    atMap.clear();
                }
            }
            return;
        }
        if (data != null) {
            // Any answer with data advances the welfare guide by sending the current step to
            // welfarePresenter. Its result arrives in onCaptchaResult.
            welfarePresenter.sendCaptcha(WelfareGuide.INSTANCE.getGuideStep());
            // "NO_HIS_FRIEND" reloads the newest page with isRefresh set. Any state other than
            // "PASS_AUDIT" shows the R.string.y1 toast. Only "PASS_AUDIT" builds the local copy.
            if ("NO_HIS_FRIEND".equals(data.getState())) {
                ToastUtils.showCustomLongToast("发送消息失败");
                isRefresh = true;
                chatPresenter.loadMessages(chatRoomId, pageSize, true);
            } else if (!"PASS_AUDIT".equals(data.getState())) {
                ToastUtils.showCustomLongToast(ResourceUtils.getString(R.string.y1));
            } else {
                // The local copy uses the text the user typed (inputContent) with the server's
                // msgId and special content, and showVoiceText is set so voice messages display
                // their text.
                ChatDetailMessage message = new ChatDetailMessage();
                message.setMsgId(data.getMsgId());
                message.setContent(inputContent);
                message.setSpecialContent(data.getSpecialContent());
                message.voiceUrl = data.voiceUrl;
                message.showVoiceText = true;
                if (quotationMsgType != null) {
                    message.setQuoteMsgType(quotationMsgType);
                }
                if (quotationSpecialMsg != null) {
                    message.setQuoteSpecialMsg(quotationSpecialMsg);
                }
                if (atNameList != null) {
                    message.setAtNameList(atNameList);
                }
                if (quotationMsgContent != null) {
                    message.setQuoteMsg(quotationMsgContent);
                }
                if (quotationSenderName != null) {
                    message.setQuoteMsgSender(quotationSenderName);
                }
                if (quotationAtNameList != null) {
                    message.setQuoteMsgAtNameList(quotationAtNameList);
                }
                message.setRole("USER");
                message.msgType = msgType;
                ChatPersonInfo info = personInfo;
                message.senderId = info.userId;
                // A chosen role's name replaces the user name as sender.
                String name = cosplayAgentName;
                if (!TextUtils.isEmpty(name)) {
                    message.senderName = name;
                } else {
                    message.senderName = info.username;
                }
                // The role avatar and agentId are used only in a cosplay room with both a role id
                // and a role avatar. A role id with an empty avatar falls back to the user's own
                // head icon and sets no agentId.
                if (roomType.equals("ROOM")) {
                    message.senderHeadIcon = personInfo.headIcon;
                } else if (roomType.equals("COSPLAY_ROOM") && cosplayAgentId.equals("")) {
                    message.senderHeadIcon = personInfo.headIcon;
                } else if (roomType.equals("COSPLAY_ROOM") && !cosplayAgentId.equals("") && !cosplayAgentAvatar.equals("")) {
                    message.senderHeadIcon = cosplayAgentAvatar;
                    message.agentId = cosplayAgentId;
                } else {
                    message.senderHeadIcon = personInfo.headIcon;
                }
                message.setCreateTime(System.currentTimeMillis());
                // 表情消息用本地表情列表还原图片地址
                if ("one-one-image".equals(msgType)) {
                    // Matches data.getContent() against the loaded stickers' ids. On a match, the
                    // local copy shows that sticker's URL.
                    ArrayList<StickerInfoBean> stickers = stickerList;
                    if (stickers != null) {
                        for (StickerInfoBean bean : stickers) {
                            if (bean.stickerId.equals(data.getContent())) {
                                message.setContent(bean.stickerUrl);
                                message.stickerId = bean.stickerId;
                                break;
                            }
                        }
                    }
                }
                message.accountId = personInfo.userId;
                // The new message's parent is the last entry in messageList, when there is one.
                if (messageList != null && messageList.size() > 0) {
                    if (messageList.get(messageList.size() - 1) != null) {
                        message.setParentMsgId(messageList.get(messageList.size() - 1).getMsgId());
                    }
                }
                messageAdapter.add(message);
                scrollToBottom();
                inputEdit.setText("");
                if (roomType.equals("COSPLAY_ROOM")) {
                    sendButton.setVisibility(View.GONE);
                }
                if (atMap != null) {
                    atMap.clear();
                }
                // A non-zero server index raises lastIndex for the next periodic report.
                if (data.getIndex() != 0L && lastIndex < data.getIndex()) {
                    lastIndex = data.getIndex();
                }
            }
        }
        // Reached after any answer with data, including rejected ones, so the quotation is used at
        // most once.
        resetQuotation();
    }

    /**
     * Sends one at-message id through the presenter's inviteMembers. onInviteResult removes the
     * returned ids from atMsgList.
     */
    public void deleteAtMessage(String msgId) {
        List<String> list = new ArrayList<>();
        list.add(msgId);
        chatPresenter.inviteMembers(chatRoomId, list);
    }

    /**
     * Tells the user that the message being quoted was revoked. Fixed size 315×300 dp and not
     * cancellable.
     */
    public void showRevokedDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.e3, null);
        Button confirmButton = view.findViewById(R.id.q2);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);

        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setLayout(ResourceUtils.dp2px(this, 315.0f), ResourceUtils.dp2px(this, 300.0f));
    }

    public ArrayList<ChatDetailMessage> getMessageList() {
        return messageList;
    }

    /**
     * Removes every at-message whose id is in msgIds. Ids [m2] with the list [m1, m2, m3] leave
     * [m1, m3]. The bar hides once the list is empty.
     */
    @Override
    public void onInviteResult(boolean isSuccess, String errorMsg, List<String> msgIds) {
        if (isSuccess) {
            if (msgIds.size() > 0 && atMsgList.size() > 0) {
                for (String msgId : msgIds) {
                    Iterator<detailResp> it = atMsgList.iterator();
                    while (it.hasNext()) {
                        if (msgId.equals(it.next().getMsgId()))
                            it.remove();
                    }
                }
            }
            if (atMsgList.size() == 0)
                atMsgBar.setVisibility(View.GONE);
        }
    }

    /**
     * Hiding leaves voice mode and dims and disables the voice switch. Showing re-enables it.
     * Neither branch changes whether inputEdit accepts text.
     */
    void setInputHidden(Boolean isHidden) {
        if (isHidden) {
            if (isVoiceMode) {
                voiceInput.setVisibility(View.GONE);
                inputEdit.setVisibility(View.VISIBLE);
                moreInputArea.setVisibility(View.VISIBLE);
                isVoiceMode = false;
            }
            voiceSwitchButton.setAlpha(0.3f);
            voiceSwitchButton.setEnabled(false);
        } else {
            voiceSwitchButton.setAlpha(1.0f);
            voiceSwitchButton.setEnabled(true);
        }
    }

    /**
     * Merges a page of history. With isRefresh the page replaces the list, is given to the
     * presenter and scrolls to the bottom. Otherwise it is prepended above the current items. The
     * leading load state then records whether more history may exist.
     */
    @Override
    public void onMessagesLoaded(ChatDetailMessageList data, boolean isLoadSuccess, String errorMsg) {
        hideLoading();
        if (!isLoadSuccess) {
            ToastUtils.showShortToast(errorMsg);
            return;
        }
        if (data != null && data.getDatas() != null && data.getDatas().size() > 0) {
            ArrayList<ChatDetailMessage> list = new ArrayList<>();
            if (data.getDatas().size() > 0) {
                // The first item of the page is the newest, so its index is the candidate for
                // lastIndex.
                long index = data.getDatas().get(0).getIndex();
                if (lastIndex < index) {
                    lastIndex = index;
                }
            }
            // 接口返回倒序，只保留可展示的消息
            for (int i = 0; i < data.getDatas().size(); i++) {
                // Inserting each kept item at position 0 reverses the page. Server order [m30 …
                // m1] becomes [m1 … m30], oldest first. Items whose show status is not "DISPLAY"
                // are dropped.
                ChatDetailMessage message = data.getDatas().get(i);
                if ("DISPLAY".equals(message.getShowStatus())) {
                    list.add(0, message);
                }
            }
            if (isRefresh) {
                messageList = list;
                chatPresenter.setMessages(list);
                messageAdapter.submitList(messageList);
            } else {
                messageAdapter.addAll(0, list);
            }
            if (isRefresh) {
                scrollToBottom();
                isRefresh = false;
            }
            // While an @ jump is pending, each new page retries the search, and
            // scrollToTargetMessage may request another page.
            if (hasMoreAtMsgsFlag) {
                scrollToTargetMessage();
            }
        }
        // A non-empty page, even one with fewer than pageSize items or with every item filtered
        // out, marks more history as possible. Only an empty page ends paging.
        if (data != null && data.getDatas() != null && data.getDatas().size() > 0) {
            quickAdapterHelper.setLeadingLoadState(new LoadState.NotLoading(false));
            Log.d("hello", "还有分页数据,设置状态为未加载");
        } else {
            Log.d("hello", "没有分页数据了,设置状态为未加载");
            quickAdapterHelper.setLeadingLoadState(new LoadState.NotLoading(true));
            // The history header is added only once, on the first empty page, because a second
            // call would find a before-adapter already present.
            if (quickAdapterHelper.getBeforeAdapterList() == null || quickAdapterHelper.getBeforeAdapterList().size() == 0) {
                ChatDetailMessage message = new ChatDetailMessage();
                headerAdapter.add(message);
                quickAdapterHelper.addBeforeAdapter(0, headerAdapter);
            }
        }
    }

    /**
     * Removes the deleted messages from the adapter, matched by object. A null list returns
     * without changes.
     */
    @Override
    public void onDeleteResult(List<ChatDetailMessage> messages, boolean isSuccess, String errorMsg) {
        hideLoading();
        if (isSuccess) {
            if (messages == null) {
                return;
            }
            for (ChatDetailMessage message : messages) {
                messageAdapter.remove(message);
            }
        } else {
            ToastUtils.showCustomLongToast("删除消息失败");
        }
    }

    /**
     * Handles one IM push. Control messages toggle the mute, revoke messages replace the revoked
     * item with a notice, and anything else is appended unless its msgId is already shown.
     * Failures return early, with a toast only in dev mode.
     */
    @Override
    public void onImMessage(ChatDetailQueryMsgResponse message, boolean isSuccess, String error) {
        if (!isSuccess) {
            if (DevModeConfig.devMode) {
                ToastUtils.showCustomLongToast(error + DevModeConfig.traceId);
            }
            return;
        }
        if (DevModeConfig.devMode) {
            ToastUtils.showCustomShortToast(error + DevModeConfig.traceId);
        }
        // A mute clears the input, mentions and quotation, hides the help button and locks input.
        // An end time is shown through formatMuteTime, which expects a millisecond string.
        if ("control-shutUp".equals(message.msgType)) {
            isMuted = Boolean.TRUE;
            cosplaySetButton.setVisibility(View.GONE);
            voiceInput.helpShow = Boolean.FALSE;
            if (inputEdit != null) {
                inputEdit.clearFocus();
                inputEdit.setText("");
                if (atMap != null) atMap.clear();
                lockInputMuted();
                if (message.shutUpEndTime != null) {
                    inputEdit.setHint(formatMuteTime(message.shutUpEndTime));
                    muteHint = formatMuteTime(message.shutUpEndTime);
                }
            }
            resetQuotation();
            return;
        }
        // Lifting the mute restores the help button only when it is allowed and a role is held. In
        // a cosplay room, input unlocks only for role holders or managers, and other members keep
        // the role-choice lock.
        if ("control-openUp".equals(message.msgType)) {
            isMuted = Boolean.FALSE;
            if (showHelpButton && !isMuted && !TextUtils.isEmpty(cosplayAgentId)) {
                cosplaySetButton.setVisibility(View.VISIBLE);
                voiceInput.helpShow = Boolean.TRUE;
            }
            if (inputEdit != null) {
                if (roomType.equals("ROOM")) {
                    enableInput();
                } else if (roomType.equals("COSPLAY_ROOM")) {
                    if (isCosplaying) {
                        enableInput();
                    } else if (isManager) {
                        enableInput();
                    } else {
                        lockInputUntilRoleChosen();
                    }
                }
            }
            return;
        }
        // A revoke clears a matching quotation, removes any @ entry for the message, and then
        // replaces the message in the list with a one-line notice.
        if ("room-text-revoke".equals(message.msgType)) {
            if (message.getMsgId().equals(quotationMsgId)) {
                // 被引用的消息被撤回
                showRevokedDialog();
                resetQuotation();
            }
            // The bar hides as soon as the last at-message is removed.
            if (atMsgList != null && atMsgList.size() > 0) {
                Iterator<detailResp> atIterator = atMsgList.iterator();
                while (atIterator.hasNext()) {
                    if (atIterator.next().getMsgId().equals(message.getMsgId())) {
                        atIterator.remove();
                        if (atMsgList.size() == 0) atMsgBar.setVisibility(View.GONE);
                    }
                }
            }

            if (messageAdapter != null && messageAdapter.getItems() != null) {
                ChatDetailMessage revokedMessage = null;
                for (ChatDetailMessage m : messageAdapter.getItems()) {
                    if (m.getMsgId().equals(message.getMsgId())) {
                        revokedMessage = m;
                        break;
                    }
                }
                // A revoke for a message that is not loaded changes nothing in the list.
                if (revokedMessage == null) return;
                int index = 0;
                // Position comes from messageList and defaults to 0. If several entries match, the
                // last match wins.
                for (int i = 0; i < messageList.size(); i++) {
                    if (messageList.get(i).getMsgId().equals(message.getMsgId())) {
                        index = i;
                    }
                }
                messageAdapter.remove(revokedMessage);
                String notice = "";
                // The notice text depends on who revoked: "你撤回了一条消息" for oneself, an admin prefix
                // for admins, otherwise the sender's name. Without a name the notice stays empty.
                if (message.senderId.equals(LoginSession.INSTANCE.getUserId())) {
                    notice = "你撤回了一条消息";
                } else {
                    if (message.isAdmin.booleanValue() && message.senderName != null) {
                        notice = "管理员" + message.senderName + "撤回了一条消息";
                    } else if (message.senderName != null) {
                        notice = message.senderName + "撤回了一条消息";
                    }
                }
                // 撤回提示作为一条无 msgId 的消息插入原位置
                ChatDetailMessage chatMsg = new ChatDetailMessage();
                chatMsg.setRevokeMsg(notice);
                chatMsg.setMsgId("");
                chatMsg.isRevoked = Boolean.TRUE;
                // Inserted at the revoked message's old position. A message revoked at index 12 is
                // removed and the notice takes index 12, so later messages keep their places.
                messageList.add(index, chatMsg);
                messageAdapter.notifyItemInserted(index);
            }
            return;
        }
        // Only non-zero indexes that exceed lastIndex move it forward.
        if (message.getIndex() != 0L && lastIndex < message.getIndex())
            lastIndex = message.getIndex();
        if (messageAdapter != null && messageAdapter.getItems() != null) {
            boolean contained = false;
            // 遍历消息列表，判断本条消息是否已存在
            for (ChatDetailMessage m : messageAdapter.getItems()) {
                // Messages already in the list, such as the local copies from onMessageSent, are
                // skipped, so each msgId appears once.
                if (m.getMsgId().equals(message.getMsgId())) {
                    contained = true;
                    break;
                }
            }
            if (!contained) {
                ChatDetailMessage chatMsg = new ChatDetailMessage();
                if (message.getAtUserName() != null && message.getAtUserName().size() > 0)
                    chatMsg.setAtNameList(message.getAtUserName());
                if (message.getAtUserIds() != null && message.getAtUserIds().size() > 0)
                    chatMsg.setAtIdList(message.getAtUserIds());
                if (message.getQuoteMsg() != null) {
                    chatMsg.setQuoteMsg(message.getQuoteMsg());
                }
                if (message.getQuoteMsgSender() != null) {
                    chatMsg.setQuoteMsgSender(message.getQuoteMsgSender());
                }
                if (message.getQuoteAtNameList() != null && message.getQuoteAtNameList().size() > 0) {
                    chatMsg.setQuoteMsgAtNameList(message.getQuoteAtNameList());
                }
                if (message.getQuoteMsgType() != null) {
                    chatMsg.setQuoteMsgType(message.getQuoteMsgType());
                }
                if (message.getQuoteSpecialMsg() != null) {
                    chatMsg.setQuoteSpecialMsg(message.getQuoteSpecialMsg());
                }
                if (message.getVoiceUrl() != null) {
                    chatMsg.voiceUrl = message.getVoiceUrl();
                }
                chatMsg.setMsgId(message.getMsgId());
                chatMsg.msgType = message.msgType;
                chatMsg.setContent(message.getOutput());
                chatMsg.setSpecialContent(message.getSpecialContent());
                // Pushed messages are treated as complete ("END") and stamped with the local
                // receive time, not the send time.
                chatMsg.setState("END");
                chatMsg.setCreateTime(System.currentTimeMillis());
                if (message.senderId != null) {
                    chatMsg.accountId = message.senderId;
                    chatMsg.senderId = message.senderId;
                }
                if (message.agentId != null && !message.agentId.equals("")) {
                    chatMsg.agentId = message.agentId;
                }
                if (message.getSenderHeadIcon() != null) {
                    chatMsg.setSenderHeadIcon(message.getSenderHeadIcon());
                }
                if (message.getSenderName() != null) {
                    chatMsg.setSenderName(message.getSenderName());
                }
                messageAdapter.add(chatMsg);
                // At the bottom the new message is scrolled into view. Otherwise the new-message
                // bar appears, unless the @ bar is already showing.
                if (scrollOffset == 0) {
                    scrollToBottom();
                    return;
                }
                if (atMsgBar.getVisibility() != View.VISIBLE) {
                    newMessageBar.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Builds the four presenters over one DataManager and attaches this activity to each. init()
     * calls chatPresenter and imagePresenter right away, so this must run before init().
     */
    @Override
    public void createPresenter() {
        presenterFactory = new DataManager(ApiManager.getInstance().getRetrofit().create(ApiService.class));
        chatPresenter = new ChatroomPresenter(presenterFactory);
        // The presenter starts with the same list the adapter will show. onMessagesLoaded passes
        // it the replacement list after a refresh.
        chatPresenter.setMessages(messageList);
        chatPresenter.attachView(this);
        imagePresenter = new StickerPresenter(presenterFactory);
        imagePresenter.attachView(this);
        stickerPresenter = new UploadPresenter(presenterFactory, "friendcircle/sticker/");
        stickerPresenter.attachView(this);
        welfarePresenter = new WelfarePresenter(presenterFactory);
        welfarePresenter.attachView(this);
    }

    @Override
    public void onGenerateReply(ArrayList<String> memberList, String lastCardId) {
        // Results are ignored when the inspire popup is null or its isShow() is false. Any empty entry
        // shows the error tip.
        if (inspirePopup == null || !inspirePopup.isShow()) return;
        // A null or empty result shows the loading tip.
        if (memberList == null || memberList.size() <= 0) {
            inspirePopup.showLoadingTip();
        } else {
            Boolean errorProfile = Boolean.FALSE;
            for (int i = 0; i < memberList.size(); i++) {
                if ("".equals(memberList.get(i))) {
                    errorProfile = Boolean.TRUE;
                }
            }
            if (errorProfile) {
                inspirePopup.showErrorTip();
            } else {
                inspirePopup.showCoins(memberList, lastCardId);
            }
        }
    }

    /**
     * A successful inspire result is sent at once as text, flagged TRUE, with the popup's msgId
     * and any pending quotation.
     */
    @Override
    public void onRewardResult(boolean isSuccess, String errorMsg, String output) {
        if (isSuccess) {
            chatPresenter.sendTextMessage(chatRoomId, output, null, output, null, quotationSenderId, quotationMsgId, quotationSenderName, quotationMsgContent, quotationAtNameList, cosplayAgentId, Boolean.TRUE, quotationMsgType, quotationSpecialMsg, null, inspirePopup.msgId);
            sendButton.setBackgroundResource(R.drawable.f9);
        } else {
            // Only an error containing "金币不足" opens the top-up dialog, whose single button goes to
            // the pay screen behind a login check. Any other error is shown as a toast.
            if (!TextUtils.isEmpty(errorMsg) && errorMsg.contains("金币不足")) {
                AgentCommonDialog dialog = new AgentCommonDialog.Builder()
                        .withMessage(ResourceUtils.getString(R.string.p6))
                        .withTitle(ResourceUtils.getString(R.string.q6))
                        .withCancel("", null)
                        .withConfirm(ResourceUtils.getString(R.string.o6), new AgentCommonDialog.OnButtonClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(@NonNull View v) {
                                Intent intent = new Intent(ChatroomChatDetailActivity.this, PayCentActicity.class);
                                LoginGuard.startActivityWithLoginCheck(ChatroomChatDetailActivity.this, intent, null, true);
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        })
                        .build();
                dialog.show(getSupportFragmentManager(), "");
            } else {
                ToastUtils.showCustomLongToast(errorMsg);
            }
        }
    }

    /**
     * Scrolls to scrollTargetMsgId if it is in messageList, placing it half a screen height below
     * the top. On a 2400 px tall display the offset is 1200. A match also clears
     * hasMoreAtMsgsFlag.
     */
    public void scrollToTargetMessage() {
        for (ChatDetailMessage message : messageList) {
            if (message.getMsgId().equals(scrollTargetMsgId)) {
                int historyPos = messageAdapter.getItems().indexOf(message);
                if (recyclerView != null && messageAdapter.getItems() != null) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    int offset = displayMetrics.heightPixels / 2;
                    Log.d("offset", String.valueOf(offset));
                    layoutManager.scrollToPositionWithOffset(historyPos, offset);
                    hasMoreAtMsgsFlag = Boolean.FALSE;
                }
            }
        }
        // 目标消息不在已加载列表中时，继续向上加载
        if (hasMoreAtMsgsFlag) {
            // Not found yet: jump near the top and load an older page. onMessagesLoaded calls back
            // here while the flag is still set, and an empty page ends the search.
            if (recyclerView != null && messageAdapter.getItems() != null) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                layoutManager.scrollToPositionWithOffset(1, 0);
            }
            loadMoreMessages();
        }
    }

    /**
     * Applies the room state from the server. A failure shows the network-error view and disables
     * input. On success it sets the help button, manager, role and mute state and the notice. When
     * exactly one person is listed, it also stores convId, registers for IM and loads the newest
     * page.
     */
    @Override
    public void onConversationOpened(ChatDetailChatroomInfo agentDetailInfo, boolean isSuccess, String errorMsg) {
        if (!isSuccess || agentDetailInfo == null || TextUtils.isEmpty(agentDetailInfo.convId)) {
            hideLoading();
            ToastUtils.showCustomLongToast("获取会话ID失败");
            networkErrorView.setVisibility(View.VISIBLE);
            inputEdit.setEnabled(false);
            setInputHidden(Boolean.TRUE);
            return;
        }
        // The help-button and manager flags keep their current values when the server omits them.
        if (agentDetailInfo.cosplayHelpQuestionButton != null && agentDetailInfo.cosplayHelpQuestionButton instanceof Boolean) {
            showHelpButton = agentDetailInfo.cosplayHelpQuestionButton;
        }
        if (agentDetailInfo.manager != null && agentDetailInfo.manager instanceof Boolean) {
            isManager = agentDetailInfo.manager;
        }

        if (inputEdit != null) {
            inputEdit.setEnabled(true);
            setInputHidden(Boolean.FALSE);
        }
        // In a cosplay room without a role, the chooser opens for everyone except a manager who
        // has already seen it ("cosplaypopup"+userId == "1"). Non-managers are also locked until
        // they pick a role.
        if (agentDetailInfo.cosplayAgentId == null && roomType.equals("COSPLAY_ROOM")) {
            if (!"1".equals(SpUtils.get(App.getInstance(), "cosplaypopup" + LoginSession.INSTANCE.getUserId(), "0"))
                    || !isManager) {
                showCosplayChoosePopup();
            }
            if (!isManager) lockInputUntilRoleChosen();
        }
        // 禁言状态处理
        if (agentDetailInfo.shutUp != null && agentDetailInfo.shutUp) {
            // This early mute flag lets the help-button check below see the mute before the full
            // mute handling runs.
            isMuted = Boolean.TRUE;
        }

        // A role counts as held only when id, name and avatar are all present. Otherwise the role
        // is treated as cleared and the help button hidden.
        if (agentDetailInfo.cosplayAgentId != null && agentDetailInfo.cosplayAgentName != null && agentDetailInfo.cosplayAgentAvatar != null) {
            cosplayAgentId = agentDetailInfo.cosplayAgentId;
            cosplayAgentName = agentDetailInfo.cosplayAgentName;
            cosplayAgentAvatar = agentDetailInfo.cosplayAgentAvatar;
            if (showHelpButton && !isMuted) {
                cosplaySetButton.setVisibility(View.VISIBLE);
                voiceInput.helpShow = Boolean.TRUE;
            }
            isCosplaying = Boolean.TRUE;
        } else {
            cosplaySetButton.setVisibility(View.GONE);
            voiceInput.helpShow = Boolean.FALSE;
            isCosplaying = Boolean.FALSE;
        }
        networkErrorView.setVisibility(View.GONE);
        if (agentDetailInfo.notice != null) {
            noticeText.setText(agentDetailInfo.notice);
        }
        if (agentDetailInfo.noticeUrl != null) {
            noticeUrl = agentDetailInfo.noticeUrl;
        }
        // Without a convId or exactly one entry in personList, processing stops here. The IM
        // listener, message loading and the mute hint that follow are then skipped.
        if (TextUtils.isEmpty(agentDetailInfo.convId) || agentDetailInfo.personList == null || agentDetailInfo.personList.size() != 1) {
            return;
        }
        if (agentDetailInfo.shutUp != null && agentDetailInfo.shutUp) {
            isMuted = Boolean.TRUE;
            if (inputEdit != null) {
                inputEdit.clearFocus();
                inputEdit.setText("");
                setInputHidden(Boolean.TRUE);
                if (atMap != null) atMap.clear();
                resetQuotation();
                lockInputMuted();
                if (agentDetailInfo.shutUpEndTime != null) {
                    // Room info gives the mute end as ISO text, so formatMutedUntil is used here,
                    // while IM pushes use formatMuteTime.
                    inputEdit.setHint(formatMutedUntil(agentDetailInfo.shutUpEndTime));
                    muteHint = formatMutedUntil(agentDetailInfo.shutUpEndTime);
                }
            }
        }

        if (agentDetailInfo.noDisturb instanceof Boolean) {
            noDisturb = agentDetailInfo.noDisturb;
        }

        convId = agentDetailInfo.convId;
        Log.d("chatroomnote", "chatroomnote" + convId);

        // The notice entry shows until the user opens it for this convId.
        if (!(Boolean) SpUtils.get(context, "chatroomnote" + convId, Boolean.FALSE)) {
            noticeEntry.setVisibility(View.VISIBLE);
        } else {
            noticeEntry.setVisibility(View.GONE);
        }

        chatPresenter.addImListener();
        messageAdapter.setChatroomInfo(agentDetailInfo);
        // The single listed person is used as personInfo, and onMessageSent and onSendSticker take
        // the sender identity for local copies from it.
        ChatPersonInfo otherPersonInfo = agentDetailInfo.personList.get(0);
        personInfo = otherPersonInfo;
        if (otherPersonInfo != null) {
            chatPresenter.setChatPersonInfo(otherPersonInfo);
        }
        if (!TextUtils.isEmpty(agentDetailInfo.title)) {
            titleText.setText(agentDetailInfo.title);
        }
        // isRefresh makes onMessagesLoaded replace the list and scroll to the bottom.
        isRefresh = true;
        chatPresenter.loadMessages(chatRoomId, pageSize, true);
    }

    @Override
    public void showStickerError(String error) {
        StickerViewHelper.onStickerError(this, error);
    }

    /**
     * Reads the intent, binds views and sets up input, voice and the message list. It then opens
     * the conversation, loads stickers and @ messages and binds listeners. The order matters:
     * initVoiceInput needs cosplaySetButton, and bindListeners needs the adapter and views it
     * uses.
     */
    @Override
    public void init() {
        // Missing or empty extras keep the defaults: chatRoomId and roomType stay "".
        if (getIntent() != null) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("chatRoomId"))) {
                chatRoomId = getIntent().getStringExtra("chatRoomId");
            }
            this.noDisturb = getIntent().getBooleanExtra("bNoDisTurb", false);
            if (!TextUtils.isEmpty(getIntent().getStringExtra("roomType"))) {
                roomType = getIntent().getStringExtra("roomType");
            }
        }
        loadingText = findViewById(R.id.SB);
        voiceSwitchButton = findViewById(R.id.f3);
        moreInputArea = findViewById(R.id.gj);
        voiceInput = findViewById(R.id.l3);
        // Assigned before initVoiceInput, which reads its visibility.
        cosplaySetButton = findViewById(R.id.t2);
        initVoiceInput();

        tipLayout = findViewById(R.id.g5);
        cosplayEntry = findViewById(R.id.Mi);
        quoteLayout = findViewById(R.id.p5);
        quoteLayout.setVisibility(View.GONE);
        quoteDivider = findViewById(R.id.OC);
        quoteDivider.setVisibility(View.GONE);
        quoteText = findViewById(R.id.Vz);
        clearQuoteButton = findViewById(R.id.A2);
        newMessageBar = findViewById(R.id.Wg);
        atMsgBar = findViewById(R.id.Vg);
        newMessageBar.setVisibility(View.GONE);
        atMsgBar.setVisibility(View.GONE);
        noticeText = findViewById(R.id.oz);
        inspireButton = findViewById(R.id.L2);
        networkErrorView = findViewById(R.id.Nh);
        networkErrorView.setVisibility(View.GONE);
        settingsButton = findViewById(R.id.rb);
        stickerPage = findViewById(R.id.nr);
        stickerPage.setStickerVisible(true);
        inputBar = findViewById(R.id.x8);
        emojiToggleButton = findViewById(R.id.F2);
        emojiButton = findViewById(R.id.pj);
        emojiPanel = findViewById(R.id.Ni);
        noticeButton = findViewById(R.id.yj);
        albumButton = findViewById(R.id.fj);
        fortuneButton = findViewById(R.id.aj);
        friendButton = findViewById(R.id.Li);
        morePanel = findViewById(R.id.qj);
        blurRoot = findViewById(R.id.Rn);
        headerBar = findViewById(R.id.Fi);
        shadowLayout = findViewById(R.id.Hi);
        closeButton = findViewById(R.id.xf);
        selectModeCancelText = findViewById(R.id.gw);
        normalToolbar = findViewById(R.id.Cf);
        blankArea = findViewById(R.id.Df);
        titleText = findViewById(R.id.hv);
        selectToolbar = findViewById(R.id.In);
        selectToolbarExtra = findViewById(R.id.Q3);
        copyButton = findViewById(R.id.Ig);
        forwardButton = findViewById(R.id.Ag);
        comingSoonView = findViewById(R.id.Og);
        comingSoonView.setVisibility(View.GONE);
        placeholderView = findViewById(R.id.Uh);
        placeholderView.setVisibility(View.GONE);
        noticeEntry = findViewById(R.id.og);
        findViewById(R.id.Jg).setVisibility(View.GONE);
        findViewById(R.id.Bg).setVisibility(View.GONE);
        recyclerView = findViewById(R.id.io);
        // The role entry only appears in cosplay rooms, and onNewIntent repeats this check when
        // the room type changes.
        if ("COSPLAY_ROOM".equals(roomType)) {
            cosplayEntry.setVisibility(View.VISIBLE);
        } else {
            cosplayEntry.setVisibility(View.GONE);
        }
        welfareView = findViewById(R.id.Nl);

        initInputViews();
        // Users whose nickname starts with the configured room_shutup_prefix cannot send text in a
        // "ROOM". The send click shows a toast asking for a nickname. Without that config,
        // canSpeak keeps its previous value.
        if (App.switchConfig != null && App.switchConfig.room_shutup_prefix != null) {
            if (LoginSession.INSTANCE.getNickname().startsWith(App.switchConfig.room_shutup_prefix)) {
                canSpeak = false;
            } else {
                canSpeak = true;
            }
        }

        // 获取发言权限
        if (App.switchConfig != null && App.switchConfig.room_shutup_prefix != null) {
            if (LoginSession.INSTANCE.getNickname().startsWith(App.switchConfig.room_shutup_prefix)) {
                canSpeak = false;
            } else {
                canSpeak = true;
            }
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(context, 0, 0, 0, 15, 0);
        recyclerView.addItemDecoration(itemDecoration);
        messageAdapter = new ChatroomChatDetailListAdapter();
        messageAdapter.setActivity(this);
        // The adapter starts on the same list that createPresenter gave the presenter.
        messageAdapter.submitList(messageList);
        SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        // 在Item更新时取消闪烁效果
        if (simpleItemAnimator != null) {
            simpleItemAnimator.setSupportsChangeAnimations(false);
        }

        // Wraps the adapter so that reaching the top of the list calls loadMoreMessages.
        // isAllowLoading always returns true, and onMessagesLoaded switches the leading state to
        // finished once a page comes back empty.
        QuickAdapterHelper helper =
                new QuickAdapterHelper.Builder(messageAdapter)
                        // 往上滚动加载更多
                        .setLeadingLoadStateAdapter(new LeadingLoadStateAdapter.OnLeadingListener() {
                            @Override
                            public void onLoad() {
                                Log.d("hello", "LeadingLoadStateAdapter");
                                loadMoreMessages();
                            }

                            @Override
                            public boolean isAllowLoading() {
                                return true;
                            }
                        })
                        .build();
        quickAdapterHelper = helper;
        recyclerView.setAdapter(helper.getAdapter());
        // Room types other than "ROOM" pass 5 instead of 4 to openConversation. The loading view
        // stays up until onConversationOpened or onMessagesLoaded hides it.
        showLoading();
        chatPresenter.openConversation(chatRoomId, null, null, null, roomType.equals("ROOM") ? 4 : 5);
        imagePresenter.loadStickers();
        initBlurView();
        bindListeners();
        focusInput();
        resetQuotation();
        chatPresenter.loadAtMessages(chatRoomId);
    }

    /**
     * Fills the role chooser if it exists. A non-empty list is shown at the given position and
     * offset, so the chooser keeps its scroll place after a change. A null list shows the empty
     * state, and an empty non-null list changes nothing.
     */
    @Override
    public void onCosplayAgents(boolean isSuccess, String msg, CosplayAgentListResp resp, int postion, int offset) {
        if (isSuccess) {
            List<CosplayAgentVo> agentList = resp.getAgentList();
            CosplayChoosePopup popup = cosplayChoosePopup;
            if (popup != null) {
                if (agentList != null) {
                    if (agentList.size() > 0) {
                        cosplayChoosePopup.showAgents(agentList, "", postion, offset);
                    }
                } else {
                    popup.showEmpty(null, "");
                }
            }
        } else {
            ToastUtils.showCustomLongToast(msg);
        }
    }

    /**
     * Only failures are handled here. Success continues in onUploadFinished.
     */
    @Override
    public void onUploadSaved(boolean isSuccess, @Nullable String message) {
        if (!isSuccess) {
            ToastUtils.showCustomShortToast(message);
            isUploading = false;
            hideLoading();
        }
    }

    @Override
    public void showStickerList(ArrayList<StickerInfoBean> stickers) {
        stickerList = stickers;
        stickerPage.setStickerData(stickers);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picked images start an upload under the same request code, so onUploadFinished can tell
        // stickers (album) from pictures (image).
        if (requestCode == requestCodeAlbum || requestCode == requestCodeImage) {
            if (resultCode == RESULT_OK) {
                ArrayList<String> selectedImages = data.getStringArrayListExtra("selectItems");
                if (selectedImages != null && selectedImages.size() > 0) {
                    showLoading();
                    isUploading = true;
                    stickerPresenter.uploadImages(selectedImages, requestCode);
                }
            }
        } else if (requestCode == requestCodeFriend) {
            // The picked friend's id is sent as a "postcard", and the fortune screen's JSON as a
            // "red_packet", both under the current role.
            if (data != null && resultCode == RESULT_OK) {
                String id = data.getStringExtra("id");
                chatPresenter.sendMessage(chatRoomId, "postcard", id, null, null, null, null, null, null, null, null, cosplayAgentId, Boolean.FALSE, null, null, null, null);
            }
        } else if (requestCode == requestCodeFortune) {
            if (data != null && resultCode == RESULT_OK) {
                String json = data.getStringExtra("json");
                chatPresenter.sendMessage(chatRoomId, "red_packet", json, null, null, null, null, null, null, null, null, cosplayAgentId, Boolean.FALSE, null, null, null, null);
            }
        }
    }

    /**
     * Back leaves multi-select first, and only a second press closes the screen.
     */
    @Override
    public void onBackPressed() {
        if (messageAdapter.isSelectMode()) {
            exitSelectMode();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes sure the IM client is logged in before any conversation listener is added.
        IMLoginManager.getInstance().loginIfNeeded();

        // keyboardMode 16 is WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE, so the layout
        // shrinks above the keyboard. The listener keeps isKeyboardShown current for the many
        // checks that read it.
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarColorInt(getResources().getColor(R.color.h3)).keyboardEnable(true).keyboardMode(16).setOnKeyboardListener(new OnKeyboardListener() {
            @Override
            public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                if (isPopup) {
                    // Scrolls only when the keyboard goes from hidden to shown, not on every
                    // height change. Both panels then collapse at once so they do not stack with
                    // the keyboard.
                    if (!isKeyboardShown) {
                        scrollToBottom();
                    }
                    isKeyboardShown = true;
                    if (morePanel != null) {
                        hideMorePanel(false);
                        hideEmojiPanel(false);
                    }
                } else {
                    isKeyboardShown = false;
                }
            }
        }).init();
        // Delays the welfare check by one second.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showNewUserWelfare();
            }
        }, 1000L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the periodic index report, detaches the presenter, removes the IM listener, leaves
        // the room on the server, stops the upload executor and releases any voice player.
        uiHandler.removeCallbacks(refreshTask);
        chatPresenter.detachView();
        chatPresenter.removeImListener();
        chatPresenter.exitChatroom(chatRoomId);
        stickerPresenter.shutdownExecutor();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Closes the screen when the friend with friendId gets status "0".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FriendStatusEvent event) {
        if (!TextUtils.isEmpty(event.userId) && event.userId.equals(friendId) && "0".equals(event.status)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // A new room type updates the role entry's visibility.
            if (!TextUtils.isEmpty(intent.getStringExtra("roomType"))) {
                roomType = intent.getStringExtra("roomType");
                if ("COSPLAY_ROOM".equals(roomType)) {
                    cosplayEntry.setVisibility(View.VISIBLE);
                } else {
                    cosplayEntry.setVisibility(View.GONE);
                }
            }

            if (!TextUtils.isEmpty(intent.getStringExtra("chatRoomId"))) {
                String conversationId = intent.getStringExtra("chatRoomId");
                // Only a different room reloads: the list and title clear and the conversation
                // opens again. The same id keeps the current state.
                if (!conversationId.equals(chatRoomId)) {
                    chatRoomId = conversationId;
                    showLoading();
                    if (messageAdapter != null) {
                        messageList = new ArrayList<>();
                        messageAdapter.submitList(messageList);
                    }
                    if (titleText != null) {
                        titleText.setText("");
                    }
                    if (chatPresenter != null)
                        chatPresenter.openConversation(chatRoomId, null, null, null, roomType.equals("ROOM") ? 4 : 5);
                }
            }
        }
    }

    /**
     * Hides the keyboard and the welfare view when leaving the screen.
     */
    @Override
    protected void onPause() {
        if (inputEdit != null) {
            inputEdit.clearFocus();
            KeyboardUtils.hideSoftInput(inputEdit);
        }
        welfareView.setVisibility(View.GONE);
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands results to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied with the same request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        reconnectIm();
        refreshOnResume();
        // Reloads room info on every resume through loadChatroomInfo, in addition to the
        // openConversation made in init().
        chatPresenter.loadChatroomInfo(chatRoomId, null, null, null, roomType.equals("ROOM") ? 4 : 5);

        // Removing before posting keeps exactly one refreshTask pending across repeated resumes.
        uiHandler.removeCallbacks(refreshTask);
        uiHandler.postDelayed(refreshTask, 5000L);
        Log.d("chatroomnote", "chatroomnote" + convId);
        // convId is null before the first successful open, so the notice check is skipped then.
        if (convId != null) {
            if (!(Boolean) SpUtils.get(context, "chatroomnote" + convId, Boolean.FALSE)) {
                noticeEntry.setVisibility(View.VISIBLE);
            } else {
                noticeEntry.setVisibility(View.GONE);
            }
        }
        // A chooser that exists (once opened, the field keeps it) gets a fresh agent list on every
        // resume.
        if (cosplayChoosePopup != null) {
            chatPresenter.loadCosplayAgents(chatRoomId, -1, -999);
            Log.d("cosplayChoosePopup", "not null");
        } else {
            Log.d("cosplayChoosePopup", "null");
        }
    }

    @Override
    public void onVoiceRecognized(boolean isSuccess, String errorMsg, String voiceText, String voiceId, String voiceOssUrl) {
        if (isSuccess) {
            // Recognized text is tracked as a voice-success event and sent as a voice message with
            // the uploaded audio URL. onMessageSent then hides the loading text.
            if (!TextUtils.isEmpty(voiceText) && chatPresenter != null) {
                HashMap<String, String> map = new HashMap<>();
                EventTracker.fillParams(map, "1", "Message_Voice_success", "Status", "", "", "", "",
                        "Chatroom", chatRoomId, roomType, "", "", "");
                EventTracker.trackEvent("Message_Voice_success", map);
                chatPresenter.sendVoiceMessage(chatRoomId, voiceText, voiceOssUrl, cosplayAgentId);
            }
        } else {
            // A recognition failure hides the loading text and shows the error.
            setLoadingVisible(false);
            ToastUtils.showCustomLongToast(errorMsg);
        }
    }

    /**
     * Whatever isSuccess says, shows the reward when a benefit exists and then finishes the
     * welfare guide.
     */
    @Override
    public void onCaptchaResult(boolean isSuccess, String errorMsg) {
        WelfareGuide guide = WelfareGuide.INSTANCE;
        NewUserWelfareBean.NewUserBenefit bean = guide.getBenefit();
        if (bean != null) {
            welfareView.setVisibility(View.VISIBLE);
            welfareView.showReward(bean.coin, bean.rewardType);
        }
        guide.finishGuide();
    }

    @Override
    public void onUploadFinished(boolean success, @Nullable String sourcePath, @Nullable String targetUrl, @Nullable String msg, int requestCode) {
        hideLoading();
        isUploading = false;
        if (success) {
            // Routing by request code: album and sticker uploads are saved as "user_sticker"
            // entries, while an image upload is sent to the room as "user_picture".
            if (requestCode == requestCodeAlbum) {
                ChatDetailMessage sticker = new ChatDetailMessage();
                sticker.msgType = "user_sticker";
                sticker.setContent(targetUrl);
                imagePresenter.collectSticker(sticker);
            } else if (requestCode == requestCodeImage) {
                chatPresenter.sendMessage(chatRoomId, "user_picture", targetUrl, null, null, null, null, null, null, null, null, cosplayAgentId, Boolean.FALSE, null, null, null, null);
            } else if (requestCode == requestCodeSticker) {
                ChatDetailMessage sticker = new ChatDetailMessage();
                sticker.msgType = "user_sticker";
                sticker.setContent(targetUrl);
                imagePresenter.collectSticker(sticker);
            }
            DebugLog.error("llj_audit", sourcePath + "   " + targetUrl);
        } else {
            ToastUtils.showCustomShortToast(msg);
        }
    }

    @Override
    public void onAtMessages(boolean isSuccess, String errorMsg, QueryAtMsgListResp msgIds) {
        if (isSuccess) {
            // Replaces the at-message list with the server's. If the result's list is null, the
            // old list stays but emptied. The bar shows only when entries exist, and this handler
            // never hides it.
            if (atMsgList != null)
                atMsgList.clear();
            if (msgIds.getAtMsgIdList() != null) {
                atMsgList = msgIds.getAtMsgIdList();
            }
            if (atMsgList.size() > 0)
                atMsgBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Closes the explanation banner. The album picker opens only if the first permission of
     * getAlbumPermissions is among those granted. On API 33+, READ_MEDIA_IMAGES granted with
     * READ_MEDIA_VIDEO denied still opens it.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        dismissLoadingPopup();
        if (requestCode == requestCodeAlbum || requestCode == requestCodeImage) {
            if (perms.contains(getAlbumPermissions()[0])) {
                openImagePicker(requestCode);
            }
        } else if (requestCode == VoiceInputButton.PERMISSION_REQUEST_CODE) {
            voiceInput.onPermissionsGranted(perms);
        }
    }

    @Override
    public void onRoomStatus(boolean isSuccess, String errorMsg, String agentName, String agentAvatar, String agentId, String status) {
        if (isSuccess) {
            // Defaults -1 and -999 are used when no chooser list exists. If no item is fully
            // visible, findFirstCompletelyVisibleItemPosition returns -1
            // (RecyclerView.NO_POSITION), findViewByPosition finds no view, and the offset becomes
            // 0.
            int position = -1;
            int offset = -999;
            if (cosplayChoosePopup != null) {
                RecyclerView recyclerView = cosplayChoosePopup.recyclerView;
                if (recyclerView != null) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // 记录角色列表当前位置，刷新后保持
                    position = layoutManager.findFirstCompletelyVisibleItemPosition();
                    View view = layoutManager.findViewByPosition(position);
                    // Example: item 3 fully visible with its top at 12 px reloads the agents with
                    // (3, 12), so the list reopens at the same place.
                    offset = view == null ? 0 : view.getTop();
                }
            }
            chatPresenter.loadCosplayAgents(chatRoomId, position, offset);
            // Status "1" takes the role: the role fields are set and input unlocks unless the user
            // is muted. Status "2" clears the role, and a non-manager goes back to the role-choice
            // lock.
            if (status.equals("1")) {
                ToastUtils.showCustomShortToast("现在你是" + agentName + ",开始聊天吧！");
                cosplayAgentName = agentName;
                cosplayAgentAvatar = agentAvatar;
                cosplayAgentId = agentId;
                if (showHelpButton && !isMuted) {
                    cosplaySetButton.setVisibility(View.VISIBLE);
                    voiceInput.helpShow = Boolean.TRUE;
                }
                isCosplaying = Boolean.TRUE;
                if (isMuted) {
                    lockInputMuted();
                } else {
                    enableInput();
                }
            } else if (status.equals("2")) {
                ToastUtils.showCustomShortToast("你已取消扮演！");
                cosplayAgentName = "";
                cosplayAgentAvatar = "";
                cosplayAgentId = "";
                cosplaySetButton.setVisibility(View.GONE);
                voiceInput.helpShow = Boolean.FALSE;
                isCosplaying = Boolean.FALSE;
                if (isMuted) {
                    lockInputMuted();
                } else if (!isManager) {
                    lockInputUntilRoleChosen();
                } else {
                    enableInput();
                }
            }
        } else {
            ToastUtils.showCustomLongToast(errorMsg);
        }
    }

    /**
     * Updates a red packet message when its status changes elsewhere. Events for other
     * conversations, or arriving before convId is set, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RedPacketStatusEvent event) {
        try {
            if (TextUtils.isEmpty(convId) || !convId.equals(event.convId)) return;
            if (messageAdapter == null) return;
            List list = messageAdapter.getItems();
            Gson g = new Gson();
            for (int i = 0; i < list.size(); i++) {
                ChatDetailMessage m = (ChatDetailMessage) list.get(i);
                if ("red_packet".equals(m.msgType)) {
                    // Each red packet's special content is parsed as JSON. The first one with a
                    // matching redPacketId gets the new status and received values, is written
                    // back as JSON and redrawn. Parse errors or a null field are caught and
                    // printed, and end the search.
                    FortuneBagBean b = g.fromJson(m.getSpecialContent(), FortuneBagBean.class);
                    if (b.redPacketId.equals(event.redPacketId)) {
                        b.status = event.status;
                        b.received = event.received;
                        m.setSpecialContent(g.toJson(b));
                        messageAdapter.notifyItemChanged(i);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRevokeResult(boolean isSuccess, String errorMsg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.h0;
    }

    @Override
    public boolean registerEventBus() {
        return true;
    }

    public void refreshOnResume() {
    }
}
