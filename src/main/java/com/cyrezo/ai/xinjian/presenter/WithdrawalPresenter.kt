/*
 * Drives a withdrawal screen through three DataManager requests, each run on an io thread with
 * results delivered on the main thread. The requests load the exchange configuration, save account
 * details through setAlipayAccount, and request a withdrawal with the given withdrawalNumber
 * string. The config and account calls reach the view only on code 0 and otherwise show the server
 * message as a toast. requestWithdrawal forwards every code and message to the view. Transport
 * errors in all three only show a toast, and all three share one disposable field that detachView
 * cancels.
 */
package com.cyrezo.ai.xinjian.presenter

import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.base.BasePresenter
import com.cyrezo.ai.xinjian.base.BaseResponse
import com.cyrezo.ai.xinjian.entity.WithdrawalBean
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.cyrezo.ai.xinjian.utils.ToastUtils
import app.contract.WithdrawalContract
import data.DataManager
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class WithdrawalPresenter(dataManager: DataManager) :
    BasePresenter<WithdrawalContract.View2>(), WithdrawalContract.Presenter {
    /**
     * Holds only the latest subscription. A submit started while the config is loading replaces
     * the config handle, so detachView cancels only the submit.
     */
    private var disposable: Disposable? = null
    var dataManager: DataManager = dataManager
    override fun detachView() {
        super.detachView()
        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }

    override fun loadWithdrawalConfig() {
        dataManager.exchangeRmbConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResponse<WithdrawalBean?>> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onComplete() {
                }

                override fun onNext(bean: BaseResponse<WithdrawalBean?>) {
                    if (bean.code == 0) {
                        if (view != null) {
                            view.onWithdrawalInfo(bean.data)
                        }
                    } else {
                        ToastUtils.showCustomShortToast(bean.message)
                    }
                }

                // The view gets no callback on a transport error, only the generic
                // request_exception toast.
                override fun onError(e: Throwable) {
                    ToastUtils.showCustomShortToast(ResourceUtils.getString(R.string.request_exception))
                }
            })
    }

    /**
     * All four values are passed unchanged to setAlipayAccount, and nothing here checks their
     * format.
     */
    override fun submitWithdrawal(idName: String, account: String, idNumber: String, telNum: String) {
        val withdrawal = dataManager.setAlipayAccount(idName, account, idNumber, telNum)
        withdrawal.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResponse<*>> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onComplete() {
                }

                override fun onNext(stringBaseResponse: BaseResponse<*>) {
                    if (stringBaseResponse.code == 0) {
                        if (view != null) {
                            // The account echoed back is this call's own argument, not a value
                            // read from the response. The response body is never inspected.
                            view.onWithdrawalSubmitted(true, account)
                        }
                    } else {
                        // onWithdrawalSubmitted is never called with false. A non-zero code, such
                        // as 1 with message M, only shows M as a toast.
                        ToastUtils.showCustomShortToast(stringBaseResponse.message)
                    }
                }

                override fun onError(e: Throwable) {
                    ToastUtils.showCustomShortToast(ResourceUtils.getString(R.string.request_exception))
                }
            })
    }

    override fun requestWithdrawal(withdrawalNumber: String) {
        val result = dataManager.withdrawalRMB(withdrawalNumber)
        result.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResponse<*>> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onComplete() {

                }

                // Every code, including non-zero ones, goes to the view together with its message,
                // and the view decides what each outcome shows.
                override fun onNext(bean: BaseResponse<*>) {
                    if (view != null) {
                        view.onWithdrawalResult(bean.code, bean.message)
                    }
                }

                override fun onError(e: Throwable) {
                    // A transport error bypasses onWithdrawalResult, so the view gets no callback
                    // and only the toast appears.
                    ToastUtils.showCustomShortToast(ResourceUtils.getString(R.string.request_exception))
                }
            })
    }
}
