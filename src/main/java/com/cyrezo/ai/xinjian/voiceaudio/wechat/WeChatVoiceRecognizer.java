/*
 * Runs speech-to-text in two asynchronous steps. uploadVoice posts the audio file under a
 * caller-chosen voiceId, and only a reply with errcode "0" and errmsg "ok" starts polling through
 * queryResult. QueryCallback then repeats that query until recognition finishes or fails. Results
 * and failures are reported to the single RecognitionCallback given at construction. Both public
 * methods return before any callback fires.
 */
package com.cyrezo.ai.xinjian.voiceaudio.wechat;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class WeChatVoiceRecognizer {

    private Retrofit retrofit;
    private VoiceRecognitionApi api;
    /**
     * This field is package-visible so QueryCallback can report through it; it may be null and is
     * checked before each use.
     */
    RecognitionCallback callback;

    public WeChatVoiceRecognizer(RecognitionCallback callback) {
        // The base URL comes from the agentverse.server system property when it is set, and
        // otherwise from the default service host.
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("agentverse.server", "https://api.weixin.qq.com/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        api = retrofit.create(VoiceRecognitionApi.class);
        this.callback = callback;
    }

    public void uploadVoice(String AccessToken,String format,String voiceId,String lang,String filePath){
        // 上传文件
        File file = new File(filePath);
        // The part's media type is fixed at audio/mpeg, and the file's own name becomes the part's
        // filename; the format argument travels separately as a query parameter.
        RequestBody requestFile = RequestBody.create(MediaType.parse("audio/mpeg"), file);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        api.uploadVoiceForText(filePart, AccessToken, format, voiceId,lang).enqueue(new Callback<Map<String, String>>() {
            @Override
            public void onResponse(Call<Map<String, String>> call, Response<Map<String, String>> response) {
                // Both fields must match exactly, so a 2xx reply carrying any other code or
                // message is still reported as an upload failure.
                if (response.isSuccessful() && response.body() != null && "0".equals(response.body().get("errcode")) && "ok".equals(response.body().get("errmsg"))) {
                    queryResult(AccessToken,voiceId,lang);
                } else if(callback != null){     // 上传音频文件失败
                    callback.onResult(false, "上传音频到微信语音识别服务失败", "");
                }
            }

            @Override
            public void onFailure(Call<Map<String, String>> call, Throwable t) {
                if(callback != null) callback.onResult(false, "上传音频到微信语音识别服务失败", "");
            }
        });
    }

    /**
     * Sends one query. QueryCallback decides whether to report or to poll again, and
     * RetryQueryTask calls back here for each further round.
     */
    public void queryResult(String AccessToken,String voiceId,String lang){
        api.queryResultForText(AccessToken,voiceId,lang).enqueue(new QueryCallback(this,AccessToken,voiceId,lang));
    }

}
