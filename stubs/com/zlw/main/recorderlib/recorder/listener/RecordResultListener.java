// Stands in for ZlwAudioRecorder's com.zlw.main.recorderlib.recorder.listener.RecordResultListener (library not served by any registry).
package com.zlw.main.recorderlib.recorder.listener;

import java.io.File;

public interface RecordResultListener {
    void onResult(File result);
}
