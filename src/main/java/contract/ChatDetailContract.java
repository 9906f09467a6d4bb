/*
 * Declares the callbacks View2 receives and the requests its Presenter accepts for a chat screen.
 * Most requests take a chatroomId. Every View2 callback carries a success flag and an error
 * message, and several carry nothing else. The flag's position varies between callbacks, so match
 * arguments by type when implementing.
 */
package contract;

import com.cyrezo.ai.xinjian.base.BaseContract;
import com.cyrezo.ai.xinjian.entity.CoupleDetailBean;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChangeChatChanceResponse;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatChanceResponse;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailChatroomInfo;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailMessageList;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailQueryMsgResponse;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailSubmitMsgResponse;
import com.cyrezo.ai.xinjian.entity.chatdetail.generateAudioInfo;
import com.cyrezo.ai.xinjian.entity.cpchatdetail.CPChatDetailSceneCardResponse;

/**
 * Contract for the CP (two-agent) chat screen: the callbacks CpChatDetailPresenter drives and the
 * requests CPChatDetailActivity issues.
 */
public interface ChatDetailContract {

    interface View2 extends BaseContract.View {
        void showChatroomInfo(ChatDetailChatroomInfo info, boolean isSuccess, String errorMsg);

        void showMessages(ChatDetailMessageList data, boolean isLoadSuccess, String errorMsg);

        void showNoticeResult(boolean isSuccess, String errorMsg);

        void showChatChance(ChatChanceResponse data, boolean isSuccess, String errorMsg);

        /**
         * Only the submit callback also gets a traceID, placed after the error message.
         */
        void showSubmitResult(ChatDetailSubmitMsgResponse data, boolean isSuccess, String errorMsg, String traceID);

        void showAsideResult(ChatDetailSubmitMsgResponse data, boolean isSuccess, String errorMsg);

        void showQueryResult(ChatDetailQueryMsgResponse data, boolean isSuccess, String errorMsg);

        void showSceneCards(CPChatDetailSceneCardResponse data, boolean isSuccess, String errorMsg);

        /**
         * actionType comes first here, ahead of the response, and has the same Integer type as
         * changeChatChance's chance argument.
         */
        void showChanceChange(Integer actionType, ChangeChatChanceResponse data, boolean isSuccess, String errorMsg);

        void showShareResult(boolean isSuccess, String errorMsg);

        /**
         * Unlike the other callbacks that return data, this one puts isSuccess before the bean, so
         * the arguments are easy to swap.
         */
        void showCoupleDetail(boolean isSuccess, CoupleDetailBean bean, String errorMsg);

        void showResetResult(boolean isSuccess, String errorMsg);

        /**
         * position and agentId follow the message; position matches the int that generateVoice
         * takes, but generateVoice has no agentId parameter.
         */
        void showVoice(generateAudioInfo info, boolean isSuccess, String errorMsg, int position, String agentId);
    }

    interface Presenter extends BaseContract.Presenter<View2> {
        void loadChatroomInfo(String chatroomId, int roomType);

        /**
         * Takes an agentId where the other room requests take a chatroomId.
         */
        void loadMessages(String agentId, int limit, boolean clear);

        void sendNotice(String id, String content, String messageId);

        void loadChatChance(String chatroomId);

        void submitMsg(String chatroomId);

        void submitAsideMessage(String chatroomId, String asideContent);

        void registerImListener();

        void unregisterImListener();

        void loadSceneCards(String chatroomId);

        void changeChatChance(String chatroomId, Integer chance);

        /**
         * shareConversation and resetChat report back through flag-and-message callbacks with no
         * data (showShareResult, showResetResult).
         */
        void shareConversation(String ruleId, String image, String desc, String title);

        void loadCoupleDetail(String coupleId);

        void resetChat(String chatroomId, String messageId);

        void reportAdShow(String ruleId, String id, String contentName);

        void generateVoice(String content, String gsId, String speaker, int position);
    }
}
