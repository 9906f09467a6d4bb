/*
 * Runs three creator requests for CreatorCenterContract.View, each on an io thread, with results
 * delivered on the main thread. loadCreatorRank and loadCreatorAgents call onCreatorAgents and
 * onCreatorAgentDetail for any response and pass null on a transport error. loadCreatorCenter
 * calls onCreatorRank only for code 0 and otherwise only shows a toast. All three requests store
 * their handle in one shared disposable field, which detachView disposes if it is not already
 * disposed.
 */
package com.cyrezo.ai.xinjian.presenter

import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.base.BasePresenter
import com.cyrezo.ai.xinjian.base.BaseResponse
import com.cyrezo.ai.xinjian.entity.CreatorAgentBean
import com.cyrezo.ai.xinjian.entity.CreatorAgentDetailBean
import com.cyrezo.ai.xinjian.entity.CreatorCenterBean
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.cyrezo.ai.xinjian.utils.ToastUtils
import app.contract.CreatorCenterContract
import data.DataManager
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CreatorCenterPresenter(dataManager: DataManager) :
    BasePresenter<CreatorCenterContract.View>(), CreatorCenterContract.Presenter {

    /**
     * Whichever of the three requests subscribed most recently overwrites this field, so
     * detachView cancels only that request.
     */
    private var disposable: Disposable? = null
    var dataManager: DataManager = dataManager

    override fun loadCreatorRank(pageNum: Int, pageSize: Int) {
        // pageNum and pageSize are passed unchanged to creatorAgentInfo, and the result is routed
        // to onCreatorAgents.
        dataManager.creatorAgentInfo(pageNum, pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResponse<CreatorAgentBean?>> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onComplete() {

                }

                override fun onNext(resp: BaseResponse<CreatorAgentBean?>) {
                    // A non-zero code shows the server message first, but the view still gets
                    // resp.data. For example, code 2 with null data gives a toast followed by
                    // onCreatorAgents(null).
                    if (resp.code != 0) {
                        ToastUtils.showCustomShortToast(resp.message)
                    }
                    view.onCreatorAgents(resp.data)
                }

                override fun onError(e: Throwable) {
                    ToastUtils.showCustomShortToast(ResourceUtils.getString(R.string.request_exception))
                    view.onCreatorAgents(null)
                }
            })
    }

    /**
     * Both ids are nullable and are forwarded to creatorAgentDetail without any check here.
     */
    override fun loadCreatorAgents(id: String?, cpid: String?) {
        dataManager.creatorAgentDetail(id, cpid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResponse<CreatorAgentDetailBean?>> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onComplete() {

                }

                override fun onNext(resp: BaseResponse<CreatorAgentDetailBean?>) {
                    if (resp.code != 0) {
                        ToastUtils.showCustomShortToast(resp.message)
                    }
                    view.onCreatorAgentDetail(resp.data)
                }

                override fun onError(e: Throwable) {
                    // On this path the view is told first and the toast is shown second, the
                    // reverse of the onNext failure path.
                    view.onCreatorAgentDetail(null)
                    ToastUtils.showCustomShortToast(ResourceUtils.getString(R.string.request_exception))
                }
            })
    }

    override fun loadCreatorCenter() {
        dataManager.creatorRankInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResponse<CreatorCenterBean.Rank?>> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onComplete() {

                }

                override fun onNext(response: BaseResponse<CreatorCenterBean.Rank?>) {
                    // Unlike the other two loaders, a failed code never reaches the view.
                    // onCreatorRank is called only with data from a code 0 response.
                    if (response.code != 0) {
                        ToastUtils.showCustomShortToast(response.message)
                    } else {
                        view.onCreatorRank(response.data)
                    }
                }

                override fun onError(e: Throwable) {
                    // A transport error shows only the toast. onCreatorRank is not called, so the
                    // view gets no callback.
                    ToastUtils.showCustomShortToast(ResourceUtils.getString(R.string.request_exception))
                }

            })
    }

    override fun detachView() {
        super.detachView()
        // The isDisposed check skips disposing a handle that has already finished or been
        // cancelled.
        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }
}
