/*
 * Loads fortune-bag history for a time range and the fortune-bag config from the data manager,
 * each on an io thread, with results delivered to the attached view on the main thread. Each
 * request reports through its own view callback. Both treat a non-zero response code and a stream
 * error as failure. Only the latest subscription of each kind is kept, so detachView cancels at
 * most one history request and one config request.
 */
package com.cyrezo.ai.xinjian.presenter

import app.contract.FortuneBagContract
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.base.BasePresenter
import com.cyrezo.ai.xinjian.base.BaseResponse
import com.cyrezo.ai.xinjian.entity.FortuneBagConfigBean
import com.cyrezo.ai.xinjian.entity.FortuneBagHistoryBean
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.cyrezo.ai.xinjian.utils.ToastUtils
import data.DataManager
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class FortuneBagPresenter(var dataManager: DataManager) : BasePresenter<FortuneBagContract.View>(),
        FortuneBagContract.Presenter {
    /**
     * Holds the history request; the config request has its own field. detachView disposes both.
     */
    private var disposable: Disposable? = null
    private var configDisposable: Disposable? = null

    /**
     * Disposing here stops pending callbacks from reaching a view that is going away. It is
     * harmless before any request has started, because both fields are null-checked.
     */
    override fun detachView() {
        super.detachView()
        if (disposable != null) {
            disposable!!.dispose()
        }
        configDisposable?.dispose()
    }

    /**
     * Both time bounds go to the data manager as given, nulls included. Each onNext or onError
     * produces one onFortuneBagHistory call.
     */
    override fun receiveFortuneBag(startTime: String?, endTime: String?) {
        dataManager.getFortuneBagHistory(startTime, endTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<BaseResponse<FortuneBagHistoryBean>> {
                    override fun onSubscribe(d: Disposable) {
                        disposable = d
                    }

                    override fun onNext(response: BaseResponse<FortuneBagHistoryBean>) {
                        // Code 0 means success: the view gets true with the payload, which may
                        // itself be null. Any other code sends false with null and toasts the
                        // server's message.
                        if (response.code == 0) {
                            if (view != null) {
                                view?.onFortuneBagHistory(true, response.data)
                            }
                        } else {
                            if (view != null) {
                                view?.onFortuneBagHistory(false, null)
                            }
                            ToastUtils.showCustomShortToast(response.message)
                        }
                    }

                    // A network or parsing failure reports the same failure as a bad code, but it
                    // toasts a fixed string resource instead of a server message.
                    override fun onError(e: Throwable) {
                        if (view != null) {
                            view?.onFortuneBagHistory(false, null)
                        }
                        ToastUtils.showCustomShortToast(ResourceUtils.getString(R.string.jb))
                    }

                    override fun onComplete() {}
                })
    }

    override fun loadFortuneBagConfig() {
        dataManager.getFortuneBagConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<BaseResponse<FortuneBagConfigBean>> {
                    override fun onSubscribe(d: Disposable) {
                        configDisposable = d
                    }

                    // Unlike the history request, a failed config load shows no toast. The view
                    // can tell failure only by receiving null.
                    override fun onNext(response: BaseResponse<FortuneBagConfigBean>) {
                        if (response.code == 0) {
                            if (view != null) {
                                view?.onFortuneBagConfig(response.data)
                            }
                        } else {
                            if (view != null) {
                                view?.onFortuneBagConfig(null)
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        if (view != null) {
                            view?.onFortuneBagConfig(null)
                        }
                    }

                    override fun onComplete() {}
                })
    }
}
