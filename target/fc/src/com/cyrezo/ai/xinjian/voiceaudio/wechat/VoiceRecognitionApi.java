package com.cyrezo.ai.xinjian.voiceaudio.wechat;

import e4.l_2;
import e4.o_2;
import e4.q_2;
import e4.t_2;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;

/**
 * Upload and query calls of the WeChat voice recognition service, linked by one voice_id. Replies
 * are read as flat string maps, so fields like errcode compare as strings.
 */
public interface VoiceRecognitionApi {

    // 上传音频文件
    @l_2
    @o_2("/cgi-bin/media/voice/addvoicetorecofortext")
    Call<Map<String, String>> uploadVoiceForText(
            @q_2 MultipartBody.Part file,
            @t_2("access_token") String accessToken,
            @t_2("format") String format,
            @t_2("voice_id") String voiceId,
            @t_2("lang") String lang);

    // 查询识别结果
    @o_2("/cgi-bin/media/voice/queryrecoresultfortext")
    Call<Map<String, String>> queryResultForText(
            @t_2("access_token") String accessToken,
            @t_2("voice_id") String voiceId,
            @t_2("lang") String lang);

}
