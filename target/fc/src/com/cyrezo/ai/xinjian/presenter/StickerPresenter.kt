package com.cyrezo.ai.xinjian.presenter

import app.contract.StickerContract
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.base.BasePresenter
import com.cyrezo.ai.xinjian.base.BaseResponse
import com.cyrezo.ai.xinjian.entity.StickerInfoBean
import com.cyrezo.ai.xinjian.entity.StickerInfoListBean
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailMessage
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.cyrezo.ai.xinjian.utils.DebugLog
import com.cyrezo.ai.xinjian.utils.ToastUtils
import data.DataManager
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Every request runs on the io scheduler and delivers on the Android main thread, so view calls
 * and toasts happen on the UI thread.
 */
class StickerPresenter constructor(var dataManager: DataManager) :
        BasePresenter<StickerContract.StickerView>(), StickerContract.StickerPresenter {

    /**
     * Each subscribe overwrites this, so it holds only the most recent request's subscription.
     */
    private var disposable: Disposable? = null

    override fun collectSticker(message: ChatDetailMessage?) {
        // A null message ends here without sending any request.
        message ?: return
        dataManager.collectSticker(message.stickerId, message.content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<BaseResponse<StickerInfoBean>> {
                    override fun onComplete() {
                    }

                    override fun onNext(t: BaseResponse<StickerInfoBean>) {
                        // Code 0 is success: the view gets the returned sticker and a toast from
                        // R.string.V. Any other code shows the server's message instead.
                        if (t.code == 0)
                        {
                            view.showStickerDetail(t.data)
                            ToastUtils.showCustomShortToast(ResourceUtils.getString(R.string.V))
                        } else {
                            ToastUtils.showCustomShortToast(t.message)
                        }
                    }

                    // Transport failures show R.string.jb and leave the view untouched.
                    override fun onError(e: Throwable) {
                        ToastUtils.showCustomShortToast(ResourceUtils.getString(R.string.jb))
                    }

                    override fun onSubscribe(d: Disposable) {
                        this@StickerPresenter.disposable = d
                    }

                })
    }

    override fun loadStickers() {
        dataManager.stickerList
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<BaseResponse<StickerInfoListBean>> {
                    override fun onComplete() {
                    }

                    override fun onNext(t: BaseResponse<StickerInfoListBean>) {
                        // The view always gets a call: the list on code 0, and null on any other
                        // code or on error, so it must accept null.
                        if (t.code == 0)
                            view.showStickerList(t.data.data)
                        else {
                            view.showStickerList(null)
                        }
                    }

                    override fun onError(e: Throwable) {
                        view.showStickerList(null)
                    }

                    override fun onSubscribe(d: Disposable) {
                        this@StickerPresenter.disposable = d
                    }

                })
    }

    override fun deleteSticker(id: String?) {
        dataManager.deleteSticker(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<BaseResponse<*>> {
                    override fun onComplete() {
                    }

                    override fun onNext(t: BaseResponse<*>) {
                        // On code 0 the view is told with the id that was passed in. The code is
                        // logged in every case.
                        if (t.code == 0) view.showStickerError(id)
                        else {
                            ToastUtils.showShortToast(t.message)
                        }
                        DebugLog.error("TAG", "" + t.code)
                    }

                    override fun onError(e: Throwable) {
                        ToastUtils.showShortToastRes(R.string.jb)
                        DebugLog.error("TAG", e.message)
                    }

                    override fun onSubscribe(d: Disposable) {
                        this@StickerPresenter.disposable = d
                    }

                })
    }

    override fun detachView() {
        super.detachView()
        // Runs after the base detach. Only the last stored subscription is disposed, and it is
        // skipped when already disposed.
        if (disposable != null && disposable?.isDisposed == false)
            disposable?.dispose()
    }
}
