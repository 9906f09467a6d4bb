/*
 * Sends chat-detail requests through DataManager and reports each outcome to the attached
 * SettingsContract.View2. Each request subscribes its Observable on the io scheduler and observes
 * it on the Android main thread. Its onSubscribe stores the Disposable in the shared disposable
 * field, overwriting the previous one, and detachView cancels whichever handle is held. A response
 * code of 0 counts as success; other codes and stream errors become failure callbacks, some with a
 * toast. loadRecommendations reads the message list and conversation id stored earlier by
 * setMessages and setConvId; with no list set it does nothing.
 */
package com.cyrezo.ai.xinjian.presenter.chatdetail;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.base.BasePresenter;
import com.cyrezo.ai.xinjian.base.BaseResponse;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailMessage;
import com.cyrezo.ai.xinjian.entity.chatdetail.chatReplaceResult;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.cyrezo.ai.xinjian.utils.ToastUtils;

import chatdetail.SettingsContract;

import data.DataManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ChatDetailPresenter2 extends BasePresenter<SettingsContract.View2> implements SettingsContract.Presenter {

    private DataManager dataManager;
    /**
     * List sent as chat context by loadRecommendations; while it is null that method returns at
     * once and the view gets no callback at all.
     */
    private List<ChatDetailMessage> messages;
    /**
     * Handle of whichever request subscribed most recently; every onSubscribe in this class
     * replaces it, and detachView disposes it.
     */
    private Disposable disposable;

    public ChatDetailPresenter2(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * are seen by the next loadRecommendations call.
     */
    public void setMessages(List<ChatDetailMessage> messages) {
        this.messages = messages;
    }

    @Override
    public void submitFeedback(String msgId, String content, String safeAPPTypeEnum) {

        // content and the type string go to checkSafeText, and msgId and content are handed back
        // unchanged in every callback so the view can match the result to its message.
        dataManager.checkSafeText(content, safeAPPTypeEnum).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(BaseResponse response) {
                int code = response.getCode();

                // The response can arrive after the view has detached, so view callbacks check
                // getView first; the toasts below are shown either way.
                if (getView() != null) {
                    getView().onFeedbackSubmitted(0 == code, msgId, content);
                }

                // Code 3004 shows a fixed resource string as a short toast instead of the server
                // text; any other nonzero code shows response.getMessage as a long toast; 0 shows
                // nothing. E.g. code 3004 gives onFeedbackSubmitted(false, msgId, content) plus
                // the resource toast.
                if (3004 == code) {
                    ToastUtils.showCustomShortToast(ResourceUtils.getString(R.string.Yb));
                } else if (0 != code) {
                    ToastUtils.showCustomLongToast(response.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().onFeedbackSubmitted(false, msgId, content);
                }
                // A stream error carries no server message, so a fixed resource string is shown
                // after the view hears false.
                ToastUtils.showCustomLongToast(ResourceUtils.getString(R.string.jb));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void reloadView() {
        getView().onReload();
    }

    @Override
    public void detachView() {
        super.detachView();
        // Only the request held in disposable is cancelled here; requests whose handles were
        // replaced keep running, and their callbacks rely on the getView null checks.
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void loadRecommendations(String intelligentAgentId, int numOfHistoryMessage, String generateType, String cpId) {
        if (null == messages) {
            return;
        }

        if (messages.size() > 0) {
            // Sends the whole messages list with the fixed type "NORMAL" and the convId last set
            // by setConvId, which is the empty string if it was never set.
            dataManager.getChatReply(intelligentAgentId, messages, "NORMAL", convId, cpId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<ArrayList<String>>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposable = d;
                }

                @Override
                public void onNext(BaseResponse<ArrayList<String>> response) {
                    // A code 0 response whose data is null is treated as failure, so a true
                    // success flag always comes with a non-null list; success passes the literal
                    // status "OK", failure passes the server message.
                    if (response.getCode() == 0 && response.getData() != null) {
                        ArrayList<String> strings = response.getData();
                        if (getView() != null) {
                            getView().onRecommendations(strings, true, "OK");
                        }
                    } else {
                        if (getView() != null) {
                            getView().onRecommendations(null, false, response.getMessage());
                        }
                    }

                }

                @Override
                public void onError(Throwable e) {
                    if (getView() != null) {
                        // Throwable.getMessage can return null, so the view may receive a null
                        // message on errors.
                        getView().onRecommendations(null, false, e.getMessage());
                    }

                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            // An empty list skips the network call entirely and reports failure with an empty
            // message.
            getView().onRecommendations(null, false, "");
        }
    }

    @Override
    public void loadCommentOptions(String commentId) {
        // Fetches a string list for commentId and reports it through the same onRecommendations
        // callback, with the same success rule, as loadRecommendations.
        dataManager.getCommentLikes(commentId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<ArrayList<String>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(BaseResponse<ArrayList<String>> response) {
                if (response.getCode() == 0 && response.getData() != null) {
                    ArrayList<String> strings = response.getData();
                    if (getView() != null) {
                        getView().onRecommendations(strings, true, "OK");
                    }
                } else {
                    if (getView() != null) {
                        getView().onRecommendations(null, false, response.getMessage());
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().onRecommendations(null, false, e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void updateFeedback(String id, String content) {
        // Sends id and content to replyComment and reports the result through onFeedbackUpdated
        // with id and content echoed back.
        dataManager.replyComment(id, content).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(BaseResponse response) {
                boolean state;

                if (response.getCode() == 0) {
                    state = true;
                } else {
                    state = false;
                }

                if (getView() != null) {
                    getView().onFeedbackUpdated(state, id, content);
                }

                // Only a nonzero code toasts, using the server message as a short toast.
                if (!state) {
                    ToastUtils.showCustomShortToast(response.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // On errors the fixed resource toast is shown before the view callback, which
                // always receives false.
                ToastUtils.showCustomShortToast(ResourceUtils.getString(R.string.jb));
                if (getView() != null) {
                    getView().onFeedbackUpdated(false, id, content);
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Override
    public void replaceMessage(String msgId, String intelligentAgentId, String msg, String parentMsgId, String convId) {
        // Sends the replacement text with its message, parent and conversation ids; the view
        // learns the outcome through onReplaceResult.
        dataManager.replaceChatMessage(msgId, intelligentAgentId, msg, parentMsgId, convId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<chatReplaceResult>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(BaseResponse<chatReplaceResult> response) {
                if (response.getCode() == 0) {
                    if (getView() != null) {
                        getView().onReplaceResult(true, "SUCCESS!");
                    }
                } else {
                    if (getView() != null) {
                        // On failure the second argument is the numeric code as text, e.g. code
                        // 500 gives "500", whereas onError passes the exception message instead.
                        getView().onReplaceResult(false, Integer.toString(response.getCode()));
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().onReplaceResult(false, e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Conversation id sent with getChatReply; it starts as the empty string until setConvId
     * replaces it.
     */
    private String convId = "";

    public void setConvId(String mconvId) {
        this.convId = mconvId;
    }
}
