/*
 * Retrofit declarations for the two recognition steps: a multipart upload of the audio, then a
 * result query keyed by the same voice_id. Every argument except the file travels as a URL query
 * parameter, and both replies are read as flat string maps.
 */
package com.cyrezo.ai.xinjian.voiceaudio.wechat;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;

public interface VoiceRecognitionApi {

    // 上传音频文件
    @Multipart
    @POST("/cgi-bin/media/voice/addvoicetorecofortext")
    Call<Map<String, String>> uploadVoiceForText(
            @Part MultipartBody.Part file,
            @Query("access_token") String accessToken,
            @Query("format") String format,
            @Query("voice_id") String voiceId,
            @Query("lang") String lang);

    // 查询识别结果
    @POST("/cgi-bin/media/voice/queryrecoresultfortext")
    Call<Map<String, String>> queryResultForText(
            @Query("access_token") String accessToken,
            @Query("voice_id") String voiceId,
            @Query("lang") String lang);

}
