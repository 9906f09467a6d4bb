/*
 * Second stage of voice input. It receives the token from recognizeVoice's request and, if the
 * token is non-empty, starts recognition of the recorded file with a VoiceResultHandler as
 * callback. A bad response or a failed request shows the failure text and logs a fail event.
 * voiceId is the message id given to recognizeVoice, and uploadVoice later uses it to name the
 * uploaded file.
 */
package com.cyrezo.ai.xinjian.presenter.chatdetail;

import android.text.TextUtils;

import com.cyrezo.ai.xinjian.base.BaseResponse;
import com.cyrezo.ai.xinjian.statistics.EventTracker;
import com.cyrezo.ai.xinjian.voiceaudio.wechat.RecognitionCallback;
import com.cyrezo.ai.xinjian.voiceaudio.wechat.WeChatVoiceRecognizer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

/**
 * 用于语音识别的响应回调监听
 */
class VoiceRecognizeObserver implements Observer<BaseResponse<String>> {

    final ChatDetailPresenter presenter;
    final String filePath;
    final String voiceId;

    VoiceRecognizeObserver(final ChatDetailPresenter presenter, final String filePath, final String voiceId) {
        this.presenter = presenter;
        this.filePath = filePath;
        this.voiceId = voiceId;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.disposable = d;
    }

    @Override
    public void onNext(BaseResponse<String> response) {
        if (response != null && response.getData() != null && response.getCode() == 0) {
            String token = response.getData();
            // An empty token with code 0 starts nothing and calls nothing back. Recognition is
            // requested for mp3 input, zh_CN language, with voiceId as the identifier.
            if (!TextUtils.isEmpty(token)) {
                RecognitionCallback callback = new VoiceResultHandler(this);
                new WeChatVoiceRecognizer(callback).uploadVoice(token, "mp3", voiceId, "zh_CN", filePath);
            }
        } else {
            if (presenter.getView() != null) {
                presenter.getView().showVoiceResult(false, "识别语音内容失败", "", "", "");
                HashMap<String, String> mapTrack = new HashMap<>();
                // ChatDetail_2 marks a token response that failed the code or data check.
                EventTracker.fillParams(mapTrack, "1", "Message_Voice_fail", "Status", "", "", "", "", "agent", "", "ChatDetail_2", "", "", "");
                EventTracker.trackEvent("Message_Voice_fail", mapTrack);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        if (presenter.getView() != null) {
            presenter.getView().showVoiceResult(false, "识别语音内容失败", "", "", "");
            HashMap<String, String> mapTrack = new HashMap<>();
            // ChatDetail_3 marks a failed token request.
            EventTracker.fillParams(mapTrack, "1", "Message_Voice_fail", "Status", "", "", "", "", "agent", "", "ChatDetail_3", "", "", "");
            EventTracker.trackEvent("Message_Voice_fail", mapTrack);
        }
    }

    @Override
    public void onComplete() {

    }
}
