/*
 * Uses the same bottom-sheet layout as a single-choice picker: the finish button and the
 * picked-items strip are hidden, leaving a title, a cancel button and one vertical list. A row tap
 * wraps that one bean in a new list, hands it to the callback and cancels the dialog. The cancel
 * button goes through onClick and the click aspect to handleViewClick. The dialog never changes a
 * selected flag, so row colors only reflect flags the caller set.
 */
package com.app.shenqianapp.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.shenqianapp.R;
import com.app.shenqianapp.base.BaseAdapter;
import com.app.shenqianapp.entity.ParentBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import aop.click.aspect.AspectRunner;

import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;

public class SingleChoiceDialog extends Dialog implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    /**
     * Static description of onClick's execution, built once by the static block and reused for
     * every click.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    private Activity activity;
    private SingleChoiceCallback callback;
    /**
     * Shown as given; the dialog reads each bean's selected flag for the row color but never
     * writes it.
     */
    private List<ParentBean.SelectBean> items;
    private SingleChoiceAdapter adapter;
    private String title;

    static {
        initJoinPoints();
    }

    /**
     * 构造
     */
    public SingleChoiceDialog(Activity activity, String title, SingleChoiceCallback callback, List<ParentBean.SelectBean> items) {
        super(activity, R.style.whiteFrameWindowStyle);
        this.activity = activity;
        this.callback = callback;
        this.items = items;
        // A touch outside cancels without calling the callback.
        this.setCanceledOnTouchOutside(true);
        this.title = title;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SingleChoiceDialog.java", SingleChoiceDialog.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.app.shenqianapp.widget.SingleChoiceDialog", "android.view.View", "v", "", "void"), 62);
    }

    private void initViews() {
        TextView titleTextView = findViewById(R.id.tv_title);
        titleTextView.setText(title);
        View finishTextView = findViewById(R.id.tv_finish);
        // Finish is hidden, because a row tap itself completes the choice.
        finishTextView.setVisibility(View.GONE);
        View cancelTextView = findViewById(R.id.tv_cancel);
        cancelTextView.setOnClickListener(this);
        RecyclerView sourceRecyclerView = findViewById(R.id.data_list);
        RecyclerView selectedRecyclerView = findViewById(R.id.selected_data);
        // The picked-items strip from the shared layout is hidden and gets no adapter.
        selectedRecyclerView.setVisibility(View.GONE);
        adapter = new SingleChoiceAdapter(items);
        adapter.setOnItemClickListener(this);
        sourceRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        sourceRecyclerView.setAdapter(adapter);
    }

    // The click is passed through the click aspect, which then calls handleViewClick
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            AspectRunner runner = AspectRunner.aspectOf();
            Object[] args = new Object[]{this, v, joinPoint};
            // The closure's run later passes {dialog, view, joinPoint} to handleViewClick;
            // whatever the advice throws is rethrown unchanged.
            runner.aroundClick(new SingleChoiceDialogClickInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutInflater().inflate(R.layout.dialog_bottom_select, null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.x = 0;
            // As in the multi-select sheet, y is set to the display height in pixels, for example
            // 1920, to place the sheet at the bottom.
            lp.y = activity.getResources().getDisplayMetrics().heightPixels;
            dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            onWindowAttributesChanged(lp);
        }
        // Views exist only after setContentView, so initViews runs last.
        initViews();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == this.adapter) {
            // With a null callback the tap does nothing and the dialog stays open.
            if (callback != null) {
                List<ParentBean.SelectBean> beans = new ArrayList<>();
                // Reads from the adapter's own data at the tapped position, so the list passed on
                // always holds exactly one bean.
                beans.add(this.adapter.getData().get(position));
                callback.onSelected(beans);
                // Cancelled only after the callback returns.
                cancel();
            }
        }
    }

    /**
     * Only the cancel id has an action; any other id falls through and does nothing.
     */
    static final void handleViewClick(SingleChoiceDialog dialog, View v, JoinPoint joinPoint) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dialog.cancel();
                break;
        }
    }

    // Rethrows a checked Throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Each row shows the item's name, colored by the caller's selected flag.
     */
    private class SingleChoiceAdapter extends BaseAdapter<ParentBean.SelectBean> {

        SingleChoiceAdapter(@Nullable List<ParentBean.SelectBean> data) {
            super(R.layout.item_dialog_select, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, ParentBean.SelectBean item) {
            helper.setText(R.id.select_tv, item.getName())
                    .setTextColor(R.id.select_tv, mContext.getResources().getColor(item.isSelected() ? R.color.btnColor : R.color.mainText));
        }
    }

    /**
     * For this dialog, beanList always holds exactly one bean.
     */
    public interface SingleChoiceCallback {
        void onSelected(List<ParentBean.SelectBean> beanList);
    }
}
