/*
 * Launches an activity under Robolectric against a local server, lets the main looper run briefly,
 * prints the view tree and saves a screenshot. The activity is the launcher one unless
 * start.activity names another. The file name comes from start.name and the folder from
 * screenshot.dir. save draws the window, and any showing dialog centred over a dimmed layer.
 */
package com.cyrezo.ai.xinjian;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app for a person: launches the manifest's launcher activity under Robolectric as the
 * system would, against the backend stand-in (started here unless -Dagentverse.server names one),
 * prints the view tree and writes a PNG of the screen (with any dialog on top) to
 * target/start/start.png. Run with: mvn -Pstart test
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Must run before the activity is built, so the app's base URLs already point at the
        // server.
        TestServer.pointAppAtServer();
        Context ctx = ApplicationProvider.getApplicationContext();
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        // start.activity may name any activity class; it is still started with the launcher
        // intent.
        String name = System.getProperty("start.activity", launch.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        // setup runs create, start, post-create and resume; visible attaches the window so views
        // are measured and laid out.
        Activity activity = Robolectric.buildActivity(cls, launch).setup().visible().get();
        // Half a second of looper time lets posted work and short animations finish before the
        // dump.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        System.out.println("Started " + launch.getComponent().flattenToShortString() + " -> " + name);
        dump(activity.getWindow().getDecorView(), "  ");
        // The latest dialog created; it counts only while still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            dump(dialog.getWindow().getDecorView(), "  ");
        }
        File png = save(activity, dialog, System.getProperty("start.name", "start"));
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    static File save(Activity activity, Dialog dialog, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Fallback for a window that was never laid out. 720 by 1280 pixels matches the configured
        // 360 by 640 dp at xhdpi, which is two pixels per dp.
        int w = root.getWidth() > 0 ? root.getWidth() : 720;
        int h = root.getHeight() > 0 ? root.getHeight() : 1280;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View top = dialog.getWindow().getDecorView();
            // Dims the screen like a dialog backdrop, then centres the dialog: a 600-pixel-wide
            // dialog on a 720-pixel screen is shifted 60.
            canvas.drawColor(0x99000000);
            canvas.translate((w - top.getWidth()) / 2f, (h - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        File dir = new File(System.getProperty("screenshot.dir", "target/start"));
        // Creates the folder when it is missing; an existing one is fine.
        dir.mkdirs();
        File out = new File(dir, name + ".png");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        return out;
    }

    private static void dump(View v, String indent) {
        // A hidden or gone view is skipped together with all its children.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException e) {
                line.append(" #").append(Integer.toHexString(v.getId()));
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            line.append(" \"").append(((TextView) v).getText()).append('"');
        }
        // Size in pixels after layout; a view never laid out shows 0x0.
        line.append(" [").append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ");
            }
        }
    }
}
