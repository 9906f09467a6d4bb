/*
 * Stores a child password through DataManager, or checks a password against it, and reports the
 * outcome to the attached VerifyView. Both requests run on the io scheduler and deliver their
 * results on the Android main thread. A response code of 0 counts as success, while any other code
 * or a stream error counts as failure. Both requests write their subscription into the same
 * disposable field, which detachView disposes.
 */
package com.cyrezo.ai.xinjian.presenter;

import android.util.Log;

import com.cyrezo.ai.xinjian.base.BasePresenter;
import com.cyrezo.ai.xinjian.base.BaseResponse;
import com.cyrezo.ai.xinjian.entity.setChildPasswordResponse;

import app.contract.VerifyContract;
import data.DataManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ChildPasswordPresenter extends BasePresenter<VerifyContract.VerifyView> implements VerifyContract.VerifyPresenter {

    private DataManager dataManager;
    /**
     * Holds the subscription of the most recently started request. Each call to sendVerifyCode or
     * checkVerifyCode replaces it in onSubscribe, so an earlier request is no longer referenced
     * here once a new one starts.
     */
    private Disposable disposable;

    public ChildPasswordPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void detachView() {
        // The view is detached first, and then the held subscription is disposed if it is still
        // active, so its callbacks stop running.
        super.detachView();
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    @Override
    public void sendVerifyCode(String password) {
        dataManager.setChildPassword(password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<setChildPasswordResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;

                    }

                    @Override
                    public void onNext(BaseResponse<setChildPasswordResponse> contentResponse) {
                        // Both outcomes go through onVerifyError. Code 0 gives the flag true with
                        // the text SUCCESS!, and any other code gives false with the code as text,
                        // so code 1001 arrives as "1001".
                        if (contentResponse.getCode() == 0) {
                            if (getView() != null) getView().onVerifyError(true, "SUCCESS!");
                        } else {
                            if (getView() != null) getView().onVerifyError(false, Integer.toString(contentResponse.getCode()));

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // String.valueOf writes the text null to the log when the message is null,
                        // but the view receives the raw message, which may be null.
                        Log.d("a", String.valueOf(e.getMessage()));
                        if (getView() != null) getView().onVerifyError(false, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        Log.d("a", "complete");
                    }
                });
    }

    @Override
    public void checkVerifyCode(String password) {
        dataManager.verifyPassword(password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;

                    }

                    @Override
                    public void onNext(BaseResponse<Boolean> contentResponse) {
                        // On code 0 the response data is passed on as the result, with the success
                        // flag true and the text SUCCESS!. On any other code, both the result and
                        // the flag are false and the code is sent as text.
                        if (contentResponse.getCode() == 0) {
                            if (getView() != null)
                                getView().onVerifyResult(contentResponse.getData(), true, "SUCCESS!");
                        } else {
                            if (getView() != null)
                                getView().onVerifyResult(false, false, Integer.toString(contentResponse.getCode()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A stream error is reported like a non-zero code, with both booleans
                        // false, except that the exception message (possibly null) takes the place
                        // of the code.
                        Log.d("a", String.valueOf(e.getMessage()));
                        if (getView() != null) getView().onVerifyResult(false, false, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        Log.d("a", "complete");
                    }
                });
    }
}
