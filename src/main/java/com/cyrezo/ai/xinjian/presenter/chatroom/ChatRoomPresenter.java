/*
 * Runs conversation-settings requests through DataManager and reports successes to the attached
 * RelationContract.View2. Every method subscribes its Observable on the io scheduler, observes it
 * on the Android main thread and stores the Disposable in the shared disposable field, overwriting
 * the previous one. Only a response with code 0 reaches the view, through a callback that differs
 * per method and always carries true. Any other code shows the server message as a long toast and
 * leaves the view unnotified. The view is checked for null before each callback because responses
 * can arrive after it detaches.
 */
package com.cyrezo.ai.xinjian.presenter.chatroom;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.base.BasePresenter;
import com.cyrezo.ai.xinjian.base.BaseResponse;
import com.cyrezo.ai.xinjian.entity.RalsaNoBean;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.cyrezo.ai.xinjian.utils.ToastUtils;

import ralsano.RelationContract;

import data.DataManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ChatRoomPresenter extends BasePresenter<RelationContract.View2> implements RelationContract.Presenter {
    private DataManager dataManager;
    /**
     * Holds the handle of whichever request subscribed most recently; each onSubscribe below
     * replaces it.
     */
    private Disposable disposable;

    public ChatRoomPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void clearConversation(String convId) {
        // Sends setConvRead for convId; on code 0 the view gets onNoDisturbResult with true and
        // the server message.
        dataManager.setConvRead(convId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(BaseResponse contentBaseResponse) {
                if (contentBaseResponse.getCode() == 0) {
                    if (getView() != null) {
                        getView().onNoDisturbResult(true,contentBaseResponse.getMessage());
                    }
                } else {
                    // A nonzero code only produces a toast; the view gets no callback, so it must
                    // not wait for one to leave a pending state.
                    ToastUtils.showCustomLongToast(contentBaseResponse.getMessage());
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
    public void archiveConversation(String convId) {
        // Sends clearConvRecord for convId and reports success through onTopSwitchResult; a stream
        // error shows a fixed resource string as a long toast.
        dataManager.clearConvRecord(convId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(BaseResponse resData) {
                if (resData.getCode() == 0) {
                    if (getView() != null) {
                        getView().onTopSwitchResult(true, resData.getMessage());
                    }
                } else {
                    ToastUtils.showCustomLongToast(resData.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showCustomLongToast(ResourceUtils.getString(R.string.af));

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void setConversationCover(String convId, String imgUrl) {
        // Sends the conversation id and image URL to updateConversationBackground; success is
        // reported through onRequestFinished with the server message.
        dataManager.updateConversationBackground(convId, imgUrl).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(BaseResponse contentBaseResponse) {
                if (contentBaseResponse.getCode() == 0) {
                    if (getView() != null) {
                        getView().onRequestFinished(true, contentBaseResponse.getMessage());
                    }
                } else {
                    ToastUtils.showCustomLongToast(contentBaseResponse.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showCustomLongToast(ResourceUtils.getString(R.string.af));

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void loadRalsaNo(boolean isInit, boolean  forServer) {
        // isInit and forServer are not sent with the request. They are only passed back to
        // onRalsaNo alongside the response data, which is forwarded without a null check.
        dataManager.getRalsaNo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<RalsaNoBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(BaseResponse<RalsaNoBean> ralsaNoBeanBaseResponse) {
                // isInit and forServer are captured by the anonymous observer, so the view
                // receives exactly the values given to this call even when several loads overlap.
                if (ralsaNoBeanBaseResponse.getCode() == 0) {
                    if (getView() != null) {
                        getView().onRelationLoaded(isInit, forServer, ralsaNoBeanBaseResponse.getData());
                    }

                } else {
                    ToastUtils.showCustomLongToast(ralsaNoBeanBaseResponse.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // A stream error only toasts the fixed resource string; onRelationLoaded is not
                // called.
                ToastUtils.showCustomLongToast(ResourceUtils.getString(R.string.af));

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void unpinConversation(String convId) {
        // Sends clearConvCache for convId and reports success through onNoDisturbChanged, a
        // different callback from the onNoDisturbResult used by clearConversation.
        dataManager.clearConvCache(convId).subscribeOn(
                Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                if (baseResponse.getCode() == 0) {
                    if (getView() != null) {
                        getView().onNoDisturbChanged(true, baseResponse.getMessage());
                    }
                } else {
                    ToastUtils.showCustomLongToast(baseResponse.getMessage());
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
    public void deleteConversation(String convId) {
        // Sends clearConversation for convId; success goes to onTopChanged, and a stream error
        // shows the same fixed resource toast as archiveConversation, setConversationCover,
        // loadRalsaNo and saveConversationSettings.
        dataManager.clearConversation(convId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                if (baseResponse.getCode() == 0) {
                    if (getView() != null) {
                        getView().onTopChanged(true, baseResponse.getMessage());
                    }
                } else {
                    ToastUtils.showCustomLongToast(baseResponse.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showCustomLongToast(ResourceUtils.getString(R.string.af));

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void saveConversationSettings(String id, String userAlias, String systemConversationPrompt,
                                         String prologue, String mainSystemPrompt, String introduction) {
        // All six values go to createRalsaNo in the order given; on code 0 the same six values are
        // echoed to onRelationSaved, while a nonzero code only toasts the server message.
        dataManager.createRalsaNo(id, userAlias, systemConversationPrompt, prologue, mainSystemPrompt, introduction).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                if (baseResponse.getCode() == 0) {
                    if (getView() != null) {
                        getView().onRelationSaved(true, id, userAlias, systemConversationPrompt, prologue, mainSystemPrompt, introduction);
                    }
                } else {
                    ToastUtils.showCustomLongToast(baseResponse.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Stream errors show the fixed resource string; onRelationSaved is never called
                // with false.
                ToastUtils.showCustomLongToast(ResourceUtils.getString(R.string.af));

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
