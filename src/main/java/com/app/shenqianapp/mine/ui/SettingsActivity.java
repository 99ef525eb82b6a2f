/*
 * Runs the settings screen: change password, log out, notification settings and clearing the image
 * cache, and shows the cache size and the user's phone number. onCreate registers the activity
 * itself as click listener for four rows; onClick does not act directly but builds a JoinPoint,
 * wraps it with the activity and view in a SettingsClickJoinPoint and hands it to the
 * AspectRunner, whose advice runs handleClick, which switches on the view id.
 */
package com.app.shenqianapp.mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.app.shenqianapp.R;
import com.app.shenqianapp.login.ui.ForgetPwdActivity;
import com.app.shenqianapp.login.ui.LoginMainActivity;
import com.app.shenqianapp.utils.ImageLoader;
import com.app.shenqianapp.utils.UserManager;
import com.app.shenqianapp.widget.CustomDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

import aop.click.aspect.AspectRunner;
import aop.click.aspect.SingleClick;

import org.aspectj.runtime.reflect.Factory;

import org.aspectj.lang.JoinPoint;

public class SettingsActivity extends AppCompatActivity implements View.OnClickListener
{
	/**
	 * Filled once by the static block below, before any instance exists; onClick passes it to
	 * Factory.makeJP on every click.
	 */
	private static JoinPoint.StaticPart onClickStaticPart = null;
	private TextView cacheText;
	
	static {
		initStaticParts();
	}
	
	// Describes the onClick execution join point handed to the click aspect
	private static void initStaticParts() {
		Factory factory = new Factory("SettingsActivity.java", SettingsActivity.class);
		onClickStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.app.shenqianapp.mine.ui.SettingsActivity", "android.view.View", "v", "",
						"void"), 51);
	}
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).navigationBarColor(R.color.white).navigationBarDarkIcon(true).fitsSystemWindows(true).init();
		findViewById(R.id.change_pwd).setOnClickListener(this);
		findViewById(R.id.login_out).setOnClickListener(this);
		findViewById(R.id.set_notification).setOnClickListener(this);
		
		cacheText = findViewById(R.id.cache_tv);
		// The size is read only once here; after a clear, the label is set to "0B" by hand instead
		// of being read again.
		cacheText.setText(ImageLoader.getGlideCacheSize(this));
		((TextView) findViewById(R.id.phone_tv)).setText(String.format("%s(仅自己可见)", UserManager.getPhoneNumber()));
		findViewById(R.id.cache_layout).setOnClickListener(this);
	}
	
	// The click is routed through the single-click aspect, which then runs handleClick
	@SingleClick
	@Override
	public void onClick(View v) {
		try {
			JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
			AspectRunner aspect = AspectRunner.aspectOf();
			Object[] args = {this, v, joinPoint};
			// args must stay in the order SettingsClickJoinPoint.run casts them: activity, view,
			// join point.
			aspect.aroundClick(new SettingsClickJoinPoint(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}
	
	/**
	 * Static so the closure can call it with the activity passed in; the joinPoint argument is not
	 * read, and an id not listed in the switch does nothing.
	 */
	static final void handleClick(SettingsActivity activity, View v, JoinPoint joinPoint) {
		switch (v.getId()) {
		    case R.id.change_pwd:
		        ForgetPwdActivity.launch(activity);
				break;
			case R.id.login_out:
				new CustomDialog.Builder(activity).setTitle("提示")
						.setContent("确定退出账号吗？").setPositiveText("确定").setCancelable(false).onPositive((dialog, action) -> {
					 		// Runs only on the positive button: ends the NIM login, clears the
					 		// stored user, finishes all activities, then starts the login screen
					 		// from this finishing activity.
					 		NIMClient.getService(AuthService.class).logout();
							UserManager.clearUser();
							ActivityUtils.finishAllActivities();
							activity.startActivity(new Intent(activity, LoginMainActivity.class));
					})
						.show();
				break;
			case R.id.set_notification:
				activity.startActivity(new Intent(activity, SettingNotificationActivity.class));
			    break;
			case R.id.cache_layout:
				// The label is set to "0B" right after starting the clear, without waiting for it
				// or rereading the cache size.
				ImageLoader.clearDiskCacheAsync(activity);
				activity.cacheText.setText("0B");
				ToastUtils.showShort("已清除图片缓存");
				break;
		}
	}
	
	// Rethrows the advice's checked throwables unchanged
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
