/*
 * Drives the chat list screen: it loads conversation pages, friend requests and unread counts from
 * DataManager, runs per-conversation actions (the pin request, delete, history clear), and relays
 * live IM messages to the ChatListView. Network calls run on the RxJava io scheduler and report on
 * the main thread. Each one stores its subscription in the single disposable field, which
 * detachView disposes, so only the most recent request is cancelled there. IM delivery is
 * separate: registerImListener builds a listener and adds it to IMMessageManager under a fixed
 * key, and unregisterImListener removes it by that key only after register has run.
 */
package com.cyrezo.ai.xinjian.presenter.chatList;

import android.text.TextUtils;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.base.BasePresenter;
import com.cyrezo.ai.xinjian.base.BaseResponse;
import com.cyrezo.ai.xinjian.entity.chatList.ChatListBean;
import com.cyrezo.ai.xinjian.entity.chatList.ChatListItem;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailQueryMsgResponse;
import com.cyrezo.ai.xinjian.entity.friend.FriendRequestBean;
import com.cyrezo.ai.xinjian.manager.im.ChatMsgListener;
import com.cyrezo.ai.xinjian.manager.im.IMMessageManager;
import com.cyrezo.ai.xinjian.statistics.EventTracker;
import com.cyrezo.ai.xinjian.utils.LoginSession;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.cyrezo.ai.xinjian.utils.ToastUtils;

import chatcontract.ChatListContract;
import data.DataManager;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatListPresenter extends BasePresenter<ChatListContract.ChatListView> implements ChatListContract.ChatListPresenter {
    /**
     * Fixed, non-empty key under which the IM listener is added and removed; because it is a
     * literal, the isEmpty checks around it always pass.
     */
    private String imCustomerKey = "im_customer_key_chatlistfragment";
    /**
     * Shared by every request; each onSubscribe replaces it, so detachView can only dispose the
     * latest one.
     */
    private Disposable disposable;
    private DataManager dataManager;
    private ChatMsgListener imListener;


    // set once a chat list request has been started
    public boolean chatListLoading = false;
    // set once a pin request has been started
    public boolean itemPending = false;

    public ChatListPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void loadChats(String appId, int pageNum, int limit) {
        // Raised before the request starts; this class never sets it back to false.
        chatListLoading = true;
        dataManager.getChatList(appId, pageNum, limit).subscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<ChatListBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(BaseResponse<ChatListBean> chatBaseResponse) {
                // Success needs both code 0 and non-null data. For example, code 0 with null data
                // takes the else branch and the view gets null, false and the R.string.af message,
                // the same as a transport error.
                if (chatBaseResponse.getCode() == 0 && chatBaseResponse.getData() != null) {
                    if (getView() != null) {
                        getView().showChatList(chatBaseResponse.getData(), true, "");
                    }
                } else {
                    if (getView() != null) {
                        getView().showChatList(null, false, ResourceUtils.getString(R.string.af));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().showChatList(null, false, ResourceUtils.getString(R.string.af));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
        // Only the subscription stored last is disposed; requests started earlier can still
        // deliver, and their callbacks check getView() for null before using it.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void registerImListener() {
        // Each call builds a fresh listener and stores it in imListener, which
        // unregisterImListener checks before removing by key.
        imListener = new ChatMsgListener() {
            @Override
            public void onMessageReceived(ChatDetailQueryMsgResponse data) {
                if (data != null) {
                    if (getView() != null) {
                        // The view is updated before any tracking, so a JSON failure below cannot
                        // stop the message from being shown.
                        getView().showMessage(data, true, "");
                        LoginSession loginSession = LoginSession.instance;
                        // report one-to-one messages addressed to the current user
                        if (!TextUtils.isEmpty(loginSession.getUserId())) {
                            // Calling equals on the user id means a null receiverId simply fails
                            // the match. For example, a one-one-text message sent by the current
                            // user to someone else is shown but not tracked; system_notice_text
                            // counts alongside the four one-one types.
                            if (loginSession.getUserId().equals(data.receiverId)) {
                                if ("one-one-text".equals(data.msgType) || "one-one-voice".equals(data.msgType) || "one-one-image".equals(data.msgType) || "one-one-welcome".equals(data.msgType) || "system_notice_text".equals(data.msgType)) {
                                    try {
                                        JSONObject jsonObject = new JSONObject();
                                        jsonObject.put("oneone_chat_content", data.getOutput());
                                        jsonObject.put("oneone_chat_content_id", data.getMsgId());
                                        jsonObject.put("oneone_chat_send_userId", data.senderId);
                                        jsonObject.put("oneone_chat_receiver_userId", data.receiverId);
                                        EventTracker.trackTimedEventJson("ONE_ONE_Chat_Receive_APM", jsonObject);
                                    } catch (JSONException e) {
                                        // A failure while building the payload skips only the
                                        // tracking event; it is printed and the listener returns
                                        // normally.
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                } else {
                    if (getView() != null) {
                        getView().showMessage(null, false, ResourceUtils.getString(R.string.af));
                    }
                }
            }
        };
        if (!TextUtils.isEmpty(imCustomerKey)) {
            IMMessageManager.getInstance().addMsgListener(imCustomerKey, imListener);
        }
    }

    @Override
    public void unregisterImListener() {
        // imListener is only set by registerImListener, so before the first register this does
        // nothing; the field is not cleared afterwards, so a repeated call removes by the same key
        // again.
        if (imListener != null && !TextUtils.isEmpty(imCustomerKey)) {
            IMMessageManager.getInstance().removeMsgListener(imCustomerKey);
        }
    }

    @Override
    public void pinChat(ChatListItem itemBean) {
        // Raised before the pin request is made. Nothing in this class lowers it again. A pinned
        // conversation is unpinned (cancelConvTop), any other pinned (setConvTop).
        itemPending = true;
        (itemBean.inTop == 1 ? dataManager.clearConvRecord(itemBean.getConvId()) : dataManager.clearConversation(itemBean.getConvId())).subscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                // The request chosen above is clearConvRecord when inTop is 1 and
                // clearConversation for any other value. On code 0 the unchanged itemBean goes to
                // showPinResult, so its inTop still holds the value from before the request. Other
                // codes toast the server message, and a transport error toasts R.string.jb without
                // telling the view.
                if (baseResponse.getCode() == 0) {
                    if (getView() != null) {
                        getView().showPinResult(itemBean);
                    }
                } else {
                    ToastUtils.showMessage(baseResponse.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShortToastRes(R.string.jb);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void deleteChat(String convId) {
        // deleteConvs takes a list, so the single id is wrapped in an immutable one-element list.
        // Code and message are passed through as the server sent them, and a transport error
        // becomes code -1 with the R.string.af message; convId is echoed back with either result.
        dataManager.deleteConvs(java.util.Collections.singletonList(convId)).subscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                if (getView() != null) {
                    getView().showDeleteChatResult(baseResponse.getCode(), convId, baseResponse.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().showDeleteChatResult(-1, convId, ResourceUtils.getString(R.string.af));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void clearChatHistory(String convId) {
        // The request passes null as the first argument and the conversation id as the second.
        // Reporting mirrors deleteChat: showClearHistoryResult receives the code, convId and
        // message, or -1 and R.string.af on error.
        dataManager.syncAgentConversation(null, convId).subscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                if (getView() != null) {
                    getView().showClearHistoryResult(baseResponse.getCode(), convId, baseResponse.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().showClearHistoryResult(-1, convId, ResourceUtils.getString(R.string.af));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void loadFriendRequests() {
        dataManager.getFriendRequests().subscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<FriendRequestBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(BaseResponse<FriendRequestBean> baseResponse) {
                // Only a code 0 response with data reaches the view; other codes and transport
                // errors end silently, leaving whatever the view showed before.
                if (baseResponse.getCode() == 0 && baseResponse.getData() != null) {
                    if (getView() != null) {
                        getView().showFriendRequests(baseResponse.getData(), true, "");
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
    public void fetchUnreadCounts(List<String> convIds) {
        dataManager.queryUnreadCounts(convIds).subscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<Map<String, Integer>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(BaseResponse<Map<String, Integer>> baseResponse) {
                if (baseResponse.getCode() == 0) {
                    // The view is called only for code 0 with non-null map data, and the map is
                    // passed on as received. A non-zero code toasts the server message and an
                    // error toasts R.string.jb.
                    if (baseResponse.getData() != null && baseResponse.getData() instanceof Map) {
                        if (getView() != null) {
                            getView().showUnreadCounts(baseResponse.getData());
                        }
                    }
                } else {
                    ToastUtils.showMessage(baseResponse.getMessage());
                }

            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShortToastRes(R.string.jb);
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
