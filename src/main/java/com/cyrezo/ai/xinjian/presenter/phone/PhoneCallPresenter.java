/*
 * Drives the phone call screen's server requests: starting a call, checking call state, requesting
 * a call, reporting a call task and submitting a task message. Each public method subscribes to a
 * DataManager observable on the IO scheduler and receives results on the Android main thread. It
 * then turns the response into a single view callback that carries a success flag and, for errors
 * raised by the observable, the exception message. All requests follow one pattern and share one
 * pair of disposal holders, so detachView cancels whatever is still in flight. The calls are
 * independent, and none requires another to have run first.
 */
package com.cyrezo.ai.xinjian.presenter.phone;

import com.cyrezo.ai.xinjian.base.BasePresenter;
import com.cyrezo.ai.xinjian.base.BaseResponse;
import com.cyrezo.ai.xinjian.entity.phone.BeginCallBean;
import com.cyrezo.ai.xinjian.entity.phone.CheckCallBean;

import callcontract.PhoneCallContract;
import data.DataManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PhoneCallPresenter extends BasePresenter<PhoneCallContract.View> implements PhoneCallContract.Presenter {
    /**
     * Source of every request observable, set once in the constructor.
     */
    private DataManager dataManager;
    /**
     * Holds only the subscription of the most recently started request. Every onSubscribe
     * overwrites it; all subscriptions are also kept in compositeDisposable for detachView.
     */
    private Disposable disposable;  // 用于保存订阅的 Disposable
    /**
     * Collects each request's subscription as it starts, so detachView can cancel them all in one
     * step. Because detachView calls clear rather than dispose, this final container can still
     * accept new subscriptions after a detach.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public PhoneCallPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void startCall(String agentId, String whoCall, String callReason) {
        // Work runs on the IO scheduler and callbacks run on the main thread, so every view method
        // below is invoked on the UI thread.
        dataManager.startCall(agentId, whoCall, callReason).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<BeginCallBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d; // 保存 Disposable
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<BeginCallBean> data) {
                        if (getView() != null) {
                            // Success needs all three: a non-null response, a non-null payload and
                            // code 0. For example, code 0 with null data, or code 5 with data,
                            // both take the failure branch with a null error text, while onError
                            // passes the exception message instead.
                            if (data != null && data.getData() != null && data.getCode() == 0) {
                                getView().onStartCall(data.getData(), true, null);
                            } else {
                                getView().onStartCall(null, false, null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            // Any error from the observable lands here. e.getMessage() may itself
                            // be null, so the view can receive a null error text in both failure
                            // paths.
                            getView().onStartCall(null, false, e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void checkCall() {
        dataManager.getCheckCall().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<CheckCallBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(BaseResponse<CheckCallBean> data) {
                if (getView() != null) {
                    // This uses the same success rule as startCall: a code-0 response whose
                    // CheckCallBean is null is still reported as failure.
                    if (data != null && data.getData() != null && data.getCode() == 0) {
                        getView().onCheckCall(data.getData(), true, null);
                    } else {
                        getView().onCheckCall(null, false, null);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().onCheckCall(null, false, e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void requestCall(String convId, String userId, Boolean video, String agentId) {
        dataManager.requestCall(convId, userId, video, agentId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(BaseResponse<String> data) {
                if (getView() != null) {
                    // The payload here is a plain String, so only null fails the check. An empty
                    // string with code 0 still counts as success.
                    if (data != null && data.getData() != null && data.getCode() == 0) {
                        getView().onRequestCall(data.getData(), true, null);
                    } else {
                        getView().onRequestCall(null, false, null);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().onRequestCall(null, false, e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void reportCallTask(String taskId, String convId, String agentId, String whoCall) {
        dataManager.reportCallTask(taskId, convId, agentId, whoCall).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse data) {
                        if (getView() != null) {
                            // The payload is checked for null even though it is not passed to the
                            // view, so a code-0 reply without a data field is reported as failure.
                            if (data != null && data.getData() != null && data.getCode() == 0) {
                                getView().onReportCallTask(true, null);
                            } else {
                                getView().onReportCallTask(false, null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            getView().onReportCallTask(false, e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void submitTask(String taskId, String message, String convId, String callUuid, String agentId) {
        // callUuid is not sent to the server. The observer captures it and hands it back in every
        // onSubmitTask call, so each result carries the call it belongs to.
        dataManager.submitTaskMessage(taskId, message, convId, agentId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse data) {
                        if (getView() != null) {
                            if (data != null && data.getData() != null && data.getCode() == 0) {
                                getView().onSubmitTask(true, null, callUuid);
                            } else {
                                getView().onSubmitTask(false, null, callUuid);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            getView().onSubmitTask(false, e.getMessage(), callUuid);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    // 清理资源
    @Override
    public void detachView() {
        // The view is detached first. Then all stored requests are cancelled so their callbacks
        // stop.
        super.detachView();
        // Only the latest request is held in this field. The clear that follows disposes every
        // request collected in the composite, including this one if it is still live.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();  // 取消订阅
        }
        compositeDisposable.clear();
    }
}
