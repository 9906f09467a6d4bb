/*
 * Presenter behind the RewardView contract. It runs three server requests on the io scheduler and
 * handles their results on the main thread. loadRewardList calls markAllRead and forwards the raw
 * code and message to showRewardError. claimReward calls clearCache and, on code 0, deletes the
 * stored User for the session's user id, calls showRewardEmpty and sets the login state to
 * LOGIN_OFF. receiveReward calls setHidden for an id and reports success or failure along with
 * that id. Every subscription is tracked so detachView can dispose it.
 */
package com.cyrezo.ai.xinjian.presenter;

import android.util.Log;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.api.ApiManager;
import com.cyrezo.ai.xinjian.api.ApiService;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.base.BasePresenter;
import com.cyrezo.ai.xinjian.base.BaseResponse;
import com.cyrezo.ai.xinjian.room.AgentDatabase;
import com.cyrezo.ai.xinjian.room.daos.UserDao;
import com.cyrezo.ai.xinjian.utils.LoginSession;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.cyrezo.ai.xinjian.utils.ToastUtils;

import app.contract.RewardContract;
import data.DataManager;
import app.model.LoginEvent;
import entities.User;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 注销
 */
public class MinePresenter extends BasePresenter<RewardContract.RewardView>
    implements RewardContract.RewardPresenter {
    private final DataManager dataManager;
    private String TAG = "MinePresenter";
    /**
     * Each call overwrites this with its own subscription; all subscriptions are also kept in
     * disposables so detachView disposes every one of them.
     */
    private Disposable disposable;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public MinePresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override public void loadRewardList() {
        // The view gets showRewardError with the server code and message. A network error is
        // reported as code -1 with a local string resource.
        dataManager.markAllRead().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {
                @Override public void onComplete() {
                }

                @Override public void onError(Throwable e) {
                    if (getView() != null) {
                        getView().showRewardError(-1, ResourceUtils.getString(R.string.jb));
                    }
                    Log.e(TAG, "userLogout onError: " + e.getMessage());
                }

                @Override public void onNext(BaseResponse resp) {
                    if (getView() != null) {
                        getView().showRewardError(resp.getCode(), resp.getMessage());
                    }
                    // Logs at error level for every response, successful or not, with its code and
                    // data.
                    Log.e(TAG, "userLogout code: " + resp.getCode() + " data: " + resp.getData());
                }

                @Override public void onSubscribe(Disposable d) {
                    disposable = d;
                    disposables.add(d);
                }
            });
    }

    /**
     * On a non-zero code or a failed request the user stays logged in, and only a toast appears:
     * the server message, or the fixed failure text.
     */
    @Override public void claimReward() {
        dataManager.clearCache().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {
                @Override public void onComplete() {
                }

                @Override public void onError(Throwable e) {
                    ToastUtils.showLongToast("注销失败");
                    Log.e(TAG, "onError: " + e.getMessage());
                }

                @Override public void onNext(BaseResponse resp) {
                    if (resp.getCode() == 0) {
                        //注销成功后，清除当前user
                        UserDao userDao = AgentDatabase.getInstance(App.getInstance()).userDao();
                        // The stored user is looked up by the session's current user id; if none
                        // is stored, the deletion is skipped but the view update and logout below
                        // still run.
                        User user = userDao.findByUserId(LoginSession.INSTANCE.getUserId());
                        if (user != null) {
                            userDao.delete(user);
                        }
                        getView().showRewardEmpty();
                        // Runs after showRewardEmpty, so the view is updated before the session's
                        // login state changes.
                        LoginSession.INSTANCE.setLoginState(LoginEvent.LOGIN_OFF);
                    } else {
                        ToastUtils.showLongToast(resp.getMessage());
                    }
                    Log.e(TAG, "code: " + resp.getCode() + " data: " + resp.getData());
                }

                @Override public void onSubscribe(Disposable d) {
                    disposable = d;
                    disposables.add(d);
                }
            });
    }

    @Override public void receiveReward(String id) {
        // Builds a separate DataManager from ApiManager's Retrofit-created ApiService rather than
        // using the injected dataManager field.
        new DataManager(ApiManager.getInstance().getRetrofit().create(ApiService.class)).setHidden(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<BaseResponse>() {
                @Override public void onComplete() {
                }

                @Override public void onError(Throwable e) {
                    if (getView() != null) {
                        // The failure text is the exception's own message, which Throwable allows
                        // to be null.
                        getView().showRewardResult(false, e.getMessage(), id);
                    }
                }

                @Override public void onNext(BaseResponse response) {
                    if (getView() != null) {
                        if (response.getCode() == 0) {
                            // The id is passed back with every result, success or failure,
                            // alongside the server message.
                            getView().showRewardResult(true, response.getMessage(), id);
                        } else {
                            getView().showRewardResult(false, response.getMessage(), id);
                        }
                    }
                }

                @Override public void onSubscribe(Disposable d) {
                    disposable = d;
                    disposables.add(d);
                }
            });
    }

    //释放资源
    @Override public void detachView() {
        // Disposes the latest request, then clear() disposes every tracked one, including requests
        // whose reference in disposable was replaced by a later call.
        super.detachView();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposables.clear();
    }
}
