package com.cyrezo.ai.xinjian.base;

import com.cyrezo.ai.xinjian.api.ApiCallback;
import com.cyrezo.ai.xinjian.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * T must be a BaseResponse, or onNext throws ClassCastException.
 */
public class BaseObserver<T> implements Observer<T> {

    private ApiCallback listener;

    public BaseObserver(ApiCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        BaseResponse response = (BaseResponse) t;
        // On any nonzero code, only a toast is shown. The callback gets neither onNext nor
        // onError.
        if (response.getCode() == 0) {
            listener.onNext(response.getData());
        } else {
            ToastUtils.showShortToast(response.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        listener.onError(e);
    }

    @Override
    public void onComplete() {

    }


}
