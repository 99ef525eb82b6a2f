/*
 * Hosts the four-tab main screen and routes the launch intent before building it. onCreate
 * registers with EventBus, binds views and passes a fresh intent to parseIntent. When parseIntent
 * opens another screen or logs out, tab setup is skipped, and a later onResume with no tabs builds
 * them. initTabs builds the fragment tabs, shows the profile prompts, and registers the reminder
 * listener and unread-count observer. Those listeners drive the badge on the message tab at index
 * 2. A five-minute Rx timer re-sends the user's IP address until onDestroy disposes it.
 */
package com.app.shenqianapp.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.shenqianapp.R;
import com.app.shenqianapp.appointment.ui.AppointmentFragment;
import com.app.shenqianapp.entity.EventBean;
import com.app.shenqianapp.entity.UserBean;
import com.app.shenqianapp.home.ui.HomeFragment;
import com.app.shenqianapp.login.ui.LoginMainActivity;
import com.app.shenqianapp.mine.ui.EditDataActivity;
import com.app.shenqianapp.mine.ui.MineFragment;
import com.app.shenqianapp.msg.ui.AppointmentMsgActivity;
import com.app.shenqianapp.msg.ui.MessageFragment2;
import com.app.shenqianapp.dialog.ApiRequester;
import com.app.shenqianapp.utils.ChatLauncher;
import com.app.shenqianapp.utils.ReminderItem;
import com.app.shenqianapp.utils.ReminderManager;
import com.app.shenqianapp.utils.UserManager;
import com.app.shenqianapp.widget.CustomDialog;
import com.app.shenqianapp.widget.HomeTabItemView;
import com.app.shenqianapp.widget.HomeTabLayout;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.yanzhenjie.permission.runtime.Permission;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends RxAppCompatActivity implements ReminderManager.ReminderListener {

    /**
     * Extra key whose presence makes parseIntent log the user out and open the login screen.
     */
    private static final String APP_QUIT_EXTRA_KEY = "APP_QUIT";
    /**
     * Time in ms of the last back press, compared in onBackPressed to detect a second press within
     * 2000 ms.
     */
    private long lastBackPressedTime;

    @BindView(R.id.home_tab)
    HomeTabLayout mTabLayout;

    /**
     * Index of the current tab, kept current by the tab-change listener and saved under "TAG" so a
     * recreated activity reselects it.
     */
    private int selectedTab = 0;
    /**
     * Held so onEvent can close the prompts: event 1008 closes nameDialog and event 2002 closes
     * pictureDialog.
     */
    private CustomDialog nameDialog, pictureDialog;
    /**
     * Periodic IP-report subscription; it stays null when onCreate returned early, hence the null
     * check in onDestroy.
     */
    Disposable refreshTimer;
    /**
     * True from onCreate until the first onResume, so onResume can tell the first resume apart
     * from later ones.
     */
    private boolean isFirstResume;
    ApiRequester apiRequester = new ApiRequester(this);

    /**
     * Signs out of the IM UI kit, clears the stored user, finishes the activities and then opens
     * the login screen.
     */
    private void logoutToLogin() {
        // 退出登录后回到登录页
        NimUIKit.logout();
        UserManager.clearUser();
        com.blankj.utilcode.util.ActivityUtils.finishAllActivities();
        startActivity(new Intent(this, LoginMainActivity.class));
    }

    /**
     * The badge is lit when the system-message unread count, read through the blocking query, is
     * above zero, or when any of the three UserManager switches is set. Tab 2 is dereferenced
     * without a check, so the tabs must already be built.
     */
    private void refreshMessageBadge(){
        boolean hasMessage = NIMClient.getService(SystemMessageService.class).querySystemMessageUnreadCountBlock()>0
                ||UserManager.isApplySwitchSet()||UserManager.isCommentSwitchOn()||UserManager.isPraiseSwitchSet();
        ((HomeTabItemView) mTabLayout.getTabAt(2).getCustomView()).showBadge(hasMessage);
    }
    @SuppressLint("WrongConstant")
    private void initTabs(Bundle savedInstanceState) {
        // Tab order fixes the indices used elsewhere: 0 home, 1 appointment, 2 message, 3 mine.
        // onEvent, refreshMessageBadge and onItemChanged hard-code 2 and 3.
        mTabLayout.setContainerId(R.id.main_fragment)
                .setSavedInstanceState(savedInstanceState)
                .setFragmentManager(getSupportFragmentManager())
                .addFragmentTab(new HomeTabItemView(this).setTextAndIcon(R.string.home, R.mipmap.menu_home), HomeFragment.class)
                .addFragmentTab(new HomeTabItemView(this).setTextAndIcon(R.string.appointment, R.mipmap.menu_appointment), AppointmentFragment.class)
                .addFragmentTab(new HomeTabItemView(this).setTextAndIcon(R.string.message, R.mipmap.menu_news), MessageFragment2.class)
                .addFragmentTab(new HomeTabItemView(this).setTextAndIcon(R.string.mine, R.mipmap.menu_mine), MineFragment.class)
                .setOnTabChangedListener((index, old) -> selectedTab = index)
                .build();

        // On recreation the saved index is read back, e.g. a saved 3 reselects the mine tab; the
        // getTabAt null check skips an index with no tab.
        if (savedInstanceState != null) {
            selectedTab = savedInstanceState.getInt("TAG", 0);
            if (mTabLayout != null && mTabLayout.getTabAt(selectedTab) != null)
                mTabLayout.getTabAt(selectedTab).select();
        }

        // Storage permission is requested each time the tabs are built; granting does nothing
        // here, and denial only shows a toast that some features may not work.
        com.yanzhenjie.permission.AndPermission.with(this).runtime().permission(Permission.Group.STORAGE)
                .onGranted(permissions -> {
                })
                .onDenied(permissions -> ToastUtils.showShort("获取权限失败，可能导致部分功能不可用"))
                .start();

        // Both profile prompts depend on the stored user; with no user neither dialog is shown.
        UserBean currentUser = UserManager.getCurrentUser();
        // The name prompt can't be cancelled and doesn't close itself, so its button only opens
        // the edit screen; it stays up until event 1008 reaches onEvent.
        if (currentUser != null&& TextUtils.isEmpty(currentUser.getName())) {
            // 未填写名称时提示完善资料
            nameDialog = new CustomDialog.Builder(this)
                    .setContent("请尽快完善个人信息").setPositiveText("确认").setCanceledOnTouchOutside(false).setCancelable(false).setAutoDismiss(false)
                    .onPositive((dialog, which) -> startActivity(new Intent(MainActivity.this, EditDataActivity.class)))
                    .show();
        }
        // Shown only when gender equals 0 and the picture count is null or not positive. Its
        // button posts event 2002, which onEvent turns into a switch to tab 3 and a dismiss; back
        // can also cancel it.
        if (currentUser != null&&currentUser.getGender() == 0
                && (currentUser.getPictures() == null || currentUser.getPictures() <= 0)) {
            // 未上传相册时提示上传
            pictureDialog = new CustomDialog.Builder(this).setContent("小仙女快来上传你的相册吧，让更多人关注你！")
                    .setPositiveText("确定").setCanceledOnTouchOutside(false).setCancelable(true).setAutoDismiss(false)
                    .onPositive((dialog, which) -> org.greenrobot.eventbus.EventBus.getDefault().post(new EventBean(2002)))
                    .show();
        }

        // The reminder listener and the unread-count observer registered here are removed in
        // onDestroy.
        setReminderListening(true); // 监听消息提醒
        observeUnreadCount(true); // 监听消息数量变化
        // Sets the badge at once from current counts instead of waiting for the first callback.
        refreshMessageBadge();
    }

    /**
     * Acts on the current intent and returns true when onCreate should skip building the tabs.
     * Checks run in order: the quit key logs out, then notification content opens a chat. An
     * appointment "type" opens the appointment messages but returns false, so the tabs are still
     * built. The quit and notification extras are removed once read, so a later call on the same
     * intent doesn't act on them again.
     */
    private boolean parseIntent() {
        Intent intent = getIntent();
        if (intent.hasExtra(APP_QUIT_EXTRA_KEY)) {
            // App退出登陆
            intent.removeExtra(APP_QUIT_EXTRA_KEY);
            logoutToLogin();
            return true;
        }
        if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) { // 消息通知跳转
            IMMessage msg = (IMMessage) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
            intent.removeExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
            // Only point-to-point sessions open a chat with the message's session id; other
            // session types open nothing, yet the method still returns true.
            switch (msg.getSessionType()) {
                case P2P:
                    ChatLauncher.startChat(this, msg.getSessionId());
                    break;
                default:
                    break;
            }
            return true;
        }

        // Types 2, 3 and 4 open AppointmentMsgActivity with that type, and any other value is
        // ignored. This extra is left in the intent.
        if (intent.hasExtra("type")) {// 约会消息提醒跳转
            final int type = intent.getIntExtra("type", 0);
            switch (type) {
                case 2:
                case 3:
                case 4:
                    AppointmentMsgActivity.start(this, type);
                    break;
            }
        }
        return false;
    }

    /**
     * Runs on the main thread. Code 1007 selects the message tab, 2002 selects the mine tab and
     * closes the photo prompt, 1008 closes the name prompt, and other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event) {
        switch (event.what) {
            case 1007:
                if (mTabLayout != null && mTabLayout.getTabAt(2) != null)
                    mTabLayout.getTabAt(2).select();
                break;
            case 2002:
                if (mTabLayout != null && mTabLayout.getTabAt(3) != null)
                    mTabLayout.getTabAt(3).select();
                if (pictureDialog != null) pictureDialog.dismiss();
                break;
            case 1008:
                if (nameDialog != null) nameDialog.dismiss();
                break;
        }
    }

    /**
     * Sends the stored user id and the device IP through apiRequester only when a user id is set
     * (-1 means none). The outcome, errors included, is ignored. onCreate calls it once and
     * refreshTimer calls it every five minutes.
     */
    public void reportIpAddress() {
        if (UserManager.getUserId() != -1L) {
            apiRequester.submitStrings(String.valueOf(UserManager.getUserId()), NetworkUtil.getIpAddress(this), new io.reactivex.observers.DisposableObserver() {
                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onNext(Object o) {

                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms of the first finishes the activity. Presses at t=0 and
        // t=1500 exit; presses at t=0 and t=2500 only show the toast again and restart the window.
        if (System.currentTimeMillis() - this.lastBackPressedTime < 2000) {
            finish();
            return;
        }
        ToastUtils.showShort("再按一次退出程序");
        lastBackPressedTime = System.currentTimeMillis();
    }

    //region ------  Activity生命周期 ------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        isFirstResume = true;
        // Registered before the early return below, so the unregister in onDestroy has a matching
        // registration even when tab setup is skipped.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .fitsSystemWindows(true)
                .init();

        // Views must be bound before initTabs, which uses mTabLayout.
        ButterKnife.bind(this);
        // The intent is parsed only on a fresh start; on recreation the tabs are restored
        // directly. When parseIntent returns true, the tabs, the IP report and the timer are all
        // skipped.
        if (savedInstanceState == null && parseIntent())
            return;
        initTabs(savedInstanceState);
        reportIpAddress();
        // The first tick comes after five minutes rather than at once, since a report was just
        // sent; ticks are handled on the main thread.
        refreshTimer = Flowable
                .interval(5, TimeUnit.MINUTES)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(aLong -> reportIpAddress());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved under "TAG", the key initTabs reads back.
        outState.putInt("TAG", selectedTab);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);//必须调用此语句，否则getIntent()返回的依然是第一次的intent
        // The return value is ignored here: a new intent only triggers navigation, and tabs are
        // built in onResume if missing.
        parseIntent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is read and cleared on every resume, so only the very first resume can return
        // early.
        boolean isFirst = isFirstResume;
        isFirstResume = false;
        // On the first resume after onCreate skipped setup, nothing is built yet. On any later
        // resume with no tabs, e.g. coming back from a screen parseIntent opened, initTabs(null)
        // builds them.
        if (mTabLayout.getTabCount() == 0 && isFirst) return;// 未初始化 && 第一次进入app
        if (mTabLayout.getTabCount() == 0) initTabs(null);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDestroy();
        // Removes the reminder listener and unread observer that initTabs registers.
        setReminderListening(false);// 取消消息提醒
        observeUnreadCount(false); // 取消监听消息数量变化
        if (refreshTimer != null) refreshTimer.dispose();
    }

    //endregion

    /**
     * 观察系统消息未读数
     *
     * @param register 注册观察者
     */
    private void observeUnreadCount(boolean register) {
        // true adds unreadObserver to unread-count change notifications and false removes it; the
        // same field instance is passed both times so removal matches.
        NIMClient.getService(SystemMessageObserver.class).observeUnreadCountChange(unreadObserver, register);
    }

    /**
     * Forwards each new system-message unread count to ReminderManager; the badge itself is
     * updated in onItemChanged.
     */
    private Observer<Integer> unreadObserver = new Observer<Integer>() {
        @Override
        public void onEvent(Integer unreadCount) {
            ReminderManager.getInstance().setSessionUnread(unreadCount);
        }
    };

    public static void start(Context context) {
        startWithIntent(context, null);
    }

    /**
     * With SINGLE_TOP and CLEAR_TOP, an existing MainActivity in the task has the screens above it
     * cleared and receives the intent in onNewIntent. The extras of the given intent are copied
     * in, and null gives a plain launch.
     */
    public static void startWithIntent(Context context, Intent extras) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (extras != null) intent.putExtras(extras);
        context.startActivity(intent);
    }

    /**
     * true adds this activity as a ReminderManager listener, so onItemChanged is called; false
     * removes it.
     */
    private void setReminderListening(boolean register) {
        if (register)
            ReminderManager.getInstance().addListener(this);
        else
            ReminderManager.getInstance().removeListener(this);
    }

    /**
     * Same rule as refreshMessageBadge, but the unread count comes from the reminder item instead
     * of a query.
     */
    @Override
    public void onItemChanged(ReminderItem item) {
        boolean hasMessage = item.unread() >0||UserManager.isApplySwitchSet()||UserManager.isCommentSwitchOn()||UserManager.isPraiseSwitchSet();
        ((HomeTabItemView) mTabLayout.getTabAt(2).getCustomView()).showBadge( hasMessage);
    }
}
