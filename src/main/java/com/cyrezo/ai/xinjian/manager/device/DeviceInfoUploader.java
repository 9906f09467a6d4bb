/*
 * Sends the app's device UUID through DataManager.unbindDevice. The request runs on an IO thread
 * and its callbacks arrive on the Android main thread. The subscriber takes no action that changes
 * app state.
 */
package com.cyrezo.ai.xinjian.manager.device;

import android.text.TextUtils;

import com.cyrezo.ai.xinjian.api.ApiManager;
import com.cyrezo.ai.xinjian.api.ApiService;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.base.BaseResponse;

import data.DataManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DeviceInfoUploader {

    public void uploadDeviceInfo() {
        // The call returns at once when no UUID is set, because the UUID is the only value sent.
        if (TextUtils.isEmpty(App.deviceUuid)) {
            return;
        }

        // A fresh DataManager is built on each call, wrapping an ApiService created from
        // ApiManager's shared Retrofit instance.
        DataManager dataManager = new DataManager(ApiManager.getInstance().getRetrofit().create(ApiService.class));
        String orgId = App.deviceUuid;
        // subscribeOn moves the network work off the caller's thread. observeOn puts the callbacks
        // on the UI thread. The Disposable handed to onSubscribe is not kept, so this method
        // offers no way to cancel the request.
        dataManager.unbindDevice( orgId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse contentResponse) {
                        if (contentResponse != null) {
                            contentResponse.getCode();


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
}
