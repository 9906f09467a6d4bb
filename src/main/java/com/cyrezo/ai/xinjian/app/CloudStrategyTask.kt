/*
 * Fetches the cloud strategy from the server when a network is available and applies it to
 * app-wide state. run checks connectivity and only then calls fetchCloudStrategy, which builds a
 * DataManager over the Retrofit ApiService and subscribes to getCloudStrategy. Both subscription
 * and observation use the io scheduler, so response handling, preference writes and the EventBus
 * post all run on a background thread. A response with code 0 and non-null data updates the stored
 * AppStatus and statisticsStrategy, parses the extra switches, then publishes the result through
 * App.cloudStrategy and a CloudStrategyEvent.
 */
package com.cyrezo.ai.xinjian.app

import android.text.TextUtils
import android.util.Log

import com.huawei.hms.framework.common.NetworkUtil
import com.cyrezo.ai.xinjian.api.ApiManager
import com.cyrezo.ai.xinjian.api.ApiService
import com.cyrezo.ai.xinjian.base.BaseResponse
import com.cyrezo.ai.xinjian.entity.CloudStrategyInfo
import com.cyrezo.ai.xinjian.statistics.EventTracker
import com.cyrezo.ai.xinjian.utils.SpUtils

import data.DataManager

import event.CloudStrategyEvent

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

import org.json.JSONObject

class CloudStrategyTask : Runnable {
    val TAG = "AppStartTask"

    /**
     * Replaced with a new DataManager on every fetch.
     */
    var strategyRequest: DataManager? = null

    fun fetchCloudStrategy() {
        strategyRequest = DataManager(ApiManager.getInstance().retrofit.create(ApiService::class.java))
        val getStrategy = strategyRequest!!.getCloudStrategy()
        Log.d("debug",getStrategy.toString())
        getStrategy
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(object : Observer<BaseResponse<CloudStrategyInfo>> {

                override fun onSubscribe(d: Disposable) {//开始请求
                }

                override fun onNext(value: BaseResponse<CloudStrategyInfo>) {//获得请求数据
                    //更新数据
                    if (value.code == 0) {
                        val cloudStrategyInfo = value.data
                        if (cloudStrategyInfo != null) {
                            val status = cloudStrategyInfo.status
                            // An empty or null status leaves the stored AppStatus unchanged. An
                            // unrecognised non-empty value clears it to an empty string.
                            if (!TextUtils.isEmpty(status)) { //审核状态
                                when (status) {
                                    "inDevelopment" -> //开发测试
                                        SpUtils.put(App.getInstance(), "AppStatus", "inDevelopment")

                                    "inReview" -> //审核
                                        SpUtils.put(App.getInstance(), "AppStatus", "inReview")

                                    "inReleased" -> //已上线
                                        SpUtils.put(App.getInstance(), "AppStatus", "inReleased")

                                    else -> SpUtils.put(App.getInstance(), "AppStatus", "")
                                }
                            }

                            // A missing statistics value becomes an empty string, which is both
                            // handed to EventTracker and persisted under statisticsStrategy.
                            var strategy = cloudStrategyInfo.statistics ?: ""
                            Log.e(TAG, "statistics: $strategy")
                            EventTracker.setStrategy(strategy)
                            SpUtils.put(App.getInstance(), "statisticsStrategy", strategy)

                            val extraSwitch = cloudStrategyInfo.extraSwitch
                            if (!TextUtils.isEmpty(extraSwitch)) {
                                // Keys absent from the JSON default to 0. If the string is not
                                // valid JSON, the exception is swallowed and both fields keep
                                // whatever the response already held.
                                try {
                                    val jsonObj = JSONObject(extraSwitch)
                                    cloudStrategyInfo.disable_wechat_sso = jsonObj.optInt("disable_wechat_sso", 0)
                                    cloudStrategyInfo.disable_qq_sso = jsonObj.optInt("disable_qq_sso", 0)
                                } catch (ignore: Exception) {
                                }
                            }
                            Log.d(TAG,"getCloudStrategy cloudStrategyInfo=$cloudStrategyInfo")
                            // The global is assigned before the event is posted, so subscribers
                            // that read App.cloudStrategy see the new value.
                            App.cloudStrategy = cloudStrategyInfo
                            EventBus.getDefault().post(CloudStrategyEvent(cloudStrategyInfo))
                        }
                    }
                }

                // Failures are only logged. Nothing is retried or stored, so previous values
                // remain in effect.
                override fun onError(e: Throwable) {
                    Log.e(TAG,"onError: ${e.message}")
                }

                override fun onComplete() {
                    Log.e(TAG, "complete")
                }
            })

    }

    override fun run() {
        // Without a network the task returns without making a request, and the previously stored
        // strategy stays in use.
        val networkAvailable = NetworkUtil.isNetworkAvailable(App.getInstance())
        if (networkAvailable) {
            fetchCloudStrategy()
        }

    }
}
