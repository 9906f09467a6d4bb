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

import p2.b_2;
import q2.c_2;
import q2.d_2;
import q2.e_2;

/**
 * Single shared recorder: one recording at a time. Each startRecording replaces the previous
 * callback.
 */
public class AudioRecorder {
    private static final String TAG = "c";

    public interface RecordCallback {
        void onTick(int elapsedSeconds);

        void onVolume(int volume);

        void onResult(Boolean success, String filePath);
    }

    private static AudioRecorder instance = new AudioRecorder();

    private static String audioDir = App.getInstance().getFilesDir().getAbsolutePath() + "/audiovoice/";
    /**
     * Added to every accepted duration. For example, a 1200 ms file is reported as 1700 ms.
     */
    private static int durationOffsetMs = 500;

    private static int minDurationMs = VoiceRecordLimits.MIN_MILLIS;
    private static int maxDurationMs = VoiceRecordLimits.MAX_MILLIS;

    private RecordCallback callback;
    private Timer timer;
    private int elapsedSeconds;
    private String filePath;
    private Handler handler;

    private long lastVolumeTime = 0;

    public static AudioRecorder getInstance() {
        return instance;
    }

    private AudioRecorder() {
        elapsedSeconds = 0;
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Clearing the callback delivers at most one result per recording. It also stops the timer
     * ticks, which check the callback.
     */
    private void notifyResult(boolean success, String filePath) {
        if (callback != null) {
            callback.onResult(success, filePath);
            callback = null;
        }
        b_2.e().t();
    }

    private void startTimer() {

        try {
            b_2.e().s();
            timer = new Timer();
            elapsedSeconds = 0;

            // Starts with no delay, then fires every 1000 ms. The count runs on the main thread,
            // so onTick sees 0, 1, 2… seconds.
            timer.schedule(new TimerTask() {
                                 @Override
                                 public void run() {
                                     if (handler != null) {
                                         handler.post(new Runnable() {
                                             @Override
                                             public void run() {
                                                 if (callback != null) {
                                                     callback.onTick(elapsedSeconds);
                                                     // The increment comes after the callback, so the
                                                     // first tick reports 0.
                                                     elapsedSeconds++;
                                                 }
                                             }
                                         });
                                     }
                                 }
                             }, 0, 1000);
        } catch (Exception e) {
            Log.w(TAG, "startRecord failed", e);
            stopRecorderAndTimer();
            notifyResult(false, "");
        }
    }

    /**
     * Timer.cancel is safe to repeat. This path runs twice when the length limit triggers the
     * synthetic cancel.
     */
    private void stopRecorderAndTimer() {
        b_2.e().t();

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
     * Measures the finished file with MediaPlayer. A duration under minDurationMs gives 0, for
     * example 800 ms gives 0. A read failure also gives 0.
     */
    public int getDurationMs() {
        if (TextUtils.isEmpty(filePath)) {
            return 0;
        }

        int duration = 0;
        try {
            MediaPlayer player = new MediaPlayer();
            player.setDataSource(filePath);
            player.prepare();
            duration = player.getDuration();
            player.release();
            if (duration < minDurationMs) {
                duration = 0;
            } else {
                duration += durationOffsetMs;
            }
        } catch (Exception e) {
            Log.w(TAG, "getDuration failed", e);
        }

        if (duration < 0) {
            duration = 0;
        }

        return duration;
    }

    public void startRecording(RecordCallback callback) {
        b_2.e().a(com.zlw.main.recorderlib.recorder.a_2.a_3.MP3);
        b_2.e().b(b_2.e().g().p(16000));
        b_2.e().b(b_2.e().g().l(2));
        b_2.e().r(com.zlw.main.recorderlib.recorder.a_2.a);
        File file = new File(audioDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        b_2.e().c(audioDir);
        // Every recording uses the same base name in audioDir.
        b_2.e().d("record_temp");
        b_2.e().q(new e_2() {
            @Override
            public void a(com.zlw.main.recorderlib.recorder.b_2.h_2 state) {

            }

            @Override
            public void onError(String error) {

            }
        });
        // A null result or an empty path is reported as failure with an empty path.
        b_2.e().o(new c_2() {
            @Override
            public void a(File result) {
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
        b_2.e().p(new d_2() {
            @Override
            public void a(int soundSize) {

                long currentTime = System.currentTimeMillis();
                // Volume is passed on at most once per second. lastVolumeTime carries over between
                // recordings.
                if (currentTime - lastVolumeTime >= 1000) {
                    lastVolumeTime = currentTime;
                    onVolumeChanged(soundSize);
                }
            }
        });

        // Set before startTimer, because the first tick runs at once and needs the callback.
        // filePath is cleared so getDurationMs can't measure the previous file.
        this.callback = callback;
        filePath = "";
        startTimer();
    }

    public void stopRecording() {
        stopTimer();
    }
}
