/*
 * Acts as the presenter for a personal-page screen. Each public method starts one request through
 * DataManager, runs it on the RxJava io scheduler and hands the result to the attached
 * UserInfoContract.View2 on the Android main thread. Most handlers treat code 0 as success and
 * show the server message as a toast otherwise. On a transport error they show the R.string.jb
 * toast and report a false or null result. Every onSubscribe overwrites the shared disposable
 * field, so several requests may run at once but detachView disposes only the latest. Most
 * callbacks use view without a null check, so a view must be attached while requests are pending.
 */
package com.cyrezo.ai.xinjian.presenter

import android.util.Log
import com.cyrezo.ai.xinjian.R
import app.contract.UserInfoContract
import com.cyrezo.ai.xinjian.base.BasePresenter
import com.cyrezo.ai.xinjian.base.BaseResponse
import data.DataManager
import com.cyrezo.ai.xinjian.entity.Clock.UserUsingClockResp
import com.cyrezo.ai.xinjian.entity.GenderBean
import com.cyrezo.ai.xinjian.entity.ProvinceCityBean
import com.cyrezo.ai.xinjian.entity.SimpleFriendCircleBean
import com.cyrezo.ai.xinjian.entity.UserOrAgentInfoBean
import com.cyrezo.ai.xinjian.entity.UserRelationBean
import com.cyrezo.ai.xinjian.entity.agentrecommemd.AgentRecommendItem
import com.cyrezo.ai.xinjian.entity.agentrecommemd.AgentRecommendListBean
import com.cyrezo.ai.xinjian.utils.DebugLog
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.cyrezo.ai.xinjian.utils.ToastUtils

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Objects

/**
 * The DataManager passed in is the only data source. All request methods read it and none of them
 * replace it.
 */
class PersonalPagePresenter(var dataManager: DataManager) :BasePresenter<UserInfoContract.View2>(),UserInfoContract.Presenter{

    private val tag = "PersonalPagePresenter"

    // Only the most recent subscription is kept and disposed on detach
    private var disposable: Disposable? = null
    /**
     * Sends the four values through updateUserBasicInfo. All the inputs are echoed to
     * onUserInfoUpdated so the view can match the answer to the edit it made. With a server
     * response the caller's type is passed through unchanged. On a transport error type is always
     * reported as false.
     */
    override fun modifyUserLabel(userId: String?, label: String?, value: String?,agentId: String?, type: Boolean) {
        dataManager.updateUserBasicInfo(userId, label, value, agentId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResponse<*>> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onNext(resp: BaseResponse<*>) {
                    // For example, code 0 shows no toast and the view gets true. Code 1 shows
                    // resp.message as a toast, then the view gets false.
                    val isSuccess = resp.code == 0
                    if (!isSuccess) {
                        ToastUtils.showCustomShortToast(resp.message)
                    }
                    view.onUserInfoUpdated(isSuccess, userId, label, value, agentId, type)
                }

                override fun onError(e: Throwable) {
                    ToastUtils.showCustomLongToast(ResourceUtils.getString(R.string.jb))
                    view.onUserInfoUpdated(false, userId, label, value, agentId, false)
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Requests getRoomToken for the user and agent. On code 0 the view receives resp.message, not
     * resp.data, as its third argument, so any payload in data is not forwarded here.
     */
    override fun loadUserAgents(userId: String?,agentId: String?) {
        dataManager.getRoomToken(userId, agentId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResponse<String>> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onNext(resp: BaseResponse<String>) {
                    if (resp.code == 0) {
                        view.onRalsaNoChanged(userId, true, resp.message)
                    } else {
                        ToastUtils.showCustomShortToast(resp.message)
                        view.onRalsaNoChanged(userId, false, resp.message)
                    }
                }

                override fun onError(e: Throwable) {
                    ToastUtils.showCustomShortToast(ResourceUtils.getString(R.string.jb))
                    // On a transport error, the same R.string.jb text is both shown as a toast and
                    // handed to the view as the message.
                    view.onRalsaNoChanged(userId, false, ResourceUtils.getString(R.string.jb))
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Calls checkUserNameAvailable with agentId. Only code 0 reaches the view, through
     * onLabelUpdated. A nonzero code or a transport error only shows a toast, so the view gets no
     * callback in those cases.
     */
    override fun loadAgentDetail(agentId: String?) {
        dataManager.checkUserNameAvailable(agentId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResponse<Objects>> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onNext(contentResponse: BaseResponse<Objects>) {
                    if (contentResponse.code == 0) {
                        view.onLabelUpdated(agentId)
                    } else {
                        ToastUtils.showShortToast(contentResponse.message)
                    }
                }

                override fun onError(e: Throwable) {
                    ToastUtils.showShortToastRes(R.string.jb)
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Requests getGender. resp.data goes to onGenderInfo even when the code is nonzero, so that
     * callback must accept null or partial data; a transport error passes null outright.
     */
    override fun loadProvinceCities() {
        dataManager.getGender()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResponse<GenderBean>> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onNext(resp: BaseResponse<GenderBean>) {
                    if (resp.code != 0) {
                        ToastUtils.showCustomShortToast(resp.message)
                    }
                    view.onGenderInfo(resp.data)
                }

                override fun onError(e: Throwable) {
                    ToastUtils.showCustomLongToast(ResourceUtils.getString(R.string.jb))
                    view.onGenderInfo(null)
                }

                override fun onComplete() {

                }
            })
    }

    /**
     * Sends the change through sendAction with null as the second argument and gender as the
     * third. userId and gender are echoed to onReportResult together with the server message.
     */
    override fun setUserGender(userId: String?, gender: String?) {
        dataManager.sendAction(userId, null, gender)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResponse<String>> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onNext(resp: BaseResponse<String>) {
                    if (resp.code == 0) {
                        view.onReportResult(userId, gender, true, resp.message)
                    } else {
                        ToastUtils.showCustomShortToast(resp.message)
                        view.onReportResult(userId, gender, false, resp.message)
                    }
                }

                override fun onError(e: Throwable) {
                    ToastUtils.showCustomLongToast(ResourceUtils.getString(R.string.jb))
                    view.onReportResult(userId, gender, false, ResourceUtils.getString(R.string.jb))
                }

                override fun onComplete() {

                }
            })
    }

    /**
     * Fetches getUserOrAgentInfo. type is passed back with the data so the view can tell which
     * request a result answers. Here a transport error only shows a toast, and onUserOrAgentInfo
     * is not called.
     */
    override fun searchAgentRecommend(type: String, userId: String?, agentId: String?) {
        val observable =
            dataManager.getUserOrAgentInfo(type, userId, agentId)

        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResponse<UserOrAgentInfoBean>> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onNext(resp: BaseResponse<UserOrAgentInfoBean>) {
                    if (resp.code != 0) {
                        ToastUtils.showShortToast(resp.message)
                    }
                    view.onUserOrAgentInfo(type, resp.data)
                }

                override fun onError(e: Throwable) {
                    ToastUtils.showShortToastRes(R.string.jb)
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Calls deleteCpShare with agentId. In this handler the view is told the outcome before the
     * failure toast is shown, which is the reverse of the order in modifyUserLabel.
     */
    override fun loadSimpleFriendCircle(agentId: String?) {
        dataManager.deleteCpShare(agentId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResponse<*>> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onNext(resp: BaseResponse<*>) {
                    // For example, code 0 gives onSettingChanged(agentId, true) and no toast. Any
                    // other code gives false followed by a toast of resp.message.
                    view.onSettingChanged(agentId, resp.code == 0)
                    if (resp.code != 0) {
                        ToastUtils.showCustomShortToast(resp.message)
                    }
                }

                override fun onError(e: Throwable) {
                    view.onSettingChanged(agentId, false)
                    ToastUtils.showCustomShortToast(ResourceUtils.getString(R.string.jb))
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Passes the four hour and minute values to updateShowSettings exactly as given. No range
     * check is done here. The view gets only a success flag, not the stored times.
     */
    override fun loadUsingClock(
        startHour: Int,
        startMinute: Int,
        endHour: Int,
        endMinute: Int
    ) {
        dataManager.updateShowSettings(startHour, startMinute, endHour, endMinute)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResponse<*>> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onNext(resp: BaseResponse<*>) {
                    val isSuccess = resp.code == 0
                    if (!isSuccess) {
                        ToastUtils.showCustomShortToast(resp.message)
                    }
                    view.onClockToggled(isSuccess)
                }

                override fun onError(e: Throwable) {
                    ToastUtils.showCustomLongToast(ResourceUtils.getString(R.string.jb))
                    view.onClockToggled(false)
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Requests querySimpleCircle. Neither the code nor the message is checked and no toast is
     * shown. The view receives resp.data whatever the code is, and null on a transport error.
     */
    override fun loadRelationInfo(accountId: String?, agentId: String?) {
        val observable =
            dataManager.querySimpleCircle(accountId, agentId)
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResponse<SimpleFriendCircleBean>> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onNext(resp: BaseResponse<SimpleFriendCircleBean>) {
                    view.onSimpleFriendCircle(resp.data)
                }

                override fun onError(e: Throwable) {
                    view.onSimpleFriendCircle(null)
                }

                override fun onComplete() {}
            })
    }

    /**
     * The base detach runs first, and then the most recently recorded subscription is disposed so
     * its callbacks stop. Requests that were started earlier are not disposed here.
     */
    override fun detachView() {
        super.detachView()
        if (disposable != null) {
            if (!disposable!!.isDisposed) {
                disposable!!.dispose()
            }
        }
    }

    /**
     * Requests getAgentRecommendByType. This is the only handler that reaches the view through a
     * safe call, so with no view attached the result is dropped instead of throwing. agentType is
     * echoed back, and on a transport error the list is null.
     */
    override fun loadUserOrAgentInfo(agentType: String, userId: String?) {
        val observable =
            dataManager.getAgentRecommendByType(agentType, userId)

        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResponse<AgentRecommendListBean>> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onNext(resp: BaseResponse<AgentRecommendListBean>) {
                    view?.onAgentRecommendList(agentType, resp.data)
                }

                override fun onError(e: Throwable) {
                    view?.onAgentRecommendList(agentType, null)
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Requests getProvinceCityList. After a toast for a nonzero code, resp.data is still
     * delivered. On a transport error the view gets null.
     */
    override fun loadAgentRecommend() {
        val observable = dataManager.getProvinceCityList()
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                Observer<BaseResponse<java.util.ArrayList<ProvinceCityBean>>> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onNext(resp: BaseResponse<java.util.ArrayList<ProvinceCityBean>>) {
                    if (resp.code != 0) {
                        ToastUtils.showCustomShortToast(resp.message)
                    }
                    view.onProvinceCities(resp.data)
                }

                override fun onError(e: Throwable) {
                    ToastUtils.showCustomLongToast(ResourceUtils.getString(R.string.jb))
                    view.onProvinceCities(null)
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Passes page and pageSize to getAgentRecommendItems unchanged. resp.data goes to the view
     * whatever the code is. A transport error is only logged, and onRecommendItems is not called.
     */
    override fun loadRecommendItems(userId: String, page: Int, pageSize: Int) {
        val observable =
            dataManager.getAgentRecommendItems(userId, page, pageSize)

        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                Observer<BaseResponse<java.util.ArrayList<AgentRecommendItem>>> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onNext(resp: BaseResponse<java.util.ArrayList<AgentRecommendItem>>) {
                    view.onRecommendItems(resp.data)
                }

                override fun onError(e: Throwable) {
                    Log.e("TAG", "onError: ${e.message}")
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Calls deleteRelationTarget with type and id only. agentType is not sent and is only echoed
     * to onAgentSearched along with the success flag.
     */
    override fun reportUser(agentType: String, type: String?, id: String?) {
        dataManager.deleteRelationTarget(type, id)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResponse<*>> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onNext(resp: BaseResponse<*>) {
                    view.onAgentSearched(agentType, type, id, resp.code == 0)
                    if (resp.code != 0) {
                        ToastUtils.showCustomShortToast(resp.message)
                    }
                }

                override fun onError(e: Throwable) {
                    view.onAgentSearched(agentType, type, id, false)
                    ToastUtils.showCustomShortToast(ResourceUtils.getString(R.string.jb))
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Requests getUserRelation. Only code 0 reaches onUserRelation. A nonzero code is dropped
     * without a toast, and a transport error is only written to DebugLog under tag.
     */
    override fun loadUserProfile(userId: String?) {
        dataManager.getUserRelation(userId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResponse<UserRelationBean>> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onNext(resp: BaseResponse<UserRelationBean>) {
                    if (resp.code == 0) {
                        view.onUserRelation(resp.data)
                    }
                }

                override fun onError(e: Throwable) {
                    DebugLog.error(tag, "${e.message}")
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Requests getUsingClock. The first argument of onUsingClock is true for any server response,
     * whatever its code, and false only on a transport error. On that error the data is null and
     * the message is empty.
     */
    override fun loadGenderList() {
        dataManager.getUsingClock()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResponse<UserUsingClockResp>> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onNext(resp: BaseResponse<UserUsingClockResp>) {
                    val isSuccess = resp.code == 0
                    if (!isSuccess) {
                        ToastUtils.showCustomShortToast(resp.message)
                    }
                    view.onUsingClock(true, resp.data, resp.message)
                }

                override fun onError(e: Throwable) {
                    ToastUtils.showCustomLongToast(ResourceUtils.getString(R.string.jb))
                    view.onUsingClock(false, null, "")
                }

                override fun onComplete() {
                }
            })
    }
}
