/*
 * Declares the app's HTTP API as a Retrofit interface. Each abstract method binds one server
 * route, an HTTP verb and its arguments to a request, and Retrofit generates the implementation at
 * runtime. Most methods POST an untyped Map, which the Retrofit instance's converter serializes.
 * They return an RxJava Observable of a BaseResponse envelope whose type argument names the
 * payload bean. No request is sent until the Observable is subscribed, and each subscription sends
 * its own request. The two /sns routes return their beans without the envelope, and a few methods
 * use query parameters or multipart parts instead of a body.
 */
package com.cyrezo.ai.xinjian.api;

import com.cyrezo.ai.xinjian.base.BaseResponse;
import com.cyrezo.ai.xinjian.entity.ActivityInfosBean;
import com.cyrezo.ai.xinjian.entity.AgentCoupleRandomBean;
import com.cyrezo.ai.xinjian.entity.RalsaNoBean;
import com.cyrezo.ai.xinjian.entity.CharmRankListBean;
import com.cyrezo.ai.xinjian.entity.ChatGiftBean;
import com.cyrezo.ai.xinjian.entity.Clock.ClockAgentListBean;
import com.cyrezo.ai.xinjian.entity.Clock.UserClockByAgentResp;
import com.cyrezo.ai.xinjian.entity.Clock.UserUsingClockResp;
import com.cyrezo.ai.xinjian.entity.CloudStrategyInfo;
import com.cyrezo.ai.xinjian.entity.CommitSearchConversationBean;
import com.cyrezo.ai.xinjian.entity.CoupleDetailBean;
import com.cyrezo.ai.xinjian.entity.CreatorAgentBean;
import com.cyrezo.ai.xinjian.entity.CreatorAgentDetailBean;
import com.cyrezo.ai.xinjian.entity.CreatorCenterBean;
import com.cyrezo.ai.xinjian.entity.FameHallBean;
import com.cyrezo.ai.xinjian.entity.FeedPreviewBean;
import com.cyrezo.ai.xinjian.entity.FortuneBagBean;
import com.cyrezo.ai.xinjian.entity.FortuneBagConfigBean;
import com.cyrezo.ai.xinjian.entity.FortuneBagHistoryBean;
import com.cyrezo.ai.xinjian.entity.FriendCircleBean;
import com.cyrezo.ai.xinjian.entity.FriendCircleHistoryBean;
import com.cyrezo.ai.xinjian.entity.FriendCircleListBean;
import com.cyrezo.ai.xinjian.entity.FriendCircleMessageBean;
import com.cyrezo.ai.xinjian.entity.FriendCirclePostcardBean;
import com.cyrezo.ai.xinjian.entity.FunctionSwitchBean;
import com.cyrezo.ai.xinjian.entity.GenderBean;
import com.cyrezo.ai.xinjian.entity.HasNewUserBenefitBean;
import com.cyrezo.ai.xinjian.entity.Login;
import com.cyrezo.ai.xinjian.entity.NewUserGoldCheckBean;
import com.cyrezo.ai.xinjian.entity.NewUserWelfareBean;
import com.cyrezo.ai.xinjian.entity.ProvinceCityBean;
import com.cyrezo.ai.xinjian.entity.RelationInviteBean;
import com.cyrezo.ai.xinjian.entity.SearchAgentBean;
import com.cyrezo.ai.xinjian.entity.SearchBean;
import com.cyrezo.ai.xinjian.entity.SearchRecommendBean;
import com.cyrezo.ai.xinjian.entity.SearchUserBean;
import com.cyrezo.ai.xinjian.entity.SimpleFriendCircleBean;
import com.cyrezo.ai.xinjian.entity.StickerInfoBean;
import com.cyrezo.ai.xinjian.entity.StickerInfoListBean;
import com.cyrezo.ai.xinjian.entity.TradeDetailBean;
import com.cyrezo.ai.xinjian.entity.UserAndAgentFriendBean;
import com.cyrezo.ai.xinjian.entity.UserGuideBean;
import com.cyrezo.ai.xinjian.entity.UserInfoBean;
import com.cyrezo.ai.xinjian.entity.UserOrAgentInfoBean;
import com.cyrezo.ai.xinjian.entity.UserRelationBean;
import com.cyrezo.ai.xinjian.entity.VoiceTokenBean;
import com.cyrezo.ai.xinjian.entity.WechatTokenBean;
import com.cyrezo.ai.xinjian.entity.WechatUserInfoBean;
import com.cyrezo.ai.xinjian.entity.WithdrawalBean;
import com.cyrezo.ai.xinjian.entity.agentrecommemd.AgentRecommendItem;
import com.cyrezo.ai.xinjian.entity.agentrecommemd.AgentRecommendListBean;
import com.cyrezo.ai.xinjian.entity.agentrecommemd.AgentTabListBean;
import com.cyrezo.ai.xinjian.entity.agentrecommemd.FragmentHomeCardBean;
import com.cyrezo.ai.xinjian.entity.agentrecommemd.FragmentHomeCardInfoBean;
import com.cyrezo.ai.xinjian.entity.agentrecommemd.NewAgentRecommendListBean;
import com.cyrezo.ai.xinjian.entity.agentrecommemd.shareConvInfo;
import com.cyrezo.ai.xinjian.entity.chatList.ChatListBean;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChangeChatChanceResponse;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatChanceResponse;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailAgentInfo;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailChatroomInfo;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailMessageList;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailQueryMsgResponse;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailSendFeedBack;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailSubmitMsgResponse;
import com.cyrezo.ai.xinjian.entity.chatdetail.NoAdCardVo;
import com.cyrezo.ai.xinjian.entity.chatdetail.buyNoAdVo;
import com.cyrezo.ai.xinjian.entity.chatdetail.chatReplaceResult;
import com.cyrezo.ai.xinjian.entity.chatdetail.generateAudioInfo;
import com.cyrezo.ai.xinjian.entity.chatroom.ChatRoomMemberListBean;
import com.cyrezo.ai.xinjian.entity.chatroom.CosplayAgentListResp;
import com.cyrezo.ai.xinjian.entity.chatroom.QueryAtMsgListResp;
import com.cyrezo.ai.xinjian.entity.cpShareMessage;
import com.cyrezo.ai.xinjian.entity.cpchatdetail.CPChatDetailSceneCardResponse;
import com.cyrezo.ai.xinjian.entity.friend.AgentFriendBean;
import com.cyrezo.ai.xinjian.entity.friend.AllAgentFriendBean;
import com.cyrezo.ai.xinjian.entity.friend.FriendAndAgentRequestListBean;
import com.cyrezo.ai.xinjian.entity.friend.FriendListBean;
import com.cyrezo.ai.xinjian.entity.friend.FriendRequestBean;
import com.cyrezo.ai.xinjian.entity.friendcircle.OssUploadToken;
import com.cyrezo.ai.xinjian.entity.pay.BillDetailRechargeBean;
import com.cyrezo.ai.xinjian.entity.pay.PayOrderBean;
import com.cyrezo.ai.xinjian.entity.pay.PayOrderStatusBean;
import com.cyrezo.ai.xinjian.entity.pay.PayRechargeChannelBean;
import com.cyrezo.ai.xinjian.entity.pay.PayRechargeTypeBean;
import com.cyrezo.ai.xinjian.entity.phone.BeginCallBean;
import com.cyrezo.ai.xinjian.entity.phone.CheckCallBean;
import com.cyrezo.ai.xinjian.entity.setChildPasswordResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.MultipartBody;

/**
 * The interface holds no state, and every method is independent unless its comment says otherwise.
 * Paths that start with "/" replace the whole path of the base URL. Paths without the slash are
 * appended under it. So, with a base URL whose path is /gw/, "/api/x" resolves to /api/x and
 * "api/x" resolves to /gw/api/x.
 */
public interface ApiService {

    /**
     * Hits the search module's queryMsg route, not the chat one used by getChatDetailQuery. The
     * payload is bound to the nested AgentAnswer type of SearchBean rather than to a chat response
     * bean.
     */
    @POST("/api/chatbot/app/v1/search/queryMsg")
    Observable<BaseResponse<SearchBean.AgentAnswer>> getChatRoomById(@Body Map body);

    /**
     * Submitting only posts the message. Reading the reply is a separate call to getChatDetailQuery.
     */
    @POST("/api/chatbot/app/v1/chat/submitMsg")
    Observable<BaseResponse<ChatDetailSubmitMsgResponse>> submitChatMessage(@Body Map body);

    /**
     * Posts to the chat resetConv route. The payload is a single String, so any structured result
     * must be parsed by the caller.
     */
    @POST("/api/chatbot/app/v1/chat/msg/resetConv")
    Observable<BaseResponse<String>> getCpChatReply(@Body Map body);

    /**
     * The raw BaseResponse has no type argument, so its payload is not bound to any bean. Callers
     * can rely only on the envelope itself. The same holds for every other raw BaseResponse in
     * this interface.
     */
    @POST("/api/chatbot/app/v1/chat/msg/clear")
    Observable<BaseResponse> syncAgentConversation(@Body Map body);

    /**
     * This route sits under /api/chatbot/v1 rather than the app/v1 prefix its chat neighbours use.
     * Moving it between prefixes would change which server endpoint receives the message.
     */
    @POST("/api/chatbot/v1/chat/msg/submitSpecialMsg")
    Observable<BaseResponse<String>> postMessage(@Body Map body);

    /**
     * The response is a chatReplaceResult bean, unlike hideMessage below, which returns only a
     * String for the same message-level family of routes.
     */
    @POST("/api/chatbot/app/v1/chat/msg/replaceAIMsg")
    Observable<BaseResponse<chatReplaceResult>> replaceChatMessage(@Body Map body);

    @POST("/api/chatbot/app/v1/chat/msg/hideMsg")
    Observable<BaseResponse<String>> hideMessage(@Body Map body);

    @POST("/api/chatbot/app/v1/chat/queryMsg")
    Observable<BaseResponse<ChatDetailQueryMsgResponse>> getChatDetailQuery(@Body Map body);

    @POST("/api/chatbot/app/v1/chat/enterChatroom")
    Observable<BaseResponse<ChatDetailChatroomInfo>> getChatDetailRoom(@Body Map body);

    /**
     * Returns a list of strings from the helpAnswer route. An empty list is a valid payload, so
     * callers must handle zero entries as well as a null payload.
     */
    @POST("/api/chatbot/app/v1/chat/msg/helpAnswer")
    Observable<BaseResponse<ArrayList<String>>> getChatReply(@Body Map body);

    /**
     * Same shape as getChatReply, a list of strings, but posted to the helpQuestion route. The two
     * differ only in path.
     */
    @POST("/api/chatbot/app/v1/chat/msg/helpQuestion")
    Observable<BaseResponse<ArrayList<String>>> fetchUserList(@Body Map body);

    @POST("/api/chatbot/v1/intelligent/agent/recommandIntelligentAgent")
    Observable<BaseResponse<AgentRecommendListBean>> getRecommendPage(@Body Map body);

    /**
     * Same request and response shape as getAgentRecommendByType, but a different path: this one is
     * under v1 and the other under app/v1. Swapping them changes which server route is hit.
     */
    @POST("/api/chatbot/v1/intelligent/agent/listAgentsByUserId")
    Observable<BaseResponse<AgentRecommendListBean>> getAgentRecommendList(@Body Map body);

    /**
     * Posts to gold/fetch under the v1 prefix. The ChatChanceResponse it returns is a different
     * type from the ChangeChatChanceResponse that getChanceChange returns from gold/goldChange.
     */
    @POST("/api/chatbot/v1/gold/fetch")
    Observable<BaseResponse<ChatChanceResponse>> getChatChance(@Body Map body);

    /**
     * The payload is a boxed Boolean, so it can arrive null. Unboxing it straight into a boolean
     * would throw a NullPointerException. This applies to every Boolean and Integer payload here.
     */
    @POST("/api/chatbot/v1/gold/helpQuestionPay")
    Observable<BaseResponse<Boolean>> rewardCoin(@Body Map body);

    @POST("/api/chatbot/v1/gold/detail")
    Observable<BaseResponse<TradeDetailBean>> getTradeDetails(@Body Map body);

    @POST("/api/chatbot/v1/gold/newbieTaskReward")
    Observable<BaseResponse<Boolean>> getTaskStatus(@Body Map body);

    /**
     * Takes no argument, so Retrofit sends the POST with an empty request body. The call result
     * comes back as CheckCallBean.
     */
    @POST("/api/chatbot/v1/callChat/checkCall")
    Observable<BaseResponse<CheckCallBean>> getCheckCall();

    /**
     * Starts the call flow under callChat and returns a BeginCallBean. The sibling callChat routes
     * each take their own Map body, and none of them depend on this one's return value in the
     * signatures.
     */
    @POST("/api/chatbot/v1/callChat/beginCall")
    Observable<BaseResponse<BeginCallBean>> startCall(@Body Map body);

    /**
     * This path has no leading slash, so it resolves under the base URL's path instead of at the
     * host root. With a base URL path of /gw/, the request goes to
     * /gw/api/chatbot/v1/callChat/cancelCall.
     */
    @POST("api/chatbot/v1/callChat/cancelCall")
    Observable<BaseResponse<Boolean>> cancelCall(@Body Map body);

    @POST("/api/chatbot/v1/callChat/controlRobot")
    Observable<BaseResponse> submitTaskMessage(@Body Map body);

    @POST("/api/chatbot/v1/callChat/pullUpRobot")
    Observable<BaseResponse<String>> requestCall(@Body Map body);

    @POST("/api/chatbot/v1/callChat/popRobot")
    Observable<BaseResponse> reportCallTask(@Body Map body);

    /**
     * Requests the voice data for a message from chat/msgVoice. The result is bound to
     * generateAudioInfo.
     */
    @POST("/api/chatbot/v1/chat/msgVoice")
    Observable<BaseResponse<generateAudioInfo>> getAudioInfo(@Body Map body);

    /**
     * A GET whose only input is the id query parameter. Retrofit URL-encodes agentId, and a null
     * agentId omits the parameter entirely rather than sending an empty id.
     */
    @GET("/api/chatbot/app/v1/intelligent/agent")
    Observable<BaseResponse<ChatDetailAgentInfo>> getAgentChatDetail(@Query("id") String agentId);

    /**
     * Also written without a leading slash, so it resolves relative to the base URL's path, like
     * cancelCall.
     */
    @POST("api/chatbot/app/v1/chat/getMsgsByConvID")
    Observable<BaseResponse<ChatDetailMessageList>> getChatDetailMessages(@Body Map body);

    /**
     * No body is passed, so the POST carries an empty body. The card to show is fetched, and
     * buyNoAd below is a separate call with its own Map.
     */
    @POST("/api/chatbot/v1/ad/noAdShow")
    Observable<BaseResponse<NoAdCardVo>> getNoAdCard();

    @POST("/api/chatbot/v1/ad/buy")
    Observable<BaseResponse<buyNoAdVo>> buyNoAd(@Body Map body);

    /**
     * Posts to backtrackMsg under the chat message routes. Only a String comes back, so the
     * resulting message list has to be re-read through another call, such as
     * getChatDetailMessages.
     */
    @POST("/api/chatbot/app/v1/chat/msg/backtrackMsg")
    Observable<BaseResponse<String>> recallMessages(@Body Map body);

    @POST("/api/chatbot/v1/feed/feedback")
    Observable<BaseResponse<Boolean>> submitFeedback(@Body Map body);

    @POST("/api/chatbot/app/v1/chat/msg/feedback")
    Observable<BaseResponse<ChatDetailSendFeedBack>> sendChatFeedback(@Body Map body);

    /**
     * Creating an order does not report its final state. Status comes only from getPayOrderStatus,
     * and an unfinished order is ended through confirmPayment.
     */
    @POST("/api/chatbot/app/v1/pay/pay")
    Observable<BaseResponse<PayOrderBean>> createRechargeOrder(@Body Map body);

    @POST("/api/chatbot/app/v1/pay/cancel")
    Observable<BaseResponse> confirmPayment(@Body Map body);

    @POST("/api/chatbot/app/v1/pay/getPayOrder")
    Observable<BaseResponse<PayOrderStatusBean>> getPayOrderStatus(@Body Map body);

    /**
     * Sends one event per request.
     */
    @POST("/api/chatbot/app/v1/event/recordEvent")
    Observable<BaseResponse<Boolean>> recordEvent(@Body Map body);

    /**
     * The batch route, separate from recordEvent. Both report success as a boxed Boolean.
     */
    @POST("/api/chatbot/app/v1/event/recordEvents")
    Observable<BaseResponse<Boolean>> recordEvents(@Body Map body);

    /**
     * Sends a Map body to the picture-audit route rather than multipart parts. The image must
     * therefore be referenced inside the map, unlike uploadAgentAvatar and uploadCpShareImage,
     * which upload parts.
     */
    @POST("/api/chatbot/app/v1/audit/auditPicture")
    Observable<BaseResponse> uploadImage(@Body Map body);

    @POST("/api/chatbot/app/v1/audit/auditText")
    Observable<BaseResponse> checkSafeText(@Body Map body);

    /**
     * Fetches upload credentials as an OssUploadToken from the app/v1 stsToken route.
     * getVoiceToken below uses the same stsToken module, but under v1 and with its own bean.
     */
    @POST("/api/chatbot/app/v1/stsToken/getStsTokenForOssUpload")
    Observable<BaseResponse<OssUploadToken>> getOssUploadToken(@Body Map body);

    @POST("/api/chatbot/v1/stsToken/getVoiceToken")
    Observable<BaseResponse<VoiceTokenBean>> getVoiceToken(@Body Map body);

    /**
     * Takes no body and returns the im/userSig result as a plain String.
     */
    @POST("/api/chatbot/im/userSig")
    Observable<BaseResponse<String>> getConfigString();

    /**
     * Posts to user/deleteFriend. The server action is fixed by this path, and the result is a
     * String payload.
     */
    @POST("/api/chatbot/v1/user/deleteFriend")
    Observable<BaseResponse<String>> getRoomToken(@Body Map body);

    @POST("/api/chatbot/v1/user/addFriendRequest")
    Observable<BaseResponse<String>> sendAction(@Body Map body);

    @POST("/api/chatbot/v1/user/operationFriendRequest")
    Observable<BaseResponse<String>> postAgentAction(@Body Map body);

    /**
     * Posts to queryFriendRequest yet returns the same FriendListBean as getFriendList below. One
     * bean type serves both the request list and the friend list.
     */
    @POST("/api/chatbot/v1/user/queryFriendRequest")
    Observable<BaseResponse<FriendListBean>> getFriendListPage(@Body Map body);

    @POST("/api/chatbot/v1/user/queryFriendList")
    Observable<BaseResponse<FriendListBean>> getFriendList(@Body Map body);

    /**
     * Returns a FriendRequestBean from the queryFriendRequestTotal route, separate from the paged
     * list calls above.
     */
    @POST("/api/chatbot/v1/user/queryFriendRequestTotal")
    Observable<BaseResponse<FriendRequestBean>> getFriendRequests(@Body Map body);

    @POST("/api/chatbot/v1/feed/feedPreview")
    Observable<BaseResponse<FeedPreviewBean>> getFeedPreview(@Body Map body);

    @POST("/api/chatbot/v1/feed/tabList")
    Observable<BaseResponse<AgentTabListBean>> getAgentTabList(@Body Map body);

    /**
     * The tab route and the general recommend route below both yield NewAgentRecommendListBean, so
     * the same parsing code can handle either feed.
     */
    @POST("/api/chatbot/v1/feed/tabRecommendFeed")
    Observable<BaseResponse<NewAgentRecommendListBean>> getNewAgentRecommendByTab(@Body Map body);

    @POST("/api/chatbot/v1/feed/recommend")
    Observable<BaseResponse<NewAgentRecommendListBean>> getNewAgentRecommendList(@Body Map body);

    /**
     * Posts to publishContent/signIn and returns an untyped envelope. queryPublishContent further
     * down reads from the same publishContent module.
     */
    @POST("/api/chatbot/v1/publishContent/signIn")
    Observable<BaseResponse> resetState(@Body Map body);

    @POST("/api/chatbot/v1/creator/agentDetail")
    Observable<BaseResponse<CreatorAgentDetailBean>> getCreatorAgentDetail(@Body Map body);

    @POST("/api/chatbot/app/v1/creator/agentMsgYbInfos")
    Observable<BaseResponse<CreatorAgentBean>> getCreatorAgentYbInfos(@Body Map body);

    /**
     * Reads the withdrawal configuration from the gold module. withdrawYbRmb below posts the
     * actual request to the pay module under app/v1.
     */
    @POST("/api/chatbot/v1/gold/yBExchangeRmbConfig")
    Observable<BaseResponse<WithdrawalBean>> getYbExchangeRmbConfig(@Body Map body);

    @POST("/api/chatbot/app/v1/pay/ybWithdrawalRMB")
    Observable<BaseResponse> withdrawYbRmb(@Body Map body);

    @POST("/api/chatbot/app/v1/pay/list")
    Observable<BaseResponse<BillDetailRechargeBean>> getRechargeBills(@Body Map body);

    /**
     * pageNum and pageSize are primitive ints, so both are always sent as decimal query values,
     * for example ?pageNum=1&pageSize=20. This is a GET, so there is no body.
     */
    @GET("/api/chatbot/app/v1/activity/getAllStartActivityInfo")
    Observable<BaseResponse<ActivityInfosBean>> getActivityInfos(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @POST("/api/chatbot/app/v1/sticker/collect")
    Observable<BaseResponse<StickerInfoBean>> collectSticker(@Body Map body);

    /**
     * collectSticker returns one StickerInfoBean, while this list call returns
     * StickerInfoListBean. deleteSticker reports only the envelope.
     */
    @POST("/api/chatbot/app/v1/sticker/list")
    Observable<BaseResponse<StickerInfoListBean>> getStickerList(@Body Map body);

    @POST("/api/chatbot/app/v1/sticker/delete")
    Observable<BaseResponse> deleteSticker(@Body Map body);

    @POST("/api/chatbot/app/v1/user/userOrAgentInfoPage")
    Observable<BaseResponse<UserOrAgentInfoBean>> getUserOrAgentInfo(@Body Map body);

    @POST("/api/chatbot/app/v1/user/userAndAgentFriendList")
    Observable<BaseResponse<UserAndAgentFriendBean>> getUserAndAgentFriends(@Body Map body);

    @POST("/api/chatbot/app/v1/user/queryFriendAndAgentRequest")
    Observable<BaseResponse<FriendAndAgentRequestListBean>> getFriendAndAgentRequests(@Body Map body);

    @POST("/api/chatbot/app/v1/user/circleAgentAddUserFriend")
    Observable<BaseResponse> addCircleAgentFriend(@Body Map body);

    @POST("/api/chatbot/app/v1/user/getAllAgentFriend")
    Observable<BaseResponse<AllAgentFriendBean>> getAllAgentFriends(@Body Map body);

    /**
     * Answers with a boxed Boolean from checkIsAgentFriend. A null payload is possible and must
     * not be unboxed directly.
     */
    @POST("/api/chatbot/app/v1/user/checkIsAgentFriend")
    Observable<BaseResponse<Boolean>> isAgentFavorite(@Body Map body);

    @POST("/api/chatbot/app/v1/user/isHavePublicAgent")
    Observable<BaseResponse<Boolean>> isAgreementAccepted(@Body Map body);

    @POST("/api/chatbot/app/v1/user/modifyUserInfoV2")
    Observable<BaseResponse> updateUserProfile(@Body Map body);

    @POST("/api/chatbot/app/v1/user/label/enumList")
    Observable<BaseResponse<GenderBean>> getGender(@Body Map body);

    /**
     * Returns the region tree as a list of ProvinceCityBean. The caller must handle an empty list.
     */
    @POST("/api/chatbot/app/v1/user/label/provinceCityCountyList")
    Observable<BaseResponse<ArrayList<ProvinceCityBean>>> getProvinceCityList(@Body Map body);

    @POST("/api/chatbot/app/v1/user/label/modify")
    Observable<BaseResponse> updateUserBasicInfo(@Body Map body);

    @POST("/api/chatbot/app/v1/tagShow/modify")
    Observable<BaseResponse> updateShowSettings(@Body Map body);

    @POST("/api/chatbot/app/v1/search/cp")
    Observable<BaseResponse<SearchAgentBean>> searchCp(@Body Map body);

    @POST("/api/chatbot/app/v1/search/user")
    Observable<BaseResponse<SearchUserBean>> searchUser(@Body Map body);

    @POST("/api/chatbot/app/v1/search/general")
    Observable<BaseResponse<SearchBean>> searchGeneral(@Body Map body);

    @POST("/api/chatbot/app/v1/search/intelligent")
    Observable<BaseResponse<SearchAgentBean>> searchAgents(@Body Map body);

    /**
     * A GET with no parameters, returning a list of FameHallBean.
     */
    @GET("/api/chatbot/app/v1/user/honorUser/list")
    Observable<BaseResponse<ArrayList<FameHallBean>>> getHonorUsers();

    /**
     * Written without a leading slash, so it resolves under the base URL's path, the third such
     * path in this interface.
     */
    @GET("api/chatbot/app/v1/search/recommend")
    Observable<BaseResponse<ArrayList<SearchRecommendBean>>> getSearchRecommend();

    @POST("/api/chatbot/app/v1/search/commitConv")
    Observable<BaseResponse<CommitSearchConversationBean>> commitSearchConversation(@Body Map body);

    @POST("/api/chatbot/app/v1/card/getCardById")
    Observable<BaseResponse<FragmentHomeCardInfoBean>> getFeedCard(@Body Map body);

    /**
     * Both card calls here take no argument and post an empty body. getFeedCard above needs a Map
     * body to select a card.
     */
    @POST("/api/chatbot/app/v1/card/getCloudStrategy")
    Observable<BaseResponse<CloudStrategyInfo>> getCloudStrategy();

    @POST("/api/chatbot/app/v1/card/cards")
    Observable<BaseResponse<FragmentHomeCardBean>> getFragmentHomeCard();

    /**
     * Friend-circle routes live under /api/chatbot/v1/friendCircle. The like and comment calls
     * return a FriendCircleBean.FriendCircleInteract, while deletions return only the envelope.
     */
    @POST("/api/chatbot/v1/friendCircle/query")
    Observable<BaseResponse<FriendCircleListBean>> getFriendCircleList(@Body Map body);

    @POST("/api/chatbot/v1/friendCircle/publish")
    Observable<BaseResponse> publishFriendCircle(@Body Map body);

    @POST("/api/chatbot/v1/friendCircle/zan")
    Observable<BaseResponse<FriendCircleBean.FriendCircleInteract>> getFriendCircleInteract(@Body Map body);

    @POST("/api/chatbot/v1/friendCircle/deleteZan")
    Observable<BaseResponse> deleteCircleLike(@Body Map body);

    /**
     * Returns a boxed Integer from countUnreadList. A null payload must not be unboxed.
     */
    @POST("/api/chatbot/v1/friendCircle/countUnreadList")
    Observable<BaseResponse<Integer>> getUnreadCount(@Body Map body);

    /**
     * Posts to clearUnreadList and also returns a boxed Integer.
     */
    @POST("/api/chatbot/v1/friendCircle/clearUnreadList")
    Observable<BaseResponse<Integer>> getCoinCount(@Body Map body);

    @POST("/api/chatbot/v1/friendCircle/replaceComment")
    Observable<BaseResponse> replyComment(@Body Map body);

    @POST("/api/chatbot/v1/friendCircle/comment")
    Observable<BaseResponse<FriendCircleBean.FriendCircleInteract>> replyFriendCircle(@Body Map body);

    @POST("/api/chatbot/v1/friendCircle/deleteComment")
    Observable<BaseResponse> deleteComment(@Body Map body);

    @POST("/api/chatbot/v1/friendCircle/deleteCircle")
    Observable<BaseResponse> deleteFriendCircle(@Body Map body);

    @POST("/api/chatbot/v1/friendCircle/modifyPublicState")
    Observable<BaseResponse> setFriendCirclePublic(@Body Map body);

    @POST("/api/chatbot/v1/friendCircle/modifyForbidden")
    Observable<BaseResponse> updateAgentPermission(@Body Map body);

    @POST("/api/chatbot/v1/friendCircle/hasUnreadCircle")
    Observable<BaseResponse<Boolean>> isFeatureEnabled(@Body Map body);

    /**
     * unreadFirst and unreadList below both return lists of FriendCircleMessageBean. They differ
     * only in route.
     */
    @POST("/api/chatbot/v1/friendCircle/unreadFirst")
    Observable<BaseResponse<ArrayList<FriendCircleMessageBean>>> getFriendCircleMessages(@Body Map body);

    @POST("/api/chatbot/v1/friendCircle/unreadList")
    Observable<BaseResponse<ArrayList<FriendCircleMessageBean>>> getFriendCircleMessagesPage(@Body Map body);

    @POST("/api/chatbot/v1/friendCircle/querySimpleCircle")
    Observable<BaseResponse<SimpleFriendCircleBean>> querySimpleCircle(@Body Map body);

    @POST("/api/chatbot/v1/friendCircle/querySimpleCircleList")
    Observable<BaseResponse<FriendCircleHistoryBean>> getFriendCircleHistory(@Body Map body);

    @POST("/api/chatbot/v1/friendCircle/queryOneCircle")
    Observable<BaseResponse<FriendCircleBean>> getFriendCircleDetail(@Body Map body);

    @POST("/api/chatbot/v1/friendCircle/queryForbidden")
    Observable<BaseResponse> removeTarget(@Body Map body);

    @POST("/api/chatbot/v1/friendCircle/updateUserLastReadCircle")
    Observable<BaseResponse<Boolean>> queryStatusById(@Body Map body);

    @POST("/api/chatbot/v1/friendCircle/commentReTell")
    Observable<BaseResponse<ArrayList<String>>> getCommentLikes(@Body Map body);

    /**
     * Takes no body and returns the share cards as a list of cpShareMessage.
     */
    @POST("/api/chatbot/v1/cpShare/shareCpCardList")
    Observable<BaseResponse<ArrayList<cpShareMessage>>> getCpShareCards();

    /**
     * The parameter is named params, but it is sent as the request body exactly like the other Map
     * bodies.
     */
    @POST("/api/chatbot/v1/cpShare/shareConv")
    Observable<BaseResponse<shareConvInfo>> createShareConv(@Body Map params);

    @POST("/api/chatbot/v1/cpShare/delete")
    Observable<BaseResponse> deleteCpShare(@Body Map body);

    /**
     * All four arguments become URL query parameters, each URL-encoded, and a null one is dropped.
     * The leading "/" puts /sns/oauth2/access_token at the root of the base URL's host. The
     * response is parsed straight into WechatTokenBean, not a BaseResponse.
     */
    @GET("/sns/oauth2/access_token")
    Observable<WechatTokenBean> getWechatToken(@Query("appid") String appid,
                                             @Query("secret") String secret,
                                             @Query("code") String code,
                                             @Query("grant_type") String grantType);

    /**
     * Uses the access token and openid returned by getWechatToken, so it must run after that
     * call succeeds. It also returns its bean without the envelope.
     */
    @GET("/sns/userinfo")
    Observable<WechatUserInfoBean> getWechatUserInfo(@Query("access_token") String accessToken,
                                               @Query("openid") String openId);

    /**
     * Unread state arrives as a map from String keys to Integer values. An empty map is a valid
     * answer, and each value is boxed, so each may be null.
     */
    @POST("/api/chatbot/v2/chat/unReadConvList")
    Observable<BaseResponse<Map<String, Integer>>> getUnreadConvs(@Body Map body);

    /**
     * The v2 chat routes from here down to setBackgroundUrl share the /api/chatbot/v2/chat prefix.
     * Apart from this list call, they all return an untyped envelope.
     */
    @POST("/api/chatbot/v2/chat/talklist")
    Observable<BaseResponse<ChatListBean>> getChatList(@Body Map body);

    @POST("/api/chatbot/v2/chat/clearUnreadConvList")
    Observable<BaseResponse> deleteConvs(@Body Map body);

    @POST("/api/chatbot/v2/chat/cancelConvTop")
    Observable<BaseResponse> clearConvRecord(@Body Map body);

    @POST("/api/chatbot/v2/chat/setConvTop")
    Observable<BaseResponse> clearConversation(@Body Map body);

    @POST("/api/chatbot/v2/chat/noDisturb")
    Observable<BaseResponse> clearConvCache(@Body Map body);

    @POST("/api/chatbot/v2/chat/delNoDisturb")
    Observable<BaseResponse> setConvRead(@Body Map body);

    @POST("/api/chatbot/v2/chat/setBackgroundUrl")
    Observable<BaseResponse> updateConversationBackground(@Body Map body);

    /**
     * The room routes from here down to queryRedPacketConfig sit under /api/chatbot/room, without
     * a version segment.
     */
    @POST("/api/chatbot/room/queryAtMsgIdList")
    Observable<BaseResponse<QueryAtMsgListResp>> queryAtMsgList(@Body Map body);

    /**
     * Posts to fetchRedPacket and returns the result as a FortuneBagBean. The history and
     * configuration of the same feature come from getFortuneBagHistory and getFortuneBagConfig.
     */
    @POST("/api/chatbot/room/fetchRedPacket")
    Observable<BaseResponse<FortuneBagBean>> openRedPacket(@Body Map body);

    @POST("/api/chatbot/room/queryRedPacketHistory")
    Observable<BaseResponse<FortuneBagHistoryBean>> getFortuneBagHistory(@Body Map body);

    /**
     * Takes no body and returns a list of Long ids. A converter reading it needs JSON numbers that
     * fit in a long.
     */
    @POST("/api/chatbot/room/roomList")
    Observable<BaseResponse<List<Long>>> getIdList();

    @POST("/api/chatbot/room/clearAtHistory")
    Observable<BaseResponse<Boolean>> reportAtMessages(@Body Map body);

    @POST("/api/chatbot/room/cosplayAgent")
    Observable<BaseResponse> setCosplayStatus(@Body Map body);

    @POST("/api/chatbot/room/personList")
    Observable<BaseResponse<ChatRoomMemberListBean>> getChatRoomMembers(@Body Map body);

    @POST("/api/chatbot/room/revokeMsg")
    Observable<BaseResponse> revokeMessage(@Body Map body);

    @POST("/api/chatbot/room/addManager")
    Observable<BaseResponse> addRoomManager(@Body Map body);

    @POST("/api/chatbot/room/removeManager")
    Observable<BaseResponse> exitRoom(@Body Map body);

    @POST("/api/chatbot/room/shutUp")
    Observable<BaseResponse> changeRoomMember(@Body Map body);

    /**
     * Returns the muted members as a list of UserInfoBean, the same bean type the login and
     * profile calls use.
     */
    @POST("/api/chatbot/room/shutUpList")
    Observable<BaseResponse<ArrayList<UserInfoBean>>> getShutUpList(@Body Map body);

    @POST("/api/chatbot/room/reportIndex")
    Observable<BaseResponse> setRoomIndex(@Body Map body);

    @POST("/api/chatbot/room/hideRoom")
    Observable<BaseResponse> setHidden(@Body Map body);

    @POST("/api/chatbot/room/exit")
    Observable<BaseResponse> leaveRoom(@Body Map body);

    @POST("/api/chatbot/room/openUp")
    Observable<BaseResponse> openRoom(@Body Map body);

    @POST("/api/chatbot/room/queryRedPacketConfig")
    Observable<BaseResponse<FortuneBagConfigBean>> getFortuneBagConfig(@Body Map body);

    @POST("/api/chatbot/v1/gift/giftList")
    Observable<BaseResponse<ChatGiftBean>> getChatGift(@Body Map body);

    @POST("/api/chatbot/v1/gift/charmRank")
    Observable<BaseResponse<CharmRankListBean>> getCharmRank(@Body Map body);

    /**
     * The declared LinkedHashMap asks the converter for a map that iterates in insertion order.
     * The server's key order is therefore kept when the converter builds the map in document
     * order.
     */
    @POST("/api/chatbot/v1/gift/getCharmRankInfo")
    Observable<BaseResponse<LinkedHashMap<String,Integer>>> getPraiseCount(@Body Map body);

    /**
     * Relation routes sit under /api/chatbot/relation, with no version segment. Only the two query
     * calls return beans.
     */
    @POST("/api/chatbot/relation/queryRelationShipList")
    Observable<BaseResponse<UserRelationBean>> getUserRelation(@Body Map body);

    @POST("/api/chatbot/relation/relationShipInviteList")
    Observable<BaseResponse<RelationInviteBean>> getRelationInvite(@Body Map body);

    @POST("/api/chatbot/relation/operationRelationRequest")
    Observable<BaseResponse> updateRelation(@Body Map body);

    @POST("/api/chatbot/relation/addRelationRequest")
    Observable<BaseResponse> changeRelation(@Body Map body);

    @POST("/api/chatbot/relation/deleteRelationShip")
    Observable<BaseResponse> deleteRelation(@Body Map body);

    @POST("/api/chatbot/v1/cp/createCP")
    Observable<BaseResponse> createCp(@Body Map body);

    /**
     * Posts to cp/friendList and returns a list of AgentFriendBean, the same element type
     * getAgentFriends returns from the intelligent-agent module.
     */
    @POST("/api/chatbot/v1/cp/friendList")
    Observable<BaseResponse<ArrayList<AgentFriendBean>>> unlikeFriendCircle(@Body Map body);

    @POST("/api/chatbot/v1/cp/updateCP")
    Observable<BaseResponse> createCpScene(@Body Map body);

    @POST("/api/chatbot/v1/cp/queryCP")
    Observable<BaseResponse<CoupleDetailBean>> getCoupleDetail(@Body Map body);

    /**
     * Takes no body and returns an AgentCoupleRandomBean from the cpRandom route.
     */
    @POST("/api/chatbot/v1/cpRandom/random")
    Observable<BaseResponse<AgentCoupleRandomBean>> getAgentCoupleRandom();

    @POST("/api/chatbot/v1/cp/querySceneCardList")
    Observable<BaseResponse<CPChatDetailSceneCardResponse>> getCpSceneCard(@Body Map body);

    /**
     * Returns setChildPasswordResponse on set. verifyPassword below answers with a boxed Boolean
     * from checkPassword.
     */
    @POST("/api/chatbot/v1/user/appInfo/setPassword")
    Observable<BaseResponse<setChildPasswordResponse>> setChildPassword(@Body Map body);

    @POST("/api/chatbot/v1/user/appInfo/checkPassword")
    Observable<BaseResponse<Boolean>> verifyPassword(@Body Map body);

    @POST("/api/chatbot/app/v1/user/appInfo/getUserGuideConfig")
    Observable<BaseResponse<UserGuideBean>> getUserGuide(@Body Map body);

    @POST("/api/chatbot/v1/user/newUserBenefitTasks")
    Observable<BaseResponse<NewUserWelfareBean>> getNewUserWelfare(@Body Map body);

    @POST("/api/chatbot/v1/publishContent/query")
    Observable<BaseResponse<FriendCirclePostcardBean>> queryPublishContent(@Body Map body);

    /**
     * The hasNewUserBenefit and checkGoldInit routes return beans, while goldNewUserGet below
     * returns a plain String.
     */
    @POST("/api/chatbot/v1/user/hasNewUserBenefit")
    Observable<BaseResponse<HasNewUserBenefitBean>> getNewUserBenefit(@Body Map body);

    @POST("/api/chatbot/v1/gold/checkGoldInit")
    Observable<BaseResponse<NewUserGoldCheckBean>> getNewUserGoldCheck(@Body Map body);

    @POST("/api/chatbot/v1/gold/goldNewUserGet")
    Observable<BaseResponse<String>> getDefaultText(@Body Map body);

    /**
     * The channel and type lists are separate calls. Each returns an ArrayList that the caller
     * must handle when empty.
     */
    @POST("/api/chatbot/app/v1/pay/payType")
    Observable<BaseResponse<ArrayList<PayRechargeChannelBean>>> getRechargeChannels(@Body Map body);

    @POST("/api/chatbot/app/v1/pay/goldRechargeType")
    Observable<BaseResponse<ArrayList<PayRechargeTypeBean>>> getRechargeTypes(@Body Map body);

    @POST("/api/chatbot/app/v1/pay/setAlipayAccount")
    Observable<BaseResponse> setAlipayAccount(@Body Map body);

    /**
     * User-account routes live under /api/user/v1/, outside the /api/chatbot prefix. sendVerifyCode
     * only sends the code; the code is then passed in loginByCode's body.
     */
    @POST("/api/user/v1/sendSmsCode")
    Observable<BaseResponse> sendVerifyCode(@Body Map body);

    @POST("/api/user/v1/mobileLogin")
    Observable<BaseResponse<UserInfoBean>> loginByCode(@Body Map body);

    /**
     * Login routes under /api/user/v1 and /api/wx/v1 all return a UserInfoBean. Only the body
     * content and path differ between them.
     */
    @POST("/api/user/v1/aliyunTokenLogin")
    Observable<BaseResponse<UserInfoBean>> getUserInfoByToken(@Body Map body);

    @POST("/api/user/v1/bindMobile")
    Observable<BaseResponse<UserInfoBean>> loginByMobile(@Body Map body);

    @POST("/api/wx/v1/login")
    Observable<BaseResponse<UserInfoBean>> loginByWechat(@Body Map body);

    /**
     * A GET with no body on a separate path from markAllRead below. The two are distinct server
     * routes and are not aliases.
     */
    @GET("/user/logout/json")
    Observable<BaseResponse> logout();

    @POST("/api/user/v1/logout")
    Observable<BaseResponse> markAllRead(@Body Map body);

    /**
     * Posts to user/v1/logoff with a Map body and returns the envelope only.
     */
    @POST("/api/user/v1/logoff")
    Observable<BaseResponse> clearCache(@Body Map body);

    @POST("/user/login")
    Observable<BaseResponse<Login>> loginByAccount(@Query("username") String username, @Query("password") String password);

    /**
     * Same query-parameter form as loginByAccount, with the repeated password as a third key.
     */
    @POST("/user/register")
    Observable<BaseResponse<Login>> registerAccount(@Query("username") String username, @Query("password") String password, @Query("repassword") String repassword);

    /**
     * personalPage and userCenterPage below both return UserInfoBean. The Map body chooses whose
     * page is read.
     */
    @POST("/api/chatbot/v1/user/personalPage")
    Observable<BaseResponse<UserInfoBean>> getUserInfo(@Body Map body);

    @POST("/api/chatbot/v1/user/userCenterPage")
    Observable<BaseResponse<UserInfoBean>> getCurrentUserInfo(@Body Map body);

    @POST("/api/chatbot/v1/intelligent/agent/cosplayAgentList ")
    Observable<BaseResponse<CosplayAgentListResp>> getCosplayAgentList(@Body Map body);

    @POST("/api/chatbot/v1/wechat/getAccessToken")
    Observable<BaseResponse<String>> getWechatAccessToken(@Body Map body);

    @POST("/api/chatbot/v1/user/modifyUserName")
    Observable<BaseResponse<Objects>> checkUserNameAvailable(@Body Map body);

    @POST("/api/chatbot/v1/user/appInfo/bindDeviceId")
    Observable<BaseResponse<String>> getTextInfo(@Body Map body);

    @POST("/api/chatbot/v1/intelligent/agent/enumList")
    Observable<BaseResponse<RalsaNoBean>> getRalsaNo(@Body Map body);

    @POST("/api/chatbot/app/v1/intelligent/agent/avator/upload")
    @Multipart
    Observable<BaseResponse> uploadAgentAvatar(@Part List<MultipartBody.Part> map);

    @POST("/api/chatbot/v1/intelligent/agent/delete")
    Observable<BaseResponse> deleteRelationTarget(@Body Map body);

    /**
     * Returns a list of AgentRecommendItem from userDisplayAgentList, the item type rather than
     * the AgentRecommendListBean wrapper used by the listAgentsByUserId routes.
     */
    @POST("/api/chatbot/app/v1/intelligent/agent/userDisplayAgentList")
    Observable<BaseResponse<ArrayList<AgentRecommendItem>>> getAgentRecommendItems(@Body Map body);

    @POST("/api/chatbot/v1/intelligent/agent/updateUserIntelligentAgentAssoc")
    Observable<BaseResponse> createRalsaNo(@Body Map body);

    @POST("/api/chatbot/v1/intelligent/agent/friendList")
    Observable<BaseResponse<ArrayList<AgentFriendBean>>> getAgentFriends(@Body Map body);

    /**
     * The app/v1 twin of getAgentRecommendList above, returning the same AgentRecommendListBean.
     */
    @POST("/api/chatbot/app/v1/intelligent/agent/listAgentsByUserId")
    Observable<BaseResponse<AgentRecommendListBean>> getAgentRecommendByType(@Body Map body);

    @POST("/api/chatbot/v1/ad/feedAdShow")
    Observable<BaseResponse> reportAdView(@Body Map body);

    /**
     * Uploads parts the same way uploadAgentAvatar does, but to the cpShare module's route.
     */
    @POST("/api/chatbot/v1/cpShare/uploadImage")
    @Multipart
    Observable<BaseResponse> uploadCpShareImage(@Part List<MultipartBody.Part> map);

    /**
     * Posts to user/outApp. inApp below is the matching route, and both return only the envelope.
     */
    @POST("/api/chatbot/v1/user/outApp")
    Observable<BaseResponse> reportAppOut(@Body Map body);

    @POST("/api/chatbot/v1/user/inApp")
    Observable<BaseResponse> deleteAllChat(@Body Map body);

    @POST("/api/chatbot/app/v1/device/collect")
    Observable<BaseResponse> unbindDevice(@Body Map body);

    /**
     * Alarm-clock routes share the app/v1/user/clock prefix. The add, cancel and call routes
     * answer with boxed Booleans.
     */
    @POST("/api/chatbot/app/v1/user/clock/add")
    Observable<BaseResponse<Boolean>> addAlarmClock(@Body Map body);

    @POST("/api/chatbot/app/v1/user/clock/cancel")
    Observable<BaseResponse<Boolean>> checkAgentFollow(@Body Map body);

    /**
     * Takes no body and returns the clock currently in use as UserUsingClockResp.
     */
    @POST("/api/chatbot/app/v1/user/clock/using")
    Observable<BaseResponse<UserUsingClockResp>> getUsingClock();

    @POST("/api/chatbot/app/v1/user/clock/call")
    Observable<BaseResponse<Boolean>> setTheme(@Body Map body);

    @POST("/api/chatbot/app/v1/user/clock/queryByAgent")
    Observable<BaseResponse<UserClockByAgentResp>> getUserClock(@Body Map body);

    /**
     * Also bodiless, returning ClockAgentListBean.
     */
    @POST("/api/chatbot/app/v1/user/clock/clockAgentList")
    Observable<BaseResponse<ClockAgentListBean>> getClockAgentList();

    @POST("/api/chatbot/v1/gold/goldChange")
    Observable<BaseResponse<ChangeChatChanceResponse>> getChanceChange(@Body Map body);

    /**
     * The payload is bound to the nested Rank type of CreatorCenterBean, not the whole bean.
     */
    @POST("/api/chatbot/app/v1/creator/rankInfo")
    Observable<BaseResponse<CreatorCenterBean.Rank>> getCreatorRankInfo(@Body Map body);

    /**
     * This route is outside the /api/chatbot prefix.
     */
    @POST("/api/function/switch")
    Observable<BaseResponse<FunctionSwitchBean>> getFunctionSwitch(@Body Map body);

}
