package com.cyrezo.ai.xinjian.presenter.chatroom;

import android.text.TextUtils;

import com.cyrezo.ai.xinjian.statistics.EventTracker;
import com.cyrezo.ai.xinjian.voiceaudio.wechat.RecognitionCallback;

import java.util.HashMap;

/**
 * Recognition step of the voice pipeline. It holds the VoiceRecognizeCallback that started it so
 * it can reach the presenter, the file path and the duration.
 */
class VoiceRecognizeListener implements RecognitionCallback {

    final VoiceRecognizeCallback callback;

    VoiceRecognizeListener(VoiceRecognizeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(boolean isSuccess,String errorText,  String result) {
        if (isSuccess && !TextUtils.isEmpty(result)) {
            // A success with empty text is treated as a failure. Otherwise the recognized text is
            // passed on as the upload's fileName.
            callback.presenter.uploadVoiceAndRecognize(callback.filePath, callback.voiceId, result);
        } else {
            if (callback.presenter.getView() != null) {
                callback.presenter.getView().onVoiceRecognized(false, "识别语音内容失败", "", "", "");
                HashMap<String,String> eventData = new HashMap<>();
                EventTracker.fillParams(eventData,"1", "Message_Voice_fail","Status"
                        ,"","","","","Chatroom","","Chatroom_1"
                        ,"","","");
                EventTracker.trackEvent("Message_Voice_fail",eventData);
            }
        }
    }

}
