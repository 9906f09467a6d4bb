// Stand-in for the Aliyun NUI speech SDK (not the real SDK). The speech cloud can't be had here: a
// streaming text-to-speech task reports that synthesis started and, when its input ends, that
// synthesis finished, with no audio data in between.
package com.alibaba.idst.nui;

import com.alibaba.idst.nui.INativeStreamInputTtsCallback.StreamInputTtsEvent;

public class NativeNui {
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
        if (callback != null) callback.onStreamInputTtsEventCallback(event, taskId, "", 0, "", "", "");
    }
}
