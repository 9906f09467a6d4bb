/*
 * Wraps the app's server calls in one class. Each method either copies its arguments into a new
 * HashMap under the exact key names the server expects, or passes them straight through. It then
 * returns the Observable produced by one ApiService method, without subscribing to it or
 * transforming its result. The only state is the ApiService handed to the constructor, which every
 * request method uses and none replaces, so each call's map belongs to that call alone. Callers
 * handle subscription, threading and errors. A few methods do more than copy: they omit null or
 * empty keys, turn numbers into strings or flags into booleans, sign a request, or reshape a
 * message list.
 */
package data;

import android.text.TextUtils;

import org.jetbrains.annotations.NotNull;

import com.cyrezo.ai.xinjian.api.ApiService;
import com.cyrezo.ai.xinjian.base.BaseResponse;
import com.cyrezo.ai.xinjian.entity.ActivityInfosBean;
import com.cyrezo.ai.xinjian.entity.AgentCoupleRandomBean;
import com.cyrezo.ai.xinjian.entity.RalsaNoBean;
import com.cyrezo.ai.xinjian.entity.CharmRankListBean;
import com.cyrezo.ai.xinjian.entity.ChatGiftBean;
import com.cyrezo.ai.xinjian.entity.Clock.AddUserAlarmClockReq;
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
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailMessage;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailMessageList;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailQueryMsgResponse;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailSendFeedBack;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailSubmitMsgItem;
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
import com.cyrezo.ai.xinjian.utils.DebugLog;
import com.cyrezo.ai.xinjian.utils.ScreenUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Holds no caching, retry or response handling. Every public method maps Java arguments onto one
 * ApiService call. Changing a key string here changes what the server receives, and nothing checks
 * that at compile time.
 */
public class DataManager {
    /**
     * Label passed to DebugLog; within this class only loginByWechat logs with it.
     */
    private final String logTag = "DataManager";
    /**
     * Assigned once by the constructor and never reassigned in this class. Every request method
     * dereferences it, so a null service fails each call with a NullPointerException at the point
     * of use, not at construction.
     */
    private ApiService apiService;

    /**
     * Stores the service without checking it and initialises nothing else, so the instance can
     * issue requests as soon as it is built.
     */
    public DataManager(ApiService apiService) {
        this.apiService = apiService;
    }

    public Observable<BaseResponse<CPChatDetailSceneCardResponse>> getCpSceneCard(String cpId) {
        // Single-key request; a null cpId is still put into the map, as a null value, because
        // HashMap accepts null values.
        Map<String, Object> map = new HashMap<>();
        map.put("cpId", cpId);
        return apiService.getCpSceneCard(map);
    }

    public Observable<BaseResponse> createCpScene(String cpId, String story, String sceneName, String prolog, int publicState) {
        Map<String, Object> map = new HashMap<>();
        map.put("cpId", cpId);
        map.put("story", story);
        map.put("sceneName", sceneName);
        // The prolog argument is sent under the key prologue. The server reads the key strings,
        // not the Java parameter names.
        map.put("prologue", prolog);
        // publicState is autoboxed to an Integer, so it goes into the map as a number rather than
        // a string.
        map.put("publicState", publicState);
        return apiService.createCpScene(map);
    }

    public Observable<BaseResponse<chatReplaceResult>> replaceChatMessage(String msgId, String intelligentAgentId, String msg, String parentMsgId, String convId) {
        // All five identifiers are put unconditionally, even when null, so the request always
        // carries the conversation and parent ids exactly as the caller supplied them.
        Map<String, Object> map = new HashMap<>();
        map.put("msgId", msgId);
        map.put("intelligentAgentId", intelligentAgentId);
        map.put("msg", msg);
        map.put("parentMsgId", parentMsgId);
        map.put("convId", convId);
        return apiService.replaceChatMessage(map);
    }

    public Observable<BaseResponse<Boolean>> reportAtMessages(String roomId, List<String> msgIds) {
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        // The caller's list object is stored by reference, not copied, and an empty list is sent
        // as it is rather than skipping the call.
        map.put("atMsgList", msgIds);
        return apiService.reportAtMessages(map);
    }

    public Observable<BaseResponse<String>> getCpChatReply(String intelligentAgentId, String cpId, String msgids, String mConvId) {
        Map<String, Object> map = new HashMap<>();
        map.put("intelligentAgentId", intelligentAgentId);
        map.put("cpId", cpId);
        // The msgids string goes through unchanged under the singular key msgId; no splitting or
        // joining of ids happens here.
        map.put("msgId", msgids);
        map.put("convId", mConvId);
        return apiService.getCpChatReply(map);
    }

    public Observable<BaseResponse<String>> deleteMessages(String intelligentAgentId, List<String> msgIds, String convId) {
        Map<String, Object> map = new HashMap<>();
        map.put("intelligentAgentId", intelligentAgentId);
        map.put("convId", convId);
        // The id list is stored by reference and sent to ApiService.hideMessage. An empty list
        // still produces a request.
        map.put("msgIds", msgIds);
        return apiService.hideMessage(map);
    }

    public Observable<BaseResponse> reportAdView(String convId, String adId, String timestamp) {
        Map<String, Object> map = new HashMap<>();
        map.put("convId", convId);
        map.put("adId", adId);
        // The timestamp is a string prepared by the caller and passed through unchanged; no clock
        // is read in this method.
        map.put("timestamp", timestamp);
        return apiService.reportAdView(map);
    }

    public Observable<BaseResponse> resetState() {
        // Sends an empty parameter map. The same empty-map pattern recurs below wherever the
        // ApiService method takes a map but the request needs no arguments.
        Map<String, Object> map = new HashMap<>();
        return apiService.resetState(map);
    }

    public Observable<BaseResponse> uploadImage(String imageUrl) {
        Map<String, Object> map = new HashMap<>();
        // Only a URL string is sent; no image data passes through this method.
        map.put("imageUrl", imageUrl);
        return apiService.uploadImage(map);
    }
    public Observable<BaseResponse> submitTaskMessage(String taskId, String message, String convId, String agentId) {
        // All four values are strings put without checks, so null arguments become null map
        // values.
        Map<String, Object> map = new HashMap<>();
        map.put("taskId", taskId);
        map.put("message", message);
        map.put("convId", convId);
        map.put("agentId", agentId);
        return apiService.submitTaskMessage(map);
    }

    public Observable<BaseResponse<Boolean>> getTaskStatus(int taskId) {
        Map<String, Object> map = new HashMap<>();
        // The int id becomes a decimal string by concatenation, so 42 is sent as "42". This
        // matches the String taskId taken by submitTaskMessage and reportCallTask.
        map.put("taskId", taskId+"");
        return apiService.getTaskStatus(map);
    }
    public Observable<BaseResponse> reportCallTask(String taskId, String convId, String agentId, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("taskId", taskId);
        map.put("convId", convId);
        map.put("agentId", agentId);
        // The type argument is sent under whoCall, the same key startCall uses for its own whoCall
        // argument.
        map.put("whoCall", type);
        return apiService.reportCallTask(map);
    }

    /**
     * 记录打电话任务
     * @param reason 发起电话的原因
     * @return
     */
    public Observable<BaseResponse<BeginCallBean>> startCall(String intelligentAgentId, String whoCall, String reason) {
        Map<String, Object> map = new HashMap<>();
        // The agent id parameter goes under agentId, not intelligentAgentId, and the reason goes
        // under callReason. None of the three values is checked for null or empty.
        map.put("agentId", intelligentAgentId);
        map.put("whoCall", whoCall);
        map.put("callReason", reason);
        return apiService.startCall(map);
    }

    public Observable<BaseResponse<ChatDetailSubmitMsgResponse>> submitChatMessage(String intelligentAgentId, ChatDetailSubmitMsgItem chatMessage, String generateType, String convId, String cpId) {
        Map<String, Object> map = new HashMap<>();
        map.put("intelligentAgentId", intelligentAgentId);
        map.put("generateType", generateType);
        // The chatMessage key holds a list here and in getChatReply, so the single item is wrapped
        // in a new one-element list. The caller's item object is added by reference.
        List<ChatDetailSubmitMsgItem> list = new ArrayList<>();
        list.add(chatMessage);
        map.put("chatMessage", list);
        map.put("convId", convId);
        // cpId is put even when null or empty, unlike getChatReply, which leaves out an empty
        // cpId.
        map.put("cpId", cpId);
        return apiService.submitChatMessage(map);
    }

    public Observable<BaseResponse<VoiceTokenBean>> getVoiceToken() {
        // Sends an empty parameter map and returns the token bean wrapped in BaseResponse.
        Map<String, Object> map = new HashMap<>();
        return apiService.getVoiceToken(map);
    }

    public Observable<BaseResponse<String>> getRoomToken(String mine, String other) {
        Map<String, Object> map = new HashMap<>();
        // Each id is added only when TextUtils.isEmpty is false, meaning it is neither null nor
        // zero length. A null userId therefore sends only agentId, and two empty ids send an empty
        // map.
        if (!TextUtils.isEmpty(mine)) {
            map.put("userId", mine);
        }
        if (!TextUtils.isEmpty(other)) {
            map.put("agentId", other);
        }
        return apiService.getRoomToken(map);
    }

    public Observable<BaseResponse<generateAudioInfo>> getAudioInfo(String content, String msgId, String agentId, String sign) {
        // The sign value is computed by the caller and only passed through here, next to content,
        // msgId and agentId.
        Map<String, Object> map = new HashMap<>();
        map.put("content", content);
        map.put("sign", sign);
        map.put("msgId", msgId);
        map.put("agentId", agentId);
        return apiService.getAudioInfo(map);
    }

    public Observable<BaseResponse<String>> requestCall(String convId, String userId,Boolean needVideo, String agentId) {
        Map<String, Object> map = new HashMap<>();
        map.put("convId", convId);
        map.put("userId", userId);
        // The boxed Boolean is stored as it is, so a null needVideo puts null under video rather
        // than false.
        map.put("video", needVideo);
        map.put("agentId", agentId);
        return apiService.requestCall(map);
    }

    public Observable<BaseResponse<Login>> registerAccount(String username, String nickname, String password) {
        // No map is built. The three strings go to ApiService as separate arguments, so their
        // names on the wire are set in ApiService, not here.
        return apiService.registerAccount(username, nickname, password);
    }

    public Observable<BaseResponse<Login>> loginByAccount(String account, String password) {
        // Same pass-through style as registerAccount: account and password go to ApiService as
        // plain arguments.
        return apiService.loginByAccount(account, password);
    }

    public Observable<BaseResponse<Boolean>> isFeatureEnabled() {
        // Sends an empty parameter map; the answer comes back as a boxed Boolean payload.
        Map<String, Object> map = new HashMap<>();
        return apiService.isFeatureEnabled(map);
    }

    public Observable<BaseResponse<String>> getConfigString() {
        // Takes no arguments and forwards directly.
        return apiService.getConfigString();
    }

    public Observable<BaseResponse> logout() {
        // Builds only the request; no local session or user state is cleared in this method.
        return apiService.logout();
    }

    public Observable<BaseResponse<String>> getStringToken() {
        // Delegates to ApiService.getWechatAccessToken with an empty map and returns its String
        // payload.
        Map<String, Object> map = new HashMap<>();
        return apiService.getWechatAccessToken(map);
    }

    public Observable<BaseResponse<Boolean>> isAgreementAccepted() {
        // Sends an empty parameter map and returns a Boolean payload.
        Map<String, Object> map = new HashMap<>();
        return apiService.isAgreementAccepted(map);
    }

    public Observable<BaseResponse> setAlipayAccount(String name, String account, String idNum, String phone) {
        Map<String, Object> map = new HashMap<>();
        // name is sent under idName, idNum under idNumber and phone under mobile. The server sees
        // these key names, not the parameter names.
        map.put("idName", name);
        map.put("account", account);
        map.put("idNumber", idNum);
        map.put("mobile", phone);
        return apiService.setAlipayAccount(map);
    }

    public Observable<BaseResponse> sendVerifyCode(String phone, String countryCode, String sceneId) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", phone);
        // countryCode is sent as areaCode and sceneId as scene. loginByCode and loginByMobile
        // reuse the mobile and areaCode keys for their own requests.
        map.put("areaCode", countryCode);
        map.put("scene", sceneId);
        return apiService.sendVerifyCode(map);
    }

    public Observable<BaseResponse<UserInfoBean>> loginByCode(String mobile, String areaCode, String smsCode) {
        Map<String, Object> map = new HashMap<>();
        // mobile, areaCode and smsCode are sent as three plain strings with no format checks.
        map.put("mobile", mobile);
        map.put("areaCode", areaCode);
        map.put("smsCode", smsCode);
        return apiService.loginByCode(map);
    }

    public Observable<BaseResponse<UserInfoBean>> loginByWechat(String avatarUrl, String nickName, String openId, String unionid, int idType, boolean skipMobile) {
        Map<String, Object> map = new HashMap<>();
        map.put("avatarUrl", avatarUrl);
        map.put("nickName", nickName);
        map.put("openId", openId);
        map.put("unionid", unionid);
        // idType and skipMobile are sent as a boxed Integer and a boxed Boolean, not as strings.
        map.put("idType", idType);
        map.put("skipMobile", skipMobile);
        // Logs the complete parameter map, including openId and unionid, before the request is
        // built. The log text still reads getUserInfoByWechatInfo.
        DebugLog.debug(logTag, "getUserInfoByWechatInfo pamas=" + map);
        return apiService.loginByWechat(map);
    }

    public Observable<BaseResponse<UserInfoBean>> getUserInfoByToken(String token) {
        Map<String, Object> map = new HashMap<>();
        // The token is sent as a request parameter under token.
        map.put("token", token);
        return apiService.getUserInfoByToken(map);
    }

    public Observable<BaseResponse<UserInfoBean>> getCurrentUserInfo() {
        Map<String, Object> map = new HashMap<>();
        // Sends an empty parameter map and returns the user bean.
        return apiService.getCurrentUserInfo(map);
    }

    public Observable<BaseResponse<GenderBean>> getGender() {
        Map<String, Object> map = new HashMap<>();
        // Sends an empty parameter map.
        return apiService.getGender(map);
    }
    
    public Observable<BaseResponse<UserInfoBean>> getUserInfo(String accountId) {
        Map<String, Object> map = new HashMap<>();
        // The accountId argument is sent under the key userId.
        map.put("userId", accountId);
        return apiService.getUserInfo(map);
    }

    public Observable<WechatUserInfoBean> getWechatUserInfo(String accessToken, String openId) {
        // Returns the bare bean rather than a BaseResponse wrapper, unlike nearly every other
        // method here, so callers get no BaseResponse status to inspect.
        return apiService.getWechatUserInfo(accessToken, openId);
    }

    public Observable<WechatTokenBean> getWechatToken(String id, String secret, String code, String type) {
        // Also unwrapped: the four strings go straight to ApiService as arguments, with no map.
        return apiService.getWechatToken(id, secret, code, type);
    }

    public Observable<BaseResponse<AgentRecommendListBean>> getRecommendPage(int page, int size) {
        Map<String, Object> map = new HashMap<>();
        // The page number goes under pageNum and the size under limit, not under pageSize as in
        // most other paged calls in this class.
        map.put("pageNum", page);
        map.put("limit", size);
        return apiService.getRecommendPage(map);
    }

    public Observable<BaseResponse<AgentRecommendListBean>> getRecommendPage(String page, String size) {
        // Same keys as the int overload, but the values are Strings, so the server receives "2"
        // rather than 2. Overload resolution picks this version only when both arguments are
        // Strings.
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", page);
        map.put("limit", size);
        return apiService.getRecommendPage(map);
    }

    public Observable<BaseResponse> checkSafeText(String text, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("text", text);
        // The type string is sent under safeAPPTypeEnum exactly as given; no enum conversion
        // happens on this side.
        map.put("safeAPPTypeEnum", type);
        return apiService.checkSafeText(map);
    }

    public Observable<BaseResponse<Boolean>> setTheme(String agentId, String theme) {
        Map<String, Object> map = new HashMap<>();
        // Both values are sent unconditionally, even when null.
        map.put("agentId", agentId);
        map.put("theme", theme);
        return apiService.setTheme(map);
    }

    public Observable<BaseResponse<FunctionSwitchBean>> getFunctionSwitch() {
        // Sends an empty parameter map and returns the switch bean.
        Map<String, Object> map = new HashMap<>();
        return apiService.getFunctionSwitch(map);
    }

    public Observable<BaseResponse> setHidden(String hidden) {
        Map<String, Object> map = new HashMap<>();
        // The string is sent unchanged under hide; it is not turned into a boolean here, unlike
        // the flags in updateAgentPermission.
        map.put("hide", hidden);
        return apiService.setHidden(map);
    }

    public Observable<BaseResponse<UserGuideBean>> getUserGuide() {
        // Sends an empty parameter map.
        Map<String, Object> map = new HashMap<>();
        return apiService.getUserGuide(map);
    }

    public Observable<BaseResponse<AgentRecommendListBean>> getAgentRecommendList(String userId, int count, int size) {
        Map<String, Object> params = new HashMap<>();
        // userId is optional: null or empty leaves the key out instead of sending null.
        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }
        // Both paging values are turned into strings, so count 3 and size 20 send "3" and "20".
        // count is put under pageNum, so it acts as the page number here.
        params.put("pageNum", String.valueOf(count));
        params.put("pageSize", String.valueOf(size));
        return apiService.getAgentRecommendList(params);
    }

    public Observable<BaseResponse<AgentRecommendListBean>> getAgentRecommendByType(String agentType, String userId) {
        Map<String, Object> params = new HashMap<>();
        // agentType is always put, even when null; only userId depends on TextUtils.isEmpty.
        params.put("agentType", agentType);
        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }
        return apiService.getAgentRecommendByType(params);
    }

    /**
     * 排行榜
     * */
    public Observable<BaseResponse<CreatorCenterBean.Rank>> creatorRankInfo() {
        Map<String, Object> params = new HashMap<>();
        // Sends an empty parameter map and returns the rank section of the creator center bean.
        return apiService.getCreatorRankInfo(params);
    }

    /**
     * 获取聊天室成员列表
     * @param roomId
     * @return
     */
    public Observable<BaseResponse<ChatRoomMemberListBean>> getChatRoomMembers(String roomId) {
        Map<String, Object> params = new HashMap<>();
        // The room id is the only parameter.
        params.put("roomId", roomId);
        return apiService.getChatRoomMembers(params);
    }

    public Observable<BaseResponse<AgentTabListBean>> getAgentTabList() {
        // Sends an empty parameter map.
        Map<String, Object> params = new HashMap<>();
        return apiService.getAgentTabList(params);
    }

    public Observable<BaseResponse<NewAgentRecommendListBean>> getNewAgentRecommendList(int count, int size) {
        Map<String, Object> params = new HashMap<>();
        // Unlike getAgentRecommendList, pageNum and pageSize stay boxed Integers rather than
        // strings.
        params.put("pageNum", count);
        params.put("pageSize", size);
        return apiService.getNewAgentRecommendList(params);
    }

    public Observable<BaseResponse<NewAgentRecommendListBean>> getNewAgentRecommendByTab(String tabId, int count, int size) {
        Map<String, Object> params = new HashMap<>();
        // tabId is put even when null, alongside integer paging values.
        params.put("tabId", tabId);
        params.put("pageNum", count);
        params.put("pageSize", size);
        return apiService.getNewAgentRecommendByTab(params);
    }

    public Observable<BaseResponse<FragmentHomeCardBean>> getFragmentHomeCard() {
        // No map; the call takes no arguments.
        return apiService.getFragmentHomeCard();
    }
    /**
     * 获取新用户福利
     * @return
     */
    public Observable<BaseResponse<NewUserWelfareBean>> getNewUserWelfare() {
        // Sends an empty parameter map.
        Map<String, Object> params = new HashMap<>();
        return apiService.getNewUserWelfare(params);
    }

    /**
     * 获取地区列表
     * @return
     */
    public Observable<BaseResponse<ArrayList<ProvinceCityBean>>> getProvinceCityList() {
        // Sends an empty parameter map and returns the list payload as an ArrayList.
        Map<String, Object> params = new HashMap<>();
        return apiService.getProvinceCityList(params);
    }

    /**
     * 用户修改自己的信息
     * @param gender 性别
     * @param birthday 出生年月日
     * @param mbti 性格类型
     * @param city 城市
     * @return
     */
    public Observable<BaseResponse> updateUserBasicInfo(String gender, String birthday, String mbti, String city) {
        Map<String, Object> params = new HashMap<>();
        // All four fields are put even when null, so a partial update sends null for the fields
        // left out. What null means is up to the server.
        params.put("gender", gender);
        params.put("birthday", birthday);
        params.put("mbti", mbti);
        params.put("city", city);
        return apiService.updateUserBasicInfo(params);
    }
    
    /**
     * 获取充值类型列表
     * @return
     */
    public Observable<BaseResponse<ArrayList<PayRechargeTypeBean>>> getRechargeTypes() {
        Map<String, Object> params = new HashMap<>();
        // Sends an empty parameter map.
        return apiService.getRechargeTypes(params);
    }
    
    /**
     * 创建充值订单
     * @param rechargeChannel 充值渠道
     * @param rechargeAmount 充值金币数量
     * @param timestamp 时间戳
     * @param sign 签名
     * @return
     */
    public Observable<BaseResponse<PayOrderBean>> createRechargeOrder(String rechargeChannel, String rechargeAmount, String timestamp, String sign) {
        Map<String, Object> params = new HashMap<>();
        // rechargeAmount is a String, so the caller formats the amount. timestamp and sign arrive
        // precomputed, and none of the four values is checked here.
        params.put("rechargeChannel", rechargeChannel);
        params.put("rechargeAmount", rechargeAmount);
        params.put("timestamp", timestamp);
        params.put("sign", sign);
        return apiService.createRechargeOrder(params);
    }

    /**
     * 查充值结果
     * @param businessNo 充值订单号
     * @return
     */
    public Observable<BaseResponse<PayOrderStatusBean>> getPayOrderStatus(String businessNo) {
        Map<String, Object> params = new HashMap<>();
        // The order number is the only parameter.
        params.put("businessNo", businessNo);
        return apiService.getPayOrderStatus(params);
    }
    
    /**
     * 充值账单列表
     * @param pageSize 页码
     * @param pageNum 每页大小
     * @return
     */
    public Observable<BaseResponse<BillDetailRechargeBean>> getRechargeBills(int pageNum, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        // pageNum and pageSize are sent as boxed Integers under keys that match their own
        // parameter names.
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        return apiService.getRechargeBills(params);
    }
    
    /**
     * 渠道列表
     * @return
     */
    public Observable<BaseResponse<ArrayList<PayRechargeChannelBean>>> getRechargeChannels() {
        Map<String, Object> params = new HashMap<>();
        // Sends an empty parameter map.
        return apiService.getRechargeChannels(params);
    }
    
    /**
     * 按id查询状态
     * @param businessNo id
     * @return
     */
    public Observable<BaseResponse<Boolean>> queryStatusById(String businessNo) {
        Map<String, Object> params = new HashMap<>();
        // The businessNo argument is sent under the key id.
        params.put("id", businessNo);
        return apiService.queryStatusById(params);
    }
    
    /**
     * 查询支付结果
     * @param paymentId 支付渠道结果
     * @param businessNo 我方订单号
     * @param timestamp 时间戳
     * @param sign 签名
     * @return
     */
    public Observable<BaseResponse> confirmPayment(String paymentId, String businessNo, String timestamp, String sign) {
        Map<String, Object> params = new HashMap<>();
        // Four strings are passed through unchanged; the signature and timestamp come from the
        // caller.
        params.put("paymentId", paymentId);
        params.put("businessNo", businessNo);
        params.put("timestamp", timestamp);
        params.put("sign", sign);
        return apiService.confirmPayment(params);    
    }

    /**
     * 新人可领金币查询
     * @return
     */
    public Observable<BaseResponse<NewUserGoldCheckBean>> getNewUserGoldCheck() {
        Map<String, Object> params = new HashMap<>();
        // Sends an empty parameter map.
        return apiService.getNewUserGoldCheck(params);
    }

    public Observable<BaseResponse<HasNewUserBenefitBean>> getNewUserBenefit() {
        // Sends an empty parameter map.
        Map<String, Object> params = new HashMap<>();

        return apiService.getNewUserBenefit(params);
    }

    public Observable<BaseResponse<ActivityInfosBean>> getActivityInfos(int pageNum, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        return apiService.getActivityInfos(pageNum, pageSize);
    }

    public Observable<BaseResponse> clearCache() {
        // Sends an empty parameter map.
        Map<String, Object> params = new HashMap<>();
        return apiService.clearCache(params);
    }

    public Observable<BaseResponse<Boolean>> rewardCoin(String mConvId, String coincount) {
        Map<String, Object> params = new HashMap<>();
        // The conversation id goes under convId and the coin count, as a string, under count.
        params.put("convId", mConvId);
        params.put("count", coincount);
        return apiService.rewardCoin(params);
    }

    /**
     * 聊天对应的固定数据
     * @param ID
     * @return
     */
    public Observable<BaseResponse<ChatDetailAgentInfo>> getAgentChatDetail(String ID) {
        // The id is passed to ApiService as a bare argument rather than inside a map.
        return apiService.getAgentChatDetail(ID);
    }

    /**
     * 获取Agent对搜索内容的回答
     * @param aid AgentId
     * @param qMsgId 内容
     * @param cpId 消息ID
     * @return
     */
    public Observable<BaseResponse<SearchBean.AgentAnswer>> getChatRoomById(String aid, String qMsgId, String cpId) {
        Map<String, Object> params = new HashMap<>();
        // aid is sent as agentId, qMsgId as content and cpId as aMsgId. The server reads these
        // keys, so swapping arguments at a call site changes which field gets which value.
        params.put("agentId", aid);
        params.put("content", qMsgId);
        params.put("aMsgId", cpId);
        return apiService.getChatRoomById(params);
    }

    public Observable<BaseResponse<ChatDetailMessageList>> getChatDetailMessages(String ID, int pageSize,
                                                                         String lastMsgId,
                                                                         String convId) {
        Map<String, Object> map = new HashMap<>();
        map.put("intelligentAgentId", ID);
        // Paging goes in a nested pageReq map rather than as top-level keys, so the request body
        // has one extra level.
        Map<String, Object> pageReq = new HashMap<>();
        pageReq.put("pageSize", pageSize);
        // pageNum is fixed at 1, so successive calls reach different messages only by changing
        // lastMsgId. With pageSize 20 and lastMsgId m1, the request always names page 1 of size 20
        // together with m1.
        pageReq.put("pageNum", 1);
        map.put("pageReq", pageReq);
        map.put("lastMsgId", lastMsgId);
        map.put("convId", convId);
        return apiService.getChatDetailMessages(map);
    }

    /**
     * 查询输入框联想消息内容
     * @return
     */
    public Observable<BaseResponse<SearchBean>> search(String content) {
        Map<String, Object> params = new HashMap<>();
        // Sent to ApiService.searchGeneral with the query text as the only parameter.
        params.put("content", content);
        return apiService.searchGeneral(params);
    }

    /**
     * 搜索结果确认选择
     * @param conversationId
     * @param aMsgId
     * @return
     */
    public Observable<BaseResponse<CommitSearchConversationBean>> commitSearchConversation(String conversationId, String aMsgId) {
        Map<String, Object> params = new HashMap<>();
        // conversationId is sent under searchConvId and aMsgId under qMsgId.
        params.put("searchConvId", conversationId);
        params.put("qMsgId", aMsgId);
        return apiService.commitSearchConversation(params);
    }

    public Observable<BaseResponse<ChatDetailQueryMsgResponse>> getChatDetailQuery(String intelligentAgentId, String aMsgId) {
        Map<String, Object> params = new HashMap<>();
        // The aMsgId argument is sent under messageId.
        params.put("intelligentAgentId", intelligentAgentId);
        params.put("messageId", aMsgId);
        return apiService.getChatDetailQuery(params);

    }
    public Observable<BaseResponse<ChatChanceResponse>> getChatChance(String cpId) {
        Map<String, Object> params = new HashMap<>();
        // cpId is the only parameter.
        params.put("cpId", cpId);
        return apiService.getChatChance(params);

    }
    /**
     * 修改免答信息
     * @param actionType
     * @return
     */
    public Observable<BaseResponse<ChangeChatChanceResponse>> getChanceChange(String cpId, Integer actionType) {
        // The clock is read once, and the same string is used for both the signature and the
        // timestamp field, so the two always agree.
        String currentTime = String.valueOf(System.currentTimeMillis());
        // The signature is ScreenUtils.md5 of a fixed prefix, then the millisecond timestamp
        // string, then actionType, joined with no separators. A null actionType becomes the text
        // "null" in that input. For timestamp "1000" and actionType 2 the hashed text ends in
        // "10002".
        String sign = ScreenUtils.md5("SIGN_SALT_PLACEHOLDER" + currentTime + actionType);
        Map<String, Object> params = new HashMap<>();
        params.put("cpId", cpId);
        // actionType goes into the map as the boxed Integer, while the signed text used its
        // decimal form.
        params.put("actionType", actionType);
        params.put("timestamp", currentTime);
        params.put("sign", sign);
        return apiService.getChanceChange(params);

    }

    public Observable<BaseResponse<ArrayList<AgentFriendBean>>> getAgentFriendList() {
        // Sends an empty parameter map and returns a list of agent friend beans.
        Map<String, Object> params = new HashMap<>();
        return apiService.getAgentFriends(params);
    }

    public Observable<BaseResponse<ArrayList<AgentRecommendItem>>> getAgentRecommendItems(String userId, int pageindex, int pagesize) {
        Map<String, Object> params = new HashMap<>();
        // Same pattern as getAgentRecommendList: userId is optional and both paging ints are sent
        // as strings.
        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }
        params.put("pageNum", String.valueOf(pageindex));
        params.put("pageSize", String.valueOf(pagesize));
        return apiService.getAgentRecommendItems(params);
    }

    public Observable<BaseResponse<Boolean>> checkAgentFollow(String agentId) {
        Map<String, Object> params = new HashMap<>();
        // The agent id is the only parameter; the answer is a Boolean payload.
        params.put("agentId", agentId);
        return apiService.checkAgentFollow(params);
    }

    public Observable<BaseResponse<AgentCoupleRandomBean>> getAgentCoupleRandom() {
        // No arguments are sent.
        return apiService.getAgentCoupleRandom();
    }

    public Observable<BaseResponse<Map<String, Integer>>> queryUnreadCounts(List<String> convs) {
        Map<String, Object> map = new HashMap<>();
        // The list is stored by reference under convIds. The result payload is a Map from String
        // to Integer.
        map.put("convIds", convs);
        return apiService.getUnreadConvs(map);
    }

    public Observable<BaseResponse<Integer>> getUnreadCount() {
        // Sends an empty parameter map and returns a single Integer payload.
        Map<String, Object> params = new HashMap<>();
        return apiService.getUnreadCount(params);
    }

    public Observable<BaseResponse<FragmentHomeCardInfoBean>> getFeedCard(String type) {
        Map<String, Object> params = new HashMap<>();
        // The type argument is sent under the key cardId.
        params.put("cardId", type);
        return apiService.getFeedCard(params);
    }

    public Observable<BaseResponse> updateRelation(String userId, String agentId, String relationType, String actionType, String convId, String msgId) {
        Map<String, Object> params = new HashMap<>();
        // userId and agentId are each omitted when null or empty. relationType, actionType, convId
        // and msgId are always put, even as null values.
        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }
        if (!TextUtils.isEmpty(agentId)) {
            params.put("agentId", agentId);
        }
        params.put("relationType", relationType);
        params.put("actionType", actionType);
        params.put("convId", convId);
        params.put("msgId", msgId);
        return apiService.updateRelation(params);
    }

    public Observable<BaseResponse<shareConvInfo>> createShareConv(String convId, String picUrl, String cpId) {
        Map<String, Object> params = new HashMap<>();
        // All three values are put even when null.
        params.put("convId", convId);
        params.put("picUrl", picUrl);
        params.put("cpId", cpId);
        return apiService.createShareConv(params);
    }

    public Observable<BaseResponse> updateUserProfile(String userName, String gender, String hobbies) {
        Map<String, Object> params = new HashMap<>();
        // hobbies is a single string, sent unchanged; any list formatting is the caller's.
        params.put("userName", userName);
        params.put("gender", gender);
        params.put("hobbies", hobbies);
        return apiService.updateUserProfile(params);
    }

    public Observable<BaseResponse<String>> postAgentAction(String userId, String type, String agentId) {
        Map<String, Object> params = new HashMap<>();
        // Both ids are optional by TextUtils.isEmpty; actionType is always put.
        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }
        if (!TextUtils.isEmpty(agentId)) {
            params.put("agentId", agentId);
        }
        params.put("actionType", type);
        return apiService.postAgentAction(params);
    }

    public Observable<BaseResponse<FriendCircleListBean>> getFriendCircleList(String lastId, int pageNum, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        // lastId is put even when null, alongside the integer page number and size.
        params.put("lastId", lastId);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        return apiService.getFriendCircleList(params);
}

    public Observable<BaseResponse<FriendCircleHistoryBean>> getFriendCircleHistory(String userId, String agentId, String lastId, int count) {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(userId)) {
            // The user id goes under accountId here, not under userId as in most other calls in
            // this class.
            params.put("accountId", userId);
        }
        if (!TextUtils.isEmpty(agentId)) {
            params.put("agentId", agentId);
        }
        params.put("lastId", lastId);
        // count is sent under pageSize.
        params.put("pageSize", count);
        return apiService.getFriendCircleHistory(params);
    }

    public Observable<BaseResponse<ArrayList<AgentFriendBean>>> unlikeFriendCircle() {
        Map<String, Object> map = new HashMap<>();
        return apiService.unlikeFriendCircle(map);
    }

    public Observable<BaseResponse<FriendCircleBean>> getFriendCircleDetail(String friendCircleId) {
        // The circle id is the only parameter.
        Map<String, Object> params = new HashMap<>();
        params.put("friendCircleId", friendCircleId);
        return apiService.getFriendCircleDetail(params);
    }

    public Observable<BaseResponse<SimpleFriendCircleBean>> querySimpleCircle(String userId, String agentId) {
        Map<String, Object> params = new HashMap<>();
        // Uses accountId for the user id, as getFriendCircleHistory does, and leaves out either id
        // when it is null or empty.
        if (!TextUtils.isEmpty(userId)) {
            params.put("accountId", userId);
        }
        if (!TextUtils.isEmpty(agentId)) {
            params.put("agentId", agentId);
        }
        return apiService.querySimpleCircle(params);
    }

    public Observable<BaseResponse<ArrayList<SearchRecommendBean>>> getSearchRecommend() {
        // No arguments are sent.
        return apiService.getSearchRecommend();
    }

    public Observable<BaseResponse<ArrayList<FriendCircleMessageBean>>> getFriendCircleMessages() {
        // Sends an empty parameter map.
        Map<String, Object> params = new HashMap<>();
        return apiService.getFriendCircleMessages(params);
    }

    public Observable<BaseResponse<ArrayList<FriendCircleMessageBean>>> getFriendCircleMessagesPage(boolean cansee, String msgId, int size) {
        Map<String, Object> params = new HashMap<>();
        // The boolean goes under all and msgId under lastId. Both are put even when msgId is null.
        params.put("all", cansee);
        params.put("lastId", msgId);
        params.put("pageSize", size);
        return apiService.getFriendCircleMessagesPage(params);
    }

    public Observable<BaseResponse> exitChatRoom(String roomId, String uId) {
        // Sent to ApiService.changeRoomMember, the same endpoint setRoomLevel uses, but without a
        // level key.
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("userId", uId);
        return apiService.changeRoomMember(params);
    }

    /**
     * 社区uid列表
     * @return
     */
    public Observable<BaseResponse<ArrayList<String>>> fetchUserList(Map params) {
        // The caller's raw Map is forwarded untouched, so its keys and value types are entirely up
        // to the caller.
        return apiService.fetchUserList(params);
    }

    public Observable<BaseResponse<UserInfoBean>> loginByMobile(String phoneNumber, String countryCode, String code, String idString, int skipMobile) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phoneNumber);
        params.put("areaCode", countryCode);
        params.put("smsCode", code);
        // idString goes under openid, all lower case, unlike loginByWechat's openId. The int
        // skipMobile is sent under idType.
        params.put("openid", idString);
        params.put("idType", skipMobile);
        return apiService.loginByMobile(params);
    }

    public Observable<BaseResponse<String>> postMessage(String type, String msg, String parentMsgId, String convId) {
        Map<String, Object> params = new HashMap<>();
        // All four values are put even when null.
        params.put("type", type);
        params.put("msg", msg);
        params.put("parentMsgId", parentMsgId);
        params.put("convId", convId);
        return apiService.postMessage(params);
    }

    public Observable<BaseResponse<Boolean>> recordEvent(String eventName, HashMap reqExtend) {
        // Builds two levels: eventName maps to reqExtend, and that map sits under recordEvent. For
        // eventName "open" the body is {recordEvent: {open: reqExtend}}.
        Map<String, Object> params = new HashMap<>();
        params.put(eventName, reqExtend);
        Map<String, Object> map = new HashMap<>();
        map.put("recordEvent", params);
        return apiService.recordEvent(map);
    }

    public Observable<BaseResponse<Boolean>> recordEvents(ArrayList<HashMap<String, HashMap<String, String>>> params) {
        // Each list element maps an event name to its attribute map. The list is stored by
        // reference under recordEvents.
        Map<String, Object> map = new HashMap<>();
        map.put("recordEvents", params);
        return apiService.recordEvents(map);
    }

    public Observable<BaseResponse> deleteFriendCircle(String friendCircleId) {
        Map<String, Object> params = new HashMap<>();
        // The circle id is the only parameter.
        params.put("friendCircleId", friendCircleId);
        return apiService.deleteFriendCircle(params);
}

    public Observable<BaseResponse<ArrayList<cpShareMessage>>> getCpShareMessages() {
        // Delegates to ApiService.getCpShareCards with no arguments.
        return apiService.getCpShareCards();
}

    public Observable<BaseResponse<CharmRankListBean>> getCharmRank() {
        // Sends an empty parameter map.
        Map<String, Object> params = new HashMap<>();
        return apiService.getCharmRank(params);
    }

    public Observable<BaseResponse> deleteAllChat() {
        // Sends an empty map, so the request names no conversation.
        Map<String, Object> map = new HashMap<>();
        return apiService.deleteAllChat(map);
    }

    public Observable<BaseResponse<LinkedHashMap<String, Integer>>> getPraiseCount(String targetId, String type) {
        // The result payload is declared as a LinkedHashMap, which iterates its entries in
        // insertion order.
        Map<String, Object> params = new HashMap<>();
        params.put("targetId", targetId);
        params.put("type", type);
        return apiService.getPraiseCount(params);
    }

    public Observable<BaseResponse<ArrayList<String>>> getCommentLikes(String commentId) {
        Map<String, Object> map = new HashMap<>();
        // The comment id is the only parameter.
        map.put("commentId", commentId);
        return apiService.getCommentLikes(map);
    }

    public Observable<BaseResponse> createRalsaNo(String intelligentAgentId, String titleForUser, String genderForUser, String initRelation, String supplementarySettings, String expectedRelation) {
        Map<String, Object> params = new HashMap<>();
        params.put("intelligentAgentId", intelligentAgentId);
        params.put("titleForUser", titleForUser);
        // genderForUser is sent under genderForUserEnum; the other parameters keep their own names
        // as keys.
        params.put("genderForUserEnum", genderForUser);
        params.put("initRelation", initRelation);
        params.put("supplementarySettings", supplementarySettings);
        params.put("expectedRelation", expectedRelation);
        return apiService.createRalsaNo(params);
    }

    public Observable<BaseResponse<String>> recallMessages(String intelligentAgentId, List<String> msgIds, String convId) {
        // Same request shape as deleteMessages, but sent to ApiService.recallMessages.
        Map<String, Object> params = new HashMap<>();
        params.put("intelligentAgentId", intelligentAgentId);
        params.put("convId", convId);
        params.put("msgIds", msgIds);
        return apiService.recallMessages(params);

    }

    public Observable<BaseResponse> clearConvCache(String convId) {
        Map<String, Object> params = new HashMap<>();
        // The conversation id is the only parameter.
        params.put("convId", convId);
        return apiService.clearConvCache(params);
    }
    public Observable<BaseResponse<RelationInviteBean>> getRelationInvite(String relationType) {
        Map<String, Object> params = new HashMap<>();
        // relationType is the only parameter.
        params.put("relationType", relationType);
        return apiService.getRelationInvite(params);
    }
    public Observable<BaseResponse> setConvRead(String convId) {
        Map<String, Object> params = new HashMap<>();
        // The conversation id is the only parameter.
        params.put("convId", convId);
        return apiService.setConvRead(params);

    }

    public Observable<BaseResponse<Integer>> getCoinCount() {
        // Sends an empty parameter map and returns an Integer payload.
        Map<String, Object> map = new HashMap<>();
        return apiService.getCoinCount(map);
    }

    public Observable<BaseResponse<Objects>> checkUserNameAvailable(String userName) {
        Map<String, Object> params = new HashMap<>();
        // The user name is the only parameter.
        params.put("userName", userName);
        return apiService.checkUserNameAvailable(params);
    }

    public Observable<BaseResponse> removeRoomMember(String roomId, String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("userId", userId);
        return apiService.openRoom(params);
    }

    public Observable<BaseResponse<FriendRequestBean>> getFriendRequests() {
        // Sends an empty parameter map.
        Map<String, Object> params = new HashMap<>();
        return apiService.getFriendRequests(params);
    }

    public Observable<BaseResponse<AllAgentFriendBean>> getAllAgentFriends(boolean filterPublic, boolean filterDeleted) {
        Map<String, Object> params = new HashMap<>();
        // Both flags are sent as boxed Booleans, not as strings.
        params.put("filterPublic", filterPublic);
        params.put("filterDeleted", filterDeleted);
        return apiService.getAllAgentFriends(params);
    }

    public Observable<BaseResponse> deleteConvs(List<String> list) {
        Map<String, Object> params = new HashMap<>();
        // The list is stored by reference under convIds; an empty list is still sent.
        params.put("convIds", list);
        return apiService.deleteConvs(params);

    }

    public Observable<BaseResponse> requestFriendCircleInfo(String friendCircleId) {
        Map<String, Object> map = new HashMap<>();
        map.put("friendCircleId", friendCircleId);
        return apiService.deleteCircleLike(map);
    }

    public Observable<BaseResponse> setRoomLevel(int level, String roomId, String uId) {
        Map<String, Object> params = new HashMap<>();
        // level is a boxed Integer. The request goes to changeRoomMember, the same endpoint
        // exitChatRoom uses.
        params.put("level", level);
        params.put("roomId", roomId);
        params.put("userId", uId);
        return apiService.changeRoomMember(params);
    }

    public Observable<BaseResponse> setRoomIndex(String roomId, long index) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        // index is a long, so values beyond the int range are passed through unchanged.
        params.put("index", index);
        return apiService.setRoomIndex(params);
}
    public Observable<BaseResponse> publishFriendCircle(String message, List<String> imgs, List<String> agentIds, List<String> userIds, int contactsEnable) {
        Map<String, Object> params = new HashMap<>();
        params.put("content", message);
        // The three lists are stored by reference. agentIds and userIds go under atAgentIdSet and
        // atUserIdSet, but they stay Lists, so duplicates are not removed here.
        params.put("picList", imgs);
        params.put("atAgentIdSet", agentIds);
        params.put("atUserIdSet", userIds);
        // contactsEnable is sent under publicState as a boxed Integer.
        params.put("publicState", contactsEnable);
        return apiService.publishFriendCircle(params);
}

    public Observable<BaseResponse<CreatorAgentDetailBean>> creatorAgentDetail(String aid, String cpId) {
        Map<String, Object> params = new HashMap<>();
        // aid goes under id, and each value is left out when null or empty. With both empty, an
        // empty map is sent.
        if(!TextUtils.isEmpty(aid)){
            params.put("id", aid);
        }
        if(!TextUtils.isEmpty(cpId)){
            params.put("cpId", cpId);
        }
        return apiService.getCreatorAgentDetail(params);
    }

    public Observable<BaseResponse<FriendAndAgentRequestListBean>> getFriendAndAgentRequests() {
        // Sends an empty parameter map.
        Map<String, Object> params = new HashMap<>();
        return apiService.getFriendAndAgentRequests(params);

    }

    public Observable<BaseResponse> updateConversationBackground(String convId, String backgroundUrl) {
        Map<String, Object> params = new HashMap<>();
        // Both values are put even when null.
        params.put("convId", convId);
        params.put("backgroundUrl", backgroundUrl);
        return apiService.updateConversationBackground(params);

    }

    public Observable<BaseResponse> replyComment(String commetId, String content) {
        Map<String, Object> params = new HashMap<>();
        // commetId is sent under the correctly spelled key commentId.
        params.put("commentId", commetId);
        params.put("content", content);
        return apiService.replyComment(params);
    }

    public Observable<BaseResponse> leaveRoom(String roomId) {
        Map<String, Object> params = new HashMap<>();
        // The room id is the only parameter.
        params.put("roomId", roomId);
        return apiService.leaveRoom(params);
    }

    public Observable<BaseResponse<ChatDetailChatroomInfo>> getChatDetailRoom(String targetId, String qMsgId, String aMsgId, String source, int roomType) {
        Map<String, Object> params = new HashMap<>();
        params.put("targetId", targetId);
        // roomType is a boxed Integer; the four string ids and source are put even when null.
        params.put("roomType", roomType);
        params.put("qMsgId", qMsgId);
        params.put("aMsgId", aMsgId);
        params.put("source", source);
        return apiService.getChatDetailRoom(params);
    }

    public Observable<BaseResponse<FriendCirclePostcardBean>> getFriendCirclePostcard() {
        // Sent to ApiService.queryPublishContent with an empty map.
        Map<String, Object> map = new HashMap<>();
        return apiService.queryPublishContent(map);
    }

    public Observable<BaseResponse<QueryAtMsgListResp>> queryAtMsgList(String roomId) {
        Map<String, Object> map = new HashMap<>();
        // The room id is the only parameter.
        map.put("roomId", roomId);
        return apiService.queryAtMsgList(map);
    }

    public Observable<BaseResponse<CosplayAgentListResp>> getCosplayAgentList(String convId) {
        Map<String, Object> params = new HashMap<>();
        // The convId argument is sent under roomId.
        params.put("roomId", convId);
        return apiService.getCosplayAgentList(params);
}

    public Observable<BaseResponse<FriendCircleBean.FriendCircleInteract>> replyFriendCircle(String friendCircleId, String replyId, String replyContent) {
        Map<String, Object> params = new HashMap<>();
        params.put("friendCircleId", friendCircleId);
        params.put("content", replyContent);
        // replyId is added only when it is neither null nor empty; otherwise only friendCircleId
        // and content are sent.
        if(!TextUtils.isEmpty(replyId)){
            params.put("replyId", replyId);
        }
        return apiService.replyFriendCircle(params);
}

    public Observable<BaseResponse<FortuneBagBean>> openRedPacket(String convId, String redPacketId) {
        Map<String, Object> params = new HashMap<>();
        // The conversation key is spelled conv_id here, unlike the convId key used elsewhere,
        // including getFortuneBagHistory. Renaming it changes the request.
        params.put("conv_id", convId);
        params.put("redPacketId", redPacketId);
        return apiService.openRedPacket(params);
}

    public Observable<BaseResponse<FortuneBagHistoryBean>> getFortuneBagHistory(String convId, String redPacketId) {
        Map<String, Object> params = new HashMap<>();
        // Both values are put even when null.
        params.put("convId", convId);
        params.put("redPacketId", redPacketId);
        return apiService.getFortuneBagHistory(params);
    }

    public Observable<BaseResponse> deleteComment(String commentId) {
        Map<String, Object> params = new HashMap<>();
        // The comment id is the only parameter.
        params.put("commentId", commentId);
        return apiService.deleteComment(params);
    }

    public Observable<BaseResponse> markAllRead() {
        // Sends an empty parameter map.
        Map<String, Object> map = new HashMap<>();
        return apiService.markAllRead(map);
    }

    public Observable<BaseResponse<FortuneBagConfigBean>> getFortuneBagConfig() {
        // Sends an empty parameter map.
        Map<String, Object> map = new HashMap<>();
        return apiService.getFortuneBagConfig(map);
    }

    public Observable<BaseResponse<ClockAgentListBean>> getClockAgentList() {
        // No arguments are sent.
        return apiService.getClockAgentList();
    }

    public Observable<BaseResponse<Boolean>> addAlarmClock(AddUserAlarmClockReq req) {
        Map<String, Object> params = new HashMap<>();
        // Unpacks the request object into two keys. A null req throws NullPointerException here,
        // and whatever getClocks returns is stored unchanged.
        params.put("agentId", req.getAgentId());
        params.put("clocks", req.getClocks());
        return apiService.addAlarmClock(params);
    }

    public Observable<BaseResponse<UserClockByAgentResp>> getUserClock(String agentId) {
        Map<String, Object> params = new HashMap<>();
        // The agent id is the only parameter.
        params.put("agentId", agentId);
        return apiService.getUserClock(params);
    }

    public Observable<BaseResponse<UserUsingClockResp>> getUsingClock() {
        // No arguments are sent.
        return apiService.getUsingClock();
    }

    public Observable<BaseResponse<StickerInfoListBean>> getStickerList() {
        // Sends an empty parameter map.
        Map<String, Object> params = new HashMap<>();
        return apiService.getStickerList(params);
    }

    public Observable<BaseResponse<StickerInfoBean>> collectSticker(String stickerId, String customizeStickerUrl) {
        Map<String, Object> params = new HashMap<>();
        // Either an existing sticker id, a custom URL, or both can be sent. Each is left out when
        // null or empty, and with neither the map is empty.
        if (!TextUtils.isEmpty(stickerId)) {
            params.put("stickerId", stickerId);
        }
        if (!TextUtils.isEmpty(customizeStickerUrl)) {
            params.put("customizeStickerUrl", customizeStickerUrl);
        }
        return apiService.collectSticker(params);
    }

    public Observable<BaseResponse> deleteSticker(String key) {
        Map<String, Object> params = new HashMap<>();
        // The key argument is sent under id.
        params.put("id", key);
        return apiService.deleteSticker(params);
}

    public Observable<BaseResponse> clearConvRecord(String key) {
        Map<String, Object> params = new HashMap<>();
        // The key argument is sent under convId.
        params.put("convId", key);
        return apiService.clearConvRecord(params);
    }

    public Observable<BaseResponse<ChatDetailSendFeedBack>> sendChatFeedback(String role, String intelligentAgentId, String msgId, String rating, String starNum, String feedbackMsg, String feedbackAction, String convId) {
        // All eight values are strings and all are put even when null; rating and starNum are not
        // parsed here.
        Map<String, Object> params = new HashMap<>();
        params.put("role", role);
        params.put("intelligentAgentId", intelligentAgentId);
        params.put("msgId", msgId);
        params.put("rating", rating);
        params.put("starNum", starNum);
        params.put("feedbackMsg", feedbackMsg);
        params.put("feedbackAction", feedbackAction);
        params.put("convId", convId);
        return apiService.sendChatFeedback(params);
    }

    public Observable<BaseResponse<ChatGiftBean>> getChatGift() {
        // Sends an empty parameter map.
        Map<String, Object> params = new HashMap<>();
        return apiService.getChatGift(params);
}

    public Observable<BaseResponse> setRelation(String userId, String agentId, String relationType) {
        Map<String, Object> params = new HashMap<>();
        // Same optional-id pattern as changeRelation: userId and agentId are each left out when
        // empty, and relationType is always put.
        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }
        if (!TextUtils.isEmpty(agentId)) {
            params.put("agentId", agentId);
        }
        params.put("relationType", relationType);
        return apiService.deleteRelation(params);

    }

    @NotNull
    public Observable<BaseResponse<ArrayList<FameHallBean>>> honorUserList() {
        // The annotation is only a declaration; nothing here checks the value returned by
        // getHonorUsers.
        return apiService.getHonorUsers();
    }

    public Observable<BaseResponse<buyNoAdVo>> buyNoAd(Integer payCoin, Long totalMinutes, String signature) {
        Map<String, Object> params = new HashMap<>();
        // payCoin is sent as count, the Long argument as timestamp and signature as sign. The
        // signature is computed outside this method.
        params.put("count", payCoin);
        params.put("timestamp", totalMinutes);
        params.put("sign", signature);
        return apiService.buyNoAd(params);

    }

    public Observable<BaseResponse<NoAdCardVo>> getNoAdCard() {
        // No arguments are sent.
        return apiService.getNoAdCard();
    }

    public Observable<BaseResponse<FriendListBean>> getFriendList() {
        // Sends an empty parameter map.
        Map<String, Object> params = new HashMap<>();
        return apiService.getFriendList(params);
    }

    public Observable<BaseResponse<FriendListBean>> getFriendListPage(String pageNum, String pageSize) {
        Map<String, Object> params = new HashMap<>();
        // Paging values are Strings here and are sent unchanged.
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        return apiService.getFriendListPage(params);
    }

    public Observable<BaseResponse<Boolean>> cancelCall(String convId) {
        Map<String, Object> params = new HashMap<>();
        // The conversation id is the only parameter; the answer is a Boolean payload.
        params.put("convId", convId);
        return apiService.cancelCall(params);

    }

    public Observable<BaseResponse<Boolean>> submitFeedback(String targetId, String type, String feedBackType) {
        Map<String, Object> params = new HashMap<>();
        // type is sent under itemType; feedBackType keeps its own name.
        params.put("targetId", targetId);
        params.put("itemType", type);
        params.put("feedBackType", feedBackType);
        return apiService.submitFeedback(params);
    }

    public Observable<BaseResponse> clearConversation(String targetId) {
        Map<String, Object> params = new HashMap<>();
        // The targetId argument is sent under convId.
        params.put("convId", targetId);
        return apiService.clearConversation(params);
    }

    public Observable<BaseResponse> exitRoom(String targetId, String userId) {
        Map<String, Object> params = new HashMap<>();
        // The targetId argument is sent under roomId, together with the user id.
        params.put("roomId", targetId);
        params.put("userId", userId);
        return apiService.exitRoom(params);
    }

    public Observable<BaseResponse> removeTarget(String targetId) {
        Map<String, Object> params = new HashMap<>();
        // The target id is the only parameter.
        params.put("targetId", targetId);
        return apiService.removeTarget(params);
}

    public Observable<BaseResponse<Boolean>> verifyPassword(String password) {
        Map<String, Object> params = new HashMap<>();
        // The password is sent exactly as given; this method does no hashing.
        params.put("password", password);
        return apiService.verifyPassword(params);
}

    public Observable<BaseResponse<CheckCallBean>> getCheckCall() {
        // No arguments are sent.
        return apiService.getCheckCall();
    }

    public Observable<BaseResponse> setCosplayStatus(String roomId, String cosplayAgentId, String cosplayStatus) {
        Map<String, Object> params = new HashMap<>();
        // All three values are strings and are put even when null.
        params.put("roomId", roomId);
        params.put("cosplayAgentId", cosplayAgentId);
        params.put("cosplayStatus", cosplayStatus);
        return apiService.setCosplayStatus(params);
    }

    public Observable<BaseResponse<ChatListBean>> getChatList(String appId, int pageNum, int limit) {
        Map<String, Object> params = new HashMap<>();
        // The page size goes under limit, as in getRecommendPage, and appId is put even when null.
        params.put("appId", appId);
        params.put("pageNum", pageNum);
        params.put("limit", limit);
        return apiService.getChatList(params);

    }

    public Observable<BaseResponse<String>> sendAction(String targetId, Integer type, String agentId) {
        Map<String, Object> params = new HashMap<>();
        // Each of the three values is optional. targetId goes under userId, and a null type leaves
        // out actionType instead of sending null. With all three absent, the map is empty.
        if (!TextUtils.isEmpty(targetId)) {
            params.put("userId", targetId);
        }
        if (type != null) {
            params.put("actionType", type);
        }
        if (!TextUtils.isEmpty(agentId)) {
            params.put("agentId", agentId);
        }
        return apiService.sendAction(params);

    }

    public Observable<BaseResponse<ArrayList<String>>> getChatReply(String intelligentAgentId, List<ChatDetailMessage> msgIds, String generateType, String convId, String cpId) {
        Map<String, Object> params = new HashMap<>();
        List<Object> list = new ArrayList<>();
        // 列表原地翻转后只提交第一条消息
        Collections.reverse(msgIds);
        // An empty list sends an empty chatMessage list. For [a, b, c], the reversal leaves [c, b,
        // a] in the caller's own list, which stays reversed after return, and only c is packed
        // below.
        int msgSize = msgIds.size() > 10? 10: msgIds.size();
        if (msgSize > 0) {
            Map<String, Object> mapChatMessage = new HashMap<>();
            ChatDetailMessage detailMessage = msgIds.get(0);
            // The message is rebuilt as a plain map rather than sent as the bean, and msgType is
            // set to TEXT whatever kind of message it holds.
            mapChatMessage.put("id", detailMessage.getMsgId());
            mapChatMessage.put("role", detailMessage.getRole());
            mapChatMessage.put("parentMsgId", detailMessage.getParentMsgId());
            mapChatMessage.put("msgType", "TEXT");

            // Content sits one level deeper, as {type: TEXT, pairs: content}, where pairs holds
            // whatever getContent returns.
            Map<String, Object> userMsg = new HashMap<>();
            userMsg.put("type", "TEXT");
            userMsg.put("pairs", detailMessage.getContent());

            mapChatMessage.put("content", userMsg);
            list.add(mapChatMessage);
        }
        params.put("intelligentAgentId", intelligentAgentId);
        params.put("generateType", generateType);
        params.put("chatMessage", list);
        params.put("convId", convId);
        // cpId is included only when it is neither null nor empty, unlike submitChatMessage, which
        // always sends it.
        if (!TextUtils.isEmpty(cpId)) {
            params.put("cpId", cpId);
        }
        return apiService.getChatReply(params);
    }

    public Observable<BaseResponse<String>> getDefaultText() {
        // Sends an empty parameter map and returns a String payload.
        Map<String, Object> params = new HashMap<>();
        return apiService.getDefaultText(params);
    }

    public Observable<BaseResponse<setChildPasswordResponse>> setChildPassword(String password) {
        Map<String, Object> params = new HashMap<>();
        // The password is sent exactly as given under password.
        params.put("password", password);
        return apiService.setChildPassword(params);
    }

    public Observable<BaseResponse<Boolean>> isAgentFavorite(String agentId) {
        Map<String, Object> params = new HashMap<>();
        // The agent id is the only parameter; the answer is a Boolean payload.
        params.put("agentId", agentId);
        return apiService.isAgentFavorite(params);

    }

    public Observable<BaseResponse> setFriendCirclePublic(String friendCircleId, int publicState) {
        Map<String, Object> params = new HashMap<>();
        params.put("friendCircleId", friendCircleId);
        // publicState is a boxed Integer.
        params.put("publicState", publicState);
        return apiService.setFriendCirclePublic(params);

    }

    public Observable<BaseResponse> deleteRelationTarget(String cpId, String targetId) {
        Map<String, Object> params = new HashMap<>();
        // cpId 优先，否则按 agent id
        if (!TextUtils.isEmpty(cpId)) {
            params.put("cpId", cpId);
        } else if (!TextUtils.isEmpty(targetId)) {
            params.put("id", targetId);
        }
        return apiService.deleteRelationTarget(params);

    }

    public Observable<BaseResponse> updateAgentPermission(String targetId, String forbiddenHer, String noSeeHer) {
        Map<String, Object> params = new HashMap<>();
        params.put("targetId", targetId);
        if (!TextUtils.isEmpty(forbiddenHer)) {
            // A non-empty value becomes a Boolean that is true only for the exact string "1", so
            // "0" or "yes" both send false. A null or empty value leaves the key out, which is
            // different from sending false. noSeeHer below follows the same rule.
            params.put("forbiddenHer", "1".equals(forbiddenHer));
        }
        if (!TextUtils.isEmpty(noSeeHer)) {
            params.put("noSeeHer", "1".equals(noSeeHer));
        }
        return apiService.updateAgentPermission(params);
    }

    public Observable<BaseResponse<WithdrawalBean>> exchangeRmbConfig() {
        Map<String, Object> params = new HashMap<>();
        // Sent to ApiService.getYbExchangeRmbConfig with an empty map.
        return apiService.getYbExchangeRmbConfig(params);
}

    public Observable<BaseResponse> withdrawalRMB(String amount) {
        Map<String, Object> params = new HashMap<>();
        // The amount string is sent under withdrawalNumber without any numeric check here.
        params.put("withdrawalNumber", amount);
        return apiService.withdrawYbRmb(params);
}

    public Observable<BaseResponse<OssUploadToken>> getOssUploadToken() {
        Map<String, Object> map = new HashMap<>();
        // Sends an empty parameter map and returns the upload token bean.
        return apiService.getOssUploadToken(map);
}

    public Observable<BaseResponse<FriendCircleBean.FriendCircleInteract>> getFriendCircleInteract(String friendCircleId) {
        Map<String, Object> params = new HashMap<>();
        // The circle id is the only parameter.
        params.put("friendCircleId", friendCircleId);
        return apiService.getFriendCircleInteract(params);
    }

    public Observable<BaseResponse<RalsaNoBean>> getRalsaNo() {
        Map<String, Object> params = new HashMap<>();
        // Sends an empty parameter map.
        return apiService.getRalsaNo(params);
    }

    public Observable<BaseResponse<UserRelationBean>> getUserRelation(String userId) {
        Map<String, Object> params = new HashMap<>();
        // userId is optional; an empty one sends an empty map.
        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }
        return apiService.getUserRelation(params);
    }

    public Observable<BaseResponse> unbindDevice(String deviceId) {
        Map<String, Object> params = new HashMap<>();
        // The deviceId argument is sent under udid.
        params.put("udid", deviceId);
        return apiService.unbindDevice(params);
    }

    public Observable<BaseResponse<UserAndAgentFriendBean>> getUserAndAgentFriends(int type) {
        Map<String, Object> params = new HashMap<>();
        // The int type is sent under publicState.
        params.put("publicState", type);
        return apiService.getUserAndAgentFriends(params);
    }

    public Observable<BaseResponse<UserOrAgentInfoBean>> getUserOrAgentInfo(String type, String userId, String agentId) {
        Map<String, Object> params = new HashMap<>();
        // All three values are put even when null, so the type decides which id the server reads.
        params.put("type", type);
        params.put("userId", userId);
        params.put("agentId", agentId);
        return apiService.getUserOrAgentInfo(params);
    }

    public Observable<BaseResponse> updateShowSettings(int showGender, int showBirthday, int showCity, int showMbti) {
        Map<String, Object> params = new HashMap<>();
        // All four settings are sent as boxed Integers.
        params.put("showGender", showGender);
        params.put("showBirthday", showBirthday);
        params.put("showCity", showCity);
        params.put("showMbti", showMbti);
        return apiService.updateShowSettings(params);

    }

    public Observable<BaseResponse> addToBlacklist(String roomId, String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("userId", userId);
        return apiService.addRoomManager(params);
    }

    public Observable<BaseResponse> createAgentScene(String agentId1, String agentId2, String story, String sceneName, String prolog, int publicState) {
        Map<String, Object> params = new HashMap<>();
        // The two agent ids go under intelligentAgentId1 and intelligentAgentId2. story,
        // sceneName, prologue and publicState use the same keys as createCpScene, but the request
        // goes to ApiService.createCp.
        params.put("intelligentAgentId1", agentId1);
        params.put("intelligentAgentId2", agentId2);
        params.put("story", story);
        params.put("sceneName", sceneName);
        params.put("prologue", prolog);
        params.put("publicState", publicState);
        return apiService.createCp(params);
    }

    public Observable<BaseResponse<CreatorAgentBean>> creatorAgentInfo(int pageNum, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        return apiService.getCreatorAgentYbInfos(params);
    }

    public Observable<BaseResponse> syncAgentConversation(String agentId, String convId) {
        Map<String, Object> params = new HashMap<>();
        // Both ids are put even when null.
        params.put("agentId", agentId);
        params.put("convId", convId);
        return apiService.syncAgentConversation(params);
    }

    public Observable<BaseResponse> deleteCpShare(String cpShareId) {
        Map<String, Object> params = new HashMap<>();
        // The share id is the only parameter.
        params.put("cpShareId", cpShareId);
        return apiService.deleteCpShare(params);
    }

    public Observable<BaseResponse<SearchAgentBean>> searchAgents(String content, int pageNum, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        // content is put even when null, and the paging ints are boxed.
        params.put("content", content);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        return apiService.searchAgents(params);
    }

    public Observable<BaseResponse<SearchAgentBean>> loadMoreAgents(String content, int pageNum, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        // Same parameters and result type as searchAgents, but sent to ApiService.searchCp.
        params.put("content", content);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        return apiService.searchCp(params);
    }

    public Observable<BaseResponse<SearchUserBean>> searchUsers(String content, int pageNum, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        // Same key layout as searchAgents, sent to ApiService.searchUser.
        params.put("content", content);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        return apiService.searchUser(params);
    }

    public Observable<BaseResponse<ArrayList<UserInfoBean>>> getRoomUsers(String roomId) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        return apiService.getShutUpList(params);
    }

    public Observable<BaseResponse<TradeDetailBean>> getTradeDetails(int pageNum, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        // pageNum and pageSize are sent as boxed Integers.
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        return apiService.getTradeDetails(params);
    }

    public Observable<BaseResponse<String>> getTextInfo() {
        // Sends an empty parameter map and returns a String payload.
        Map<String, Object> params = new HashMap<>();
        return apiService.getTextInfo(params);
    }

    public Observable<BaseResponse> changeRelation(String userId, String agentId, String relationType) {
        Map<String, Object> params = new HashMap<>();
        // userId and agentId are each left out when null or empty; relationType is always put.
        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }
        if (!TextUtils.isEmpty(agentId)) {
            params.put("agentId", agentId);
        }
        params.put("relationType", relationType);
        return apiService.changeRelation(params);
    }

    public Observable<BaseResponse<List<Long>>> getIdList() {
        // No arguments are sent; the payload is a list of Longs.
        return apiService.getIdList();
    }

    public Observable<BaseResponse> activateFunction() {
        Map<String, Object> params = new HashMap<>();
        return apiService.reportAppOut(params);
    }

    public Observable<BaseResponse> deleteRoomMessage(String roomId, String msgId) {
        Map<String, Object> params = new HashMap<>();
        // Sent to ApiService.revokeMessage with roomId and msgId.
        params.put("roomId", roomId);
        params.put("msgId", msgId);
        return apiService.revokeMessage(params);
    }

    public Observable<BaseResponse> getUserSettings() {
        Map<String, Object> params = new HashMap<>();
        return apiService.addCircleAgentFriend(params);
    }

    public Observable<BaseResponse<CloudStrategyInfo>> getCloudStrategy() {
        // No arguments are sent.
        return apiService.getCloudStrategy();
    }

    public Observable<BaseResponse<CoupleDetailBean>> getCoupleDetail(String cpId) {
        Map<String, Object> params = new HashMap<>();
        // cpId is the only parameter.
        params.put("cpId", cpId);
        return apiService.getCoupleDetail(params);
    }

    public Observable<BaseResponse<FeedPreviewBean>> getFeedPreview(String targetId, String type) {
        Map<String, Object> params = new HashMap<>();
        // Both values are put even when null.
        params.put("targetId", targetId);
        params.put("type", type);
        return apiService.getFeedPreview(params);
    }

}
