/*
 * Loads one page of friend-circle history, filtered by time range and author, and hands the result
 * to the attached view on the main thread. Every subscription is collected in a
 * CompositeDisposable, and the latest one is also kept separately. This lets detachView cancel all
 * requests started since the last detach.
 */
package com.cyrezo.ai.xinjian.presenter

import app.contract.FriendCircleHistoryContract
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.base.BasePresenter
import com.cyrezo.ai.xinjian.base.BaseResponse
import com.cyrezo.ai.xinjian.entity.FriendCircleHistoryBean
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.cyrezo.ai.xinjian.utils.ToastUtils
import data.DataManager
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class FriendCircleHistoryPresenter(
        var dataManager: DataManager
) : BasePresenter<FriendCircleHistoryContract.View2>(), FriendCircleHistoryContract.Presenter {
    private var disposable: Disposable? = null
    private val disposables = CompositeDisposable()
    private val tag = "FriendCircleHistoryPresenter"

    override fun loadFriendCircleHistory(publishAt: String?, endAt: String?, authorId: String?, page: Int) {
        dataManager.getFriendCircleHistory(publishAt, endAt, authorId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<BaseResponse<FriendCircleHistoryBean>> {
                    override fun onSubscribe(d: Disposable) {
                        disposable = d
                        disposables.add(d)
                    }

                    // A non-zero code still forwards response.data after the toast, so the view
                    // must accept partial or null data on failure.
                    override fun onNext(response: BaseResponse<FriendCircleHistoryBean>) {
                        if (response.code != 0) {
                            ToastUtils.showCustomShortToast(response.message)
                        }
                        // The view must still be attached here. Every subscription is
                        // disposed on detach.
                        view!!.onFriendCircleHistory(response.data)
                    }

                    // An error toasts a fixed string for the long duration and sends null, the
                    // same signal the view gets for a missing payload.
                    override fun onError(e: Throwable) {
                        ToastUtils.showCustomLongToast(ResourceUtils.getString(R.string.jb))
                        view!!.onFriendCircleHistory(null)
                    }

                    override fun onComplete() {}
                })
    }

    /**
     * Every request that is still running is disposed, including earlier ones.
     */
    override fun detachView() {
        super.detachView()
        if (disposable != null) {
            disposable!!.dispose()
        }
        // clear() disposes every collected subscription but, unlike dispose(), leaves the
        // composite usable, so loading can start again after a later attach.
        disposables.clear()
    }
}
