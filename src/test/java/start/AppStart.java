package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.wxhn.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import testsupport.Backend;

/**
 * The start command (README): the stub server, the app booted from its manifest, the launcher started and the
 * main screen reached (welcome page, and the guide on a first start, passed as a user would); prints what the
 * screen shows and draws it to target/start-screen.png. Not a test: it runs only when named (-Dtest=AppStart).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /** Robolectric makes the application for the test, after this: the server is up when the app starts. */
    @BeforeClass
    public static void startServer() throws Exception {
        Backend.startServer();
    }

    @Test
    public void start() throws Exception {
        // Runs here because it needs the application, which Robolectric makes before each test.
        Backend.setUp();
        Intent launcher = BaseApplication.INSTANCE.getPackageManager()
                .getLaunchIntentForPackage(BaseApplication.INSTANCE.getPackageName());
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        // Robolectric records the activity the splash screen starts instead of starting it. If the
        // splash screen started none, this is null and the next line fails.
        Intent main = shadowOf(BaseApplication.INSTANCE).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(Class.forName(main.getComponent().getClassName())
                .asSubclass(Activity.class), main).setup().get();
        System.out.println("Launched " + launcher.getComponent().getShortClassName() + " -> "
                + main.getComponent().getShortClassName());
        // Runs what is posted for the next four seconds of looper time, so delayed posts have run
        // without real waiting.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        View start = activity.findViewById(com.evnedor.wxhn.activity.R.id.guide_start);
        // Null or hidden unless this is a first start.
        if (start != null && start.isShown()) {
            // The cast needs guide_start to be a TextView; any other view type throws
            // ClassCastException.
            System.out.println("First start: the guide is shown; tapping \"" + ((TextView) start).getText() + "\"");
            start.performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        View decor = activity.getWindow().getDecorView();
        System.out.println("The main screen:");
        print(decor, "  ");

        // Exact 1080 by 1920 sizes give the image a fixed size whatever display the test has.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The target folder must exist or this throws. The path is relative to the working
        // directory, which the message takes to be the app folder.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Drawn to app/target/start-screen.png");
    }

    private static void print(View view, String indent) {
        // A hidden or gone view is left out, together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                // a generated id has no name
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        // Each level of children is indented two more spaces.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
