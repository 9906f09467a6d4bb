/*
 * Backs a chat detail screen: it loads the agent's profile, opens or resumes a chat room, pages
 * through messages, deletes messages or conversations, and reacts to incoming IM messages. Every
 * server request has the same shape: a DataManager observable scheduled on IO and observed on the
 * main thread, whose subscription is stored so detachView can cancel it. loadChatRoom stores the
 * conversation id that loadMessages, deleteMessages and the IM listener all use, so until it
 * succeeds they work with a null id. Paging reads the list supplied through setMessages to pick a
 * cursor. agentSummary is rebuilt by whichever of loadAgentInfo or loadChatRoom succeeds last.
 */
package com.cyrezo.ai.xinjian.presenter.systemchatdetail;

import android.text.TextUtils;
import android.util.Log;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.base.BasePresenter;
import com.cyrezo.ai.xinjian.base.BaseResponse;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailAgentInfo;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailChatroomInfo;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailMessage;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailMessageList;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailQueryMsgResponse;
import com.cyrezo.ai.xinjian.manager.im.ChatMsgListener;
import com.cyrezo.ai.xinjian.manager.im.IMMessageManager;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;

import contract.CPChatDetailContract;
import data.DataManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChatDetailPresenter extends BasePresenter<CPChatDetailContract.View> implements CPChatDetailContract.Presenter {
    private DataManager dataManager;
    /**
     * Holds the most recently started request only, since each onSubscribe overwrites it.
     */
    private Disposable disposable;
    // 所有进行中的请求，detachView 时统一取消
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    // im消息回调
    private ChatMsgListener imListener;

    // 注册IM消息监听时使用的key
    private String imKey = "im_customer_key_agentchatdetail";

    // 会话id
    private String conversationId;

    // agentSummary 用来保存智能体信息
    private String agentSummary = "";
    /**
     * The caller's current message list, read only by loadMessages to pick the paging cursor.
     * setMessages stores the reference itself, so later changes the caller makes to that list are
     * seen here.
     */
    private List<ChatDetailMessage> messages;

    public void setMessages(List<ChatDetailMessage> messages) {
        this.messages = messages;
    }

    public ChatDetailPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void loadMessages(String intelligentAgentId, int pageSize, boolean isFirstPage) {
        // The cursor stays empty for the first page. It also stays empty for later pages when the
        // stored list is null, empty, or has no message with an id.
        String msgId = "";
        if (!isFirstPage) {
            if (messages != null && messages.size() > 0) {
                // Scanning starts at index 0 and takes the first non-empty id. For example, ids
                // "", "m7", "m5" give the cursor "m7", so the order in which the caller keeps the
                // list decides where the next page starts.
                for (int i = 0; i < messages.size(); i++) {
                    if (!TextUtils.isEmpty(messages.get(i).getMsgId())) {
                        msgId = messages.get(i).getMsgId();
                        break;
                    }
                }
            }
        }

        // conversationId is null until loadChatRoom has stored one, so requests made before that
        // point pass null.
        dataManager.getChatDetailMessages(intelligentAgentId, pageSize, msgId, conversationId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<ChatDetailMessageList>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d; // 保存 Disposable
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(BaseResponse<ChatDetailMessageList> contentResponse) {
                // Success needs code 0 and a payload. Both the rejection path and the error path
                // show the same string resource, R.string.af.
                if (contentResponse.getCode() == 0 && contentResponse.getData() != null) {
                    if (getView() != null) {
                        getView().onMessagesLoaded(contentResponse.getData(), true, "");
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

    @Override
    public void deleteMessages(String intelligentAgentId, List<ChatDetailMessage> messages) {
        // A null or empty list sends no request and gives the view no callback.
        if (messages != null && !messages.isEmpty()) {
            List<String> arr = new ArrayList<>();
            for (ChatDetailMessage message : messages) {
                // Ids are gathered in list order, and a message whose id is null or empty is still
                // added as it is.
                arr.add(message.getMsgId());
            }
            dataManager.deleteMessages(intelligentAgentId, arr, conversationId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<String>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposable = d; // 保存 Disposable
                    compositeDisposable.add(d);
                }

                @Override
                public void onNext(BaseResponse<String> contentResponse) {
                    // Only the code is checked here, because the payload is not used.
                    if (contentResponse.getCode() == 0) {
                        if (getView() != null) {
                            // The parameter shadows the messages field, so on both success and
                            // failure the view gets back exactly the list it asked to delete, not
                            // the paging list.
                            getView().onMessagesDeleted(messages, true, "");
                        }
                    } else {
                        if (getView() != null) {
                            getView().onMessagesDeleted(messages, false, ResourceUtils.getString(R.string.af));
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (getView() != null) {
                        if (getView() != null) {
                            getView().onMessagesDeleted(messages, false, ResourceUtils.getString(R.string.af));
                        }
                    }
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }

    // 清理资源
    @Override
    public void detachView() {
        super.detachView();
        // clear disposes and drops every request added in onSubscribe, including the one held in
        // disposable, before that field is checked.
        compositeDisposable.clear();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();  // 取消订阅
        }
    }

    @Override
    public void loadAgentInfo(String intelligentAgentId) {
        dataManager.getAgentChatDetail(intelligentAgentId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<ChatDetailAgentInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d; // 保存 Disposable
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(BaseResponse<ChatDetailAgentInfo> contentResponse) {
                if (contentResponse.getCode() == 0 && contentResponse.getData() != null) {
                    if (getView() != null) {
                        getView().onAgentInfoLoaded(contentResponse.getData(), true, "");
                    }
                    // agentSummary is name followed directly by introduction with no separator;
                    // for example, "N" and "I" give "NI". It is set after the view callback, and
                    // only on success.
                    agentSummary = contentResponse.getData().name + contentResponse.getData().introduction;
                } else {
                    if (getView() != null) {
                        // The failure path still forwards whatever payload the response carried,
                        // which may be non-null when the code is non-zero.
                        getView().onAgentInfoLoaded(contentResponse.getData(), false, ResourceUtils.getString(R.string.af));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    if (getView() != null) {
                        getView().onAgentInfoLoaded(null, false, ResourceUtils.getString(R.string.af));
                    }
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void loadChatRoom(String intelligentAgentId, String qMsgId, String aMsgId, String source, int roomType, boolean isHistory) {
        dataManager.getChatDetailRoom(intelligentAgentId, qMsgId, aMsgId, source, roomType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<ChatDetailChatroomInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d; // 保存 Disposable
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(BaseResponse<ChatDetailChatroomInfo> contentResponse) {
                // A reply counts as success only when it has code 0, a payload and a non-empty
                // convId. A room without an id is treated as failure.
                if (contentResponse.getCode() == 0 && contentResponse.getData() != null && !TextUtils.isEmpty(contentResponse.getData().convId)) {
                    // The id is stored before the view check, so it is kept even if the view has
                    // detached in the meantime.
                    conversationId = contentResponse.getData().convId;
                    if (getView() != null) {
                        ChatDetailChatroomInfo chatDetailChatroomInfo = contentResponse.getData();
                        // convId is already known to be non-empty here, so this branch is taken
                        // only when agentList is null or empty, and it clears agentSummary.
                        if (chatDetailChatroomInfo == null || TextUtils.isEmpty(chatDetailChatroomInfo.convId) || chatDetailChatroomInfo.agentList == null || chatDetailChatroomInfo.agentList.isEmpty()) {
                            // 会话id、智能体信息为空
                            agentSummary = "";
                        } else if (!TextUtils.isEmpty(chatDetailChatroomInfo.convId)) {
                            // Only the first agent counts: agentSummary becomes its name plus
                            // userStory. If that entry is null, agentSummary keeps its previous
                            // value.
                            ChatDetailAgentInfo agentInfo = chatDetailChatroomInfo.agentList.get(0);
                            if (agentInfo != null) {
                                agentSummary = agentInfo.name + agentInfo.userStory;
                            }
                        }
                        getView().onChatRoomLoaded(contentResponse.getData(), true, "", isHistory);
                    }
                } else {
                    if (getView() != null) {
                        // The server's own message is shown when present, otherwise R.string.r1.
                        // isHistory is passed back unchanged in every case.
                        getView().onChatRoomLoaded(contentResponse.getData(), false, TextUtils.isEmpty(contentResponse.getMessage()) ? ResourceUtils.getString(R.string.r1) : contentResponse.getMessage(), isHistory);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    if (getView() != null) {
                        getView().onChatRoomLoaded(null, false, ResourceUtils.getString(R.string.r1), isHistory);
                    }
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void deleteConversations(List<String> convIds) {
        // The outcome reaches no view callback in either handler.
        dataManager.deleteConvs(convIds).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d; // 保存 Disposable
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(BaseResponse contentResponse) {
                contentResponse.getCode();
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
    public void registerImListener() {
        // The listener reads conversationId when each message arrives, not when it is registered,
        // so it follows the room most recently loaded.
        imListener = new ChatMsgListener() {
            @Override
            public void onMessageReceived(ChatDetailQueryMsgResponse data) {
                if (data != null) {
                    if (!TextUtils.isEmpty(conversationId)) {
                        // Messages for other conversations are ignored without any callback. So is
                        // every message that arrives while no conversation id is stored.
                        if (conversationId.equals(data.convId)) {
                            // Each matching message first sends a delete request for the current
                            // conversation, before its stop reason is examined.
                            deleteConversations(Arrays.asList(conversationId));

                            // The stop reason decides the outcome. INNER_ERR and BAN report errors
                            // with R.string.Ye and R.string.Re, plus the dialogue status and a
                            // true final flag. PASS forwards the message as a success. Any other
                            // value, including null, reports R.string.af.
                            if ("INNER_ERR".equals(data.getStopEnum())) { // 内部错误
                                getView().onChatMessageUpdate(null, false, ResourceUtils.getString(R.string.Ye), data.getDialogueStatus(), true);
                            } else if ("BAN".equals(data.getStopEnum())) {
                                getView().onChatMessageUpdate(null, false, ResourceUtils.getString(R.string.Re), data.getDialogueStatus(), true);
                            } else if ("PASS".equals(data.getStopEnum())) {
                                if (getView() != null) {
                                    getView().onChatMessageUpdate(data, true, "", "", false);
                                }
                            } else {
                                if (getView() != null) {
                                    getView().onChatMessageUpdate(null, false, ResourceUtils.getString(R.string.af), "", false);
                                }
                            }
                        }
                    }
                } else {
                    if (getView() != null) {
                        getView().onChatMessageUpdate(null, false, ResourceUtils.getString(R.string.af), "", false);
                    }
                }
            }
        };

        // imKey holds a non-empty literal and is not reassigned in this class, so the listener is
        // registered under it. unregisterImListener later removes it by the same key.
        if (!TextUtils.isEmpty(imKey)) {
            IMMessageManager.getInstance().addMsgListener(imKey, imListener);
        } else {
            Log.v("chatdetail", "注册消息监听失败");
        }
    }

    @Override
    public void unregisterImListener() {
        // Removal is by key only. Nothing happens if registerImListener was never called, since
        // imListener is still null then.
        if (imListener != null && !TextUtils.isEmpty(imKey)) {
            IMMessageManager.getInstance().removeMsgListener(imKey);
        }
    }
}
