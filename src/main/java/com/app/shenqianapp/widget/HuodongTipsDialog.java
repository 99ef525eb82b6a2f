/*
 * Shows one of two promotion dialogs, chosen by type. Type 1 puts the current user's city in its
 * title and detail text, and any other type uses a second layout whose root and close icon dismiss
 * it. The window takes 90% of the screen width. confirm_btn and evaluation_layout open
 * InviteWebActivity with url plus a signed query. Clicks here and in the three listener classes
 * built in onCreate are passed to AspectRunner.aroundClick with an AspectJ join point rather than
 * handled directly.
 */
package com.app.shenqianapp.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.shenqianapp.R;
import com.app.shenqianapp.share.ui.InviteWebActivity;
import com.app.shenqianapp.utils.UserManager;

import aop.click.aspect.AspectRunner;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class HuodongTipsDialog extends Dialog implements View.OnClickListener {
    /**
     * Created once in the static initializer and shared by all instances for building click join
     * points.
     */
    private static JoinPoint.StaticPart clickStaticPart = null;

    private Context context;
    private String title;
    private int type;
    /**
     * The base address; handleClick appends a query that starts with '?'.
     */
    private String url;

    Button confirmButton;

    static {
        initJoinPoint();
    }

    public HuodongTipsDialog(@NonNull Context context, int type, String url) {
        super(context, R.style.transparentFrameWindowStyle);
        this.context = context;
        this.type = type;
        this.url = url;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("HuodongTipsDialog.java", HuodongTipsDialog.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.app.shenqianapp.widget.HuodongTipsDialog", "android.view.View", "v", "",
                        "void"), 101);
    }

    /**
     * Runs after setContentView; both layouts must contain confirm_btn and evaluation_layout,
     * because the lookups are used without a null check.
     */
    private void initViews() {
        confirmButton = findViewById(R.id.confirm_btn);

        confirmButton.setOnClickListener(this);
        findViewById(R.id.evaluation_layout).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            AspectRunner aspect = AspectRunner.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.aroundClick(new HuodongTipsDialogClickInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only type 1 reads the current user's city here, once for the title and once for the
        // detail line.
        if (type == 1) {
            View container = getLayoutInflater().inflate(R.layout.dialog_huodong_tips, null);
            TextView titleTv, detailTv;
            titleTv = container.findViewById(R.id.huodong_title);
            detailTv = container.findViewById(R.id.huodong_detail);
            ImageView close = container.findViewById(R.id.iv_close);
            // The close icon dismisses the dialog through TipsCloseListener, which keeps a
            // reference to this dialog.
            close.setOnClickListener(new TipsCloseListener(this));
            titleTv.setText("想认识" + UserManager.getCurrentUser().getCity() + "的小姐姐吗？");
            detailTv.setText(UserManager.getCurrentUser().getCity() + "美女小姐姐群聊1群");
            setContentView(container, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            View container = getLayoutInflater().inflate(R.layout.dialog_huodong_woman_tips, null);
            View root = container.findViewById(R.id.root_cl);
            // A tap on root_cl dismisses the dialog through WomanRootListener, and the close icon
            // below does the same through its own class.
            root.setOnClickListener(new WomanRootListener(this));
            ImageView close = container.findViewById(R.id.iv_close);
            close.setOnClickListener(new WomanCloseListener(this));
            setContentView(container, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }


        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // 90% of the screen width, truncated; a 1080-pixel-wide screen gives 972.
            lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.9);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            onWindowAttributesChanged(lp);
        }

        // Lets the back key cancel the dialog.
        setCancelable(true);

        initViews();
    }

    // Click handling body invoked through the click aspect
    static final void handleClick(HuodongTipsDialog dialog, View v, JoinPoint joinPoint) {
        // Both ids share one branch, and the dialog stays open after the web screen starts.
        switch (v.getId()) {
            case R.id.confirm_btn:
            case R.id.evaluation_layout:
                Intent intent = new Intent(dialog.context, InviteWebActivity.class);
                long time = System.currentTimeMillis();
                long userId = UserManager.getUserId();
                // The md5 input is the userId, a comma, the time in milliseconds and a trailing
                // "1"; userId 42 at time 1000 hashes "42,10001".
                String sign = UserManager.md5(userId + "," + time + "1");
                // The query carries time, identifi, status fixed at 1, and sign; the time and
                // userId here must be the same values that were hashed.
                intent.putExtra("url", dialog.url + "?time=" + time + "&identifi=" + userId + "&status=1&sign=" + sign);
                dialog.context.startActivity(intent);
                break;
            default:
                break;
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
