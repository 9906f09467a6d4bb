/*
 * Loads one page of agent recommendations through the data manager on the io scheduler and hands
 * the result to the attached view on the Android main thread. A response with code 0 and non-null
 * data is shown with true and an empty message. Any other code, null data or a stream error shows
 * null, false and a resource string instead. Each subscription is tracked so detachView can cancel
 * loads still running.
 */
package com.cyrezo.ai.xinjian.presenter.home;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.base.BasePresenter;
import com.cyrezo.ai.xinjian.base.BaseResponse;
import contract.CPChatDetailContract.AgentRecommendPresenterContract;
import contract.CPChatDetailContract.AgentRecommendView;
import com.cyrezo.ai.xinjian.entity.agentrecommemd.AgentRecommendListBean;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import data.DataManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AgentRecommendPresenter extends BasePresenter<AgentRecommendView> implements
    AgentRecommendPresenterContract {

    private DataManager dataManager;
    /**
     * Holds only the most recent subscription; the composite below holds every one.
     */
    private Disposable disposable;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public AgentRecommendPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void loadRecommendList(int pageNum, int pageSize) {
        // pageNum and pageSize pass unchanged to getRecommendPage; no page state is kept here, so
        // the caller tracks paging.
        dataManager.getRecommendPage(pageNum, pageSize)
            .subscribeOn( Schedulers.io())
            .observeOn( AndroidSchedulers.mainThread())
            .subscribe(new Observer<BaseResponse<AgentRecommendListBean>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // Keeps the subscription so detachView can cancel it. Every load is
                    // tracked, so a second call does not lose the earlier handle.
                    disposable=d;
                    disposables.add(d);
                }

                @Override
                public void onNext(BaseResponse<AgentRecommendListBean> response) {
                    // Both checks must pass: code 0 with null data still takes the failure branch.
                    if (response.getCode()==0&&response.getData()!=null){
                        // The response can arrive after the view is gone, so each callback checks
                        // it first.
                        if(getView()!=null){
                            getView().showRecommendList(response.getData(),true,"");
                        }
                    }else{
                        if(getView()!=null){
                            getView().showRecommendList(null,false, ResourceUtils.getString(R.string.af));

                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if(getView()!=null){
                        getView().showRecommendList(null,false, ResourceUtils.getString(R.string.af));

                    }
                }

                // Nothing to do here, because onNext has already reported the single result.
                @Override
                public void onComplete() {

                }
            });
    }

    @Override
    public void detachView() {
        super.detachView();
        if (disposable!=null&&!disposable.isDisposed()){
            disposable.dispose();
        }
        // clear disposes every tracked load and leaves the composite usable if loading starts
        // again.
        disposables.clear();
    }
}
