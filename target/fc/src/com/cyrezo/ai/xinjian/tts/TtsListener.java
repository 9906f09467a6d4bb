package com.cyrezo.ai.xinjian.tts;

/**
 * All three methods are abstract, so every implementer must supply each callback.
 */
public interface TtsListener {
    void onStart();
    void onProgress(int progress);
    void onFinish();
}
