/*
 * Launches the whole app inside Robolectric with native graphics and then reports what ended up
 * visible. The launcher activity is resolved from the package manager rather than named, so the
 * run follows whatever the manifest declares. The main looper is then idled for about five seconds
 * so asynchronous page loads can finish. After that, the view tree is walked for visible text and
 * drawn into a bitmap.
 */
package com.yc.picturematerial;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as a device would, from its manifest: the application, then the launcher
 * activity. Lets the first page load from -Dpicture.api, prints the texts on screen and saves the
 * screen as target/app-start.png. Not part of the test run: mvn -B test -Dtest=AppStart ...
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // With no launcher activity, the intent is null and the test stops here with an exception.
        // asSubclass also fails at once if the named class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Fifty rounds of a 100 ms sleep followed by idling take about five seconds. The real
        // sleep gives network threads time to answer, and the idle then runs the results they
        // posted to the main looper.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View screen = activity.getWindow().getDecorView();
        print(screen);
        // The bitmap takes the decor view's laid-out size after setup.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the file lands in the target folder of
        // the directory the build runs from.
        try (FileOutputStream out = new FileOutputStream("target/app-start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved as target/app-start.png");
    }

    /**
     * Walks the tree depth first in child order. A hidden view skips its whole subtree, because
     * isShown is false for it and for everything under it, and empty texts are left out.
     */
    private static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
