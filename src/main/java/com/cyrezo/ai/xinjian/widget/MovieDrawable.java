/*
 * Draws an android.graphics.Movie as a Drawable, scaled to a requested size. start() sets the base
 * time. Each draw() shows the frame for the elapsed time and, while playing, calls invalidateSelf
 * so the next redraw advances the animation.
 */
package com.cyrezo.ai.xinjian.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Movie;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MovieDrawable extends Drawable {

    private Movie movie;
    private float scaleX = 1f,scaleY =1f;
    private boolean isPlaying = false;
    private long startTime;

    /**
     * A width or height that is not positive keeps the 1:1 scale; otherwise each axis scales
     * separately, e.g. width 300 over a 100-pixel-wide movie gives scaleX 3.
     */
    public MovieDrawable(Movie movie, int width, int height){
        this.movie = movie;
        if (width > 0 && height > 0) {
            scaleX = (float) width / movie.width();
            scaleY = (float) height / movie.height();
        }
    }

    public void start() {
        startTime = SystemClock.uptimeMillis();
        isPlaying = true;
    }

    public void stop() {
        isPlaying = false;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        int saveCount = canvas.save();
        canvas.scale(scaleX, scaleY);
        // Frame time wraps by duration, so 2350 ms elapsed on a 1000 ms movie shows the frame at
        // 350.
        long curTime = SystemClock.uptimeMillis() - startTime;
        // non-animated images report a duration of 0
        int duration = movie.duration();
        movie.setTime(duration > 0 ? (int) (curTime % duration) : 0);
        movie.draw(canvas, getBounds().left, getBounds().top);
        canvas.restoreToCount(saveCount);
        // After stop() no further redraw is requested, so the last drawn frame stays until
        // something else invalidates.
        if (isPlaying) {
            invalidateSelf();
        }
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}
