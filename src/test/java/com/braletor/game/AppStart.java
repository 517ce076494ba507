/*
 * A Robolectric run that starts the app the way the launcher would and saves a picture of the
 * first screen. It resolves the package's launch intent to a class, builds and resumes that
 * activity, and lets queued main-thread work run so a start-up dialog can appear. It then draws
 * the activity window, and any dialog that is showing, into one PNG.
 */
package com.braletor.game;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The app's start on its host: Robolectric creates Game and this launches the manifest's launcher activity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent intent = Game.instance.getPackageManager().getLaunchIntentForPackage(Game.instance.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        // Without idling, a dialog posted during start-up would not yet exist when the latest
        // dialog is read.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("Activity: " + activity.getClass().getName());
        System.out.println("Dialog: " + (dialog != null && dialog.isShowing() ? dialog.getClass().getName() : "none"));

        View screen = activity.getWindow().getDecorView();
        // createBitmap throws for a zero width or height, so the decor view must already have been
        // laid out by setup.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            // Centres the dialog on the screen: with a 320-pixel screen and a 280-pixel dialog,
            // the shift is 20.
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        // The target directory must already exist, because FileOutputStream does not create it.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to target/start.png");
    }
}
