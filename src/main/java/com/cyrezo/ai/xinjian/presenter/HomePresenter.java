/*
 * Loads several kinds of home-screen data from DataManager and hands each result to the attached
 * HomeView. Each method follows one pattern: the request runs on the io scheduler, results arrive
 * on the Android main thread, the subscription is added to compositeDisposable, and the view is
 * called only while it is attached. Success means code 0, and most methods also require non-null
 * data. Most failure paths give the view null data, a false flag and the af string resource.
 * detachView clears the composite, which cancels requests still in flight.
 */
package com.cyrezo.ai.xinjian.presenter;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.base.BasePresenter;
import com.cyrezo.ai.xinjian.base.BaseResponse;
import com.cyrezo.ai.xinjian.entity.CharmRankListBean;
import com.cyrezo.ai.xinjian.entity.FeedPreviewBean;
import com.cyrezo.ai.xinjian.entity.HasNewUserBenefitBean;
import com.cyrezo.ai.xinjian.entity.SearchRecommendBean;
import com.cyrezo.ai.xinjian.entity.agentrecommemd.AgentTabListBean;
import com.cyrezo.ai.xinjian.entity.agentrecommemd.FragmentHomeCardBean;
import com.cyrezo.ai.xinjian.entity.agentrecommemd.FragmentHomeCardInfoBean;
import com.cyrezo.ai.xinjian.entity.agentrecommemd.NewAgentRecommendListBean;
import com.cyrezo.ai.xinjian.entity.cpShareMessage;
import com.cyrezo.ai.xinjian.utils.ToastUtils;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;

import app.contract.HomeContract;
import data.DataManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class HomePresenter extends BasePresenter<HomeContract.HomeView> implements HomeContract.HomePresenter {

    private DataManager dataManager;
    /**
     * Every request adds its subscription to compositeDisposable in onSubscribe, so detachView
     * can cancel all requests that are still running.
     */
    private Disposable disposable;
    /**
     * The field is final, so one container serves the whole life of the presenter. Because
     * detachView uses clear rather than dispose, requests started after a detach can still be
     * added here and cancelled later.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public HomePresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * Fetches the charm rank. On code 0 only the list inside the response data reaches
     * showCharmRank. A non-zero code or a stream error leaves the view untouched, because the else
     * case is absent and onError is empty.
     */
    @Override
    public void loadRecommend() {
        dataManager.getCharmRank()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<CharmRankListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs when subscribe is called, before the request is sent on
                        // the io thread. The subscription is therefore in the composite from the
                        // start, and detachView can cancel it at any point.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<CharmRankListBean> rp) {
                        if (rp.getCode() == 0) {
                            // data here is the list field of the response's bean, not the bean
                            // itself.
                            ArrayList<CharmRankListBean.CharmRankBean> data = rp.getData().data;
                            if (getView() != null) {
                                getView().showCharmRank(data);
                            }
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

    /**
     * Requests page pageNum of size pageSize for the given tab. refresh and tab are returned to
     * the view unchanged with every result, so each result carries the context of the call that
     * produced it.
     */
    @Override
    public void loadFeed(final boolean refresh, final String tab, int pageNum, int pageSize) {
        dataManager.getNewAgentRecommendByTab(tab, pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<NewAgentRecommendListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<NewAgentRecommendListBean> response) {
                        // The view check is part of the condition. A code-0 response that arrives
                        // while detached falls into the else branch, where the second check skips
                        // the call again. A non-zero code reaches the view as false with null
                        // data.
                        if (response.getCode() == 0 && getView() != null) {
                            getView().showRecommendList(true, refresh, tab, response.getData());

                        } else {
                            if (getView() != null) getView().showRecommendList(false, refresh, tab, null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The jb toast is outside the view check, so it shows even while no view
                        // is attached. The view then receives the same false and null result as
                        // for a non-zero code.
                        ToastUtils.showCustomShortToast(ResourceUtils.getString(R.string.jb));
                        if (getView() != null) getView().showRecommendList(false, refresh, tab, null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * targetId and type choose which preview to fetch. id and position are only handed back to
     * showFeedPreview, so each result names the item it was requested for.
     */
    @Override
    public void loadHomeCards(final String id, final String targetId, final String type, final int position) {

        dataManager.getFeedPreview(targetId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<FeedPreviewBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<FeedPreviewBean> rp) {
                        // Success needs code 0 and non-null data and sends an empty message. A
                        // non-zero code, null data or a stream error all send null data, false and
                        // the af string, so the view cannot tell these cases apart.
                        if (rp.getCode() == 0 && rp.getData() != null) {
                            if (getView() != null)
                                getView().showFeedPreview(id, rp.getData(), true, "", position);
                        } else {
                            if (getView() != null)
                                getView().showFeedPreview(id, null, false, ResourceUtils.getString(R.string.af), position);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            getView().showFeedPreview(id, null, false, ResourceUtils.getString(R.string.af), position);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches the home card set and reports it through showHomeCard. Success sends the data with
     * an empty message, and any failure sends null, false and the af string.
     */
    @Override
    public void refreshHome() {
        dataManager.getFragmentHomeCard()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<FragmentHomeCardBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<FragmentHomeCardBean> cardsResponse) {
                        if (cardsResponse.getCode() == 0 && cardsResponse.getData() != null) {
                            if (getView() != null) getView().showHomeCard(cardsResponse.getData(), true, "");
                        } else {
                            if (getView() != null) getView().showHomeCard(null, false, ResourceUtils.getString(R.string.af));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) getView().showHomeCard(null, false, ResourceUtils.getString(R.string.af));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Fetches the new-user benefit data. On code 0 the data goes to the view without a null check,
     * so the view may receive null with the flag true.
     */
    @Override
    public void loadTabs() {
        dataManager.getNewUserBenefit()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<HasNewUserBenefitBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<HasNewUserBenefitBean> response) {
                        if (response.getCode() == 0) {
                            if (getView() != null)
                                getView().showNewUserBenefit(response.getData(), true, "");
                        } else {
                            // A non-zero code shows the server's message as a toast before the
                            // view check, so the toast appears even while detached. The same
                            // message is then handed to the view.
                            ToastUtils.showCustomShortToast(response.getMessage());
                            if (getView() != null)
                                getView().showNewUserBenefit(null, false, response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A stream error uses the jb string both for the toast and for the view's
                        // message, whereas a non-zero code uses the server's message.
                        ToastUtils.showCustomShortToast(ResourceUtils.getString(R.string.jb));
                        if (getView() != null)
                            getView().showNewUserBenefit(null, false, ResourceUtils.getString(R.string.jb));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * super.detachView runs first. After that, every stored subscription is disposed so its
     * callbacks stop.
     */
    @Override
    public void detachView() {
        super.detachView();
        // clear disposes every subscription in the composite and empties it. Unlike dispose, it
        // leaves the composite usable, so subscriptions added later are tracked instead of being
        // disposed at once.
        compositeDisposable.clear();
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    /**
     * Fetches the search recommendation list. Unlike the other success paths, it passes the
     * server's message to the view instead of an empty string.
     */
    @Override
    public void checkNewUserBenefit() {
        dataManager.getSearchRecommend()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<ArrayList<SearchRecommendBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<ArrayList<SearchRecommendBean>> response) {
                        if (response.getCode() == 0 && response.getData() != null) {
                            if (getView() != null)
                                getView().showSearchRecommend(response.getData(), true, response.getMessage());
                        } else {
                            // A non-zero code, null data and a stream error all send null, false
                            // and the af string.
                            if (getView() != null) getView().showSearchRecommend(null, false, ResourceUtils.getString(R.string.af));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) getView().showSearchRecommend(null, false, ResourceUtils.getString(R.string.af));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches the list of share messages. It reports them the same way refreshHome reports cards:
     * success needs code 0 with non-null data, and anything else gives null, false and the af
     * string.
     */
    @Override
    public void loadRecommendCards() {
        dataManager.getCpShareMessages()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<ArrayList<cpShareMessage>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<ArrayList<cpShareMessage>> rp) {
                        if (rp.getCode() == 0 && rp.getData() != null) {
                            if (getView() != null) getView().showShareMessages(rp.getData(), true, "");
                        } else {
                            if (getView() != null) getView().showShareMessages(null, false, ResourceUtils.getString(R.string.af));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) getView().showShareMessages(null, false, ResourceUtils.getString(R.string.af));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Requests page pageNum with limit entries from the recommendation list, with no tab argument.
     * id is not sent; it is only handed back to showAgentRecommend with the result.
     */
    @Override
    public void loadFeedPage(final String id, int pageNum, int limit) {
        dataManager.getNewAgentRecommendList(pageNum, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<NewAgentRecommendListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<NewAgentRecommendListBean> response) {
                        // Success needs code 0 and non-null data. Otherwise the view gets id with
                        // null, false and the af string, the same as for a stream error.
                        if (response.getCode() == 0 && response.getData() != null) {
                            if (getView() != null) getView().showAgentRecommend(id, response.getData(), true, "");
                        } else {
                            if (getView() != null) getView().showAgentRecommend(id, null, false, ResourceUtils.getString(R.string.af));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) getView().showAgentRecommend(id, null, false, ResourceUtils.getString(R.string.af));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Submits feedback on targetId with the given item and feedback types, and ignores the
     * outcome. Every callback except onSubscribe is empty, so neither the view nor the user learns
     * of success or failure. The subscription is still added to the composite, so detachView
     * cancels the call if it is still pending.
     */
    @Override
    public void loadAgentRecommend(String targetId, String itemType, String feedBackType) {

        dataManager.submitFeedback(targetId, itemType, feedBackType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<Boolean> rp) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Fetches a single card by cardId and reports it through showHomeCardInfo. It uses the same
     * success and failure rules as refreshHome.
     */
    @Override
    public void loadAgentCard(String cardId) {
        dataManager.getFeedCard(cardId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<FragmentHomeCardInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<FragmentHomeCardInfoBean> cardsResponse) {
                        if (cardsResponse.getCode() == 0 && cardsResponse.getData() != null) {
                            if (getView() != null) getView().showHomeCardInfo(cardsResponse.getData(), true, "");
                        } else {
                            if (getView() != null) getView().showHomeCardInfo(null, false, ResourceUtils.getString(R.string.af));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) getView().showHomeCardInfo(null, false, ResourceUtils.getString(R.string.af));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches the agent tab list. On code 0 the data goes to showAgentTabs without a null check,
     * and any failure passes null with no flag or message.
     */
    @Override
    public void loadUserBenefit() {
        dataManager.getAgentTabList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<AgentTabListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<AgentTabListBean> response) {
                        if (response.getCode() == 0) {
                            if (getView() != null) {
                                getView().showAgentTabs(response.getData());
                            }
                        } else {
                            // A non-zero code shows the server's message as a toast, and a stream
                            // error shows the jb string. Both toasts appear whether or not a view
                            // is attached.
                            ToastUtils.showCustomShortToast(response.getMessage());
                            if (getView() != null) getView().showAgentTabs(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showCustomShortToast(ResourceUtils.getString(R.string.jb));
                        if (getView() != null) getView().showAgentTabs(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
