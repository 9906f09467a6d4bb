/*
 * Fetches one couple's detail for the screen behind CoupleContract.View2. queryCouple runs the
 * DataManager request on an io thread, delivers the result on the main thread and reports through
 * onCoupleDetail, passing null when the request fails. The subscription handle is kept so that
 * detachView can cancel a request that is still running.
 */
package com.cyrezo.ai.xinjian.presenter

import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.base.BasePresenter
import com.cyrezo.ai.xinjian.base.BaseResponse
import com.cyrezo.ai.xinjian.entity.CoupleDetailBean
import com.cyrezo.ai.xinjian.utils.ToastUtils
import app.contract.CoupleContract
import data.DataManager
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CoupleDetailPresenter(dataManager: DataManager) :
    BasePresenter<CoupleContract.View2>(), CoupleContract.Presenter {
    var dataManager: DataManager = dataManager
    /**
     * Holds the handle of the most recent request. A second queryCouple made before the first
     * finishes replaces it.
     */
    private var disposable: Disposable? = null
    override fun queryCouple(cpId: String) {
        dataManager.getCoupleDetail(cpId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResponse<CoupleDetailBean?>> {
                override fun onNext(bean: BaseResponse<CoupleDetailBean?>) {
                    // The data reaches the view before the code is checked. A response with code 3
                    // still passes its data, possibly null, and then shows its message as a toast.
                    view.onCoupleDetail(bean.data)
                    if (bean.code != 0) {
                        ToastUtils.showShortToast(bean.message)
                    }
                }

                override fun onError(e: Throwable) {
                    // A transport error gives the view null, the same value a response without
                    // data gives. The view cannot tell the two apart from this call alone.
                    view.onCoupleDetail(null)
                    ToastUtils.showShortToastRes(R.string.request_exception)
                }

                override fun onComplete() {}
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }
            })
    }


    override fun detachView() {
        super.detachView()
        if (disposable != null) {
            disposable!!.dispose()
        }
    }

}
