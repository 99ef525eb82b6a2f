/*
 * Shows a dialog with six trait counts from an EvaluationBean, one CheckBox per trait with its
 * count as text. The constructor keeps the bean and builds a separate resultBean that holds only
 * its three ids. onCreate sizes the window and then initViews fills and wires the boxes. Each
 * toggle moves the shown count by one, sets that trait in resultBean to 1 or null, and updates
 * selectedCount. Clicks are wrapped in an AspectJ join point and handed to AspectRunner;
 * handleClick then closes the dialog, passes resultBean to the listener, or opens ReportActivity.
 */
package com.app.shenqianapp.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.shenqianapp.R;
import com.app.shenqianapp.entity.EvaluationBean;
import com.app.shenqianapp.home.ui.ReportActivity;
import com.blankj.utilcode.util.ToastUtils;

import aop.click.aspect.AspectRunner;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class EvaluationDialog extends Dialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Built once by the static initializer and shared by every instance; each onClick makes a
     * fresh join point from it.
     */
    private static JoinPoint.StaticPart clickStaticPart = null;

    private Context context;
    // 记录选择的数量
    private int selectedCount = 0;

    /**
     * The caller's own bean, changed in place as boxes toggle, so the caller sees the pending
     * counts too.
     */
    private EvaluationBean evaluation;
    /**
     * Null when the constructor got no evaluation; otherwise what the listener receives, with a
     * trait set to 1 while its box is checked and null after it is unchecked.
     */
    private EvaluationBean resultBean;

    private String title;
    private OnEvaluateListener listener;

    private CheckBox friendlyCheck;
    private CheckBox amusingCheck;
    private CheckBox alacrityCheck;
    private CheckBox patienceCheck;
    private CheckBox reservedCheck;
    private CheckBox irritableCheck;

    static {
        // Runs before any instance exists, so clickStaticPart is ready by the first click.
        initJoinPoint();
    }

    public EvaluationDialog(@NonNull Context context, String title, EvaluationBean evaluation, OnEvaluateListener listener) {
        super(context, R.style.transparentFrameWindowStyle);
        this.context = context;
        this.title = title;
        this.evaluation = evaluation;
        this.listener = listener;

        // Without an evaluation, no resultBean is built, a retry toast is shown and the dialog is
        // cancelled; onCheckedChanged returns early on the same null check.
        if (evaluation != null) {
            // Only these three ids are copied; trait fields are filled later, one per checked box.
            this.resultBean = new EvaluationBean(this.evaluation.getId(), this.evaluation.getEvaluateuserid(), this.evaluation.getUserid());
        } else {
            ToastUtils.showShort("数据异常，请稍后重试");
            cancel();
        }
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("EvaluationDialog.java", EvaluationDialog.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.app.shenqianapp.widget.EvaluationDialog", "android.view.View", "v", "",
                        "void"), 117);
    }

    /**
     * Must run after setContentView, because every lookup here searches the inflated
     * dialog_evaluation layout.
     */
    private void initViews() {
        findViewById(R.id.cancel_btn).setOnClickListener(this);

        TextView titleTv = findViewById(R.id.evaluation_title);
        titleTv.setText(title);

        friendlyCheck = findViewById(R.id.friendly_num);
        amusingCheck = findViewById(R.id.amusing_num);
        alacrityCheck = findViewById(R.id.alacrity_num);
        patienceCheck = findViewById(R.id.patience_num);
        reservedCheck = findViewById(R.id.reserved_num);
        irritableCheck = findViewById(R.id.irritable_num);

        // With a null evaluation the boxes keep their layout text and get no listeners, so only
        // cancel_btn responds.
        if (evaluation != null) {
            friendlyCheck.setText(String.valueOf(evaluation.getFriendly()));
            amusingCheck.setText(String.valueOf(evaluation.getAmusing()));
            alacrityCheck.setText(String.valueOf(evaluation.getAlacrity()));
            patienceCheck.setText(String.valueOf(evaluation.getPatience()));
            reservedCheck.setText(String.valueOf(evaluation.getReserved()));
            irritableCheck.setText(String.valueOf(evaluation.getIrritable()));

            // Equal userid and evaluateuserid make the dialog read-only: boxes are disabled,
            // report_tv is removed with GONE, and evaluation_btn turns INVISIBLE, which keeps its
            // space in the layout.
            if (evaluation.getUserid().equals(evaluation.getEvaluateuserid())) {
                friendlyCheck.setEnabled(false);
                amusingCheck.setEnabled(false);
                alacrityCheck.setEnabled(false);
                patienceCheck.setEnabled(false);
                reservedCheck.setEnabled(false);
                irritableCheck.setEnabled(false);

                findViewById(R.id.report_tv).setVisibility(View.GONE);
                findViewById(R.id.evaluation_btn).setVisibility(View.INVISIBLE);
            } else {
                friendlyCheck.setOnCheckedChangeListener(this);
                amusingCheck.setOnCheckedChangeListener(this);
                alacrityCheck.setOnCheckedChangeListener(this);
                patienceCheck.setOnCheckedChangeListener(this);
                reservedCheck.setOnCheckedChangeListener(this);
                irritableCheck.setOnCheckedChangeListener(this);

                findViewById(R.id.report_tv).setOnClickListener(this);
                findViewById(R.id.evaluation_btn).setOnClickListener(this);

                findViewById(R.id.report_tv).setVisibility(View.VISIBLE);
                findViewById(R.id.evaluation_btn).setVisibility(View.VISIBLE);
            }
        }


    }

    /**
     * Keeps three values in step for one box. Example: checking friendly with a count of 5 shows
     * 6, sets friendly to 1 in resultBean, and raises selectedCount to 1; unchecking it restores
     * 5, null and 0.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (evaluation == null) {
            return;
        }

        if (isChecked) {
            selectedCount++;
        } else {
            selectedCount--;
        }

        // Each case repeats the same steps for its trait; an id outside the six boxes changes only
        // selectedCount.
        switch (buttonView.getId()) {
            case R.id.friendly_num:
                // 选中的值
                if (isChecked) {
                    resultBean.setFriendly(1);
                } else {
                    resultBean.setFriendly(null);
                }

                // The shifted count is written back and then read for the label, so the box text
                // and the bean stay equal; unchecking undoes exactly the earlier +1.
                evaluation.setFriendly(isChecked ? evaluation.getFriendly() + 1 : evaluation.getFriendly() - 1);
                friendlyCheck.setText(String.valueOf(evaluation.getFriendly()));
                break;
            case R.id.amusing_num:
                // 选中的值
                if (isChecked) {
                    resultBean.setAmusing(1);
                } else {
                    resultBean.setAmusing(null);
                }

                evaluation.setAmusing(isChecked ? evaluation.getAmusing() + 1 : evaluation.getAmusing() - 1);
                amusingCheck.setText(String.valueOf(evaluation.getAmusing()));
                break;
            case R.id.alacrity_num:
                // 选中的值
                if (isChecked) {
                    resultBean.setAlacrity(1);
                } else {
                    resultBean.setAlacrity(null);
                }

                evaluation.setAlacrity(isChecked ? evaluation.getAlacrity() + 1 : evaluation.getAlacrity() - 1);
                alacrityCheck.setText(String.valueOf(evaluation.getAlacrity()));
                break;
            case R.id.patience_num:
                // 选中的值
                if (isChecked) {
                    resultBean.setPatience(1);
                } else {
                    resultBean.setPatience(null);
                }

                evaluation.setPatience(isChecked ? evaluation.getPatience() + 1 : evaluation.getPatience() - 1);
                patienceCheck.setText(String.valueOf(evaluation.getPatience()));
                break;
            case R.id.reserved_num:
                // 选中的值
                if (isChecked) {
                    resultBean.setReserved(1);
                } else {
                    resultBean.setReserved(null);
                }

                evaluation.setReserved(isChecked ? evaluation.getReserved() + 1 : evaluation.getReserved() - 1);
                reservedCheck.setText(String.valueOf(evaluation.getReserved()));
                break;
            case R.id.irritable_num:
                // 选中的值
                if (isChecked) {
                    resultBean.setIrritable(1);
                } else {
                    resultBean.setIrritable(null);
                }

                evaluation.setIrritable(isChecked ? evaluation.getIrritable() + 1 : evaluation.getIrritable() - 1);
                irritableCheck.setText(String.valueOf(evaluation.getIrritable()));
                break;
            default:
                break;
        }
    }

    /**
     * <ol>
     * <li>返回上一页</li>
     * <li>评价</li>
     * <li>举报</li>
     * </ol>
     *
     * @param v 具体view
     */
    @Override
    public void onClick(View v) {
        // onClick never calls handleClick itself; it makes a join point with the dialog as this
        // and target and the view as argument, then gives AspectRunner.aroundClick a closure over
        // dialog, view and join point in that order.
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            AspectRunner aspect = AspectRunner.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.aroundClick(new EvaluationDialogClickInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the aspect is rethrown unchanged; sneakyThrow's return type only
            // lets the catch end in a throw statement.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with a null parent, so the full-width, wrap-height params are given to
        // setContentView explicitly.
        View container = getLayoutInflater().inflate(R.layout.dialog_evaluation, null);
        setContentView(container, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Taps outside do not close the dialog; the cancel button or the back key still can.
        setCanceledOnTouchOutside(false);

        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // 80% of the screen width in pixels, truncated to an int; a 1080-pixel-wide screen
            // gives 864.
            lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            onWindowAttributesChanged(lp);
        }

        initViews();
    }

    // Click handling body invoked through the click aspect
    static final void handleClick(EvaluationDialog dialog, View v, JoinPoint joinPoint) {
        // Only cancel_btn, evaluation_btn and report_tv use this dialog as their listener, and the
        // last two only in the votable case.
        switch (v.getId()) {
            case R.id.cancel_btn:
                dialog.dismiss();
                break;
            case R.id.evaluation_btn:
                // With nothing checked, the dialog stays open and only a toast asks for a
                // selection.
                if (dialog.selectedCount <= 0) {
                    ToastUtils.showShort("请先选择评价");
                    return;
                }

                // The listener receives resultBean itself; the dialog closes whether or not a
                // listener was given.
                if (dialog.listener != null)
                    dialog.listener.onEvaluate(dialog.resultBean);

                dialog.dismiss();
                break;
            case R.id.report_tv:
                // Opens the report screen for evaluation's userid, unboxed to long, from the
                // dialog's context, and then closes the dialog.
                ReportActivity.start(dialog.context, dialog.evaluation.getUserid().longValue());
                dialog.dismiss();
                break;
            default:
                break;
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast targets an erased type parameter, so it never fails, and the original
        // throwable, checked or not, reaches the caller.
        throw (T) thrown;
    }

    /**
     * Called from handleClick only when at least one trait is checked, and it receives the
     * dialog's resultBean.
     */
    public interface OnEvaluateListener {
        /**
         * 评价按钮被点击<br/>
         *
         * @param evaluation 评价内容，若未选中为null
         */
        void onEvaluate(EvaluationBean evaluation);
    }
}
