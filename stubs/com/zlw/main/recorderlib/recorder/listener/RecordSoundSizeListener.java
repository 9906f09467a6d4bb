// Stands in for ZlwAudioRecorder's com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener (library not served by any registry).
package com.zlw.main.recorderlib.recorder.listener;

public interface RecordSoundSizeListener {
    void onSoundSize(int soundSize);
}
