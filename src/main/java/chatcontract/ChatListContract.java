/*
 * Declares the view and presenter pair for the conversation list. ChatListPresenter pages chats,
 * pins, deletes and clears them, loads friend requests and counts unread messages, and
 * ChatListView receives the outcomes. Load results come with a success flag and an error message.
 * Delete and clear results come with an int code, the convId and a message.
 */
package chatcontract;

import com.cyrezo.ai.xinjian.base.BaseContract;
import com.cyrezo.ai.xinjian.entity.chatList.ChatListBean;
import com.cyrezo.ai.xinjian.entity.chatList.ChatListItem;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailQueryMsgResponse;
import com.cyrezo.ai.xinjian.entity.friend.FriendRequestBean;

import java.util.List;
import java.util.Map;

/**
 * Contract for the conversation list.
 */
public interface ChatListContract {

    interface ChatListView extends BaseContract.View {

        void showChatList(ChatListBean chatList, boolean isloadSuccess, String errorMsg);

        void showMessage(ChatDetailQueryMsgResponse message, boolean isloadSuccess, String errorMsg);

        void showPinResult(ChatListItem itemBean);

        void showDeleteChatResult(int code, String convId, String msg);

        void showClearHistoryResult(int code, String convId, String msg);

        void showFriendRequests(FriendRequestBean friendRequests, boolean isloadSuccess, String errorMsg);

        void showUnreadCounts(Map<String, Integer> unreadCounts);
    }

    interface ChatListPresenter extends BaseContract.Presenter<ChatListView> {

        void loadChats(String appId, int pageNum, int limit);

        void registerImListener();

        void unregisterImListener();

        void pinChat(ChatListItem itemBean);

        void deleteChat(String convId);

        void clearChatHistory(String convId);

        void loadFriendRequests();

        /**
         * Takes conversation ids. The counts come back through showUnreadCounts as a String to
         * Integer map.
         */
        void fetchUnreadCounts(List<String> convIds);
    }
}
