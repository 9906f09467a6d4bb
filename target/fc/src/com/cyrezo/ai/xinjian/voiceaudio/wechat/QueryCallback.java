package com.cyrezo.ai.xinjian.voiceaudio.wechat;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import com.cyrezo.ai.xinjian.statistics.EventTracker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Polls until recognition ends. is_end "false" schedules another query after 1000 ms, a non-empty
 * result ends in success, and anything else is failure. Retries are not counted.
 */
class QueryCallback implements Callback<Map<String,String>> {

    final WeChatVoiceRecognizer recognizer;
    final String accessToken;
    final String voiceId;
    final String lang;

    QueryCallback(final WeChatVoiceRecognizer recognizer, final String AccessToken, final String voiceId, final String lang) {
        this.recognizer = recognizer;
        this.accessToken = AccessToken;
        this.voiceId = voiceId;
        this.lang = lang;
    }
    @Override
    public void onResponse(Call<Map<String, String>> call, Response<Map<String, String>> response) {
        // The is_end test runs first, so an unfinished reply that already carries text is not
        // delivered as final. The retry is posted to the main looper whatever thread this runs on.
        if(response.isSuccessful() && response.body() != null && "false".equals(response.body().get("is_end"))){
            // 语音内容尚未识别完成
            // 延迟一定的时间，重新发送请求
            new Handler(Looper.getMainLooper()).postDelayed(new RetryQueryTask(this), 1000);
            // 继续循环
        }else if(response.isSuccessful() && response.body() != null && !TextUtils.isEmpty(response.body().get("result"))){
            // 语音内容识别结束
            String result = response.body().get("result");

            if(recognizer.callback != null) recognizer.callback.onResult(true, "", result);

        }else if(recognizer.callback != null){     // 语音内容识别失败
            // Failure is tracked only when a callback is set. "WeChat_1" tags a reply with no
            // usable result.
            recognizer.callback.onResult(false, "语音内容识别失败", "");
            HashMap<String, String> hashMap = new HashMap<>();
            EventTracker.fillParams(hashMap, "1", "Message_Voice_fail", "Status", "", "", "", "",
                    "wechat", "", "WeChat_1", "", "", "");
            EventTracker.trackEvent("Message_Voice_fail", hashMap);
        }
    }

    @Override
    public void onFailure(Call<Map<String, String>> call, Throwable t) {
        // "WeChat_2" tags a call that failed without any reply.
        if(recognizer.callback != null) {
            recognizer.callback.onResult(false, "语音内容识别失败", "");
            HashMap<String, String> hashMap = new HashMap<>();
            EventTracker.fillParams(hashMap, "1", "Message_Voice_fail", "Status", "", "", "", "",
                    "wechat", "", "WeChat_2", "", "", "");
            EventTracker.trackEvent("Message_Voice_fail", hashMap);
        }
    }
}
