/*
 * Loads the honour user list for FameHallContract.View2 on an io thread and delivers it on the
 * main thread. All success and failure handling is left to the view, and the presenter shows no
 * toast itself. detachView disposes the stored subscription.
 */
package com.cyrezo.ai.xinjian.presenter

import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.base.BasePresenter
import com.cyrezo.ai.xinjian.base.BaseResponse
import com.cyrezo.ai.xinjian.entity.FameHallBean
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import app.contract.FameHallContract
import data.DataManager
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

class FameHallPresenter(dataManager: DataManager) :
    BasePresenter<FameHallContract.View2>(), FameHallContract.Presenter {

    var dataManager: DataManager = dataManager
    private var disposable: Disposable? = null

    override fun loadFameHall() {
        dataManager.honorUserList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResponse<ArrayList<FameHallBean>?>> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onNext(fameHallBeanBaseBean: BaseResponse<ArrayList<FameHallBean>?>) {
                    // Code, message and list are forwarded exactly as received. A non-zero code
                    // reaches the view unchanged, so the view must check it.
                    view.onFameHallLoaded(fameHallBeanBaseBean.code, fameHallBeanBaseBean.message, fameHallBeanBaseBean.data)
                }

                override fun onError(e: Throwable) {
                    // A transport error is reported as code -1 with the request_exception string
                    // and a null list. This lets onFameHallLoaded tell it apart from a code 0
                    // response.
                    view.onFameHallLoaded(-1, ResourceUtils.getString(R.string.request_exception), null)
                }

                override fun onComplete() {}
            })
    }


    override fun detachView() {
        super.detachView()
        // Only the handle of the latest loadFameHall call is disposed, because each call
        // overwrites the field.
        if (disposable != null) {
            disposable!!.dispose()
        }
    }

}
