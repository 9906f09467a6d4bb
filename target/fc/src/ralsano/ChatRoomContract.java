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

/**
 * Contract for the chat room screen, split into View2 callbacks and Presenter requests.
 */
public interface ChatRoomContract {

    interface View2 extends BaseContract.View {
        /**
         * Twelve positional parameters, mostly String or List<String>. Mixing up mentionList and
         * llmAgentList, or contentId and msgId, still compiles, so match the declared order.
         */
        void showSubmitResult(ChatDetailSubmitMsgResponse submitMsgResponse, String chatRoomId, boolean isloadSuccess, String errorMsg, String mAgentId, String content, List<String> mentionList, String msgType, String extraInfo, List<String> llmAgentList, String contentId, String msgId);

        void showAgentList(boolean isloadSuccess, String errorMsg, List<String> agentList);

        void showMessageList(ChatDetailMessageList messageList, boolean isLoadMore,String errorString);

        void showMessages(List<ChatDetailMessage> messageList, boolean isloadSuccess, String errorMsg);

        void showQueryResult(ChatDetailQueryMsgResponse messageList, boolean isloadSuccess, String errorMsg);

        void showStickerIds(ArrayList<String> stickerIdList,String errorMsg);

        void showSaveResult(boolean isloadSuccess, String errorMsg,String agentId);

        void showRelationResult(boolean isloadSuccess, String errorMsg, String chatroomId,
                                String modelAgentId,String relationSetting,String summarySetting);

        void showChatRoomInfo(ChatDetailChatroomInfo agentPageInfo, boolean isloadSuccess, String errorMsg);

        /**
         * The result arrives together with the pageNum and pageSize it belongs to.
         */
        void showCosplayAgents(boolean isloadSuccess, String errorMsg, CosplayAgentListResp result, int pageNum, int pageSize);

        void showGenerateResult(boolean isloadSuccess, String errorMsg, String agentId, String chatroomId, String summarySetting);

        void showAtMessages(boolean isloadSuccess, String errorMsg, QueryAtMsgListResp messageList);

        void showRemoveResult(boolean isloadSuccess, String s);
    }

    interface Presenter extends BaseContract.Presenter<View2> {
        /**
         * Sixteen parameters with runs of String and List<String>, so the compiler cannot catch
         * swapped arguments. flag is a boxed Boolean and may be null.
         */
        void saveChatRoom(String intelligentId, String check, List<String> agentList, String type, List<String> string,String chatroomId, String title, String gender, String relationSetting, List<String> structuralPrompt,
                             String username, Boolean flag, String contentId, String character,String structuralPromptImage,String background);

        void deleteAgents(List<String> agentList);

        void start();

        void stop();

        void loadAgentList(String chatRoomId);

        void loadCosplayAgents(String agentList, int type, int size);

        void generateCosplay(String chatRoomId, String agentId, String check, String check2, int type);

        void loadMessagesPage(String addtime, int page, boolean isLoadmore);

        void loadChatRoom(String agentList, String chatRoomId);

        void fetchAgentDetail(String intelligentId, String title, String gender, String nickName, String chatRoomId);

        void updateAgent(String intelligentId, String title, String gender, String nickName, int type);

        void removeAgent(String chatRoomId);

        void loadRelation(String sessionId);

        /**
         * Seventeen parameters. agentList, chatbotModels and users are all List<String>, so their
         * order must be kept by hand. flag is a boxed Boolean.
         */
        void saveRelationDetail(String sessionId, String chatroomId, String model, List<String> agentList, String gender,
                                List<String> chatbotModels, String messageId, String title, String nickName, String honorTitle, List<String> users,String background,
                                Boolean flag, String agentId, String relationId, String relationSetting, String initSetting);

        void sendMessages(String addTime, List<ChatDetailMessage> messages);

        void saveMessages(String agentId, List<ChatDetailMessage> messages);

        void sendAtMessage(String agentId, String text, String agentListJson, String s1);

        /**
         * time is a long here, while other requests pass times as String.
         */
        void queryMessageTime(String chatRoomId, long time);

        void searchAt(String chatRoomId, String word);

        void submitMessage(String addMsg, String msgType, String agentId);

        void loadAtMessages(String addMsg, List<String> agentList);
    }
}
