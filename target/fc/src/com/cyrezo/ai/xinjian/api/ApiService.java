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

import io.reactivex.b0_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.MultipartBody;

/**
 * Retrofit declaration of the app's HTTP endpoints. Each method maps to one request; a path
 * beginning with "/" is resolved from the host root of the Retrofit base URL, and any path
 * segments in that base URL are dropped. Most calls post a raw Map as the JSON body, so field
 * names and value types are not checked at compile time; callers must build exactly the keys each
 * endpoint expects. Every call returns the BaseResponse envelope except the two WeChat OAuth
 * calls.
 */
public interface ApiService {

    /**
     * Search conversations use the search prefix and return SearchBean.AgentAnswer; the chat
     * queryMsg call further down uses the chat prefix and returns a different type, so the two are
     * not interchangeable.
     */
    @POST("/api/chatbot/app/v1/search/queryMsg")
    b0_2<BaseResponse<SearchBean.AgentAnswer>> querySearchMessage(@Body Map body);

    /**
     * Submitting only posts the message. Reading the reply is a separate call to queryChatMessage.
     */
    @POST("/api/chatbot/app/v1/chat/submitMsg")
    b0_2<BaseResponse<ChatDetailSubmitMsgResponse>> submitChatMessage(@Body Map body);

    @POST("/api/chatbot/app/v1/chat/msg/resetConv")
    b0_2<BaseResponse<String>> resetConversation(@Body Map body);

    /**
     * Declared with a raw BaseResponse, so no payload type is bound. Callers can only rely on the
     * envelope fields, and any data comes back untyped.
     */
    @POST("/api/chatbot/app/v1/chat/msg/clear")
    b0_2<BaseResponse> clearChatMessages(@Body Map body);

    @POST("/api/chatbot/v1/chat/msg/submitSpecialMsg")
    b0_2<BaseResponse<String>> submitSpecialMessage(@Body Map body);

    @POST("/api/chatbot/app/v1/chat/msg/replaceAIMsg")
    b0_2<BaseResponse<chatReplaceResult>> replaceAiMessage(@Body Map body);

    @POST("/api/chatbot/app/v1/chat/msg/hideMsg")
    b0_2<BaseResponse<String>> hideMessage(@Body Map body);

    @POST("/api/chatbot/app/v1/chat/queryMsg")
    b0_2<BaseResponse<ChatDetailQueryMsgResponse>> queryChatMessage(@Body Map body);

    @POST("/api/chatbot/app/v1/chat/enterChatroom")
    b0_2<BaseResponse<ChatDetailChatroomInfo>> enterChatroom(@Body Map body);

    /**
     * The list can be empty, or null if the envelope has no data. Callers must handle both before
     * indexing into it.
     */
    @POST("/api/chatbot/app/v1/chat/msg/helpAnswer")
    b0_2<BaseResponse<ArrayList<String>>> getHelpAnswers(@Body Map body);

    @POST("/api/chatbot/app/v1/chat/msg/helpQuestion")
    b0_2<BaseResponse<ArrayList<String>>> getHelpQuestions(@Body Map body);

    @POST("/api/chatbot/v1/intelligent/agent/recommandIntelligentAgent")
    b0_2<BaseResponse<AgentRecommendListBean>> recommendIntelligentAgents(@Body Map body);

    /**
     * Same request and response shape as listAppAgentsByUser, but a different path: this one is
     * under v1 and the other under app/v1. Swapping them changes which server route is hit.
     */
    @POST("/api/chatbot/v1/intelligent/agent/listAgentsByUserId")
    b0_2<BaseResponse<AgentRecommendListBean>> listAgentsByUser(@Body Map body);

    @POST("/api/chatbot/v1/gold/fetch")
    b0_2<BaseResponse<ChatChanceResponse>> fetchGoldChance(@Body Map body);

    /**
     * A Boolean payload can be null when data is absent. Auto-unboxing it to boolean would then
     * throw.
     */
    @POST("/api/chatbot/v1/gold/helpQuestionPay")
    b0_2<BaseResponse<Boolean>> payHelpQuestion(@Body Map body);

    @POST("/api/chatbot/v1/gold/detail")
    b0_2<BaseResponse<TradeDetailBean>> getGoldDetail(@Body Map body);

    @POST("/api/chatbot/v1/gold/newbieTaskReward")
    b0_2<BaseResponse<Boolean>> claimNewbieTaskReward(@Body Map body);

    @POST("/api/chatbot/v1/callChat/checkCall")
    b0_2<BaseResponse<CheckCallBean>> checkCall();

    @POST("/api/chatbot/v1/callChat/beginCall")
    b0_2<BaseResponse<BeginCallBean>> beginCall(@Body Map body);

    @POST("api/chatbot/v1/callChat/cancelCall")
    b0_2<BaseResponse<Boolean>> cancelCall(@Body Map body);

    @POST("/api/chatbot/v1/callChat/controlRobot")
    b0_2<BaseResponse> controlRobot(@Body Map body);

    @POST("/api/chatbot/v1/callChat/pullUpRobot")
    b0_2<BaseResponse<String>> pullUpRobot(@Body Map body);

    @POST("/api/chatbot/v1/callChat/popRobot")
    b0_2<BaseResponse> popRobot(@Body Map body);

    @POST("/api/chatbot/v1/chat/msgVoice")
    b0_2<BaseResponse<generateAudioInfo>> generateMessageVoice(@Body Map body);

    @GET("/api/chatbot/app/v1/intelligent/agent")
    b0_2<BaseResponse<ChatDetailAgentInfo>> getAgentInfo(@Query("id") String agentId);

    @POST("api/chatbot/app/v1/chat/getMsgsByConvID")
    b0_2<BaseResponse<ChatDetailMessageList>> getMessagesByConvId(@Body Map body);

    @POST("/api/chatbot/v1/ad/noAdShow")
    b0_2<BaseResponse<NoAdCardVo>> getNoAdInfo();

    @POST("/api/chatbot/v1/ad/buy")
    b0_2<BaseResponse<buyNoAdVo>> buyNoAd(@Body Map body);

    @POST("/api/chatbot/app/v1/chat/msg/backtrackMsg")
    b0_2<BaseResponse<String>> backtrackChatMessage(@Body Map body);

    @POST("/api/chatbot/v1/feed/feedback")
    b0_2<BaseResponse<Boolean>> submitFeedback(@Body Map body);

    @POST("/api/chatbot/app/v1/chat/msg/feedback")
    b0_2<BaseResponse<ChatDetailSendFeedBack>> submitChatFeedback(@Body Map body);

    /**
     * Creating an order does not report its final state. Status comes only from getPayOrderStatus,
     * and an unfinished order is ended through cancelPay.
     */
    @POST("/api/chatbot/app/v1/pay/pay")
    b0_2<BaseResponse<PayOrderBean>> createPayOrder(@Body Map body);

    @POST("/api/chatbot/app/v1/pay/cancel")
    b0_2<BaseResponse> cancelPay(@Body Map body);

    @POST("/api/chatbot/app/v1/pay/getPayOrder")
    b0_2<BaseResponse<PayOrderStatusBean>> getPayOrderStatus(@Body Map body);

    /**
     * recordEvent posts a single event and recordEvents posts a batch. The body shape differs
     * accordingly.
     */
    @POST("/api/chatbot/app/v1/event/recordEvent")
    b0_2<BaseResponse<Boolean>> recordEvent(@Body Map body);

    @POST("/api/chatbot/app/v1/event/recordEvents")
    b0_2<BaseResponse<Boolean>> recordEvents(@Body Map body);

    @POST("/api/chatbot/app/v1/audit/auditPicture")
    b0_2<BaseResponse> auditPicture(@Body Map body);

    @POST("/api/chatbot/app/v1/audit/auditText")
    b0_2<BaseResponse> auditText(@Body Map body);

    @POST("/api/chatbot/app/v1/stsToken/getStsTokenForOssUpload")
    b0_2<BaseResponse<OssUploadToken>> getOssUploadToken(@Body Map body);

    @POST("/api/chatbot/v1/stsToken/getVoiceToken")
    b0_2<BaseResponse<VoiceTokenBean>> getVoiceToken(@Body Map body);

    /**
     * No body is sent. The user signature comes back as a plain string in the envelope's data.
     */
    @POST("/api/chatbot/im/userSig")
    b0_2<BaseResponse<String>> getImUserSig();

    @POST("/api/chatbot/v1/user/deleteFriend")
    b0_2<BaseResponse<String>> deleteFriend(@Body Map body);

    @POST("/api/chatbot/v1/user/addFriendRequest")
    b0_2<BaseResponse<String>> addFriendRequest(@Body Map body);

    @POST("/api/chatbot/v1/user/operationFriendRequest")
    b0_2<BaseResponse<String>> operateFriendRequest(@Body Map body);

    @POST("/api/chatbot/v1/user/queryFriendRequest")
    b0_2<BaseResponse<FriendListBean>> queryFriendRequests(@Body Map body);

    @POST("/api/chatbot/v1/user/queryFriendList")
    b0_2<BaseResponse<FriendListBean>> queryFriendList(@Body Map body);

    @POST("/api/chatbot/v1/user/queryFriendRequestTotal")
    b0_2<BaseResponse<FriendRequestBean>> getFriendRequestTotal(@Body Map body);

    @POST("/api/chatbot/v1/feed/feedPreview")
    b0_2<BaseResponse<FeedPreviewBean>> getFeedPreview(@Body Map body);

    @POST("/api/chatbot/v1/feed/tabList")
    b0_2<BaseResponse<AgentTabListBean>> getFeedTabList(@Body Map body);

    @POST("/api/chatbot/v1/feed/tabRecommendFeed")
    b0_2<BaseResponse<NewAgentRecommendListBean>> getTabRecommendFeeds(@Body Map body);

    @POST("/api/chatbot/v1/feed/recommend")
    b0_2<BaseResponse<NewAgentRecommendListBean>> getRecommendFeeds(@Body Map body);

    @POST("/api/chatbot/v1/publishContent/signIn")
    b0_2<BaseResponse> signInPublish(@Body Map body);

    @POST("/api/chatbot/v1/creator/agentDetail")
    b0_2<BaseResponse<CreatorAgentDetailBean>> getCreatorAgentDetail(@Body Map body);

    @POST("/api/chatbot/app/v1/creator/agentMsgYbInfos")
    b0_2<BaseResponse<CreatorAgentBean>> getCreatorAgentYbInfos(@Body Map body);

    @POST("/api/chatbot/v1/gold/yBExchangeRmbConfig")
    b0_2<BaseResponse<WithdrawalBean>> getYbExchangeRmbConfig(@Body Map body);

    /**
     * Raw BaseResponse: success or failure of the withdrawal is known only from the envelope.
     */
    @POST("/api/chatbot/app/v1/pay/ybWithdrawalRMB")
    b0_2<BaseResponse> withdrawYbRmb(@Body Map body);

    @POST("/api/chatbot/app/v1/pay/list")
    b0_2<BaseResponse<BillDetailRechargeBean>> getBillDetails(@Body Map body);

    /**
     * Both paging values are primitive ints, so they are always sent, including 0. Neither can be
     * omitted the way a null query value can.
     */
    @GET("/api/chatbot/app/v1/activity/getAllStartActivityInfo")
    b0_2<BaseResponse<ActivityInfosBean>> getStartActivityInfos(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @POST("/api/chatbot/app/v1/sticker/collect")
    b0_2<BaseResponse<StickerInfoBean>> collectSticker(@Body Map body);

    @POST("/api/chatbot/app/v1/sticker/list")
    b0_2<BaseResponse<StickerInfoListBean>> getStickerList(@Body Map body);

    @POST("/api/chatbot/app/v1/sticker/delete")
    b0_2<BaseResponse> deleteSticker(@Body Map body);

    /**
     * A single page type covers both users and agents. Which kind is requested is decided by the
     * keys in the body.
     */
    @POST("/api/chatbot/app/v1/user/userOrAgentInfoPage")
    b0_2<BaseResponse<UserOrAgentInfoBean>> getUserOrAgentInfoPage(@Body Map body);

    @POST("/api/chatbot/app/v1/user/userAndAgentFriendList")
    b0_2<BaseResponse<UserAndAgentFriendBean>> getUserAndAgentFriends(@Body Map body);

    @POST("/api/chatbot/app/v1/user/queryFriendAndAgentRequest")
    b0_2<BaseResponse<FriendAndAgentRequestListBean>> queryFriendAndAgentRequests(@Body Map body);

    @POST("/api/chatbot/app/v1/user/circleAgentAddUserFriend")
    b0_2<BaseResponse> addCircleAgentFriend(@Body Map body);

    @POST("/api/chatbot/app/v1/user/getAllAgentFriend")
    b0_2<BaseResponse<AllAgentFriendBean>> getAllAgentFriends(@Body Map body);

    @POST("/api/chatbot/app/v1/user/checkIsAgentFriend")
    b0_2<BaseResponse<Boolean>> checkIsAgentFriend(@Body Map body);

    @POST("/api/chatbot/app/v1/user/isHavePublicAgent")
    b0_2<BaseResponse<Boolean>> hasPublicAgent(@Body Map body);

    @POST("/api/chatbot/app/v1/user/modifyUserInfoV2")
    b0_2<BaseResponse> modifyUserInfoV2(@Body Map body);

    @POST("/api/chatbot/app/v1/user/label/enumList")
    b0_2<BaseResponse<GenderBean>> getLabelEnumList(@Body Map body);

    @POST("/api/chatbot/app/v1/user/label/provinceCityCountyList")
    b0_2<BaseResponse<ArrayList<ProvinceCityBean>>> getProvinceCityCounties(@Body Map body);

    @POST("/api/chatbot/app/v1/user/label/modify")
    b0_2<BaseResponse> modifyLabel(@Body Map body);

    @POST("/api/chatbot/app/v1/tagShow/modify")
    b0_2<BaseResponse> modifyTagShow(@Body Map body);

    @POST("/api/chatbot/app/v1/search/cp")
    b0_2<BaseResponse<SearchAgentBean>> searchCp(@Body Map body);

    @POST("/api/chatbot/app/v1/search/user")
    b0_2<BaseResponse<SearchUserBean>> searchUser(@Body Map body);

    @POST("/api/chatbot/app/v1/search/general")
    b0_2<BaseResponse<SearchBean>> searchGeneral(@Body Map body);

    @POST("/api/chatbot/app/v1/search/intelligent")
    b0_2<BaseResponse<SearchAgentBean>> searchIntelligentAgents(@Body Map body);

    /**
     * A GET with no parameters, so the result depends only on the caller's session.
     */
    @GET("/api/chatbot/app/v1/user/honorUser/list")
    b0_2<BaseResponse<ArrayList<FameHallBean>>> getHonorUsers();

    @GET("api/chatbot/app/v1/search/recommend")
    b0_2<BaseResponse<ArrayList<SearchRecommendBean>>> getSearchRecommendations();

    @POST("/api/chatbot/app/v1/search/commitConv")
    b0_2<BaseResponse<CommitSearchConversationBean>> commitSearchConversation(@Body Map body);

    @POST("/api/chatbot/app/v1/card/getCardById")
    b0_2<BaseResponse<FragmentHomeCardInfoBean>> getCardById(@Body Map body);

    @POST("/api/chatbot/app/v1/card/getCloudStrategy")
    b0_2<BaseResponse<CloudStrategyInfo>> getCloudStrategy();

    @POST("/api/chatbot/app/v1/card/cards")
    b0_2<BaseResponse<FragmentHomeCardBean>> getHomeCards();

    @POST("/api/chatbot/v1/friendCircle/query")
    b0_2<BaseResponse<FriendCircleListBean>> queryCircles(@Body Map body);

    @POST("/api/chatbot/v1/friendCircle/publish")
    b0_2<BaseResponse> publishCircle(@Body Map body);

    @POST("/api/chatbot/v1/friendCircle/zan")
    b0_2<BaseResponse<FriendCircleBean.FriendCircleInteract>> likeCircle(@Body Map body);

    @POST("/api/chatbot/v1/friendCircle/deleteZan")
    b0_2<BaseResponse> deleteCircleLike(@Body Map body);

    /**
     * Returns the unread count as an Integer, which may be null. The clear call below also returns
     * an Integer.
     */
    @POST("/api/chatbot/v1/friendCircle/countUnreadList")
    b0_2<BaseResponse<Integer>> countUnreadCircles(@Body Map body);

    @POST("/api/chatbot/v1/friendCircle/clearUnreadList")
    b0_2<BaseResponse<Integer>> clearUnreadCircles(@Body Map body);

    @POST("/api/chatbot/v1/friendCircle/replaceComment")
    b0_2<BaseResponse> replaceComment(@Body Map body);

    @POST("/api/chatbot/v1/friendCircle/comment")
    b0_2<BaseResponse<FriendCircleBean.FriendCircleInteract>> commentCircle(@Body Map body);

    @POST("/api/chatbot/v1/friendCircle/deleteComment")
    b0_2<BaseResponse> deleteComment(@Body Map body);

    @POST("/api/chatbot/v1/friendCircle/deleteCircle")
    b0_2<BaseResponse> deleteCircle(@Body Map body);

    @POST("/api/chatbot/v1/friendCircle/modifyPublicState")
    b0_2<BaseResponse> modifyCirclePublicState(@Body Map body);

    @POST("/api/chatbot/v1/friendCircle/modifyForbidden")
    b0_2<BaseResponse> modifyCircleForbidden(@Body Map body);

    @POST("/api/chatbot/v1/friendCircle/hasUnreadCircle")
    b0_2<BaseResponse<Boolean>> hasUnreadCircle(@Body Map body);

    /**
     * unreadFirst and unreadList share a response type but are separate server routes. Keep each
     * caller on the one it was built for.
     */
    @POST("/api/chatbot/v1/friendCircle/unreadFirst")
    b0_2<BaseResponse<ArrayList<FriendCircleMessageBean>>> getFirstUnreadCircleMessages(@Body Map body);

    @POST("/api/chatbot/v1/friendCircle/unreadList")
    b0_2<BaseResponse<ArrayList<FriendCircleMessageBean>>> getUnreadCircleMessages(@Body Map body);

    /**
     * querySimpleCircle returns one SimpleFriendCircleBean; querySimpleCircleList returns the
     * history type. The bodies are not shared between them.
     */
    @POST("/api/chatbot/v1/friendCircle/querySimpleCircle")
    b0_2<BaseResponse<SimpleFriendCircleBean>> querySimpleCircle(@Body Map body);

    @POST("/api/chatbot/v1/friendCircle/querySimpleCircleList")
    b0_2<BaseResponse<FriendCircleHistoryBean>> querySimpleCircleHistory(@Body Map body);

    /**
     * Fetches a single circle as a full FriendCircleBean, unlike the simple variants above.
     */
    @POST("/api/chatbot/v1/friendCircle/queryOneCircle")
    b0_2<BaseResponse<FriendCircleBean>> queryOneCircle(@Body Map body);

    @POST("/api/chatbot/v1/friendCircle/queryForbidden")
    b0_2<BaseResponse> queryCircleForbidden(@Body Map body);

    @POST("/api/chatbot/v1/friendCircle/updateUserLastReadCircle")
    b0_2<BaseResponse<Boolean>> updateLastReadCircle(@Body Map body);

    @POST("/api/chatbot/v1/friendCircle/commentReTell")
    b0_2<BaseResponse<ArrayList<String>>> getCommentRetells(@Body Map body);

    @POST("/api/chatbot/v1/cpShare/shareCpCardList")
    b0_2<BaseResponse<ArrayList<cpShareMessage>>> getCpShareCards();

    @POST("/api/chatbot/v1/cpShare/shareConv")
    b0_2<BaseResponse<shareConvInfo>> shareCpConv(@Body Map params);

    @POST("/api/chatbot/v1/cpShare/delete")
    b0_2<BaseResponse> deleteCpShare(@Body Map body);

    /**
     * WeChat OAuth token exchange. The response is deserialized straight into WechatTokenBean with
     * no BaseResponse envelope, so the app's envelope handling does not apply. The absolute path
     * only reaches WeChat if this interface is built with a WeChat base URL. A null argument drops
     * that query key.
     */
    @GET("/sns/oauth2/access_token")
    b0_2<WechatTokenBean> requestWechatToken(@Query("appid") String appid,
                                             @Query("secret") String secret,
                                             @Query("code") String code,
                                             @Query("grant_type") String grantType);

    /**
     * Uses the access token and openid returned by requestWechatToken, so it must run after that
     * call succeeds. It also returns its bean without the envelope.
     */
    @GET("/sns/userinfo")
    b0_2<WechatUserInfoBean> getWechatUserInfo(@Query("access_token") String accessToken,
                                               @Query("openid") String openId);

    /**
     * JSON object keys always arrive as strings. Values are Integers and can be null for keys the
     * server sends as null.
     */
    @POST("/api/chatbot/v2/chat/unReadConvList")
    b0_2<BaseResponse<Map<String, Integer>>> getUnreadConvs(@Body Map body);

    /**
     * v2 chat routes. They live under /api/chatbot/v2/, not v1 or app/v1.
     */
    @POST("/api/chatbot/v2/chat/talklist")
    b0_2<BaseResponse<ChatListBean>> getTalkList(@Body Map body);

    @POST("/api/chatbot/v2/chat/clearUnreadConvList")
    b0_2<BaseResponse> clearUnreadConvs(@Body Map body);

    @POST("/api/chatbot/v2/chat/cancelConvTop")
    b0_2<BaseResponse> cancelConvTop(@Body Map body);

    @POST("/api/chatbot/v2/chat/setConvTop")
    b0_2<BaseResponse> setConvTop(@Body Map body);

    @POST("/api/chatbot/v2/chat/noDisturb")
    b0_2<BaseResponse> setNoDisturb(@Body Map body);

    @POST("/api/chatbot/v2/chat/delNoDisturb")
    b0_2<BaseResponse> deleteNoDisturb(@Body Map body);

    @POST("/api/chatbot/v2/chat/setBackgroundUrl")
    b0_2<BaseResponse> setBackgroundUrl(@Body Map body);

    @POST("/api/chatbot/room/queryAtMsgIdList")
    b0_2<BaseResponse<QueryAtMsgListResp>> queryAtMessageIds(@Body Map body);

    @POST("/api/chatbot/room/fetchRedPacket")
    b0_2<BaseResponse<FortuneBagBean>> fetchRedPacket(@Body Map body);

    @POST("/api/chatbot/room/queryRedPacketHistory")
    b0_2<BaseResponse<FortuneBagHistoryBean>> queryRedPacketHistory(@Body Map body);

    /**
     * Room ids come back as Long values. An empty list means no rooms.
     */
    @POST("/api/chatbot/room/roomList")
    b0_2<BaseResponse<List<Long>>> getRoomList();

    @POST("/api/chatbot/room/clearAtHistory")
    b0_2<BaseResponse<Boolean>> clearAtHistory(@Body Map body);

    @POST("/api/chatbot/room/cosplayAgent")
    b0_2<BaseResponse> setCosplayAgent(@Body Map body);

    @POST("/api/chatbot/room/personList")
    b0_2<BaseResponse<ChatRoomMemberListBean>> getRoomPersons(@Body Map body);

    @POST("/api/chatbot/room/revokeMsg")
    b0_2<BaseResponse> revokeMessage(@Body Map body);

    @POST("/api/chatbot/room/addManager")
    b0_2<BaseResponse> addRoomManager(@Body Map body);

    @POST("/api/chatbot/room/removeManager")
    b0_2<BaseResponse> removeRoomManager(@Body Map body);

    @POST("/api/chatbot/room/shutUp")
    b0_2<BaseResponse> shutUpMember(@Body Map body);

    @POST("/api/chatbot/room/shutUpList")
    b0_2<BaseResponse<ArrayList<UserInfoBean>>> getShutUpList(@Body Map body);

    @POST("/api/chatbot/room/reportIndex")
    b0_2<BaseResponse> reportRoomIndex(@Body Map body);

    @POST("/api/chatbot/room/hideRoom")
    b0_2<BaseResponse> hideRoom(@Body Map body);

    @POST("/api/chatbot/room/exit")
    b0_2<BaseResponse> exitRoom(@Body Map body);

    @POST("/api/chatbot/room/openUp")
    b0_2<BaseResponse> openRoom(@Body Map body);

    @POST("/api/chatbot/room/queryRedPacketConfig")
    b0_2<BaseResponse<FortuneBagConfigBean>> getRedPacketConfig(@Body Map body);

    @POST("/api/chatbot/v1/gift/giftList")
    b0_2<BaseResponse<ChatGiftBean>> getGiftList(@Body Map body);

    @POST("/api/chatbot/v1/gift/charmRank")
    b0_2<BaseResponse<CharmRankListBean>> getCharmRank(@Body Map body);

    /**
     * The declared LinkedHashMap keeps entries in the order the converter inserts them. Callers
     * iterating it get the response's key order rather than a sorted one.
     */
    @POST("/api/chatbot/v1/gift/getCharmRankInfo")
    b0_2<BaseResponse<LinkedHashMap<String,Integer>>> getCharmRankInfo(@Body Map body);

    @POST("/api/chatbot/relation/queryRelationShipList")
    b0_2<BaseResponse<UserRelationBean>> queryRelationShips(@Body Map body);

    @POST("/api/chatbot/relation/relationShipInviteList")
    b0_2<BaseResponse<RelationInviteBean>> getRelationInvites(@Body Map body);

    @POST("/api/chatbot/relation/operationRelationRequest")
    b0_2<BaseResponse> operateRelationRequest(@Body Map body);

    @POST("/api/chatbot/relation/addRelationRequest")
    b0_2<BaseResponse> addRelationRequest(@Body Map body);

    @POST("/api/chatbot/relation/deleteRelationShip")
    b0_2<BaseResponse> deleteRelation(@Body Map body);

    @POST("/api/chatbot/v1/cp/createCP")
    b0_2<BaseResponse> createCp(@Body Map body);

    @POST("/api/chatbot/v1/cp/friendList")
    b0_2<BaseResponse<ArrayList<AgentFriendBean>>> getCpFriends(@Body Map body);

    @POST("/api/chatbot/v1/cp/updateCP")
    b0_2<BaseResponse> updateCp(@Body Map body);

    @POST("/api/chatbot/v1/cp/queryCP")
    b0_2<BaseResponse<CoupleDetailBean>> queryCp(@Body Map body);

    @POST("/api/chatbot/v1/cpRandom/random")
    b0_2<BaseResponse<AgentCoupleRandomBean>> getRandomCoupleAgent();

    @POST("/api/chatbot/v1/cp/querySceneCardList")
    b0_2<BaseResponse<CPChatDetailSceneCardResponse>> querySceneCards(@Body Map body);

    /**
     * Setting the password returns a response object. Checking it returns only a Boolean that may
     * be null.
     */
    @POST("/api/chatbot/v1/user/appInfo/setPassword")
    b0_2<BaseResponse<setChildPasswordResponse>> setAppPassword(@Body Map body);

    @POST("/api/chatbot/v1/user/appInfo/checkPassword")
    b0_2<BaseResponse<Boolean>> checkAppPassword(@Body Map body);

    @POST("/api/chatbot/app/v1/user/appInfo/getUserGuideConfig")
    b0_2<BaseResponse<UserGuideBean>> getUserGuideConfig(@Body Map body);

    @POST("/api/chatbot/v1/user/newUserBenefitTasks")
    b0_2<BaseResponse<NewUserWelfareBean>> getNewUserBenefitTasks(@Body Map body);

    @POST("/api/chatbot/v1/publishContent/query")
    b0_2<BaseResponse<FriendCirclePostcardBean>> queryPublishContent(@Body Map body);

    @POST("/api/chatbot/v1/user/hasNewUserBenefit")
    b0_2<BaseResponse<HasNewUserBenefitBean>> hasNewUserBenefit(@Body Map body);

    @POST("/api/chatbot/v1/gold/checkGoldInit")
    b0_2<BaseResponse<NewUserGoldCheckBean>> checkNewUserGoldInit(@Body Map body);

    @POST("/api/chatbot/v1/gold/goldNewUserGet")
    b0_2<BaseResponse<String>> fetchNewUserGold(@Body Map body);

    @POST("/api/chatbot/app/v1/pay/payType")
    b0_2<BaseResponse<ArrayList<PayRechargeChannelBean>>> getPayChannels(@Body Map body);

    @POST("/api/chatbot/app/v1/pay/goldRechargeType")
    b0_2<BaseResponse<ArrayList<PayRechargeTypeBean>>> getGoldRechargeTypes(@Body Map body);

    @POST("/api/chatbot/app/v1/pay/setAlipayAccount")
    b0_2<BaseResponse> setAlipayAccount(@Body Map body);

    /**
     * User-account routes live under /api/user/v1/, outside the /api/chatbot prefix. sendSmsCode
     * only sends the code; the code is then passed in loginByMobile's body.
     */
    @POST("/api/user/v1/sendSmsCode")
    b0_2<BaseResponse> sendSmsCode(@Body Map body);

    /**
     * All login and bind calls below return UserInfoBean. The difference is only in the
     * credentials carried in the body.
     */
    @POST("/api/user/v1/mobileLogin")
    b0_2<BaseResponse<UserInfoBean>> loginByMobile(@Body Map body);

    @POST("/api/user/v1/aliyunTokenLogin")
    b0_2<BaseResponse<UserInfoBean>> loginByAliyunToken(@Body Map body);

    @POST("/api/user/v1/bindMobile")
    b0_2<BaseResponse<UserInfoBean>> bindMobile(@Body Map body);

    @POST("/api/wx/v1/login")
    b0_2<BaseResponse<UserInfoBean>> loginByWechat(@Body Map body);

    /**
     * A GET with no body on a separate path from logoutUser below. The two are distinct server
     * routes and are not aliases.
     */
    @GET("/user/logout/json")
    b0_2<BaseResponse> logout();

    @POST("/api/user/v1/logout")
    b0_2<BaseResponse> logoutUser(@Body Map body);

    /**
     * Logoff is a different route from logout and takes its own body.
     */
    @POST("/api/user/v1/logoff")
    b0_2<BaseResponse> logoffUser(@Body Map body);

    /**
     * Credentials are sent as query parameters. The POST carries no body, and the result is typed
     * as Login rather than UserInfoBean.
     */
    @POST("/user/login")
    b0_2<BaseResponse<Login>> login(@Query("username") String username, @Query("password") String password);

    /**
     * Same query-parameter form as login, with the repeated password as a third key.
     */
    @POST("/user/register")
    b0_2<BaseResponse<Login>> register(@Query("username") String username, @Query("password") String password, @Query("repassword") String repassword);

    @POST("/api/chatbot/v1/user/personalPage")
    b0_2<BaseResponse<UserInfoBean>> getPersonalPage(@Body Map body);

    @POST("/api/chatbot/v1/user/userCenterPage")
    b0_2<BaseResponse<UserInfoBean>> getUserCenterPage(@Body Map body);

    @POST("/api/chatbot/v1/intelligent/agent/cosplayAgentList ")
    b0_2<BaseResponse<CosplayAgentListResp>> getCosplayAgentList(@Body Map body);

    @POST("/api/chatbot/v1/wechat/getAccessToken")
    b0_2<BaseResponse<String>> getWechatAccessToken(@Body Map body);

    @POST("/api/chatbot/v1/user/modifyUserName")
    b0_2<BaseResponse<Objects>> modifyUserName(@Body Map body);

    @POST("/api/chatbot/v1/user/appInfo/bindDeviceId")
    b0_2<BaseResponse<String>> bindDeviceId(@Body Map body);

    @POST("/api/chatbot/v1/intelligent/agent/enumList")
    b0_2<BaseResponse<RalsaNoBean>> getAgentEnumList(@Body Map body);

    @POST("/api/chatbot/app/v1/intelligent/agent/avator/upload")
    @Multipart
    b0_2<BaseResponse> uploadAgentAvatar(@Part List<MultipartBody.Part> map);

    @POST("/api/chatbot/v1/intelligent/agent/delete")
    b0_2<BaseResponse> deleteAgent(@Body Map body);

    @POST("/api/chatbot/app/v1/intelligent/agent/userDisplayAgentList")
    b0_2<BaseResponse<ArrayList<AgentRecommendItem>>> getUserDisplayAgents(@Body Map body);

    @POST("/api/chatbot/v1/intelligent/agent/updateUserIntelligentAgentAssoc")
    b0_2<BaseResponse> updateAgentAssoc(@Body Map body);

    @POST("/api/chatbot/v1/intelligent/agent/friendList")
    b0_2<BaseResponse<ArrayList<AgentFriendBean>>> getAgentFriends(@Body Map body);

    /**
     * The app/v1 twin of listAgentsByUser above, returning the same AgentRecommendListBean.
     */
    @POST("/api/chatbot/app/v1/intelligent/agent/listAgentsByUserId")
    b0_2<BaseResponse<AgentRecommendListBean>> listAppAgentsByUser(@Body Map body);

    @POST("/api/chatbot/v1/ad/feedAdShow")
    b0_2<BaseResponse> reportFeedAdShow(@Body Map body);

    /**
     * Same multipart rules as uploadAgentAvatar: each part names itself, and the list order is the
     * order the parts go on the wire.
     */
    @POST("/api/chatbot/v1/cpShare/uploadImage")
    @Multipart
    b0_2<BaseResponse> uploadCpShareImage(@Part List<MultipartBody.Part> map);

    /**
     * outApp and inApp are separate reports. Each is sent on its own; neither implies the other.
     */
    @POST("/api/chatbot/v1/user/outApp")
    b0_2<BaseResponse> reportAppOut(@Body Map body);

    @POST("/api/chatbot/v1/user/inApp")
    b0_2<BaseResponse> reportInApp(@Body Map body);

    @POST("/api/chatbot/app/v1/device/collect")
    b0_2<BaseResponse> collectDevice(@Body Map body);

    @POST("/api/chatbot/app/v1/user/clock/add")
    b0_2<BaseResponse<Boolean>> addClock(@Body Map body);

    @POST("/api/chatbot/app/v1/user/clock/cancel")
    b0_2<BaseResponse<Boolean>> cancelClock(@Body Map body);

    /**
     * No body is sent; the clock in use is looked up for the session's user.
     */
    @POST("/api/chatbot/app/v1/user/clock/using")
    b0_2<BaseResponse<UserUsingClockResp>> getUsingClock();

    @POST("/api/chatbot/app/v1/user/clock/call")
    b0_2<BaseResponse<Boolean>> callByClock(@Body Map body);

    @POST("/api/chatbot/app/v1/user/clock/queryByAgent")
    b0_2<BaseResponse<UserClockByAgentResp>> queryClockByAgent(@Body Map body);

    /**
     * Also sent with an empty body. The list is scoped by session, not by any parameter.
     */
    @POST("/api/chatbot/app/v1/user/clock/clockAgentList")
    b0_2<BaseResponse<ClockAgentListBean>> getClockAgentList();

    @POST("/api/chatbot/v1/gold/goldChange")
    b0_2<BaseResponse<ChangeChatChanceResponse>> changeGold(@Body Map body);

    @POST("/api/chatbot/app/v1/creator/rankInfo")
    b0_2<BaseResponse<CreatorCenterBean.Rank>> getCreatorRankInfo(@Body Map body);

    /**
     * Feature switches come from /api/function, outside the chatbot prefix. The body selects which
     * switches are returned.
     */
    @POST("/api/function/switch")
    b0_2<BaseResponse<FunctionSwitchBean>> getFunctionSwitch(@Body Map body);

}
