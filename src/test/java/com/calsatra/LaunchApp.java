package com.calsatra;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * "Starts" the app outside a test run: main() runs this class through JUnit, so that Robolectric's sandbox
 * is set up; the launcher activity (from the manifest) is created and resumed, and each activity it starts
 * in turn (splash -> guide / advert / home) is started the same way; the guide is paged to its end and its
 * Start button tapped, as a first-time user does. The last screen is drawn and saved as a PNG, and the texts
 * on it are printed. Not picked up by surefire (name does not end in Test).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {
    public static void main(String[] args) {
        stubserver.StubServer.start(); // the backend stand-in: sets the owoh.url.* properties ServerConfig reads
        Result r = JUnitCore.runClasses(LaunchApp.class);
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        stubserver.StubServer.stop();
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        if (launch == null) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
        List<ActivityController<? extends Activity>> started = new ArrayList<>();
        ActivityController<? extends Activity> c = start(launch, started);
        // Follows the route: the splash waits for the server, then starts the next screen and finishes.
        for (int hop = 0; hop < 8; hop++) {
            Intent next = waitForNextStart(c.get());
            if (next == null && tapThroughGuide(c.get())) next = waitForNextStart(c.get());
            if (next == null) break;
            c = start(next, started);
        }
        Activity shown = c.get();
        View root = shown.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        root.draw(canvas);
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View d = dialog.getWindow().getDecorView();
            canvas.save();
            canvas.translate((bmp.getWidth() - d.getWidth()) / 2f, (bmp.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
            canvas.restore();
            collectTexts(d, texts);
        }
        File out = new File(System.getProperty("screenshot", "target/screenshot.png"));
        try (FileOutputStream os = new FileOutputStream(out)) { bmp.compress(Bitmap.CompressFormat.PNG, 100, os); }
        System.out.println("screenshot " + out.getAbsolutePath() + " " + bmp.getWidth() + "x" + bmp.getHeight());
        System.out.println("texts on the screen:");
        for (String t : texts) System.out.println("  " + t);
        for (int i = started.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> a = started.get(i);
            if (!a.get().isDestroyed()) a.pause().stop().destroy();
        }
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> start(Intent intent, List<ActivityController<? extends Activity>> started)
            throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Serializable bo = intent.getSerializableExtra("bo");
        System.out.println("screen " + cls.getName() + (bo == null ? "" : " " + pageName(bo)));
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
        started.add(c);
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    /** The page a fragment host was asked to show (the dto's fragment class name), when there is one. */
    private static String pageName(Serializable bo) {
        for (Class<?> k = bo.getClass(); k != null; k = k.getSuperclass()) {
            for (java.lang.reflect.Field f : k.getDeclaredFields()) {
                if (f.getType() != String.class || !f.getName().toLowerCase().contains("name")) continue;
                try {
                    f.setAccessible(true);
                    Object v = f.get(bo);
                    if (v instanceof String && ((String) v).contains(".")) return "(" + v + ")";
                } catch (ReflectiveOperationException ignored) {
                }
            }
        }
        return "";
    }

    /**
     * Runs the main looper (advancing its clock, so delayed posts and countdowns run) while the app's
     * background calls to the server finish, until the activity starts another one; null if it starts
     * none within a few seconds.
     */
    private static Intent waitForNextStart(Activity current) throws InterruptedException {
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) return next;
            if (!current.isFinishing() && System.currentTimeMillis() > end - 5000) {
                // A screen that stays (home, a dialog) has settled once it has run for a while.
                Dialog d = ShadowDialog.getLatestDialog();
                if (d != null && d.isShowing()) return null;
            }
            Thread.sleep(20);
        }
        return null;
    }

    /** On the guide (a pager with a Start button), pages to the end and taps Start; false elsewhere. */
    private static boolean tapThroughGuide(Activity a) {
        View pager = a.findViewById(a.getResources().getIdentifier("viewPager", "id", a.getPackageName()));
        View startButton = a.findViewById(a.getResources().getIdentifier("btnStart", "id", a.getPackageName()));
        if (!(pager instanceof ViewPager) || startButton == null || ((ViewPager) pager).getAdapter() == null) return false;
        ViewPager vp = (ViewPager) pager;
        vp.setCurrentItem(vp.getAdapter().getCount() - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        if (startButton.getVisibility() != View.VISIBLE) return false;
        System.out.println("guide: paged to the end, tapping Start");
        startButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    /** Texts of the visible TextViews (buttons included), in drawing order. */
    private static void collectTexts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && v.getGlobalVisibleRect(new Rect())) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim().replace('\n', ' '));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collectTexts(g.getChildAt(i), out);
        }
    }
}
