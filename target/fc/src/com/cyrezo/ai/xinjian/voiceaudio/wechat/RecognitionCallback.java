package com.cyrezo.ai.xinjian.voiceaudio.wechat;

public interface RecognitionCallback {
    /**
     * On failure errMsg holds a message and resultStr is "". On success errMsg is "" and resultStr
     * holds the text.
     */
    void onResult(boolean result, String errMsg, String resultStr);
}
