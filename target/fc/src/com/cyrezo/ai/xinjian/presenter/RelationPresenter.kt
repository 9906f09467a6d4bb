package com.cyrezo.ai.xinjian.presenter

import app.contract.RelationContract
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.base.BasePresenter
import com.cyrezo.ai.xinjian.base.BaseResponse
import com.cyrezo.ai.xinjian.entity.RelationInviteBean
import com.cyrezo.ai.xinjian.entity.UserRelationBean
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.cyrezo.ai.xinjian.utils.ToastUtils
import data.DataManager
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Every request subscribes on the io scheduler and observes on the main thread, so the view and
 * toasts are reached on the UI thread.
 */
class RelationPresenter constructor(var dataManager: DataManager) : BasePresenter<RelationContract.View2>(), RelationContract.Presenter {
    override fun inviteRelation(fromUserId: String?, toUserId: String?, relationType: String?,
         nickname: String?, avatar: String?,remark: String?) {
        dataManager.updateRelation(fromUserId, toUserId, relationType,nickname,avatar,remark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<BaseResponse<*>> {
                    override fun onComplete() {

                    }

                    // A non-zero code only toasts the server message. On code 0 the view gets the
                    // nickname, avatar and remark given as arguments, not values from the
                    // response.
                    override fun onNext(t: BaseResponse<*>) {
                        if(t.code != 0){
                            ToastUtils.showShortToast(t.message)
                        }else{
                            view.onRelationConfirmed(true,nickname,avatar,remark)
                        }
                    }

                    // Errors only toast R.string.jb; the view hears nothing.
                    override fun onError(e: Throwable) {
                        ToastUtils.showShortToast(ResourceUtils.getString(R.string.jb))
                    }

                    override fun onSubscribe(d: Disposable) {
                         disposable = d
                    }

                })
    }

    override fun confirmRelation(userId: String?,nickname: String?,avatar: String?) {
        dataManager.getRelationInvite(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<BaseResponse<RelationInviteBean>> {
                    override fun onComplete() {

                    }

                    // The view is told in every case, with success meaning code 0. t.data is
                    // passed even when the code is non-zero.
                    override fun onNext(t: BaseResponse<RelationInviteBean>) {
                        val success = t.code == 0
                        if(!success){
                            ToastUtils.showShortToast(t.message)
                        }
                        view.onRelationInvite(success,userId,nickname, t.data,avatar)
                    }

                    // On a transport error the view still gets a failed callback, with null data.
                    override fun onError(e: Throwable) {
                        ToastUtils.showShortToast(ResourceUtils.getString(R.string.jb))
                        view.onRelationInvite(false,userId,nickname, null,avatar)
                    }

                    override fun onSubscribe(d: Disposable) {
                        disposable = d
                    }

                })
    }

    /**
     * The base detach runs first. Then only the last stored subscription is disposed, and only if
     * it is not already disposed.
     */
    override fun detachView() {
        super.detachView()
        if(disposable != null && disposable?.isDisposed == false){
            disposable?.dispose()
        }
    }

    /**
     * Shared by all methods here and overwritten on each subscribe.
     */
    private var disposable: Disposable? = null
    private val logTag = "UserRelationPresenter"
    /**
     * status is not sent with the request. It is only echoed to the view on code 0.
     */
    override fun operateRelation(status: Int, fromUserId: String?, toUserId: String?, relationType: String?) {
        dataManager.changeRelation(fromUserId, toUserId, relationType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<BaseResponse<*>> {
                    override fun onComplete() {

                    }

                    override fun onNext(t: BaseResponse<*>) {
                        if(t.code == 0)
                            view.onRelationOperated(status,fromUserId, toUserId, relationType)
                        else{
                            ToastUtils.showCustomShortToast(t.message)
                        }
                    }

                    override fun onError(e: Throwable) {
                        ToastUtils.showShortToast(ResourceUtils.getString(R.string.jb))
                    }

                    override fun onSubscribe(d: Disposable) {
                        disposable = d
                    }

                })
    }

    /**
     * On code 0 the view receives start and size exactly as passed. They are not sent with the
     * request.
     */
    override fun loadRelationInvites(fromUserId: String?, toUserId: String?, relationType: String?, start: Int, size: Int) {
        dataManager.setRelation(fromUserId, toUserId, relationType).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<BaseResponse<*>> {
                    override fun onComplete() {

                    }

                    override fun onNext(t: BaseResponse<*>) {
                        if (t.code == 0)
                            view.onRelationStatusChanged(start,size)
                        else
                            ToastUtils.showCustomShortToast(t.message)
                    }

                    override fun onError(e: Throwable) {
                        ToastUtils.showShortToast(ResourceUtils.getString(R.string.jb))
                    }

                    override fun onSubscribe(d: Disposable) {
                        disposable = d
                    }

                })
    }



    override fun queryUserRelation(userId: String?) {
        dataManager.getUserRelation(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<BaseResponse<UserRelationBean>> {
                    override fun onComplete() {

                    }

                    // The server message is toasted on a non-zero code, but the view still
                    // receives t.data either way, so it may get null.
                    override fun onNext(t: BaseResponse<UserRelationBean>) {
                        if(t.code != 0) {
                            ToastUtils.showShortToast(t.message)
                        }
                            view.onUserRelation(t.data)
                    }

                    // Errors toast R.string.jb and pass null to the view.
                    override fun onError(e: Throwable) {
                        ToastUtils.showShortToast(ResourceUtils.getString(R.string.jb))
                        view.onUserRelation(null)
                    }

                    override fun onSubscribe(d: Disposable) {
                        disposable = d
                    }

                })

    }

}
