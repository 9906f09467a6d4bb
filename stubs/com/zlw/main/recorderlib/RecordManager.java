// Stands in for ZlwAudioRecorder's com.zlw.main.recorderlib.RecordManager (library not served by any
// registry). A device stand-in: it records no sound. stop() writes a silent MP3 as long as the
// recording lasted and reports it like a real recording.
package com.zlw.main.recorderlib;

import android.app.Application;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class RecordManager {
    private static final RecordManager INSTANCE = new RecordManager();
    /** MPEG-2 Layer III, 32 kbit/s, 16 kHz, mono: 144 bytes and 36 ms a frame. */
    private static final byte[] FRAME_HEADER = {(byte) 0xFF, (byte) 0xF3, 0x48, (byte) 0xC0};
    private static final int FRAME_BYTES = 144;
    private static final int FRAME_MS = 36;

    private RecordConfig config = new RecordConfig();
    private String recordDir;
    private String recordName = "record";
    private RecordStateListener stateListener;
    private RecordResultListener resultListener;
    private RecordSoundSizeListener soundSizeListener;
    private long startTime = -1;

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, boolean showLog) {
        recordDir = application.getCacheDir().getAbsolutePath();
    }

    public void changeFormat(RecordConfig.RecordFormat format) {
        config.setFormat(format);
    }

    public void changeRecordConfig(RecordConfig config) {
        this.config = config;
    }

    public RecordConfig getRecordConfig() {
        return config;
    }

    /** The microphone is the only source. */
    public void setSource(int source) {
    }

    public void changeRecordDir(String dir) {
        recordDir = dir;
    }

    public void changeRecordName(String name) {
        recordName = name;
    }

    public void setRecordStateListener(RecordStateListener listener) {
        stateListener = listener;
    }

    public void setRecordResultListener(RecordResultListener listener) {
        resultListener = listener;
    }

    public void setRecordSoundSizeListener(RecordSoundSizeListener listener) {
        soundSizeListener = listener;
    }

    public void start() {
        startTime = System.currentTimeMillis();
        if (stateListener != null) {
            stateListener.onStateChange(RecordHelper.RecordState.RECORDING);
        }
        if (soundSizeListener != null) {
            // Reports a sound size of 0 once at start and never again, where the library keeps
            // reporting the level while recording.
            soundSizeListener.onSoundSize(0);
        }
    }

    public void stop() {
        if (startTime < 0) {
            return;
        }
        // Rounds the elapsed time up to whole silent frames: 100 ms gives (100 + 35) / 36 = 3
        // frames, a 432-byte file.
        long frames = (System.currentTimeMillis() - startTime + FRAME_MS - 1) / FRAME_MS;
        startTime = -1;
        File file = new File(recordDir, recordName + config.getFormat().extension);
        try (FileOutputStream out = new FileOutputStream(file)) {
            byte[] frame = new byte[FRAME_BYTES];
            System.arraycopy(FRAME_HEADER, 0, frame, 0, FRAME_HEADER.length);
            for (long i = 0; i < frames; i++) {
                out.write(frame);
            }
        } catch (IOException e) {
            if (stateListener != null) {
                stateListener.onError(e.getMessage());
            }
            return;
        }
        if (stateListener != null) {
            stateListener.onStateChange(RecordHelper.RecordState.FINISH);
        }
        if (resultListener != null) {
            resultListener.onResult(file);
        }
    }
}
