/*
 * Runs chat-room member actions for ChatRoomContract2.ChatRoomView. Each action method sends one
 * DataManager request, runs it on the io scheduler and observes it on the Android main thread;
 * when the response code is 0 it passes the result, or a value the caller supplied, to one view
 * callback. Any other code shows the server's message as a toast, and a transport error shows the
 * R.string.jb text instead. Every subscription goes into one shared CompositeDisposable, which
 * detachView clears, so calling detachView when the view goes away disposes pending requests and
 * keeps their callbacks from reaching the view.
 */
package com.cyrezo.ai.xinjian.presenter.chatroom

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import com.cyrezo.ai.xinjian.R
import ralsano.ChatRoomContract2
import com.cyrezo.ai.xinjian.base.BasePresenter
import com.cyrezo.ai.xinjian.base.BaseResponse
import data.DataManager
import com.cyrezo.ai.xinjian.entity.UserInfoBean
import com.cyrezo.ai.xinjian.entity.chatroom.ChatRoomMemberListBean
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.cyrezo.ai.xinjian.utils.ToastUtils

/**
 * @desc: 聊天室成员操作Presenter
 */
class ChatRoomMemberPresenter(var dataManager: DataManager) : BasePresenter<ChatRoomContract2.ChatRoomView>(), ChatRoomContract2.MemberActionPresenter {

    /**
     * Holds only the latest request's subscription. Every method below overwrites it in
     * onSubscribe, and also adds it to disposables, which detachView clears.
     */
    private var disposable: Disposable? = null

    /**
     * Collects every request's subscription. Unlike dispose(), the clear() in detachView keeps the
     * container usable, so requests made later on this presenter are still tracked.
     */
    private val disposables = CompositeDisposable()

    /**
     * Sends position - 1 as the room level and keeps invitationType local. For position 3,
     * setRoomLevel receives 2, and on success the view gets onRoleUpdated(3, invitationType) with
     * the unadjusted position.
     */
    override fun sendInvitation(position: Int, roomId: String, userId: String, invitationType: Int) {
        // The request runs on Schedulers.io and its results arrive on the main thread. Every
        // request method in this class uses the same chain, so all the callbacks below may touch
        // the view and show toasts.
        dataManager.setRoomLevel(position - 1, roomId, userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<BaseResponse<Any>> {
            override fun onSubscribe(d: Disposable) {
                // Stored before any result arrives, so detachView can dispose the request while it
                // is still in flight.
                disposable = d
                disposables.add(d)
            }

            override fun onNext(t: BaseResponse<Any>) {
                // Code 0 is the only value treated as success; any other code is reported through
                // the server message and no view callback runs.
                when (t.code) {
                    0 -> {
                        view.onRoleUpdated(position, invitationType);
                    }
                    else -> {
                        ToastUtils.showCustomShortToast(t.message)
                    }
                }
            }

            // Nothing to do here, because the outcome is fully handled in onNext or onError.
            override fun onComplete() {

            }

            // Transport or parsing failures show the fixed R.string.jb text rather than a server
            // message, and the view is not notified.
            override fun onError(e: Throwable) {
                ToastUtils.showCustomShortToast(ResourceUtils.getString(R.string.jb));
            }

        })
    }

    /**
     * Only roomId and userId go to removeRoomMember; position is passed back in onMemberKicked so
     * the view knows which row the request concerned.
     */
    override fun kickMember(roomId: String, userId: String, position: Int) {
        dataManager.removeRoomMember(roomId, userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<BaseResponse<Any>> {
            override fun onSubscribe(d: Disposable) {
                disposable = d
                disposables.add(d)
            }

            override fun onNext(t: BaseResponse<Any>) {
                when (t.code) {
                    0 -> {
                        view.onMemberKicked(position);
                    }
                    else -> {
                        ToastUtils.showCustomShortToast(t.message)
                    }
                }
            }

            override fun onComplete() {

            }

            override fun onError(e: Throwable) {
                ToastUtils.showCustomShortToast(ResourceUtils.getString(R.string.jb));
            }

        })
    }

    /**
     * Calls exitChatRoom with roomId and userId. The value is not sent and is returned unchanged
     * through onQuitSuccess when the code is 0.
     */
    override fun setNickname(roomId: String, userId: String, value: Int) {
        dataManager.exitChatRoom(roomId, userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<BaseResponse<Any>> {
            override fun onSubscribe(d: Disposable) {
                disposable = d
                disposables.add(d)
            }

            override fun onNext(t: BaseResponse<Any>) {
                when (t.code) {
                    0 -> {
                        view.onQuitSuccess(value);
                    }
                    else -> {
                        ToastUtils.showCustomShortToast(t.message)
                    }
                }
            }

            override fun onComplete() {

            }

            override fun onError(e: Throwable) {
                ToastUtils.showCustomShortToast(ResourceUtils.getString(R.string.jb));
            }

        })
    }

    /**
     * Calls addToBlacklist. Role is never sent and is only returned through onMuteChanged.
     */
    override fun setMemberRole(roomId: String, userId: String, role: Int) {
        dataManager.addToBlacklist(roomId, userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<BaseResponse<Any>> {
            override fun onSubscribe(d: Disposable) {
                disposable = d
                disposables.add(d)
            }

            override fun onNext(t: BaseResponse<Any>) {
                when (t.code) {
                    0 -> {
                        view.onMuteChanged(role)
                    }
                    else -> {
                        ToastUtils.showCustomShortToast(t.message)
                    }
                }
            }

            override fun onComplete() {

            }

            override fun onError(e: Throwable) {
                ToastUtils.showCustomShortToast(ResourceUtils.getString(R.string.jb));
            }

        })
    }

    /**
     * Calls exitRoom for the given room and user. The value is not sent and comes back through
     * onRoomDismissed when the code is 0.
     */
    override fun setMemberMute(roomId: String, userId: String, value: Int) {
        dataManager.exitRoom(roomId, userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<BaseResponse<Any>> {
            override fun onSubscribe(d: Disposable) {
                disposable = d
                disposables.add(d)
            }

            override fun onNext(t: BaseResponse<Any>) {
                when (t.code) {
                    0 -> {
                        view.onRoomDismissed(value)
                    }
                    else -> {
                        ToastUtils.showCustomShortToast(t.message)
                    }
                }
            }

            override fun onComplete() {

            }

            override fun onError(e: Throwable) {
                ToastUtils.showCustomShortToast(ResourceUtils.getString(R.string.jb));
            }

        })
    }

    /**
     * super.detachView runs first, then the last stored subscription is disposed if it is still
     * active, then every tracked subscription is cleared.
     */
    override fun detachView() {
        super.detachView();
        if (disposable != null && !disposable!!.isDisposed) {
            disposable?.dispose()
        }
        // The last subscription is also held in disposables, so this clear disposes it as well;
        // the check above does not change that outcome.
        disposables.clear()
    }

    /**
     * Loads getRoomUsers for the room and hands the list to showUserList. Unlike the action
     * methods, a failed request still reaches the view.
     */
    override fun quitRoom(roomId: String) {
        dataManager.getRoomUsers(roomId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<BaseResponse<ArrayList<UserInfoBean>>> {
                    override fun onSubscribe(d: Disposable) {
                        disposable = d
                        disposables.add(d)
                    }

                    override fun onNext(t: BaseResponse<ArrayList<UserInfoBean>>) {
                        when (t.code) {
                            0 -> {
                                view.showUserList(t.data)
                            }
                            else -> {
                                ToastUtils.showCustomShortToast(t.message)
                            }
                        }
                    }

                    override fun onComplete() {

                    }

                    override fun onError(e: Throwable) {
                        ToastUtils.showCustomShortToast(ResourceUtils.getString(R.string.jb));
                        // Passing null gives the view a callback on error as well; a non-zero code
                        // only shows a toast and does not call showUserList.
                        view.showUserList(null)
                    }

                })
    }

    /**
     * Loads getChatRoomMembers and delivers the ChatRoomMemberListBean to showMemberList, or null
     * on a transport error; a non-zero code only shows a toast.
     */
    override fun dismissRoom(roomId: String) {
        dataManager.getChatRoomMembers(roomId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<BaseResponse<ChatRoomMemberListBean>> {
            override fun onSubscribe(d: Disposable) {
                disposable = d
                disposables.add(d)
            }

            override fun onNext(t: BaseResponse<ChatRoomMemberListBean>) {
                when (t.code) {
                    0 -> {
                        view.showMemberList(t.data)
                    }
                    else -> {
                        ToastUtils.showCustomShortToast(t.message)
                    }
                }
            }

            override fun onComplete() {

            }

            override fun onError(e: Throwable) {
                ToastUtils.showCustomShortToast(ResourceUtils.getString(R.string.jb));
                view.showMemberList(null)
            }

        })
    }
}
