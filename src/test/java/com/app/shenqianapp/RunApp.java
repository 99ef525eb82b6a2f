package com.app.shenqianapp;

import android.widget.Toast;

import cn.jpush.android.service.JPushMessageReceiver;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.time.LocalDate;
import java.util.Arrays;

/**
 * Starts the app under Robolectric as a device would (see AppDriver): the backend stand-in, the
 * Application from the manifest, then the launcher activity. Prints the activity reached, its
 * view tree and a new toast, and saves a screenshot; with -Dinteractive=true it then reads commands
 * (an ID may hold spaces: it is the rest of the line, less a last word of digits, N, or a day):
 * tree | click ID [N] | press ID [N] | row ID N | type ID TEXT | enter ID | date ID YYYY-MM-DD | pick FILE... | js NAME.METHOD ARGUMENT | wechat-pay-answer [cancel] | push MESSAGE | push-open EXTRAS | back | wait SECONDS | shot [FILE] | quit.
 * Started by build/run-app.sh; its name keeps it out of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    public static void main(String[] args) {
        org.junit.runner.Result result = JUnitCore.runClasses(RunApp.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        AppDriver app = AppDriver.launch();
        report(app);
        if (!Boolean.getBoolean("interactive")) {
            return;
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        System.out.print("> ");
        System.out.flush();
        while ((line = in.readLine()) != null) {
            String[] words = line.trim().split("\\s+", 3);
            String rest = line.trim().substring(words[0].length()).trim();
            // the ID is the rest of the line (it may hold spaces), less a last word of digits (N) or a day
            int cut = rest.lastIndexOf(' ');
            String id = cut > 0 && rest.substring(cut + 1).matches("[-\\d]+") ? rest.substring(0, cut) : rest;
            String last = id.equals(rest) ? null : rest.substring(cut + 1);
            try {
                switch (words[0]) {
                    case "quit": return;
                    case "tree": app.printTree(); break;
                    case "click": app.tap(id, last == null ? 0 : Integer.parseInt(last)); report(app); break;
                    case "press": app.press(id, last == null ? 0 : Integer.parseInt(last)); report(app); break;
                    case "row": app.row(id, Integer.parseInt(last)); report(app); break;
                    case "type": app.type(words[1], words.length > 2 ? words[2] : ""); break;
                    case "enter": app.enter(rest); report(app); break;
                    case "date": app.date(id, LocalDate.parse(last)); report(app); break;
                    case "pick": app.pick(Arrays.stream(line.trim().split("\\s+")).skip(1).map(File::new).toArray(File[]::new)); report(app); break;
                    case "js": app.js(words[1].substring(0, words[1].indexOf('.')), words[1].substring(words[1].indexOf('.') + 1), words[2]); report(app); break;
                    case "wechat-pay-answer": app.wechatPayAnswer(words.length > 1 && words[1].equals("cancel") ? -2 : -1); report(app); break;
                    case "push": app.push(JPushMessageReceiver.EXTRA_MESSAGE, rest); report(app); break;
                    case "push-open": app.push(JPushMessageReceiver.EXTRA_NOTIFICATION_EXTRAS, rest); report(app); break;
                    case "back": app.back(); report(app); break;
                    case "wait": app.idle(Long.parseLong(rest)); report(app); break;
                    case "shot": app.shot(words.length > 1 ? words[1] : "screen.png"); break;
                    case "": break;
                    default: System.out.println("commands: tree | click ID [N] | press ID [N] | row ID N | type ID TEXT | enter ID | date ID YYYY-MM-DD | pick FILE... | js NAME.METHOD ARGUMENT | wechat-pay-answer [cancel] | push MESSAGE | push-open EXTRAS | back | wait SECONDS | shot [FILE] | quit");
                }
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            System.out.print("> ");
            System.out.flush();
        }
    }

    private static Toast lastToast;

    private static void report(AppDriver app) throws Exception {
        app.printTree();
        if (ShadowToast.getLatestToast() != lastToast) {
            lastToast = ShadowToast.getLatestToast();
            System.out.println("toast: " + AppDriver.toast());
        }
        app.shot("screen.png");
    }
}
