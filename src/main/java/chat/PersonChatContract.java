/*
 * Declares the presenter and view pair for a one-to-one chat. Presenter covers loading and
 * recalling messages, sending text, voice and coin gifts, friend requests and relation changes,
 * chat-room info, voice transcription, reply suggestions and rank and charm, plus registering an
 * IM listener. View2 receives the outcomes. Most View2 callbacks pair a result with a success flag
 * and an error message.
 */
package chat;

import com.cyrezo.ai.xinjian.base.BaseContract;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailChatroomInfo;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailMessage;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailMessageList;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailQueryMsgResponse;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailSubmitMsgResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Contract for the one-to-one chat with another user.
 */
public interface PersonChatContract {

    interface View2 extends BaseContract.View {

        void onMessagesLoaded(ChatDetailMessageList messageList, boolean success, String errorMsg);

        void onMessagesRecalled(List<ChatDetailMessage> messages, boolean success, String errorMsg);

        void onChatQueryResult(ChatDetailQueryMsgResponse message, boolean success, String errorMsg);

        /**
         * isSend has the same name as the last parameter of loadChatroomInfo and loadMessages.
         */
        void onChatroomLoaded(ChatDetailChatroomInfo chatroomInfo, boolean success, String errorMsg, boolean isSend);

        void onMessageSent(ChatDetailSubmitMsgResponse response, String msgType, boolean success, String errorMsg, String requestId);

        void onCoinGiftSent(boolean success, String errorMsg, String content);

        void onRelationUpdated(Boolean success, String action, String convId, String msgId);

        void onReplySuggestions(ArrayList<String> suggestions, String sendMessage);

        /**
         * recordingId has the same name as the second parameter of transcribeVoice, beside the
         * transcribed voiceText and the ossUrl.
         */
        void onVoiceUploaded(Boolean success, String errorMsg, String voiceText, String recordingId, String ossUrl);

        void showRankAndCharm(int rank, int charm);
    }

    interface Presenter extends BaseContract.Presenter<View2> {

        void loadRankAndCharm(String userid, String myImUserId);

        void transcribeVoice(String selectedMedia, String recordingId);

        /**
         * sendTextMessage and sendVoiceMessage each take a subset of sendMessage's parameters:
         * text keeps parentMsgId and helpQuestionChoose, and voice keeps voiceUrl. Only
         * sendMessage takes an explicit msgType.
         */
        void sendTextMessage(String agentId, String message, String parentMsgId, Boolean helpQuestionChoose);

        void sendVoiceMessage(String agentId, String message, String voiceUrl);

        void sendMessage(String agentId, String msgType, String message, String voiceUrl, String parentMsgId, Boolean helpQuestionChoose);

        /**
         * Forms a pair with unregisterImListener, matching the chat list contract's methods of the
         * same names.
         */
        void registerImListener();

        void unregisterImListener();

        void loadMessages(String intelligentAgentId, int count, boolean isSend);

        void recallMessages(String intelligentAgentId, List<ChatDetailMessage> src);

        void sendCoinGift(String intelligentAgentId, String coins, String content);

        void sendFriendRequest(String relateUserId);

        void updateRelation(String imUserId, String relateUserId, String relateType, String actionType, String conversationId, String msgId);

        void loadChatroomInfo(String relateUserId, String messageFrom, String source, String partnerDiaryTemplate, int partnerDiaryTemplateId, boolean isSend);

        /**
         * Takes a list of conversation ids, where updateRelation takes a single conversationId.
         */
        void closeConversations(List<String> convIds);

        void generateReplySuggestions(String agentId, List<ChatDetailMessage> messages);
    }
}
