/*
 * Application class that tracks the last resumed activity and, once privacy consent is stored,
 * sets up the device id, IM connection state, the incoming-call listener, IM login, the cloud
 * strategy task, the optional greeting-clock timer and the function switches. Incoming calls reach
 * checkComingCall from an IM "call" message or from a due clock time via setTheme. checkComingCall
 * asks for a pending call, begins it and shows the popup over topActivity. Shared state lives in
 * the companion object. Each request builds its own DataManager, and every request here ignores
 * its errors.
 */
package com.cyrezo.ai.xinjian.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle

import com.baidu.location.LocationClient
import com.cyrezo.ai.xinjian.api.ApiManager
import com.cyrezo.ai.xinjian.api.ApiService
import com.cyrezo.ai.xinjian.base.BaseResponse
import com.cyrezo.ai.xinjian.dialog.TopComingCallPopUp
import com.cyrezo.ai.xinjian.entity.CloudStrategyInfo
import com.cyrezo.ai.xinjian.entity.FunctionSwitchBean
import com.cyrezo.ai.xinjian.manager.im.ChatMsgListener
import com.cyrezo.ai.xinjian.manager.im.IMLoginManager
import com.cyrezo.ai.xinjian.manager.im.IMMessageManager
import com.cyrezo.ai.xinjian.utils.LoginGuard
import com.cyrezo.ai.xinjian.utils.SpUtils
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSDKListener

import data.DataManager

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask
import java.util.UUID

/**
 * The application. Nothing but the stored privacy consent is touched before init(), which the
 * splash calls once consent is given, and which every later start runs at once.
 */
class App : Application() {

    /**
     * instance is set first so getInstance and getContext work before init. The lifecycle
     * callbacks are registered with or without consent, so topActivity is tracked from the first
     * resumed screen.
     */
    override fun onCreate() {
        super.onCreate()
        instance = this
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                // Only a resume updates this; pause and destroy keep the old value. The
                // WeakReference lets a destroyed activity be collected, after which get() returns
                // null.
                topActivity = WeakReference(activity)
            }
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        if (isPrivacyAgreed()) {
            init()
        }
    }

    /**
     * Reads "privacy_agreed" from the "app" preferences file; the result is false until
     * setPrivacyAgreed(true) has stored it.
     */
    fun isPrivacyAgreed(): Boolean =
        getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("privacy_agreed", false)

    fun setPrivacyAgreed(agreed: Boolean) {
        // apply() writes to disk asynchronously, but the in-memory preferences change at once, so
        // an isPrivacyAgreed call right after already sees the new value.
        getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("privacy_agreed", agreed).apply()
    }

    /** Gives the installation its device id, and starts the IM connection, the cloud strategy and the function switches. */
    fun init() {
        val prefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        // The uuid is made only once: the first run generates and stores a random UUID, and later
        // runs reuse the stored value. deviceId then holds the same string.
        App.deviceUuid = prefs.getString("device_uuid", null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString("device_uuid", it).apply() }
        App.deviceId = App.deviceUuid
        // Each IM SDK connection event is copied into IMLoginManager.connectionState as its
        // IMEventName. The code and text of a failed connect are dropped.
        V2TIMManager.getInstance().addIMSDKListener(object : V2TIMSDKListener() {
            override fun onConnecting() = setImState(IMLoginManager.IMEventName.connecting)
            override fun onConnectSuccess() = setImState(IMLoginManager.IMEventName.connectSuccess)
            override fun onConnectFailed(code: Int, error: String?) = setImState(IMLoginManager.IMEventName.connectFailed)
            override fun onKickedOffline() = setImState(IMLoginManager.IMEventName.kickedOffline)
            override fun onUserSigExpired() = setImState(IMLoginManager.IMEventName.userSigExpired)
        })
        IMMessageManager.getInstance().registerMessageListener()
        // An IM message of type "call" announces that an agent is calling.
        IMMessageManager.getInstance().addMsgListener(CALL_LISTENER_KEY, ChatMsgListener {
            // Messages of any other msgType are ignored by this listener.
            if ("call" == it.msgType) checkComingCall()
        })
        // IM login is tried only when LoginGuard reports a logged-in user.
        if (LoginGuard.isLoggedIn()) {
            IMLoginManager.getInstance().loginIfNeeded()
        }
        CloudStrategyTask().run()
        // The clock starts only when the stored clock_Status is exactly "1". Any other value,
        // including the "" default, leaves it off.
        if ("1" == SpUtils.get(this, "clock_Status", "")) {
            startClockTimer()
        }
        // The request has subscribeOn(io) and no observeOn, so onNext writes switchConfig on that
        // background thread.
        dataManager().getFunctionSwitch().subscribeOn(Schedulers.io())
            .subscribe(object : Observer<BaseResponse<FunctionSwitchBean>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(value: BaseResponse<FunctionSwitchBean>) {
                    // switchConfig changes only on code 0 with data; otherwise it keeps its
                    // previous value, which is null until a success.
                    if (value.code == 0 && value.data != null) {
                        switchConfig = value.data.android
                    }
                }
                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })
    }

    private fun setImState(state: String) {
        IMLoginManager.getInstance().connectionState = state
    }

    /** Joins the IM group of every chat room the user is in. */
    fun joinGroups() {
        dataManager().getIdList().subscribeOn(Schedulers.io())
            .subscribe(object : Observer<BaseResponse<List<Long>>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(value: BaseResponse<List<Long>>) {
                    // Each id is joined as the group named by its decimal string, so 1024L joins
                    // "1024". Null data joins nothing, and the null callback means join results
                    // are not observed.
                    value.data?.forEach { V2TIMManager.getInstance().joinGroup(it.toString(), "", null) }
                }
                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })
    }

    /** Hangs up the call an agent offered in conversation convId. */
    fun cancelCall(convId: String) {
        // The response and any error are both discarded.
        dataManager().cancelCall(convId).subscribeOn(Schedulers.io())
            .subscribe(object : Observer<BaseResponse<Boolean>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(value: BaseResponse<Boolean>) {}
                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })
    }

    /**
     * Asks whether an agent is calling; if so, its call is begun on the agent's side and the
     * incoming-call card offers it over the screen in front.
     */
    fun checkComingCall() {
        // Both requests run on io and deliver on the main thread, so the popup is built there.
        dataManager().getCheckCall().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ check ->
                val call = check.data
                // Only callStatus "1" goes on. A non-zero code, null data or any other status ends
                // the check here.
                if (check.code == 0 && call != null && "1" == call.callStatus) {
                    // Passes the agent's id, with "agent" for both remaining arguments.
                    dataManager().startCall(call.agentId, "agent", "agent").subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ begin ->
                            val beganCall = begin.data
                            // The activity is read only after startCall answers, so a screen
                            // resumed in between is the one used. If none is alive, or it is
                            // finishing, no popup shows.
                            val activity = topActivity?.get()
                            if (begin.code == 0 && beganCall != null && activity != null && !activity.isFinishing) {
                                TopComingCallPopUp(activity, call.agentId, call.avatar, call.name, beganCall.convId, beganCall.accountId,
                                    beganCall.userSig, beganCall.beginText, beganCall.midText, beganCall.endText).showPopup()
                            }
                        }, {})
                }
            }, {})
    }

    /**
     * Each call creates a new DataManager over a fresh ApiService from ApiManager's shared
     * Retrofit.
     */
    private fun dataManager() = DataManager(ApiManager.getInstance().retrofit.create(ApiService::class.java))

    companion object {
        // Name of the preferences file that holds privacy_agreed and device_uuid.
        private const val PREFS = "app"

        private lateinit var instance: App

        // Key under which the incoming-call listener is added to IMMessageManager.
        private const val CALL_LISTENER_KEY = "im_customer_key_comingcall"

        /** The activity last resumed, over which an incoming call is offered. */
        private var topActivity: WeakReference<Activity>? = null

        // Written on the io thread in init when the function-switch request succeeds.
        @JvmField
        var switchConfig: FunctionSwitchBean.Config? = null

        @JvmField
        var cloudStrategy: CloudStrategyInfo? = null

        @JvmField
        var deviceId: String = ""

        @JvmField
        var deviceUuid: String = ""

        @JvmField
        var oaid: String = ""

        @JvmField
        var extraText: String = ""

        // Replaced with a new LocationClient each time startClockTimer runs.
        @JvmField
        var locationClient: LocationClient? = null

        @JvmField
        var clockPeriodText: String = ""

        // Copied from the stored clock_avatar when the timer starts.
        @JvmField
        var clockAvatar: String = ""

        @JvmStatic
        fun getInstance(): App = instance

        @JvmStatic
        fun getContext(): Context = instance

        /** The download channel from the manifest's "CHANNEL" meta-data, or "". */
        @JvmStatic
        fun getChannel(context: Context): String = try {
            // A null metaData bundle or a missing key also yields "".
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                .metaData?.getString("CHANNEL") ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }

        private var clockTimer: Timer? = null

        /** Checks every minute whether the stored greeting alarm is due; the Home entry shows the clock. */
        @JvmStatic
        fun startClockTimer() {
            // Cancelling first keeps a second start from leaving two timers checking the clock.
            cancelClockTimer()
            clockPeriodText = "早晚安"
            clockAvatar = SpUtils.get(instance, "clock_avatar", "") as String
            locationClient = LocationClient()
            // The first check runs at once (delay 0) and then every 60 000 ms on the Timer's own
            // thread, so callClockIfDue and its request start off the main thread.
            clockTimer = Timer().apply {
                schedule(object : TimerTask() {
                    override fun run() = callClockIfDue(Calendar.getInstance())
                }, 0, 60_000)
            }
        }

        @JvmStatic
        fun cancelClockTimer() {
            // Timer.cancel stops future runs; a run already in progress still finishes.
            clockTimer?.cancel()
            clockTimer = null
        }

        /**
         * At the stored morning or evening time ("H:m", unpadded) the agent is asked to call with
         * that greeting; the call then comes in as any agent's call does.
         */
        fun callClockIfDue(now: Calendar) {
            // Hours and minutes are not zero-padded: 07:05 gives "7:5" and 21:30 gives "21:30".
            // Stored times must use the same form to match.
            val time = "${now.get(Calendar.HOUR_OF_DAY)}:${now.get(Calendar.MINUTE)}"
            // Morning is checked first, so if both stored times are equal the theme is
            // GoodMorning. With the "" defaults nothing matches, because time always contains a
            // colon.
            val theme = when (time) {
                SpUtils.get(instance, "clock_morningTime", "") -> "GoodMorning"
                SpUtils.get(instance, "clock_eveningTime", "") -> "GoodEvening"
                else -> return
            }
            // Sends the stored clock_agentId with the theme. On code 0, checkComingCall then looks
            // for the pending call just as an IM "call" message would.
            instance.dataManager().setTheme(SpUtils.get(instance, "clock_agentId", "") as String, theme)
                .subscribeOn(Schedulers.io())
                .subscribe(object : Observer<BaseResponse<Boolean>> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(value: BaseResponse<Boolean>) {
                        if (value.code == 0) instance.checkComingCall()
                    }
                    override fun onError(e: Throwable) {}
                    override fun onComplete() {}
                })
        }
    }
}
