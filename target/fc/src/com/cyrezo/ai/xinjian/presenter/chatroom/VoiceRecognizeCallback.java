package com.cyrezo.ai.xinjian.presenter.chatroom;

import android.text.TextUtils;

import com.cyrezo.ai.xinjian.base.BaseResponse;
import com.cyrezo.ai.xinjian.statistics.EventTracker;
import com.cyrezo.ai.xinjian.voiceaudio.wechat.WeChatVoiceRecognizer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

/**
 * Token step of the voice pipeline. filePath is the local recording and voiceId receives the
 * duration from recognizeVoice.
 */
class VoiceRecognizeCallback implements Observer<BaseResponse<String>> {

    final ChatroomPresenter presenter;
    final String filePath;
    final String voiceId;

    VoiceRecognizeCallback(final ChatroomPresenter presenter, String filePath, String voiceId) {
        this.presenter = presenter;
        this.filePath = filePath;
        this.voiceId = voiceId;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Stored on the presenter so detachView can cancel the token request.
        this.presenter.disposable = d;
    }

    @Override
    public void onNext(BaseResponse<String> stringResp) {
        if (stringResp != null && stringResp.getData() != null && stringResp.getCode() == 0) {
            String token = stringResp.getData();

            // Code 0 with an empty token ends the flow here without notifying the view or tracking
            // a failure.
            if (!TextUtils.isEmpty(token)) {
                VoiceRecognizeListener listener = new VoiceRecognizeListener(this);
                WeChatVoiceRecognizer weChatVoiceRecognizer = new WeChatVoiceRecognizer(listener);
                weChatVoiceRecognizer.uploadVoice(token, "mp3",voiceId,"zh_CN",filePath);
            }
        } else {
            if (presenter.getView() != null) {
                presenter.getView().onVoiceRecognized(false, "识别语音内容失败", "", "", "");
                HashMap<String, String> eventData = new HashMap<>();
                // The tag "Chatroom_2" marks a rejected token response, and "Chatroom_3" marks a
                // transport error.
                EventTracker.fillParams(eventData, "1", "Message_Voice_fail", "Status"
                        , "", "", "", "", "Chatroom", "", "Chatroom_2"
                        , "", "", "");
                EventTracker.trackEvent("Message_Voice_fail", eventData);
            }
        }

    }

    @Override
    public void onError(Throwable e) {
        if (presenter.getView() != null) {
            presenter.getView().onVoiceRecognized(false, "识别语音内容失败", "", "", "");
            HashMap<String,String> eventData = new HashMap<>();
            EventTracker.fillParams(eventData,"1", "Message_Voice_fail","Status"
                    ,"","","","","Chatroom","","Chatroom_3"
                    ,"","","");
            EventTracker.trackEvent("Message_Voice_fail",eventData);
        }
    }

    @Override
    public void onComplete() {

    }


}
