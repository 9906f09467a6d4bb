/*
 * Uploads local image files to object storage, then asks the server to audit an uploaded image,
 * and reports each stage to the attached view. uploadImages makes sure a fresh upload token
 * exists, fetching one if needed. It then fans the files out to a thread pool, where each file
 * gets its own uploader, and the uploader callbacks are posted back to the main thread. The token
 * and its fetch time live in the companion object, so all instances share one cached token. The
 * audit step, uploadFile, is a separate call that takes the uploaded URL.
 */
package com.cyrezo.ai.xinjian.presenter

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.contract.UploadContract
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.base.BasePresenter
import com.cyrezo.ai.xinjian.base.BaseResponse
import com.cyrezo.ai.xinjian.entity.friendcircle.OssUploadToken
import com.cyrezo.ai.xinjian.oos.OssUploader
import com.cyrezo.ai.xinjian.utils.DebugLog
import com.cyrezo.ai.xinjian.utils.LoginSession
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import data.DataManager
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class UploadPresenter(var dataManager: DataManager,
                      var objectName:String) : BasePresenter<UploadContract.View2>(), UploadContract.Presenter {

    companion object{
        /**
         * Holds the epoch milliseconds of the last token response. It stays 0 until the first
         * fetch.
         */
        var tokenTime=0L
        var token: OssUploadToken?=null
    }

    private var filePaths: ArrayList<String>? = null
    private var disposable: Disposable? = null
    /**
     * Created lazily by submitUploads. It is stopped only through shutdownExecutor, not by
     * detachView.
     */
    var executor:ExecutorService?=null
    /**
     * 构建对象名：用户id/随机字符串.后缀
     */
    private fun generateObjectKey(fileName: String): String {
        val userId = LoginSession.instance.userId
        val originName = File(fileName).name
        val dotIndex = originName.lastIndexOf(".")
        // Only the text from the last dot of the file name is kept. For userId 42 and
        // dir/photo.jpg, the key is 42/ followed by 32 hex digits and .jpg. A name with no dot
        // gets .png.
        val fileType = if (dotIndex >= 0) {
            originName.substring(dotIndex)
        } else {
            ".png"
        }
        val uuid = UUID.randomUUID().toString()
        return userId + "/" + uuid.replace("-", "") + fileType
    }
    /**
     * Returns the part of the URL after its host, or an empty string.
     */
    private fun extractObjectPath(url: String): String {
        try {
            val uri = Uri.parse(url)
            val host = uri.host
            if (!TextUtils.isEmpty(host)) {
                val hostIndex = url.indexOf(host!!)
                if (hostIndex >= 0) {
                    return url.substring(hostIndex + host.length + 1)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }
    override fun uploadImages(filePathList: ArrayList<String>, requestId: Int) {
        filePaths = filePathList
        // a cached token is reused for 55 minutes
        if (filePathList.isEmpty() || token == null || System.currentTimeMillis() - tokenTime>=3300000L) {
            fetchToken(requestId)
        } else {
            submitUploads(filePathList, requestId)
        }
    }

    private fun fetchToken(requestId:Int) {
        DebugLog.debug("dev","start get token")
        // The list is captured now, so a later uploadImages call that replaces filePaths does not
        // change which files this fetch uploads.
        val paths = filePaths
        val observable = dataManager.getOssUploadToken()
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<BaseResponse<OssUploadToken>> {
            override fun onSubscribe(d: Disposable) { disposable = d }
            override fun onNext(resp:
                                BaseResponse<OssUploadToken>) {
                DebugLog.debug("dev","get token success")
                val success = resp.code == 0
                // Every response refreshes the shared token and its time. Uploads are queued only
                // when the code is 0 and a token arrived. The view hears onUploadSaved in every
                // case.
                tokenTime=System.currentTimeMillis()
                token = resp.data
                if (success&&token!=null) {
                    submitUploads(paths, requestId)
                }
                view?.onUploadSaved(success, resp.message)
            }

            override fun onError(e:
                                 Throwable) {
                view?.onUploadSaved(false, ResourceUtils.getString(R.string.jb))
            }

            override fun onComplete() { }
        })
    }

    private fun submitUploads(list:
                              ArrayList<String>?, requestId:Int) {
        if (list.isNullOrEmpty() || token == null) {
            return
        }
        if (executor==null){
            executor=Executors.newCachedThreadPool()
        }
        // Each file runs as its own task, so uploads proceed concurrently and results reach the
        // view in completion order, not list order.
        list.forEach {
            executor?.execute { submitUpload(it, token,requestId) }
        }

    }

    override fun submitUpload(filePath:String?,
                      token: OssUploadToken?, requestId:Int) {
        DebugLog.debug("dev","start upload oos")
        // A blank path or a missing token returns silently, and no result is reported for that
        // file.
        if (TextUtils.isEmpty(filePath) || token == null) {
            return
        }
        val uploader = OssUploader()
        uploader.setUploadListener(object : OssUploader.UploadListener {
            override fun onProgress(currentSize: Long, totalSize: Long) {
            }
            override fun onSuccess(imgUrl:
                                   String?) {
                // Uploader callbacks arrive off the main thread, so they are posted to the main
                // looper before touching the view.
                val handler = Handler(Looper.getMainLooper())
                handler.post(Runnable {
                    DebugLog.debug("dev","success upload oos")

                    view?.onUploadResult(true, filePath, imgUrl, requestId)
                })
            }

            override fun onFail() {
                val handler = Handler(Looper.getMainLooper())
                handler.post(Runnable { view?.onUploadResult(false, filePath, null, requestId) })
            }
        })
        val objectKey = objectName+generateObjectKey(filePath!!)
        uploader.uploadFile(filePath, objectKey, token)
    }

    override fun detachView() {
        super.detachView()
        if (disposable != null) {
            disposable!!.dispose()
        }
    }

    fun shutdownExecutor(){
        try {
            // shutdownNow interrupts running uploads and discards queued ones.
            executor?.shutdownNow()
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Sends only the object path of oosUrl for audit. On a non-zero code, the view receives data
     * as the message when it is a String, otherwise null. This request replaces any token fetch
     * held in the shared disposable.
     */
    override fun uploadFile(filePath: String, oosUrl: String, requestId: Int) {
        DebugLog.debug("dev","start audit image")

        val response = dataManager.uploadImage(extractObjectPath(oosUrl))
        response.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<BaseResponse<*>> {
            override fun onSubscribe(d: Disposable) {
                disposable = d
            }

            override fun onNext(o: BaseResponse<*>) {
                DebugLog.debug("dev","success audit image")
                val success = o.code == 0
                view?.onUploadFinished(success, filePath, oosUrl,
                        if (!success) o.data as? String else null, requestId)
            }

            override fun onError(e: Throwable) {
                view?.onUploadFinished(false,  filePath, oosUrl, ResourceUtils.getString(R.string.jb), requestId)
            }

            override fun onComplete() {

            }
        })
    }
}
