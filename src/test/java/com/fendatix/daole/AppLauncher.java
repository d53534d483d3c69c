/*
 * Starts the server first and stops it in a finally block, so the port is freed even when
 * launching fails.
 */
package com.fendatix.daole;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start under Robolectric, its host here: starts the stand-in server, launches the
 * manifest's launcher activity as Android would, writes the screen to target/screens and prints
 * the texts on it. Run it by name: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        // Started before the activity exists, so any request made while it is created already gets
        // an answer.
        TestSupport.startServer();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // The package manager resolves the activity the manifest marks as launcher, and its
            // class is loaded by name so the test needn't know it.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
            // open drives create, start and resume; idle then runs the work those steps posted to
            // the main looper, so the drawn screen includes it.
            Activity activity = TestSupport.open(launcher, launch);
            TestSupport.idle();
            View root = activity.getWindow().getDecorView().getRootView();
            // The bitmap takes the decor view's laid-out size; the qualifiers fix xhdpi, two
            // pixels per dp.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target/screens/" + launcher.getSimpleName() + ".png");
            // Creates target/screens on the first run; a later run overwrites the same file.
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality argument has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen written to " + file);
            printTexts(root);
        } finally {
            TestSupport.stopServer();
        }
    }

    /**
     * Walks the tree depth-first in child order; isShown is false when the view or any ancestor is
     * not visible, so whole hidden branches are skipped.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out, so blank labels print no empty lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
