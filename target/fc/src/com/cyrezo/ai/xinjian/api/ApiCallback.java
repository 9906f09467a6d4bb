package com.cyrezo.ai.xinjian.api;

/**
 * Through BaseObserver, onNext receives the response's data field, not the whole response.
 */
public interface ApiCallback<T>{

    void onNext(T t);

    void onError(Throwable throwable);

}
