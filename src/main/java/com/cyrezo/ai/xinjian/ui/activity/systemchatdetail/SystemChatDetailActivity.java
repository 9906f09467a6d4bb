/*
 * Shows the conversation with a single agent and keeps the message list in step with a presenter.
 * init reads the agent id and message ids from the intent, builds the list adapter with a leading
 * pull-to-load helper, asks the presenter for the chat room and binds the listeners. The presenter
 * answers through the View callbacks: onChatRoomLoaded stores the conversation id, agent info and
 * background, then requests a first page. onMessagesLoaded either replaces the list or prepends an
 * older page, and onChatMessageUpdate appends a single AI reply. The shared reloadMessages flag
 * decides between replacing and prepending: it is set before every full reload and cleared once
 * that reload's result has been applied. Returning from the settings screen triggers a refresh of
 * only the agent info, or a delayed full refresh, from onResume.
 */
package com.cyrezo.ai.xinjian.ui.activity.systemchatdetail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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

import com.chad.library.adapter.base.QuickAdapterHelper;
import com.chad.library.adapter.base.loadState.LoadState;
import com.chad.library.adapter.base.loadState.leading.LeadingLoadStateAdapter;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.adapter.systemchatdetail.SystemChatDetailListAdapter;
import com.cyrezo.ai.xinjian.adapter.systemchatdetail.SystemChatDetailListHeaderAdapter;
import com.cyrezo.ai.xinjian.api.ApiManager;
import com.cyrezo.ai.xinjian.api.ApiService;
import com.cyrezo.ai.xinjian.base.BaseActivity;
import com.cyrezo.ai.xinjian.dialog.MessageActionPopup;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailAgentInfo;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailChatroomInfo;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailMessage;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailMessageList;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailQueryMsgResponse;
import com.cyrezo.ai.xinjian.manager.im.IMLoginManager;
import com.cyrezo.ai.xinjian.presenter.systemchatdetail.ChatDetailPresenter;
import com.cyrezo.ai.xinjian.statistics.EventTracker;
import com.cyrezo.ai.xinjian.ui.activity.AgentPosterActivity;
import com.cyrezo.ai.xinjian.ui.activity.AgentSettingActivity;
import com.cyrezo.ai.xinjian.utils.ClipboardUtils;
import com.cyrezo.ai.xinjian.utils.GlideUtils;
import com.cyrezo.ai.xinjian.utils.ScreenCaptureObserver;
import com.cyrezo.ai.xinjian.utils.ImageUrlUtils;
import com.cyrezo.ai.xinjian.utils.PaperPlaneUrls;
import com.cyrezo.ai.xinjian.utils.QrCodeUtils;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.cyrezo.ai.xinjian.utils.SafeClickListener;
import com.cyrezo.ai.xinjian.utils.ShareParams;
import com.cyrezo.ai.xinjian.utils.SpaceItemDecoration;
import com.cyrezo.ai.xinjian.utils.ToastUtils;
import com.cyrezo.ai.xinjian.widget.BitmapShareView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.model.DevModeConfig;

import contract.CPChatDetailContract;

import data.DataManager;

import eightbitlab.com.blurview.BlurView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天详情页Activity
 * 展示与单个Agent的聊天界面
 * 实现ChatDetailView接口处理API回调
 */
public class SystemChatDetailActivity extends BaseActivity implements CPChatDetailContract.View {
    /** 当前的agent标识 */
    private String agentId = "";
    /** 前端记录列表滚动的 offset */
    private int scrollOffset = 0;

    /**
     * Page size passed to every presenter.loadMessages call, for both full reloads and older pages
     * fetched by pull-to-load.
     */
    private int pageSize = 60;
    /** 消息列表数据 */
    private ArrayList<ChatDetailMessage> messages = new ArrayList<>();
    /** 标记是否添加了占位符消息 */
    private boolean hasPlaceholder = false;
    /** 标记是否需要重新加载消息 */
    private boolean reloadMessages;
    /** 上次加载更多消息的时间戳 */
    private long lastLoadTime;
    /** 聊天室ID */
    public String convId;
    /** Agent基本信息 */
    public ChatDetailAgentInfo agentInfo;
    /** 提问消息ID */
    private String qMsgId;
    /** Agent消息ID */
    private String aMsgId;
    /** 数据来源标识 */
    private String source;

    /** 定时器 */
    private Timer timer;
    /** RecyclerView消息列表 */
    private RecyclerView recyclerView;
    /** 列表的适配，以及下拉加载的能力 */
    private QuickAdapterHelper quickAdapterHelper;
    /** 消息列表Adapter */
    private SystemChatDetailListAdapter listAdapter;
    /** 列表的头部信息 */
    private SystemChatDetailListHeaderAdapter headerAdapter = new SystemChatDetailListHeaderAdapter();
    /** 根布局ConstraintLayout */
    private ConstraintLayout rootLayout;
    private LinearLayout bottomContainer;
    /** 返回按钮 */
    private RelativeLayout backLayout;

    /**
     * Bottom bar that exitSelectionMode makes visible again when selection mode ends.
     */
    private View bottomBar;
    /** Agent名称TextView */
    private TextView nameText;
    /** Agent简介TextView */
    private TextView introText;
    /** 分享海报布局 */
    private RelativeLayout posterLayout;
    /** 模糊视图 */
    private BlurView blurView;
    /** Agent设置布局 */
    private RelativeLayout agentSettingLayout;
    /** 遮罩层View */
    private View shareMask;
    /** 分享View */
    private BitmapShareView shareView;
    /** 二维码ImageView */
    private ImageView qrCodeView;
    /**
     * Share link built in init from the chat URL, the agent id and the share source. The same
     * value is drawn as the QR code and is the first argument when the Weibo share text is
     * formatted.
     */
    private String qrUrl;
    private View footerView;
    /** 背景图片ImageView */
    private ImageView backgroundImage;
    /** 最后一次记录的头像信息 */
    private String lastAvatar;
    /** 分享用的Bitmap */
    private Bitmap shareBitmap;
    /** 截图用的Bitmap */
    private Bitmap screenshotBitmap;
    /** 从设置后返回标记 */
    private boolean returnFromSetting = false;
    /** 是否置顶 */
    private boolean inTop;
    /** 是否免打扰 */
    private Boolean noDisturb;
    /** 强制刷新标志 */
    private Boolean forceRefresh = false;
    /** 图片选择器 */
    private ScreenCaptureObserver screenshotObserver;
    /** 消息总条数 */
    private int totalCount = 0;

    // P层相关成员变量
    /** 数据管理对象 */
    private DataManager dataManager;
    /** 聊天详情Presenter实例 */
    public ChatDetailPresenter presenter;

    // 消息操作相关成员变量
    /** 消息操作弹窗 */
    private MessageActionPopup actionPopup;

    /**
     * 布局变化监听器的回调方法
     * 当布局发生变化时，如果弹窗正在显示则隐藏弹窗
     *
     * @param v 发生布局变化的视图
     * @param left 左边界
     * @param top 上边界
     * @param right 右边界
     * @param bottom 下边界
     * @param oldLeft 旧的左边界
     * @param oldTop 旧的上边界
     * @param oldRight 旧的右边界
     * @param oldBottom 旧的下边界
     */
    private void dismissPopupOnLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // 检查弹窗是否存在且正在显示
        if (actionPopup != null && actionPopup.isShowing()){
            // 如果弹窗正在显示，则隐藏它
            actionPopup.dismiss();
        }
    }

    /**
     * 消息项事件的回调方法
     * 显示消息操作弹窗
     *
     * @param view 触发事件的视图
     * @param message 对应的消息对象
     * @param position 消息在列表中的位置
     */
    private void onMessageLongPress(View view, ChatDetailMessage message, int position) {
        // 调用方法显示消息操作弹窗
        showMessagePopup(view, message, position);
    }

    /**
     * 点击返回按钮事件的回调方法
     * 关闭当前Activity
     *
     * @param view 被点击的视图
     */
    @SensorsDataInstrumented
    private void onCancelClick(View view) {
        // 结束当前Activity
        finish();
        // finish only schedules the activity's destruction, so this click-tracking call still runs
        // after it.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 请求重新加载消息列表
     * 设置reloadMessages标志为true，并调用presenter加载消息
     */
    private void requestReload() {
        // 设置需要重新加载消息的标记
        reloadMessages = true;
        // The flag is set before the request so that onMessagesLoaded replaces the whole list
        // instead of prepending. The null guard matters because this is reached from the
        // onChatMessageUpdate error path.
        if (presenter != null) {
            presenter.loadMessages(agentId, pageSize, true);
        }
    }

    /**
     * 加载更多消息
     * 通过presenter加载更多历史消息
     */
    private void loadMore() {
        // 调用presenter加载更多消息，传入当前Agent ID、分页大小和是否重新加载标志
        presenter.loadMessages(agentId, pageSize, reloadMessages);
    }

    /**
     * 退出多选模式
     * 取消所有消息的选中状态，恢复正常界面显示
     */
    private void exitSelectionMode() {
        // 遍历所有消息，取消选中状态
        for (ChatDetailMessage message : listAdapter.getItems()) {
            // Only entries that are checked are cleared. The later notifyDataSetChanged then
            // redraws every row, so the checkboxes disappear once selection mode is turned off.
            if (message.isChecked) {
                message.isChecked = false;
            }
        }
        // 设置适配器为非多选模式
        listAdapter.setSelectionMode(false);
        // 通知适配器数据变化
        listAdapter.notifyDataSetChanged();
        // 显示返回按钮
        backLayout.setVisibility(View.VISIBLE);
        // 显示底部栏
        bottomBar.setVisibility(View.VISIBLE);
    }

    /**
     * 显示消息操作弹窗
     * 根据消息发送方显示不同类型的操作选项
     *
     * @param view 用于定位弹窗的锚点视图
     * @param message 消息对象，用于确定显示哪些操作选项
     * @param position 消息在列表中的位置
     */
    private void showMessagePopup(View view, ChatDetailMessage message, int position) {
        // 如果弹窗已经显示，则不再显示新的弹窗
        if (actionPopup != null && actionPopup.isShowing()) {
            // Keeps at most one popup on screen: a long press while a popup is showing is ignored
            // rather than replacing it.
            return;
        }

        // 判断是否为Agent消息（true表示不是用户发送的消息）
        boolean isAgent = !"USER".equals(message.getRole());

        // 创建新的消息操作弹窗实例并传入相关参数
        actionPopup = new MessageActionPopup(this, message, isAgent);

        // 设置弹窗中B和D区域的可见性为隐藏（不显示这两个操作项）
        actionPopup.setMultiSelectLayoutVisibility(View.GONE);
        // With the multi-select and rewind entries hidden, the listener below handles only the
        // copy and delete actions.
        actionPopup.setRewindLayoutVisibility(View.GONE);

        // 为弹窗设置操作监听器，处理各种用户操作
        actionPopup.setItemClickListener(new MessageActionPopup.ActionListener() {
            /**
             * 当代表复制操作的A项被点击时调用此方法
             */
            @Override
            public void onCopy() {
                // 将消息内容复制到剪贴板并提示用户
                copyToClipboard(message.getContent());
            }

            /**
             * 当用户点击删除按钮时调用此方法
             */
            @Override
            public void delete() {
                // 创建待删除的消息列表
                List<ChatDetailMessage> list = new ArrayList<>();
                // Deletion always sends a one-element list holding the long-pressed message.
                list.add(message);
                // 删除消息
                showLoading();
                // The result arrives in onMessagesDeleted, which hides the loading indicator and,
                // on success, reloads the first page instead of removing the row locally.
                presenter.deleteMessages(agentId, list);
            }
        });

        // 在指定视图位置显示弹窗
        actionPopup.showAt(view);
    }

    /**
     * 清除待处理的占位符消息
     * 当消息请求完成后，移除页面上预先添加的占位符消息
     */
    private void clearPendingPlaceholder() {
        // 取消定时器
        if (timer != null) {
            // Stops any pending timer so it cannot fire after the reply has arrived; a null timer
            // is skipped.
            timer.cancel();
        }
        // 如果有占位符消息
        if (hasPlaceholder) {
            // The flag is cleared before the adapter checks, so a missing adapter still ends the
            // placeholder state.
            hasPlaceholder = false;
            if (listAdapter == null || listAdapter.getItems() == null){
                // Without an adapter or item list there is nothing to remove, so the method stops
                // here with the flag already cleared.
                return;
            }
            // 获取最后一条消息，判断是否是占位符消息
            ChatDetailMessage pendingMsg = listAdapter.getItem(listAdapter.getItems().size() - 1);
            // The placeholder is recognised only as the last item having neither a server msgId
            // nor a localMsgId. If the last item carries either id, nothing is removed and the
            // list is not scrolled.
            if (TextUtils.isEmpty(pendingMsg.getMsgId())&&TextUtils.isEmpty(pendingMsg.getLocalMsgId())) {
                // 移除占位符消息
                listAdapter.remove(pendingMsg);
                // 滚动到底部
                scrollToBottom();
            }

        }
    }

    /**
     * 设置默认背景
     * 当没有背景图片时，设置默认的背景颜色
     */
    private void setDefaultBackground() {
        // Plain colour used when neither the chat room nor the agent provides a background image.
        rootLayout.setBackgroundColor(ResourceUtils.getColor(R.color.g2));
    }

    /**
     * 将内容复制到剪贴板
     *
     * @param content 要复制到剪贴板的内容
     */
    private void copyToClipboard(String content) {
        // 使用工具类复制内容到剪贴板
        ClipboardUtils.copy(context, content);

        // The confirmation toast is shown right after the copy, with no check of its result.
        ToastUtils.showLongToast("复制成功");

    }

    /**
     * 显示二维码
     *
     * @param content 二维码内容
     */
    private void showQrCode(String content) {
        //图标
        Bitmap logo = BitmapFactory.decodeResource(context.getResources(), R.drawable.L9);
        // The QR side length is 60 dp, converted to pixels through ResourceUtils.dpToPx for the
        // current screen.
        int qrsize = ResourceUtils.dpToPx(context, 60f);
        Bitmap qrBitmap = null;
        try {
            // Encodes the content into a square bitmap of that size; the third argument is passed
            // as null.
            qrBitmap = QrCodeUtils.generateLogoQrCode(content, qrsize, null);
        } catch (Exception e) {
            // Any generation failure is rethrown unchecked, so it propagates out of init, which is
            // where showQrCode is called.
            throw new RuntimeException(e);
        }
        // The QR image is set once, in init, from the share link built there.
        qrCodeView.setImageBitmap(qrBitmap);
    }

    /**
     * 获取选中的消息列表
     * 遍历所有消息，找出被选中的消息
     *
     * @return 选中的消息列表
     */
    private ArrayList<ChatDetailMessage> getSelectedMessages() {
        // Checked messages are collected in adapter order; if none are checked, the result is an
        // empty list, never null.
        ArrayList<ChatDetailMessage> selected = new ArrayList<>();
        // 遍历所有消息，找出被选中的消息
        List<ChatDetailMessage> items = listAdapter.getItems();
        for (ChatDetailMessage chatInfo : items) {
            if (chatInfo.isChecked) {
                selected.add(chatInfo);
            }
        }
        return selected;
    }

    /**
     * 通知IM切换到前台
     */
    private void switchImToForeground() {
        // Runs on every onResume so the IM connection is told the chat screen is in the
        // foreground.
        IMLoginManager.getInstance().switchToForeground();
    }

    /**
     * 绑定各种监听器
     */
    private void bindListeners() {
        // 明确标注为 RecyclerView.OnScrollListener
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Adds nothing beyond the default handling of scroll state changes.
            @Override
            public void onScrollStateChanged(@NonNull androidx.recyclerview.widget.RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull androidx.recyclerview.widget.RecyclerView recyclerView, int dx, int dy) {
                // Every scroll callback, including those caused by scrollToBottom, hides the share
                // mask and frees the screenshot bitmap.
                shareMask.setVisibility(View.INVISIBLE);
                recycleScreenshot();
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // 设置分享项点击监听器: 分享操作
        shareView.setOnItemClickListener(new BitmapShareView.OnShareListener() {
            /**
             * 分享项点击事件的回调方法
             * 当用户点击不同的分享渠道时调用此方法
             *
             * @param shareType 分享类型标识
             */
            @Override
            public void onChannelSelected(String shareType) {
                // The event name stays empty for any channel other than the four recognised ones,
                // and an empty name skips tracking below.
                String event = "";
                // qq
                if ("qq".equals(shareType)) {
                    event = "ChatDetail_Share_QQ";
                } else if ("weibo".equals(shareType)) {
                    // 微博
                    event = "ChatDetail_Share_Weibo";
                } else if ("wechat".equals(shareType)) {
                    // 微信
                    event = "ChatDetail_Share_Weixin";
                } else if ("album".equals(shareType)) {
                    // 相册
                    event = "ChatDetail_Share_Album";
                }
                // Tracking runs only for a recognised channel.
                if (!TextUtils.isEmpty(event)) {
                    try {
                        JSONObject params = new JSONObject();
                        // If agentInfo is still null, these lookups throw inside the try and the
                        // catch swallows it, so the share itself is not affected.
                        params.put("agent_id", agentInfo.id);
                        params.put("agent_name", agentInfo.name);
                        // Fills the shared tracking properties for this event from the agent id
                        // and name before the event is sent.
                        EventTracker.fillProperties(params, "1", event, "Click", "", "", "", "", "Agent", agentInfo.id, agentInfo.name,"","","");
                        EventTracker.trackEventJson(event, params);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            /**
             * 获取要分享的Bitmap图片
             *
             * @param shareType 分享类型标识
             * @return 要分享的Bitmap图片
             */
            @Override
            public Bitmap getChannelBitmap(String shareType) {
                // The same shareBitmap field is returned for every channel; shareType is not
                // consulted.
                return shareBitmap;
            }

            /**
             * 分享完成后的回调方法
             *
             * @param shareType 分享类型标识
             */
            @Override
            public void onShareFinished(String shareType) {
                // After a share completes, the view gets the same cleanup as a mask tap: the mask
                // is hidden and the screenshot is freed.
                shareMask.setVisibility(View.INVISIBLE);
                recycleScreenshot();
            }

            // Upload completion needs no action on this screen.
            @Override
            public void onImageUploaded(String shareType) {
            }
        });

        // 设置遮罩层点击监听器
        shareMask.setOnClickListener(v -> onShareMaskClick(v));

        // 设置智能体设置按钮点击监听器
        agentSettingLayout.setOnClickListener(new SafeClickListener(1000,true) {
            @Override
            protected void onSafeClick(View v) {
                // Hands the current conversation state to the settings screen. The conversation id
                // goes under the key "covId" and the agent id under "intelligentAgentId", which
                // the settings activity must read with the same names.
                Intent intent = new Intent(context, AgentSettingActivity.class);
                intent.putExtra("covId", convId);
                intent.putExtra("intelligentAgentId", agentId);
                intent.putExtra("inTop", inTop);
                intent.putExtra("noDisturb", noDisturb);
                intent.putExtra("agentInfo", agentInfo);
                startActivity(intent);
                // Setting this after startActivity makes onResume refresh the chat room when the
                // user comes back.
                returnFromSetting = true;
            }
        });
        // Opens the agent poster screen, then records the share click.
        posterLayout.setOnClickListener(new SafeClickListener(1000,true)  {
            @Override
            protected void onSafeClick(View v) {
                // 分享海报
                if (agentInfo == null) return;
                // Reached only once agentInfo has been loaded, because the poster screen receives
                // the whole agent object.
                Intent intent = new Intent(context, AgentPosterActivity.class);
                intent.putExtra("agent_info", agentInfo);
                startActivity(intent);

                // Tracking failures, including JSON errors, are caught and printed so that opening
                // the poster is never undone.
                try {
                    JSONObject params = new JSONObject();
                    params.put("agent_id", agentInfo.id);
                    params.put("agent_name", agentInfo.name);
                    EventTracker.fillProperties(params, "1", "ChatDetail_Share_Click", "Click", "", "", "", "", "Agent", agentInfo.id, agentInfo.name,"","","");
                    EventTracker.trackEventJson("ChatDetail_Share_Click", params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Any layout change of the list dismisses an open popup. This includes the resize caused
        // by the soft keyboard, since onCreate sets adjust-resize, and it stops the popup from
        // floating over a row that has moved.
        recyclerView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            dismissPopupOnLayoutChange(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
        });
        // 设置消息项事件监听器: 显示操作弹窗
        listAdapter.setSelectionListener((view, message, position) -> {
            // Long-press events from the adapter are routed to the popup.
            onMessageLongPress(view, message, position);
        });

        // 设置返回按钮点击监听器
        backLayout.setOnClickListener(v -> {
            // The back button in the layout only finishes the activity; the system back key goes
            // through onBackPressed, which first leaves selection mode.
            onCancelClick(v);
        });

        // 设置滚动监听器: 记录列表滚动偏移
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Adds nothing beyond the default handling of scroll state changes.
            @Override
            public void onScrollStateChanged(@NonNull androidx.recyclerview.widget.RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull androidx.recyclerview.widget.RecyclerView recyclerView, int dx, int dy) {
                // Keeps scrollOffset as the running sum of dy, measured from the bottom of the
                // list.
                super.onScrolled(recyclerView, dx, dy);
                // The offset is accumulated only on API levels above 23.
                if (Build.VERSION.SDK_INT > 23) {
                    scrollOffset += dy;
                    // Once the list cannot scroll further down it is at the bottom, so the offset
                    // resets to zero. For example, scrolling up by 200 and then by 150 gives -350,
                    // and reaching the bottom again brings it back to 0.
                    if (!SystemChatDetailActivity.this.recyclerView.canScrollVertically(1)) {
                        scrollOffset = 0;
                    }
                    int absOffset = Math.abs(scrollOffset);
                    if (scrollOffset > -300) {
                    }
                }
            }
        });
    }

    /**
     * 点击遮罩层时隐藏遮罩并回收截图资源
     *
     * @param view 被点击的视图
     */
    @SensorsDataInstrumented
    private void onShareMaskClick(View view) {
        // A tap on the mask gives the same cleanup as a finished share.
        shareMask.setVisibility(View.INVISIBLE);
        recycleScreenshot();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 回收截图资源
     * 释放截图Bitmap以避免内存泄漏
     */
    public void recycleScreenshot() {
        // The bitmap is recycled and then nulled, so repeated calls from scrolling, mask taps and
        // onDestroy are harmless no-ops.
        if (screenshotBitmap != null) {
            screenshotBitmap.recycle();
            screenshotBitmap = null;
        }
    }

    /**
     * 滚动到消息列表底部
     */
    public void scrollToBottom() {
        // Does nothing before the list is built or when the adapter has no item list.
        if (recyclerView == null|| listAdapter.getItems()==null){
            return;
        }
        // The cast relies on the LinearLayoutManager that init installs.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Targets the last index, for example 59 in a list of 60, at offset 0. The layout manager
        // cannot scroll past the end, so the list comes to rest at the bottom.
        layoutManager.scrollToPositionWithOffset(listAdapter.getItems().size() - 1, 0);
        // Resets the offset so the scroll listener starts counting again from the bottom.
        scrollOffset = 0;
    }

    /**
     * 设置消息列表数据
     *
     * @param chatInfoList 新的消息列表数据
     */
    public void setMessageList(ArrayList<ChatDetailMessage> chatInfoList) {
        // Only replaces the field reference; the adapter is not resubmitted here.
        messages = chatInfoList;
    }

    /**
     * 显示消息加载结果
     *
     * @param messageListResponse 消息加载响应
     * @param success 加载是否成功
     * @param desc 如果失败，错误描述
     */
    @Override
    public void onMessagesLoaded(ChatDetailMessageList messageListResponse, boolean success, String desc) {
        // Loading is hidden first so that every outcome, success or failure, ends the spinner.
        hideLoading();
        // A failure only shows a toast and does not return, so any data in the response is still
        // applied and the load state is still updated below.
        if (!success) {
            ToastUtils.showShortToast(desc);
        }
        // 如果有数据且不为空
        if (messageListResponse!=null&&messageListResponse.getDatas() != null && messageListResponse.getDatas().size() > 0) {
            // Builds a new list so the server data is reversed and filtered before it reaches the
            // adapter.
            ArrayList<ChatDetailMessage> messageList = new ArrayList<>();

            // 只保留需要显示的消息，并倒序插入
            for (int i = 0; i < messageListResponse.getDatas().size(); i++) {
                ChatDetailMessage chatDetailMessage = (ChatDetailMessage)messageListResponse.getDatas().get(i);
                if ("DISPLAY".equals(chatDetailMessage.getShowStatus())){
                    // Only messages whose showStatus is DISPLAY are kept, and each one is inserted
                    // at index 0, which reverses the order: a response of [A, B, C] becomes [C, B,
                    // A].
                    messageList.add(0, chatDetailMessage);
                }
            }
            //刷新列表时清空列表 否则新增数据
            if (reloadMessages) {
                // On a reload, the field, the presenter's list and the adapter all switch to the
                // same new list, so later adds stay visible to the presenter.
                messages = messageList;
                presenter.setMessages(messageList);
                listAdapter.submitList(messages);
            } else {
                // An older page is inserted at index 0, above the messages already shown, so
                // history grows upward.
                listAdapter.addAll(0, messageList);
            }
            // 刷新完成
            if (reloadMessages) {
                // Only a reload jumps to the newest message; prepending history keeps the user's
                // current position.
                scrollToBottom();
                // The reload flag is cleared once the reloaded page has been applied.
                reloadMessages = false;
            }
            // The total comes from the server and is only taken from non-empty responses.
            // onChatMessageUpdate then raises it by one for each message it appends.
            totalCount = messageListResponse.getTotal();

        } else if (reloadMessages && success) {
            // A successful reload with no data clears the screen. A failed reload with no data
            // leaves the old list and keeps reloadMessages set, so the next page request is also
            // treated as a reload.
            messages = new ArrayList<>();
            presenter.setMessages(messages);
            listAdapter.submitList(messages);
            reloadMessages = false;
        }
        if (messageListResponse!=null&&messageListResponse.getDatas() != null && messageListResponse.getDatas().size() > 0) {
            // NotLoading(false) means the end has not been reached, so a later pull can fetch an
            // older page.
            quickAdapterHelper.setLeadingLoadState(new LoadState.NotLoading(false));
        }else{
            // NotLoading(true) marks the end of pagination, so the leading loader stops requesting
            // once a response arrives empty or missing.
            quickAdapterHelper.setLeadingLoadState(new LoadState.NotLoading(true));
        }
    }

    /**
     * 显示删除消息结果
     *
     * @param messages 被删除的消息列表
     * @param success 删除是否成功
     * @param desc 如果失败，错误描述
     */
    @Override
    public void onMessagesDeleted(List<ChatDetailMessage> messages, boolean success, String desc) {
        // The loading indicator started in the popup's delete action is hidden here.
        hideLoading();
        if (success) {
            if (messages == null) {
                // A successful result without a message list triggers no reload.
                return;
            }
            reloadMessages = true;
            // Instead of removing rows locally, the first page is reloaded with the reload flag
            // set, so the list is rebuilt from the server.
            presenter.loadMessages(agentId, pageSize, true);
        } else {
            // On failure the list is left unchanged and only a toast is shown.
            ToastUtils.showCustomLongToast("删除消息失败");
        }
    }

    /**
     * 创建Presenter实例并初始化DataManager
     * 初始化聊天详情相关的Presenter对象，设置消息列表并绑定View
     */
    @Override
    public void createPresenter() {
        // 创建DataManager实例用于数据处理
        dataManager = new DataManager(com.cyrezo.ai.xinjian.api.ApiManager.getInstance().getRetrofit().create(ApiService.class));
        // 创建ChatDetailPresenter实例并设置消息列表
        presenter = new ChatDetailPresenter(dataManager);
        // The presenter receives the activity's current list instance; later replacements are
        // passed on through setMessages in onMessagesLoaded.
        presenter.setMessages(messages);
        // 绑定View到Presenter
        presenter.attachView(this);
    }

    /**
     * 会话信息加载完成的回调方法
     * 当获取到会话ID后，会触发此方法进行相关初始化操作
     *
     * @param chatroomInfo 会话信息对象，包含会话ID、智能体列表等信息
     * @param sucess 请求是否成功，true表示成功，false表示失败
     * @param errMsg 错误信息，当请求失败时包含详细错误描述
     * @param forceUseServerBg 是否仅更新智能体信息
     */
    @Override
    public void onChatRoomLoaded(ChatDetailChatroomInfo chatroomInfo, boolean sucess, String errMsg, boolean forceUseServerBg) {
        // 检查请求是否成功以及会话信息是否有效
        if (!sucess|| chatroomInfo ==null || TextUtils.isEmpty(chatroomInfo.convId) || chatroomInfo.agentList ==null || chatroomInfo.agentList.isEmpty()) {
            // 隐藏加载状态
            hideLoading();
            // 显示错误提示
            ToastUtils.showCustomLongToast("获取会话ID失败");
            // 直接返回，不进行后续处理
            return;
        }
        // 检查会话ID是否有效
        if (!TextUtils.isEmpty(chatroomInfo.convId)) {
            // 保存聊天室ID
            convId = chatroomInfo.convId;
            // 设置置顶状态
            inTop ="1".equals(chatroomInfo.inTop);
            // 设置免打扰状态
            noDisturb = chatroomInfo.noDisturb;
            // The IM listener registered here is unregistered in onDestroy.
            presenter.registerImListener();
            // Opening the chat reads its messages.
            presenter.deleteConversations(java.util.Collections.singletonList(convId));

            // 获取第一个智能体信息
            ChatDetailAgentInfo detailAgentInfo = chatroomInfo.agentList.get(0);
            // Only the first agent in the list is used; its name labels the adapter's messages and
            // fills the header texts.
            if (detailAgentInfo != null) {
                // 保存当前智能体信息
                this.agentInfo = detailAgentInfo;
                listAdapter.agentInfo = detailAgentInfo;
                // 更新界面显示智能体名称和简介
                nameText.setText(detailAgentInfo.name);
                listAdapter.setAgentIdentity(agentId, detailAgentInfo.name);
                introText.setText(detailAgentInfo.introduction);

                // 设置背景
                String background = "";
                // The chat room's own background takes precedence over the agent's default chat
                // background; if both are empty, the default colour is used.
                if (!TextUtils.isEmpty(chatroomInfo.backgroundUrl)) {
                    background = chatroomInfo.backgroundUrl;
                } else if (!TextUtils.isEmpty(detailAgentInfo.chatBackground)) {
                    background = detailAgentInfo.chatBackground;
                }
                if (!TextUtils.isEmpty(background)) {
                    // The URL passes through ImageUrlUtils.stripImageProcess before loading. The
                    // window then goes full screen with the navigation bar hidden, so the image
                    // fills the screen.
                    GlideUtils.INSTANCE.loadImageDefault(context,ImageUrlUtils.stripImageProcess(background), backgroundImage);
                    // 设置状态栏并显示背景
                    ImmersionBar.with(this)
                            .statusBarDarkFont(true)
                            .fullScreen(true)
                            .navigationBarColorInt(getResources().getColor(R.color.h3))
                            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR) // 隐藏导航栏
                            .init();


                } else {
                    // 设置默认背景
                    setDefaultBackground();
                }

                // 标记是否仅更新智能体信息
                boolean isOnlyUpdateAgentInfo = forceUseServerBg;
                // This path is taken when onResume requests an update after returning from
                // settings. It refreshes only the agent header and background, skips the message
                // reload and the share text, and returns early.
                if (isOnlyUpdateAgentInfo) {
                    // 如果头像有变化，则通知列表数据更新
                    if (!TextUtils.isEmpty(agentInfo.avatar)) {
                        // The rows are redrawn only when the avatar differs from the last one
                        // seen, for example "a.png" changing to "b.png". An empty avatar skips the
                        // comparison, but it is still recorded below.
                        if (!agentInfo.avatar.equals(lastAvatar) && listAdapter != null) {
                            listAdapter.notifyDataSetChanged();
                        }
                    }
                    // 更新最后记录的头像
                    lastAvatar = agentInfo.avatar;
                    // Returning here leaves the message list and the share content untouched.
                    return;
                } else {
                    // 设置需要重新加载消息的标记
                    reloadMessages = true;
                    // 加载与Agent的聊天消息
                    presenter.loadMessages(agentId, pageSize, true);
                }

                // 格式化分享内容并设置到分享View
                String shareMsg = String.format(ResourceUtils.getString(R.string.uh), qrUrl, detailAgentInfo.name, ResourceUtils.getString(R.string.J0), ApiManager.localizedString);
                // The Weibo share text is rebuilt from qrUrl and the agent name after each full
                // load.
                shareView.setShare2WeiboContent(shareMsg);
                // Records the avatar for the comparison made on later agent-only updates.
                lastAvatar = agentInfo.avatar;
            }
        }
    }

    /**
     * 初始化方法
     * 该方法在Activity创建时被调用，用于初始化UI组件和相关设置
     */
    @Override
    public void init() {

        // A missing or empty agent id extra leaves agentId as the empty string; the message ids
        // and the source may be null.
        if (getIntent() != null) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("intelligentAgentId"))) {
                agentId = getIntent().getStringExtra("intelligentAgentId");
            }
            qMsgId = getIntent().getStringExtra("qMsgId");
            aMsgId = getIntent().getStringExtra("aMsgId");
            source = getIntent().getStringExtra("source");

        }
        // 获取根布局
        rootLayout = findViewById(R.id.Rn);
        bottomContainer = findViewById(R.id.Fi);
        // 获取返回布局
        backLayout = findViewById(R.id.xf);
        bottomBar = findViewById(R.id.Cf);
        // 获取名字
        nameText = findViewById(R.id.Nt);
        // 获取介绍
        introText = findViewById(R.id.Lt);
        // 获取分享的海报
        posterLayout = findViewById(R.id.Bn);
        // 获取模糊View
        blurView = findViewById(R.id.Y1);
        // 获取智能体设置布局
        agentSettingLayout = findViewById(R.id.An);
        // 获取分享的mask布局
        shareMask = findViewById(R.id.v5);
        // 获取分享View
        shareView = findViewById(R.id.fq);
        // 获取二维码View
        qrCodeView = findViewById(R.id.ke);
        footerView = findViewById(R.id.Vh);
        // 获取背景View
        backgroundImage = findViewById(R.id.sb);
        // 初始化消息列表RecyclerView
        recyclerView = findViewById(R.id.io);

        // 设置线性布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        //设置间距
        SpaceItemDecoration decoration = new SpaceItemDecoration(context, 0, 0, 0, 15, 0);
        recyclerView.addItemDecoration(decoration);

        // 初始化消息列表适配器
        listAdapter = new SystemChatDetailListAdapter();
        // The adapter gets the activity and the RecyclerView, and starts with the current messages
        // list, which is empty unless setMessageList was called earlier.
        listAdapter.setActivity(this);
        listAdapter.setRecyclerView(recyclerView);
        listAdapter.submitList(messages);

        //设置适配器
        quickAdapterHelper = new QuickAdapterHelper.Builder(listAdapter)
                .setLeadingLoadStateAdapter(new LeadingLoadStateAdapter.OnLeadingListener() {
                    // Pull-to-load is always allowed; the end of history is signalled instead
                    // through the leading load state set in onMessagesLoaded.
                    @Override
                    public boolean isAllowLoading() {
                        //下拉触达时是否允许加载头部
                        return true;
                    }

                    @Override
                    public void onLoad() {
                        // Throttles repeated triggers to one load per 200 ms. Calls at 1000 and
                        // 1150 ms run only the first; a call at 1250 ms runs again. Because
                        // lastLoadTime starts at 0, the first trigger always passes.
                        long now = System.currentTimeMillis();
                        if (now - lastLoadTime > 200) {//防重复加载
                            lastLoadTime = now;
                            loadMore();
                        }

                    }
                })
                .build();
        // Turning off change animations makes item updates redraw in place without a cross-fade.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        if (itemAnimator != null) {
            // 关闭 item 变化时的动画
            itemAnimator.setSupportsChangeAnimations(false);
        }
        // 将适配器设置给RecyclerView
        recyclerView.setAdapter(quickAdapterHelper.getAdapter());


        // 显示加载状态
        showLoading();
        // 发起获取会话信息请求
        presenter.loadChatRoom(agentId, qMsgId, aMsgId, source, 6, false);

        // 绑定各种监听器
        bindListeners();

        // 显示二维码
        String shareUrl = PaperPlaneUrls.INSTANCE.getChatUrl();
        // For example, agent id "42" produces the chat URL followed by "?agent_id=42&source=" and
        // ShareParams.SOURCE.
        String shareMsg = shareUrl + "?agent_id=" + agentId + "&source=" + ShareParams.SOURCE;
        // Stored so the share text formatted in onChatRoomLoaded and onAgentInfoLoaded can embed
        // the same link that the QR code shows.
        qrUrl = shareMsg;
        showQrCode(shareMsg);

        // 设置分享View的Activity
        shareView.setActivity(this);

    }

    /**
     * 处理智能体信息加载结果
     *
     * @param info 智能体信息
     * @param success 加载是否成功
     * @param errorMessage 如果失败，错误描述
     */
    @Override
    public void onAgentInfoLoaded(ChatDetailAgentInfo info, boolean success, String errorMessage) {
        // Success needs both the flag and a non-null info; otherwise a toast is shown and the
        // current state is kept.
        hideLoading();
        if (success && info != null) {
            agentInfo = info;
            // Sets the reload flag before requesting, so the result replaces the list.
            reloadMessages = true;

            // 加载与Agent的聊天消息
            presenter.loadMessages(agentId, pageSize, true);

            // 更新界面显示
            nameText.setText(info.name);
            introText.setText(info.introduction);

            // 更新分享内容
            String msg = String.format(ResourceUtils.getString(R.string.uh), qrUrl, info.name, ResourceUtils.getString(R.string.J0), ApiManager.localizedString);
            // The share text is rebuilt with the new name and the existing qrUrl.
            shareView.setShare2WeiboContent(msg);
        } else {
            ToastUtils.showCustomLongToast("获取智能体信息失败");
        }
    }


    /**
     * 处理查询消息结果
     *
     * @param queryMsgResponse 查询消息响应
     * @param success 查询是否成功
     * @param desc 如果失败，错误描述
     * @param code 如果失败，错误代码
     * @param isNeedRefresh 失败时是否需要刷新消息列表
     */
    @Override
    public void onChatMessageUpdate(ChatDetailQueryMsgResponse queryMsgResponse, boolean success, String desc, String code, boolean isNeedRefresh) {
        // The placeholder is removed and the timer cancelled before the result is checked, so both
        // success and failure clear the pending state.
        clearPendingPlaceholder();
        if (!success) {
            //上报错误事件
            JSONObject jsonObject = null;
            // The failure is reported with the trace id, description and code; a JSON error is
            // only printed.
            try {
                jsonObject = new JSONObject();
                jsonObject.put("trace_id", DevModeConfig.traceId);
                jsonObject.put("error_detail", desc);
                jsonObject.put("error_code", code);
                EventTracker.trackEventJson("chat_error_upload",jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // 显示错误信息
            if (DevModeConfig.devMode){
                // Dev mode appends the trace id to the error toast.
                ToastUtils.showCustomLongToast(desc+ DevModeConfig.traceId);
            }else{
                ToastUtils.showCustomLongToast(desc);

            }
            // 刷新聊天消息列表
            if (isNeedRefresh && presenter != null) {
                // The list is reloaded only when the caller asks for it, and then with the reload
                // flag so the list is replaced.
                requestReload();
            }
            return;
        }
        // On success, dev mode also shows the description together with the trace id.
        if (DevModeConfig.devMode){
            ToastUtils.showCustomShortToast(desc+ DevModeConfig.traceId);
        }


        // 遍历检查消息是否已存在
        boolean isExist = false;
        // Without an adapter or item list the reply is dropped.
        if (listAdapter==null || listAdapter.getItems()==null){
            return;
        }
        for (ChatDetailMessage chatInfo : listAdapter.getItems()) {
            // A reply is a duplicate when an existing item has the same non-empty msgId; items
            // without a msgId never match.
            if (!TextUtils.isEmpty(chatInfo.getMsgId()) && chatInfo.getMsgId().equals(queryMsgResponse.getMsgId())) {
                isExist = true;
                break;
            }
        }
        // A duplicate is ignored, and totalCount is not incremented for it.
        if (isExist) return;

        // 创建新消息
        totalCount++;
        // The reply becomes a finished AI message stamped with the current device time.
        ChatDetailMessage chatInfo = new ChatDetailMessage();
        chatInfo.setMsgId(queryMsgResponse.getMsgId());
        chatInfo.msgType = queryMsgResponse.msgType;
        chatInfo.setContent(queryMsgResponse.getOutput());
        // AI消息
        chatInfo.setRole("AI");
        chatInfo.setState("END");
        chatInfo.setCreateTime(System.currentTimeMillis());

        // 数据返回并显示
        listAdapter.add(chatInfo);
        // Every appended reply scrolls the list to the bottom, which also resets scrollOffset.
        scrollToBottom();
        Log.i("queryMsgTimes", "数据返回并显示");
    }

    /**
     * 当设备的返回按钮被按下时执行的方法
     * 处于选择模式时先退出选择模式
     */
    @Override
    public void onBackPressed() {
        // 检查是否处于选择模式
        if (listAdapter.isSelectionMode()) {
            // 如果处于选择模式，而不是直接退出页面
            exitSelectionMode();
            // 消耗掉这次返回事件，不再执行super.onBackPressed()
            return;
        }
        // 调用父类的onBackPressed方法，执行默认的返回行为
        super.onBackPressed();
    }

    /**
     * 当Activity第一次被创建时执行的方法
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // An IM login is requested on creation, and adjust-resize makes the layout shrink when the
        // keyboard opens.
        super.onCreate(savedInstanceState);
        // 登录IM系统
        com.cyrezo.ai.xinjian.manager.im.IMLoginManager.getInstance().loginIfNeeded();
        // 设置状态栏
        ImmersionBar.with(this).statusBarDarkFont(true)
                .navigationBarColorInt(getResources().getColor(R.color.g2))
                .keyboardEnable(true)
                .keyboardMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
    }

    /**
     * 当Activity被销毁时执行的方法
     */
    @Override
    protected void onDestroy() {
        // The presenter is detached and its IM listener removed, so no callbacks reach this
        // activity after destruction.
        super.onDestroy();
        // 取消View的附加
        presenter.detachView();
        // 释放Presenter
        presenter.unregisterImListener();
        // 取消定时器
        if (timer!=null){
            // The timer and the screenshot observer are released only if they exist, so calling
            // this with null fields is harmless.
            timer.cancel();
        }
        // 释放图片选择器
        if (screenshotObserver!=null){
            screenshotObserver.release();
        }
        // 回收截图资源
        recycleScreenshot();
    }

    /**
     * 当新的Intent被传递到当前Activity时调用
     *
     * @param intent 新传递的Intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        // 调用超类的onNewIntent方法
        super.onNewIntent(intent);

        // Only a non-empty agent id that differs from the current one switches the chat; the same
        // id, or an intent without one, leaves the screen as it is.
        if (intent != null) {
            if (!TextUtils.isEmpty(intent.getStringExtra("intelligentAgentId"))) {
                // 获取新的agent ID
                String newAgentId = intent.getStringExtra("intelligentAgentId");
                // 检查新的agent ID是否与当前不同
                if (!newAgentId.equals(agentId)) {
                    // 更新agent ID
                    agentId = newAgentId;
                    // The message ids and source are replaced together with the agent id, so they
                    // are passed to the new chat-room request.
                    qMsgId = intent.getStringExtra("qMsgId");
                    aMsgId = intent.getStringExtra("aMsgId");
                    source = intent.getStringExtra("source");

                    // 显示加载状态
                    showLoading();
                    // 清空消息列表
                    if (listAdapter != null) {
                        // The list is cleared right away so the previous agent's messages are not
                        // shown while the new chat room loads.
                        messages = new ArrayList<>();
                        listAdapter.submitList(messages);
                    }

                    // 重置状态
                    agentInfo = null;
                    // Clearing the settings flag stops onResume from refreshing the old agent's
                    // chat room.
                    returnFromSetting = false;

                    // 重置UI
                    // 设置智能体名称
                    if (nameText != null) nameText.setText("");
                    // 设置智能体介绍
                    if (introText != null) introText.setText("");

                    // 重新加载数据
                    if (presenter != null) {
                        // 重新请求会话信息
                        presenter.loadChatRoom(agentId, qMsgId, aMsgId, source, 6, false);
                    }
                }
            }
        }
    }

    /**
     * 当Activity暂停时执行的方法
     */
    @Override
    protected void onPause() {
        // 调用超类的onPause方法
        super.onPause();

    }

    /**
     * 当Activity恢复时执行的方法
     */
    @Override
    public void onResume() {
        // 调用超类的onResume方法
        super.onResume();
        // 通知IM切换到前台
        switchImToForeground();

        // 如果从设置页返回且不是强制刷新
        if (returnFromSetting&&!forceRefresh) {
            // 重新请求会话信息，仅更新智能体信息
            presenter.loadChatRoom(agentId, qMsgId, aMsgId, source, 6, true);
            // 重置返回标记
            returnFromSetting= false;
            // The partial refresh asks only for the agent info; both flags are cleared right away
            // so later resumes do not repeat it.
            forceRefresh =  false;
        } else if (returnFromSetting && forceRefresh) {
            // 延迟后重新请求会话信息
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The full refresh runs 300 ms later. The flags are cleared only when the
                    // presenter still exists, and reloadMessages is set again in onChatRoomLoaded.
                    if (presenter != null) {
                        // 重新请求会话信息
                        presenter.loadChatRoom(agentId, qMsgId, aMsgId, source, 6, false);
                        returnFromSetting = false;
                        forceRefresh = false;
                    }
                }
            }, 300);
        }
    }

    /**
     * 获取消息列表的公开方法
     *
     * @return 聊天消息列表
     */
    public ArrayList<ChatDetailMessage> getMessageList() {
        // Returns the field itself, not a copy.
        return messages;
    }

    /**
     * 获取布局资源ID的公开方法
     *
     * @return 布局资源ID
     */
    @Override
    public int getLayoutId() {
        // Layout inflated for this screen.
        return R.layout.a1;
    }
}
