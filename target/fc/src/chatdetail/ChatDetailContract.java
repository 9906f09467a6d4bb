package chatdetail;

import com.cyrezo.ai.xinjian.base.BaseContract;
import com.cyrezo.ai.xinjian.entity.StickerInfoBean;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailAgentInfo;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailChatroomInfo;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailMessage;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailMessageList;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailQueryMsgResponse;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailSubmitMsgResponse;
import com.cyrezo.ai.xinjian.entity.chatdetail.NoAdCardVo;
import com.cyrezo.ai.xinjian.entity.chatdetail.buyNoAdVo;
import com.cyrezo.ai.xinjian.entity.chatdetail.generateAudioInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Contract for the chat detail screen. View2 holds the callbacks a presenter drives, and Presenter
 * holds the requests the screen issues.
 */
public interface ChatDetailContract {

    /**
     * Most callbacks report their outcome as a success flag plus errorMsg. showMessageList and
     * showStickerIds carry only errorMsg and have no separate flag to read.
     */
    interface View2 extends BaseContract.View {

        void showMessageList(ChatDetailMessageList messageList,boolean isLoadMore ,String errorMsg);

        void showGenerateResult(boolean isSuccess, String errorMsg, String agentId, String chatRoomId, String summary);

        void showAudio(generateAudioInfo generateAudioInfo, boolean isPlayAudio,String agentId,int msgType, String voiceType);

        void showBuyNoAdResult(boolean isloadSuccess, String errorMsg, buyNoAdVo buyNoAdVo);

        void showNoAdCard(boolean isloadSuccess, String errorMsg, NoAdCardVo items);

        void showFetchResult(boolean isloadSuccess, String errorMsg);

        void showStickerInfos(ArrayList<StickerInfoBean> stickerInfos);

        void showNoAdState(boolean canBuy, boolean isnoAdMode);

        void showDeleteResult(boolean isloadSuccess, String errorMsg);

        void showRankCount(int rank,int charm);

        void showStickerIds(ArrayList<String> stickerIdList,String errorMsg);

        void showAgentInfo(ChatDetailAgentInfo agentPageInfo, boolean isloadSuccess, String errorMsg);

        /**
         * Besides the result, shouldLoadAgent is handed through to the view.
         */
        void showChatRoomInfo(ChatDetailChatroomInfo agentPageInfo, boolean isloadSuccess, String errorMsg, boolean shouldLoadAgent);

        void showSaveResult(boolean isloadSuccess, String errorMsg, String agentId);

        /**
         * Seven positional parameters, several of them String. Swapping chatRoomId, mAgentId and
         * content still compiles, so keep the declared order.
         */
        void showSubmitResult(ChatDetailSubmitMsgResponse submitMsgResponse, String chatRoomId, boolean isloadSuccess, String errorMsg, String mAgentId, String content,boolean isInit);

        void showHistory(List<ChatDetailMessage> messageList, boolean isloadSuccess, String errorMsg);

        void showMessages(List<ChatDetailMessage> messageList, boolean isloadSuccess, String errorMsg);

        void showQueryResult(ChatDetailQueryMsgResponse messageList, boolean isloadSuccess, String errorMsg, String msgId, boolean isRight);
    }

    /**
     * Bound to View2 through BaseContract.Presenter. start and stop sit alongside the data
     * requests.
     */
    interface Presenter extends BaseContract.Presenter<View2> {
        void updateMessages(String agentId,List<ChatDetailMessage> messages);

        void queryMessage(String chatRoomId,String translateId, String targetFlag);

        void generateAudio(String agentId,String messageId, String text, String assistantLang,int msgType,boolean isPlayAudio);

        void generateSticker(String agentId,String messageId, String summary, int number);

        void sendText(String text , String type,String mAgentId);

        void loadNoAdCard(String lang);

        void loadBuyNoAd(String purchaseId,String lang);

        void deleteMessage(String messageId,String lang);

        void setPageSize(int pageSize);

        void fetchAgent(String intelligentAgentId);

        void loadSticker(String agentId,String assistantLang,String rankType);

        void loadMessagesPage(String sessionId, int pageSize, boolean loadMore);

        /**
         * flag is a boxed Boolean, so null can be passed here, unlike a primitive.
         */
        void queryHistory(String chatroomId,String startTime,Boolean flag,String endTime);

        void loadHistory(String agentId, String lang);

        void buyNoAd(String purchaseId, String lang,String chatRoomId);

        void start();

        void stop();

        void loadAgentInfo(String agentId, String lang);

        void submitMessage(String addMsg, String msgType,String agentId);

        void saveMessages(String agentId, List<ChatDetailMessage> messages);

        void sendMessages(String addTime, List<ChatDetailMessage> messages);

        void refresh();
    }
}
