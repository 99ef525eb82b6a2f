package com.app.shenqianapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.app.shenqianapp.dialog.ApiRequester;
import com.app.shenqianapp.entity.BaseResponse;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Drives the app under Robolectric as a person at the device would: starts the backend stand-in,
 * grants what the manifest asks for, opens the launcher activity, follows every activity the app
 * starts, and lets time pass on the main looper while answers come back from the network.
 */
public class AppDriver {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** The intents of the activities on the stack that were started for a result. */
    private final Set<Intent> forResult = new HashSet<>();
    /** Background work of the app (requests on RxJava's io scheduler, AsyncTasks) not yet done. */
    private static final AtomicInteger BUSY = new AtomicInteger();
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final Executor COUNTED = task -> {
        BUSY.incrementAndGet();
        POOL.execute(() -> {
            try {
                task.run();
            } finally {
                BUSY.decrementAndGet();
            }
        });
    };

    /** Starts the app from its launcher activity. */
    public static AppDriver launch() throws Exception {
        AppDriver driver = new AppDriver();
        Application app = RuntimeEnvironment.getApplication();
        driver.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        return driver;
    }

    private AppDriver() throws Exception {
        backend.Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        // The device's storage is there (AndPermission tries it before it reports storage granted).
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(COUNTED));
        ShadowPausedAsyncTask.overrideExecutor(COUNTED);
    }

    /** Starts an activity from its intent, as the system would, and waits until the app is idle. */
    public AppDriver start(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        stack.push(Robolectric.buildActivity(cls, intent).setup());
        settle();
        return this;
    }

    public Activity current() {
        return stack.peek().get();
    }

    /**
     * Lets time pass on the main looper until, for two seconds of its time, no activity starts or
     * finishes; while the app's background work runs, time stands and the driver waits for it.
     */
    public AppDriver settle() throws Exception {
        for (int quiet = 0; quiet < 20; ) {
            if (BUSY.get() > 0) {
                Thread.sleep(2);
                continue;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(current()).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next != null && next.getComponent() != null) {
                if (startedFor(next).requestCode >= 0) {
                    forResult.add(next);
                }
                start(next);
                quiet = 0;
                continue;
            }
            if (current().isFinishing() && stack.size() > 1) {
                ActivityController<? extends Activity> top = stack.pop().pause().stop().destroy();
                if (forResult.remove(top.getIntent())) {
                    shadowOf(current()).receiveResult(top.getIntent(), shadowOf(top.get()).getResultCode(), shadowOf(top.get()).getResultIntent());
                }
                stack.peek().resume();
                quiet = 0;
                continue;
            }
            Thread.sleep(5);
            quiet++;
        }
        return this;
    }

    /** Robolectric's record of that start, which tells its request code (the records of starts read elsewhere are passed over). */
    private ShadowActivity.IntentForResult startedFor(Intent intent) {
        ShadowActivity.IntentForResult started;
        do {
            started = shadowOf(current()).getNextStartedActivityForResult();
        } while (started.intent != intent);
        return started;
    }

    /** The index-th shown view with that id name in the current activity's window. */
    public View find(String idName, int index) {
        return find(current().getWindow().getDecorView(), idName, index);
    }

    /** The index-th shown view with that id name where a finger reaches: the latest window the current activity shows. */
    public View onTop(String idName, int index) {
        List<View> windows = windows();
        return find(windows.get(windows.size() - 1), idName, index);
    }

    /** The current activity's windows from the bottom: its own (under all others), then its dialogs and popup windows as shown. */
    private List<View> windows() {
        List<View> windows = new ArrayList<>(List.of(current().getWindow().getDecorView()));
        for (ViewRootImpl root : WindowManagerGlobal.getInstance().getRootViews(current().getActivityToken())) {
            if (root.getView() != windows.get(0)) {
                windows.add(root.getView());
            }
        }
        return windows;
    }

    private View find(View root, String idName, int index) {
        List<View> found = new ArrayList<>();
        int id = current().getResources().getIdentifier(idName, "id", current().getPackageName());
        // a name that is no id stands for a view's text (views made in code have no ids), else for its simple class name
        collect(root, v -> id != 0 ? v.getId() == id : v instanceof TextView && ((TextView) v).getText().toString().equals(idName)
                || v.getClass().getSimpleName().equals(idName), found);
        if (found.size() <= index) {
            throw new IllegalArgumentException("no view " + idName + (index > 0 ? " #" + index : ""));
        }
        return found.get(index);
    }

    public View find(String idName) {
        return find(idName, 0);
    }

    /** The index-th shown view with that id name in the latest dialog shown. */
    public View inDialog(String idName, int index) {
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), idName, index);
    }

    /**
     * Taps the index-th view with that id name as a finger would: in the latest window shown (see
     * onTop), on the view or, when it takes no clicks, its nearest ancestor that does; on a row of a
     * ListView that takes no clicks, that is the list's item click.
     */
    public AppDriver tap(String idName, int index) throws Exception {
        View v = onTop(idName, index);
        while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof AbsListView)) {
            v = (View) v.getParent();
        }
        if (!v.isClickable() && v.getParent() instanceof AbsListView) {
            View row = v;
            onItsThread(v.getHandler(), () -> itemClick((AbsListView) row.getParent(), row));
        } else if (!v.isEnabled()) {
            throw new IllegalStateException(idName + " is disabled");
        } else {
            onItsThread(v.getHandler(), v::performClick);
        }
        return settle();
    }

    /** Taps the row at that adapter position of the list (RecyclerView or ListView) with that id name, scrolled into view. */
    public AppDriver row(String idName, int position) throws Exception {
        View list = onTop(idName, 0);
        if (list instanceof AbsListView) {
            AbsListView rows = (AbsListView) list;
            rows.setSelection(position);
            settle();
            itemClick(rows, rows.getChildAt(position - rows.getFirstVisiblePosition()));
        } else {
            ((RecyclerView) list).scrollToPosition(position);
            settle();
            ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView.performClick();
        }
        return settle();
    }

    /**
     * Holds a finger on the index-th view with that id name (see onTop) past the long-press
     * timeout, then lifts it: the touches go to the top of the window, where the view shows.
     */
    public AppDriver press(String idName, int index) throws Exception {
        View v = onTop(idName, index);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2L * ViewConfiguration.getLongPressTimeout()));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        return settle();
    }

    /** Taps that day on the calendar of the DatePicker with that id name, as long as the picker's min and max leave the day to tap. */
    public AppDriver date(String idName, LocalDate day) throws Exception {
        DatePicker picker = (DatePicker) onTop(idName, 0);
        long at = day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        if (at + 86_400_000L <= picker.getMinDate() || at > picker.getMaxDate()) {
            throw new IllegalArgumentException(day + " is outside the picker's dates");
        }
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        return settle();
    }

    /**
     * Does the web page's part: its script calls that method (with one string argument) of the
     * JavaScript interface that the app added under that name to the current activity's WebView.
     * The call runs on a thread with a looper of its own, kept for later calls, as the WebView's
     * JavaScript bridge runs it; a window shown there belongs to that thread.
     */
    public AppDriver js(String name, String method, String argument) throws Exception {
        Object bridge = shadowOf((WebView) find("WebView")).getJavascriptInterface(name);
        Method m = bridge.getClass().getMethod(method, String.class);
        if (!m.isAnnotationPresent(JavascriptInterface.class)) {
            throw new IllegalArgumentException(method + " is not open to the page's script");
        }
        if (javaBridge == null) {
            javaBridge = new HandlerThread("JavaBridge");
            javaBridge.start();
        }
        onItsThread(new Handler(javaBridge.getLooper()), () -> m.invoke(bridge, argument));
        return settle();
    }

    private static HandlerThread javaBridge;

    /**
     * Runs that on the thread of that handler's looper (a window's input is handled on the thread
     * that shows it) and waits for it; a failure there is thrown here.
     */
    private static void onItsThread(Handler handler, Callable<?> work) throws Exception {
        FutureTask<?> task = new FutureTask<>(work);
        if (handler == null || handler.getLooper() == Looper.myLooper()) {
            task.run();
        } else {
            handler.post(task);
        }
        try {
            task.get();
        } catch (ExecutionException e) {
            Throwable cause = e.getCause() instanceof InvocationTargetException ? e.getCause().getCause() : e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
        }
    }

    /** Lets that many seconds pass on the main looper (between commands, time stands), as a person watching the screen would. */
    public AppDriver idle(long seconds) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        return settle();
    }

    /** The list's item click on that row, as a finger's tap on it. */
    private static boolean itemClick(AbsListView list, View row) {
        int position = list.getPositionForView(row);
        return list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /** Presses the keyboard's action key (search, send, done...) on that field. */
    public AppDriver enter(String idName) throws Exception {
        TextView field = (TextView) onTop(idName, 0);
        field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        return settle();
    }

    /**
     * On the picture picker, hands those files back as the gallery's choice, as the device's gallery
     * would: within the number the app allows, each cropped (to the whole picture) where the app asked for a crop.
     */
    public AppDriver pick(File... files) throws Exception {
        PictureSelectionConfig asked = PictureSelectionConfig.getInstance();
        if (!(current() instanceof PictureSelectorActivity) || files.length > (asked.selectionMode == PictureConfig.SINGLE ? 1 : asked.maxSelectNum)) {
            throw new IllegalStateException("the picture picker is not open or takes fewer pictures");
        }
        List<LocalMedia> chosen = new ArrayList<>();
        for (File f : files) {
            LocalMedia media = new LocalMedia();
            media.setPath(f.getAbsolutePath());
            media.setCut(asked.enableCrop);
            media.setCutPath(asked.enableCrop ? media.getPath() : null);
            chosen.add(media);
        }
        current().setResult(Activity.RESULT_OK, PictureSelector.putIntentResult(chosen));
        current().finish();
        return settle();
    }

    public AppDriver click(String idName) throws Exception {
        find(idName).performClick();
        return settle();
    }

    /** Types that text into the field with that id name where a finger reaches (see onTop). */
    public AppDriver type(String idName, String text) throws Exception {
        ((TextView) onTop(idName, 0)).setText(text);
        return settle();
    }

    public String text(String idName) {
        return ((TextView) find(idName)).getText().toString();
    }

    /** The text of the latest toast: ToastUtils writes it into the toast's own view, not its text. */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Presses the back key: it goes to the latest dialog or popup window shown, which closes when it
     * is cancelable, else to the activity.
     */
    public AppDriver back() throws Exception {
        List<View> windows = windows();
        if (windows.size() > 1) {
            View top = windows.get(windows.size() - 1);
            onItsThread(top.getHandler(), () -> {
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                return top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            });
        } else {
            current().onBackPressed();
        }
        return settle();
    }

    /**
     * Does JPush's part: its receiver broadcast, delivering a custom message (extra "message") or
     * the opening of a notification (extra "notificationExtras", a JSON object) to the app's receiver.
     */
    public AppDriver push(String extra, String value) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE")
                .addCategory(app.getPackageName()).setPackage(app.getPackageName()).putExtra(extra, value));
        return settle();
    }

    private static void collect(View v, Predicate<View> match, List<View> out) {
        if (match.test(v) && v.isShown()) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), match, out);
            }
        }
    }

    /** Prints the shown views of the current activity's windows (its own, then dialogs and popups): class, id name and text. */
    public void printTree() {
        System.out.println("activity: " + current().getClass().getName());
        for (View window : windows()) {
            printTree(window, "");
        }
    }

    private static void printTree(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        // an id made in code (no resource's, so its package byte is 0) has no name
        if (v.getId() != View.NO_ID && v.getId() >>> 24 != 0) {
            line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            line.append(" \"").append(((TextView) v).getText()).append('"');
        }
        System.out.println(line);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                printTree(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }

    /** Saves a picture of the current activity's window to target/run/NAME. */
    public void shot(String name) throws Exception {
        View root = current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/run", name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getPath());
    }

    /**
     * Registers a member with the backend through the app's own request interface, reading the SMS
     * code as its owner would, then saves the given profile fields (JSON members such as
     * "gender":1,"city":"北京","name":"阿明") the way the profile screens do, so that a test can log in
     * through the app's screens. Returns the member's id.
     */
    public static long signUp(String phone, String password, String profile) {
        backend.Backend.start();
        String user = "{\"user\":{\"pnumber\":\"" + phone + "\",\"password\":\"" + password + "\"";
        ApiRequester.api.getVerificationCode(json(user + "}}")).blockingFirst();
        BaseResponse registered = ApiRequester.api.register(json(user + ",\"vCode\":\"" + backend.Backend.smsCode(phone) + "\"}}")).blockingFirst();
        long id = ((Number) ((Map<?, ?>) registered.getData()).get("id")).longValue();
        if (profile != null && !profile.isEmpty()) {
            ApiRequester.api.updateImUser(json("{\"user\":{\"id\":" + id + "," + profile + "}}")).blockingFirst();
        }
        return id;
    }

    /**
     * Gives a member coins: a WeChat recharge order through the app's request interface, which the
     * billing stand-in leaves unpaid, then marked paid as only a test may.
     */
    public static void recharge(long userId, int coins) {
        ApiRequester.api.payWx(json("{\"userid\":" + userId + ",\"commodityid\":0,\"total_fee\":" + coins + "}")).blockingFirst();
        backend.Backend.markPaid(userId);
    }

    /**
     * Does WeChat's part after a pay request, through the WeChat SDK's own message channel: opens
     * the app's WXPayEntryActivity with WeChat's answer, errCode -1 (failed) or -2 (cancelled); 0
     * (paid) is for tests alone, together with Backend.markPaid.
     */
    public AppDriver wechatPayAnswer(int errCode) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        MMessageActV2.Args answer = new MMessageActV2.Args();
        answer.targetPkgName = app.getPackageName();
        answer.targetClassName = app.getPackageName() + ".wxapi.WXPayEntryActivity";
        answer.content = "weixin://sendresp";
        answer.bundle = new Bundle();
        resp.toBundle(answer.bundle);
        answer.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(app, answer);
        return settle();
    }

    /** Logs in through the login screens, from wherever the app stands, as a member would. */
    public AppDriver logIn(String phone, String password) throws Exception {
        start(new Intent(current(), com.app.shenqianapp.login.ui.LoginActivity.class));
        return type("account_et", phone).type("pwd_et", password).click("login_btn");
    }

    public static RequestBody json(String body) {
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), body);
    }
}
