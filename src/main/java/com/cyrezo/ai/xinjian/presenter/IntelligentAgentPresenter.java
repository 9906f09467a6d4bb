/*
 * Presenter that sends a single action request for an agent and updates the account view only on a
 * positive answer. requestVerifyCode subscribes on the io scheduler and observes on the main
 * thread. It keeps the subscription so detachView can cancel it.
 */
package com.cyrezo.ai.xinjian.presenter;

import com.cyrezo.ai.xinjian.base.BasePresenter;
import com.cyrezo.ai.xinjian.base.BaseResponse;

import app.contract.AccountContract;
import data.DataManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class IntelligentAgentPresenter extends BasePresenter<AccountContract.AccountView>
    implements AccountContract.AccountPresenter {

    private DataManager dataManager;
    private Disposable disposable;

    public IntelligentAgentPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override public void requestVerifyCode(String intelligentAgentId) {
        // The first two arguments are fixed as an empty string and null, so only the agent id
        // varies between calls.
        dataManager.sendAction("", null, intelligentAgentId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<BaseResponse<String>>() {
                @Override public void onNext(BaseResponse<String> tBaseResponse) {
                    // The view is told only when the code is 0 and data equals "true". Any other
                    // code, any other data, a null response or a failed request leaves the view
                    // untouched.
                    if (tBaseResponse != null && tBaseResponse.getCode() == 0) {
                        String data = tBaseResponse.getData();
                        // Comparing from the literal means null data fails the check instead of
                        // throwing.
                        if ("true".equals(data) && getView() != null) {
                            getView().onAccountChecked(true, true);
                        }
                    }
                }

                @Override public void onError(Throwable e) {

                }

                @Override public void onComplete() {

                }

                // Holds the latest subscription, which detachView disposes if it is still active.
                @Override public void onSubscribe(Disposable d) {
                    disposable = d;
                }
            });
    }

    //释放资源
    @Override public void detachView() {
        super.detachView();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
