/*
 * Keeps a fixed window of the latest 20 levels in an array. Each updateVoiceSize shifts the window
 * left by one, appends the clamped level and redraws. release zeroes every level. onDraw turns
 * each level into a white rounded bar centred in its slot.
 */
package com.cyrezo.ai.xinjian.voiceaudio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The recording waves: a row of bars whose heights follow the latest voice levels (0-100 dB),
 * newest on the right.
 */
public class AudioVoiceWaveView extends View {

    private static final int BAR_COUNT = 20;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int[] levels = new int[BAR_COUNT];

    public AudioVoiceWaveView(Context context) {
        this(context, null);
    }

    public AudioVoiceWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void updateVoiceSize(int size) {
        // Moves each level one slot left, dropping the oldest at index 0 to free the last slot.
        System.arraycopy(levels, 1, levels, 0, BAR_COUNT - 1);
        // Clamped to 0-100: 130 becomes 100 and -5 becomes 0.
        levels[BAR_COUNT - 1] = Math.max(0, Math.min(100, size));
        invalidate();
    }

    public void release() {
        java.util.Arrays.fill(levels, 0);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float slot = (float) getWidth() / BAR_COUNT;
        float barWidth = slot / 2;
        // A silent bar is still drawn, as a dot as tall as it is wide.
        float minHeight = barWidth;
        for (int i = 0; i < BAR_COUNT; i++) {
            // Example: a view 80 px high at level 50 gives a 40 px bar; level 0 falls back to
            // minHeight.
            float h = Math.max(minHeight, getHeight() * levels[i] / 100f);
            // Width 200 gives 10 px slots and 5 px bars starting at 2.5, 12.5 and so on.
            float left = i * slot + (slot - barWidth) / 2;
            // Centred vertically, so bars grow up and down from the middle line.
            float top = (getHeight() - h) / 2;
            rect.set(left, top, left + barWidth, top + h);
            canvas.drawRoundRect(rect, barWidth / 2, barWidth / 2, paint);
        }
    }
}
