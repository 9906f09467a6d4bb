/*
 * Reads and updates two flags for a target, forbiddenHer and noSeeHer, and reports them to the
 * user-setting view. updateUserSetting encodes each Boolean as "1", "0" or null before calling
 * updateAgentPermission, and loadUserSetting calls removeTarget. Both requests run on the io
 * scheduler and answer on the main thread. A successful answer is read as a Gson LinkedTreeMap,
 * and its two Boolean entries go to the view. Each request's Disposable is kept both in
 * disposables and in subscription, and detachView releases both.
 */
package com.cyrezo.ai.xinjian.presenter

import app.contract.UserSettingContract
import com.google.gson.internal.LinkedTreeMap
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.base.BasePresenter
import com.cyrezo.ai.xinjian.base.BaseResponse
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.cyrezo.ai.xinjian.utils.ToastUtils
import data.DataManager
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class PrivacyPresenter constructor(var dataManager: DataManager) : BasePresenter<UserSettingContract.View>(),
    UserSettingContract.Presenter {
    /**
     * Holds only the most recently started request, because each onSubscribe overwrites it. Every
     * Disposable is also added to disposables.
     */
    private var subscription: Disposable? = null
    private val disposables = CompositeDisposable()

    override fun updateUserSetting(
        friendCircleId: String?,
        isCircleVisible: Boolean?,
        isDynamicVisible: Boolean?
    ) {
        // Example: true gives "1" and false gives "0". A null flag stays null and is passed to
        // updateAgentPermission as null.
        val circleVisibleFlag = isCircleVisible?.let { if (it) "1" else "0" }
        val dynamicVisibleFlag = isDynamicVisible?.let { if (it) "1" else "0" }
        dataManager.updateAgentPermission(
            friendCircleId,
            circleVisibleFlag,
            dynamicVisibleFlag
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResponse<*>> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                    subscription = d
                    disposables.add(d)
                }

                override fun onNext(response: BaseResponse<*>) {
                    var isCircleVisibleCurrent: Boolean? = null
                    var isDynamicVisibleCurrent: Boolean? = null

                    if (response.code == 0) {
                        var result = response.data
                        // Success needs both code 0 and a map body. Any other answer falls through
                        // to the rollback below.
                        if (result is LinkedTreeMap<*, *>) {
                            // A missing key gives null, while a value that is present but not a
                            // Boolean makes this cast throw ClassCastException.
                            val isForbiddenHer = result["forbiddenHer"] as Boolean?
                            val isNoSeeHer = result["noSeeHer"] as Boolean?
                            view?.onSettingUpdated(true, friendCircleId, isForbiddenHer, isNoSeeHer)
                            return
                        }
                    }
                    // 失败或返回数据不是映射时,回退为修改前的设置
                    ToastUtils.showCustomShortToast(response.message)
                    // Each flag that was sent is inverted to give the value before the change, and
                    // a flag that wasn't sent stays null. Example: isCircleVisible=true with
                    // isDynamicVisible=null reports false and null.
                    isCircleVisible?.let {
                        isCircleVisibleCurrent = !it
                    }
                    isDynamicVisible?.let {
                        isDynamicVisibleCurrent = !it
                    }
                    view?.onSettingUpdated(
                        false,
                        friendCircleId,
                        isCircleVisibleCurrent,
                        isDynamicVisibleCurrent
                    )

                }

                // Same rollback as a failed code, but the toast shows the R.string.jb text instead
                // of the server message.
                override fun onError(e: Throwable) {
                    ToastUtils.showCustomShortToast(ResourceUtils.getString(R.string.jb))
                    var isCircleVisibleCurrent: Boolean? = null
                    var isDynamicVisibleCurrent: Boolean? = null
                    isCircleVisible?.let {
                        isCircleVisibleCurrent = !it
                    }
                    isDynamicVisible?.let {
                        isDynamicVisibleCurrent = !it
                    }
                    view?.onSettingUpdated(
                        false,
                        friendCircleId,
                        isCircleVisibleCurrent,
                        isDynamicVisibleCurrent
                    )
                }
            })
    }

    override fun loadUserSetting(friendCircleId: String?) {
        // Loads the flags through dataManager.removeTarget. Code 0 with a map body calls
        // onSettingLoaded(true, ...), while code 0 with any other body gives no view callback. A
        // failure only toasts, and onSettingLoaded is never called with false.
        dataManager.removeTarget(friendCircleId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

            .subscribe(object : Observer<BaseResponse<*>> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                    subscription = d
                    disposables.add(d)
                }

                override fun onNext(response: BaseResponse<*>) {
                    if (response.code == 0) {
                        var isForbiddenHer: Boolean? = null
                        var isNoSeeHer: Boolean? = null
                        var result = response.data
                        if (result is LinkedTreeMap<*, *>) {
                            // As in updateUserSetting, a missing key gives null, and a value that
                            // is not a Boolean makes the cast throw.
                            isForbiddenHer = result["forbiddenHer"] as Boolean?
                            isNoSeeHer = result["noSeeHer"] as Boolean?
                            view?.onSettingLoaded(
                                true,
                                friendCircleId,
                                isForbiddenHer,
                                isNoSeeHer
                            )
                        }
                    } else {
                        ToastUtils.showCustomShortToast(response.message)
                    }
                }

                override fun onError(e: Throwable) {
                    ToastUtils.showCustomShortToast(ResourceUtils.getString(R.string.jb))
                }
            })
    }

    /**
     * The view is detached first. clear then disposes every tracked request, and subscription is
     * also disposed if it is still live, even though it is already in the set.
     */
    override fun detachView() {
        super.detachView()
        disposables.clear()
        if (subscription != null) {
            if (!subscription!!.isDisposed)
                subscription!!.dispose()
        }
    }
}
