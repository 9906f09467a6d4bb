/*
 * Declares two view/presenter pairs: one for a chat screen keyed by intelligentAgentId, and one
 * for a paged list of recommended agents. Every View callback gets the loaded data, a success flag
 * and an error message, so the view handles failures in the same method as successes.
 */
package contract;

import com.cyrezo.ai.xinjian.base.BaseContract;
import com.cyrezo.ai.xinjian.entity.agentrecommemd.AgentRecommendListBean;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailAgentInfo;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailChatroomInfo;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailMessage;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailMessageList;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailQueryMsgResponse;

import java.util.List;

/**
 * Contract for the system chat screen (View, Presenter) and for the recommended-agent list
 * (AgentRecommendView, AgentRecommendPresenterContract).
 */
public interface CPChatDetailContract {

    interface View extends BaseContract.View {

        void onMessagesLoaded(ChatDetailMessageList messageList, boolean success, String errorMsg);

        void onMessagesDeleted(List<ChatDetailMessage> messages, boolean success, String errorMsg);

        void onAgentInfoLoaded(ChatDetailAgentInfo agentInfo, boolean success, String errorMsg);

        /**
         * Has an isHistory flag like the one loadChatRoom takes, so one callback can serve both
         * kinds of request.
         */
        void onChatRoomLoaded(ChatDetailChatroomInfo chatroomInfo, boolean success, String errorMsg, boolean isHistory);

        /**
         * Besides the message, this callback gets dialogueStatus and an isNeedRefresh flag, which
         * no Presenter method takes as input.
         */
        void onChatMessageUpdate(ChatDetailQueryMsgResponse message, boolean success, String errorMsg, String dialogueStatus, boolean isNeedRefresh);
    }

    interface Presenter extends BaseContract.Presenter<View> {

        void loadMessages(String intelligentAgentId, int pageSize, boolean isFirstPage);

        void deleteMessages(String intelligentAgentId, List<ChatDetailMessage> messages);

        void loadAgentInfo(String intelligentAgentId);

        void loadChatRoom(String intelligentAgentId, String qMsgId, String aMsgId, String source, int roomType, boolean isHistory);

        void deleteConversations(List<String> convIds);

        /**
         * registerImListener and unregisterImListener come as a pair; a caller that registers
         * should unregister before the view goes away.
         */
        void registerImListener();

        void unregisterImListener();
    }

    interface AgentRecommendView extends BaseContract.View {

        void showRecommendList(AgentRecommendListBean recommendList, boolean isloadSuccess, String errorMsg);
    }

    interface AgentRecommendPresenterContract extends BaseContract.Presenter<AgentRecommendView> {

        void loadRecommendList(int pageNum, int pageSize);
    }
}
