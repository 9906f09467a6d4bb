/*
 * Speaks text through the NativeNui SDK in stream-input TTS mode. speak first makes sure a voice
 * token is cached in the companion object, which all instances share, and fetches a new one when
 * the cached token has ten minutes or less left. startSpeaking then prepares the AudioPlayer,
 * opens a TTS session with auth and voice parameters, and sends the text and the end of input on a
 * worker thread. SDK callbacks start the player when synthesis begins, write each PCM chunk to it,
 * and complete it when synthesis finishes or fails, while stop tears down the player and the SDK
 * on a separate thread.
 */
package com.cyrezo.ai.xinjian.tts

import android.text.TextUtils
import android.util.Log

import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.alibaba.idst.nui.Constants
import com.alibaba.idst.nui.INativeStreamInputTtsCallback
import com.alibaba.idst.nui.NativeNui
import com.cyrezo.ai.xinjian.api.ApiManager
import com.cyrezo.ai.xinjian.api.ApiService
import com.cyrezo.ai.xinjian.base.BaseResponse
import data.DataManager
import com.cyrezo.ai.xinjian.entity.VoiceTokenBean

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * @desc: 阿里Nui流式TTS引擎，包装NativeNui SDK
 */
class NuiTtsEngine(var voice: String, var listener: TtsListener?) {
    val logTag = "nui_tts"

    private var nativeNui = NativeNui(Constants.ModeType.MODE_STREAM_INPUT_TTS)
    /**
     * Set from the SYNTHESIS_STARTED callback and cleared on completion or failure; nothing else
     * in this class reads it.
     */
    private var taskId: String? = null

    /**
     * Because it lives in the companion, the token outlives any one engine. It is written only in
     * speak's token response and read by buildAuthParams and the expiry check.
     */
    companion object {
        // 缓存VoiceToken，避免每次请求
        private var cachedVoiceToken: VoiceTokenBean? = null
    }

    private var player:AudioPlayer? = null




    /**
     * Reads voice at call time, so changing the voice property affects the next session. On a
     * JSONException the SDK receives an empty string.
     */
    private fun buildTtsParams(): String {
        return try {
            val jsonObject = JSONObject()
            jsonObject.put("enable_subtitle", true)
            jsonObject.put("voice", voice)
            jsonObject.put("format", "pcm")
            jsonObject.put("sample_rate", 16000)
            jsonObject.put("volume", 50)
            jsonObject.put("speech_rate", 0)
            jsonObject.put("pitch_rate", 0)
            jsonObject.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * The app key and token come from the cached token, so this must run after speak has obtained
     * one. The gateway URL is fixed.
     */
    private fun buildAuthParams(): String {
        return try {
            val jsonObject = JSONObject()
            jsonObject.put("app_key", cachedVoiceToken?.appKey)
            jsonObject.put("token", cachedVoiceToken?.token)
            jsonObject.put("url", "wss://nls-gateway.aliyuncs.com/ws/v1")
            jsonObject.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun prepareAudioPlayer() {
        player?.prepare()
    }

    /**
     * Null or empty text returns with no listener callback. The cached token is reused only while
     * expireTime, compared as epoch milliseconds, is more than 600000 ms ahead. A token expiring
     * 15 minutes out gives 900000 and is reused, one expiring 5 minutes out gives 300000 and
     * triggers a fetch, and with no token the missing value counts as 0, so a fetch always
     * follows.
     */
    fun speak(text: String?) {
        if (TextUtils.isEmpty(text)) return
        // The player keeps the listener that is set now, or a no-op one; replacing listener later
        // does not reach a player that already exists.
        if (player == null){
            player = AudioPlayer(listener ?: object : TtsListener {
                override fun onStart() {}
                override fun onProgress(progress: Int) {}
                override fun onFinish() {}
            })
        }

        // 获取VoiceToken
        if ((cachedVoiceToken?.expireTime ?: 0L) - System.currentTimeMillis() > 10 * 60 * 1000) {
            // 已有有效Token，直接使用
            startSpeaking(text!!)
        } else {
            // 需要重新获取Token
            val service = ApiManager.getInstance().retrofit.create(ApiService::class.java)
            // On a non-zero code or an error nothing is spoken and the listener gets onFinish.
            DataManager(service).getVoiceToken().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<BaseResponse<VoiceTokenBean>> {
                        override fun onSubscribe(d: Disposable) {}

                        // On code 0 the token is cached for all engines before speaking, so later
                        // calls within its validity skip the fetch.
                        override fun onNext(response: BaseResponse<VoiceTokenBean>) {
                            if (response.code == 0) {
                                cachedVoiceToken = response.data
                                startSpeaking(text!!)
                            } else {
                                listener?.onFinish()
                            }
                        }

                        override fun onError(e: Throwable) {
                            listener?.onFinish()
                        }
                        override fun onComplete() {}
                    })
        }
    }

    /**
     * The player is prepared before the session opens, so it is ready when the started callback
     * calls start and the data callbacks write. A non-zero SDK return means no text is sent and no
     * listener callback is made.
     */
    private fun startSpeaking(text: String) {
        prepareAudioPlayer()
        val ret = startStreamTts()
        if (ret == 0) {
            // Sending the text and then stopping the input run on a new thread. This keeps these
            // SDK calls off the caller's thread, which on the token path is the main thread.
            Thread {
                nativeNui.sendStreamInputTts(text)
                nativeNui.stopStreamInputTts()
            }.start()
        }
    }

    private fun startStreamTts(): Int {
        val ret = nativeNui.startStreamInputTts(object: INativeStreamInputTtsCallback {
            override fun onStreamInputTtsEventCallback(event: INativeStreamInputTtsCallback.StreamInputTtsEvent, task_id: String, session_id: String, ret: Int, error_msg: String, timestamp: String, all_response: String) {
                Log.i(logTag, "stream input tts event:" + event + " session id " + session_id + " session id " + task_id + " ret " + ret)
                if (event == INativeStreamInputTtsCallback.StreamInputTtsEvent.STREAM_INPUT_TTS_EVENT_SYNTHESIS_STARTED) {
                    taskId = task_id
                    Log.i(logTag, "STREAM_INPUT_TTS_EVENT_SYNTHESIS_STARTED")
                    player?.start()
                    Log.i(logTag, "start play")
                } else if (event == INativeStreamInputTtsCallback.StreamInputTtsEvent.STREAM_INPUT_TTS_EVENT_SENTENCE_SYNTHESIS) {
                    Log.i(logTag, "STREAM_INPUT_TTS_EVENT_SENTENCE_SYNTHESIS:" + timestamp)
                } else if (event == INativeStreamInputTtsCallback.StreamInputTtsEvent.STREAM_INPUT_TTS_EVENT_SYNTHESIS_COMPLETE || event == INativeStreamInputTtsCallback.StreamInputTtsEvent.STREAM_INPUT_TTS_EVENT_TASK_FAILED) {
                    Log.i(logTag, "play end")
                    taskId = null
                    player?.complete(true)
                    if (event == INativeStreamInputTtsCallback.StreamInputTtsEvent.STREAM_INPUT_TTS_EVENT_TASK_FAILED) {
                        Log.e(logTag, "STREAM_INPUT_TTS_EVENT_TASK_FAILED error_code:" + ret + " errmsg:" + error_msg)
                    }
                } else if (event == INativeStreamInputTtsCallback.StreamInputTtsEvent.STREAM_INPUT_TTS_EVENT_SENTENCE_BEGIN) {
                    Log.i(logTag, "STREAM_INPUT_TTS_EVENT_SENTENCE_BEGIN:" + all_response)
                } else if (event == INativeStreamInputTtsCallback.StreamInputTtsEvent.STREAM_INPUT_TTS_EVENT_SENTENCE_END) {
                    Log.i(logTag, "STREAM_INPUT_TTS_EVENT_SENTENCE_END:" + all_response)
                }
            }

            override fun onStreamInputTtsDataCallback(data: ByteArray) {
                // Empty chunks are skipped; the rest go to the player as raw PCM in the format set
                // by buildTtsParams.
                if (data.size == 0) return
                player?.write(data)
                Log.e(logTag, "input data " + data.size)
            }
        }, buildAuthParams(), buildTtsParams(), "", Constants.LogLevel.toInt(Constants.LogLevel.LOG_LEVEL_VERBOSE), true)
        if (ret != 0) {
            Log.i(logTag, "start tts failed")
        }
        return ret
    }

    /**
     * Runs teardown on a new thread. The player is stopped and released before the SDK session is
     * stopped and released, and listener is cleared so a late token response does not call
     * onFinish.
     */
    fun stop() {
        Thread {
            Log.e(logTag, "stopTts")
            player?.stop()
            player?.release()
            player = null
            listener = null
            nativeNui.stopStreamInputTts()
            nativeNui.release()
        }.start()
    }

}
