package com.app.shenqianapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Starts the app under Robolectric as a device would: the Application from the manifest, then the
 * launcher activity. Prints the activity reached and its view tree and saves a screenshot; with
 * -Dinteractive=true it then reads commands: tree | click ID [N] | type ID TEXT | back | shot [FILE] | quit.
 * The backend stand-in (stubs/backend) is started first. Started by build/run-app.sh; its name keeps
 * it out of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    public static void main(String[] args) {
        org.junit.runner.Result result = JUnitCore.runClasses(RunApp.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        backend.Backend.start();
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // The person at the device allows what the manifest asks for.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(launch);
        report("screen.png");
        if (!Boolean.getBoolean("interactive")) {
            return;
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        System.out.print("> ");
        System.out.flush();
        while ((line = in.readLine()) != null) {
            String[] w = line.trim().split("\\s+", 3);
            try {
                switch (w[0]) {
                    case "quit": return;
                    case "tree": printTree(current().getWindow().getDecorView(), ""); break;
                    case "click": find(w[1], w.length > 2 ? Integer.parseInt(w[2]) : 0).performClick(); settle(); report(null); break;
                    case "type": ((EditText) find(w[1], 0)).setText(w.length > 2 ? w[2] : ""); settle(); break;
                    case "back": current().onBackPressed(); settle(); report(null); break;
                    case "shot": shot(w.length > 1 ? w[1] : "screen.png"); break;
                    case "": break;
                    default: System.out.println("commands: tree | click ID [N] | type ID TEXT | back | shot [FILE] | quit");
                }
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            System.out.print("> ");
            System.out.flush();
        }
    }

    /** Starts an activity from its intent, as the system would, and waits until the app is idle. */
    private void start(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        stack.push(Robolectric.buildActivity(cls, intent).setup());
        settle();
    }

    private Activity current() {
        return stack.peek().get();
    }

    /**
     * Lets time pass on the main looper and waits for answers from the network until nothing more
     * happens for two seconds.
     */
    private void settle() throws Exception {
        for (int quiet = 0; quiet < 20; ) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Intent next = shadowOf(current()).getNextStartedActivity();
            if (next == null) {
                next = shadowOf((android.app.Application) org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next != null && next.getComponent() != null) {
                start(next);
                quiet = 0;
                continue;
            }
            if (current().isFinishing() && stack.size() > 1) {
                stack.pop().pause().stop().destroy();
                stack.peek().resume();
                quiet = 0;
                continue;
            }
            Thread.sleep(100);
            quiet++;
        }
    }

    private View find(String idName, int index) {
        Activity a = current();
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        if (id == 0) {
            id = a.getResources().getIdentifier(idName, "id", "android");
        }
        java.util.List<View> found = new java.util.ArrayList<>();
        collect(a.getWindow().getDecorView(), id, found);
        if (found.size() <= index) {
            throw new IllegalArgumentException("no view " + idName + (index > 0 ? " #" + index : ""));
        }
        return found.get(index);
    }

    private static void collect(View v, int id, java.util.List<View> out) {
        if (v.getId() == id && v.isShown()) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    private void report(String file) throws Exception {
        System.out.println("activity: " + current().getClass().getName());
        printTree(current().getWindow().getDecorView(), "");
        shot(file == null ? "screen.png" : file);
    }

    private static void printTree(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder s = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                s.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
                // an id made in code has no name
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            s.append(" \"").append(((TextView) v).getText()).append('"');
        }
        System.out.println(s);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                printTree(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }

    private void shot(String name) throws Exception {
        View root = current().getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        File f = new File("target/run", name);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + f.getPath());
    }
}
