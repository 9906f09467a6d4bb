/*
 * Presents a chat screen for a room with two agents. It loads the room, its message history, scene
 * cards, chance counts, couple detail and generated voice, posts AI-turn, aside and notice
 * messages, and passes the results to the attached view. loadChatroomInfo stores convId, which
 * message loading and submits send and which the IM listener uses to drop replies from other
 * conversations, so it should complete before those calls. The view hands over its message list
 * through setMessages, and the presenter reads that list to pick paging cursors, parent messages
 * and the feedback trigger. A successful submitMsg records the new message id in pingbackParams,
 * and the listener from registerImListener matches the reply whose parent id equals it to finish a
 * timed analytics event. Every network call subscribes on the io scheduler, delivers on the main
 * thread and adds its subscription to one CompositeDisposable, which detachView disposes.
 */
package com.cyrezo.ai.xinjian.presenter.cpchatdetail;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.api.ApiManager;
import com.cyrezo.ai.xinjian.api.ApiService;
import com.cyrezo.ai.xinjian.base.BasePresenter;
import com.cyrezo.ai.xinjian.base.BaseResponse;
import com.cyrezo.ai.xinjian.entity.CoupleDetailBean;
import com.cyrezo.ai.xinjian.entity.agentrecommemd.shareConvInfo;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChangeChatChanceResponse;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatChanceResponse;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailAgentInfo;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailChatroomInfo;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailMessage;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailMessageList;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailQueryMsgResponse;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailSubmitMsgContent;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailSubmitMsgItem;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailSubmitMsgResponse;
import com.cyrezo.ai.xinjian.entity.chatdetail.generateAudioInfo;
import com.cyrezo.ai.xinjian.entity.cpchatdetail.CPChatDetailSceneCardResponse;
import com.cyrezo.ai.xinjian.manager.im.ChatMsgListener;
import com.cyrezo.ai.xinjian.manager.im.IMMessageManager;
import com.cyrezo.ai.xinjian.statistics.EventTracker;
import com.cyrezo.ai.xinjian.utils.AgentMessageChecker;
import com.cyrezo.ai.xinjian.utils.DebugLog;
import com.cyrezo.ai.xinjian.utils.LoginSession;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.cyrezo.ai.xinjian.utils.ScreenUtils;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMMessage;

import contract.ChatDetailContract;

import data.DataManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CpChatDetailPresenter extends BasePresenter<ChatDetailContract.View2> implements ChatDetailContract.Presenter {
    /**
     * Smallest gap, in milliseconds, between a share-room submit and showing its PASS reply. A
     * reply that arrives sooner is posted for the remainder, so a reply 400 ms after submit waits
     * another 1100 ms.
     */
    private static final long REFRESH_DELAY_MS = 1500;
    /**
     * Not final: shareConversation and resetChat replace it with a freshly built DataManager, and
     * every later call in any method then goes through that replacement.
     */
    private DataManager dataManager;
    /**
     * Subscription of the latest sendNotice or loadCoupleDetail request. Each of those methods,
     * and generateVoice, disposes it before starting, so starting any one of them cancels
     * whichever of the first two is still pending.
     */
    private Disposable sendDisposable;
    /**
     * Holds every network subscription until detachView disposes it. A disposed
     * CompositeDisposable disposes anything added later at once, so requests made after detaching
     * are cancelled immediately.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Written on each successful submitMsg with "msgID" and, when present, "traceID". The IM
     * listener reads them to find the reply whose parent is that message, then clears them so the
     * response event is reported once.
     */
    private Map<String, String> pingbackParams = new HashMap<>();
    /**
     * Set from the room info (its convId, not the requested id) only while a view is attached.
     * Several methods take a parameter with the same name, which hides this field inside them.
     */
    private String chatroomId = "";
    private String chatroomName = "";
    
    /**
     * Share id from the room info, reported as content_id in the share-room (roomType 2) request
     * and response events.
     */
    private String shareId = "";
    /**
     * Cleared at the start of each loadMessages and set by filterAndShowMessages on an io thread
     * to the id of the first usable agent-card message, or left empty when none matches.
     */
    public String matchedMsgId = "";
    /**
     * Submit time kept for share rooms so the reply can be held back. It is reset to 0 after every
     * IM callback and on submit failure, and with 0 the computed gap is the whole epoch time, far
     * above the delay, so a reply is shown at once.
     */
    private long submitTimeMillis = 0;
    /**
     * 请求CP房间数据时1，请求共享内容CP房间数据时是2
     */
    public int roomType = 1;

    /**
     * Created anew by each registerImListener call and registered under imCustomerKey.
     */
    private ChatMsgListener imListener;
    private V2TIMAdvancedMsgListener advancedMsgListener;

    /**
     * Key under which the listener is added to and removed from IMMessageManager.
     */
    private String imCustomerKey = "im_customer_key_cpchatdetail";

    /**
     * Content of the history message that submitMsg last chose as the parent. It is sent as
     * pingback_submitquery when the reply arrives, and keeps its old value when a submit finds no
     * such message.
     */
    private String lastQuery;
    /**
     * Agent id to name map, filled only when the room has exactly two agents. The listener uses it
     * to name the replying agent in analytics.
     */
    private Map<String, String> agentNames = new HashMap<>();

    /**
     * Queue of scene cards filled from outside. Each submitMsg call removes the first card and
     * sends its content in place of the AI turn until the list is empty.
     */
    public List<CPChatDetailSceneCardResponse.SceneCardItemContent> sceneCards = new ArrayList<>();

    /**
     * The view's own list reference, not a copy. It is null until setMessages is called, and it is
     * read by loadMessages, submitMsg, submitAsideMessage, sendFeedbackNoticeIfNeeded and
     * resetChat.
     */
    private List<ChatDetailMessage> messages;

    public void setMessages(List<ChatDetailMessage> messages) {
        this.messages = messages;
    }

    /**
     * Conversation id from loadChatroomInfo, null before that. Until it is set, the IM listener
     * ignores every reply and requests send it as null.
     */
    private String convId;

    /**
     * The room's two agents, which filterAndShowMessages passes to AgentMessageChecker when it
     * looks for a usable card. Set them through setAgents before messages load.
     */
    private ChatDetailAgentInfo firstAgent;
    private ChatDetailAgentInfo secondAgent;

    private V2TIMMessage lastMessage;

    public CpChatDetailPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }


    /**
     * Store the agents before loadMessages runs, because the filtering step reads both fields at
     * the moment it runs.
     */
    public void setAgents(ChatDetailAgentInfo firstAgent, ChatDetailAgentInfo secondAgent) {
        this.firstAgent = firstAgent;
        this.secondAgent = secondAgent;
    }

    @Override
    public void loadChatroomInfo(String chatroomId,int roomType) {
        // Fetches the room. Success needs code 0, non-null data, a non-null agentList and a
        // non-empty convId; otherwise the view gets the data (possibly null), false, and the
        // server message or the r1 fallback.
        dataManager.getChatDetailRoom(chatroomId, null, null, null, roomType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<ChatDetailChatroomInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<ChatDetailChatroomInfo> contentResponse) {
                        if (contentResponse.getCode() == 0 && contentResponse.getData() != null && contentResponse.getData().agentList != null && !TextUtils.isEmpty(contentResponse.getData().convId)) {
                            // convId is stored even when no view is attached. The chatroom id,
                            // name and share id below are stored only with a view.
                            convId = contentResponse.getData().convId;
                            if (getView() != null) {
                                getView().showChatroomInfo(contentResponse.getData(), true, "");
                                // Any other agent count keeps the previous map unchanged, so names
                                // from an earlier room can remain.
                                if (contentResponse.getData().agentList.size() == 2) {
                                    agentNames.clear();
                                    agentNames.put(contentResponse.getData().agentList.get(0).id, contentResponse.getData().agentList.get(0).name);
                                    agentNames.put(contentResponse.getData().agentList.get(1).id, contentResponse.getData().agentList.get(1).name);
                                }
                                // The field takes the room's convId, not the chatroomId argument
                                // passed in.
                                CpChatDetailPresenter.this.chatroomId = contentResponse.getData().convId;
                                CpChatDetailPresenter.this.chatroomName = contentResponse.getData().title;
                                CpChatDetailPresenter.this.shareId = contentResponse.getData().shareId;
                            }
                        } else {
                            if (getView() != null) {
                                getView().showChatroomInfo(contentResponse.getData(), false, TextUtils.isEmpty(contentResponse.getMessage()) ? (ResourceUtils.getString(R.string.r1)) : contentResponse.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            // Transport or parse errors show the same r1 fallback with null data.
                            getView().showChatroomInfo(null, false, ResourceUtils.getString(R.string.r1));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void loadMessages(String agentId, int limit, boolean clear) {
        // Cleared before the request so a failed load does not leave a match from an earlier list.
        matchedMsgId = "";
        String cursor = "";
        // With clear=true, or when no message has an id, the cursor is empty. Otherwise the id of
        // the first message that has one is sent as the cursor.
        if (!clear){
            if(messages!=null && messages.size()>0) {
                for(int i = 0;i<messages.size();i++){
                    if(!TextUtils.isEmpty(messages.get(i).getMsgId())){
                        cursor = messages.get(i).getMsgId();
                        break;
                    }
                }
            }
        }
        // convId is null if the room has not loaded yet. Paging goes backwards from the first
        // message that has an id.
        dataManager.getChatDetailMessages(agentId, limit, cursor,convId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<ChatDetailMessageList>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<ChatDetailMessageList> contentResponse) {
                        // Code 0 with null data shows a null list, false and an empty message. A
                        // non-zero code or an error shows the af string instead.
                        if (contentResponse.getCode() == 0) {
                            if (getView() != null && contentResponse.getData() != null) {
                                // Filtering runs on an io thread and the view is updated from the
                                // main thread afterwards.
                                filterAndShowMessages(contentResponse.getData());
                            }else if (getView() != null){
                                getView().showMessages(null, false, "");
                            }
                        } else {
                            if (getView() != null) {
                                getView().showMessages(null, false,ResourceUtils.getString(R.string.af));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            getView().showMessages(null, false, ResourceUtils.getString(R.string.af));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Walks the server list once in order. It marks each message whose successor has specialPoint
     * 1 as isRestMsg, keeps only DISPLAY messages in reverse order, and records the id of the
     * first message, displayed or not, that AgentMessageChecker accepts for the two agents. For
     * example, server [A, B, C], all DISPLAY, with C at specialPoint 1, gives B.isRestMsg = true
     * and a shown list of [C, B, A]. isRestMsg is set on the server's message objects themselves.
     */
    @SuppressLint("CheckResult")
    private void filterAndShowMessages(ChatDetailMessageList messageList) {
        Observable.create(new ObservableOnSubscribe<ChatDetailMessageList>() {
                    @Override
                    public void subscribe(ObservableEmitter<ChatDetailMessageList> emitter) throws Exception {
                        List<ChatDetailMessage> filteredList = new ArrayList<ChatDetailMessage>();
                        // A local copy, published to the field only after the loop, so the field
                        // never holds a partial result.
                        String matchedMsgId = "";
                        for (int i=0;i<messageList.getDatas().size();i++){
                            ChatDetailMessage message = messageList.getDatas().get(i);
                            // The last message has no successor, so it is never marked isRestMsg.
                            if (i<messageList.getDatas().size()-1){
                                ChatDetailMessage nextMessage = messageList.getDatas().get(i+1);
                                if (nextMessage.getSpecialPoint()==1){
                                    message.isRestMsg = true;
                                }
                            }
                            if ("DISPLAY".equals(message.getShowStatus())){
                                // Inserting at index 0 reverses the server order of the kept
                                // messages.
                                filteredList.add(0,message);
                            }
                            if (TextUtils.isEmpty(matchedMsgId)){
                                if (AgentMessageChecker.isAgentCardUsable(message, firstAgent, secondAgent)){
                                    matchedMsgId = message.getMsgId();
                                }
                            }
                        }
                        ChatDetailMessageList messages = new ChatDetailMessageList();
                        // Total is copied from the server, not counted after filtering: 20 with 3
                        // hidden messages still reports 20.
                        messages.setTotal(messageList.getTotal());
                        messages.setDatas(filteredList);

                        CpChatDetailPresenter.this.matchedMsgId = matchedMsgId;

                        emitter.onNext(messages);
                        emitter.onComplete();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    onMessagesLoaded(list);
                });
    }

    /**
     * Runs on the main thread and skips the update when the view has detached.
     */
    private void onMessagesLoaded(ChatDetailMessageList messages) throws Exception {
        if (getView() != null){
            getView().showMessages(messages,true,"");
        }
    }

    /**
     * Posts a notice with the given id and content linked to messageId. Only a response with code
     * 0 reaches the view; non-zero codes and errors call no view method.
     */
    @Override
    public void sendNotice(String id, String content, String messageId) {
        if (sendDisposable != null) {
            sendDisposable.dispose();
            // Removed as well as disposed, so the composite does not keep the cancelled
            // subscription.
            disposables.remove(sendDisposable);
        }
        dataManager.postMessage(id, content, messageId, convId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so the next sendNotice, loadCoupleDetail or generateVoice can
                        // cancel it.
                        sendDisposable = d;
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<String> contentResponse) {
                        if (contentResponse.getCode() == 0) {
                            if (getView() != null) {
                                getView().showNoticeResult(true,"");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void loadChatChance(String chatroomId) {
        dataManager.getChatChance(chatroomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<ChatChanceResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<ChatChanceResponse> chatChanceBeanBaseResponse) {
                        if (chatChanceBeanBaseResponse.getCode() == 0) {
                            if (getView() != null) {
                                getView().showChatChance(chatChanceBeanBaseResponse.getData(), true, "");
                            }
                        } else {
                            if (getView() != null) {
                                getView().showChatChance(chatChanceBeanBaseResponse.getData(), false, ResourceUtils.getString(R.string.t1));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            getView().showChatChance(null, false, ResourceUtils.getString(R.string.t1));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void submitMsg(String chatroomId) {
        ChatDetailSubmitMsgItem messageItem = new ChatDetailSubmitMsgItem();
        ChatDetailSubmitMsgContent messageContent = new ChatDetailSubmitMsgContent();
        ChatDetailMessage lastMessage = null;
        if (messages != null && messages.size() > 0) {
            for (int i = messages.size() - 1; i >= 0; i--) {
                lastMessage = messages.get(i);
                if ("cp".equals(lastMessage.msgType)
                        || "cp_scene".equals(lastMessage.msgType)
                        || "share_cp".equals(lastMessage.msgType)
                        || ("cp_aside".equals(lastMessage.msgType) && roomType == 2)
                        || "agent_sticker".equals(lastMessage.msgType)
                        || "conv".equals(lastMessage.msgType)) {
                    lastQuery = lastMessage.getContent();
                    break;
                } else {
                    // Reset so that lastMessage ends up null when the loop finishes without a
                    // match.
                    lastMessage = null;
                }
            }
        }
        if (lastMessage != null) {
            messageItem.setParentMsgId(lastMessage.getMsgId());
            messageItem.setId(lastMessage.getMsgId());

            messageContent.setPairs(lastMessage.getContent());
            messageItem.setAuthorId(lastMessage.agentId);
            messageItem.setMsgType(lastMessage.msgType);
        } else {
            messageItem.setParentMsgId("");
        }

        messageContent.setImageId("");
        messageContent.setType("TEXT");

        messageItem.setContent(messageContent);
        messageItem.setRole("AI");
        // Consuming a card shrinks the shared list by one. The card overrides type, author and
        // content, but the parent id and item id still come from the history scan.
        if (sceneCards != null && sceneCards.size() > 0) {
            CPChatDetailSceneCardResponse.SceneCardItemContent cardContent = sceneCards.remove(0);
            messageItem.setMsgType("cp_scene");
            messageItem.setAuthorId(cardContent.agentId);
            messageItem.getContent().setPairs(cardContent.content);
        } else {
            // A cp_scene type copied from history becomes cp in normal rooms, so only a freshly
            // consumed card submits as cp_scene.
            if (roomType == 1 && "cp_scene".equals(messageItem.getMsgType())) {
                messageItem.setMsgType("cp");
            }
            // With no card left, share rooms always submit share_cp whatever type was copied.
            if (roomType == 2){
                messageItem.setMsgType("share_cp");
            }

            // Only non-card submits log the request event and start the response timer. The IM
            // listener finishes that timer with trackTimedEventJson when the matching reply
            // arrives.
            try {
                JSONObject json = new JSONObject();
                json.put("cpId", chatroomId);
                if(roomType == 1){
                    EventTracker.trackEventJson("CPChat_Request_APM", json);
                    EventTracker.startTimer("CPChat_Response_APM");
                }else if(roomType == 2){
                    json.put("content_id", shareId);
                    // Here the room-info field is used, while cpId above is the chatroomId
                    // argument.
                    json.put("chatroom_id", this.chatroomId);
                    json.put("chatroom_name", this.chatroomName);
                    EventTracker.fillProperties(json,"3","CPContent_Request_APM", "Status",
                            "", "", "", "", "CpContent",
                            shareId, chatroomName, "", "", "");
                    EventTracker.trackEventJson("CPContent_Request_APM", json);
                    EventTracker.startTimer("CPContent_Response_APM");
                }
                Log.d("cprequest", "hahaha");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // The timestamp is taken for both card and non-card submits in share rooms, right before
        // the request.
        if (roomType == 2){
            submitTimeMillis = System.currentTimeMillis();
        }
        // The first argument is empty and the mode is "NORMAL"; convId and the chatroomId argument
        // identify the room.
        dataManager.submitChatMessage("", messageItem, "NORMAL", convId, chatroomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<ChatDetailSubmitMsgResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<ChatDetailSubmitMsgResponse> submitResponse) {
                        if (submitResponse.getCode() == 0 && submitResponse.getData() != null) {

                            // For a card submit, the server's item gets the card's type and text
                            // so the view shows the card content.
                            if ("cp_scene".equals(messageItem.getMsgType())) {
                                submitResponse.getData().msgType = messageItem.getMsgType();
                                submitResponse.getData().setContent(messageItem.getContent().getPairs());
                            }

                            // NO_PASS_AUDIT fails with y1 and SHARE_CP_END fails with q0; any
                            // other state counts as success. Each branch logs its event only while
                            // a view is attached.
                            if ("NO_PASS_AUDIT".equals(submitResponse.getData().getState())) {
                                if (getView() != null) {
                                    getView().showSubmitResult(null, false, ResourceUtils.getString(R.string.y1), submitResponse.getRequestId());
                                    try {
                                        JSONObject json = new JSONObject();
                                        json.put("cpId", chatroomId);
                                        EventTracker.trackEventJson("CPChat_Request_BAN_APM", json);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else if ("SHARE_CP_END".equals(submitResponse.getData().getState())) {
                                if (getView() != null) {
                                    getView().showSubmitResult(null, false, ResourceUtils.getString(R.string.q0), submitResponse.getRequestId());
                                    try {
                                        JSONObject json = new JSONObject();
                                        json.put("cpId", chatroomId);
                                        EventTracker.trackEventJson("CPChat_Request_LAST_APM", json);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                if (getView() != null) {
                                    getView().showSubmitResult(submitResponse.getData(), true, "", submitResponse.getRequestId());

                                    if ("cp_scene".equals(submitResponse.getData().msgType)) {
                                        try {
                                            JSONObject json = new JSONObject();
                                            json.put("cpId", chatroomId);
                                            EventTracker.trackEventJson("CPChat_Request_SCENE_SUCCESS_APM", json);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    try {
                                        JSONObject json = new JSONObject();
                                        json.put("cpId", chatroomId);
                                        EventTracker.trackEventJson("CPChat_Request_SUCCESS_APM", json);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    // Overwritten on every success, so only the reply to the most
                                    // recent successful submit is reported. traceID is left out
                                    // when the response has no request id.
                                    pingbackParams.clear();
                                    pingbackParams.put("msgID", submitResponse.getData().getMsgId());
                                    if(submitResponse.getRequestId() != null){
                                        pingbackParams.put("traceID", submitResponse.getRequestId());
                                    }


                                }
                            }
                        } else {
                            if (getView() != null) {
                                // Cleared on failure so a later reply is not held back by a stale
                                // timestamp.
                                submitTimeMillis = 0;
                                getView().showSubmitResult(null, false, ResourceUtils.getString(R.string.af), submitResponse.getRequestId());
                                try {
                                    JSONObject json = new JSONObject();
                                    json.put("cpId", chatroomId);
                                    EventTracker.trackEventJson("CPChat_Request_NETERROR_APM", json);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            // Same reset on a transport error, which reports an empty request id.
                            submitTimeMillis = 0;
                            getView().showSubmitResult(null, false, ResourceUtils.getString(R.string.af), "");
                            try {
                                JSONObject json = new JSONObject();
                                json.put("cpId", chatroomId);
                                EventTracker.trackEventJson("CPChat_Request_NETERROR_APM", json);
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void submitAsideMessage(String chatroomId, String asideContent) {
        ChatDetailSubmitMsgItem messageItem = new ChatDetailSubmitMsgItem();
        ChatDetailSubmitMsgContent messageContent = new ChatDetailSubmitMsgContent();
        ChatDetailMessage lastMessage = null;
        if (messages != null && messages.size() > 0) {
            for (int i = messages.size() - 1; i >= 0; i--) {
                lastMessage = messages.get(i);
                if (!"NOT_STARTED".equals(lastMessage.getState())) {
                    break;
                }
                lastMessage = null;
            }
        }
        if(lastMessage!=null){
            messageItem.setParentMsgId(lastMessage.getMsgId());
        }
        messageContent.setPairs(asideContent);
        // The author is the logged-in user, unlike submitMsg, whose author comes from an agent.
        messageItem.setAuthorId(LoginSession.instance.getUserId());
        messageItem.setId("");
        messageItem.setMsgType("cp_aside");

        messageContent.setImageId("");
        messageContent.setType("TEXT");

        messageItem.setContent(messageContent);
        messageItem.setRole("USER");

        dataManager.submitChatMessage("", messageItem, "NORMAL", convId, chatroomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<ChatDetailSubmitMsgResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<ChatDetailSubmitMsgResponse> submitResponse) {
                        if (submitResponse.getCode() == 0 && submitResponse.getData() != null) {
                            // The server item's content is replaced with the submitted text before
                            // the view sees it.
                            submitResponse.getData().setContent(asideContent);
                            if ("NO_PASS_AUDIT".equals(submitResponse.getData().getState())) {
                                if (getView() != null) {
                                    getView().showAsideResult(null, false, ResourceUtils.getString(R.string.y1));
                                }
                            } else {
                                if (getView() != null) {
                                    getView().showAsideResult(submitResponse.getData(), true, "");
                                }
                            }
                        } else {
                            if (getView() != null) {
                                getView().showAsideResult(null, false, ResourceUtils.getString(R.string.af));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            getView().showAsideResult(null, false, ResourceUtils.getString(R.string.af));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Builds a new listener on each call and adds it under imCustomerKey, replacing the previous
     * field value.
     */
    @Override
    public void registerImListener() {
        imListener = new ChatMsgListener() {
            @Override
            public void onMessageReceived(ChatDetailQueryMsgResponse response) {
                if (response != null) {
                    // 只处理当前会话的消息
                    if (!TextUtils.isEmpty(convId) && convId.equals(response.convId)) {
                        // INNER_ERR shows Ye, BAN shows Qe, PASS shows the reply, and any other
                        // stop value shows af.
                        if ("INNER_ERR".equals(response.getStopEnum())) {
                            if (getView() != null) {
                                getView().showQueryResult(null, false, ResourceUtils.getString(R.string.Ye));
                            }
                        } else if ("BAN".equals(response.getStopEnum())) {
                            if (getView() != null) {
                                getView().showQueryResult(null, false, ResourceUtils.getString(R.string.Qe));
                            }
                        } else if ("PASS".equals(response.getStopEnum())) {
                            if (getView() != null) {
                                // Only share rooms delay. With a submit at time t and a reply at
                                // t+400, the gap is 400, so the reply is posted 1100 ms later on
                                // the main looper. The delayed task checks the view again because
                                // it may detach meanwhile.
                                if (roomType == 2 && (submitTimeMillis >= 0)) {
                                    long currentTime = System.currentTimeMillis();
                                    long timeSinceSubmit = currentTime - submitTimeMillis;
                                    if (timeSinceSubmit >= REFRESH_DELAY_MS) {
                                        if (getView() != null) {
                                            getView().showQueryResult(response, true, "");
                                        }
                                    } else {
                                        long delay = REFRESH_DELAY_MS - timeSinceSubmit;
                                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (getView() != null) {
                                                    getView().showQueryResult(response, true, "");
                                                }
                                            }
                                        }, delay);
                                    }
                                } else {
                                    if (getView() != null) {
                                        getView().showQueryResult(response, true, "");
                                    }
                                }

                                // Analytics fire only for the reply whose parent id equals the
                                // last successful submit's message id. Clearing the params
                                // afterwards stops other replies to the same parent from reporting
                                // again.
                                if (response.getParentMsgId().equals(pingbackParams.get("msgID"))) {
                                    try {
                                        JSONObject json = new JSONObject();
                                        json.put("pingback_intelligentAgentId", response.agentId);
                                        json.put("pingback_submitquery", lastQuery);
                                        json.put("pingback_response", response.getOutput());
                                        json.put("getPingback_Name_Introduction", agentNames.get(response.agentId));
                                        json.put("chatroom_id", chatroomId);
                                        json.put("chatroom_name", chatroomName);
                                        json.put("uidEx", LoginSession.instance.getUserId());
                                        if(pingbackParams.get("traceID") != null){
                                            json.put("traceID", pingbackParams.get("traceID"));
                                        }
                                        // Room type 1 ends the CPChat_Response_APM timer and type
                                        // 2 ends CPContent_Response_APM, pairing with the
                                        // startTimer calls in submitMsg.
                                        if(roomType == 1){
                                            EventTracker.fillProperties(json,"3", "CPChat_Response_APM", "Status",
                                                    "", "", "", "", "CP",
                                                    chatroomId, chatroomName, "", "", json.toString());
                                            EventTracker.trackTimedEventJson("CPChat_Response_APM",json);
                                        }else if(roomType ==2){
                                            json.put("content_id", shareId);
                                            EventTracker.fillProperties(json,"1", "CPContent_Response_APM", "Status",
                                                    "", "", "", "", "CpContent",
                                                    shareId, "", "", "", json.toString());
                                            EventTracker.trackTimedEventJson("CPContent_Response_APM",json);
                                        }
                                        Log.d("cprequest", "submitMsg: xixixi");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // All timers are cleared after a matched reply, even when the
                                    // JSON build threw.
                                    EventTracker.clearAllTimers();
                                    pingbackParams.clear();
                                }
                            }
                        } else {
                            if (getView() != null) {
                                getView().showQueryResult(null, false, ResourceUtils.getString(R.string.af));
                            }
                        }
                    }
                } else {
                    if (getView() != null) {
                        getView().showQueryResult(null, false, ResourceUtils.getString(R.string.af));
                    }
                }
                // Reset after every callback. The delayed task captured the response, not the
                // time, so this reset does not affect a pending delayed display.
                submitTimeMillis = 0;
            }
        };
        // Registration is skipped when the key is empty.
        if (!TextUtils.isEmpty(imCustomerKey)) {
            IMMessageManager.getInstance().addMsgListener(imCustomerKey, imListener);
        }
    }

    @Override
    public void unregisterImListener() {
        // Removal is by key only. imListener is not cleared, so registering again replaces the
        // field.
        if (imListener != null && !TextUtils.isEmpty(imCustomerKey)) {
            IMMessageManager.getInstance().removeMsgListener(imCustomerKey);
        }
    }

    /**
     * Loads scene cards for the room and hands the whole response to the view. This method does
     * not fill the sceneCards queue.
     */
    @Override
    public void loadSceneCards(String chatroomId) {
        dataManager.getCpSceneCard(chatroomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<CPChatDetailSceneCardResponse>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<CPChatDetailSceneCardResponse> sceneCardResponse) {
                        if (sceneCardResponse.getCode() == 0 && sceneCardResponse.getData() != null) {

                            // Each card's content is passed back through its own setter before the
                            // view receives the response.
                            for (CPChatDetailSceneCardResponse.SceneCardItem item : sceneCardResponse.getData().cards) {
                                item.setContent(item.content);
                            }
                            if (getView() != null) {
                                getView().showSceneCards(sceneCardResponse.getData(), true, "");
                            }
                        } else {
                            if (getView() != null) {
                                getView().showSceneCards(sceneCardResponse.getData(), false, ResourceUtils.getString(R.string.af));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            getView().showSceneCards(null, false, ResourceUtils.getString(R.string.af));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Detaches the view first, then cancels pending work. sendDisposable is also inside the
     * composite; disposing it directly covers it either way.
     */
    @Override
    public void detachView() {
        super.detachView();
        if (sendDisposable != null && !sendDisposable.isDisposed()) {
            sendDisposable.dispose();
        }
        // A disposed composite cannot be reused, so this presenter should not make requests after
        // detaching.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public void changeChatChance(String chatroomId, Integer chance) {
        dataManager.getChanceChange(chatroomId, chance)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<ChangeChatChanceResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<ChangeChatChanceResponse> chatChanceBeanBaseResponse) {
                        if (chatChanceBeanBaseResponse.getCode() == 0 && chatChanceBeanBaseResponse.getData() != null) {
                            if (getView() != null) {
                                getView().showChanceChange(chance, chatChanceBeanBaseResponse.getData(), true, "");
                            }
                        } else {
                            if (getView() != null) {
                                getView().showChanceChange(chance, chatChanceBeanBaseResponse.getData(), false, ResourceUtils.getString(R.string.l1));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            getView().showChanceChange(chance, null, false, ResourceUtils.getString(R.string.l1));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void shareConversation(String ruleId,String image, String desc, String title) {

        // Replaces the shared dataManager with one built from ApiManager's Retrofit, and every
        // later call in this presenter uses the new instance.
        dataManager = new DataManager(ApiManager.getInstance().getRetrofit().create(ApiService.class));

        dataManager.createShareConv(ruleId,image, desc)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<shareConvInfo>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<shareConvInfo> t) {
                        if (t.getCode() == 0) {
                            if (getView() != null) {
                                getView().showShareResult(true, "Success!");
                                try {
                                    JSONObject json = new JSONObject();
                                    // The desc argument is reported as chatroom_id and title as
                                    // chatroom_name, with null turned into "". title is used only
                                    // for analytics.
                                    json.put("chatroom_id", desc ==null ? "":desc);
                                    json.put("chatroom_name", title ==null ? "":title);
                                    EventTracker.fillProperties(json,"1","CPChat_Post_Success", "Status",
                                            "", "", "", "", "CpContent",
                                            desc ==null ? "":desc, title ==null ? "":title, "", "", json.toString());
                                    EventTracker.trackEventJson("CPChat_Post_Success",json);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            if (getView() != null) {
                                // Failures show the server's message or, on error, the exception
                                // message instead of a resource string.
                                getView().showShareResult(false, t.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "onError: " + e.getMessage());
                        if (getView() != null) {
                            getView().showShareResult(false, e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.e("TAG", "complete");
                    }
                });
    }


    @Override
    public void loadCoupleDetail(String coupleId) {
        if (sendDisposable != null) {
            sendDisposable.dispose();
            disposables.remove(sendDisposable);
        }
        dataManager.getCoupleDetail(coupleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<CoupleDetailBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        sendDisposable = d;
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<CoupleDetailBean> contentResponse) {
                        // The response itself is null-checked here as well as its code and data.
                        if (contentResponse!=null && contentResponse.getCode() == 0 && contentResponse.getData() != null) {
                            if (getView() != null) {
                                getView().showCoupleDetail(true, contentResponse.getData(),"");
                            }
                        } else {
                            if (getView() != null) {
                                getView().showCoupleDetail(false, null,ResourceUtils.getString(R.string.af));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            getView().showCoupleDetail(false, null,ResourceUtils.getString(R.string.af));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Posts a fixed feedback notice when the list holds 1 to 7 entries of which exactly four,
     * ignoring null entries, are of type cp. For example, 6 messages with 4 cp posts the notice
     * against the newest message id, while 5 cp or 8 messages do nothing. Nothing records that it
     * was sent, so each qualifying call posts again.
     */
    public void sendFeedbackNoticeIfNeeded() {
        if (messages == null || messages.isEmpty()) {
            return;
        }
        if (messages != null && !messages.isEmpty() && messages.size() <=7) {
            int count = 0;
            for (int i = messages.size()-1; i >= 0; i--) {
                ChatDetailMessage message = messages.get(i);
                if (message == null) {
                    continue;
                }
                if ("cp".equals(message.msgType)) {
                    count++;
                }
            }
            if (count == 4) {
                sendNotice("notice_setting_agent", "对聊天效果不满意？填写更多信息可以改善哦～ ", messages.get(messages.size() - 1).getMsgId());
            }
        }
    }

    /**
     * Zero-pads a non-negative value to three digits: null gives "000", 7 gives "007", 42 gives
     * "042". Values of 100 and up and negative values are returned unpadded, so 1234 gives "1234"
     * and -5 gives "-5".
     */
    public String formatChanceCount(Integer chance) {
        if (chance == null) {
            chance = 0;
        }

        String numStr = String.valueOf(chance);
        if (chance >= 0 && chance < 10) {
            numStr = "00" + numStr;
        }
        if (chance >= 10 && chance < 100) {
            numStr = "0" + numStr;
        }
        return numStr;
    }

    @Override
    public void resetChat(String chatroomId, String messageId)
    {
        if(messages.size()==0){
            if (getView() != null) {
                getView().showResetResult(true, "重置成功！");
            }
        }else {
            dataManager = new DataManager(ApiManager.getInstance().getRetrofit().create(ApiService.class));

            dataManager.getCpChatReply(null,chatroomId,messageId,convId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseResponse<String>>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(BaseResponse<String> t) {

                            // Code 0 shows "Success!"; anything else shows the server message, and
                            // errors show the exception message.
                            if (t.getCode() == 0) {
                                if (getView() != null) {
                                    getView().showResetResult(true, "Success!");
                                }
                            } else {
                                if (getView() != null) {
                                    getView().showResetResult(false, t.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("TAG", "onError: " + e.getMessage());
                            if (getView() != null) {
                                getView().showResetResult(false, e.getMessage());
                            }
                        }

                        @Override
                        public void onComplete() {
                            Log.e("TAG", "complete");
                        }
                    });
        }

    }

    @Override
    public void reportAdShow(String ruleId, String id, String contentName) {
        dataManager.reportAdView(ruleId, id, contentName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse contentResponse) {
                       DebugLog.error("TAG",contentResponse.getCode()+"");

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
    public void generateVoice(String content, String gsId, String speaker,int position) {
        // Cancels a pending sendNotice or loadCoupleDetail request, but the voice subscription
        // itself is not stored, so several voice requests can run at once.
        if (sendDisposable != null) {
            sendDisposable.dispose();
            disposables.remove(sendDisposable);
        }
        // Sent as the request's idx: ScreenUtils.digest over content, gsId and speaker joined with
        // a constant suffix, so changing any of them changes the value.
        String idx = ScreenUtils.digest(content + gsId + speaker + "<VOICE_SIGN_SALT>");
        dataManager.getAudioInfo(content,gsId,speaker,idx)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<generateAudioInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<generateAudioInfo> contentResponse) {
                        if (contentResponse.getCode() == 0 && contentResponse.getData() != null) {
                            if (getView() != null) {
                                getView().showVoice(contentResponse.getData(), true, "",position,speaker);
                            }
                        } else {
                            if (getView() != null) {
                                // On a non-zero code the data, possibly null, goes to the view
                                // with the server message.
                                getView().showVoice(contentResponse.getData(), false,contentResponse.getMessage(),position,speaker);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            getView().showVoice(null, false, e.getMessage(),position,speaker);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }
}
