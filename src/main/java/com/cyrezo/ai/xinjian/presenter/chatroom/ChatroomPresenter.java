/*
 * Connects a chat-room screen to DataManager. Each public action starts one RxJava request on the
 * io scheduler and reports its outcome to the attached View2, in most cases on the main thread.
 * Shared state ties the calls together. openConversation stores convId, which message loading,
 * sending, deleting, reply generation and the IM listener all read. setMessages supplies the
 * on-screen list used for parent ids and paging, and setChatPersonInfo supplies the user compared
 * against IM senders and receivers. Voice input runs recognizeVoice, then VoiceRecognizeCallback
 * for the token, then VoiceRecognizeListener for recognition, then uploadVoiceAndRecognize, and
 * ends in onVoiceRecognized.
 */
package com.cyrezo.ai.xinjian.presenter.chatroom;

import android.text.TextUtils;
import android.util.Log;

import ralsano.ChatRoomContract;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.adapter.chatroom.ChatroomChatDetailListAdapter;
import com.cyrezo.ai.xinjian.base.BasePresenter;
import com.cyrezo.ai.xinjian.base.BaseResponse;
import com.cyrezo.ai.xinjian.entity.InspireChatBean;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailChatroomInfo;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailMessage;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailMessageList;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailQueryMsgResponse;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailSubmitMsgContent;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailSubmitMsgItem;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailSubmitMsgResponse;
import com.cyrezo.ai.xinjian.entity.chatroom.CosplayAgentListResp;
import com.cyrezo.ai.xinjian.entity.chatroom.QueryAtMsgListResp;
import com.cyrezo.ai.xinjian.entity.personchat.ChatPersonInfo;
import com.cyrezo.ai.xinjian.manager.im.ChatMsgListener;
import com.cyrezo.ai.xinjian.manager.im.IMMessageManager;
import com.cyrezo.ai.xinjian.oos.OssUploader;
import com.cyrezo.ai.xinjian.statistics.EventTracker;
import com.cyrezo.ai.xinjian.utils.LoginSession;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.cyrezo.ai.xinjian.utils.ToastUtils;
import com.tencent.imsdk.v2.V2TIMMessage;

import data.DataManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatroomPresenter extends BasePresenter<ChatRoomContract.View2> implements ChatRoomContract.Presenter {

    /**
     * Source of every RxJava request in this presenter, injected once through the constructor.
     */
    private DataManager dataManager;
    private int pageSize = 60;
    /**
     * The caller's on-screen message list, stored by setMessages and null until then. sendMessage
     * takes the msgId of its last element as the parent id, and loadMessages takes its first
     * non-empty msgId as the paging cursor, so the order the caller keeps decides both.
     */
    private List<ChatDetailMessage> messages;
    /**
     * Set by setChatPersonInfo. The IM listener compares its userId with senderId and receiverId,
     * so it has to be set before a text, voice or control push for the current conversation
     * arrives.
     */
    private ChatPersonInfo chatPerson;
    private String roomId;
    private String agentId;
    private String msgId;
    /**
     * Null until openConversation gets a non-empty id back. sendMessage, loadMessages,
     * deleteMessages and generateReply send it, and the IM listener drops every push while it is
     * empty or differs from the push's convId.
     */
    private String convId;//会话id
    private int retryCount = 0;
    /**
     * Each request's onSubscribe overwrites this field, including VoiceRecognizeCallback's through
     * package access. It therefore holds only the most recently subscribed request, and detachView
     * disposes just that one.
     */
    Disposable disposable;//管理订阅事件
    /**
     * Holds only generateReply's subscription. The next generateReply call disposes it first, so
     * an older reply request stops delivering once a newer one starts.
     */
    private Disposable replyDisposable;
    private V2TIMMessage lastMessage;
    /**
     * Built by addImListener. removeImListener uses it only as a sign that registration happened.
     */
    private ChatMsgListener imListener;
    /**
     * Registration key shared by addImListener and removeImListener. Removal goes by this key, not
     * by the listener object.
     */
    private String imListenerKey = "im_customer_key_chatroom";

    public ChatroomPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * Fire-and-forget leave request. The response is only logged, so subscription and observation
     * both stay on the io scheduler and the view gets no callback.
     */
    @Override
    public void exitChatroom(String roomId) {
        dataManager.leaveRoom(roomId)
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .subscribe(new Observer<BaseResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(BaseResponse contentResponse) {
                Log.d("_______exit", "离开聊天室");

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same fire-and-forget pattern as exitChatroom, used to report the room index. Nothing is
     * reported back to the view.
     */
    @Override
    public void reportIndex(String roomId,long index) {
        dataManager.setRoomIndex(roomId,index)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(BaseResponse contentResponse) {
                        Log.d("_______reportIndex", "循环调用");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Only chatRoomId goes to the server. page and pageSize are handed back unchanged in every
     * onCosplayAgents call. Success means code 0 with non-null data. A non-zero code, null data or
     * a network error all report false with null data, and the error case uses the exception
     * message.
     */
    @Override
    public void loadCosplayAgents(String chatRoomId, int page, int pageSize) {
        dataManager.getCosplayAgentList(chatRoomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<CosplayAgentListResp>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(BaseResponse<CosplayAgentListResp> resp) {
                        if (resp.getCode() == 0) {
                            if (getView() != null) {
                                if (resp.getData() != null) {
                                    getView().onCosplayAgents(true, resp.getMessage(), resp.getData(), page, pageSize);
                                } else {
                                    getView().onCosplayAgents(false, resp.getMessage(), null, page, pageSize);
                                }
                            }
                        } else {
                            if (getView() != null) {
                                getView().onCosplayAgents(false, resp.getMessage(), null, page, pageSize);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            getView().onCosplayAgents(false, e.getMessage(), null, page, pageSize);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * Calls onAtMessages only on code 0 with non-null data. A non-zero code shows the server
     * message as a toast instead. Code 0 with null data, or a network error, produces neither a
     * callback nor a toast.
     */
    @Override
    public void loadAtMessages(String chatRoomId) {
        dataManager.queryAtMsgList(chatRoomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<QueryAtMsgListResp>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(BaseResponse<QueryAtMsgListResp> resp) {
                        if (resp.getCode() == 0) {
                            if (getView() != null && resp.getData() != null) {
                                getView().onAtMessages(true, resp.getMessage(), resp.getData());
                            }
                        } else {
                            ToastUtils.showCustomLongToast(resp.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Deletes one room message. Code 0 calls onRevokeResult(true). Any other code only shows the
     * server message as a toast, and there is no false callback.
     */
    @Override
    public void revokeMessage(String chatRoomId, String messageId) {
        dataManager.deleteRoomMessage(chatRoomId, messageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(BaseResponse resp) {
                        if (resp.getCode() == 0) {
                            if (getView() != null) {
                                getView().onRevokeResult(true, resp.getMessage());
                            }
                        } else {
                            ToastUtils.showCustomLongToast(resp.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Reports memberIds for the room. The view hears onInviteResult only when the code is 0 and
     * the Boolean data is true, with memberIds echoed back. A non-zero code shows a toast instead.
     */
    @Override
    public void inviteMembers(String chatRoomId, List<String> memberIds) {
        dataManager.reportAtMessages(chatRoomId, memberIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(BaseResponse<Boolean> resp) {
                        if (resp.getCode() == 0) {
                            if (getView() != null && resp.getData()) {
                                getView().onInviteResult(true, resp.getMessage(), memberIds);
                            }
                        } else {
                            ToastUtils.showCustomLongToast(resp.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void loadChatroomInfo(String roomId, String qMsgId, String aMsgId, String coinState, int larkXiaoHuaState) {
        dataManager.getChatDetailRoom(roomId, qMsgId, aMsgId, coinState, larkXiaoHuaState)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<ChatDetailChatroomInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(BaseResponse<ChatDetailChatroomInfo> infoResponse) {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Only chatRoomId, status and cosplayAgentId reach the server. userId and preTime are echoed,
     * along with status and cosplayAgentId, in every onRoomStatus call. The flag is true only for
     * code 0; a non-zero code passes the server message and a network error passes the exception
     * message.
     */
    @Override
    public void setCosplayStatus(String chatRoomId, String status, String cosplayAgentId, String userId,String preTime) {
        dataManager.setCosplayStatus(chatRoomId,status,cosplayAgentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        if (response.getCode()==0){
                            if (getView()!=null){
                                getView().onRoomStatus(true, response.getMessage(), userId, preTime, status, cosplayAgentId);
                            }
                        }else {
                            if (getView()!=null){
                                getView().onRoomStatus(false, response.getMessage(), userId, preTime, status, cosplayAgentId);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView()!=null){
                            getView().onRoomStatus(false, e.getMessage(), userId, preTime, status, cosplayAgentId);

                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Builds one USER-role item, submits it with convId and reports through onMessageSent. Only
     * message, msgType, atMembers, qSentBy, qMsgId, isHelpQuestionChoose, voiceUrl, agentId and
     * parentId shape the request. content, atNames and the remaining quote fields are passed to
     * onMessageSent unchanged on every outcome.
     */
    @Override
    public void sendMessage(String roomId, String msgType, String message, List<String> atMembers, String content,
                            List<String> atNames, String qSentBy, String qMsgId, String qSentByName,
                            String qMsg,List<String> qAtList,String agentId,Boolean isHelpQuestionChoose,
                             String quoteMsgType,String quoteSpecialContent,String voiceUrl,String parentId) {
        ChatDetailSubmitMsgItem chatDetailSubmitMsgItem = new ChatDetailSubmitMsgItem();
        ChatDetailSubmitMsgContent chatDetailSubmitMsgContent = new ChatDetailSubmitMsgContent();
        chatDetailSubmitMsgContent.setImageId("");
        chatDetailSubmitMsgContent.setPairs(message);
        // The content type is TEXT for every msgType, including room-voice. A voice message is
        // told apart by msgType and by the separate voiceUrl.
        chatDetailSubmitMsgContent.setType("TEXT");
        chatDetailSubmitMsgContent.setVoiceUrl(voiceUrl);
        chatDetailSubmitMsgItem.setContent(chatDetailSubmitMsgContent);
        chatDetailSubmitMsgItem.setId("");
        chatDetailSubmitMsgItem.setRole("USER");
        chatDetailSubmitMsgItem.setMsgType(msgType);
        chatDetailSubmitMsgItem.setHelpQuestionChoose(isHelpQuestionChoose);
        chatDetailSubmitMsgItem.setAtAccountIdList(atMembers);
        chatDetailSubmitMsgItem.setQuoteAccountId(qSentBy);
        chatDetailSubmitMsgItem.setQuoteMsgId(qMsgId);
        // The author id comes from the login session, not from any argument.
        chatDetailSubmitMsgItem.setAuthorId(LoginSession.instance.getUserId());
        // Chains the new message to the last entry of the stored list. For messages [m1, m2] the
        // parent becomes m2's msgId. A null list, an empty list or a null last entry gives an
        // empty parent id.
        if(messages!=null&&messages.size()>0){
            ChatDetailMessage chatDetailMessage = messages.get(messages.size() - 1);
            if(chatDetailMessage!=null){
                chatDetailSubmitMsgItem.setParentMsgId(chatDetailMessage.getMsgId());
            }else {
                chatDetailSubmitMsgItem.setParentMsgId("");
            }
        }else {
            chatDetailSubmitMsgItem.setParentMsgId("");
        }
        // isHelpQuestionChoose is a boxed Boolean, so null counts as false. Only TRUE replaces the
        // chained parent, e.g. parentId p9 wins over the last message's id.
        if (isHelpQuestionChoose != null && isHelpQuestionChoose){
            chatDetailSubmitMsgItem.setParentMsgId(parentId);
        }
        // Sends the agentId argument together with the convId stored by openConversation.
        dataManager.submitChatMessage(agentId, chatDetailSubmitMsgItem, "NORMAL", convId,"")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<ChatDetailSubmitMsgResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(BaseResponse<ChatDetailSubmitMsgResponse> resp) {
                        // There are three outcomes. Code 0 with state NO_PASS_AUDIT fails with
                        // resource y1. Code 0 with any other state succeeds. A non-zero code or
                        // null data fails with resource af.
                        if (resp.getCode() == 0 && resp.getData() != null) {
                            String state = resp.getData().getState();
                            if ("NO_PASS_AUDIT".equals(state)) {
                                // 审核未通过
                                if (getView() != null) {
                                    getView().onMessageSent(null, msgType, false, ResourceUtils.getString(R.string.y1), resp.getRequestId(),content,atNames,qSentByName,qMsg,qAtList,quoteMsgType,quoteSpecialContent);
                                }
                            } else {
                                // 审核通过
                                resp.getData().setContent(message);
                                resp.getData().voiceUrl=voiceUrl;
                                // postcard and red_packet keep the server's specialContent. Every
                                // other type also gets the submitted text there.
                                if (!"postcard".equals(msgType) && !"red_packet".equals(msgType)) {
                                    resp.getData().setSpecialContent(message);
                                }
                                if (getView() != null) {
                                    getView().onMessageSent(resp.getData(), msgType, true, "",resp.getRequestId(),content,atNames,qSentByName,qMsg,qAtList,quoteMsgType,quoteSpecialContent);
                                    try {
                                        if (resp.getData()!=null){
                                            // The send-tracking event is built only on success and
                                            // only while a view is attached, with roomId recorded
                                            // as the receiver. A JSONException is printed and does
                                            // not affect the view callback already made.
                                            JSONObject kvObject = new JSONObject();
                                            kvObject.put("oneone_chat_trace_id",resp.getRequestId());
                                            kvObject.put("oneone_chat_send_userId", chatDetailSubmitMsgItem.getAuthorId());
                                            kvObject.put("oneone_chat_receiver_userId",roomId);
                                            kvObject.put("oneone_chat_content",resp.getData().getContent());
                                            kvObject.put("oneone_chat_content_id",resp.getData().getMsgId());
                                            EventTracker.trackEventJson("ONE_ONE_Chat_Send_APM", kvObject);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } else {
                            if (getView() != null) {
                                getView().onMessageSent(null, msgType, false, ResourceUtils.getString(R.string.af), resp.getRequestId(),content,atNames,qSentByName,qMsg,qAtList,quoteMsgType,quoteSpecialContent);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            // A network error has no response, so the request id passed to the
                            // view is empty.
                            getView().onMessageSent(null, msgType, false, ResourceUtils.getString(R.string.af), "",content,atNames,qSentByName,qMsg,qAtList,quoteMsgType,quoteSpecialContent);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Text entry point. It fixes msgType to room-text and forwards every other argument to
     * sendMessage unchanged.
     */
    @Override
    public void sendTextMessage(String roomId, String message, List<String> atMembers,
                                String content,List<String> atNames,
                                String qSentBy,String qMsgId, String qSentByName,
                                String qMsg,List<String> qAtList,String agentId,Boolean isHelpQuestionChoose,
                                String quoteMsgType,String quoteSpecialContent,String voiceUrl,String parentId) {
        sendMessage(roomId,"room-text",message,atMembers,content,atNames,qSentBy,
                qMsgId,qSentByName,qMsg,qAtList,agentId,isHelpQuestionChoose,quoteMsgType,quoteSpecialContent,voiceUrl,parentId);
    }

    @Override
    public void sendVoiceMessage(String roomId, String voiceText, String voiceUrl, String agentId) {
        // Voice reuses the text path. The recognized text goes out as both message and content,
        // the URL as voiceUrl, and the help-question flag is false, so the parent always comes
        // from the message list.
        sendMessage(roomId,"room-voice",voiceText,
                null,voiceText,null,null,
                null,null,null,null,agentId,false,null,null,voiceUrl,null);

    }


    /**
     * Registers one listener that routes IM pushes for the current convId by msgType. room-text
     * and room-voice from anyone but chatPerson trigger clearConversations and are then judged by
     * stopEnum: PASS delivers the push, while INNER_ERR, BAN and any other value report failure.
     * control-shutUp and control-openUp are delivered only when receiverId is chatPerson's userId.
     * Revokes, stickers, pictures, postcards and red packets are delivered as they come. Pushes
     * for other conversations or other types are dropped, and a null push reports failure with af.
     */
    @Override
    public void addImListener() {
        imListener = new ChatMsgListener() {
            @Override
            public void onMessageReceived(ChatDetailQueryMsgResponse queryMsgResponse) {
                // A room-text push whose senderId equals chatPerson.userId fails the first test
                // and matches none of the later msgTypes, so it produces no callback at all.
                if (queryMsgResponse != null) {
                    //是当前会话
                    if (!TextUtils.isEmpty(convId) && convId.equals(queryMsgResponse.convId)
                            && !chatPerson.userId.equals(queryMsgResponse.senderId)
                            && (("room-text").equals(queryMsgResponse.msgType)||"room-voice".equals(queryMsgResponse.msgType))) {
                        //文本消息
                        clearConversations(Arrays.asList(convId));

                        // By this point clearConversations has already run, so it runs for every
                        // matching text or voice push, whatever its stopEnum.
                        if("INNER_ERR".equals(queryMsgResponse.getStopEnum())){
                            getView().onImMessage(null, false, ResourceUtils.getString(R.string.Ye));
                        }else if("BAN".equals(queryMsgResponse.getStopEnum())){
                            getView().onImMessage(null, false, ResourceUtils.getString(R.string.Qe));
                        }else if("PASS".equals(queryMsgResponse.getStopEnum())){
                            if (getView() != null) {
                                getView().onImMessage(queryMsgResponse, true, "");
                            }
                        }else {
                            if (getView() != null) {
                                getView().onImMessage(null, false, ResourceUtils.getString(R.string.af));
                            }
                        }
                    } else if (!TextUtils.isEmpty(convId) && convId.equals(queryMsgResponse.convId)
                            && ("control-shutUp").equals(queryMsgResponse.msgType)) {

                        if (chatPerson.userId.equals(queryMsgResponse.receiverId)) {
                            getView().onImMessage(queryMsgResponse,true,"");
                        }
                    } else if (!TextUtils.isEmpty(convId) && convId.equals(queryMsgResponse.convId)
                            && ("control-openUp").equals(queryMsgResponse.msgType)) {

                        if (chatPerson.userId.equals(queryMsgResponse.receiverId)) {
                            getView().onImMessage(queryMsgResponse,true,"");
                        }
                    }else if (!TextUtils.isEmpty(convId) && convId.equals(queryMsgResponse.convId)
                            && "room-text-revoke".equals(queryMsgResponse.msgType)) {
                        getView().onImMessage(queryMsgResponse,true,"");
                    }else if(!TextUtils.isEmpty(convId) && convId.equals(queryMsgResponse.convId) &&
                            ("agent_sticker".equals(queryMsgResponse.msgType)|| "user_sticker".equals(queryMsgResponse.msgType)||"user_picture".equals(queryMsgResponse.msgType)
                                    ||"postcard".equals(queryMsgResponse.msgType)||"red_packet".equals(queryMsgResponse.msgType))){
                        getView().onImMessage(queryMsgResponse,true,"");
                    }
                } else {
                    if (getView() != null) {
                        getView().onImMessage(null, false, ResourceUtils.getString(R.string.af));
                    }
                }
            }
        };
        if (!TextUtils.isEmpty(imListenerKey)) {
            IMMessageManager.getInstance().addMsgListener(imListenerKey, imListener);
        }
    }


    /**
     * Unregisters by key only if addImListener has run. imListener stays set, so repeated calls
     * repeat the removal.
     */
    @Override
    public void removeImListener() {
        if (imListener != null && !TextUtils.isEmpty(imListenerKey)) {
            IMMessageManager.getInstance().removeMsgListener(imListenerKey);
        }
    }

    // 初始化会话，保存返回的会话id
    @Override
    public void openConversation(String intelligentAgentId,String qMsgId,String aMsgId,String coinState,int larkXiaoHuaState) {
        // Uses the same endpoint as loadChatroomInfo. On failure the view gets the data as
        // returned, possibly null, with the server message, or resource r1 when that message is
        // empty. A network error passes null data and r1.
        dataManager.getChatDetailRoom(intelligentAgentId,qMsgId,aMsgId,coinState,larkXiaoHuaState)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<ChatDetailChatroomInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(BaseResponse<ChatDetailChatroomInfo> resp) {
                        if (resp.getCode() == 0 && resp.getData() != null
                                && !TextUtils.isEmpty(resp.getData().convId)) {
                            // Replaced only when the code is 0, data is non-null and its convId is
                            // non-empty, so a failed call keeps any earlier convId.
                            convId = resp.getData().convId;
                            if (getView() != null) {
                                getView().onConversationOpened(resp.getData(), true, "");
                            }
                        } else {
                            if (getView() != null) {
                                getView().onConversationOpened(resp.getData(),false,TextUtils.isEmpty(resp.getMessage()) ? ResourceUtils.getString(R.string.r1) : resp.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            getView().onConversationOpened(null,false, ResourceUtils.getString(R.string.r1));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }



    // 删除会话
    @Override
    public void clearConversations(List<String> convs) {
        // Server-side deletion whose outcome is not reported to the view. The IM listener calls it
        // with just the current convId each time a matching text or voice push arrives.
        dataManager.deleteConvs(convs)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(BaseResponse resp) {
                        if (resp.getCode() == 0) {
                        } else {
                            //清空会话失败
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            //清空会话失败
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    // 加载消息列表
    @Override
    public void loadMessages(String agentId,int pageSize, boolean isFirstPage) {
        // Builds the paging cursor. The first page sends an empty id. Later pages send the first
        // non-empty msgId in the stored list, scanning from index 0: for msgIds ["", "m5", "m6"]
        // the cursor is m5. A null or empty list, or one with no id at all, also sends an empty id
        // even when isFirstPage is false.
        String lastMsgId="";
                // 不是第一页时，取已有消息的id
        if (!isFirstPage) {
            if (this.messages != null && this.messages.size() > 0) {
                for (int i = 0; i < this.messages.size(); i++) {
                    if (!TextUtils.isEmpty(this.messages.get(i).getMsgId())) {
                        lastMsgId = this.messages.get(i).getMsgId();
                        break;
                    }
                }
            }
        }

        // The request is scoped by convId, which stays null until openConversation succeeds.
        dataManager.getChatDetailMessages("",pageSize,lastMsgId,convId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<ChatDetailMessageList>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(BaseResponse<ChatDetailMessageList> resp) {
                        // Success needs code 0 and non-null data. Any other response, or a network
                        // error, reports resource af with null data.
                        if (resp.getCode() == 0 && resp.getData() != null) {
                            if (getView() != null) {
                                getView().onMessagesLoaded(resp.getData(), true, "");
                            }
                        } else {
                            if (getView() != null) {
                                getView().onMessagesLoaded(null, false, ResourceUtils.getString(R.string.af));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            getView().onMessagesLoaded(null, false, ResourceUtils.getString(R.string.af));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * are seen by sendMessage and loadMessages.
     */
    public void setMessages(List<ChatDetailMessage> messages) {
        this.messages = messages;
    }

    /**
     * A null or empty list returns at once with no callback. Otherwise the msgIds are collected in
     * list order and recalled within convId. onDeleteResult gets the same list back on success, on
     * a non-zero code and on a network error; only the flag and resource af differ.
     */
    @Override
    public void deleteMessages(String intelligentAgentId, List<ChatDetailMessage> messages) {
        if (messages == null || messages.isEmpty()) {
            return;
        }

        List<String> msgIds = new ArrayList<>();
        for (ChatDetailMessage message : messages) {
            msgIds.add(message.getMsgId());
        }

        dataManager.recallMessages(intelligentAgentId, msgIds,this.convId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(BaseResponse<String> resp) {
                        if (resp.getCode() == 0) {
                            if (getView() != null) {
                                getView().onDeleteResult(messages, true, "");
                            }
                        } else {
                            if (getView() != null) {
                                getView().onDeleteResult(messages, false, ResourceUtils.getString(R.string.af));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            getView().onDeleteResult(messages, false, ResourceUtils.getString(R.string.af));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * The listener's text, voice and control branches read chatPerson.userId, so this has to be
     * called before those pushes are routed.
     */
    public void setChatPersonInfo(ChatPersonInfo chatPerson) {
        this.chatPerson = chatPerson;
    }

    /**
     * After the base class detaches, disposes only the last subscription stored in disposable. The
     * IM listener stays registered until removeImListener.
     */
    @Override
    public void detachView() {
        super.detachView();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Sends the convId argument, not the field, with the coin amount. extParam never reaches the
     * server and is echoed in each onRewardResult call. Success reports an empty message;
     * otherwise the server or exception message is passed.
     */
    @Override
    public void rewardCoins(String convId, String coins, String extParam) {
        dataManager.rewardCoin(convId, coins)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(BaseResponse<Boolean> resp) {
                        if (resp.getCode() == 0) {
                            if (getView() != null) {
                                getView().onRewardResult(true, "", extParam);
                            }
                        } else {
                            if (getView() != null) {
                                getView().onRewardResult(false, resp.getMessage(), extParam);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            if (getView() != null) {
                                getView().onRewardResult(false, e.getMessage(), extParam);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Purely local: it flags a room-voice message to show its text and refreshes the whole
     * adapter. Null arguments, a message without a msgId, or any other msgType change nothing.
     */
    public void showVoiceText(ChatDetailMessage message, ChatroomChatDetailListAdapter adapter) {
        if (message == null || adapter == null || TextUtils.isEmpty(message.getMsgId())) {
            return;
        }

        if ("room-voice".equals(message.msgType)) {
            message.showVoiceText = true;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends a friend action with only userId, and the outcome appears as toasts rather than view
     * callbacks. Success shows a fixed text, failure shows the server message, or resource af when
     * that message is empty. A network error shows af only while a view is attached.
     */
    @Override
    public void addFriend(String userId) {
        dataManager.sendAction(userId, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(BaseResponse<String> resp) {
                        if (resp.getCode() == 0) {
                            ToastUtils.showCustomShortToast("好友申请发送成功");
                        } else {
                            if (!TextUtils.isEmpty(resp.getMessage())) {
                                ToastUtils.showCustomShortToast(resp.getMessage());
                            } else {
                                ToastUtils.showCustomLongToast(ResourceUtils.getString(R.string.af));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            ToastUtils.showCustomLongToast(ResourceUtils.getString(R.string.af));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Requests suggested replies from the given history within convId. messages must not be null,
     * since it is iterated directly. Each entry becomes an InspireChatBean with its msgId, role,
     * content as TEXT pairs and parentMsgId, kept in list order.
     */
    @Override
    public void generateReply(String intelligentAgentId, List<ChatDetailMessage> messages) {
        // 取消上一次
        if (replyDisposable != null) {
            // Disposing before the new request starts means only the latest call's reply reaches
            // the view.
            replyDisposable.dispose();
        }

        Map<String, Object> params = new HashMap<>();
        params.put("intelligentAgentId", intelligentAgentId);
        params.put("generateType", "NORMAL");
        List<InspireChatBean> chatMessage = new ArrayList<>();
        for (ChatDetailMessage message : messages) {
            InspireChatBean chat = new InspireChatBean();
            chat.setId(message.getMsgId());
            chat.setRole(message.getRole());
            InspireChatBean.Content content = new InspireChatBean.Content();
            content.setType("TEXT");
            content.setPairs(message.getContent());
            chat.setContent(content);
            chat.setParentMsgId(message.getParentMsgId());
            chatMessage.add(chat);
        }
        // convId is added as it stands, so it is null before openConversation succeeds.
        params.put("chatMessage", chatMessage);
        params.put("convId",convId);
        dataManager.fetchUserList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<ArrayList<String>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        // Stored in both fields. replyDisposable lets the next call cancel this
                        // one, and disposable lets detachView cancel it while it is the latest
                        // request.
                        replyDisposable = d;
                    }

                    @Override
                    public void onNext(BaseResponse<ArrayList<String>> resp) {
                        // The view gets data and message whatever the response code, so a failed
                        // call arrives with possibly null data and the server message. A network
                        // error passes null for both.
                        if (getView() != null) {
                            getView().onGenerateReply(resp.getData(), resp.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            getView().onGenerateReply(null, null);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Start of the voice pipeline. It fetches a token, recognizes the file through
     * VoiceRecognizeCallback and VoiceRecognizeListener, then uploads it in
     * uploadVoiceAndRecognize. An empty path or voiceId stops it with no callback.
     */
    @Override
    public void recognizeVoice(String voicePath, String voiceId) {
        // The token request is observed on the main thread. The callback keeps the path and id for
        // the later recognition and upload steps.
        if (TextUtils.isEmpty(voicePath) || TextUtils.isEmpty(voiceId)) {
            return;
        }

        dataManager.getStringToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VoiceRecognizeCallback(this,voicePath, voiceId));
    }

    /**
     * voiceText carries the recognized text from VoiceRecognizeListener, and voicePath is the local
     * file to upload. The object name is built from voiceId, so "12" gives "voice_audio/12.mp3".
     */
    final void uploadVoiceAndRecognize(String voicePath, String voiceId, String voiceText) {
        // A new uploader is made per call, and only its success and failure outcomes are handled.
        // Success reports the recognized text, voiceId and uploaded url through onVoiceRecognized.
        OssUploader ossUploader = new OssUploader();
        ossUploader.setUploadListener(new OssUploader.UploadListener() {
            @Override
            public void onProgress(long current, long max) {
            }

            @Override
            public void onSuccess(String url) {
                if (getView() != null) {
                    getView().onVoiceRecognized(true, "", voiceText, voiceId, url);
                }
            }

            @Override
            public void onFail() {
                if (getView() != null) {
                    // Tag Chatroom_4 marks an upload failure. The other voice steps use Chatroom_1
                    // for recognition, Chatroom_2 for a bad token response and Chatroom_3 for a
                    // token request error. Both the report and the tracking happen only while a
                    // view is attached.
                    getView().onVoiceRecognized(false, "识别语音内容失败", "", "", "");
                    HashMap<String,String> eventData = new HashMap<>();
                    EventTracker.fillParams(eventData,"1", "Message_Voice_fail","Status"
                            ,"","","","","Chatroom","","Chatroom_4"
                            ,"","","");
                    EventTracker.trackEvent("Message_Voice_fail",eventData);
                }
            }

        });

        // Without a logged-in user id the file is not uploaded. A toast is shown, and
        // onVoiceRecognized is never called for this voice.
        if (!TextUtils.isEmpty(LoginSession.instance.getUserId())) {
            ossUploader.uploadFile(voicePath,"voice_audio/" + voiceId + ".mp3");
        }else {
            ToastUtils.showCustomLongToast("未获取到用户ID，上传失败");
        }
    }
}
