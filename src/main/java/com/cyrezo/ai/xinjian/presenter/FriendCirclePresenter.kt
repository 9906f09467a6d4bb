/*
 * Turns view requests about friend-circle posts, comments, messages, postcards and counts into
 * DataManager calls and passes each answer back to the FriendCircleView. Every method follows one
 * pattern: the request runs on the RxJava io scheduler, its callbacks come on the Android main
 * thread, and onSubscribe puts the Disposable into the shared disposables set. Most handlers treat
 * BaseResponse.code 0 as success and show the server message as a toast for any other code. Many
 * transport errors show the R.string.jb toast, while a few handlers stay silent or hand the view a
 * null or false result instead. No method depends on another having run first.
 */
package com.cyrezo.ai.xinjian.presenter

import app.contract.FriendCircleContract
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.base.BasePresenter
import com.cyrezo.ai.xinjian.base.BaseResponse
import com.cyrezo.ai.xinjian.entity.FriendCircleBean
import com.cyrezo.ai.xinjian.entity.FriendCircleListBean
import com.cyrezo.ai.xinjian.entity.FriendCircleMessageBean
import com.cyrezo.ai.xinjian.entity.FriendCirclePostcardBean
import com.cyrezo.ai.xinjian.statistics.EventTracker
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.cyrezo.ai.xinjian.utils.ToastUtils
import data.DataManager
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * dataManager is a public var, and each request reads it at the moment its method is called, so a
 * replaced manager affects only later calls.
 */
class FriendCirclePresenter constructor(var dataManager: DataManager) : BasePresenter<FriendCircleContract.FriendCircleView>(), FriendCircleContract.FriendCirclePresenter {
    /**
     * Each request's onSubscribe adds it here, and detachView disposes every one still running.
     */
    private val disposables = CompositeDisposable()
    private val tag: String = "FriendCirclePresenter"

    /**
     * 点赞
     */
    override fun praiseFriendCircle(currentFriendCircleId: String?) {
        // Fetches the interaction record for the post. On code 0 the view receives the nullable
        // data, and a Moment_like event is logged with the post id as its value.
        dataManager.getFriendCircleInteract(currentFriendCircleId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResponse<FriendCircleBean.FriendCircleInteract?>> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(t: BaseResponse<FriendCircleBean.FriendCircleInteract?>) {
                    // A non-zero code shows the server message and returns early, so neither the
                    // view nor the event tracker is touched.
                    if (t.code != 0) {
                        ToastUtils.showShortToast(t.message)
                        return
                    }
                    view.showInteract(t.data)
                    var params = hashMapOf<String, String>()
                    // The parameter list is positional. After params, slots 1 to 3 are "1", the
                    // event name and "Status", slots 4 to 7 are empty, slot 8 is "Circle" with the
                    // post id in slot 9, and slots 10 to 13 are empty.
                    EventTracker.fillParams(
                        params,
                        "1",
                        "Moment_like",
                        "Status",
                        "",
                        "",
                        "",
                        "",
                        "Circle",
                        currentFriendCircleId,
                        "",
                        "",
                        "",
                        ""
                    )
                    EventTracker.trackEvent("Moment_like", params)
                }

                override fun onError(e: Throwable) {
                    // Network or parsing failures show the R.string.jb text. The view gets no
                    // callback, so it keeps whatever state it had before the tap.
                    ToastUtils.showShortToast(ResourceUtils.getString(R.string.jb))
                }

            })
    }

    override fun loadFriendCircleInfo(userFriendCircle: String?) {
        // Sends requestFriendCircleInfo for the given id. The response body is ignored, and on
        // code 0 the same id is handed to view.showZanError.
        dataManager.requestFriendCircleInfo(userFriendCircle)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResponse<Any>> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(t: BaseResponse<Any>) {
                    if (t.code != 0) {
                        ToastUtils.showShortToast(t.message)
                        return
                    }
                    view.showZanError(userFriendCircle)
                }

                override fun onError(e: Throwable) {
                    ToastUtils.showShortToast(ResourceUtils.getString(R.string.jb))
                }

            })
    }

    /**
     * Calls dataManager.resetState. Success is reported as view.onDeleteResult(true), but failures
     * only toast: the custom short toast for a bad code, the custom long toast for a transport
     * error. onDeleteResult is never called with false.
     */
    override fun loadFriendCircleList() {
        dataManager.resetState()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResponse<*>> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(t: BaseResponse<*>) {
                    if (t.code == 0) {
                        view.onDeleteResult(true)
                    } else {
                        ToastUtils.showCustomShortToast(t.message)
                    }
                }

                override fun onError(e: Throwable) {
                    ToastUtils.showCustomLongToast(ResourceUtils.getString(R.string.jb))
                }
            })
    }

    override fun loadFriendCircleDetail(friendCircleId: String?) {
        dataManager.getFriendCircleDetail(friendCircleId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResponse<FriendCircleBean>> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(t: BaseResponse<FriendCircleBean>) {
                    // There is no code check here. The view gets both data and message whatever
                    // the code is, so deciding success is left to the view.
                    view.showFriendCircle(t.data, t.message)
                }

                override fun onError(e: Throwable) {
                    ToastUtils.showShortToast(ResourceUtils.getString(R.string.jb))
                }

            })
    }

    override fun loadMoreFriendCircle() {
        // Reads isFeatureEnabled and passes its Boolean data to view.onPraiseResult, whatever the
        // code. A transport error passes false instead.
        dataManager.isFeatureEnabled().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResponse<Boolean>> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(t: BaseResponse<Boolean>) {
                    // Any exception from reading data or calling the view is printed and swallowed
                    // here rather than escaping the observer.
                    try {
                        var isClose = t.data
                        view.onPraiseResult(isClose)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

                override fun onError(e: Throwable) {
                    view.onPraiseResult(false)
                }
            })
    }

    override fun cancelPraise(currentFriendCircleId: String?) {
        // Calls deleteFriendCircle for the post id. On code 0 that id goes to
        // view.showDeleteError, and a failure only toasts.
        dataManager.deleteFriendCircle(currentFriendCircleId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResponse<Any>> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(t: BaseResponse<Any>) {
                    if (t.code != 0) {
                        ToastUtils.showShortToast(t.message)
                        return
                    }
                    view.showDeleteError(currentFriendCircleId)
                }

                override fun onError(e: Throwable) {
                    ToastUtils.showShortToast(ResourceUtils.getString(R.string.jb))
                }

            })
    }

    override fun loadUnreadMessages() {
        // Clears the unread notifications; the answer and any failure are both ignored. Only the
        // subscription is kept.
        dataManager.coinCount.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResponse<Int>> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(t: BaseResponse<Int>) {

                }

                override fun onError(e: Throwable) {

                }

                override fun onComplete() {

                }

            })
    }

    override fun deleteFriendCircle(friendCircleId: String?) {
        // Hands the Boolean from queryStatusById to view.onRefreshResult regardless of code.
        // Transport errors are swallowed, so on failure the view gets no callback at all.
        dataManager.queryStatusById(friendCircleId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResponse<Boolean>> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(t: BaseResponse<Boolean>) {
                    try {
                        var isClose = t.data
                        view.onRefreshResult(isClose)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

                override fun onError(e: Throwable) {
                }
            })
    }

    override fun commentFriendCircle(
        friendCircleId: String,
        content: String?
    ) {
        // Only content is sent to deleteComment. friendCircleId is used solely in the success
        // callback, where both values go back to the view unchanged.
        dataManager.deleteComment(content)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResponse<Any>> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(t: BaseResponse<Any>) {
                    if (t.code != 0) {
                        ToastUtils.showShortToast(t.message)
                        return
                    }
                    view.showCommentResult(friendCircleId, content)
                }

                override fun onError(e: Throwable) {
                    ToastUtils.showShortToast(ResourceUtils.getString(R.string.jb))
                }

            })
    }

    override fun publishFriendCircle(
        isPublic: Boolean,
        currentFriendCircleId: String?,
        position: Int
    ) {
        // The public flag, id and position are passed through unchanged to request one page of
        // messages.
        dataManager.getFriendCircleMessagesPage(isPublic, currentFriendCircleId, position)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResponse<ArrayList<FriendCircleMessageBean>>> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(t: BaseResponse<ArrayList<FriendCircleMessageBean>>) {
                    if (t.code != 0) {
                        ToastUtils.showShortToast(t.message)
                    }
                    // The list is handed on even after a non-zero code, so the view can get the
                    // toast and whatever data came back together. After a transport error it
                    // receives null instead.
                    view.showUnreadMessages(t.data)
                }

                override fun onError(e: Throwable) {
                    ToastUtils.showShortToast(ResourceUtils.getString(R.string.jb))
                    view.showUnreadMessages(null)
                }

            })
    }

    override fun loadFriendCircleComments(
        friendCircleId: String?,
        pageNumber: Int,
        pageSize: Int
    ) {
        // pageNumber and pageSize are forwarded as given; no default or bounds check is applied
        // here.
        dataManager.getFriendCircleList(friendCircleId, pageNumber, pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResponse<FriendCircleListBean>> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(t: BaseResponse<FriendCircleListBean>) {
                    // Unlike the other handlers, the view is updated before the toast. The list is
                    // passed whatever the code, and null is passed on a transport error.
                    view.showFriendCircleList(t.data)
                    if (t.code != 0) {
                        ToastUtils.showShortToast(t.message)
                    }
                }

                override fun onError(e: Throwable) {
                    view.showFriendCircleList(null)
                    ToastUtils.showShortToast(ResourceUtils.getString(R.string.jb))
                }

            })
    }

    override fun loadPostcard() {
        // The postcard is fully silent on failure: no toast and no view call unless the code is 0.
        dataManager.getFriendCirclePostcard()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResponse<FriendCirclePostcardBean>> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(t: BaseResponse<FriendCirclePostcardBean>) {
                    if (t.code == 0) {
                        view.showPostcard(t.data)
                    }
                }

                override fun onError(e: Throwable) {

                }

            })
    }

    override fun clearUnread() {
        // Fetches the message list. A non-zero code toasts but still passes the data, while a
        // transport error passes null before the toast.
        dataManager.getFriendCircleMessages()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResponse<ArrayList<FriendCircleMessageBean>>> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(t: BaseResponse<ArrayList<FriendCircleMessageBean>>) {
                    if (t.code != 0) {
                        ToastUtils.showShortToast(t.message)
                    }
                    view.showMessageList(t.data)
                }

                override fun onError(e: Throwable) {
                    view.showMessageList(null)
                    ToastUtils.showShortToast(ResourceUtils.getString(R.string.jb))
                }

            })
    }

    override fun publishWithImages(
        beCommentContent: String?,
        text: String?,
        imgs: String?,
        beCommentType: String?,
        beCommentId: String?
    ) {
        // beCommentType and beCommentId are not sent to the server. They are stamped onto the
        // returned interaction so the view receives them together with the server fields.
        dataManager.replyFriendCircle(beCommentContent, text, imgs)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResponse<FriendCircleBean.FriendCircleInteract?>> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(t: BaseResponse<FriendCircleBean.FriendCircleInteract?>) {
                    if (t.code != 0) {
                        ToastUtils.showShortToast(t.message)
                        return
                    }
                    // Null data skips the stamping but still reaches showComment.
                    if (t.data != null) {
                        t.data!!.beCommentType = beCommentType
                        t.data!!.beCommentUserId = beCommentId
                    }
                    view.showComment(t.data)
                    var params = hashMapOf<String, String>()
                    // Same positional layout as the like event, with "Comment" in slot 8 and the
                    // comment text, not an id, in slot 9.
                    EventTracker.fillParams(
                        params,
                        "1",
                        "Moment_Comment",
                        "Status",
                        "",
                        "",
                        "",
                        "",
                        "Comment",
                        text,
                        "",
                        "",
                        "",
                        ""
                    )
                    EventTracker.trackEvent("Moment_Comment", params)
                }

                override fun onError(e: Throwable) {
                    ToastUtils.showShortToast(ResourceUtils.getString(R.string.jb))
                }

            })
    }

    override fun deleteComment(
        friendCircleId: String?,
        isPublic: Int
    ) {
        // Sends the Int flag and reports through view.onPublishResult on every path. Code 0 gives
        // true, while any other code or a transport error gives false, and the requested flag is
        // echoed back unchanged. Example: isPublic=1 with code 5 toasts the message and calls
        // onPublishResult(false, id, 1).
        dataManager.setFriendCirclePublic(friendCircleId, isPublic)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResponse<*>> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(t: BaseResponse<*>) {
                    if (t.code != 0) {
                        ToastUtils.showCustomShortToast(t.message)
                    }
                    view.onPublishResult(t.code == 0, friendCircleId, isPublic)
                }

                override fun onError(e: Throwable) {
                    ToastUtils.showCustomLongToast(ResourceUtils.getString(R.string.jb))
                    view.onPublishResult(false, friendCircleId, isPublic)
                }

            })
    }

    override fun loadPrivacySetting() {
        // The unread count is shown through showUnreadCount, and only when the code is 0.
        // Errors leave the view untouched.
        dataManager.getUnreadCount().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResponse<Int>> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(t: BaseResponse<Int>) {
                    if (t.code == 0) {
                        view.showUnreadCount(t.data)
                    }
                }

                override fun onError(e: Throwable) {
                }

            })
    }

    override fun detachView() {
        // The view is detached first, then every request still running is disposed.
        super.detachView()
        disposables.clear()
    }

}
