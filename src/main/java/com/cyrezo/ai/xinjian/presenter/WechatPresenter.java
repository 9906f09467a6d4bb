/*
 * Runs two WeChat requests through DataManager. One fetches a token from an app id, secret, code
 * and grant type; the other fetches user info from an access token and open id. Each result is
 * passed to the attached view, and null stands for a failed request. The responses are not wrapped
 * in BaseResponse, so no code check takes place and whatever the stream emits is passed on. Both
 * requests store their subscription in the same disposable field, which detachView disposes.
 */
package com.cyrezo.ai.xinjian.presenter;

import android.util.Log;

import app.contract.WechatLoginContract;
import data.DataManager;

import com.cyrezo.ai.xinjian.base.BasePresenter;
import com.cyrezo.ai.xinjian.entity.WechatTokenBean;
import com.cyrezo.ai.xinjian.entity.WechatUserInfoBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class WechatPresenter extends BasePresenter<WechatLoginContract.WechatLoginView> implements WechatLoginContract.WechatLoginPresenter{

    private DataManager dataManager;
    /**
     * Replaced in onSubscribe by each request, so it holds only the most recently started one.
     */
    private Disposable disposable;

    private String tag = "WechatPresenter";

    public WechatPresenter(DataManager dataManager){
        this.dataManager = dataManager;
    }

    @Override
    public void loginByWechat(String access_token,String openid){
        dataManager.getWechatUserInfo(access_token,openid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WechatUserInfoBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(WechatUserInfoBean resp) {
                        // The emitted bean goes to the view as it is. The view can only tell a
                        // failure apart by the null that onError sends.
                        getView().showWechatUser(resp);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().showWechatUser(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void detachView(){
        // After detaching, only the subscription held in disposable is disposed, and only if it is
        // still active.
        super.detachView();
        if(disposable!=null){
            if(!disposable.isDisposed()){
                disposable.dispose();
            }
        }
    }


    @Override
    public void fetchWechatToken(String appid, String secret, String code, String grant_type) {
        dataManager.getWechatToken(appid,secret,code,grant_type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WechatTokenBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(WechatTokenBean resp) {
                        getView().showWechatToken(resp);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view is told first, and the message is logged under tag afterwards.
                        // The message may be null, in which case the log shows the text null.
                        getView().showWechatToken(null);
                        Log.i(tag,"onError:msg:"+e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
