/*
 * Connects FriendContract presenter calls to DataManager: each public method starts one request on
 * the io scheduler and delivers the outcome to the view on the Android main thread. In most
 * handlers code 0 means success, any other code shows the server message as a short toast, and a
 * thrown error shows the R.string.jb text. The view then gets the payload, null, or a false flag
 * with a message. Several handlers forward the payload even when the code is nonzero, so the view
 * must accept data and an error toast together, as well as null. All subscriptions share one
 * CompositeDisposable, which detachView clears.
 */
package com.cyrezo.ai.xinjian.presenter

import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.base.BasePresenter
import com.cyrezo.ai.xinjian.base.BaseResponse
import com.cyrezo.ai.xinjian.entity.UserInfoBean
import com.cyrezo.ai.xinjian.entity.agentrecommemd.AgentRecommendListBean
import com.cyrezo.ai.xinjian.entity.friend.AgentFriendBean
import com.cyrezo.ai.xinjian.entity.friend.AllAgentFriendBean
import com.cyrezo.ai.xinjian.entity.friend.FriendAndAgentRequestListBean
import com.cyrezo.ai.xinjian.entity.friend.FriendListBean
import com.cyrezo.ai.xinjian.entity.friend.FriendRequestBean
import com.cyrezo.ai.xinjian.utils.ToastUtils
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import app.contract.FriendContract
import data.DataManager

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

class FriendPresenter(var dataManager: DataManager) : BasePresenter<FriendContract.View2>(), FriendContract.Presenter {

    /**
     * Every request adds its subscription in onSubscribe, so detachView disposes all that still run.
     */
    private val disposables = CompositeDisposable()

    override fun loadRecommendAgents() {
        // subscribeOn moves the DataManager call to the io pool and observeOn brings every
        // callback below back to the main thread, so view calls and toasts happen only on the UI
        // thread; every other method uses the same pair.
        dataManager.getFriendRequests().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResponse<FriendRequestBean>> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onComplete() {

                }

                override fun onNext(resp: BaseResponse<FriendRequestBean>) {
                    // Code 0 is the only success value. A response with code 5 and message m
                    // toasts m and sends null, the same null an error sends, so the view cannot
                    // tell a server refusal from a network failure.
                    if (resp.code == 0) {
                        view.onFriendRequest(resp.data)
                    } else {
                        ToastUtils.showCustomShortToast(resp.message)
                        view.onFriendRequest(null)
                    }
                }

                override fun onError(e: Throwable) {
                    // The fixed resource text is shown instead of e's message, and the view still
                    // receives a null result, so every outcome reaches onFriendRequest.
                    ToastUtils.showCustomShortToast(ResourceUtils.getString(R.string.jb))
                    view.onFriendRequest(null)
                }

            })
    }

    /**
     * Calls DataManager.sendAction for userId with a null second argument and an empty third one,
     * then reports through onFriendReplied with userId echoed back, which lets the view match the
     * result to a user.
     */
    override fun loadUserInfo(userId: String) {
        dataManager.sendAction(userId, null, "").subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResponse<String>> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onComplete() {

                }

                override fun onNext(resp: BaseResponse<String>) {
                    if (resp.code == 0) {
                        // On success the server message is passed on rather than toasted, so
                        // showing any confirmation text is left to the view.
                        view.onFriendReplied(userId, true, resp.message)
                    } else {
                        ToastUtils.showCustomShortToast(resp.message)
                        view.onFriendReplied(userId, false, resp.message)
                    }
                }

                override fun onError(e: Throwable) {
                    // This is the only handler here that uses a long toast; the same text also
                    // goes to the view as the failure message, so the view gets a readable string
                    // in place of a server message.
                    val errorStr = ResourceUtils.getString(R.string.jb)
                    ToastUtils.showCustomLongToast(errorStr)
                    view.onFriendReplied(userId, false, errorStr)
                }
            })
    }

    override fun loadFriendList() {
        dataManager.getFriendList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResponse<FriendListBean>> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onComplete() {

                }

                override fun onNext(resp: BaseResponse<FriendListBean>) {
                    val code = resp.code
                    // The payload is forwarded before the code is checked, so code 2 with a list
                    // still shows that list and also toasts the message; resp.data may be null
                    // either way.
                    view.onFriendList(resp.data)
                    if (code != 0) {
                        ToastUtils.showCustomShortToast(resp.message)
                    }
                }

                override fun onError(e: Throwable) {
                    ToastUtils.showCustomShortToast(ResourceUtils.getString(R.string.jb))
                    view.onFriendList(null)
                }

            })
    }

    /**
     * Requests one page from getAgentRecommendList with page and size passed unchanged, and hands
     * the result to onAgentRecommend.
     */
    override fun loadFriendPage(userId: String, page: Int, size: Int) {
        dataManager.getAgentRecommendList(userId, page, size).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResponse<AgentRecommendListBean>> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onComplete() {
                }

                override fun onNext(resp: BaseResponse<AgentRecommendListBean>) {
                    // Both a zero code and non-null data are required. Unlike the other handlers,
                    // nothing is toasted, so the user learns of a failure only from how the view
                    // treats null.
                    if (resp.code == 0 && resp.data != null) {
                        view.onAgentRecommend(resp.data)
                    } else {
                        view.onAgentRecommend(null)
                    }
                }

                // Errors stay silent as well; only the null result is sent.
                override fun onError(e: Throwable) {
                    view.onAgentRecommend(null)
                }
            })
    }

    /**
     * Passes userId and the possibly null remark to getRoomToken and reports through
     * onFriendDeleted with userId, a success flag and a message.
     */
    override fun setFriendRemark(userId: String, remark: String?) {
        dataManager.getRoomToken(userId, remark).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResponse<String>> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(resp: BaseResponse<String>) {
                    if (resp.code == 0) {
                        view.onFriendDeleted(userId, true, resp.message)
                    } else {
                        ToastUtils.showCustomShortToast(resp.message)
                        view.onFriendDeleted(userId, false, resp.message)
                    }
                }

                override fun onError(e: Throwable) {
                    // The same resource text is toasted and passed as the message, so this path
                    // has the same shape as the nonzero-code branch.
                    val error = ResourceUtils.getString(R.string.jb)
                    ToastUtils.showCustomShortToast(error)
                    view.onFriendDeleted(userId, false, error)
                }
            })
    }

    /**
     * Loads getUserInfo for userId and sends the UserInfoBean, or null on any failure, to
     * onUserInfo. The callback does not carry userId, so the view sees only the bean.
     */
    override fun deleteFriend(userId: String) {
        dataManager.getUserInfo(userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResponse<UserInfoBean>> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(t: BaseResponse<UserInfoBean>) {
                    if (t.code == 0) {
                        view.onUserInfo(t.data)
                    } else {
                        ToastUtils.showCustomShortToast(t.message)
                        view.onUserInfo(null)
                    }
                }

                override fun onError(e: Throwable) {
                    ToastUtils.showCustomShortToast(ResourceUtils.getString(R.string.jb))
                    view.onUserInfo(null)
                }
            })
    }

    /**
     * Follows the same pattern for FriendAndAgentRequestListBean: code 0 sends resp.data, which
     * may itself be null, and any other code sends null after a toast.
     */
    override fun loadFriendRequests() {
        dataManager.getFriendAndAgentRequests().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResponse<FriendAndAgentRequestListBean>> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onComplete() {

                }

                override fun onNext(resp: BaseResponse<FriendAndAgentRequestListBean>) {
                    if (resp.code == 0) {
                        view.onFriendRequestList(resp.data)
                    } else {
                        ToastUtils.showCustomShortToast(resp.message)
                        view.onFriendRequestList(null)
                    }
                }

                override fun onError(e: Throwable) {
                    ToastUtils.showCustomShortToast(ResourceUtils.getString(R.string.jb))
                    view.onFriendRequestList(null)
                }

            })
    }

    /**
     * Calls unlikeFriendCircle, whose response holds an ArrayList of AgentFriendBean, and hands
     * that list to onAgentFriendList.
     */
    override fun loadAgentFriends() {
        dataManager.unlikeFriendCircle().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<BaseResponse<ArrayList<AgentFriendBean>>> {
            override fun onSubscribe(d: Disposable) {
                disposables.add(d)
            }

            override fun onComplete() {

            }

            override fun onNext(resp: BaseResponse<ArrayList<AgentFriendBean>>) {
                val code = resp.code
                // As in loadFriendList, the data is sent before the code check, so
                // onAgentFriendList can receive a non-null list along with an error toast.
                view.onAgentFriendList(resp.data)
                if (code != 0) {
                    ToastUtils.showCustomShortToast(resp.message)
                }
            }

            override fun onError(e: Throwable) {
                ToastUtils.showCustomShortToast(ResourceUtils.getString(R.string.jb))
                view.onAgentFriendList(null)
            }

        })
    }

    /**
     * Posts actionType and the optional content for userId through postAgentAction. All three
     * inputs are echoed to onFriendActionResult, so the view knows which user and action each
     * result belongs to.
     */
    override fun replyFriendRequest(userId: String, actionType: String, content: String?) {
        dataManager.postAgentAction(userId, actionType, content).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<BaseResponse<String>> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onComplete() {

                }

                override fun onNext(resp: BaseResponse<String>) {
                    val code = resp.code
                    if (code == 0) {
                        view.onFriendActionResult(userId, content, actionType, true, resp.message)
                    } else {
                        ToastUtils.showCustomShortToast(resp.message)
                        view.onFriendActionResult(userId, content, actionType, false, resp.message)
                    }
                }

                override fun onError(e: Throwable) {
                    val error = ResourceUtils.getString(R.string.jb)
                    ToastUtils.showCustomShortToast(error)
                    view.onFriendActionResult(userId, content, actionType, false, error)
                }

            })
    }

    /**
     * super.detachView runs first. Then every subscription still running is disposed.
     */
    override fun detachView() {
        super.detachView()
        // clear, unlike dispose, leaves the CompositeDisposable usable, so requests started after
        // the view is attached again are still tracked.
        disposables.clear()
    }

    /**
     * Sends the two Boolean flags to getAllAgentFriends and reports the nested result through
     * onAgentFriendPage.
     */
    override fun updateFriendPrivacy(bModifyFriendList: Boolean, bModifyWechat: Boolean) {
        dataManager.getAllAgentFriends(bModifyFriendList, bModifyWechat).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<BaseResponse<AllAgentFriendBean>> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onComplete() {
                }

                override fun onNext(t: BaseResponse<AllAgentFriendBean>) {
                    val code = t.code
                    // t.data?.data unwraps the inner field of AllAgentFriendBean, so a null outer
                    // payload becomes null. It is sent before the code check, so a nonzero code
                    // can still deliver data.
                    view.onAgentFriendPage(t.data?.data)
                    if (code != 0){
                        ToastUtils.showCustomShortToast(t.message)
                    }
                }

                override fun onError(e: Throwable) {
                    ToastUtils.showCustomShortToast(ResourceUtils.getString(R.string.jb))
                    view.onAgentFriendPage(null)
                }
            })
    }
}
