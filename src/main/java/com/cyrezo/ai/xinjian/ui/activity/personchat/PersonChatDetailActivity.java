/*
 * A one-to-one chat screen that shows paged message history with the person named by the
 * "chatPersonId" extra and sends text, voice, stickers, pictures, contact cards, gifts and
 * inspiration replies to that person. init finds the views and builds the list adapter, then asks
 * the chat presenter for rank, charm and room info. onChatroomLoaded sets conversationId and the
 * two participants and starts a refreshing load, which onMessagesLoaded handles. The presenters
 * answer through the view callbacks here, and each send ends in onMessageSent, which appends the
 * new row. Flags for the keyboard, sticker panel, more panel and voice mode keep the input area
 * consistent, and giftQueue with isPlayingGift plays gift animations one after another.
 */
package com.cyrezo.ai.xinjian.ui.activity.personchat;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Outline;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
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

import app.contract.ChatGiftContract;
import app.contract.StickerContract;
import app.contract.StickerViewHelper;
import app.contract.UploadContract;

import com.chad.library.adapter.base.QuickAdapterHelper;
import com.chad.library.adapter.base.loadState.LoadState;
import com.chad.library.adapter.base.loadState.leading.LeadingLoadStateAdapter;
import com.google.gson.Gson;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OnKeyboardListener;
import com.lxj.xpopup.XPopup;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.adapter.personchat.PersonChatDetailListAdapter;
import com.cyrezo.ai.xinjian.adapter.personchat.PersonChatDetailListHeaderAdapter;
import com.cyrezo.ai.xinjian.api.ApiManager;
import com.cyrezo.ai.xinjian.api.ApiService;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.base.BaseActivity;
import com.cyrezo.ai.xinjian.dialog.AgentCommonDialog;
import com.cyrezo.ai.xinjian.dialog.ChatGiftPopup;
import com.cyrezo.ai.xinjian.dialog.InspireChatPopup;
import com.cyrezo.ai.xinjian.dialog.MessageActionPopup;
import com.cyrezo.ai.xinjian.dialog.MessageActionPopupKt;
import com.cyrezo.ai.xinjian.dialog.TopCommonMessageDialog;
import com.cyrezo.ai.xinjian.emoji.imagestyle.EmojiImageEditText;
import com.cyrezo.ai.xinjian.entity.ChatGiftBean;
import com.cyrezo.ai.xinjian.entity.InspireChooseCoin;
import com.cyrezo.ai.xinjian.entity.StickerInfoBean;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailChatroomInfo;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailMessage;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailMessageList;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailQueryMsgResponse;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailSubmitMsgResponse;
import com.cyrezo.ai.xinjian.entity.personchat.ChatPersonInfo;
import com.cyrezo.ai.xinjian.manager.im.IMLoginManager;
import com.cyrezo.ai.xinjian.presenter.GiftPresenter;
import com.cyrezo.ai.xinjian.presenter.StickerPresenter;
import com.cyrezo.ai.xinjian.presenter.UploadPresenter;
import com.cyrezo.ai.xinjian.presenter.personchat.PersonChatPresenter;
import com.cyrezo.ai.xinjian.push.MyMessageReceiver;
import com.cyrezo.ai.xinjian.room.AgentDatabase;
import com.cyrezo.ai.xinjian.statistics.EventTracker;
import com.cyrezo.ai.xinjian.ui.activity.PersonalPageActivity;
import com.cyrezo.ai.xinjian.ui.activity.WebViewActivity;
import com.cyrezo.ai.xinjian.ui.activity.chatroom.ChatroomSetActivity;
import com.cyrezo.ai.xinjian.utils.RecyclerViewUtils;
import com.cyrezo.ai.xinjian.ui.activity.friend.FriendListActivity;
import com.cyrezo.ai.xinjian.utils.AppSettingsOpener;
import com.cyrezo.ai.xinjian.utils.ClipboardUtils;
import com.cyrezo.ai.xinjian.utils.DebugLog;
import com.cyrezo.ai.xinjian.utils.FileUtils;
import com.cyrezo.ai.xinjian.utils.GlideUtils;
import com.cyrezo.ai.xinjian.utils.ImagePickerImageLoader;
import com.cyrezo.ai.xinjian.utils.ImageUrlUtils;
import com.cyrezo.ai.xinjian.utils.LoginGuard;
import com.cyrezo.ai.xinjian.utils.LoginSession;
import com.cyrezo.ai.xinjian.utils.PaperPlaneUrls;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.cyrezo.ai.xinjian.utils.SafeClickListener;
import com.cyrezo.ai.xinjian.utils.SpaceItemDecoration;
import com.cyrezo.ai.xinjian.utils.ToastUtils;
import com.cyrezo.ai.xinjian.voiceaudio.ChatInputHandler;
import com.cyrezo.ai.xinjian.voiceaudio.VoiceInputButton;
import com.cyrezo.ai.xinjian.widget.CharmValueView;
import com.cyrezo.ai.xinjian.widget.GiftDynamicView;
import com.cyrezo.ai.xinjian.widget.StickerPageView;
import com.cyrezo.ai.xinjian.widget.shadowlayout.ShadowLayout;
import com.cyrezo.imagepicker.utils.PathUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.model.DevModeConfig;

import data.DataManager;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import chat.PersonChatContract;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;

import kotlin.Unit;

import event.FriendStatusEvent;

import entities.Gift;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

import picker.ImagePicker;

/**
 * Serves as the view for the chat, sticker, upload and gift presenters and as the EasyPermissions
 * callback target. init calls chatPresenter and stickerDataPresenter right away, so
 * createPresenter must have run before init.
 */
public class PersonChatDetailActivity extends BaseActivity implements PersonChatContract.View2, StickerContract.StickerView, EasyPermissions.PermissionCallbacks, UploadContract.View2, ChatGiftContract.View2 {
    private DataManager repository;
    private PersonChatDetailListAdapter messageAdapter;
    private QuickAdapterHelper adapterHelper;
    private RecyclerView messageList;
    private EmojiImageEditText _inputEditText;
    private ImageButton _sendButton;
    public PersonChatPresenter chatPresenter;
    /**
     * Id of the person chatted with. It stays empty unless the launching intent carries a
     * non-empty "chatPersonId", and onNewIntent can replace it. Every send, load and relation call
     * targets it.
     */
    private String chatPersonId = "";
    /**
     * Vertical scroll in pixels added up from onScrolled since the last reset. Scrolling toward
     * older messages makes it negative. It returns to 0 in scrollToBottom, when the list reaches
     * its bottom, and when a drag closes the keyboard.
     */
    private int scrollOffset = 0;
    /**
     * Number of messages asked for in each loadMessages call, both for the first refresh and for
     * each older page.
     */
    private int pageSize = 30;
    /**
     * List submitted to the adapter and handed to chatPresenter.setMessages. A refresh in
     * onMessagesLoaded and a person switch in onNewIntent replace the whole object. onMessageSent
     * reads its last entry to set the parent id.
     */
    private ArrayList<ChatDetailMessage> messages = new ArrayList<>();
    private RelativeLayout _titleBar;
    private TextView _titleText;
    private ImageView _settingsButton;

    /**
     * Set when a text send starts and cleared in onMessageSent on every result. While it is set,
     * taps on the send button are ignored and afterTextChanged leaves the send button background
     * alone.
     */
    private boolean _isSending = false;
    /**
     * Written only by the ImmersionBar keyboard listener in onCreate. The hide helpers read it to
     * decide whether to close the soft keyboard.
     */
    private boolean isKeyboardShown = false;
    /**
     * True from image selection until the upload finishes or fails. While it is set, the message,
     * recall and room callbacks leave the loading dialog up, because the upload still owns it.
     */
    private boolean isUploading;
    private ImageView _backgroundImage;
    private ImageButton _voiceButton;
    private ImageButton _emojiToggleButton;
    private ViewGroup _stickerContainer, _moreMenuContainer;
    private RelativeLayout inputContainer ;
    private View _inspireButton;
    private View _placeholderView;
    private InspireChatPopup _inspirePopup;
    /**
     * Header row placed before the message adapter once history is exhausted. onMessagesLoaded
     * adds it only when the helper has no leading adapter yet.
     */
    private PersonChatDetailListHeaderAdapter headerAdapter = new PersonChatDetailListHeaderAdapter();
    /**
     * When true, the next onMessagesLoaded replaces the whole list, scrolls to the bottom and may
     * start one gift animation, then clears the flag. When false, loaded pages are put in front of
     * the existing rows.
     */
    private boolean needsRefresh;
    /**
     * Pinned state copied from the room info and passed to the settings screen as "inTop".
     */
    private String topState = "";
    private Boolean noDisturb = false;
    /**
     * 我的资料
     */
    private ChatPersonInfo selfInfo;

    /**
     * 目标资料
     */
    private ChatPersonInfo peerInfo;
    /**
     * 会话id
     */
    public String conversationId;
    /**
     * Separate request codes route permission, picker and upload results. Album uploads are
     * collected as stickers, picture uploads are sent as picture messages, friend results are sent
     * as contact cards, and audit uploads add a message's image to the stickers.
     */
    private int requestAlbumCode = 0x1000,
            requestPictureCode = 0x1001, requestFriendCode = 0x1002, requestAuditCode = 0x1003;
    private TopCommonMessageDialog _permissionPopup;
    private TextView _uploadingTextView;
    /**
     * The single player used for voice messages. It is released before a new clip, when recording
     * starts in onVoiceTouch, and in onDestroy.
     */
    public MediaPlayer mediaPlayer;
    private GiftPresenter _giftPresenter;
    private MessageActionPopup _messageMenuPopup;

    /**
     * Gift animations waiting to play, with a capacity of 100. poll returns null when the queue is
     * empty, and add throws IllegalStateException once 100 gifts are waiting.
     */
    private ArrayBlockingQueue<ChatGiftBean.Gift> giftQueue = new ArrayBlockingQueue<>(100);

    /**
     * Returns null when Gson throws on malformed content. handleGift does nothing with a null gift
     * except try to play the next one.
     */
    private ChatGiftBean.Gift parseGift(String specialContent) {
        try {
            return new Gson().fromJson(specialContent, ChatGiftBean.Gift.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private VoiceInputButton _voiceInputButton;
    private ImageButton _voiceSwitchButton;

    private View rl_setting_bottom, comingBtn;
    private View shareFriendCL;
    private View albumCL;
    private View refreshCL;

    private boolean isVoiceMode = false;
    private boolean isMoreMenuShown = false;
    private boolean isStickerShown = false;
    /**
     * Sticker panel height in dp, converted to pixels at each animation start. With a density of
     * 3, 280 dp gives 840 px. panelAnimDuration below is in milliseconds.
     */
    private int stickerPanelHeightDp = 280;
    private int panelAnimDuration = 200;

    private View normalToolbar;

    private ConstraintLayout cl_root;
    private LinearLayout toolbar_ll;

    private BlurView blurView;
    private ShadowLayout shadowLayout;
    private ArrayList<StickerInfoBean> stickerList;
    private StickerPageView rv_sticker;
    private StickerPresenter stickerDataPresenter;
    private UploadPresenter stickerPresenter;
    private CharmValueView _charmValueView;
    private TextView _cancelSelect;
    private View _toolbar_personalInfo;
    private View div_tab;
    private View _toolbar_clSelect;
    private View iv_select_delete;
    private View iv_select_copy;
    private View iv_select_forward;
    private ImageView cl_background;

    @Override
    public void onUploadResult(boolean isSuccess, @Nullable String localPath, @Nullable String uploadUrl, int requestCode) {
        if (isSuccess) {
            stickerPresenter.uploadFile(localPath, uploadUrl, requestCode);
            DebugLog.error("dev_uploadoos", localPath + "    " + uploadUrl);
        } else {
            isUploading = false;
            hideLoading();
            ToastUtils.showCustomShortToast(ResourceUtils.getString(R.string.P));
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        dismissPermissionPopup();
        if (requestCode == requestAlbumCode || requestCode == requestPictureCode) {
            showAlbumPermissionDialog();
        } else if (requestCode == VoiceInputButton.PERMISSION_REQUEST_CODE) {
            _voiceInputButton.onPermissionsDenied(perms);
        }
    }

    @Override
    public void showStickerDetail(StickerInfoBean stickerInfo) {
        rv_sticker.addSticker(stickerInfo);
    }

    @Override
    public void showStickerError(String error) {
        StickerViewHelper.onStickerError(this, error);
    }

    @Override
    public void onGiftInfo(@Nullable ChatGiftBean chatGiftBean) {
        if (chatGiftBean!=null&&chatGiftBean.giftInfoVOList!=null){
            ChatGiftPopup giftPopup = new ChatGiftPopup(context, chatGiftBean);
            giftPopup.setOnSendGift(this::sendGift);
            giftPopup.showPopup();
        }
    }

    @Override
    public void onRelationUpdated(Boolean success, String action, String convId, String msgId) {
        if (success&&conversationId.equals(convId)){
            List<ChatDetailMessage> messages = messageAdapter.getItems();
            if (messages != null) {
                for (int i = 0; i < messages.size(); i++) {
                    ChatDetailMessage msg = messages.get(i);
                    if (msg.getMsgId().equals(msgId)){
                        String content = msg.getContent();
                        if (!TextUtils.isEmpty(content)&&"1".equals(action)){
                            try {
                                JSONObject jsonObject = new JSONObject(content);
                                jsonObject.put("actionResult","1");
                                msg.setContent(jsonObject.toString());
                                messageAdapter.notifyItemChanged(i);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }
            }
        }
    }

    @Override
    public void onGiftResult(boolean isSuccess, @Nullable String msgId, boolean play, @NonNull String url, @Nullable String localPath) {
        if (isSuccess && play && !TextUtils.isEmpty(localPath)) {
            ViewGroup dynamicViewRoot = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
            GiftDynamicView view = new GiftDynamicView(context, null);
            view.setOnCompleteOrFail(filePath -> onGiftAnimationEnd(msgId, view, filePath));
            dynamicViewRoot.addView(view);
            isPlayingGift = true;
            view.playLocalFile(localPath);
        } else {
            isPlayingGift = false;
            showNextGift();
        }
    }


    private boolean isPlayingGift = false;

    /**
     * Plays one gift at a time. isPlayingGift stays true from the gift file request until
     * onGiftAnimationEnd or a result that cannot play. Each poll asks the presenter for the gift
     * file, and the answer comes back in onGiftResult.
     */
    private void showNextGift() {
        try {
            if (!isPlayingGift) {
                ChatGiftBean.Gift gift = giftQueue.poll();
                if (gift != null) {
                    isPlayingGift = true;
                    _giftPresenter.sendGift(gift.msgId, gift.gifUrl, gift.id, true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IMLoginManager.getInstance().loginIfNeeded();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarColorInt(getResources().getColor(R.color.h3))
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .setOnKeyboardListener(new OnKeyboardListener() {
                    @Override
                    public void onKeyboardChange(boolean isVisible, int keyboardHeight) {
                        if (isVisible) {
                            // Scrolls only on the change from hidden to shown, not on later height
                            // changes while the keyboard stays open.
                            if (!isKeyboardShown) {
                                scrollToBottom();
                            }
                            isKeyboardShown = true;
                            // Opening the keyboard collapses the more panel and sticker panel at
                            // once with no animation. The null check covers callbacks that arrive
                            // before init has found the views.
                            if (_moreMenuContainer != null) {
                                hideMorePanel(false);
                                hideStickerPanel(false);
                            }
                        } else {
                            isKeyboardShown = false;
                        }
                    }
                })
                .init();

    }

    /**
     * Switches IM to the foreground state each time onResume runs.
     */
    private void clearNotifications() {
        IMLoginManager.getInstance().switchToForeground();
    }

    /**
     * The blur is set up only above API 23 and is hidden on older versions. The outline comes from
     * the view's background at full alpha, so the blur is clipped to that background's shape. It
     * blurs the content of cl_root with radius 4.
     */
    private void initBlur() {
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

            blurView.setupWith(cl_root, new RenderScriptBlur(context))
                    .setBlurRadius(4f);
        } else {
            blurView.setVisibility(View.GONE);
        }

    }

    /**
     * Wires every click, scroll and adapter callback. It uses views and the adapter created in
     * init, so it must run after them.
     */
    private void initListeners() {
        rv_sticker.setOnSendSticker(this::sendSticker);
        rv_sticker.setOnAddFromAlum(this::onAddFromAlbum);
        // Opens the friend list in single-select mode. The chosen id returns to onActivityResult
        // under requestFriendCode and is sent as a "postcard" message.
        shareFriendCL.setOnClickListener(new SafeClickListener(1500, true) {
            @Override
            protected void onSafeClick(View v) {
                Intent intent = new Intent(context, FriendListActivity.class);
                intent.putExtra("singleSeletorMode", true);
                intent.putExtra("showAgentEnter", true);
                intent.putExtra("showCPEnter", false);
                intent.putExtra("showAddFriendEnter", false);
                startActivityForResult(intent, requestFriendCode);
            }
        });
        // Uses the picture request code, so the chosen images are sent as "user_picture" messages
        // after the upload.
        albumCL.setOnClickListener(new SafeClickListener(1500, true) {
            @Override
            protected void onSafeClick(View v) {
                openAlbum(requestPictureCode);
            }
        });
        refreshCL.setOnClickListener(new SafeClickListener(1000, true) {
            @Override
            protected void onSafeClick(View v) {
                _giftPresenter.setGiftEnabled(false);
            }
        });
        // Opens the peer's personal page with type "0" when the peer id equals the logged-in user
        // id and "1" otherwise. Nothing happens before room info has set peerInfo.
        findViewById(R.id.HD).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // 跳转到个人主页
                if (peerInfo != null && !TextUtils.isEmpty(peerInfo.userId)) {
                    String userType;
                    if (LoginSession.instance.getUserId().equals(peerInfo.userId)) {
                        userType = "0";
                    } else {
                        userType = "1";
                    }

                    Intent intent = new Intent(context, PersonalPageActivity.class);
                    intent.putExtra("id", peerInfo.userId);
                    intent.putExtra("type", userType);
                    startActivity(intent);
                }
            }
        });
        messageList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        div_tab.setOnClickListener(this::onBlankAreaClick);

        // A tap on empty list space closes the keyboard and both panels with animation.
        RecyclerViewUtils.setOnBlankClickListener(messageList, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (isKeyboardShown) {
                    hideKeyboard();
                }
                hideStickerPanel(true);
                hideMorePanel(true);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        messageAdapter.setHideListener(this::hideAllPanels);
        // Any layout change of the list closes an open message menu, so the popup does not stay
        // next to a row that has moved.
        messageList.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> onLayoutChanged(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));

        messageAdapter.setItemLongClickListener(this::onMessageLongClick);
        _cancelSelect.setOnClickListener(this::onCancelSelectClick);
        comingBtn.setOnClickListener(PersonChatDetailActivity::onComingSoonClick);

        iv_select_copy.setOnClickListener(this::onCopyClick);
        iv_select_delete.setOnClickListener(this::onDeleteClick);
        _titleBar.setOnClickListener(this::onBackClick);

        // The start of a drag or fling closes both panels. When the keyboard is up, it also stops
        // the scroll, hides the keyboard and resets the offset.
        messageList.addOnScrollListener(new RecyclerView.OnScrollListener() {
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
                    hideStickerPanel(true);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Fades the toolbar background as the list moves up. At an offset of -150,
                // fraction is 150 * 0.8 / 300 = 0.4, so alpha is (int)(255 * 0.6) = 153. Offsets
                // of -300 or below fail the range check, so alpha keeps its last value. The shadow
                // shows only at fraction 0.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    scrollOffset += dy;
                    // Reaching the bottom of the list resets the offset, which brings the toolbar
                    // back to full alpha and shows the shadow again.
                    if (!messageList.canScrollVertically(1)) {
                        scrollOffset = 0;
                    }
                    double fraction = Math.abs(scrollOffset) * 0.8 / 300;
                    int maxHeight = 300;
                    if (scrollOffset > -(maxHeight) && scrollOffset <= 0) {
                        toolbar_ll.getBackground().setAlpha((int) (255 * (1 - fraction)));
                        if (fraction > 0) {
                            shadowLayout.setShadowVisible(false);
                        } else {
                            shadowLayout.setShadowVisible(true);
                        }

                    }
                }
            }
        });
        // A friend request first asks for confirmation. A relation reply goes to the presenter
        // with this conversation id, and its result comes back in onRelationUpdated.
        messageAdapter.setFriendActionListener(new PersonChatDetailListAdapter.FriendActionListener() {
            @Override
            public void onSendFriendRequest() {
                showAddFriendDialog();
            }

            @Override
            public void onRespondRelation(String userId, String agentId, String relationType, String actionType, String msgId) {
                chatPresenter.updateRelation(userId, agentId, relationType, actionType, conversationId, msgId);
            }
        });
        _inspireButton.setOnClickListener(this::onInspireClick);
        // _voiceButton toggles the more panel. The actual voice switch is _voiceSwitchButton,
        // wired below.
        _voiceButton.setOnClickListener(this::onToggleMoreClick);
        _emojiToggleButton.setOnClickListener(this::onEmojiClick);
        // Opens room settings with the conversation id and the pinned and do-not-disturb values
        // last read from room info. The launch goes through the login check.
        _settingsButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                Intent intent = new Intent(context, ChatroomSetActivity.class);
                intent.putExtra("roomId", conversationId);
                intent.putExtra("noDisTurb", noDisturb);
                intent.putExtra("inTop", topState);
                intent.putExtra("settingType", "person-chat");
                LoginGuard.startActivityWithLoginCheck(context, intent, null, true);
            }
        });

        _voiceSwitchButton.setOnClickListener(this::onVoiceToggleClick);
    }

    /**
     * Links the sticker page to the input box so emoji picked there are put into the text.
     */
    private void initStickerPanel() {
        rv_sticker.insertEmoji(_inputEditText);
    }


    /**
     * 相册权限弹窗
     */
    private void showAlbumPermissionDialog() {
        String appName = getString(R.string.G0);

        new AgentCommonDialog.Builder()
                .withTitle(getString(R.string.d4))
                .withMessage(getString(R.string.j4, appName, appName))
                .withConfirmButton(getString(R.string.i1), null)
                .withCancelButton(getString(R.string.P4), new AgentCommonDialog.OnButtonClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View v) {
                        AppSettingsOpener.openAppSettings(context);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                })
                .build()
                .show(getSupportFragmentManager(), "AlbumPermissionRequestDialog");
    }

    /**
     * 加为好友弹窗
     */
    private void showAddFriendDialog() {
        // The friend request is sent from the button in the cancel slot, and the confirm button
        // has no listener. The request goes to chatPersonId.
        new AgentCommonDialog.Builder()
                .withMessage("")
                .withTitle("发送好友申请？")
                .withConfirmButton(ResourceUtils.getString(R.string.i1), null)
                .withCancelButton(ResourceUtils.getString(R.string.Z1), new AgentCommonDialog.OnButtonClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View v) {
                        chatPresenter.sendFriendRequest(chatPersonId);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                })
                .build()
                .show(getSupportFragmentManager(), "");
    }


    @SensorsDataInstrumented
    private void onBackClick(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private static void onComingSoonClick(View v) {
        ToastUtils.showLongToast("即将上线，敬请期待");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Attached to list layout changes in initListeners, so that scrolling or resizing closes an
     * open message menu.
     */
    private void onLayoutChanged(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (_messageMenuPopup != null && _messageMenuPopup.isShowing()) {
            _messageMenuPopup.dismiss();
        }
    }

    private void onMessageLongClick(View itemView, ChatDetailMessage message, int position) {
        showMessageMenu(itemView, message, position);
    }

    @SensorsDataInstrumented
    private void onCopyClick(View v) {
        ArrayList<ChatDetailMessage> items = getCheckedMessages();
        if (items == null || items.size() == 0) {
            ToastUtils.showLongToastRes(R.string.u9);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        LoginSession.instance.getNickname();
        StringBuffer stringBuild = new StringBuffer();
        int count = items.size();
        for (int i = 0; i < count; i++) {
            ChatDetailMessage item = items.get(i);
            stringBuild.append("[");
            if (selfInfo != null && selfInfo.userId.equals(item.accountId)) {
                stringBuild.append(selfInfo.username);
            } else if (peerInfo != null && peerInfo.userId.equals(item.accountId)) {
                stringBuild.append(peerInfo.username);
            }
            stringBuild.append("]:");
            stringBuild.append(item.getContent());
            if (i < count - 1) {
                stringBuild.append("\n");
            }
        }
        copyText(stringBuild.toString());
        exitSelectMode();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @SensorsDataInstrumented
    private void onDeleteClick(View v) {
        ArrayList<ChatDetailMessage> selectedMessages = getCheckedMessages();
        if (selectedMessages == null || selectedMessages.size() == 0) {
            ToastUtils.showLongToastRes(R.string.u9);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        AgentCommonDialog.Builder builder = new AgentCommonDialog.Builder()
                .withTitle(ResourceUtils.getString(R.string.mf))
                .withConfirmButton(ResourceUtils.getString(R.string.Z1), new AgentCommonDialog.OnButtonClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View v) {
                        exitSelectMode();
                        ArrayList<ChatDetailMessage> toDestroy = new ArrayList<>();
                        toDestroy.addAll(selectedMessages);
                        showLoading();
                        chatPresenter.recallMessages("", toDestroy);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                })
                .withCancelButton(ResourceUtils.getString(R.string.i1), null);

        builder.build().show(getSupportFragmentManager(), "");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Returns a new list of the checked rows in adapter order. The list is empty, never null, when
     * nothing is checked.
     */
    private  ArrayList<ChatDetailMessage> getCheckedMessages(){
        ArrayList<ChatDetailMessage> items = new ArrayList<>();
        for (ChatDetailMessage msg : messageAdapter.getItems()) {
            if (msg.isChecked){
                items.add(msg);
            }
        }
        return items;
    }

    /**
     * Grows the panel from 0 to full height over the animation and scrolls to the bottom on each
     * frame, so the last message stays above the panel. The flag is set only once the ratio
     * reaches 0.99, so hide calls made during the growth return early. At 840 px and a ratio of
     * 0.5, the height is 420 px.
     */
    private void showStickerPanel() {
        if (_stickerContainer == null) return;
        if (isStickerShown) return;
        _inputEditText.requestFocus();
        _emojiToggleButton.setBackgroundResource(R.drawable.O8);
        _stickerContainer.setVisibility(View.VISIBLE);

        int panelHeight = ResourceUtils.dpToPx(this, stickerPanelHeightDp);
        ViewGroup.LayoutParams layoutParams = _stickerContainer.getLayoutParams();
        ValueAnimator panelAnimator = ValueAnimator.ofFloat(0f, 1f);
        panelAnimator.setDuration(panelAnimDuration);
        panelAnimator.setRepeatCount(0);
        panelAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        panelAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float ratio = (float) animation.getAnimatedValue();
                if (ratio >= 0.99f) {
                    isStickerShown = true;
                }
                layoutParams.height = (int) (panelHeight * ratio);
                _stickerContainer.setLayoutParams(layoutParams);
                scrollToBottom();
            }
        });
        panelAnimator.start();
    }


    /**
     * With shouldAnimate false, the panel collapses, goes GONE and clears its flag at once. The
     * animated branch keeps the flag set until the ratio is at or below 0.01. Both branches return
     * at once when the panel is not marked as shown.
     */
    private void hideStickerPanel(boolean shouldAnimate){
        if (_stickerContainer == null || !isStickerShown) return;
        _emojiToggleButton.setBackgroundResource(R.drawable.v8);
        ViewGroup.LayoutParams layoutParams = _stickerContainer.getLayoutParams();
        if (!shouldAnimate) {
            layoutParams.height = 0;
            _stickerContainer.setLayoutParams(layoutParams);
            _stickerContainer.setVisibility(View.GONE);
            isStickerShown = false;
        } else {
            int panelHeight = ResourceUtils.dpToPx(this, stickerPanelHeightDp);
            ValueAnimator panelAnimator = ValueAnimator.ofFloat(1f, 0f);
            panelAnimator.setDuration(panelAnimDuration);
            panelAnimator.setRepeatCount(0);
            panelAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float ratio = (float) animation.getAnimatedValue();
                    if (ratio <= 0.01f) {
                        _stickerContainer.setVisibility(View.GONE);
                        isStickerShown = false;
                    }
                    layoutParams.height = (int) (panelHeight * ratio);
                    _stickerContainer.setLayoutParams(layoutParams);
                }
            });
            panelAnimator.start();
        }
    }

    /**
     * Uses the same grow animation as the sticker panel with a fixed 82 dp height. The flag turns
     * true only at a ratio of 0.99.
     */
    private void showMorePanel() {
        if (_moreMenuContainer == null) return;
        if (isMoreMenuShown) return;

        _moreMenuContainer.setVisibility(View.VISIBLE);

        int panelHeight = ResourceUtils.dpToPx(this, 82f);
        ViewGroup.LayoutParams layoutParams = _moreMenuContainer.getLayoutParams();
        ValueAnimator panelAnimator = ValueAnimator.ofFloat(0f, 1f);
        panelAnimator.setDuration(200);
        panelAnimator.setRepeatCount(0);
        panelAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        panelAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float ratio = (float) animation.getAnimatedValue();
                if (ratio >= 0.99f) {
                    isMoreMenuShown = true;
                }
                layoutParams.height = (int) (panelHeight * ratio);
                _moreMenuContainer.setLayoutParams(layoutParams);
                scrollToBottom();
            }
        });
        panelAnimator.start();
    }

    /**
     * The instant branch sets the height to 0, hides the panel and clears the flag. The animated
     * branch shrinks the height to 0 and clears the flag near the end, but leaves the visibility
     * unchanged.
     */
    private void hideMorePanel(boolean shouldAnimate) {
        if (_moreMenuContainer == null) return;
        if (!isMoreMenuShown) return;

        ViewGroup.LayoutParams layoutParams = _moreMenuContainer.getLayoutParams();
        if (!shouldAnimate) {
            layoutParams.height = 0;
            _moreMenuContainer.setLayoutParams(layoutParams);
            _moreMenuContainer.setVisibility(View.GONE);
            isMoreMenuShown = false;
        } else {
            int panelHeight = ResourceUtils.dpToPx(this, 82f);
            ValueAnimator panelAnimator = ValueAnimator.ofFloat(1f, 0f);
            panelAnimator.setDuration(200);
            panelAnimator.setRepeatCount(0);
            panelAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float ratio = (float) animation.getAnimatedValue();
                    if (ratio <= 0.01f) {
                        isMoreMenuShown = false;
                    }
                    layoutParams.height = (int) (panelHeight * ratio);
                    _moreMenuContainer.setLayoutParams(layoutParams);
                }
            });
            panelAnimator.start();
        }
    }

    /**
     * Does nothing when the input method service is missing or reports inactive. Otherwise it
     * hides the keyboard using the root view's window token.
     */
    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager == null || !inputMethodManager.isActive()) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(cl_root.getWindowToken(), 0, null);
    }

    /**
     * Given to the adapter as its hide listener. It closes the keyboard and both panels with
     * animation.
     */
    private void hideAllPanels() {
        if (isKeyboardShown) {
            hideKeyboard();
        }
        hideStickerPanel(true);
        hideMorePanel(true);
    }

    /**
     * Requests focus before asking for the keyboard. The keyboard listener then collapses any open
     * panel.
     */
    private void showKeyboard(EditText et) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null && et != null) {
            et.requestFocus();
            imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @SensorsDataInstrumented
    private void onVoiceToggleClick(View v) {
        if (isVoiceMode) {
            _voiceInputButton.setVisibility(View.GONE);
            _inputEditText.setVisibility(View.VISIBLE);
            _voiceSwitchButton.setVisibility(View.VISIBLE);
            inputContainer.setVisibility(View.VISIBLE);

            isVoiceMode = false;
        } else {
            hideKeyboard();
            hideMorePanel(true);
            hideStickerPanel(true);
            _voiceInputButton.setVisibility(View.VISIBLE);
            _inputEditText.setVisibility(View.GONE);
            _voiceSwitchButton.setVisibility(View.GONE);
            inputContainer.setVisibility(View.GONE);
            _emojiToggleButton.setBackgroundResource(R.drawable.O8);
            isVoiceMode = true;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onBlankAreaClick(View v) {
        if (isKeyboardShown) {
            hideKeyboard();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onEmojiClick(View v) {
        if (isVoiceMode) {
            _voiceInputButton.setVisibility(View.GONE);
            _inputEditText.setVisibility(View.VISIBLE);
            _voiceSwitchButton.setVisibility(View.VISIBLE);
            inputContainer.setVisibility(View.VISIBLE);
            _emojiToggleButton.setBackgroundResource(R.drawable.v8);
            isVoiceMode = false;
        } else {
            // 正常模式：表情键盘切换
            _moreMenuContainer.setVisibility(View.GONE);
            if (isStickerShown) {
                showKeyboard(_inputEditText);
            } else {
                if (isKeyboardShown) {
                    hideKeyboard();
                }
                hideMorePanel(false);
                showStickerPanel();
                scrollToBottom();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);


    }



    @SensorsDataInstrumented
    private void onToggleMoreClick(View v) {
        _stickerContainer.setVisibility(View.GONE);

        if (isMoreMenuShown) {
            hideMorePanel(true);
        } else {
            if (isKeyboardShown) {
                hideKeyboard();
            }
            hideStickerPanel(false);
            showMorePanel();
            scrollToBottom();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    @SensorsDataInstrumented
    private void onInspireClick(View v) {
        showInspirePopup(1);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Opens the inspiration popup and adds bottom padding to the list so recent messages stay
     * visible above it. The padding is 260 dp, less 82 dp when the more panel is open, less the
     * input height. At a density of 2 and a 96 px input with the panel open, 520 - 164 - 96 = 260
     * px. onDismissed removes the padding.
     */
    private void showInspirePopup(int type) {
        hideStickerPanel(false);
        _inspirePopup = new InspireChatPopup(context, type);
        _inspirePopup.setOnReplyInspireListener(new InspireChatPopup.OnReplyInspireListener() {
            @Override
            public void onDismissed() {
                messageList.setClipToPadding(true);
                messageList.setPadding(0, 0, 0, 0);
                scrollToBottom();
            }

            @Override
            public void onCoinChosen(InspireChooseCoin chooseCoin) {
                String content = chooseCoin.getContent();
                String coincount = chooseCoin.getCoincount();
                if (!TextUtils.isEmpty(content)) {
                    HashMap<String, String> properties = new HashMap<>();
                    if (!TextUtils.isEmpty(coincount)) {
                        properties.put("price", coincount);
                    }
                    EventTracker.fillParams(properties, "1", "Chat_Inspiration_answer_click", "Click", "",
                            "", "", "", "Person", chatPersonId, peerInfo.username, "", "", coincount);
                    EventTracker.trackEvent("Chat_Inspiration_answer_click", properties);
                    if (!TextUtils.isEmpty(content)) {
                        if (TextUtils.isEmpty(coincount)) {
                            chatPresenter.sendTextMessage(chatPersonId, content, _inspirePopup.msgId, true);
                        } else {
                            chatPresenter.sendCoinGift(conversationId, coincount, content);
                        }
                    } else {
                        ToastUtils.showCustomShortToast(getString(R.string.a6));
                    }
                }
            }
        });
        new XPopup.Builder(context).hasShadowBg(Boolean.FALSE).enableDrag(false).isLightStatusBar(true).shadowBgColor(getResources().getColor(R.color.Ue)).isDestroyOnDismiss(true)
                .asCustom(_inspirePopup).show();
        int bottomPadding = ResourceUtils.dpToPx(this, 260f);
        if (isMoreMenuShown) {
            bottomPadding -= ResourceUtils.dpToPx(this, 82f);
        }
        if (_inputEditText != null) {
            bottomPadding -= _inputEditText.getHeight();
        }
        messageList.setClipToPadding(false);
        messageList.setPadding(0, 0, 0, bottomPadding);
        scrollToBottom();
        // 只把最后一条有效消息交给灵感回复
        List<ChatDetailMessage> items = messageAdapter.getItems();
        List<ChatDetailMessage> lastMessages = new ArrayList<>();
        if (items != null && items.size() > 1) {
            for (int i = items.size() - 1; i >= 0; i--) {
                if (items.get(i) != null && !TextUtils.isEmpty(items.get(i).getMsgId())) {
                    lastMessages.add(items.get(i));
                    break;
                }
            }
            items = lastMessages;
        }
        chatPresenter.generateReplySuggestions("", items);
    }

    /**
     * Binds the voice button to its record view and handles the events of a recording. A finished
     * recording goes to transcription, and its result reaches onVoiceUploaded.
     */
    private void initVoiceInput() {
        View recordBtn = findViewById(R.id.gD);
        _voiceInputButton.init(this, recordBtn);
        _voiceInputButton.setChatInputHandler(new ChatInputHandler() {
            @Override
            public boolean canSendVoice() {
                return true;
            }


            @Override
            public void onVoiceTouch() {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                    int index = messageAdapter.playingPosition;
                    if (index < messageAdapter.getItems().size() && messageAdapter.getItem(index) != null) {
                        messageAdapter.getItem(index).audio_status = ChatDetailMessage.audiostatus.audio_ready;
                        messageAdapter.notifyItemChanged(index);
                        messageAdapter.playingMsgId = "";
                    }
                }
            }

            @Override
            public void onVoiceStateChanged(int status) {
                switch (status) {
                    case 5:
                        ToastUtils.showCustomShortToast("录音失败");
                        break;
                    case 4:
                        ToastUtils.showCustomShortToast("说话时间太短");
                        break;
                }
            }

            @Override
            public void onVoiceRecorded(String localPath, int durationMills) {
                // Nothing happens without a file or a logged-in user. The indicator shown here is
                // hidden again by onMessageSent or by a failed onVoiceUploaded.
                if (!TextUtils.isEmpty(localPath)) {
                    String userId = LoginSession.instance.getUserId();
                    if (!TextUtils.isEmpty(userId)) {
                        setLoadingIndicator(true);
                        // The request id joins the user id and the current time in milliseconds,
                        // so "u1" at 123456 gives "u1_123456".
                        String requestId = userId + "_" + System.currentTimeMillis();
                        chatPresenter.transcribeVoice(localPath, requestId);
                    }
                }
            }
        });
    }


    /**
     * Without storage permission, an explanation popup is shown and permission is requested with
     * the same code. The EasyPermissions callbacks then close the popup and open the picker or the
     * denial dialog. With permission, the picker opens at once.
     */
    private void openAlbum(int requestCode) {
        String cachePath = PathUtils.getCachePath(context);
        String[] perms = getStoragePermissions();
        if (!EasyPermissions.hasPermissions(context, perms)) {
            // 显示权限说明提示
            _permissionPopup = new TopCommonMessageDialog(context, ResourceUtils.getString(R.string.C5));
            _permissionPopup.showPopup();
            // 无权限，申请权限
            EasyPermissions.requestPermissions(context, ResourceUtils.getFormatString(R.string.k4, cachePath), requestCode, perms);
        } else {
            // 有权限，直接触发
            openAlbumPicker(requestCode);
        }
    }

    /**
     * Multi-select picker for 1 to 3 images with no camera and no crop. The chosen paths return in
     * onActivityResult under "selectItems".
     */
    private void openAlbumPicker(int requestCode) {
        ImagePicker.getInstance()
                .setTitle("标题")
                .setShowCamera(false)
                .setMultiMode(true)
                .setCrop(false)
                .setSaveRectangle(false)
                .setMinCount(1)
                .setMaxCount(3)
                .setShowPreview(true)
                .setImageLoader(new ImagePickerImageLoader())
                .start(this, requestCode);
    }

    private void copyText(String text) {
        ClipboardUtils.copy(context, text);
        ToastUtils.showLongToast("复制成功");
    }

    /**
     * Closes the permission explanation popup if it is showing. Any exception from the dialog is
     * logged and ignored.
     */
    private void dismissPermissionPopup() {
        try {
            if (_permissionPopup != null && _permissionPopup.isShow()) {
                _permissionPopup.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On API 33 and above, asks for the image and video media permissions. Older versions ask for
     * external storage read and write. Index 0 is the permission onPermissionsGranted checks
     * before opening the picker.
     */
    private String[] getStoragePermissions() {
        final String[] perms;
        //判断安卓版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            perms = new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
        } else {
            perms = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE
                    , Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        return perms;
    }

    /**
     * Records the gift's msgId in the local gift table, so handleGift will not queue it again.
     * This is skipped when storage is unmounted or full. It then removes the overlay view, clears
     * the playing flag and starts the next queued gift. It returns null as the Kotlin Unit result.
     */
    private Unit onGiftAnimationEnd(String closeGiftMsgId, GiftDynamicView gift, String filePath) {
        if (!TextUtils.isEmpty(closeGiftMsgId) && FileUtils.isExternalStorageMounted() && FileUtils.hasEnoughStorage()) {
            Gift playedGift = new Gift();
            playedGift.chatId = conversationId;
            playedGift.msgId = closeGiftMsgId;
            AgentDatabase.getInstance(App.getInstance()).giftDao().insert(playedGift);
        }

        isPlayingGift = false;
        ViewParent parent = gift.getParent();
        if (parent instanceof ViewGroup){
            ((ViewGroup) parent).removeView(gift);
        }
        showNextGift();
        return null;
    }


    /**
     * Uses the album request code, so the uploaded image is collected as a sticker rather than
     * sent as a message.
     */
    private Unit onAddFromAlbum() {

        openAlbum(requestAlbumCode);
        return null;
    }

    /**
     * Nothing is sent until room info has set selfInfo. A sticker with an id is sent as
     * "agent_sticker" carrying that id, and one without an id is sent as "user_sticker" carrying
     * its URL. The send result arrives in onMessageSent.
     */
    private Unit sendSticker(StickerInfoBean sticker) {
        if (selfInfo != null) {
            if (sticker != null) {
                String msgShowType,msgStickerId;
                if (!TextUtils.isEmpty(sticker.stickerId)) {
                    msgStickerId = sticker.stickerId;
                    msgShowType = "agent_sticker";

                } else {
                    msgStickerId = sticker.stickerUrl;
                    msgShowType = "user_sticker";
                }
                // 消息内容为表情id或表情地址，msgShowType为消息类型
                chatPresenter.sendMessage(chatPersonId,msgShowType,msgStickerId,null,null,false);
            }
        }
        return null;
    }
    /**
     * Sends the chosen gift id as a "gift" message. onMessageSent then refreshes the charm value
     * and queues its animation.
     */
    private Unit sendGift(String giftId) {
        chatPresenter.sendMessage(chatPersonId,"gift",giftId,null,null,false);
        return null;
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {
        dismissPermissionPopup();
        if (requestCode == requestAlbumCode || requestCode == requestPictureCode) {
            // 检查是否有必要的权限
            if (list.contains(getStoragePermissions()[0])) {
                openAlbumPicker(requestCode);
            }

        } else if (requestCode == VoiceInputButton.PERMISSION_REQUEST_CODE) {
            _voiceInputButton.onPermissionsGranted(list);
        }
    }

    /**
     * Reverses onMultiSelect: unchecks every item, leaves edit mode and brings back the normal
     * toolbars.
     */
    final void exitSelectMode() {
        List<ChatDetailMessage> items = messageAdapter.getItems();
        for (ChatDetailMessage item : items) {
            if (item.isChecked) {
                item.isChecked = false;
            }
        }
        messageAdapter.setEditMode(false);
        // Redraws every row so the check marks go away.
        messageAdapter.notifyDataSetChanged();
        _cancelSelect.setVisibility(View.GONE);
        _titleBar.setVisibility(View.VISIBLE);
        _toolbar_personalInfo.setVisibility(View.VISIBLE);
        normalToolbar.setVisibility(View.VISIBLE);
        rl_setting_bottom.setBackgroundResource(R.color.h3);
        _toolbar_clSelect.setVisibility(View.GONE);
    }

    @Override
    public void onUploadFinished(boolean success, @Nullable String localPath, @Nullable String uploadUrl, @Nullable String msg, int requestCode) {
        hideLoading();
        isUploading = false;
        if (success) {
            if (requestCode == requestAlbumCode) {
                ChatDetailMessage stickerMessage = new ChatDetailMessage();
                stickerMessage.msgType = "user_sticker";
                stickerMessage.setContent(uploadUrl);
                stickerDataPresenter.collectSticker(stickerMessage);
            } else if (requestCode == requestPictureCode) {
                chatPresenter.sendMessage(chatPersonId,"user_picture",uploadUrl,null,null,false);
            } else if (requestCode == requestAuditCode) {
                ChatDetailMessage stickerMessage = new ChatDetailMessage();
                stickerMessage.msgType = "user_sticker";
                stickerMessage.setContent(uploadUrl);
                stickerDataPresenter.collectSticker(stickerMessage);
            }
            DebugLog.error("dev_audit", localPath + "   " + uploadUrl);
        } else {
            ToastUtils.showCustomShortToast(msg);
        }
    }

    @Override
    public void showStickerList(ArrayList<StickerInfoBean> stickerList) {
        this.stickerList = stickerList;
        rv_sticker.setStickerData(stickerList);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 设置当前聊天窗口的id
        MyMessageReceiver.setCurrentChat(context, chatPersonId);
        clearNotifications();
        onPageVisible();
        if (chatPresenter != null) {
            chatPresenter.loadChatroomInfo(chatPersonId, null, null, null, 3, true);
        }
    }

    public void onPageVisible() {


    }

    @SensorsDataInstrumented
    private void onCancelSelectClick(View v) {
        exitSelectMode();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    protected void onPause() {
        if (_inputEditText != null) {
            _inputEditText.clearFocus();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        chatPresenter.detachView();
        chatPresenter.unregisterImListener();
        stickerPresenter.shutdownExecutor();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

    }


    @Override
    public boolean registerEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FriendStatusEvent event) {
        // 当前聊天对象状态为"0"时退出聊天页
        if (!TextUtils.isEmpty(event.userId) && event.userId.equals(chatPersonId)) {
            if ("0".equals(event.status)) {
                finish();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("chatPersonId"))) {
            String newChatPersonId = intent.getStringExtra("chatPersonId");
            if (!newChatPersonId.equals(chatPersonId)) {
                chatPersonId = newChatPersonId;
                MyMessageReceiver.setCurrentChat(context, newChatPersonId);
                showLoading();
                if (messageAdapter != null) {
                    messages = new ArrayList<>();
                    messageAdapter.submitList(messages);
                }
                if (_titleText != null) {
                    _titleText.setText("");
                }
                if (chatPresenter != null) {
                    chatPresenter.loadRankAndCharm(chatPersonId, "0");
                    chatPresenter.loadChatroomInfo(chatPersonId, null, null, null, 3, false);
                }
            }
        }
    }

    @Override
    public void init() {
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("chatPersonId"))) {
            chatPersonId = getIntent().getStringExtra("chatPersonId");

        }


        initInput();
        _settingsButton = findViewById(R.id.qb);


        _backgroundImage = findViewById(R.id.sb);
        cl_background = findViewById(R.id.Te);
        _uploadingTextView = findViewById(R.id.SB);
        _voiceSwitchButton = findViewById(R.id.f3);
        inputContainer = findViewById(R.id.gj);
        _voiceInputButton = findViewById(R.id.l3);
        _voiceSwitchButton = findViewById(R.id.f3);
        initVoiceInput();
        rv_sticker = findViewById(R.id.nr);
        rv_sticker.setStickerVisible(true);
        rl_setting_bottom = findViewById(R.id.x8);
        _emojiToggleButton = findViewById(R.id.F2);
        _voiceButton = findViewById(R.id.pj);
        _stickerContainer = findViewById(R.id.Ni);
        _inspireButton = findViewById(R.id.x2);


        _placeholderView = findViewById(R.id.yj);
        _moreMenuContainer = findViewById(R.id.qj);
        albumCL = findViewById(R.id.fj);
        refreshCL = findViewById(R.id.cj);
        shareFriendCL = findViewById(R.id.Li);
        cl_root = findViewById(R.id.Rn);
        toolbar_ll = findViewById(R.id.Fi);
        shadowLayout = findViewById(R.id.Hi);

        _titleBar = findViewById(R.id.xf);
        _cancelSelect = findViewById(R.id.gw);
        _toolbar_personalInfo = findViewById(R.id.Cf);
        div_tab = findViewById(R.id.Df);
        _titleText = (TextView) findViewById(R.id.gv);
        _charmValueView = (CharmValueView) findViewById(R.id.I3);
        normalToolbar = findViewById(R.id.In);
        _toolbar_clSelect = findViewById(R.id.Q3);
        iv_select_delete = findViewById(R.id.Ig);
        iv_select_copy = findViewById(R.id.Ag);
        comingBtn = findViewById(R.id.Og);

        // These action views are hidden at startup, so their features are not offered on this
        // screen.
        comingBtn.setVisibility(View.GONE);
        iv_select_forward =  findViewById(R.id.Uh);
        // 隐藏转发功能
        iv_select_forward.setVisibility(View.GONE);
        findViewById(R.id.Jg).setVisibility(View.GONE);
        findViewById(R.id.Bg).setVisibility(View.GONE);


        // 1.初始化列表相关变量
        messageList = findViewById(R.id.io);
        messageList.setLayoutManager(new LinearLayoutManager(context));

        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(context, 0, 0, 0, 15, 0);
        messageList.addItemDecoration(spaceItemDecoration);
        messageAdapter = new PersonChatDetailListAdapter(PersonChatDetailActivity.this);
        messageAdapter.submitList(messages);
        // Pulling past the top runs loadMore for older messages. isAllowLoading always returns
        // true, so only the load state set in onMessagesLoaded stops further paging.
        adapterHelper = new QuickAdapterHelper.Builder(messageAdapter).setLeadingLoadStateAdapter(
                new LeadingLoadStateAdapter.OnLeadingListener() {
                    @Override
                    public void onLoad() {
                        // 下拉加载更多
                        loadMore();
                    }

                    @Override
                    public boolean isAllowLoading() {
                        return true;
                    }
                }).build();
        messageList.setAdapter(adapterHelper.getAdapter());

        // Cleared by onMessagesLoaded, or by the failure branch of onChatroomLoaded.
        showLoading();
        chatPresenter.loadRankAndCharm(chatPersonId, "0");
        // 获取会话信息
        chatPresenter.loadChatroomInfo(chatPersonId, null, null, null, 3, false);

        stickerDataPresenter.loadStickers();

        // 毛玻璃初始化
        initBlur();
        // 点击事件初始化（页面、列表的点击）
        initListeners();
        // 表情键盘初始化
        initStickerPanel();

    }


    /**
     * After the first refresh, needsRefresh is false, so each further page is put in front of the
     * existing rows.
     */
    private void loadMore() {
        chatPresenter.loadMessages(chatPersonId, pageSize, needsRefresh);
    }

    /**
     * Shows or hides the uploading text. Voice recording turns it on, and onMessageSent or a
     * failed onVoiceUploaded turns it off.
     */
    private void setLoadingIndicator(boolean loading) {
        if (_uploadingTextView != null) {
            if (loading) {
                _uploadingTextView.setVisibility(View.VISIBLE);
            } else {
                _uploadingTextView.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onMessagesLoaded(ChatDetailMessageList obj, boolean success, String errorMessage) {
        if (!isUploading) {
            hideLoading();
        }
        if (!success) {
            ToastUtils.showShortToast(errorMessage);
        }
        if (obj != null && obj.getDatas() != null && obj.getDatas().size() > 0) {
            ArrayList<ChatDetailMessage> loadMessages = new ArrayList<>();
            boolean hasClosedGift = false;
            for (int i = 0; i < obj.getDatas().size(); i++) {
                ChatDetailMessage message = obj.getDatas().get(i);
                // 加入消息列表
                if ("DISPLAY".equals(message.getShowStatus())) {
                    loadMessages.add(0, message);
                }
                if (needsRefresh && !hasClosedGift && "gift".equals(message.msgType)) {
                    ChatGiftBean.Gift gift = parseGift(message.getSpecialContent());
                    if (gift != null && "1".equals(gift.gifType)) {
                        handleGift(message.getMsgId(), gift);
                        hasClosedGift = true;
                    }
                }
            }
            if (needsRefresh) {
                // 如果需要刷新，替换消息列表
                messages = loadMessages;
                chatPresenter.setMessages(loadMessages);
                messageAdapter.submitList(messages);
            } else {
                // 增加到列表中
                messageAdapter.addAll(0, loadMessages);
            }
            if (needsRefresh) {
                scrollToBottom();
                needsRefresh = false;
            }
        }
        if (obj != null && obj.getDatas() != null && obj.getDatas().size() > 0) {
            adapterHelper.setLeadingLoadState(new LoadState.NotLoading(false));
        } else {
            adapterHelper.setLeadingLoadState(new LoadState.NotLoading(true));
            if (adapterHelper.getBeforeAdapterList() == null || adapterHelper.getBeforeAdapterList().size() == 0) {
                ChatDetailMessage headerMessage = new ChatDetailMessage();
                headerAdapter.add(headerMessage);
                adapterHelper.addBeforeAdapter(0, headerAdapter);
            }
        }
    }

    /**
     * On success, each returned message is removed from the adapter, and a null list is ignored.
     * On failure, a toast is shown and the rows stay.
     */
    @Override
    public void onMessagesRecalled(List<ChatDetailMessage> messageIds, boolean success, String errorMessage) {
        if (!isUploading) {
            hideLoading();
        }
        if (success) {
            if (messageIds == null) return;
            for (ChatDetailMessage messageId : messageIds) {
                messageAdapter.remove(messageId);
            }
        } else {
            ToastUtils.showCustomLongToast("删除消息失败");
        }
    }

    /**
     * Jumps to the last row with offset 0 and resets the scroll total used for the toolbar fade.
     */
    public void scrollToBottom() {
        if (messageList == null || messageAdapter.getItems() == null) return;
        LinearLayoutManager layoutManager = (LinearLayoutManager) messageList.getLayoutManager();
        layoutManager.scrollToPositionWithOffset(messageAdapter.getItems().size() - 1, 0);
        scrollOffset = 0;
    }

    @Override
    public void onChatQueryResult(ChatDetailQueryMsgResponse queryResponse, boolean success, String errorMessage) {
        if (!success) {
            if (DevModeConfig.devMode) {
                ToastUtils.showCustomLongToast(errorMessage + DevModeConfig.traceId);
            } else {
                ToastUtils.showCustomLongToast(errorMessage);
            }

            return;
        }
        if (DevModeConfig.devMode) {
            ToastUtils.showCustomShortToast(errorMessage + DevModeConfig.traceId);
        }

        if (messageAdapter == null || messageAdapter.getItems() == null) {
            return;
        }
        boolean hasSameMsgId = false;
        for (ChatDetailMessage message : messageAdapter.getItems()) {
            if (message.getMsgId().equals(queryResponse.getMsgId())) {
                hasSameMsgId = true;
                break;
            }
        }
        if (!hasSameMsgId) {
            ChatDetailMessage replyMessage = new ChatDetailMessage();
            replyMessage.setMsgId(queryResponse.getMsgId());
            replyMessage.msgType = queryResponse.msgType;
            if (queryResponse.getVoiceUrl() != null) {
                replyMessage.voiceUrl = queryResponse.getVoiceUrl();
            }
            replyMessage.setContent(queryResponse.getOutput());
            replyMessage.setSpecialContent(queryResponse.getSpecialContent());
            replyMessage.setState("END");
            replyMessage.setCreateTime(System.currentTimeMillis());
            if (peerInfo != null) {
                replyMessage.accountId = peerInfo.userId;
            }

            messageAdapter.add(replyMessage);
            if ("gift".equals(queryResponse.msgType)) {
                handleGift(queryResponse.getMsgId(), parseGift(queryResponse.getSpecialContent()));
            }
            scrollToBottom();
        }
    }

    @Override
    public void createPresenter() {
        repository = new DataManager(ApiManager.getInstance().getRetrofit().create(ApiService.class));
        chatPresenter = new PersonChatPresenter(repository);

        chatPresenter.setMessages(messages);
        chatPresenter.attachView(this);

        stickerDataPresenter = new StickerPresenter(repository);
        stickerDataPresenter.attachView(this);
        stickerPresenter = new UploadPresenter(repository, "friendcircle/sticker/");
        stickerPresenter.attachView(this);

        _giftPresenter = new GiftPresenter(repository);
        _giftPresenter.attachView(this);
    }

    @Override
    public void onChatroomLoaded(ChatDetailChatroomInfo chatroomInfo, boolean success, String errorMessage, boolean isOnlyUpdateAgentInfo) {
        if (success && chatroomInfo != null && !TextUtils.isEmpty(chatroomInfo.convId)) {
            if (!TextUtils.isEmpty(chatroomInfo.convId) && chatroomInfo.personList != null && chatroomInfo.personList.size() == 2) {
                conversationId = chatroomInfo.convId;
                chatPresenter.registerImListener();
                // Opening the chat reads its messages.
                chatPresenter.closeConversations(java.util.Collections.singletonList(conversationId));
                messageAdapter.setChatroomInfo(chatroomInfo);

                selfInfo = chatroomInfo.personList.get(0);
                peerInfo = chatroomInfo.personList.get(1);
                if (chatroomInfo.inTop != null) {
                    topState = chatroomInfo.inTop;
                }
                // The instanceof test also rejects null, so a missing value keeps the previous
                // noDisturb setting.
                if (chatroomInfo.noDisturb instanceof Boolean) {
                    noDisturb = chatroomInfo.noDisturb;
                }
                if (!TextUtils.isEmpty(peerInfo.userId) && !TextUtils.isEmpty(peerInfo.username)) {
                    _titleText.setText(peerInfo.username);
                }
                if (!isOnlyUpdateAgentInfo) {
                    needsRefresh = true;
                    chatPresenter.loadMessages(chatPersonId, pageSize, true);
                }
                String url = "";
                if (!TextUtils.isEmpty(chatroomInfo.backgroundUrl)) {
                    url = chatroomInfo.backgroundUrl;
                }
                if (!TextUtils.isEmpty(url)) {
                    cl_background.setVisibility(View.GONE);
                    String url2 = ImageUrlUtils.stripImageProcess(url);
                    GlideUtils.INSTANCE.loadImageDefault(context, url2, _backgroundImage);
                    ImmersionBar.with(this)
                            .statusBarDarkFont(true)
                            .fullScreen(true)
                            .navigationBarColorInt(getResources().getColor(R.color.h3))
                            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                            .init();
                }
            }
        } else {
            if (!isUploading) {
                hideLoading();
            }
            ToastUtils.showCustomLongToast("获取会话ID失败");
            _inputEditText.setFocusable(false);
            _inputEditText.setOnClickListener(PersonChatDetailActivity::onSessionIdFailClick);
        }
    }

    @SensorsDataInstrumented
    private static void onSessionIdFailClick(View view) {
        ToastUtils.showCustomShortToast("获取会话ID失败");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onReplySuggestions(ArrayList<String> suggestions, String sendMessage) {

        // Suggestions are dropped when no popup exists or its isShow() check is false.
        if (_inspirePopup == null || !_inspirePopup.isShow()) return;

        if (suggestions != null && suggestions.size() > 0) {
            Boolean hasError = false;
            for (int i = 0; i < suggestions.size(); i++) {
                if (suggestions.get(i).equals("")) {
                    hasError = true;
                }
            }
            if (hasError) {
                _inspirePopup.showErrorTip();
            } else {
                _inspirePopup.showCoins(suggestions, sendMessage);
            }
        } else {
            _inspirePopup.showLoadingTip();
        }
    }

    @Override
    public void onCoinGiftSent(boolean success, String errorMessage, String transcribedText) {
        if (success) {
            chatPresenter.sendTextMessage(chatPersonId, transcribedText, _inspirePopup.msgId, true);
            _sendButton.setBackgroundResource(R.drawable.f9);
        } else {
            ToastUtils.showCustomLongToast(errorMessage);
        }
    }

    /**
     * Releases any earlier player and prepares the URL asynchronously. An empty URL or a bad
     * source stops here. Each listener finds its row through the adapter's playingPosition, which
     * may differ from position when another voice was tapped meanwhile. Prepare starts playback
     * and marks the row playing. Completion or error marks it ready and clears playingMsgId.
     */
    public void playVoice(String voiceUrl, String msgId, int position) {
        if (TextUtils.isEmpty(voiceUrl)) {
            return;
        }

        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(voiceUrl);
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            return;
        }

        mediaPlayer.prepareAsync();

        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                int index;
                if (position == messageAdapter.playingPosition) {
                    index = position;
                } else {
                    index = messageAdapter.playingPosition;
                }
                if (index < messageAdapter.getItems().size() && messageAdapter.getItem(index) != null) {
                    mediaPlayer.start();
                    messageAdapter.getItem(index).audio_status = ChatDetailMessage.audiostatus.audio_playing;
                    messageAdapter.notifyItemChanged(index);
                }

            }
        });


        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                int index;
                if (position == messageAdapter.playingPosition) {
                    index = position;
                } else {
                    index = messageAdapter.playingPosition;
                }
                if (index < messageAdapter.getItems().size() && messageAdapter.getItem(index) != null) {
                    messageAdapter.playingMsgId = "";
                    messageAdapter.getItem(index).audio_status = ChatDetailMessage.audiostatus.audio_ready;
                    messageAdapter.notifyItemChanged(index);
                }

            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                int index;
                if (position == messageAdapter.playingPosition) {
                    index = position;
                } else {
                    index = messageAdapter.playingPosition;
                }
                if (index < messageAdapter.getItems().size() && messageAdapter.getItem(index) != null) {
                    messageAdapter.getItem(index).audio_status = ChatDetailMessage.audiostatus.audio_ready;
                    messageAdapter.notifyItemChanged(index);
                    messageAdapter.playingMsgId = "";

                }
                // Returning false makes MediaPlayer call the completion listener after an error as
                // well.
                return false;
            }
        });
    }

    @Override
    public void onVoiceUploaded(Boolean success, String errorMessage, String meta, String voiceOptId, String voiceOssUrl) {
        if (success) {
            if (!TextUtils.isEmpty(meta) && chatPresenter != null) {
                HashMap<String, String> properties = new HashMap<>();
                EventTracker.fillParams(properties, "1", "Message_Voice_success", "Status"
                        , "", "", "", "", "User", (peerInfo.userId), (peerInfo.username), "", "", "");
                EventTracker.trackEvent("Message_Voice_success", properties);

                chatPresenter.sendVoiceMessage(chatPersonId,meta,voiceOssUrl);


            }
        } else {
            setLoadingIndicator(false);
            ToastUtils.showCustomLongToast(errorMessage);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if ((requestCode == requestPictureCode || requestCode == requestAlbumCode) && resultCode == RESULT_OK) {
                ArrayList<String> imageList = data.getStringArrayListExtra("selectItems");
                if (imageList != null && imageList.size() > 0) {
                    showLoading();
                    isUploading = true;
                    stickerPresenter.uploadImages(imageList, requestCode);
                }
            } else if (requestCode == requestFriendCode) {
                String friendId = data.getStringExtra("id");
                // 发送名片
                chatPresenter.sendMessage(chatPersonId,"postcard",friendId,null,null,false);
            }
        }
    }

    /**
     * Returns the current list object, which a refresh or a person switch may have replaced since
     * an earlier call.
     */
    public ArrayList<ChatDetailMessage> getMessages() {
        return messages;
    }

    @Override
    public void showRankAndCharm(int rank, int charmValue) {
        _charmValueView.setVisibility(View.VISIBLE);
        _charmValueView.updateCharm(charmValue, rank);
    }


    @Override
    public void onBackPressed() {
        if (messageAdapter.isEditMode()) {
            exitSelectMode();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Any text shows the send button and hides the more-panel button. Text that is only whitespace
     * gets the inactive send background, unless a send is in flight.
     */
    private void initInput() {
        // 输入框
        _inputEditText = findViewById(R.id.u7);
        _sendButton = findViewById(R.id.y2);

        _inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null || s.length() <= 0) {
                    _sendButton.setVisibility(View.GONE);
                    _voiceButton.setVisibility(View.VISIBLE);
                } else {
                    _sendButton.setVisibility(View.VISIBLE);
                    _voiceButton.setVisibility(View.GONE);
                }

                if (!_isSending) {
                    if (s == null || s.length() <= 0 || TextUtils.isEmpty(s.toString().trim())) {
                        _sendButton.setBackgroundResource(R.drawable.f9);
                    } else {
                        _sendButton.setBackgroundResource(R.drawable.e9);
                    }
                }
            }
        });

        // 发送按钮
        _sendButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {

                // While a send is in flight, taps are ignored. onMessageSent resets
                // _isSending on every result, success or failure.
                if (_isSending) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                String text = _inputEditText.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    text = text.trim();
                }
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.showCustomShortToast(getString(R.string.a6));
                } else {
                    // The emptiness check uses the trimmed text, but the untrimmed text is sent,
                    // so "  hi " goes out as "  hi ".
                    text = _inputEditText.getText().toString();
                    chatPresenter.sendTextMessage(chatPersonId,text,null,false);
                    _isSending = true;
                    _sendButton.setBackgroundResource(R.drawable.f9);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void onMessageSent(ChatDetailSubmitMsgResponse submitResult, String sendType,  boolean success, String errorMessage, String traceID) {
        _isSending = false;
        setLoadingIndicator(false);
        _sendButton.setBackgroundResource(R.drawable.e9);
        if (!success) {
            ToastUtils.showCustomLongToast(errorMessage);
            if (errorMessage.equals(ResourceUtils.getString(R.string.y1))) {
                _inputEditText.setText("");
            }
            return;
        }
        if (submitResult == null) {
            return;
        }
        if ("NO_HIS_FRIEND".equals(submitResult.getState())) {
            ToastUtils.showCustomLongToast("发送消息失败");
            needsRefresh = true;
            chatPresenter.loadMessages(chatPersonId, pageSize, true);
            return;
        }

        ChatDetailMessage message = new ChatDetailMessage();

        message.setMsgId(submitResult.getMsgId());

        message.setContent(submitResult.getContent());
        message.setSpecialContent(submitResult.getSpecialContent());
        message.setRole("USER");
        message.msgType = sendType;
        message.voiceUrl = submitResult.voiceUrl;
        message.showVoiceText = true;

        message.setCreateTime(System.currentTimeMillis());

        // For "one-one-image" sends, the content returned is a sticker id, so it is replaced with
        // that sticker's URL to let the row show the image. A gift send refreshes rank and charm
        // and queues its animation.
        if ("one-one-image".equals(sendType) && (stickerList != null)) {
            // stickerId存在时，消息content改为stickerUrl
            for (StickerInfoBean sticker : stickerList) {
                if (sticker.stickerId.equals(submitResult.getContent())) {
                    message.setContent(sticker.stickerUrl);
                    message.stickerId = sticker.stickerId;
                    break;
                }
            }
        }else if("gift".equals(sendType)){
            chatPresenter.loadRankAndCharm(chatPersonId, "0");
            handleGift(submitResult.getMsgId(),parseGift(submitResult.getSpecialContent()));
        }
        message.accountId = selfInfo.userId;


        if (messages != null && messages.size() > 0 && messages.get(messages.size() - 1) != null) {
            message.setParentMsgId(messages.get(messages.size() - 1).getMsgId());
        }

        messageAdapter.add(message);
        scrollToBottom();
        _inputEditText.setText("");
    }

    /**
     * Queues only gifts whose gifType is "1" and whose msgId is not yet in the played-gift table.
     * When storage is unmounted or full, the table is not checked and the gift is queued anyway.
     * showNextGift runs every time, even for a null gift.
     */
    private void handleGift(String msgId, ChatGiftBean.Gift gift) {
        if (gift != null) {
            gift.msgId = msgId;
            Gift gift1 = null;
            if (!TextUtils.isEmpty(msgId)&&FileUtils.isExternalStorageMounted()&&FileUtils.hasEnoughStorage()) {
                gift1 = AgentDatabase.getInstance(App.getInstance()).giftDao().findByMsgId(msgId);
            }
            if (gift1 == null){
                if ("1".equals(gift.gifType)){
                    giftQueue.add(gift);
                }
            }
        }
        showNextGift();
    }

    /**
     * Only one menu is shown at a time. Its options depend on msgType: stickers offer delete,
     * add-sticker and report; pictures offer delete and add-sticker; other types offer copy and
     * multi-select. Voice rows whose text is hidden also offer voice-to-text. isSelfMessage is set
     * when the sender's id equals the peer's id.
     */
    private void showMessageMenu(View v, ChatDetailMessage message, int ix) {
        if (_messageMenuPopup != null && _messageMenuPopup.isShowing()) {
            return;
        }
        boolean isSelfMessage = false;
        if (peerInfo != null &&message!=null&& !TextUtils.isEmpty(peerInfo.userId) && peerInfo.userId.equals(message.accountId)) {
            isSelfMessage = true;
        }

        MessageActionPopup.ActionPopupBuilder builder = new MessageActionPopup.ActionPopupBuilder();
        String msgType = message.msgType;
        if("user_sticker".equals(msgType)||"agent_sticker".equals(msgType)){
            builder.setShowDeleteLayout(true)
                    .setShowAddStickerLayout(true)
                    .setShowReportLayout(true);
        }else if("user_picture".equals(msgType)){
            builder.setShowDeleteLayout(true)
                    .setShowAddStickerLayout(true);
        }else if("one-one-voice".equals(msgType)){
            if (!message.showVoiceText){
                builder.setShowVoiceToTextLayout(true).setShowCopyLayout(true).setShowMultiSelectLayout(true);
            }else {
                builder.setShowCopyLayout(true).setShowMultiSelectLayout(true);
            }
        }else {
            builder.setShowCopyLayout(true).setShowMultiSelectLayout(true);
        }

        _messageMenuPopup = builder.build(this, message, isSelfMessage);
        // 设置点击事件
        _messageMenuPopup.setItemClickListener(new MessageActionPopup.ActionListener() {
            @Override
            public void onCopy() {
                copyText(message.getContent());
            }

            // Enters select mode with this message pre-checked. It closes the keyboard and both
            // panels and swaps the title bar and input toolbar for the selection bar.
            // exitSelectMode reverses all of this.
            @Override
            public void onMultiSelect() {
                if (isKeyboardShown) {
                    hideKeyboard();
                }
                normalToolbar.setVisibility(View.GONE);
                rl_setting_bottom.setBackgroundResource(R.color.Ue);
                _toolbar_clSelect.setVisibility(View.VISIBLE);
                _moreMenuContainer.setVisibility(View.GONE);
                hideMorePanel(false);
                hideStickerPanel(false);
                messageAdapter.setEditMode(true);
                message.isChecked = true;
                messageAdapter.notifyDataSetChanged();

                _cancelSelect.setVisibility(View.VISIBLE);
                _titleBar.setVisibility(View.GONE);
                _toolbar_personalInfo.setVisibility(View.GONE);

            }

            @Override
            public void delete() {
                List<ChatDetailMessage> destroyList = new ArrayList<>();
                destroyList.add(message);
                showLoading();
                chatPresenter.recallMessages(chatPersonId,destroyList);
            }

            @Override
            public void onVoiceToText() {
                chatPresenter.toggleVoiceText(message,messageAdapter);

                ChatDetailMessage lastMsg = messageAdapter.getItems().get(messageAdapter.getItems().size() - 1);
                if (message.getMsgId().equals(lastMsg.getMsgId())) {
                    scrollToBottom();
                }
            }

            @Override
            public void onReport() {
                WebViewActivity.start(context, PaperPlaneUrls.INSTANCE.getReportPageUrl(), ResourceUtils.getString(R.string.gb));
            }

            @Override
            public void onAddSticker() {
                stickerPresenter.uploadFile("",message.getSpecialContent(),requestAuditCode);
            }

            @Override
            public void onQuote() {
                MessageActionPopupKt.handleQuote(this);
            }

            @Override
            public void onRewind() {
                MessageActionPopupKt.handleRewind(this);
            }

            @Override
            public void onRevoke() {
                MessageActionPopupKt.handleRevoke(this);
            }

        });
        _messageMenuPopup.showAt(v);
    }

    @Override
    public void onUploadSaved(boolean success, @Nullable String errorInfo) {
        if (!success) {
            ToastUtils.showCustomShortToast(errorInfo);
            isUploading = false;
            hideLoading();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.Q0;
    }
}
