/*
 * Fetches the chat gift list and makes sure animated gift files are in a local cache directory
 * before the view uses them. setGiftEnabled loads the list on an io thread and passes it to
 * onGiftInfo on the main thread. When autoDownload is true, it also calls sendGift for each entry
 * with gifType "1" and a non-empty gifUrl, to fetch that file in advance. sendGift either reports
 * an already cached file at once or downloads it with FileDownloader, and each outcome it handles
 * reaches the view through onGiftResult. The autoDownload flag also silences failure toasts, so
 * the background prefetch shows no messages.
 */
package com.cyrezo.ai.xinjian.presenter

import android.text.TextUtils
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.app.App
import com.cyrezo.ai.xinjian.base.BasePresenter
import com.cyrezo.ai.xinjian.base.BaseResponse
import com.cyrezo.ai.xinjian.entity.ChatGiftBean
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.cyrezo.ai.xinjian.utils.ToastUtils
import app.contract.ChatGiftContract
import data.DataManager
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File

class GiftPresenter(dataManager: DataManager) :
    BasePresenter<ChatGiftContract.View2>(), ChatGiftContract.Presenter {

    var dataManager: DataManager = dataManager
    //动图缓存目录
    private val giftDir: String = App.getInstance().filesDir.absolutePath + "/gift"
    /**
     * Only the gift-list request stores its handle here. Downloads started by sendGift are not
     * tied to it, so detachView does not stop them.
     */
    private var disposable: Disposable? = null

    override fun setGiftEnabled(autoDownload: Boolean) {
        dataManager.chatGift
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResponse<ChatGiftBean?>> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onComplete() {
                }

                override fun onNext(chatGiftBeanBaseBean: BaseResponse<ChatGiftBean?>) {
                    if (chatGiftBeanBaseBean.code == 0) {
                        if (view != null) {
                            view.onGiftInfo(chatGiftBeanBaseBean.data)
                        }
                        if (autoDownload) {
                            //提前将礼物文件下载
                            chatGiftBeanBaseBean.data?.giftInfoVOList?.let {
                                if (it.isNotEmpty()) {
                                    for (giftInfoVO in it) {
                                        // Entries that are null, of another gifType, or without a
                                        // URL are skipped.
                                        if (giftInfoVO != null && giftInfoVO.gifType == "1" && !TextUtils.isEmpty(giftInfoVO.gifUrl)) {
                                            // The file is saved under the gift id, so for id "12"
                                            // the cached path is giftDir/12. giftId is null and
                                            // sendAfterDownload is false because this call only
                                            // fetches the file and does not send it.
                                            sendGift(null, giftInfoVO.gifUrl, giftInfoVO.id, false)
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // When autoDownload is true this is a background prefetch, so the server
                        // message is not shown. The view still gets onGiftInfo(null).
                        if (!autoDownload) {
                            ToastUtils.showCustomShortToast(chatGiftBeanBaseBean.message)
                        }
                        if (view != null) {
                            view.onGiftInfo(null)
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    if (!autoDownload) {
                        ToastUtils.showCustomShortToast(ResourceUtils.getString(R.string.request_exception))
                    }
                    if (view != null) {
                        view.onGiftInfo(null)
                    }
                }
            })
    }

    override fun detachView() {
        super.detachView()
        disposable?.let {
            it.dispose()
        }
    }

    /**
     * 确保礼物动图文件已下载，然后将结果通知界面
     */
    override fun sendGift(giftId: String?, url: String, saveFileName: String, sendAfterDownload: Boolean) {
        //从缓存目录中查找动图，判断是否已经下载
        val dirFile = File(giftDir)
        if (!dirFile.exists()) {
            dirFile.mkdirs()
        }
        // The cache key is saveFileName alone. Two gifts with the same file name share one cached
        // file, whatever their URLs are.
        val giftFile = File("$giftDir/$saveFileName")
        // The file's presence is taken to mean it has been downloaded; its size and content are
        // not checked. The view is answered directly on the calling thread, without any scheduler.
        if (giftFile.exists()) {
            view?.onGiftResult(true, giftId, sendAfterDownload, url, giftFile.absolutePath)
        } else {
            //下载
            FileDownloader.setup(App.getInstance())
            // The task targets the same path that the existence check above reads. Once the
            // download completes, a later sendGift with the same name answers at once.
            val downloadTask = FileDownloader.getImpl().create(url).setPath(giftFile.absolutePath)
            downloadTask.setListener(object : FileDownloadListener() {
                override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                }

                override fun warn(task: BaseDownloadTask?) {
                    // The same file is already being fetched by another task; this call gets false.
                    view?.onGiftResult(false, giftId, sendAfterDownload, url, null)
                }
                override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {}
                override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {}
                override fun completed(task: BaseDownloadTask?) {
                    // The path passed to the view is the one given to setPath, so the view
                    // receives the local file location.
                    view?.onGiftResult(true, giftId, sendAfterDownload, url, giftFile.absolutePath)
                }

                override fun error(task: BaseDownloadTask?, throwable: Throwable?) {
                    // On failure the first argument is false and the path is null. The caller's
                    // giftId, sendAfterDownload and url are passed back so the view can match the
                    // result to its request.
                    view?.onGiftResult(false, giftId, sendAfterDownload, url, null)
                }
            })
            downloadTask.start()
        }
    }
}
