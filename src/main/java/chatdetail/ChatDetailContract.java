/*
 * Declares a Presenter interface of chat-detail requests and a View2 interface of result
 * callbacks. The requests cover messages, voice, audio, stickers, the ad-free purchase, coins and
 * charm rank. Both interfaces extend BaseContract, with the presenter typed to View2. They hold no
 * state and fix no call order, so the implementing classes decide which callback answers which
 * request.
 */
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

public interface ChatDetailContract {

    /**
     * Most callbacks report their outcome as a success flag plus errorMsg. showMessages and
     * showInspireResults carry only errorMsg and have no separate flag to read.
     */
    interface View2 extends BaseContract.View {

        /**
         * isLoadMore tells the view whether this list extends what it already shows;
         * Presenter.loadMessages takes a flag of similar name, loadMore.
         */
        void showMessages(ChatDetailMessageList messageList,boolean isLoadMore ,String errorMsg);

        void showVoiceResult(boolean isSuccess, String errorMsg, String agentId, String chatRoomId, String summary);

        /**
         * This is a View2 callback, distinct from Presenter.showAudio, which has the same name but
         * takes agentId, messageId, summary and a number.
         */
        void showAudio(generateAudioInfo generateAudioInfo, boolean isPlayAudio,String agentId,int msgType, String voiceType);

        void onBuyNoAd(boolean isloadSuccess, String errorMsg, buyNoAdVo buyNoAdVo);

        void showNoAdCard(boolean isloadSuccess, String errorMsg, NoAdCardVo items);

        void onResetChat(boolean isloadSuccess, String errorMsg);

        void showStickerList(ArrayList<StickerInfoBean> stickerInfos);

        /**
         * Two flags and no error message, so this callback cannot report a failure on its own.
         */
        void showAgentFavorite(boolean canBuy, boolean isnoAdMode);

        void onSystemTipSent(boolean isloadSuccess, String errorMsg);

        /**
         * RankHelper.showRankInfo takes the same rank and charm pair next to a View2.
         */
        void showCharmRank(int rank,int charm);

        void showInspireResults(ArrayList<String> stickerIdList,String errorMsg);

        void showAgentInfo(ChatDetailAgentInfo agentPageInfo, boolean isloadSuccess, String errorMsg);

        /**
         * shouldLoadAgent travels with the outcome; the interface leaves what it triggers to the
         * implementing view.
         */
        void showChatroomInfo(ChatDetailChatroomInfo agentPageInfo, boolean isloadSuccess, String errorMsg, boolean shouldLoadAgent);

        void onCoinUpdated(boolean isloadSuccess, String errorMsg, String agentId);

        /**
         * Besides the response and outcome it hands back chatRoomId, mAgentId, content and isInit,
         * so the view receives the request context with the result.
         */
        void onSubmitResult(ChatDetailSubmitMsgResponse submitMsgResponse, String chatRoomId, boolean isloadSuccess, String errorMsg, String mAgentId, String content,boolean isInit);

        void onDeleteResult(List<ChatDetailMessage> messageList, boolean isloadSuccess, String errorMsg);

        /**
         * Same shape as onDeleteResult; Presenter.recallMessages and deleteMessages likewise share
         * the (agentId, messages) parameters.
         */
        void onRecallResult(List<ChatDetailMessage> messageList, boolean isloadSuccess, String errorMsg);

        void onQueryResult(ChatDetailQueryMsgResponse messageList, boolean isloadSuccess, String errorMsg, String msgId, boolean isRight);
    }

    /**
     * Bound to View2 through BaseContract.Presenter. registerImListener and unregisterImListener sit
     * alongside the data requests.
     */
    interface Presenter extends BaseContract.Presenter<View2> {
        void recallMessages(String agentId,List<ChatDetailMessage> messages);

        void sendVoiceMessage(String chatRoomId,String translateId, String targetFlag);

        void loadChatroomInfo(String agentId,String messageId, String text, String assistantLang,int msgType,boolean isPlayAudio);

        void showAudio(String agentId,String messageId, String summary, int number);

        void sendTextMessage(String text , String type,String mAgentId);

        void checkAgentStatus(String lang);

        void queryMessageResult(String purchaseId,String lang);

        void loadCharmRank(String messageId,String lang);

        void buyNoAd(int pageSize);

        void loadAgentInfo(String intelligentAgentId);

        void sendSystemTip(String agentId,String assistantLang,String rankType);

        void loadMessages(String sessionId, int pageSize, boolean loadMore);

        /**
         * flag is a boxed Boolean, so null is a legal argument; an implementation that unboxes it
         * would throw NullPointerException on null.
         */
        void sendUserMessage(String chatroomId,String startTime,Boolean flag,String endTime);

        void resetChat(String agentId, String lang);

        void reportAdView(String purchaseId, String lang,String chatRoomId);

        void loadNoAdCard();

        void registerImListener();

        void recognizeVoice(String agentId, String lang);

        void updateCoinCount(String addMsg, String msgType,String agentId);

        void deleteMessages(String agentId, List<ChatDetailMessage> messages);

        void generateInspire(String addTime, List<ChatDetailMessage> messages);

        void unregisterImListener();
    }
}
