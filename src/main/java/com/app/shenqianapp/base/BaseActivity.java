/*
 * Base for activities that set up a presenter, Butter Knife bindings and an immersion status bar
 * in a fixed onCreate order. The order is beforeSetContent, layout from getLayoutId, binding,
 * handleIntent, a check that presenter is set, initData, then status bar styling. Touch dispatch
 * also hides the soft keyboard when a press lands outside the focused EditText. On destroy, the
 * presenter is detached.
 */
package com.app.shenqianapp.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.app.shenqianapp.R;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

public abstract class BaseActivity<P extends BasePresenter> extends RxAppCompatActivity {

    private boolean transparentBar = false;
    public P presenter;
    public com.gyf.immersionbar.ImmersionBar immersionBar;
    private StatusBarConfigurator configurator;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 获得当前得到焦点的View
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // May be null or not an EditText; isOutsideEditText then returns false, so
            // getWindowToken below is reached only for a focused EditText.
            View v = getCurrentFocus();
            if (isOutsideEditText(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        try {
            // IllegalArgumentException and ArrayIndexOutOfBoundsException raised during dispatch
            // are caught, and the event is reported as not consumed instead of ending the
            // activity.
            return super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
            return false;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        beforeSetContent();
        // beforeSetContent is the only subclass hook that runs before the layout is inflated and
        // bound.
        setContentView(getLayoutId());

        ButterKnife.bind(this);

        // presenter must be non-null by the check that follows, so a subclass has to assign it in
        // beforeSetContent, handleIntent or earlier; otherwise onCreate throws
        // IllegalStateException.
        handleIntent(getIntent());

        //检测是否初始化presenter
        checkPresenterInit();

        //状态栏
        immersionBar = com.gyf.immersionbar.ImmersionBar.with(this);

        // immersionBar already exists here, and setTransparentBar or setConfigurator called from
        // initData take effect because the bar is styled only afterwards.
        initData(savedInstanceState);

        initStatusBar();
    }

    protected void initStatusBar() {
        // A configurator takes precedence and transparentBar is then ignored; the configurator
        // must apply its own styling because init is not called on this path.
        if (configurator != null) {
            configurator.configure();
            return;
        }
        if (transparentBar) {
            immersionBar.transparentStatusBar()
                    .statusBarDarkFont(true)
                    .navigationBarColor(R.color.white)
                    .fitsSystemWindows(true)
                    .init();
        } else {
            immersionBar.statusBarColor(R.color.white)
                    .statusBarDarkFont(true)
                    .navigationBarColor(R.color.white)
                    .navigationBarDarkIcon(true)
                    .fitsSystemWindows(true)
                    .init();
        }

    }

    //primary initialization
    public void beforeSetContent() {

    }

    public void setConfigurator(StatusBarConfigurator configurator) {
        this.configurator = configurator;
    }

    protected abstract void handleIntent(Intent intent);

    protected abstract int getLayoutId();

    protected abstract void initData(Bundle savedInstanceState);

    @Override
    protected void onDestroy() {
        // detachView runs while the activity is still alive, before super.onDestroy; a null
        // presenter is skipped.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    private void checkPresenterInit() {
        if (presenter == null) {
            throw new IllegalStateException("please init mPresenter in initPresenter() method ");
        }
    }

    public void setTransparentBar(boolean transparentBar) {
        this.transparentBar = transparentBar;
    }

    // 点击其他区域自动隐藏键盘
    private boolean isOutsideEditText(View view, MotionEvent event) {
        if (view instanceof EditText) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int left = location[0],
                    top = location[1],
                    bottom = top + view.getHeight(),
                    right = left + view.getWidth();
            // True unless the press is strictly inside the view's window rectangle. For example, a
            // field at (100,200) sized 300x50 spans x 100 to 400 and y 200 to 250, so a press at
            // (150,260) counts as outside. A press exactly on an edge also counts as outside.
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    public interface StatusBarConfigurator {
        void configure();
    }
}
