/*
 * Loads conversations and friend requests through ChatListPresenter, which answers through the
 * ChatListView callbacks. Each load clears two lists and refills them: conversations of type
 * "room" go to rooms, every other type to chats. Each change then goes through showLists, which
 * sorts chats, redraws both adapters, updates the visibility of the room list and the empty view,
 * and pushes the unread total to the host. Live messages and pin, clear and unread results patch
 * items in place; unknown conversations trigger a full reload.
 */
package com.cyrezo.ai.xinjian.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.api.ApiManager;
import com.cyrezo.ai.xinjian.api.ApiService;
import com.cyrezo.ai.xinjian.base.BaseFragment;
import com.cyrezo.ai.xinjian.databinding.ChatListItemBinding;
import com.cyrezo.ai.xinjian.databinding.FragmentChatlistBinding;
import com.cyrezo.ai.xinjian.databinding.ItemChatlistChatroomBinding;
import com.cyrezo.ai.xinjian.dialog.AgentChatDeleteDialog;
import com.cyrezo.ai.xinjian.dialog.ConvOperateDialog;
import com.cyrezo.ai.xinjian.entity.chatList.ChatListBean;
import com.cyrezo.ai.xinjian.entity.chatList.ChatListItem;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailQueryMsgResponse;
import com.cyrezo.ai.xinjian.entity.friend.FriendRequestBean;
import com.cyrezo.ai.xinjian.presenter.chatList.ChatListPresenter;
import com.cyrezo.ai.xinjian.ui.activity.MainActivity;
import com.cyrezo.ai.xinjian.ui.activity.chatdetail.ChatDetailActivity;
import com.cyrezo.ai.xinjian.ui.activity.chatroom.ChatroomChatDetailActivity;
import com.cyrezo.ai.xinjian.ui.activity.cpchatedetail.CPChatDetailActivity;
import com.cyrezo.ai.xinjian.ui.activity.friend.FriendListActivity;
import com.cyrezo.ai.xinjian.ui.activity.personchat.PersonChatDetailActivity;
import com.cyrezo.ai.xinjian.ui.activity.systemchatdetail.SystemChatDetailActivity;
import com.cyrezo.ai.xinjian.utils.GlideUtils;
import com.cyrezo.ai.xinjian.utils.LoginGuard;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.cyrezo.ai.xinjian.utils.SpUtils;
import com.cyrezo.ai.xinjian.utils.TimeFormatUtils;
import com.cyrezo.ai.xinjian.utils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import chatcontract.ChatListContract;
import data.DataManager;
import event.RoomVisibilityEvent;

/**
 * The Chat tab: conversations with agents ("agent", the official agent "system"), CPs ("cp"),
 * people ("user") and chat rooms ("room", in their own list above the others, shown while the
 * settings switch allows), newest first with pinned ones on top. The friend icon opens the
 * address book and carries the count of new friend requests; the unread total goes to the tab.
 */
public class ChatListFragment extends BaseFragment implements ChatListContract.ChatListView {

    /**
     * Created in getRootView; every other method reaches the views through it, so it must exist
     * before init or any presenter callback runs.
     */
    private FragmentChatlistBinding binding;
    private ChatListPresenter presenter;
    /**
     * Both adapters read these lists directly. Any change to them must be followed by showLists,
     * or the adapters show stale rows.
     */
    private final List<ChatListItem> chats = new ArrayList<>();
    private final List<ChatListItem> rooms = new ArrayList<>();
    private final ChatAdapter chatAdapter = new ChatAdapter();
    private final RoomAdapter roomAdapter = new RoomAdapter();
    /**
     * Seeded from the "switch_show_chatroom" preference in init (default true) and later
     * overwritten by RoomVisibilityEvent.
     */
    private boolean showRooms = true;

    @Override
    public View getRootView() {
        binding = FragmentChatlistBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public boolean registerEventBus() {
        return true;
    }

    @Override
    public void createPresenter() {
        // The presenter talks to the server through a DataManager over the Retrofit ApiService.
        // attachView lets its results come back to the show* callbacks here.
        presenter = new ChatListPresenter(new DataManager(ApiManager.getInstance().getRetrofit().create(ApiService.class)));
        presenter.attachView(this);
    }

    @Override
    public void init() {
        // The stored value is cast to boolean, so the preference must hold a Boolean; the default
        // true applies when it is absent.
        showRooms = (boolean) SpUtils.get(context, "switch_show_chatroom", true);
        binding.rvChatlist.setLayoutManager(new LinearLayoutManager(context));
        binding.rvChatlist.setAdapter(chatAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(roomAdapter);
        // Paging is off: one request of up to 100 conversations fills the list, so only
        // pull-to-refresh is offered.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(layout -> refresh());
        binding.friendIcon.setOnClickListener(v ->
                LoginGuard.startActivityOrLogin(context, new Intent(context, FriendListActivity.class), null, true, true));
        // Paired with unregisterImListener in onDestroyView. While registered, incoming messages
        // arrive through showMessage.
        presenter.registerImListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so counts and last messages changed in a chat screen show when
        // returning.
        refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment switched by hide and show gets no onResume, so becoming visible reloads here
        // instead.
        if (!hidden) refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The IM listener is removed before the view is detached, so no message is delivered to a
        // fragment whose views are gone.
        presenter.unregisterImListener();
        presenter.detachView();
    }

    private void refresh() {
        // When logged out, the pull spinner is stopped and nothing is requested; the lists keep
        // whatever they held.
        if (!LoginGuard.isLoggedIn()) {
            binding.refreshLayout.finishRefresh();
            return;
        }
        // Empty query, page 1, page size 100: at most 100 conversations are shown.
        presenter.loadChats("", 1, 100);
        presenter.loadFriendRequests();
    }

    /** The settings switch for chat rooms. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomVisibility(RoomVisibilityEvent event) {
        // Only visibility changes; showLists re-evaluates it from the current lists without a
        // reload.
        showRooms = event.showChatroom;
        showLists();
    }

    @Override
    public void showChatList(ChatListBean chatList, boolean isloadSuccess, String errorMsg) {
        // The spinner and the loading flag are reset on both success and failure. Otherwise a
        // failed load would leave the refresh stuck.
        binding.refreshLayout.finishRefresh();
        presenter.chatListLoading = false;
        // On failure a toast shows errorMsg and both lists keep their previous contents.
        if (!isloadSuccess) {
            ToastUtils.showCustomShortToast(errorMsg);
            return;
        }
        // Both lists are rebuilt from scratch on each successful load. Types other than "room"
        // ("agent", "system", "cp", "user" or anything unknown) all land in chats.
        chats.clear();
        rooms.clear();
        // A null data list leaves both lists empty, so showLists shows the empty view.
        if (chatList.getData() != null) {
            for (ChatListItem item : chatList.getData()) {
                ("room".equals(item.getConvType()) ? rooms : chats).add(item);
            }
        }
        showLists();
    }

    private void showLists() {
        // Pinned first, then newest first. b.inTop - a.inTop puts inTop 1 ahead of 0. Example: A
        // (0, time 500), B (1, time 100), C (0, time 900) sort as B, C, A. rooms is not sorted and
        // keeps the server's order.
        Collections.sort(chats, (a, b) -> a.inTop != b.inTop ? b.inTop - a.inTop : Long.compare(time(b), time(a)));
        chatAdapter.notifyDataSetChanged();
        roomAdapter.notifyDataSetChanged();
        // The room list shows only when the switch allows it and there is at least one room.
        binding.recyclerView.setVisibility(showRooms && !rooms.isEmpty() ? View.VISIBLE : View.GONE);
        // The empty view shows when there are no chats and the room list is hidden or empty.
        binding.llNocontent.setVisibility(chats.isEmpty() && (!showRooms || rooms.isEmpty()) ? View.VISIBLE : View.GONE);
        // Only chats count; rooms never add to the total. Muted and null counts are skipped.
        // Example: counts 3 (normal), 5 (noDisturb) and null give a total of 3.
        int total = 0;
        for (ChatListItem item : chats) {
            if (!item.noDisturb && item.unReadMsgCount != null) total += item.unReadMsgCount;
        }
        // The total reaches the tab badge only when the host is MainActivity.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showChatUnreadCount(total);
        }
    }

    /**
     * Reads lastChatTime as a number. Null or non-numeric values throw NumberFormatException and
     * yield 0, which sorts after any real time and shows a blank time.
     */
    private static long time(ChatListItem item) {
        try {
            return Long.parseLong(item.getLastChatTime());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A message arrived: its conversation takes the text and asks for its unread count; an unknown one, or a bag or card
     *  (whose text is an id), reloads the list. */
    @Override
    public void showMessage(ChatDetailQueryMsgResponse message, boolean isloadSuccess, String errorMsg) {
        if (!isloadSuccess || message == null) return;
        ChatListItem item = find(message.convId);
        if (item == null || "red_packet".equals(message.msgType) || "postcard".equals(message.msgType)) {
            // A full reload replaces both lists, so the new conversation, or the bag or card
            // preview, comes from the server.
            refresh();
            return;
        }
        item.setLastChatMsg(message.getOutput());
        // A zero sendTimestamp falls back to the current time. It is stored as a string so time()
        // can parse it back for sorting and display.
        item.setLastChatTime(String.valueOf(message.sendTimestamp != 0 ? message.sendTimestamp : System.currentTimeMillis()));
        // Asks the server for just this conversation's unread count; the answer arrives in
        // showUnreadCounts. showLists runs at once so the conversation moves up before the count
        // returns.
        presenter.fetchUnreadCounts(Collections.singletonList(item.getConvId()));
        showLists();
    }

    @Override
    public void showUnreadCounts(Map<String, Integer> unreadCounts) {
        // Entries whose convId is in neither list are ignored.
        for (Map.Entry<String, Integer> e : unreadCounts.entrySet()) {
            ChatListItem item = find(e.getKey());
            if (item != null) item.unReadMsgCount = e.getValue();
        }
        showLists();
    }

    @Override
    public void showPinResult(ChatListItem itemBean) {
        // The pending flag is cleared first. The item flips locally instead of reloading: 1
        // becomes 0, and any other value becomes 1.
        presenter.itemPending = false;
        itemBean.inTop = itemBean.inTop == 1 ? 0 : 1;
        showLists();
    }

    /** The unread messages of convId were cleared (on opening it). */
    @Override
    public void showDeleteChatResult(int code, String convId, String msg) {
        // Only code 0 with a known conversation zeroes the badge; other outcomes change nothing
        // and show no message.
        ChatListItem item = find(convId);
        if (code == 0 && item != null) {
            item.unReadMsgCount = 0;
            showLists();
        }
    }

    /** The history of convId was cleared, so it leaves the list. */
    @Override
    public void showClearHistoryResult(int code, String convId, String msg) {
        // On a non-zero code the message is shown and the conversation stays listed.
        if (code != 0) {
            ToastUtils.showCustomShortToast(msg);
            return;
        }
        ChatListItem item = find(convId);
        if (item != null) {
            // Removed from both lists because the convId may live in either; removing from the
            // list that lacks it does nothing.
            chats.remove(item);
            rooms.remove(item);
            showLists();
        }
    }

    @Override
    public void showFriendRequests(FriendRequestBean friendRequests, boolean isloadSuccess, String errorMsg) {
        // The badge shows only for a total above 0, and its text is capped. Example: 120 requests
        // show "99+", 7 shows "7".
        binding.lytChatUnreadCount.setVisibility(friendRequests.total > 0 ? View.VISIBLE : View.GONE);
        binding.tvChatUnreadCount.setText(friendRequests.total > 99 ? "99+" : String.valueOf(friendRequests.total));
    }

    /**
     * Linear search, chats before rooms, returning the first match. TextUtils.equals lets a null
     * convId on either side compare without throwing.
     */
    private ChatListItem find(String convId) {
        for (ChatListItem item : chats) if (TextUtils.equals(item.getConvId(), convId)) return item;
        for (ChatListItem item : rooms) if (TextUtils.equals(item.getConvId(), convId)) return item;
        return null;
    }

    /** Opens the conversation's chat; its unread messages count as read. */
    private void open(ChatListItem item) {
        Intent intent;
        // String.valueOf turns a null type into "null", so the switch never throws and such items
        // fall to the default agent chat. "agent" and unknown types also take the default.
        switch (String.valueOf(item.getConvType())) {
            case "system":
                intent = new Intent(context, SystemChatDetailActivity.class).putExtra("intelligentAgentId", item.getAgentId());
                break;
            case "cp":
                intent = new Intent(context, CPChatDetailActivity.class).putExtra("cpId", item.getCpId());
                break;
            case "user":
                intent = new Intent(context, PersonChatDetailActivity.class).putExtra("chatPersonId", item.getFriendId());
                break;
            case "room":
                intent = new Intent(context, ChatroomChatDetailActivity.class).putExtra("chatRoomId", item.getId()).putExtra("roomType", item.roomType);
                break;
            default:
                intent = new Intent(context, ChatDetailActivity.class).putExtra("intelligentAgentId", item.getAgentId());
                break;
        }
        // The unread-clearing call is made only when there are unread messages. Its result reaches
        // showDeleteChatResult, which zeroes the badge. The chat screen opens either way.
        if (item.unReadMsgCount != null && item.unReadMsgCount > 0) {
            presenter.deleteChat(item.getConvId());
        }
        // Goes through LoginGuard, which starts the intent or sends the user to log in.
        LoginGuard.startActivityOrLogin(context, intent, null, true, true);
    }

    /** Pin or unpin, and delete (an agent chat after its confirmation dialog). */
    private void operate(ChatListItem item, View anchor) {
        // The anchor positions the dialog at the pressed row. Its label follows the current pin
        // state, the primary action toggles pinning (answered in showPinResult), and the secondary
        // one deletes.
        new ConvOperateDialog.Builder()
                .withAnchorView(anchor)
                .withText(ResourceUtils.getString(item.inTop == 1 ? R.string.conv_cancel_top : R.string.conv_top))
                .withPrimaryClickListener((dialog, which) -> presenter.pinChat(item))
                .withSecondaryClickListener((dialog, which) -> delete(item))
                .build().show(getChildFragmentManager(), "ConvOperateDialog");
    }

    private void delete(ChatListItem item) {
        // Only "agent" and "system" conversations ask for confirmation; cp, user, room and unknown
        // types are cleared at once.
        if (!"agent".equals(item.getConvType()) && !"system".equals(item.getConvType())) {
            presenter.clearChatHistory(item.getConvId());
            return;
        }
        AgentChatDeleteDialog dialog = new AgentChatDeleteDialog(item);
        dialog.setDeleteListener(new AgentChatDeleteDialog.DeleteConfirmListener() {
            @Override
            public void onConfirm() {
                // Confirming clears the history; cancelling does nothing, so the conversation
                // stays.
                presenter.clearChatHistory(item.getConvId());
            }

            @Override
            public void cancel() {
            }
        });
        dialog.show(getChildFragmentManager(), "AgentChatDeleteDialog");
    }

    private class ChatHolder extends RecyclerView.ViewHolder {
        final ChatListItemBinding b;

        ChatHolder(ChatListItemBinding b) {
            super(b.getRoot());
            this.b = b;
        }
    }

    private class ChatAdapter extends RecyclerView.Adapter<ChatHolder> {
        @NonNull
        @Override
        public ChatHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ChatHolder(ChatListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ChatHolder holder, int position) {
            ChatListItem item = chats.get(position);
            ChatListItemBinding b = holder.b;
            // Holders are recycled, so the row is closed before binding; otherwise it could keep
            // the open state of the conversation it showed before.
            b.rootLayout.close(false);
            boolean cp = "cp".equals(item.getConvType());
            b.avatar.setVisibility(cp ? View.GONE : View.VISIBLE);
            b.avatarContainer.setVisibility(cp ? View.VISIBLE : View.GONE);
            if (cp) {
                // A CP avatar string holds two image addresses joined by "====". Example: "x====y"
                // gives x and y. A single address leaves the second as "", which loads the
                // placeholder. A null avatar becomes the text "null" through String.valueOf.
                String[] avatars = String.valueOf(item.getAvatar()).split("====");
                GlideUtils.loadImage(context, avatars[0], b.agent1Avatar, R.drawable.ph_img, 360);
                GlideUtils.loadImage(context, avatars.length > 1 ? avatars[1] : "", b.agent2Avatar, R.drawable.ph_img, 360);
            } else {
                GlideUtils.loadImage(context, item.getAvatar(), b.avatar, R.drawable.ph_img, 360);
            }
            b.name.setText(item.getName());
            b.genderImage.setVisibility(View.GONE);
            // The author name, when present, gets a full-width colon appended; otherwise the
            // prefix is empty.
            b.authorText.setText(TextUtils.isEmpty(item.getLastAuthorName()) ? "" : item.getLastAuthorName() + "：");
            b.lastMessage.setText(item.getLastChatMsg());
            // A time of 0 (missing or unparsable) shows blank instead of a formatted date.
            b.time.setText(time(item) == 0 ? "" : TimeFormatUtils.formatMessageTime(time(item)));
            // A null count counts as 0. Muted conversations use the no-disturb badge, others the
            // normal one, and both hide at 0. The shared text caps at "99+".
            int unread = item.unReadMsgCount == null ? 0 : item.unReadMsgCount;
            b.unreadCountLayout.setVisibility(unread > 0 && !item.noDisturb ? View.VISIBLE : View.GONE);
            b.unreadCountNoDisturbLayout.setVisibility(unread > 0 && item.noDisturb ? View.VISIBLE : View.GONE);
            b.unreadCountText.setText(unread > 99 ? "99+" : String.valueOf(unread));
            b.topText.setText(item.inTop == 1 ? R.string.conv_cancel_top : R.string.conv_top);
            // Each bind resets delete to its first step, because a recycled holder may still show
            // the confirm button.
            b.deleteText.setVisibility(View.VISIBLE);
            b.deleteConfirmText.setVisibility(View.GONE);
            b.mainLayout.setOnClickListener(v -> open(item));
            b.mainLayout.setOnLongClickListener(v -> {
                operate(item, v);
                return true;
            });
            // The same pin call as the long-press dialog; the flip happens in showPinResult.
            b.topText.setOnClickListener(v -> presenter.pinChat(item));
            // Two-step delete inside the row: the first tap swaps in the confirm button, and the
            // confirm tap clears history directly. This path shows no dialog, even for agent
            // chats.
            b.deleteText.setOnClickListener(v -> {
                b.deleteText.setVisibility(View.GONE);
                b.deleteConfirmText.setVisibility(View.VISIBLE);
            });
            b.deleteConfirmText.setOnClickListener(v -> presenter.clearChatHistory(item.getConvId()));
        }

        @Override
        public int getItemCount() {
            return chats.size();
        }
    }

    private class RoomHolder extends RecyclerView.ViewHolder {
        final ItemChatlistChatroomBinding b;

        RoomHolder(ItemChatlistChatroomBinding b) {
            super(b.getRoot());
            this.b = b;
        }
    }

    private class RoomAdapter extends RecyclerView.Adapter<RoomHolder> {
        @NonNull
        @Override
        public RoomHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RoomHolder(ItemChatlistChatroomBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RoomHolder holder, int position) {
            ChatListItem item = rooms.get(position);
            ItemChatlistChatroomBinding b = holder.b;
            // Room rows show no unread badge and no pin or delete actions. Both the row and its
            // enter button open the room through open.
            GlideUtils.loadImage(context, item.getAvatar(), b.avatarImage, R.drawable.ph_img, 360);
            b.nameText.setText(item.getName());
            b.genderImage.setVisibility(View.GONE);
            b.authorText.setText(TextUtils.isEmpty(item.getLastAuthorName()) ? "" : item.getLastAuthorName() + "：");
            b.lastMessageText.setText(item.getLastChatMsg());
            b.timeText.setText(time(item) == 0 ? "" : TimeFormatUtils.formatMessageTime(time(item)));
            b.mainLayout.setOnClickListener(v -> open(item));
            b.getInButton.setOnClickListener(v -> open(item));
        }

        @Override
        public int getItemCount() {
            return rooms.size();
        }
    }
}
