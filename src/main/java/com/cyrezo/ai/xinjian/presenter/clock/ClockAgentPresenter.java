/*
 * Loads the list of agents available for alarm clocks and hands it to the attached view. The
 * request runs on the io scheduler and reports on the main thread. Success requires code 0 and
 * non-null data; otherwise the view gets a null list and the generic R.string.af message.
 * detachView cancels the most recent load.
 */
package com.cyrezo.ai.xinjian.presenter.clock;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.base.BasePresenter;
import com.cyrezo.ai.xinjian.base.BaseResponse;
import com.cyrezo.ai.xinjian.entity.Clock.ClockAgentListBean;
import com.cyrezo.ai.xinjian.entity.Clock.ClockAgentListItem;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;

import contract.ClockContract;
import data.DataManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ClockAgentPresenter extends BasePresenter<ClockContract.ClockViewContract> implements ClockContract.ClockPresenterContract {

    private DataManager dataManager;

    /**
     * Replaced by each loadAgents call, so only the latest load can be cancelled by detachView.
     */
    private Disposable disposable;

    private List<ClockAgentListItem> agents;

    public ClockAgentPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void loadAgents() {
        dataManager.getClockAgentList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<ClockAgentListBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(BaseResponse<ClockAgentListBean> contentResponse) {
                // A code-0 response with null data is treated as a failure, so showAgents with
                // success true always receives a non-null bean.
                if (contentResponse.getCode() == 0 && contentResponse.getData() != null) {
                    if (getView() != null) {
                        getView().showAgents(contentResponse.getData(), true, "");
                    }
                } else {
                    if (getView() != null) {
                        getView().showAgents(null, false, ResourceUtils.getString(R.string.af));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network errors and server failures look identical to the view.
                if (getView() != null) {
                    getView().showAgents(null, false, ResourceUtils.getString(R.string.af));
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
        // Cancelling here stops a late response from reaching the view after detach.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
