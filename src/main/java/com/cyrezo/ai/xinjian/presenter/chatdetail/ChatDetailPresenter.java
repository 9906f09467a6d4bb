/*
 * Presenter for a chat screen with an AI agent. It turns view actions into DataManager requests,
 * runs each on the io scheduler, and reports results back on the main thread through
 * ChatDetailContract.View2 callbacks. Several pieces of state are shared across requests: convId
 * comes from loadChatroomInfo and is sent with most later calls; messages is the view's list and
 * drives parent ids, paging anchors and tip timing; and every observer stores its Disposable in
 * one field that detachView disposes. A submitted message's reply arrives either through the IM
 * listener set up by registerImListener or by polling with queryMessageResult, and both paths
 * close the response timer that submitMessage starts. Voice input goes through token fetch,
 * recognition and upload in helper classes that call back into this presenter.
 */
package com.cyrezo.ai.xinjian.presenter.chatdetail;

import android.text.TextUtils;
import android.util.Log;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.adapter.chatdetail.ChatDetailListAdapter;
import com.cyrezo.ai.xinjian.api.ApiManager;
import com.cyrezo.ai.xinjian.api.ApiService;
import com.cyrezo.ai.xinjian.base.BasePresenter;
import com.cyrezo.ai.xinjian.base.BaseResponse;
import com.cyrezo.ai.xinjian.entity.InspireChatBean;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailAgentInfo;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailChatroomInfo;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailMessage;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailMessageList;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailQueryMsgResponse;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailSubmitMsgContent;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailSubmitMsgItem;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailSubmitMsgResponse;
import com.cyrezo.ai.xinjian.entity.chatdetail.NoAdCardVo;
import com.cyrezo.ai.xinjian.entity.chatdetail.buyNoAdVo;
import com.cyrezo.ai.xinjian.entity.chatdetail.generateAudioInfo;
import com.cyrezo.ai.xinjian.manager.im.ChatMsgListener;
import com.cyrezo.ai.xinjian.manager.im.IMMessageManager;
import com.cyrezo.ai.xinjian.oos.OssUploader;
import com.cyrezo.ai.xinjian.statistics.EventTracker;
import com.cyrezo.ai.xinjian.utils.DebugLog;
import com.cyrezo.ai.xinjian.utils.LoginSession;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.cyrezo.ai.xinjian.utils.ScreenUtils;
import com.cyrezo.ai.xinjian.utils.ToastUtils;
import com.tencent.imsdk.v2.V2TIMMessage;

import chatdetail.ChatDetailContract;
import data.DataManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatDetailPresenter extends BasePresenter<ChatDetailContract.View2> implements ChatDetailContract.Presenter {

    /**
     * Conversation id, set only by a successful loadChatroomInfo. It is null before that and is
     * passed as it stands to the submit, load, recall, delete, reset, tip and suggestion requests.
     */
    private String convId;

    /**
     * The view's message list, stored by reference as passed to setMessages, so later changes made
     * by its owner are seen here. It is read to pick parent ids, the paging anchor and the moments
     * to send setting tips.
     */
    private List<ChatDetailMessage> messages;

    public ChatDetailPresenter(DataManager dataManager) {

        this.dataManager = dataManager;
    }

    public void setMessages(List<ChatDetailMessage> messages) {
        this.messages = messages;
    }

    /**
     * Injected source of every request except showAudio, which builds its own DataManager.
     */
    private DataManager dataManager;
    /**
     * Text and agent of the last submitMessage call. They are read later, when the IM listener or
     * QueryMessageObserver reports the timed response event for the reply.
     */
    String submitQuery;
    String agentId;

    /**
     * @param parentId helpQuestionChoose为true时作为父消息ID
     */
    @Override
    public void sendUserMessage(String agentId, String msg, Boolean helpQuestionChoose, String parentId) {
        // A plain chat turn uses type "conv", no voice URL and no tag. parentId only takes effect
        // when helpQuestionChoose is true and the message list is non-empty.
        submitMessage(agentId, "conv", msg, "", helpQuestionChoose, null, parentId);
    }

    /**
     * Builds one USER text item, sends it, and reports through onSubmitResult, echoing msgType,
     * tag and helpQuestionChoose back unchanged. On success it also resets the poll counter and
     * records the returned message id, which is later matched against the reply's parent id.
     */
    public void submitMessage(String agentId, String msgType, String msg, String voiceUrl, Boolean helpQuestionChoose, String tag, String parentId) {
        Log.i("queryMsgTimes", "数据开始请求");
        this.agentId = agentId;
        submitQuery = msg;
        //开启响应时延计时
        EventTracker.startTimer("Chat_Response_APM");
        // The timer started just above is closed by trackTimedEventJson when the matching reply
        // arrives, either in the IM listener or in QueryMessageObserver. The request event itself
        // carries only the submitted text.
        try {
            JSONObject mProperties = new JSONObject();
            mProperties.put("pingback_submitquery", msg);
            EventTracker.trackEventJson("Chat_Request_APM", mProperties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ChatDetailSubmitMsgItem message = new ChatDetailSubmitMsgItem();
        ChatDetailSubmitMsgContent chatDetailSubmitMsgContent = new ChatDetailSubmitMsgContent();
        // Content type is always TEXT, even for voice turns. The spoken or typed text travels in
        // pairs and the audio link in voiceUrl.
        chatDetailSubmitMsgContent.setImageId("");
        chatDetailSubmitMsgContent.setPairs(msg);
        chatDetailSubmitMsgContent.setType("TEXT");
        chatDetailSubmitMsgContent.setVoiceUrl(voiceUrl);
        message.setContent(chatDetailSubmitMsgContent);
        // The id is left empty here; the id used afterwards comes from the response's getMsgId().
        message.setId("");
        message.setRole("USER");
        message.setHelpQuestionChoose(helpQuestionChoose);
        message.setMsgType(msgType);
        message.setAuthorId(LoginSession.instance.getUserId());
        // Parent selection walks from newest to oldest, skipping null entries and
        // notice_setting_agent tips, so the parent is the latest real message; for example [A
        // conv, B tip] gives A's id. With helpQuestionChoose true, the caller's parentId overrides
        // that choice, but only when the list is non-empty. A null or empty list always yields "".
        if (this.messages != null && this.messages.size() > 0) {
            ChatDetailMessage preMsg = null;
            for (int i = this.messages.size() - 1; i >= 0; i--) {
                ChatDetailMessage candidate = this.messages.get(i);
                if (candidate != null) {
                    if (!"notice_setting_agent".equals(candidate.msgType)) {
                        preMsg = candidate;
                        break;
                    }
                }
            }
            if (preMsg != null) {
                message.setParentMsgId(preMsg.getMsgId());
            } else {
                message.setParentMsgId("");
            }
            if (helpQuestionChoose != null && helpQuestionChoose) {
                message.setParentMsgId(parentId);
            }
        } else {
            message.setParentMsgId("");
        }

        // Sent with business type "NORMAL" and an empty last argument. Its Disposable replaces the
        // shared one in onSubscribe.
        dataManager.submitChatMessage(agentId, message, "NORMAL", convId, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<ChatDetailSubmitMsgResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(BaseResponse<ChatDetailSubmitMsgResponse> response) {
                        if (response.getCode() == 0 && response.getData() != null) {
                            ChatDetailSubmitMsgResponse dto = response.getData();
                            // NO_PASS_AUDIT means the submission was refused. The view gets a
                            // failure with R.string.y1 and a BAN request event is logged, both
                            // only while a view is attached.
                            if ("NO_PASS_AUDIT".equals(dto.getState())) {
                                if (getView() != null) {
                                    getView().onSubmitResult(null, msgType, false, ResourceUtils.getString(R.string.y1),
                                            response.getRequestId(), tag, helpQuestionChoose);
                                    try {
                                        JSONObject mProperties = new JSONObject();
                                        mProperties.put("pingback_submitquery", msg);
                                        EventTracker.trackEventJson("Chat_Request_BAN_APM", mProperties);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                // Copies the local text and voice URL into the response, so the
                                // view can render the sent message from dto alone.
                                dto.setContent(msg);
                                dto.voiceUrl = voiceUrl;
                                try {
                                    JSONObject mProperties = new JSONObject();
                                    mProperties.put("pingback_submitquery", msg);
                                    EventTracker.trackEventJson("Chat_Request_SUCCESS_APM", mProperties);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if (getView() != null) {
                                    // The reset only happens while a view is attached. It zeroes
                                    // the poll count before the view may start queryMessageResult
                                    // for this message.
                                    queryCount = 0;
                                    getView().onSubmitResult(dto, msgType, true, "", response.getRequestId(), tag, helpQuestionChoose);
                                    // pingbackParams now holds just this submit's msgID and, if
                                    // present, its traceID. The IM listener compares an incoming
                                    // reply's parent id with msgID to decide whether to close the
                                    // response timer.
                                    pingbackParams.clear();
                                    pingbackParams.put("msgID", response.getData().getMsgId());
                                    if (response.getRequestId() != null)
                                        pingbackParams.put("traceID", response.getRequestId());
                                }
                            }
                        } else {
                            // A non-zero code or missing data is reported with R.string.af and a
                            // NETERROR request event.
                            if (getView() != null) {
                                getView().onSubmitResult(null, msgType, false, ResourceUtils.getString(R.string.af),
                                        response.getRequestId(), tag, helpQuestionChoose);
                                try {
                                    JSONObject mProperties = new JSONObject();
                                    mProperties.put("pingback_submitquery", msg);
                                    EventTracker.trackEventJson("Chat_Request_NETERROR_APM", mProperties);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors have no request id, so "" is passed in its place.
                        if (getView() != null) {
                            getView().onSubmitResult(null, msgType, false, ResourceUtils.getString(R.string.af), "", tag, helpQuestionChoose);
                            try {
                                JSONObject mProperties = new JSONObject();
                                mProperties.put("pingback_submitquery", msg);
                                EventTracker.trackEventJson("Chat_Request_NETERROR_APM", mProperties);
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
    public void sendVoiceMessage(String agentId, String text, String voiceUrl) {
        // Voice turns use type conv_voice and keep the uploaded audio URL on the item.
        // helpQuestionChoose false keeps the default newest-message parent.
        submitMessage(agentId, "conv_voice", text, voiceUrl, false, null, null);
    }

    @Override
    public void sendTextMessage(String agentId, String msgType, String text) {
        // Same path as a voice turn, but with the caller's message type and no voice URL.
        submitMessage(agentId, msgType, text, "", false, null, null);
    }

    /**
     * Poll bounds shared with QueryMessageObserver. Each in-progress answer raises queryCount;
     * answers 1 to 60 schedule a retry, and the 61st consecutive one (61 > 60) ends polling with a
     * failure.
     */
    int pollLimit = 60;
    int queryCount = 0;

    @Override
    public void queryMessageResult(String agentId, String msgId) {
        // Each call subscribes a new QueryMessageObserver. The count lives on this presenter, so
        // it carries across retries of the same message.
        dataManager.getChatDetailQuery(agentId, msgId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QueryMessageObserver(this, agentId, msgId));
    }

    /**
     * 发送系统提示
     */
    @Override
    public void sendSystemTip(String msgType, String msgContent, String parentMsgId) {
        // Disposing the shared Disposable first cancels whichever request stored it last, such as
        // an in-flight poll or submit, before the tip is posted.
        if (disposable != null) {
            disposable.dispose();
        }
        dataManager.postMessage(msgType, msgContent, parentMsgId, convId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(BaseResponse<String> contentResponse) {
                        // Only a zero code reaches the view, through onSystemTipSent(true, "").
                        if (contentResponse.getCode() == 0) {
                            if (getView() != null) {
                                getView().onSystemTipSent(true, "");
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
    public void loadCharmRank(final String targetId, String type) {
        // Expects a map holding the keys rank and charm. Errors and non-zero codes produce no view
        // callback.
        dataManager.getPraiseCount(targetId, type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<LinkedHashMap<String, Integer>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(BaseResponse<LinkedHashMap<String, Integer>> response) {
                        LinkedHashMap<String, Integer> valueMap = response.getData();
                        if (response.getCode() == 0 && valueMap != null) {
                            try {
                                // get returns an Integer. A missing key unboxes null and throws
                                // NullPointerException, which the catch swallows, so the view is
                                // not called.
                                int rank = valueMap.get("rank");
                                int count = valueMap.get("charm");
                                if (getView() != null) {
                                    getView().showCharmRank(rank, count);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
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
     * Keys msgID and traceID from the latest successful submit. They are cleared on each new
     * successful submit and once the matching reply has been tracked.
     */
    private Map<String, String> pingbackParams = new HashMap<>();
    /**
     * Agent name joined with introduction text (from loadAgentInfo) or story text (from
     * loadChatroomInfo), whichever response arrived last. It is sent with the response event.
     */
    private String agentDescription = "";

    //onEnterNewChat 为true时加载最近的聊天消息
    @Override
    public void loadMessages(String agentId, int size, boolean onEnterNewChat) {
        // An empty anchor asks for the newest page. Otherwise the anchor is the first entry from
        // index 0 that has a non-empty id; entries with empty ids are skipped.
        String fromMsgId = "";
        if (!onEnterNewChat) {
            if (messages != null && messages.size() > 0) {
                ChatDetailMessage msg = null;
                for (int i = 0; i < messages.size(); i++) {
                    msg = messages.get(i);
                    if (!TextUtils.isEmpty(msg.getMsgId())) {
                        fromMsgId = msg.getMsgId();
                        break;
                    }
                }
            }
        }

        dataManager.getChatDetailMessages(agentId, size, fromMsgId, convId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<ChatDetailMessageList>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(BaseResponse<ChatDetailMessageList> contentResponse) {
                        if (contentResponse.getCode() == 0 && contentResponse.getData() != null) {
                            if (getView() != null) {
                                // Code failures and transport errors look the same to the view:
                                // null data, false, and R.string.af.
                                getView().showMessages(contentResponse.getData(), true, "");
                            }

                        } else {
                            if (getView() != null) {
                                getView().showMessages(null, false, ResourceUtils.getString(R.string.af));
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

    @Override
    public void recallMessages(String agentId, final List<ChatDetailMessage> msgList) {
        // A null or empty list sends nothing and calls nothing back. Ids are collected in list
        // order, and the same list object is handed back to onRecallResult.
        if (msgList != null && !msgList.isEmpty()) {
            List<String> idList = new ArrayList<>();
            for (ChatDetailMessage msg : msgList) {
                idList.add(msg.getMsgId());
            }
            dataManager.recallMessages(agentId, idList, convId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseResponse<String>>() {


                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable = d;
                        }

                        @Override
                        public void onNext(BaseResponse<String> contentResponse) {
                            if (contentResponse.getCode() == 0) {
                                if (getView() != null)
                                    getView().onRecallResult(msgList, true, "");
                            } else {
                                if (getView() != null) {
                                    getView().onRecallResult(msgList, false, ResourceUtils.getString(R.string.af));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getView() != null) {
                                getView().onRecallResult(msgList, false, ResourceUtils.getString(R.string.af));
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    @Override
    public void deleteMessages(String agentId, final List<ChatDetailMessage> msgList) {
        // Same contract as recall: no request for a null or empty list, ids in list order, and the
        // original list returned in onDeleteResult.
        if (msgList != null && !msgList.isEmpty()) {
            List<String> idList = new ArrayList<>();
            for (ChatDetailMessage msg : msgList) {
                idList.add(msg.getMsgId());
            }
            dataManager.deleteMessages(agentId, idList, convId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseResponse<String>>() {


                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable = d;
                        }

                        @Override
                        public void onNext(BaseResponse<String> contentResponse) {
                            if (contentResponse.getCode() == 0) {
                                if (getView() != null)
                                    getView().onDeleteResult(msgList, true, "");
                            } else {
                                if (getView() != null) {
                                    getView().onDeleteResult(msgList, false, ResourceUtils.getString(R.string.af));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getView() != null) {
                                getView().onDeleteResult(msgList, false, ResourceUtils.getString(R.string.af));
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    @Override
    public void detachView() {
        // Every observer writes the same field, so only the Disposable stored last is disposed.
        // inspireDisposable is disposed here only if it was also the last one stored.
        super.detachView();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Package-private so the helper observers in this package can set it, and so
     * QueryMessageObserver can check it before scheduling a retry.
     */
    Disposable disposable;
    /**
     * Kept apart from the shared field so a new suggestion request can cancel only the previous
     * suggestion request.
     */
    private Disposable inspireDisposable;


    @Override
    public void resetChat(String agentId, String messageId) {
        // With an empty list, no request is made and success is reported at once. Otherwise the
        // server is called with messageId and a null second argument.
        if (messages.size() != 0) {
            Observable<BaseResponse<String>> baseResponseObservable = dataManager.getCpChatReply(agentId, null, messageId, convId);
            Log.d("debug", baseResponseObservable.toString());
            baseResponseObservable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseResponse<String>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable = d;
                        }

                        @Override
                        public void onNext(BaseResponse<String> response) {
                            if (response.getCode() == 0) {
                                if (getView() != null) {
                                    // Success shows a fixed text. Failure shows the server message
                                    // or the exception message, either of which may be null.
                                    getView().onResetChat(true, "Success!");
                                }
                            } else {
                                if (getView() != null) {
                                    getView().onResetChat(false, response.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getView() != null) {
                                getView().onResetChat(false, e.getMessage());
                            }
                        }

                        @Override
                        public void onComplete() {
                            Log.e("TAG", "complete");
                        }
                    });
        } else {
            if (getView() != null) {
                getView().onResetChat(true, "重置成功！");
            }
        }
    }

    @Override
    public void loadAgentInfo(String agentId) {
        dataManager.getAgentChatDetail(agentId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<ChatDetailAgentInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(BaseResponse<ChatDetailAgentInfo> contentResponse) {
                        if (contentResponse.getCode() == 0 && contentResponse.getData() != null) {
                            if (getView() != null) {
                                getView().showAgentInfo(contentResponse.getData(), true, "");
                            }
                            // The description is updated even when no view is attached, and it
                            // replaces any value set earlier by loadChatroomInfo.
                            agentDescription = contentResponse.getData().name + contentResponse.getData().introduction;
                        } else {
                            if (getView() != null) {
                                // On failure, whatever data came back, possibly null, is passed
                                // along with R.string.af.
                                getView().showAgentInfo(contentResponse.getData(), false, ResourceUtils.getString(R.string.af));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            getView().showAgentInfo(null, false, ResourceUtils.getString(R.string.af));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void loadChatroomInfo(String intelligentAgentId, String qMsgId, String aMsgId, String source, final int roomType, final boolean rechat) {
        dataManager.getChatDetailRoom(intelligentAgentId, qMsgId, aMsgId, source, roomType).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<ChatDetailChatroomInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(BaseResponse<ChatDetailChatroomInfo> contentResponse) {
                        // Success needs code 0, data and a non-empty convId. convId is stored
                        // before the view check, so later requests use it even if the view has
                        // detached.
                        if (contentResponse.getCode() == 0 && contentResponse.getData() != null && !TextUtils.isEmpty(contentResponse.getData().convId)) {
                            convId = contentResponse.getData().convId;
                            if (getView() != null) {

                                ChatDetailChatroomInfo chatroomInfo = contentResponse.getData();
                                if (chatroomInfo != null && !TextUtils.isEmpty(chatroomInfo.convId)) {
                                    List<ChatDetailAgentInfo> agentList = chatroomInfo.agentList;
                                    if (agentList != null && !agentList.isEmpty()) {
                                        if (!TextUtils.isEmpty(chatroomInfo.convId)) {
                                            // The description comes from the first agent's name
                                            // and userStory. An empty or null agent list clears
                                            // it, and a null first entry leaves the earlier value
                                            // in place.
                                            ChatDetailAgentInfo agentInfo = chatroomInfo.agentList.get(0);
                                            if (agentInfo != null) {
                                                agentDescription = agentInfo.name + agentInfo.userStory;
                                            }
                                        }
                                    } else {
                                        agentDescription = "";
                                    }
                                }
                                getView().showChatroomInfo(contentResponse.getData(), true, "", rechat);
                            }
                        } else {
                            if (getView() != null) {
                                // The failure text is the server message when it is non-empty,
                                // otherwise R.string.r1; rechat is echoed in both branches.
                                getView().showChatroomInfo(contentResponse.getData(), false,
                                        TextUtils.isEmpty(contentResponse.getMessage()) ? ResourceUtils.getString(R.string.r1) : contentResponse.getMessage(), rechat);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            getView().showChatroomInfo(null, false, ResourceUtils.getString(R.string.r1), rechat);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void registerImListener() {
        // Receives IM-pushed replies. Replies for another conversation, and any reply that arrives
        // before convId is set, are ignored without a callback.
        imListener = new ChatMsgListener() {
            @Override
            public void onMessageReceived(ChatDetailQueryMsgResponse msg) {
                if (msg != null) {
                    if (!TextUtils.isEmpty(convId) && convId.equals(msg.convId)) {
                        // INNER_ERR and BAN pass the dialogue status and a true final flag. Every
                        // other failure passes "" and false.
                        if ("INNER_ERR".equals(msg.getStopEnum())) {
                            getView().onQueryResult(null, false, ResourceUtils.getString(R.string.Ye), msg.getDialogueStatus(), true);
                        } else if ("BAN".equals(msg.getStopEnum())) {
                            getView().onQueryResult(null, false, ResourceUtils.getString(R.string.Re), msg.getDialogueStatus(), true);
                        } else if ("PASS".equals(msg.getStopEnum())) {
                            // For PASS, msg is forwarded first. If its parent id equals the msgID
                            // saved by the last submit, the timed Chat_Response_APM event is sent
                            // with query, output, description and traceID. All timers and
                            // pingbackParams are then cleared, so later replies to the same
                            // message are not tracked again.
                            if (getView() != null) {
                                getView().onQueryResult(msg, true, "", "", false);
                                if (!TextUtils.isEmpty(msg.getParentMsgId())) {
                                    if (msg.getParentMsgId().equals(pingbackParams.get("msgID"))) {
                                        try {
                                            JSONObject mProperties = new JSONObject();
                                            mProperties.put("pingback_intelligentAgentId", agentId);
                                            mProperties.put("pingback_submitquery", submitQuery);
                                            mProperties.put("pingback_response", msg.getOutput());
                                            mProperties.put("getPingback_Name_Introduction", agentDescription);
                                            if (pingbackParams.get("traceID") != null)
                                                mProperties.put("traceID", pingbackParams.get("traceID"));
                                            mProperties.put("uidEx", LoginSession.instance.getUserId());
                                            EventTracker.fillProperties(mProperties, "1", "Chat_Response_APM", "Status", "", "", "", "",
                                                    "Agent", agentId, agentDescription, "", "", "");
                                            EventTracker.trackTimedEventJson("Chat_Response_APM", mProperties);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        EventTracker.clearAllTimers();
                                        pingbackParams.clear();
                                    }
                                }
                            }
                        } else {
                            // An unknown stopEnum and a null message are both reported with
                            // R.string.af.
                            if (getView() != null) {
                                getView().onQueryResult(null, false, ResourceUtils.getString(R.string.af), "", false);
                            }
                        }
                    }
                } else {
                    if (getView() != null) {
                        getView().onQueryResult(null, false, ResourceUtils.getString(R.string.af), "", false);
                    }
                }
            }
        };

        // Registration is keyed by imKey, a non-empty constant, and unregisterImListener removes
        // that same key.
        if (!TextUtils.isEmpty(imKey)) {
            IMMessageManager.getInstance().addMsgListener(imKey, imListener);
        } else {
            Log.v("chatdetail", "注册消息监听失败");
        }
    }

    /**
     * 想灵感获取方法
     */
    @Override
    public void generateInspire(final String agentId, final List<ChatDetailMessage> messages) {
        // Cancels the last suggestion request before asking for suggestions.
        if (inspireDisposable != null) {
            inspireDisposable.dispose();
        }
        // The request body holds the agent id, generateType NORMAL, the converted message list and
        // the current convId.
        final Map<String, Object> map = new HashMap<>();
        map.put("intelligentAgentId", agentId);
        map.put("generateType", "NORMAL");
        // The messages parameter, not the field, is converted. Each entry becomes an
        // InspireChatBean with the same id, role and parent id, and its content as TEXT pairs, in
        // list order.
        ArrayList<InspireChatBean> chatMessages = new ArrayList<>();
        for (int i = 0; i < messages.size(); i++) {
            InspireChatBean chatMessage = new InspireChatBean();
            ChatDetailMessage chatDetailMessage = messages.get(i);
            chatMessage.setId(chatDetailMessage.getMsgId());
            chatMessage.setRole(chatDetailMessage.getRole());
            InspireChatBean.Content content = new InspireChatBean.Content();
            content.setType("TEXT");
            content.setPairs(chatDetailMessage.getContent());
            chatMessage.setContent(content);
            chatMessage.setParentMsgId(chatDetailMessage.getParentMsgId());
            chatMessages.add(chatMessage);
        }
        map.put("chatMessage", chatMessages);
        map.put("convId", convId);

        dataManager.fetchUserList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<ArrayList<String>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored in both fields: the shared one for detachView, and the dedicated
                        // one so the next call can cancel this request.
                        disposable = d;
                        inspireDisposable = d;
                    }

                    @Override
                    public void onNext(BaseResponse<ArrayList<String>> response) {
                        // Data and message are passed whatever the code is. Transport errors pass
                        // two nulls.
                        if (getView() != null)
                            getView().showInspireResults(response.getData(), response.getMessage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            getView().showInspireResults(null, null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void buyNoAd(int payMode) {
        // The signature input concatenates payMode, the current time in milliseconds and a fixed
        // suffix. For example, payMode 2 at times 1000 hashes "21000" followed by the suffix. The
        // same payMode and times are sent alongside the hash.
        Long times = System.currentTimeMillis();
        String url = payMode + String.valueOf(times) + "SIGN_SALT_PLACEHOLDER";
        String unique = ScreenUtils.hash(url);
        dataManager.buyNoAd(payMode, times, unique).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<buyNoAdVo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(BaseResponse<buyNoAdVo> response) {

                        // Success needs a non-null response, non-null data and code 0. Anything
                        // else goes to the false branch with the response message.
                        if (response != null && response.getData() != null && response.getCode() == 0) {
                            if (getView() != null) {
                                getView().onBuyNoAd(true, response.getMessage(), response.getData());
                            }
                        } else {
                            getView().onBuyNoAd(false, response.getMessage(), null);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                        if (getView() != null) {
                            getView().onBuyNoAd(false, e.getMessage(), null);
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void loadNoAdCard() {
        // Same pattern as buyNoAd, without a signature. showNoAdCard gets true plus data on
        // success, and false plus the message on failure.
        dataManager.getNoAdCard().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<NoAdCardVo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(BaseResponse<NoAdCardVo> response) {

                        if (response != null && response.getData() != null && response.getCode() == 0) {
                            if (getView() != null) {
                                getView().showNoAdCard(true, response.getMessage(), response.getData());
                            }
                        } else {
                            getView().showNoAdCard(false, response.getMessage(), null);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                        if (getView() != null) {
                            getView().showNoAdCard(false, e.getMessage(), null);
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void updateCoinCount(String mConvId, String coincount, final String tag) {
        // Uses the caller's mConvId, not the convId field. tag is returned unchanged in every
        // callback.
        dataManager.rewardCoin(mConvId, coincount)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(BaseResponse<Boolean> contentResponse) {

                        if (contentResponse.getCode() == 0) {
                            if (getView() != null) {
                                getView().onCoinUpdated(true, "", tag);
                            }

                        } else {
                            if (getView() != null) {
                                getView().onCoinUpdated(false, contentResponse.getMessage(), tag);
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        if (getView() != null) {
                            if (getView() != null) {
                                getView().onCoinUpdated(false, e.getMessage(), tag);
                            }
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public void recognizeVoice(final String voicePath, final String msgId) {
        // Both the path and the id are required; otherwise nothing happens and there is no
        // callback. The chain runs token fetch, VoiceRecognizeObserver, the recognizer,
        // VoiceResultHandler, uploadVoice, and finally showVoiceResult.
        if (!TextUtils.isEmpty(voicePath) && !TextUtils.isEmpty(msgId)) {
            dataManager.getStringToken().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new VoiceRecognizeObserver(this, voicePath, msgId));
        }
    }

    //这是语音识别部分
    final void uploadVoice(String filePath, final String msgId, final String text) {
        // Last stage of voice input, reached only after recognition returned text. The listener is
        // attached before the upload starts, and on success the view gets the text, the message id
        // and the uploaded path.
        OssUploader ossUploader = new OssUploader();
        ossUploader.setUploadListener(new OssUploader.UploadListener() {
            @Override
            public void onProgress(long currentSize, long totalSize) {

            }

            @Override
            public void onFail() {

                if (getView() != null) {
                    getView().showVoiceResult(false, "识别语音内容失败", "", "", "");
                    HashMap<String, String> mapTrack = new HashMap<>();
                    // ChatDetail_4 marks an upload failure. The voice helpers use tags 1 to 3 for
                    // the earlier stages.
                    EventTracker.fillParams(mapTrack, "1", "Message_Voice_fail", "Status", "", "", "", "", "agent", "", "ChatDetail_4", "", "", "");
                    EventTracker.trackEvent("Message_Voice_fail", mapTrack);
                }

            }

            @Override
            public void onSuccess(String path) {

                if (getView() != null) {
                    getView().showVoiceResult(true, "", text, msgId, path);
                }
            }
        });
        // Without a user id, no upload starts and only a toast is shown, so showVoiceResult is
        // never called in that case.
        if (!TextUtils.isEmpty(LoginSession.instance.getUserId())) {
            // The object key is built from the message id; for example, msgId m7 gives
            // voice_audio/m7.mp3.
            ossUploader.uploadFile(filePath, "voice_audio/" + msgId + ".mp3");
        } else {
            ToastUtils.showCustomLongToast("未获取到用户ID，上传失败");
        }
    }

    @Override
    public void reportAdView(String convId, String adId, String timestamp) {
        // The result is only logged and errors are ignored, but this request still replaces the
        // shared Disposable.
        dataManager.reportAdView(convId, adId, timestamp).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        DebugLog.error("TAG", response.getCode() + "");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private ChatMsgListener imListener;
    private V2TIMMessage imMessage;
    private String imKey = "im_customer_key_agentchatdetail";
    private String agentId_lastSentMsg;

    /**
     * A null agent counts as complete. The agent is incomplete when the gender is null, UNKNOWN or
     * GENDERLESS, or when any of title, supplementarySettings, dialogueCase or voiceType is empty.
     */
    private boolean isAgentInfoComplete(ChatDetailAgentInfo ai) {
        boolean complete = true;
        if (ai != null) {
            String genderForUser = ai.genderForUser;
            if (genderForUser == null || "UNKNOWN".equals(genderForUser) || "GENDERLESS".equals(ai.genderForUser) || TextUtils.isEmpty(ai.titleForUser) || TextUtils.isEmpty(ai.supplementarySettings) || TextUtils.isEmpty(ai.dialogueCase) || TextUtils.isEmpty(ai.voiceType)) {
                complete = false;
            }
        }
        return complete;
    }

    // 根据对话轮数发送设置智能体的提示
    public void checkNoticeTips(ChatDetailAgentInfo ai) {
        // A null or empty list sends no tip.
        if (messages == null || messages.isEmpty()) {
            return;
        }
        int aiCount = 0;
        int userCount = 0;
        boolean showTip = false;
        // First window, up to 7 messages. It counts conv AI replies across the whole list and
        // notes whether any notice_setting_agent tip exists. The first tip is sent only at exactly
        // 3 replies with no tip yet, parented to the last message; for example U,A,U,A,U,A (6
        // items) gives 3 and sends it.
        if (messages.size() <= 7) {
            int last = messages.size() - 1;
            for (int i = last; i >= 0; i--) {
                ChatDetailMessage msg = messages.get(i);
                if (msg != null) {
                    if ("conv".equals(msg.msgType) && "AI".equals(msg.getRole())) {
                        ++aiCount;
                    }
                }
                if (msg != null) {
                    if ("notice_setting_agent".equals(msg.msgType)) {
                        showTip = true;
                    }
                }
            }
            if (aiCount == 3) {
                if (!showTip) {
                    sendSystemTip("notice_setting_agent", "对聊天效果不满意？填写更多信息可以改善TA的效果哦～", messages.get(messages.size() - 1).getMsgId());
                }
            }

        } else if (messages.size() > 7 && messages.size() < 60) {
            // Second window, 8 to 59 messages; lists of 60 or more never get a tip. The check is
            // skipped when the agent info is complete, which includes a null ai.
            if (isAgentInfoComplete(ai)) {
                return;
            }
            // User conv turns are counted from newest back to the latest tip whose content
            // contains the second tip's phrase, so turns before that tip are not counted. The
            // second tip is sent only when the count is exactly 20.
            int last = messages.size() - 1;
            for (int i = last; i >= 0; i--) {
                ChatDetailMessage msg = messages.get(i);
                if (msg != null) {
                    if ("conv".equals(msg.msgType) && "USER".equals(msg.getRole())) {
                        userCount++;
                    }
                }
                if ("notice_setting_agent".equals(msg.msgType)) {
                    if (!TextUtils.isEmpty(msg.getContent())) {
                        if (msg.getContent().contains("高级功能")) {
                            break;
                        }
                    }
                }

            }
            if (userCount == 20) {
                sendSystemTip("notice_setting_agent", "tips:设置高级功能可以进一步改善聊天效果哦～", messages.get(messages.size() - 1).getMsgId());
            }
        }
    }

    @Override
    public void showAudio(String content, String voiceId, String agentId, int position) {
        // The stamp hashes content, voiceId, agentId and a fixed suffix concatenated in that
        // order.
        String stamp = ScreenUtils.hash(content + voiceId + agentId + "VOICE_SIGN_SALT_PLACEHOLDER");
        // Builds a fresh DataManager from the shared Retrofit ApiService; this local variable
        // shadows the injected field.
        DataManager dataManager = new DataManager(ApiManager.getInstance().getRetrofit().create(ApiService.class));
        Observable<BaseResponse<generateAudioInfo>> baseResponseObservable = dataManager.getAudioInfo(content, voiceId, agentId, stamp);
        baseResponseObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<generateAudioInfo>>() {


                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(BaseResponse<generateAudioInfo> generateAudioInfoBaseResponse) {
                        if (generateAudioInfoBaseResponse.getCode() == 0 && generateAudioInfoBaseResponse.getData() != null) {
                            generateAudioInfo data = generateAudioInfoBaseResponse.getData();
                            if (getView() != null) {
                                // position and voiceId are echoed back with the audio info on both
                                // success and failure.
                                getView().showAudio(data, true, "", position, voiceId);
                            }
                        } else {
                            if (getView() != null) {
                                getView().showAudio(generateAudioInfoBaseResponse.getData(), false, generateAudioInfoBaseResponse.getMessage(), position, voiceId);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            getView().showAudio(null, false, e.getMessage(), position, voiceId);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 查询智能体状态
     */
    @Override
    public void checkAgentStatus(String intelligentAgentId) {
        // Only a successful response reaches the view, with a true first argument and the favorite
        // flag. Failures are silent.
        dataManager.isAgentFavorite(intelligentAgentId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<Boolean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(BaseResponse<Boolean> response) {
                        if (response != null && response.getData() != null && response.getCode() == 0) {
                            if (getView() != null) {
                                getView().showAgentFavorite(true, response.getData());
                            }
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
    public void unregisterImListener() {
        // Removes the listener by key, and only if this instance registered one.
        if (imListener != null && !TextUtils.isEmpty(imKey)) {
            IMMessageManager.getInstance().removeMsgListener(imKey);
        }
    }

    /**
     * Marks a voice message so its transcript shows, then refreshes the whole adapter. Null input,
     * a missing id or a non-voice message changes nothing.
     */
    public void showVoiceText(ChatDetailMessage msg, ChatDetailListAdapter adapter) {
        if (msg != null && adapter != null) {
            if (!TextUtils.isEmpty(msg.getMsgId())) {
                if ("conv_voice".equals(msg.msgType)) {
                    msg.showVoiceText = true;
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
