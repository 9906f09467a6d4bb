/*
 * Loads paged billing records for the bill detail screen. Each of the two loads fetches one page
 * (pageNum, pageSize) on the io scheduler. On the main thread it passes the view the data, a
 * success flag and a message. A page counts as loaded only when the code is 0 and data is
 * non-null. Anything else, a failed request included, is shown as a failure with string resource
 * af. Each view call checks getView() first, so a result that arrives with no view attached is
 * dropped.
 */
package com.cyrezo.ai.xinjian.presenter;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.base.BasePresenter;
import com.cyrezo.ai.xinjian.base.BaseResponse;
import com.cyrezo.ai.xinjian.entity.TradeDetailBean;
import com.cyrezo.ai.xinjian.entity.pay.BillDetailRechargeBean;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;

import app.contract.BillDetailContract;
import data.DataManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 账单详情
 */
public class BillPresenter extends BasePresenter<BillDetailContract.BillDetailView>
    implements BillDetailContract.BillDetailPresenter {
    private final DataManager dataManager;
    private String TAG = "MinePresenter";
    /**
     * Both loads store their subscription here. Starting one while the other is pending replaces
     * it, so every subscription is also kept in disposables, which detachView clears.
     */
    private Disposable disposable;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BillPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * Fetches getTradeDetails and reports through showTradeDetail; a successful page carries an
     * empty message.
     */
    @Override public void loadRechargeBills(int pageNum, int pageSize) {
        dataManager.getTradeDetails(pageNum, pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<BaseResponse<TradeDetailBean>>() {
                @Override public void onComplete() {
                }

                @Override public void onError(Throwable e) {
                    // The null check drops the result when no view is attached, for example after
                    // detachView.
                    if (getView() != null) {
                        getView().showTradeDetail(null, false, ResourceUtils.getString(R.string.af));
                    }
                }

                @Override public void onNext(BaseResponse<TradeDetailBean> response) {
                    // Example: code 0 with null data takes the failure branch, the same as any
                    // non-zero code.
                    if (response.getCode() == 0 && response.getData() != null) {
                        if (getView() != null) {
                            getView().showTradeDetail(response.getData(), true, "");
                        }
                    } else {
                        if (getView() != null) {
                            getView().showTradeDetail(null, false, ResourceUtils.getString(R.string.af));
                        }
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
        // The composite is cleared before the single reference is checked. clear() has already
        // disposed that subscription, so the isDisposed check finds it done and skips the second
        // dispose.
        super.detachView();
        disposables.clear();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Fetches getRechargeBills and reports through showRechargeBill, using the same success rule
     * and fallback message as loadRechargeBills.
     */
    @Override public void loadTradeDetails(int pageNum, int pageSize) {
        dataManager.getRechargeBills(pageNum, pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<BaseResponse<BillDetailRechargeBean>>() {
                @Override public void onComplete() {
                }

                @Override public void onError(Throwable e) {
                    if (getView() != null) {
                        getView().showRechargeBill(null, false, ResourceUtils.getString(R.string.af));
                    }
                }

                @Override public void onNext(
                    BaseResponse<BillDetailRechargeBean> billDetailRechargeBeanBaseResponse) {
                    // Both conditions are needed: a zero code alone does not count as success
                    // without a non-null payload.
                    if (billDetailRechargeBeanBaseResponse.getCode() == 0
                        && billDetailRechargeBeanBaseResponse.getData() != null) {
                        if (getView() != null) {
                            getView().showRechargeBill(billDetailRechargeBeanBaseResponse.getData(),
                                true, "");
                        }
                    } else {
                        if (getView() != null) {
                            getView().showRechargeBill(null, false, ResourceUtils.getString(R.string.af));
                        }
                    }
                }

                @Override public void onSubscribe(Disposable d) {
                    disposable = d;
                    disposables.add(d);
                }
            });
    }
}
