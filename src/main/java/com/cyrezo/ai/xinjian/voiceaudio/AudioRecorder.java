/*
 * Records microphone audio to MP3 under the app's files directory through one app-wide singleton
 * that reports progress to a single RecordCallback. startRecording configures the shared recording
 * library, installs its listeners and starts a one-second Timer whose ticks are posted to the main
 * thread. stopRecording stops the library and the timer. The library's result or error listener
 * then delivers the outcome through notifyResult, which hands it to the callback once and drops
 * it. getDurationMs reads the last saved file to report a length for sending.
 */
package com.cyrezo.ai.xinjian.voiceaudio;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.cyrezo.ai.xinjian.app.App;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

public class AudioRecorder {
    private static final String TAG = "c";

    /**
     * onTick always runs on the main thread, because ticks are posted through the main-looper
     * handler.
     */
    public interface RecordCallback {
        void onTick(int elapsedSeconds);

        void onVolume(int volume);

        void onResult(Boolean success, String filePath);
    }

    private static AudioRecorder instance = new AudioRecorder();

    /**
     * Resolved once at class load, so App.getInstance() must already exist when AudioRecorder is
     * first used.
     */
    private static String audioDir = App.getInstance().getFilesDir().getAbsolutePath() + "/audiovoice/";
    /**
     * Added to every duration that passes the minimum in getDurationMs.
     */
    private static int durationOffsetMs = 500;

    private static int minDurationMs = VoiceRecordLimits.MIN_MILLIS;
    private static int maxDurationMs = VoiceRecordLimits.MAX_MILLIS;

    /**
     * Cleared by notifyResult after the first outcome, which also stops tick and volume delivery
     * and freezes elapsedSeconds for the rest of that recording.
     */
    private RecordCallback callback;
    private Timer timer;
    private int elapsedSeconds;
    /**
     * Empty from startRecording until the result listener stores the saved file's absolute path;
     * getDurationMs reads it.
     */
    private String filePath;
    private Handler handler;

    /**
     * Kept across recordings, so a new recording's first volume reading is dropped if less than a
     * second has passed since the last one reported.
     */
    private long lastVolumeTime = 0;

    public static AudioRecorder getInstance() {
        return instance;
    }

    private AudioRecorder() {
        elapsedSeconds = 0;
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Nulling the callback makes the outcome one-shot: a later error or result for the same
     * recording finds no callback and only stops the library again.
     */
    private void notifyResult(boolean success, String filePath) {
        if (callback != null) {
            callback.onResult(success, filePath);
            callback = null;
        }
        RecordManager.getInstance().stop();
    }

    private void startTimer() {

        try {
            RecordManager.getInstance().start();
            // A timer left from an earlier recording is cancelled so two never tick into the same
            // counter.
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            elapsedSeconds = 0;

            // Delay 0 fires the first tick at once, so onTick(0) arrives right after start and
            // later ticks carry 1, 2, 3, one per second.
            timer.schedule(new TimerTask() {
                                 @Override
                                 public void run() {
                                     if (handler != null) {
                                         handler.post(new Runnable() {
                                             @Override
                                             public void run() {
                                                 if (callback != null) {
                                                     callback.onTick(elapsedSeconds);
                                                     elapsedSeconds++;
                                                 }
                                             }
                                         });
                                     }
                                 }
                             }, 0, 1000);
        } catch (Exception e) {
            // If the library fails to start, the timer is cancelled and the caller gets a failure
            // with an empty path.
            Log.w(TAG, "startRecord failed", e);
            stopRecorderAndTimer();
            notifyResult(false, "");
        }
    }

    /**
     * Cancels but does not null the timer; startTimer cancels any leftover before creating a new
     * one.
     */
    private void stopRecorderAndTimer() {
        RecordManager.getInstance().stop();

        if (timer != null) {
            timer.cancel();
        }
    }

    private void stopTimer() {

        stopRecorderAndTimer();
    }

    private void onVolumeChanged(int db) {
        Log.d(TAG, "计算分贝值 = " + db + "dB");
        if (callback != null) {
            callback.onVolume(db);
        }
    }

    /**
     * Example: a 2300 ms file yields 2800, a 700 ms file yields 0, and an empty path or a prepare
     * failure yields 0.
     */
    public int getDurationMs() {
        if (TextUtils.isEmpty(filePath)) {
            return 0;
        }

        int duration = 0;
        MediaPlayer player = null;
        try {
            player = new MediaPlayer();
            player.setDataSource(filePath);
            player.prepare();
            duration = player.getDuration();
            // Anything under the minimum is reported as 0 so callers treat it as too short.
            if (duration < minDurationMs) {
                duration = 0;
            } else {
                duration += durationOffsetMs;
            }
        } catch (Exception e) {
            Log.w(TAG, "getDuration failed", e);
        } finally {
            if (player != null) {
                player.release();
            }
        }

        if (duration < 0) {
            duration = 0;
        }

        return duration;
    }

    public void startRecording(RecordCallback callback) {
        // The library's config is shared, so every call resets format, 16000 Hz sample rate,
        // encoding setting and microphone source.
        RecordManager.getInstance().changeFormat(RecordConfig.RecordFormat.MP3);
        RecordManager.getInstance().changeRecordConfig(RecordManager.getInstance().getRecordConfig().setSampleRate(16000));
        RecordManager.getInstance().changeRecordConfig(RecordManager.getInstance().getRecordConfig().setEncodingConfig(2));
        RecordManager.getInstance().setSource(RecordConfig.SOURCE_MIC);
        File file = new File(audioDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        RecordManager.getInstance().changeRecordDir(audioDir);
        RecordManager.getInstance().changeRecordName("record_temp");
        // These listeners replace those set by the previous call.
        RecordManager.getInstance().setRecordStateListener(new RecordStateListener() {
            @Override
            public void onStateChange(RecordHelper.RecordState state) {

            }

            @Override
            public void onError(String error) {
                Log.w(TAG, "record error: " + error);
                stopRecorderAndTimer();
                notifyResult(false, "");
            }
        });
        RecordManager.getInstance().setRecordResultListener(new RecordResultListener() {
            @Override
            public void onResult(File result) {
                if (result != null) {
                    filePath = result.getAbsolutePath();

                    if (!TextUtils.isEmpty(filePath)) {
                        notifyResult(true, filePath);
                    } else {
                        notifyResult(false, "");
                    }
                    Log.v("----", "onResult: " + filePath);
                } else {
                    notifyResult(false, "");
                }
            }
        });
        RecordManager.getInstance().setRecordSoundSizeListener(new RecordSoundSizeListener() {
            @Override
            public void onSoundSize(int soundSize) {

                long currentTime = System.currentTimeMillis();
                // Throttles volume reports to at most one per second, whatever rate the library
                // reports at.
                if (currentTime - lastVolumeTime >= 1000) {
                    lastVolumeTime = currentTime;
                    onVolumeChanged(soundSize);
                }
            }
        });

        // The callback is stored and filePath reset before starting, so the first tick reaches the
        // new caller and getDurationMs returns 0 until a new file is saved.
        this.callback = callback;
        filePath = "";
        startTimer();
    }

    /**
     * The saved file arrives later through the result listener, not as a return value.
     */
    public void stopRecording() {
        stopTimer();
    }
}
