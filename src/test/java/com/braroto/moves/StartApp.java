package com.braroto.moves;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.StubServerRule;

/**
 * Starts the app as a phone's home screen would: the Application is created from the manifest,
 * the launcher activity is started through its MAIN/LAUNCHER intent (or the intent given as
 * -Dstart.intent=<activity class name or csld:// link>) and left to run for -Dstart.seconds
 * (default 6), following every activity it starts. Then the screen in front is written to the
 * PNG file -Dstart.png (default app/target/start.png) and its activity printed. The stand-in
 * server (stubs.server.StubServer) runs meanwhile.
 * Not a test of the suite (its name matches none of surefire's patterns); run it with
 * mvn -q -B -o verify -Pstart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    /** The stand-in of the app's servers, on the port the app's setting names. */
    @Rule
    public StubServerRule server = new StubServerRule();

    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    @Test
    public void start() throws Exception {
        say("stub server at " + server.server().baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        say("application " + app.getClass().getName());

        Intent intent = firstIntent(app);
        say("starting " + intent);
        launch(app, intent);

        long seconds = Long.parseLong(System.getProperty("start.seconds", "6"));
        for (int step = 0; step < seconds * 10; step++) {
            // Background threads (network, config fetch) run in real time; the main looper is
            // advanced by the same amount.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                say("started " + next);
                launch(app, next);
            }
        }

        Activity front = front();
        if (front == null) {
            say("no activity in front");
        } else {
            File png = new File(System.getProperty("start.png", "target/start.png")).getAbsoluteFile();
            writeScreen(front, png);
            say("screen written to " + png);
            say("activity in front: " + front.getClass().getName());
        }
    }

    private Intent firstIntent(Application app) {
        String given = System.getProperty("start.intent", "").trim();
        if (given.isEmpty()) {
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (launcher == null) {
                launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            }
            return launcher;
        }
        if (given.contains("://")) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(given)).setPackage(app.getPackageName());
        }
        return new Intent().setClassName(app, given);
    }

    @SuppressWarnings("unchecked")
    private void launch(Application app, Intent intent) throws Exception {
        ComponentName component = intent.getComponent();
        String name = component != null ? component.getClassName() : null;
        if (name == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null || info.activityInfo == null) {
                say("no activity of the app answers " + intent);
                return;
            }
            name = info.activityInfo.name;
        }
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            say("activity class not in the build: " + name);
            return;
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        Activity previous = front();
        try {
            controller.setup();
        } catch (RuntimeException e) {
            say("activity " + name + " failed to start: " + e);
            e.printStackTrace(System.out);
            return;
        }
        controllers.add(controller);
        if (previous != null && previous != controller.get() && !previous.isFinishing()) {
            controllersOf(previous).pause().stop();
        }
    }

    private ActivityController<? extends Activity> controllersOf(Activity activity) {
        for (ActivityController<? extends Activity> c : controllers) {
            if (c.get() == activity) {
                return c;
            }
        }
        throw new IllegalStateException("not started here: " + activity);
    }

    /** The newest started activity that is not finishing. */
    private Activity front() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            Activity activity = controllers.get(i).get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return null;
    }

    private static void writeScreen(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = 720;
        int height = 1280;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void say(String line) {
        System.out.println("[start] " + line);
    }
}
