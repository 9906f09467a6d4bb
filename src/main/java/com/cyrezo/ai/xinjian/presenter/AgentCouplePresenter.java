/*
 * Presenter for the agent-couple screens. Each of its four calls starts one DataManager request on
 * the io scheduler and hands the result to the attached view on the Android main thread. Random
 * couple data goes to showRandomCouple, and scene creation results go to showCoupleError or
 * showCoupleStatus. The text check drives showLoading plus toasts. A failed request never reaches
 * the view as an exception: it becomes the fallback text from string resource jb, with code -1
 * wherever a code is passed. Calling detachView when the view goes away disposes the requests
 * still pending.
 */
package com.cyrezo.ai.xinjian.presenter;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.base.BasePresenter;
import com.cyrezo.ai.xinjian.base.BaseResponse;
import com.cyrezo.ai.xinjian.entity.AgentCoupleRandomBean;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.cyrezo.ai.xinjian.utils.ToastUtils;

import app.contract.AgentCoupleContract;
import data.DataManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AgentCouplePresenter extends BasePresenter<AgentCoupleContract.AgentCopuleView>
    implements AgentCoupleContract.AgentCouplePresenter {
    private final DataManager dataManager;
    private String TAG = "AgentCouplePresenter";
    /**
     * Shared by all four calls; a newer call replaces the stored subscription. Every subscription
     * is also kept in disposables, which detachView clears.
     */
    private Disposable disposable;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public AgentCouplePresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * onForwards the bean and server message exactly as received, with no check of the response
     * code; onError instead sends a null bean with the local fallback text.
     */
    @Override public void loadRandomCouple() {
        dataManager.getAgentCoupleRandom()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<BaseResponse<AgentCoupleRandomBean>>() {
                @Override public void onComplete() {
                }

                @Override public void onError(Throwable e) {
                    getView().showRandomCouple(null, ResourceUtils.getString(R.string.jb));
                }

                @Override
                public void onNext(BaseResponse<AgentCoupleRandomBean> baseResponse) {
                    getView().showRandomCouple(baseResponse.getData(), baseResponse.getMessage());
                }

                // Stored as soon as the request starts, before any result, so detachView can
                // cancel it while it is still in flight.
                @Override public void onSubscribe(Disposable d) {
                    disposable = d;
                    disposables.add(d);
                }
            });
    }

    /**
     * Reports every outcome of createCpScene through showCoupleError, success included, so the
     * view tells the cases apart only by the code it receives.
     */
    @Override public void queryCoupleList(String cpId, String story,
        String sceneName, String prolog, int publicState) {
        dataManager.createCpScene(cpId, story, sceneName, prolog, publicState)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<BaseResponse>() {
                @Override public void onComplete() {
                }

                @Override public void onError(Throwable e) {
                    getView().showCoupleError(-1, ResourceUtils.getString(R.string.jb));
                }

                @Override public void onNext(BaseResponse baseResponse) {
                    // The text shown is the payload's toString when data is present, else the
                    // server message; for example code 0, null data and message "ok" gives
                    // showCoupleError(0, "ok").
                    getView().showCoupleError(baseResponse.getCode(),
                        baseResponse.getData() == null ? baseResponse.getMessage()
                            : baseResponse.getData().toString());
                }

                @Override public void onSubscribe(Disposable d) {
                    disposable = d;
                    disposables.add(d);
                }
            });
    }

    /**
     * Same reporting rule as queryCoupleList, for a scene between two agents created through
     * createAgentScene, with every outcome going to showCoupleStatus.
     */
    @Override public void createCouple(String agentId1, String agentId2, String story,
        String sceneName, String prolog, int publicState) {
        dataManager.createAgentScene(agentId1, agentId2, story, sceneName,
            prolog, publicState).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<BaseResponse>() {
                @Override public void onComplete() {
                }

                @Override public void onError(Throwable e) {
                    getView().showCoupleStatus(-1, ResourceUtils.getString(R.string.jb));
                }

                @Override public void onNext(BaseResponse baseResponse) {
                    getView().showCoupleStatus(baseResponse.getCode(),
                        baseResponse.getData() == null ? baseResponse.getMessage()
                            : baseResponse.getData().toString());
                }

                @Override public void onSubscribe(Disposable d) {
                    disposable = d;
                    disposables.add(d);
                }
            });
    }

    /**
     * Runs checkSafeText on the text and turns the result into a loading state plus an optional
     * toast; no other data reaches the view.
     */
    @Override public void bindAgentCouple(String text, String safeAPPTypeEnum) {
        dataManager.checkSafeText(text, safeAPPTypeEnum).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<BaseResponse>() {
                @Override public void onComplete() {
                }

                @Override public void onError(Throwable e) {
                    getView().showLoading(false);
                    ToastUtils.showCustomLongToast(ResourceUtils.getString(R.string.jb));
                }

                @Override public void onNext(BaseResponse response) {
                    int code = response.getCode();
                    // Loading stays visible only for code 0, and any other code hides it; for
                    // example code 3004 hides loading and shows the short toast below.
                    getView().showLoading(code == 0);
                    // Code 3004 shows the fixed text from string Yb instead of the server message;
                    // every other non-zero code shows the server message in a long toast, and code
                    // 0 shows no toast.
                    if (3004 == code) {
                        ToastUtils.showCustomShortToast(ResourceUtils.getString(R.string.Yb));
                    } else if (code != 0) {
                        ToastUtils.showCustomLongToast(response.getMessage());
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
        // The base class detaches first. Then the latest request is disposed directly, and clear()
        // disposes every tracked one while keeping the composite usable for later calls.
        super.detachView();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposables.clear();
    }
}
