/*
 * Positive-button listener for the wallet's authentication prompt, which routes each click through
 * the AspectRunner click aspect before acting. onClick packs itself, the dialog, the boxed button
 * index and a join point into an AuthClickInvoker. When the aspect proceeds, handleClick opens
 * AuthActivity if the wallet screen reports photos, and otherwise asks for photos first. The join
 * point's static part is built once, when the class loads.
 */
package com.app.shenqianapp.recharge.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.app.shenqianapp.mine.ui.AuthActivity;
import com.blankj.utilcode.util.ToastUtils;

import aop.click.aspect.AspectRunner;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class AuthDialogListener implements DialogInterface.OnClickListener {

    private static JoinPoint.StaticPart onClickStaticPart = null;

    /**
     * Wallet screen that supplies picNum and serves as the context for starting AuthActivity.
     */
    WalletActivity activity;

    static {
        initJoinPoints();
    }

    AuthDialogListener(WalletActivity act){
        activity = act;
    }

    // 为 onClick 准备切面所需的连接点信息
    private static void initJoinPoints() {
        Factory factory = new Factory("WalletActivity.java", AuthDialogListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.app.shenqianapp.recharge.ui.WalletActivity$1",
                        "android.content.DialogInterface:int", "dialog:which", "", "void"), 144);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 经由切面执行 handleClick
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, dialog, Conversions.intObject(which));
            AspectRunner aspect = AspectRunner.aspectOf();
            // The order here must match the state slots AuthClickInvoker.run reads: 0 listener, 1
            // dialog, 2 boxed which, 3 join point.
            Object[] arguments = {this, dialog, Conversions.intObject(which), joinPoint};
            aspect.aroundClick(new AuthClickInvoker(arguments).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static final void handleClick(AuthDialogListener listener, DialogInterface dialog, int which, JoinPoint joinPoint) {
        //如果没有相册,就先上传相册
        if(listener.activity.picNum!=0) {
            listener.activity.startActivity(new Intent(listener.activity, AuthActivity.class));
        }else {
            ToastUtils.showLong("请上传相册之后再进行认证");
        }
    }

    /**
     * Rethrows any Throwable unwrapped, checked ones included; the erased cast to T lets this
     * compile, and the RuntimeException return type only lets callers write throw
     * sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
