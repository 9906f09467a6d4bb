package com.cyrezo.ai.xinjian.voiceaudio;

/**
 * What the hold-to-talk button asks of its chat screen.
 */
public interface ChatInputHandler {

    /**
     * Called for every touch on the button; the screens stop any voice they are playing.
     */
    void onVoiceTouch();

    /**
     * False keeps the button from recording.
     */
    boolean canSendVoice();

    /**
     * The recording state: 1 pressed, 2 released, 3 cancelled, 4 too short, 5 failed.
     */
    void onVoiceStateChanged(int state);

    void onVoiceRecorded(String filePath, int duration);
}
