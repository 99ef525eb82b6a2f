package com.app.shenqianapp.mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.app.shenqianapp.R;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import aop.click.aspect.AspectRunner;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Real-person verification entry. Its button opens the face pages, whose liveness check uploads
 * the face and marks the user verified.
 */
public class AuthActivity extends RxAppCompatActivity implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        initStaticParts();
    }

    // Describes the onClick execution join point handed to the click aspect
    private static void initStaticParts() {
        Factory factory = new Factory("AuthActivity.java", AuthActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.app.shenqianapp.mine.ui.AuthActivity", "android.view.View", "v", "", "void"),
                40);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        findViewById(R.id.auth_btn).setOnClickListener(this);
    }

    // The click is routed through the click aspect, which runs openFaceLiveness
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            AspectRunner.aspectOf().aroundClick(new AuthClickJoinPoint(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // face.MainActivity initialises the face SDK and its settings before its liveness page opens
    static final void openFaceLiveness(AuthActivity activity, View v, JoinPoint joinPoint) {
        activity.startActivity(new Intent(activity, com.app.shenqianapp.face.MainActivity.class));
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
