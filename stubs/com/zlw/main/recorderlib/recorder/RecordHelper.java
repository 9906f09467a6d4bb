// Stands in for ZlwAudioRecorder's com.zlw.main.recorderlib.recorder.RecordHelper (library not served by any registry).
package com.zlw.main.recorderlib.recorder;

public class RecordHelper {
    public enum RecordState {
        RECORDING, FINISH
    }
}
