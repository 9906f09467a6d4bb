// Stands in for VAP's com.tencent.qgame.animplayer.AnimView (library not served by any registry).
// A renderer stand-in: it draws no video. startPlay reports start and then completion on the main
// thread, or a failure when the file is missing.
package com.tencent.qgame.animplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.qgame.animplayer.inter.IAnimListener;

import java.io.File;

public class AnimView extends FrameLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IAnimListener listener;

    public AnimView(Context context) {
        this(context, null);
    }

    public AnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Each play runs once and completes; there are no frames to repeat. */
    public void setLoop(int playLoop) {
    }

    public void setAnimListener(IAnimListener listener) {
        this.listener = listener;
    }

    public void startPlay(File file) {
        IAnimListener current = listener;
        if (current == null) {
            return;
        }
        mainHandler.post(() -> {
            if (!file.exists()) {
                current.onFailed(-1, "file not found: " + file);
                return;
            }
            current.onVideoStart();
            current.onVideoComplete();
        });
    }

    public void stopPlay() {
        mainHandler.removeCallbacksAndMessages(null);
    }
}
