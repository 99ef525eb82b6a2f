/*
 * Shows a dialog, 80% of the screen wide, where the user enters an account and a name and hands
 * them to an OnBindListener. The fields are pre-filled from the values given at construction. A
 * click on the cancel or bind button goes through onClick. onClick wraps the dialog, the view and
 * a join point into a BindPayDialogClickInvoker and passes it to AspectRunner.aroundClick, which
 * in turn reaches handleViewClick for the checks and the callback. The static join point is built
 * when the class loads, before any click, and initViews runs inside onCreate only after
 * setContentView has installed the layout.
 */
package com.app.shenqianapp.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.app.shenqianapp.R;
import com.blankj.utilcode.util.ToastUtils;

import aop.click.aspect.AspectRunner;

import org.aspectj.runtime.reflect.Factory;

import org.aspectj.lang.JoinPoint;

public class BindPayDialog extends Dialog implements View.OnClickListener{

    /**
     * Receives the trimmed account and name, both non-empty, once the bind button passes every
     * check.
     */
    public interface OnBindListener
    {
        void onBind(String account, String name);
    }
    /**
     * Set once by the static initializer and shared by every click's join point.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    private Context context;
    /**
     * Constructor values; a non-empty account both pre-fills its field and makes handleViewClick
     * refuse to bind.
     */
    private String account,name;
    private EditText accountEdit,nameEdit;
    private OnBindListener bindListener;

    static
    {
        initJoinPoints();
    }

    public BindPayDialog(@NonNull Context context,String account,String name,OnBindListener bindListener)
    {
        super(context, R.style.transparentFrameWindowStyle);

        this.context = context;
        this.bindListener = bindListener;
        this.account= account;
        this.name= name;
    }

    // Builds the join point describing onClick for the click aspect
    private static void initJoinPoints()
    {
        Factory factory = new Factory("BindPayDialog.java", BindPayDialog.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.app.shenqianapp.widget.BindPayDialog", "android.view.View", "v", "", "void"),
                71);
    }

    private void initViews()
    {

        accountEdit = findViewById(R.id.account_et);
        nameEdit = findViewById(R.id.name_et);
        findViewById(R.id.cancel_btn).setOnClickListener(this);
        findViewById(R.id.bind_btn).setOnClickListener(this);

        // A null or empty value leaves the field as the layout defines it.
        if(!TextUtils.isEmpty(account))
        {
            accountEdit.setText(account);
        }

        if(!TextUtils.isEmpty(name))
        {
            nameEdit.setText(name);
        }

    }

    // The click is routed through the click aspect, which runs handleViewClick
    @Override
    public void onClick(View view)
    {
        try
        {
            // A new join point is made per click, with this dialog as both this and target and the
            // clicked view as its argument.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            AspectRunner aspect = AspectRunner.aspectOf();
            Object[] args = {this, view, joinPoint};
            // The args order, dialog then view then join point, must match what
            // BindPayDialogClickInvoker unpacks.
            aspect.aroundClick(new BindPayDialogClickInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable)
        {
            // Any throwable from the aspect or the handler, checked or not, leaves onClick
            // unchanged, although onClick declares no checked exceptions.
            throw rethrow(throwable);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);

        // Inflating with a null parent and then passing explicit params gives the content full
        // width and wrap-content height.
        setContentView(getLayoutInflater().inflate(R.layout.dialog_bind, null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams wl = window.getAttributes();
            // The cast truncates, e.g. a 1080-pixel-wide display gives 864, and 1081 gives 864 as
            // well (864.8 cut down).
            wl.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.80);
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            onWindowAttributesChanged(wl);
        }
        // Must follow setContentView, because findViewById finds none of these views before the
        // layout is set.
        initViews();
    }

    // Click handling run by the click aspect
    static final void handleViewClick(BindPayDialog dialog, View view, JoinPoint joinPoint)
    {
        int id = view.getId();
        // Any id other than the two buttons does nothing.
        if (id != R.id.bind_btn)
        {
            if (id == R.id.cancel_btn)
            {
                dialog.dismiss();
            }
        } else
        {
            // When an account was supplied at construction, binding is refused with a toast
            // pointing to customer service, whatever the fields now hold.
            if (!TextUtils.isEmpty(dialog.account))
            {
                ToastUtils.showShort("如需修改微信，请联系客服");
                return;
            }
            String account = dialog.accountEdit.getText().toString().trim();
            String name = dialog.nameEdit.getText().toString().trim();
            // Because of trim, input made only of spaces counts as empty.
            if (TextUtils.isEmpty(account))
            {
                ToastUtils.showShort("请输入账号");
                return;
            }
            if (TextUtils.isEmpty(name))
            {
                ToastUtils.showShort("请输入姓名");
                return;
            }
            OnBindListener listener = dialog.bindListener;
            // With no listener the checked input is dropped; the dialog stays open either way,
            // since only cancel dismisses it.
            if (listener != null)
            {
                listener.onBind(account, name);
            }
        }
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The unchecked cast to T is erased at runtime, so the caller can throw any Throwable as
        // if it were unchecked; the declared return type only lets callers write "throw
        // rethrow(...)".
        throw (T) thrown;
    }
}
