package com.cyrezo.ai.xinjian.presenter

import com.cyrezo.ai.xinjian.R
import app.contract.AgentFriendContract
import com.cyrezo.ai.xinjian.base.BasePresenter
import com.cyrezo.ai.xinjian.base.BaseResponse
import data.DataManager
import com.cyrezo.ai.xinjian.entity.UserAndAgentFriendBean
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.cyrezo.ai.xinjian.utils.ToastUtils

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Presenter for the combined user and agent friend list. The request runs on io and results are
 * delivered on the main thread.
 */
class UserAgentFriendPresenter(var dataManager: DataManager) :
    BasePresenter<AgentFriendContract.View2>(), AgentFriendContract.Presenter {

    // Only the most recent subscription is kept and disposed on detach
    private var disposable: Disposable? = null

    override fun loadUserAgentFriend(page: Int) {
        dataManager.getUserAndAgentFriends(page)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResponse<UserAndAgentFriendBean>> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                // Data is forwarded even when the code is nonzero, after the toast. A transport
                // error passes null, so the view must accept a missing page.
                override fun onNext(resp: BaseResponse<UserAndAgentFriendBean>) {
                    val isSuccess = resp.code == 0
                    if (!isSuccess) {
                        ToastUtils.showCustomShortToast(resp.message)
                    }
                    view.onUserAgentFriend(resp.data)
                }

                override fun onError(e: Throwable) {
                    ToastUtils.showCustomLongToast(ResourceUtils.getString(R.string.jb))
                    view.onUserAgentFriend(null)
                }

                override fun onComplete() {
                }
            })
    }

    override fun detachView() {
        super.detachView()
        // Disposing the last stored request keeps its callbacks from reaching the view after
        // detach.
        if (disposable != null) {
            if (!disposable!!.isDisposed) {
                disposable!!.dispose()
            }
        }
    }
}
