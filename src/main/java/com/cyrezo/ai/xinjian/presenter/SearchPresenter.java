/*
 * Runs the search screen's network requests through DataManager and hands each result to the
 * attached SearchView. Every request follows the same pattern. The work runs on the RxJava io
 * scheduler and the result is delivered on the Android main thread. Each subscription is stored
 * both in the single disposable field and in the shared compositeDisposable. Failures mostly reach
 * the view as a -1 code or a null payload, and some methods also show the R.string.jb toast.
 * detachView cancels whatever is still pending, so it must run when the view goes away.
 */
package com.cyrezo.ai.xinjian.presenter;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.base.BasePresenter;
import com.cyrezo.ai.xinjian.base.BaseResponse;
import com.cyrezo.ai.xinjian.entity.CommitSearchConversationBean;
import com.cyrezo.ai.xinjian.entity.SearchAgentBean;
import com.cyrezo.ai.xinjian.entity.SearchBean;
import com.cyrezo.ai.xinjian.entity.SearchUserBean;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailQueryMsgResponse;
import com.cyrezo.ai.xinjian.utils.DebugLog;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.cyrezo.ai.xinjian.utils.ToastUtils;

import app.contract.SearchContract;
import data.DataManager;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SearchPresenter extends BasePresenter<SearchContract.SearchView> implements SearchContract.SearchPresenter {
    private String tag = "SearchPresenter";
    private DataManager dataManager;
    /**
     * Overwritten in every onSubscribe, so it only ever refers to the request subscribed most
     * recently; earlier ones are reachable only through compositeDisposable.
     */
    private Disposable disposable;
    /**
     * Receives every subscription started here; detachView calls clear(), which disposes them all
     * while leaving the container usable for later adds.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    public SearchPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void searchUsers(String content, int pageNum, int pageSize) {
        // Searches users for one page of results. The response code and data go to showUserResult
        // without any check here, so the view handles non-zero codes itself; a transport error
        // becomes code -1 with null data, after a toast.
        dataManager.searchUsers(content, pageNum, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<SearchUserBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(BaseResponse<SearchUserBean> baseResponse) {
                getView().showUserResult(baseResponse.getCode(), baseResponse.getData());
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.show(ResourceUtils.getString(R.string.jb));
                getView().showUserResult(-1, null);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void searchAgents(String content, int pageNum, int pageSize) {
        // Same flow as searchUsers but for agents, reporting through showAgentPage; on error the
        // view is updated before the toast is shown.
        dataManager.searchAgents(content, pageNum, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<SearchAgentBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(BaseResponse<SearchAgentBean> baseResponse) {
                getView().showAgentPage(baseResponse.getCode(), baseResponse.getData());
            }

            @Override
            public void onError(Throwable e) {
                getView().showAgentPage(-1, null);
                ToastUtils.show(ResourceUtils.getString(R.string.jb));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void loadMoreAgents(String content, int pageNum, int pageSize) {
        // Fetches a further page of agents through a separate DataManager call and reports through
        // showAgentResult rather than showAgentPage, so first pages and later pages arrive at
        // different view methods.
        dataManager.loadMoreAgents(content, pageNum, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<SearchAgentBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(BaseResponse<SearchAgentBean> baseResponse) {
                getView().showAgentResult(baseResponse.getCode(), baseResponse.getData());
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.show(ResourceUtils.getString(R.string.jb));
                getView().showAgentResult(-1, null);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void searchMessages(String convId, String content, String qMsgId, int pagenum) {
        // Only convId and qMsgId reach the request, while convId and pagenum are handed back
        // unchanged with the result. Code 0 delivers the data; any other code or an error delivers
        // null, and no toast is shown on failure.
        dataManager.getChatDetailQuery(convId, qMsgId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<ChatDetailQueryMsgResponse>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(BaseResponse<ChatDetailQueryMsgResponse> contentResponse) {
                if (contentResponse.getCode() == 0) {
                    getView().showMessageResult(convId, contentResponse.getData(), pagenum);
                } else {
                    getView().showMessageResult(convId, null, pagenum);
                }
            }

            @Override
            public void onError(Throwable e) {
                getView().showMessageResult(convId, null, pagenum);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void commitConversation(String searchConvId, String qMsgId) {
        // Only success (code 0) reaches the view. A non-zero code shows the server's message as a
        // toast and a transport error shows the R.string.jb toast, so the view is not told of
        // either failure.
        dataManager.commitSearchConversation(searchConvId, qMsgId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<CommitSearchConversationBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(BaseResponse<CommitSearchConversationBean> baseResponse) {
                if (baseResponse.getCode() == 0) {
                    getView().showCommitResult(baseResponse.getData());
                } else {
                    ToastUtils.show(baseResponse.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.show(ResourceUtils.getString(R.string.jb));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void loadSearchHistory(String keyword) {
        // Runs the keyword search and logs start_search before the request and end_search after
        // the view has been updated, so the two entries bracket the round trip; no end entry is
        // written on error.
        DebugLog.info("start_search", keyword);
        dataManager.search(keyword).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<SearchBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(BaseResponse<SearchBean> baseResponse) {
                getView().showSearchResult(baseResponse.getCode(), baseResponse.getData());
                DebugLog.info("end_search", keyword);
            }

            @Override
            public void onError(Throwable e) {
                getView().showSearchResult(-1, null);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void detachView() {
        // The base detach runs first, then the held subscription is cancelled so its callbacks
        // stop. Every subscription started by this presenter is cancelled.
        super.detachView();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        compositeDisposable.clear();
    }


}
