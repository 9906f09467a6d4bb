package com.cyrezo.ai.xinjian.tts;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Plays the streamed speech: 16000 Hz mono 16-bit PCM chunks are queued by write and played by a
 * worker thread from start until complete(true) has been called and the queue is drained.
 */
public class AudioPlayer {

    private static final int SAMPLE_RATE = 16000;

    private final TtsListener listener;
    private final LinkedBlockingQueue<byte[]> queue = new LinkedBlockingQueue<>();
    private AudioTrack track;
    private volatile boolean playing;
    private volatile boolean completed;
    private Thread worker;

    public AudioPlayer(TtsListener listener) {
        this.listener = listener;
    }

    /**
     * Readies the player for a new utterance: earlier audio is dropped.
     */
    public void prepare() {
        queue.clear();
        completed = false;
        if (track == null) {
            int minSize = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
            track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, 4096), AudioTrack.MODE_STREAM);
        }
    }

    public synchronized void start() {
        if (track == null || playing) {
            return;
        }
        playing = true;
        track.play();
        listener.onStart();
        final AudioTrack playTrack = track;
        worker = new Thread(() -> {
            long playedBytes = 0;
            while (playing) {
                byte[] data;
                try {
                    data = queue.poll(100, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    break;
                }
                if (data == null) {
                    if (completed) {
                        break;
                    }
                    continue;
                }
                playTrack.write(data, 0, data.length);
                playedBytes += data.length;
                // Played time in milliseconds: 32 bytes per millisecond at 16000 Hz, 16 bit.
                listener.onProgress((int) (playedBytes / 32));
            }
            synchronized (AudioPlayer.this) {
                if (worker != Thread.currentThread()) {
                    return;
                }
                playing = false;
            }
            listener.onFinish();
        });
        worker.start();
    }

    public void write(byte[] data) {
        queue.offer(data);
    }

    /**
     * finished true: no more data will come, so playback ends once the queue is drained.
     */
    public void complete(boolean finished) {
        completed = finished;
    }

    public synchronized void stop() {
        playing = false;
        if (worker != null) {
            worker.interrupt();
        }
        queue.clear();
        if (track != null) {
            track.pause();
            track.flush();
        }
    }

    public synchronized void release() {
        stop();
        if (track != null) {
            track.release();
            track = null;
        }
    }
}
