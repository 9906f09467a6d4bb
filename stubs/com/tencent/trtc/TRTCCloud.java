// Stand-in for the Tencent TRTC SDK (not the real SDK). The RTC cloud and the audio devices can't be
// had here: a call enters a room of its own that nobody else ever joins, captures and sends no audio,
// and reports entering and leaving the room to the listener.
package com.tencent.trtc;

import android.content.Context;

import com.tencent.liteav.device.TXDeviceManager;

public class TRTCCloud {
    private static TRTCCloud instance;
    private final TXDeviceManager deviceManager = new TXDeviceManager();
    private TRTCCloudListener listener;
    private boolean inRoom;

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) instance = new TRTCCloud();
        return instance;
    }

    public static synchronized void destroySharedInstance() {
        instance = null;
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    public TXDeviceManager getDeviceManager() {
        return deviceManager;
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        inRoom = true;
        if (listener != null) listener.onEnterRoom(1);
    }

    public void exitRoom() {
        if (!inRoom) return;
        inRoom = false;
        if (listener != null) listener.onExitRoom(0);
    }

    public void startLocalAudio(int quality) {
    }

    public void stopLocalAudio() {
    }

    public void muteLocalAudio(boolean mute) {
    }

    public void enableAudioVolumeEvaluation(boolean enable, TRTCCloudDef.TRTCAudioVolumeEvaluateParams params) {
    }

    public String callExperimentalAPI(String jsonStr) {
        return "";
    }
}
