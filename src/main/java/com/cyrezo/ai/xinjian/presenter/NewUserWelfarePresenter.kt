/*
 * Fetches the new-user welfare status on the io scheduler and reports it to the view on the main
 * thread. The view gets a success flag, the payload and the server message together. Code 0 means
 * success; any other code also shows the message as a short toast.
 */
package com.cyrezo.ai.xinjian.presenter

import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.base.BasePresenter
import com.cyrezo.ai.xinjian.base.BaseResponse
import com.cyrezo.ai.xinjian.entity.NewUserWelfareBean
import com.cyrezo.ai.xinjian.utils.ToastUtils
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import app.contract.NewUserWelfareContract
import data.DataManager

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class NewUserWelfarePresenter(var dataManager: DataManager) : BasePresenter<NewUserWelfareContract.NewUserWelfareView>(),
    NewUserWelfareContract.Presenter {

    private val tag = "NewUserWelfarePresenter"

    private var disposable: Disposable? = null

    /**
     * 获取新人福利领取情况
     */
    override fun loadNewUserWelfare() {
        dataManager.getNewUserWelfare().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResponse<NewUserWelfareBean>> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {
                    // Only the latest subscription is held, so each new call overwrites the
                    // previous reference.
                    disposable = d
                }

                override fun onNext(t: BaseResponse<NewUserWelfareBean>) {
                    if (t.code != 0) {
                        ToastUtils.showShortToast(t.message)
                        // The failure branch still passes t.data, so the view may receive a
                        // payload together with false.
                        view?.showNewUserWelfare(false, t.data, t.message)
                    } else {
                        view?.showNewUserWelfare(true, t.data, t.message)
                    }
                }

                override fun onError(e: Throwable) {
                    ToastUtils.showShortToast(ResourceUtils.getString(R.string.jb))
                }

            })
    }
}
