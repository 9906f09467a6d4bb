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
public class h_2 implements a_2 {

    // Node holding the recorded bitmap and the blur effect
    private final RenderNode a = new RenderNode("BlurViewNode");
    // Last blur radius
    private float d = 1f;
    // Fallback algorithm for software canvases
    @Nullable
    public a_2 e;
    // Last bitmap height
    private int b;
    // Last bitmap width
    private int c;
    // Context for the fallback algorithm
    private Context f;

    @NonNull
    @Override
    public Bitmap.Config a() {
        return Bitmap.Config.ARGB_8888;
    }


    @Override
    public void c(@NonNull Canvas canvas, @NonNull Bitmap frame) {
        // Hardware canvases draw the recorded node. Software canvases use a lazily created
        // RenderScriptBlur built with the context from f(), which stays null until f() is called.
        if (canvas.isHardwareAccelerated()) {
            canvas.drawRenderNode(a);
        } else {
            if (e == null) {
                e = new RenderScriptBlur(f);
            }
            e.e(frame, d);
            e.c(canvas, frame);
        }
    }

    @Override
    public void destroy() {
        a.discardDisplayList();
        if (e != null) {
            e.destroy();
        }
    }

    @Override
    public boolean b() {
        // e() hands back the bitmap it was given, so g_2 keeps its canvas bound as is.
        return true;
    }

    @Override
    public Bitmap e(@NonNull Bitmap bitmap, float radius) {
        d = radius;

        // b and c start at 0, so the first call always sets the node position.
        boolean dimensionsChanged = bitmap.getHeight() != b || bitmap.getWidth() != c;
        if (dimensionsChanged) {
            b = bitmap.getHeight();
            c = bitmap.getWidth();
            a.setPosition(0, 0, c, b);
        }

        Canvas nodeCanvas = a.beginRecording();
        nodeCanvas.drawBitmap(bitmap, 0f, 0f, null);
        a.endRecording();
        // The bitmap's pixels stay unblurred. The blur belongs to the node and applies when it is
        // drawn, mirroring pixels at the edges.
        a.setRenderEffect(RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.MIRROR));
        return bitmap;
    }

    void f(@NonNull Context context) {
        this.f = context;
    }

    @Override
    public float d() {
        // g_2 passes this to i_2 as the downscale factor for the bitmap size.
        return 6f;
    }
}
