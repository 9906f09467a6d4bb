/*
 * Asks DataManager.getTaskStatus about taskId and reports the outcome to a CaptchaContract view as
 * a flag plus an optional message. The request runs on the io scheduler and the callbacks run on
 * the main thread. Code 0 counts as success whatever Boolean the response carries.
 */
package com.cyrezo.ai.xinjian.presenter

import com.cyrezo.ai.xinjian.base.BasePresenter
import com.cyrezo.ai.xinjian.base.BaseResponse
import com.cyrezo.ai.xinjian.utils.ToastUtils
import app.contract.CaptchaContract
import data.DataManager

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class WelfarePresenter(var dataManager: DataManager) : BasePresenter<CaptchaContract.CaptchaView>(), CaptchaContract.Presenter {
    private val tag = "NewUserWelfarePresenter"

    private var disposable: Disposable? = null

    override fun sendCaptcha(taskId: Int) {
        dataManager.getTaskStatus(taskId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResponse<Boolean>> {
                override fun onSubscribe(d: Disposable) {
                    // This keeps only the latest reference; a second sendCaptcha call replaces it.
                    disposable = d
                }

                override fun onComplete() {

                }

                override fun onNext(resp: BaseResponse<Boolean>) {
                    if (resp.code != 0) {
                        ToastUtils.showShortToast(resp.message)
                        view?.onCaptchaResult(false, resp.message)
                    } else {
                        // Success sends null as the message, so the view gets no server text on
                        // this path.
                        view?.onCaptchaResult(true, null)
                    }

                }

                // Errors are reported to the view as a failed result.
                override fun onError(e: Throwable) {
                    view?.onCaptchaResult(false, e.message)
                }

            })
    }
}
