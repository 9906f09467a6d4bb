package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.graphics.Shader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/**
 * Blur algorithm based on RenderNode and RenderEffect, works on API 31.
 * Falls back to RenderScriptBlur on canvases without hardware acceleration.
 */
@RequiresApi(31)
public class RenderEffectBlur implements BlurAlgorithm {

    // Node holding the recorded bitmap and the blur effect
    private final RenderNode node = new RenderNode("BlurViewNode");
    // Last blur radius
    private float lastBlurRadius = 1f;
    // Fallback algorithm for software canvases
    @Nullable
    public BlurAlgorithm fallbackAlgorithm;
    // Last bitmap height
    private int height;
    // Last bitmap width
    private int width;
    // Context for the fallback algorithm
    private Context context;

    @NonNull
    @Override
    public Bitmap.Config getSupportedBitmapConfig() {
        return Bitmap.Config.ARGB_8888;
    }


    @Override
    public void render(@NonNull Canvas canvas, @NonNull Bitmap frame) {
        // Hardware canvases draw the recorded node. Software canvases use a lazily created
        // RenderScriptBlur built with the context from setContext(), which stays null until setContext() is called.
        if (canvas.isHardwareAccelerated()) {
            canvas.drawRenderNode(node);
        } else {
            if (fallbackAlgorithm == null) {
                fallbackAlgorithm = new RenderScriptBlur(context);
            }
            fallbackAlgorithm.blur(frame, lastBlurRadius);
            fallbackAlgorithm.render(canvas, frame);
        }
    }

    @Override
    public void destroy() {
        node.discardDisplayList();
        if (fallbackAlgorithm != null) {
            fallbackAlgorithm.destroy();
        }
    }

    @Override
    public boolean canModifyBitmap() {
        // blur() hands back the bitmap it was given, so PreDrawBlurController keeps its canvas bound as is.
        return true;
    }

    @Override
    public Bitmap blur(@NonNull Bitmap bitmap, float radius) {
        lastBlurRadius = radius;

        // height and width start at 0, so the first call always sets the node position.
        boolean dimensionsChanged = bitmap.getHeight() != height || bitmap.getWidth() != width;
        if (dimensionsChanged) {
            height = bitmap.getHeight();
            width = bitmap.getWidth();
            node.setPosition(0, 0, width, height);
        }

        Canvas nodeCanvas = node.beginRecording();
        nodeCanvas.drawBitmap(bitmap, 0f, 0f, null);
        node.endRecording();
        // The bitmap's pixels stay unblurred. The blur belongs to the node and applies when it is
        // drawn, mirroring pixels at the edges.
        node.setRenderEffect(RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.MIRROR));
        return bitmap;
    }

    void setContext(@NonNull Context context) {
        this.context = context;
    }

    @Override
    public float scaleFactor() {
        // PreDrawBlurController passes this to SizeScaler as the downscale factor for the bitmap size.
        return 6f;
    }
}
