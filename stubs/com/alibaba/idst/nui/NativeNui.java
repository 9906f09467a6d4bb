// Stand-in for the Aliyun NUI speech SDK (not the real SDK). The speech cloud can't be had here: a
// streaming text-to-speech task reports that synthesis started and, when its input ends, that
// synthesis finished, with no audio data in between. Like the SDK, it reports its events in order
// from a thread of its own, never on the caller's.
package com.alibaba.idst.nui;

import com.alibaba.idst.nui.INativeStreamInputTtsCallback.StreamInputTtsEvent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NativeNui {
    private final ExecutorService events = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "nui-tts");
        t.setDaemon(true);
        return t;
    });
    private INativeStreamInputTtsCallback callback;
    private String taskId;
    private int taskCount;

    public NativeNui(Constants.ModeType mode) {
    }

    public synchronized int startStreamInputTts(INativeStreamInputTtsCallback callback, String ticket, String parameters,
                                                String sessionId, int logLevel, boolean saveLog) {
        this.callback = callback;
        taskId = "task-" + (++taskCount);
        report(StreamInputTtsEvent.STREAM_INPUT_TTS_EVENT_SYNTHESIS_STARTED);
        return 0;
    }

    public synchronized int sendStreamInputTts(String text) {
        return 0;
    }

    public synchronized int stopStreamInputTts() {
        if (taskId != null) {
            report(StreamInputTtsEvent.STREAM_INPUT_TTS_EVENT_SYNTHESIS_COMPLETE);
            taskId = null;
        }
        return 0;
    }

    public synchronized int release() {
        callback = null;
        taskId = null;
        return 0;
    }

    private void report(StreamInputTtsEvent event) {
        INativeStreamInputTtsCallback to = callback;
        String task = taskId;
        if (to != null) events.execute(() -> to.onStreamInputTtsEventCallback(event, task, "", 0, "", "", ""));
    }
}
