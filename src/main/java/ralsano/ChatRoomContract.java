/*
 * Declares a Presenter interface of chat room requests and a View2 interface of result callbacks.
 * The requests cover sending, loading, deleting, revoking, inviting and rewarding. Both extend
 * BaseContract, with the presenter typed to View2. The interfaces hold no state and fix no call
 * order, so implementations decide which callback answers which request.
 */
package ralsano;

import com.cyrezo.ai.xinjian.base.BaseContract;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailChatroomInfo;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailMessage;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailMessageList;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailQueryMsgResponse;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailSubmitMsgResponse;
import com.cyrezo.ai.xinjian.entity.chatroom.CosplayAgentListResp;
import com.cyrezo.ai.xinjian.entity.chatroom.QueryAtMsgListResp;

import java.util.ArrayList;
import java.util.List;

public interface ChatRoomContract {

    /**
     * Every callback except onMessagesLoaded and onGenerateReply starts its outcome with an
     * isloadSuccess flag.
     */
    interface View2 extends BaseContract.View {
        /**
         * Echoes the request context after the outcome: chat room, agent, content, mentions,
         * message type, extra info, LLM agent list, content id and message id.
         */
        void onMessageSent(ChatDetailSubmitMsgResponse submitMsgResponse, String chatRoomId, boolean isloadSuccess, String errorMsg, String mAgentId, String content, List<String> mentionList, String msgType, String extraInfo, List<String> llmAgentList, String contentId, String msgId);

        void onInviteResult(boolean isloadSuccess, String errorMsg, List<String> agentList);

        /**
         * isLoadMore marks a further page; Presenter.loadMessages takes a flag of similar name,
         * isLoadmore.
         */
        void onMessagesLoaded(ChatDetailMessageList messageList, boolean isLoadMore,String errorString);

        void onDeleteResult(List<ChatDetailMessage> messageList, boolean isloadSuccess, String errorMsg);

        void onImMessage(ChatDetailQueryMsgResponse messageList, boolean isloadSuccess, String errorMsg);

        void onGenerateReply(ArrayList<String> stickerIdList,String errorMsg);

        void onRewardResult(boolean isloadSuccess, String errorMsg,String agentId);

        /**
         * Returns the chat room and model agent ids, plus the relation and summary settings,
         * alongside the outcome.
         */
        void onRoomStatus(boolean isloadSuccess, String errorMsg, String chatroomId,
                                String modelAgentId,String relationSetting,String summarySetting);

        void onConversationOpened(ChatDetailChatroomInfo agentPageInfo, boolean isloadSuccess, String errorMsg);

        /**
         * pageNum and pageSize come back with the result, so the view can tell which page it
         * received.
         */
        void onCosplayAgents(boolean isloadSuccess, String errorMsg, CosplayAgentListResp result, int pageNum, int pageSize);

        void onVoiceRecognized(boolean isloadSuccess, String errorMsg, String agentId, String chatroomId, String summarySetting);

        void onAtMessages(boolean isloadSuccess, String errorMsg, QueryAtMsgListResp messageList);

        void onRevokeResult(boolean isloadSuccess, String errorMsg);
    }

    interface Presenter extends BaseContract.Presenter<View2> {
        /**
         * Sixteen positional parameters, many of them adjacent Strings or String lists, so swapped
         * arguments still compile; flag is a boxed Boolean and may be null.
         */
        void sendTextMessage(String intelligentId, String check, List<String> agentList, String type, List<String> string,String chatroomId, String title, String gender, String relationSetting, List<String> structuralPrompt,
                             String username, Boolean flag, String contentId, String character,String structuralPromptImage,String background);

        void clearConversations(List<String> agentList);

        void addImListener();

        void removeImListener();

        void exitChatroom(String chatRoomId);

        void loadCosplayAgents(String agentList, int type, int size);

        void loadChatroomInfo(String chatRoomId, String agentId, String check, String check2, int type);

        void loadMessages(String addtime, int page, boolean isLoadmore);

        void revokeMessage(String agentList, String chatRoomId);

        void setCosplayStatus(String intelligentId, String title, String gender, String nickName, String chatRoomId);

        void openConversation(String intelligentId, String title, String gender, String nickName, int type);

        void loadAtMessages(String chatRoomId);

        void addFriend(String sessionId);

        /**
         * Seventeen positional parameters, again with a boxed Boolean flag; the order must match
         * exactly, since swapped String arguments still compile.
         */
        void sendMessage(String sessionId, String chatroomId, String model, List<String> agentList, String gender,
                                List<String> chatbotModels, String messageId, String title, String nickName, String honorTitle, List<String> users,String background,
                                Boolean flag, String agentId, String relationId, String relationSetting, String initSetting);

        void deleteMessages(String addTime, List<ChatDetailMessage> messages);

        void generateReply(String agentId, List<ChatDetailMessage> messages);

        void sendVoiceMessage(String roomId, String voiceText, String voiceUrl, String agentId);

        /**
         * time is a long here, while the other methods of this interface take only String, int,
         * Boolean and list values.
         */
        void reportIndex(String chatRoomId, long time);

        void recognizeVoice(String voicePath, String voiceId);

        void rewardCoins(String addMsg, String msgType, String agentId);

        void inviteMembers(String addMsg, List<String> agentList);
    }
}
