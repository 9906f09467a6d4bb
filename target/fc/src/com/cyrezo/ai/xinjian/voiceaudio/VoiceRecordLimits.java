package com.cyrezo.ai.xinjian.voiceaudio;

/**
 * MAX_SECONDS and MAX_MILLIS state the same limit and must change together.
 */
public final class VoiceRecordLimits {

    // 最大允许录制时长（毫秒）
    public static final int MAX_MILLIS = 30 * 1000; // 30秒

    // 最小有效录音时长（毫秒）
    public static final int MIN_MILLIS = 1000;

    // 最大录制时长（秒）
    public static final int MAX_SECONDS = 30;
}
