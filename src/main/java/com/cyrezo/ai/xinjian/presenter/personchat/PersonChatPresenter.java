/*
 * Drives a one-to-one chat screen. It runs requests through DataManager on the io scheduler and
 * passes each result to the attached view on the main thread. Results go to the view only when
 * getView() is non-null. loadChatroomInfo sets convId, which later sends, loads, recalls and
 * reply-suggestion requests pass on and which the IM listener uses to match incoming replies. The
 * list given to setMessages picks the parent id for new messages and the paging anchor. Voice
 * input runs as a chain: fetch a token, recognize speech, upload the file to OSS, then report text
 * and URL. Every subscription joins compositeDisposable, which detachView clears.
 */
package com.cyrezo.ai.xinjian.presenter.personchat;

import android.text.TextUtils;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.adapter.personchat.PersonChatDetailListAdapter;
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
import com.cyrezo.ai.xinjian.manager.im.ChatMsgListener;
import com.cyrezo.ai.xinjian.manager.im.IMMessageManager;
import com.cyrezo.ai.xinjian.oos.OssUploader;
import com.cyrezo.ai.xinjian.statistics.EventTracker;
import com.cyrezo.ai.xinjian.utils.LoginSession;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.cyrezo.ai.xinjian.utils.ToastUtils;
import com.cyrezo.ai.xinjian.voiceaudio.wechat.RecognitionCallback;
import com.cyrezo.ai.xinjian.voiceaudio.wechat.WeChatVoiceRecognizer;
import com.tencent.imsdk.v2.V2TIMMessage;

import chat.PersonChatContract;
import data.DataManager;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonChatPresenter extends BasePresenter<PersonChatContract.View2> implements PersonChatContract.Presenter {
    /**
     * The source of every network Observable in this presenter. It is set once, in the
     * constructor.
     */
    private DataManager dataManager;
    /**
     * Holds only the most recently started request. Every onSubscribe overwrites it. All requests
     * are also kept in compositeDisposable so detachView can cancel every one of them.
     */
    Disposable disposable;
    /**
     * detachView uses clear() rather than dispose(), so the container still accepts subscriptions
     * started after a detach.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Tracks only the latest reply-suggestion request, so that a newer request can cancel an older
     * one before its reply reaches the view.
     */
    private Disposable suggestionDisposable;
    private String intelligentAgentId;
    private ChatMsgListener imListener;
    /**
     * Held by reference from setMessages, not copied, so later changes the caller makes to the
     * list are seen here. sendMessage reads its last element, and loadMessages reads its first
     * element that has a non-empty id.
     */
    private List<ChatDetailMessage> messages;
    private V2TIMMessage lastMessage;
    private String source;
    private String if_match_vip;
    private int maxDuration = 60;
    private int retryCount = 0;
    /**
     * registerImListener and unregisterImListener both use this same key, so removal finds the
     * entry that registration added.
     */
    private String imKeyName = "im_customer_key_oneonechatdetail";
    /**
     * Null until loadChatroomInfo gets a non-empty id. Requests made before then pass null.
     */
    private String convId;

    public PersonChatPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void loadRankAndCharm(String userid, String myImUserId) {
        // Fetches the praise counts for the pair of users and shows the "rank" and "charm"
        // entries.
        dataManager.getPraiseCount(userid, myImUserId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<LinkedHashMap<String, Integer>>>() {

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(BaseResponse<LinkedHashMap<String, Integer>> response) {
                LinkedHashMap<String, Integer> data = response.getData();
                if (response.getCode() == 0 && data != null) {
                    try {
                        // Unboxing a missing key into int throws NullPointerException. The catch
                        // below absorbs it, and nothing is shown.
                        int rank = data.get("rank");
                        int charm = data.get("charm");
                        if (getView() != null) {
                            getView().showRankAndCharm(rank, charm);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Failures are dropped, so the view gets no callback.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 调用STT服务识别语音内容
     */
    @Override
    public void transcribeVoice(String selectedMedia, String recordingId) {
        // If either argument is empty, nothing starts and the view hears nothing back.
        if (!TextUtils.isEmpty(selectedMedia) && !TextUtils.isEmpty(recordingId)) {
            // The token request is the first step. VoiceUploadObserver carries the media path and
            // recording id through recognition and upload.
            dataManager.getStringToken().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PersonChatPresenter.VoiceUploadObserver(this, selectedMedia, recordingId));
        }
    }

    /**
     * 上传语音至OSS
     */
    final void uploadVoice(final String selectedMedia, final String recordingId, final String voiceText) {
        // Reached only from VoiceTranscribeCallback after recognition returns non-empty text. A
        // fresh uploader is built for each call.
        OssUploader ossUploader = new OssUploader();
        ossUploader.setUploadListener(new OssUploader.UploadListener() {
            @Override
            public void onSuccess(String ossUrl) {
                if (getView() != null) {
                    // Hands back the transcription and recordingId given to this call together
                    // with the OSS URL, so the view can match the result to its recording.
                    getView().onVoiceUploaded(true, "", voiceText, recordingId, ossUrl);
                }
            }

            @Override
            public void onFail() {
                if (getView() != null) {
                    getView().onVoiceUploaded(false, "识别语音内容失败", "", "", "");
                    //上传失败
                    HashMap<String, String> paramss = new HashMap<>();
                    // The tag "PersonChat_4" marks the upload step. Tags 1 to 3 mark the
                    // recognition steps.
                    EventTracker.fillParams(paramss, "1", "Message_Voice_fail", "Status", "", "", "", "", "User", "", "PersonChat_4", "", "", "");
                    EventTracker.trackEvent("Message_Voice_fail", paramss);
                }
            }

            @Override
            public void onProgress(long uploadedSize, long totalSize) {
            }
        });
        // A logged-in user id is required. Without one, only a toast shows and onVoiceUploaded is
        // never called.
        if (!TextUtils.isEmpty(LoginSession.instance.getUserId())) {
            // The object key is built from the recording id. For example, recordingId "r42" gives
            // "voice_audio/r42.mp3", whatever the local file's extension.
            ossUploader.uploadFile(selectedMedia, "voice_audio/" + recordingId + ".mp3");
        } else {
            ToastUtils.showCustomLongToast("未获取到用户ID，上传失败");
        }
    }

    @Override
    public void sendTextMessage(String agentId, String message, String parentMsgId, Boolean helpQuestionChoose) {
        // parentMsgId takes effect only when helpQuestionChoose is true. Otherwise the parent
        // comes from the last loaded message.
        sendMessage(agentId, "one-one-text", message, null, parentMsgId, helpQuestionChoose);
    }

    @Override
    public void sendVoiceMessage(String agentId, String message, String voiceUrl) {
        // helpQuestionChoose is false here, so the parent id always comes from the last message in
        // the list.
        sendMessage(agentId, "one-one-voice", message, voiceUrl, null, false);
    }

    /*
     * 用于统一提交场景调用
     * */
    @Override
    public void sendMessage(String agentId, String msgType, String message, String voiceUrl, String parentMsgId, Boolean helpQuestionChoose) {
        // Builds one USER-role submit item. Content type is always "TEXT", even for voice, which
        // differs only by msgType and voiceUrl.
        ChatDetailSubmitMsgItem chatDetailSubmitMsgItem = new ChatDetailSubmitMsgItem();
        ChatDetailSubmitMsgContent content = new ChatDetailSubmitMsgContent();
        content.setImageId("");
        content.setPairs(message);
        content.setType("TEXT");
        content.setVoiceUrl(voiceUrl);
        chatDetailSubmitMsgItem.setContent(content);
        chatDetailSubmitMsgItem.setId("");
        chatDetailSubmitMsgItem.setRole("USER");
        chatDetailSubmitMsgItem.setMsgType(msgType);
        chatDetailSubmitMsgItem.setHelpQuestionChoose(helpQuestionChoose);
        chatDetailSubmitMsgItem.setAuthorId(LoginSession.instance.getUserId());
        // The default parent is the id of the list's last element. For example, messages [m1, m2]
        // give parent "m2". A null or empty list, or a null last element, gives "".
        if (messages != null && messages.size() > 0) {
            //获取最后一条消息进行赋值
            ChatDetailMessage chatDetailMessage = messages.get(messages.size() - 1);
            if (chatDetailMessage != null) {
                chatDetailSubmitMsgItem.setParentMsgId(chatDetailMessage.getMsgId());
            } else {
                chatDetailSubmitMsgItem.setParentMsgId("");
            }
        } else {
            chatDetailSubmitMsgItem.setParentMsgId("");
        }

        //协助回复时，使用传入的parentMsgId
        if (helpQuestionChoose != null && helpQuestionChoose) {
            chatDetailSubmitMsgItem.setParentMsgId(parentMsgId);
        }

        // Submits under the current convId. The result, success or failure, always reaches the
        // view through onMessageSent when attached, tagged with msgType.
        dataManager.submitChatMessage("", chatDetailSubmitMsgItem, "NORMAL", convId, "").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<ChatDetailSubmitMsgResponse>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
                compositeDisposable.add(d);
            }


            @Override
            public void onNext(BaseResponse<ChatDetailSubmitMsgResponse> chatDetailSubmitMsgResponseBaseResponse) {

                // Success needs both code 0 and non-null data. Anything else falls to the generic
                // failure branch below, which still carries the requestId.
                if (chatDetailSubmitMsgResponseBaseResponse.getCode() == 0 && chatDetailSubmitMsgResponseBaseResponse.getData() != null) {
                    // A message that fails audit is reported as a failure with null data, even
                    // though the server answered with code 0.
                    if ("NO_PASS_AUDIT".equals(chatDetailSubmitMsgResponseBaseResponse.getData().getState())) {
                        if (getView() != null) {
                            //内容未通过审核
                            getView().onMessageSent(null, msgType, false, ResourceUtils.getString(R.string.y1), chatDetailSubmitMsgResponseBaseResponse.getRequestId());
                        }
                    } else {
                        // Overwrites the returned content with the local text and voice URL, so
                        // the view shows exactly what was sent.
                        chatDetailSubmitMsgResponseBaseResponse.getData().setContent(message);
                        chatDetailSubmitMsgResponseBaseResponse.getData().voiceUrl = voiceUrl;
                        // Messages of type "gift" and "postcard" keep the server's specialContent.
                        // Every other type gets the sent text.
                        if (!"gift".equals(msgType) && !"postcard".equals(msgType)) {
                            chatDetailSubmitMsgResponseBaseResponse.getData().setSpecialContent(message);
                        }
                        if (getView() != null) {
                            getView().onMessageSent(chatDetailSubmitMsgResponseBaseResponse.getData(), msgType, true, "", chatDetailSubmitMsgResponseBaseResponse.getRequestId());
                            // The send event is recorded only after the view has been notified,
                            // and only while a view is attached. A JSON error is just printed.
                            try {
                                if (chatDetailSubmitMsgResponseBaseResponse.getData() != null) {
                                    //提交消息成功埋点
                                    JSONObject paramss = new JSONObject();
                                    paramss.put("oneone_chat_trace_id", chatDetailSubmitMsgResponseBaseResponse.getRequestId());
                                    paramss.put("oneone_chat_send_userId", chatDetailSubmitMsgItem.getAuthorId());
                                    paramss.put("oneone_chat_receiver_userId", agentId);
                                    paramss.put("oneone_chat_content", chatDetailSubmitMsgResponseBaseResponse.getData().getContent());
                                    paramss.put("oneone_chat_content_id", chatDetailSubmitMsgResponseBaseResponse.getData().getMsgId());
                                    EventTracker.trackTimedEventJson("ONE_ONE_Chat_Send_APM", paramss);
                                }

                            } catch (JSONException jsonException) {
                                jsonException.printStackTrace();
                            }
                        }
                    }
                } else {
                    if (getView() != null) {
                        getView().onMessageSent(null, msgType, false, ResourceUtils.getString(R.string.af), chatDetailSubmitMsgResponseBaseResponse.getRequestId());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    // A transport error carries an empty requestId, unlike the failure path inside
                    // onNext.
                    getView().onMessageSent(null, msgType, false, ResourceUtils.getString(R.string.af), "");
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void unregisterImListener() {
        // Does nothing before registerImListener has run. The field is not cleared, so later calls
        // remove by key again.
        if (imListener != null && !TextUtils.isEmpty(imKeyName)) {
            IMMessageManager.getInstance().removeMsgListener(imKeyName);
        }
    }

    @Override
    public void registerImListener() {
        // A new listener replaces the field on each call and is registered under the fixed key.
        imListener = new ChatMsgListener() {
            @Override
            public void onMessageReceived(ChatDetailQueryMsgResponse chatDetailQueryMsgResponse) {
                if (chatDetailQueryMsgResponse != null) {
                    // Only replies for the current conversation are handled. If convId is empty,
                    // every non-null reply is ignored without a callback.
                    if (!TextUtils.isEmpty(convId) && convId.equals(chatDetailQueryMsgResponse.convId)) {
                        // The conversation is closed on every matching reply, before the view
                        // learns the outcome.
                        closeConversations(Arrays.asList(new String[]{convId}));
                        // Maps stopEnum to a result: "INNER_ERR" and "BAN" each give their own
                        // error text, "PASS" hands the reply over as a success, and any other
                        // value gives the generic error.
                        if ("INNER_ERR".equals(chatDetailQueryMsgResponse.getStopEnum())) {
                            getView().onChatQueryResult(null, false, ResourceUtils.getString(R.string.Ye));
                        } else if ("BAN".equals(chatDetailQueryMsgResponse.getStopEnum())) {
                            getView().onChatQueryResult(null, false, ResourceUtils.getString(R.string.Qe));
                        } else if ("PASS".equals(chatDetailQueryMsgResponse.getStopEnum())) {
                            if (getView() != null) {
                                getView().onChatQueryResult(chatDetailQueryMsgResponse, true, "");
                            }
                        } else {
                            if (getView() != null) {
                                getView().onChatQueryResult(null, false, ResourceUtils.getString(R.string.af));
                            }
                        }
                    }
                } else {
                    // A null reply is reported as a failure, whichever conversation is open.
                    if (getView() != null) {
                        getView().onChatQueryResult(null, false, ResourceUtils.getString(R.string.af));
                    }
                }
            }
        };
        if (!TextUtils.isEmpty(imKeyName)) {
            IMMessageManager.getInstance().addMsgListener(imKeyName, imListener);
        }
    }

    public void setMessages(List<ChatDetailMessage> messages) {
        // Must be called before sendMessage or loadMessages if they are to use real parent and
        // anchor ids.
        this.messages = messages;
    }

    @Override
    public void loadMessages(String intelligentAgentId, int count, boolean isSend) {
        // An empty anchor is sent when isSend is true or when no message has an id. For example,
        // ids ["", "m5", "m6"] give the anchor "m5".
        String anchorMsgId = "";
        if (!isSend) {
            if (messages != null && messages.size() > 0) {
                for (int i = 0; i < messages.size(); i++) {
                    if (!TextUtils.isEmpty(messages.get(i).getMsgId())) {
                        anchorMsgId = messages.get(i).getMsgId();
                        break;
                    }
                }
            }
        }
        // Both success and failure reach the view through onMessagesLoaded. Failure gives null
        // data and the generic error text.
        dataManager.getChatDetailMessages(intelligentAgentId, count, anchorMsgId, convId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<ChatDetailMessageList>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(BaseResponse<ChatDetailMessageList> response) {
                if (response.getCode() == 0 && response.getData() != null) {
                    if (getView() != null) {
                        getView().onMessagesLoaded(response.getData(), true, "");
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

    public void toggleVoiceText(ChatDetailMessage chatDetailMessage, PersonChatDetailListAdapter adapter) {
        // Only voice messages with a server id are affected. The flag is set to true only, so
        // repeat calls leave it true, and the whole list is redrawn.
        if (chatDetailMessage == null || adapter == null) {
            return;
        }
        if (!TextUtils.isEmpty(chatDetailMessage.getMsgId()) && "one-one-voice".equals(chatDetailMessage.msgType)) {
            chatDetailMessage.showVoiceText = true;
            adapter.notifyDataSetChanged();
        }
    }


    /*
     * 撤回消息
     * */
    @Override
    public void recallMessages(String intelligentAgentId, List<ChatDetailMessage> src) {
        // A null or empty list sends no request and gets no callback.
        if (src != null && !src.isEmpty()) {
            List<String> msgIds = new ArrayList<>();
            for (ChatDetailMessage chatMeessage : src) {
                // Ids are taken in list order. A message without an id adds null as it stands.
                msgIds.add(chatMeessage.getMsgId());
            }
            dataManager.recallMessages(intelligentAgentId, msgIds, convId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<String>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposable = d;
                    compositeDisposable.add(d);
                }

                @Override
                public void onNext(BaseResponse<String> response) {
                    if (response.getCode() == 0) {
                        if (getView() != null) {
                            // The same src list comes back on success or failure, so the view
                            // knows which items the result is about.
                            getView().onMessagesRecalled(src, true, "");
                        }
                    } else {
                        if (getView() != null) {
                            getView().onMessagesRecalled(src, false, ResourceUtils.getString(R.string.af));
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (getView() != null) {
                        getView().onMessagesRecalled(src, false, ResourceUtils.getString(R.string.af));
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
        // clear() disposes every subscription that onSubscribe added, including the one held in
        // disposable.
        super.detachView();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        compositeDisposable.clear();
    }

    /**
     * 赠送金币
     *
     * @param content UI回调时原样返回，用于识别操作
     */
    @Override
    public void sendCoinGift(String intelligentAgentId, String coins, String content) {
        dataManager.rewardCoin(intelligentAgentId, coins).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<Boolean> response) {
                        if (response.getCode() == 0) {
                            if (getView() != null) {
                                getView().onCoinGiftSent(true, "", content);
                            }
                        } else {
                            if (getView() != null) {
                                // A server failure passes the server's message. A transport error
                                // below passes the exception's message, which may be null.
                                getView().onCoinGiftSent(false, response.getMessage(), content);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            if (getView() != null) {
                                getView().onCoinGiftSent(false, e.getMessage(), content);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 发送好友申请
     */
    @Override
    public void sendFriendRequest(String relateUserId) {
        // The outcome is shown only as a toast. The view receives no callback.
        dataManager.sendAction(relateUserId, null, "").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<String> response) {
                        // The server message is shown when present, and the generic error text
                        // otherwise.
                        if (response.getCode() == 0) {
                            // 好友申请发送成功
                            // 显示Toast提示
                            ToastUtils.showCustomShortToast("好友申请发送成功");
                        } else {
                            // 请求失败，显示错误信息
                            if (!TextUtils.isEmpty(response.getMessage())) {
                                // 显示后台返回的错误信息
                                ToastUtils.showCustomShortToast(response.getMessage());
                            } else {
                                // 显示默认错误提示
                                ToastUtils.showCustomLongToast(ResourceUtils.getString(R.string.af));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error toast appears only while a view is attached, unlike the toasts
                        // in onNext.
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
     * 更新人际关系
     */
    @Override
    public void updateRelation(String imUserId, String relateUserId, String relateType, String actionType, String conversationId, String msgId) {
        // Only success reaches the view, echoing actionType, conversationId and msgId. Failures
        // show a toast.
        dataManager.updateRelation(imUserId, relateUserId, relateType, actionType, conversationId, msgId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        if (response.getCode() == 0) {
                            if (getView() != null) {
                                getView().onRelationUpdated(true, actionType, conversationId, msgId);
                            }
                        } else {
                            // 服务器返回错误，显示Toast提示
                            ToastUtils.showCustomShortToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 网络请求失败，显示Toast提示
                        ToastUtils.showCustomLongToast(ResourceUtils.getString(R.string.jb));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    @Override
    public void loadChatroomInfo(String relateUserId, String messageFrom, String source, String partnerDiaryTemplate, int partnerDiaryTemplateId, boolean isSend) {
        // The only place convId is set. Success needs code 0, non-null data and a non-empty
        // convId.
        dataManager.getChatDetailRoom(relateUserId, messageFrom, source, partnerDiaryTemplate,partnerDiaryTemplateId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<ChatDetailChatroomInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<ChatDetailChatroomInfo> response) {
                        if (response.getCode() == 0 && response.getData() != null && !TextUtils.isEmpty(response.getData().convId)) {
                            convId = response.getData().convId;
                            if (getView() != null) {
                                getView().onChatroomLoaded(response.getData(), true, "", isSend);
                            }
                        } else {
                            if (getView() != null) {
                                // On failure, whatever data came back is still passed on. The
                                // error text is the server message, or R.string.r1 when that is
                                // empty.
                                getView().onChatroomLoaded(response.getData(), false, TextUtils.isEmpty(response.getMessage()) ? ResourceUtils.getString(R.string.r1) : response.getMessage(), isSend);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            // isSend is echoed on every path so the view can tell which flow asked
                            // for the room.
                            getView().onChatroomLoaded(null, false, ResourceUtils.getString(R.string.r1), isSend);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void closeConversations(List<String> convIds) {
        // Runs without reporting back. The view is not told whether the conversations were closed.
        dataManager.deleteConvs(convIds).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(BaseResponse response) {
                response.getCode();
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

    /**
     * 获取token后进行语音识别
     */
    static class VoiceUploadObserver implements Observer<BaseResponse<String>> {
        final PersonChatPresenter presenter;
        final String selectedMedia;
        final String recordingId;

        VoiceUploadObserver(final PersonChatPresenter presenter, final String selectedMedia, final String recordingId) {
            this.presenter = presenter;
            this.selectedMedia = selectedMedia;
            this.recordingId = recordingId;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Only the token request is tracked for detachView. Recognition and the OSS upload are
            // not cancelled by it.
            presenter.disposable = d;
            presenter.compositeDisposable.add(d);
        }

        @Override
        public void onNext(BaseResponse<String> tokenResponse) {
            // Needs a non-null response and data with code 0. A non-null but empty token starts
            // nothing and sends no callback.
            if (tokenResponse != null && tokenResponse.getData() != null && tokenResponse.getCode() == 0) {
                String token = tokenResponse.getData();
                if (!TextUtils.isEmpty(token)) {
                    RecognitionCallback callback = new VoiceTranscribeCallback(this);

                    WeChatVoiceRecognizer weChatVoiceRecognizer = new WeChatVoiceRecognizer(callback);
                    // Asks the recognizer to process the file as "mp3" in "zh_CN".
                    weChatVoiceRecognizer.uploadVoice(token,"mp3",recordingId,"zh_CN",selectedMedia);
                }
            } else {
                if (presenter.getView() != null) {
                    presenter.getView().onVoiceUploaded(false, "识别语音内容失败", "", "", "");
                    //识别失败
                    HashMap<String, String> paramss = new HashMap<>();
                    // The tag "PersonChat_2" marks a bad token response. "PersonChat_3" below
                    // marks a failed token request.
                    EventTracker.fillParams(paramss, "1", "Message_Voice_fail", "Status", "", "", "", "", "User", "", "PersonChat_2", "", "", "");
                    EventTracker.trackEvent("Message_Voice_fail", paramss);
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            if (presenter.getView() != null) {
                presenter.getView().onVoiceUploaded(false, "识别语音内容失败", "", "", "");
                //识别失败
                HashMap<String, String> paramss = new HashMap<>();
                EventTracker.fillParams(paramss, "1", "Message_Voice_fail", "Status", "", "", "", "", "User", "", "PersonChat_3", "", "", "");
                EventTracker.trackEvent("Message_Voice_fail", paramss);
            }
        }

        @Override
        public void onComplete() {
        }

        /**
         * 语音识别回调实现
         */
        static class VoiceTranscribeCallback implements RecognitionCallback {
            final VoiceUploadObserver observer;

     VoiceTranscribeCallback(final VoiceUploadObserver observer) {
         this.observer = observer;
     }

            @Override
            public void onResult(boolean success, String message, String transcription) {
                // Empty text counts as failure even when success is true, so no empty
                // transcription is ever uploaded.
                if (success && !TextUtils.isEmpty(transcription)) {
                    observer.presenter.uploadVoice(observer.selectedMedia, observer.recordingId, transcription);
                } else {
                    if (observer.presenter.getView() != null) {
                        observer.presenter.getView().onVoiceUploaded(false, "识别语音内容失败", "", "", "");
                        //识别失败
                        HashMap<String, String> paramss = new HashMap<>();
                        // The tag "PersonChat_1" marks a failure inside recognition itself.
                        EventTracker.fillParams(paramss, "1", "Message_Voice_fail", "Status", "", "", "", "", "User", "", "PersonChat_1", "", "", "");
                        EventTracker.trackEvent("Message_Voice_fail", paramss);
                    }
                }
            }
        }
    }

    @Override
    public void generateReplySuggestions(String agentId, List<ChatDetailMessage> messages) {
        // Disposing the older request stops its reply reaching the view, so only the latest
        // suggestions are shown.
        if (suggestionDisposable != null) {
            suggestionDisposable.dispose();
        }

        Map<String, Object> params = new HashMap<>();
        params.put("generateType", "NORMAL");

        List<InspireChatBean> chatMessages = new ArrayList<>();
        // messages must not be null. Each one becomes a TEXT entry in list order, keeping its id,
        // role and parent id.
        for (ChatDetailMessage msg : messages) {
            InspireChatBean chatMessage = new InspireChatBean();
            chatMessage.setId(msg.getMsgId());
            chatMessage.setRole(msg.getRole());

            InspireChatBean.Content content = new InspireChatBean.Content();
            content.setType("TEXT");
            content.setPairs(msg.getContent());
            chatMessage.setContent(content);

            chatMessage.setParentMsgId(msg.getParentMsgId());
            chatMessages.add(chatMessage);
        }

        params.put("chatMessage", chatMessages);
        // Sends the current convId, which is null before the chatroom has loaded.
        params.put("convId", convId);

        dataManager.fetchUserList(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<ArrayList<String>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        // Held in both fields, so both detachView and the next suggestion request
                        // can cancel it.
                        suggestionDisposable = d;
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<ArrayList<String>> response) {
                        if (getView() != null) {
                            // Data and message are passed as they stand, whatever the response
                            // code. A transport error passes null for both.
                            getView().onReplySuggestions(response.getData(),response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            getView().onReplySuggestions(null,null);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
