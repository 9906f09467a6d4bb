/*
 * Mediates between the alarm-clock view and the backend. Each public method starts one RxJava
 * request on the io scheduler, observes it on the Android main thread, and reports the outcome
 * through a single view callback, first checking that a view is still attached. A response code of
 * 0 counts as success; any other code or an error reports failure, mostly with the generic
 * R.string.af text. Every request writes its subscription into one shared disposable field, so
 * detachView cancels only the request that subscribed last, while audio generation also keeps a
 * separate handle for cancelling its own earlier call.
 */
package com.cyrezo.ai.xinjian.presenter.clock;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.api.ApiManager;
import com.cyrezo.ai.xinjian.api.ApiService;
import com.cyrezo.ai.xinjian.base.BasePresenter;
import com.cyrezo.ai.xinjian.base.BaseResponse;
import com.cyrezo.ai.xinjian.entity.Clock.AddUserAlarmClockReq;
import com.cyrezo.ai.xinjian.entity.Clock.UserClockByAgentResp;
import com.cyrezo.ai.xinjian.entity.chatdetail.generateAudioInfo;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.cyrezo.ai.xinjian.utils.ScreenUtils;

import contract.AlarmClockContract;
import data.DataManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AlarmClockPresenter extends BasePresenter<AlarmClockContract.AlarmClockViewContract> implements AlarmClockContract.AlarmClockPresenterContract {

    /**
     * Injected data source, used by every request except audio generation.
     */
    private DataManager dataManager;

    /**
     * Overwritten in each onSubscribe, so it always refers to the most recently started request
     * and earlier ones are no longer reachable for disposal here.
     */
    private Disposable disposable;

    /**
     * Handle of the latest audio request, kept apart from disposable so the next generateAudio
     * call can cancel it even after another request has replaced disposable.
     */
    private Disposable audioDisposable;

    public AlarmClockPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }


    @Override
    public void addAlarmClock(AddUserAlarmClockReq alarmClock) {
        // Every outcome hands the same request object back, so the view can tell which alarm the
        // result belongs to. On a nonzero code the server message is discarded in favour of
        // R.string.af.
        dataManager.addAlarmClock(alarmClock).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<Boolean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(BaseResponse<Boolean> contentResponse) {
                if (contentResponse.getCode() == 0) {
                    if (getView() != null) {
                        getView().showAddAlarmClockResult(true, contentResponse.getMessage(), alarmClock);
                    }
                } else {
                    if (getView() != null) {
                        getView().showAddAlarmClockResult(false, ResourceUtils.getString(R.string.af), alarmClock);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().showAddAlarmClockResult(false, ResourceUtils.getString(R.string.af), alarmClock);
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Override
    public void generateAudio(String text, String msgId, String agentId, String duration, String path) {
        // Starting audio generation cancels a pending earlier audio request only.
        if (audioDisposable != null) {
            audioDisposable.dispose();
        }
        // The signature covers text, message id and agent id in that order plus a fixed suffix, so
        // changing any of these values or the concatenation order changes the sign the server
        // receives.
        String sign = ScreenUtils.sign(text + msgId + agentId + "SIGN_SALT_PLACEHOLDER");
        // Builds its own DataManager from the shared Retrofit ApiService rather than using the
        // injected dataManager.
        new DataManager(ApiManager.getInstance().getRetrofit().create(ApiService.class)).getAudioInfo(text, msgId, agentId, sign).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<generateAudioInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
                // Stored twice: disposable lets detachView cancel it, and audioDisposable lets a
                // later generateAudio call cancel it.
                audioDisposable = d;
            }

            @Override
            public void onNext(BaseResponse<generateAudioInfo> baseResponse) {
                // Success needs both code 0 and non-null data. Duration and path are never sent to
                // the server; they are only handed back to the view unchanged in every branch.
                if (baseResponse.getCode() == 0 && baseResponse.getData() != null) {
                    if (getView() != null) {
                        getView().onGenerateAudio(baseResponse.getData(), true, "", duration, path);
                    }
                } else {
                    if (getView() != null) {
                        // Unlike the other methods, failure forwards the server's own message and
                        // whatever data came back, which may be null.
                        getView().onGenerateAudio(baseResponse.getData(), false, baseResponse.getMessage(), duration, path);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    // A transport error reports the throwable's message, which can be null.
                    getView().onGenerateAudio(null, false, e.getMessage(), duration, path);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void deleteAlarmClock(String id) {
        // Only a success flag and a message reach the view; the id is not echoed back.
        dataManager.checkAgentFollow(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<Boolean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(BaseResponse<Boolean> contentResponse) {
                if (contentResponse.getCode() == 0) {
                    if (getView() != null) {
                        getView().onDeleteAlarmClockResult(true, contentResponse.getMessage());
                    }
                } else {
                    if (getView() != null) {
                        getView().onDeleteAlarmClockResult(false, ResourceUtils.getString(R.string.af));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().onDeleteAlarmClockResult(false, ResourceUtils.getString(R.string.af));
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
        // The isDisposed check skips a request that has already finished or was cancelled.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void loadUserClockByAgent(String id) {
        dataManager.getUserClock(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<UserClockByAgentResp>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(BaseResponse<UserClockByAgentResp> contentResponse) {
                // On code 0 the data is passed through as received, even if null; on any failure
                // the view gets null data and the generic message.
                if (contentResponse.getCode() == 0) {
                    if (getView() != null) {
                        getView().showUserClock(true, contentResponse.getData(), contentResponse.getMessage());
                    }
                } else {
                    if (getView() != null) {
                        getView().showUserClock(false, null, ResourceUtils.getString(R.string.af));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().showUserClock(false, null, ResourceUtils.getString(R.string.af));
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
