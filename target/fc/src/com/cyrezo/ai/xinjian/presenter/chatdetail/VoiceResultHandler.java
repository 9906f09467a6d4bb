package com.cyrezo.ai.xinjian.presenter.chatdetail;

import android.text.TextUtils;

import com.cyrezo.ai.xinjian.statistics.EventTracker;
import com.cyrezo.ai.xinjian.voiceaudio.wechat.RecognitionCallback;

import java.util.HashMap;

/**
 * 处理语音识别回调
 */
class VoiceResultHandler implements RecognitionCallback {
    /**
     * Reads the presenter, file path and message id from the observer that started recognition.
     */
    final VoiceRecognizeObserver observer;

    VoiceResultHandler(final VoiceRecognizeObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onResult(boolean ifSuccess, String message, String voiceText) {
        // Empty recognized text counts as a failure, the same as a reported error.
        if (ifSuccess && !TextUtils.isEmpty(voiceText)) {
            observer.presenter.uploadVoice(observer.filePath, observer.voiceId, voiceText);
        } else {
            if (observer.presenter.getView() != null) {
                observer.presenter.getView().showVoiceResult(false, "识别语音内容失败", "", "", "");
                HashMap<String, String> mapTrack = new HashMap<>();
                // ChatDetail_1 marks a failed or empty recognition result.
                EventTracker.fillParams(mapTrack, "1", "Message_Voice_fail", "Status", "", "", "",
                        "", "agent", "", "ChatDetail_1", "", "", "");
                EventTracker.trackEvent("Message_Voice_fail", mapTrack);
            }
        }
    }
}
