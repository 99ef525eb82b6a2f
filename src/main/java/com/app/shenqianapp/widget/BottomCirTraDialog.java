/*
 * Shows a bottom sheet for picking several items: a vertical list of all items and a horizontal
 * strip of the ones picked so far, with finish and cancel buttons. Tapping a source row toggles
 * its selected flag and adds it to or removes it from selectedItems, up to maxCount. Tapping a
 * chip in the strip unselects that item. Row taps from both lists go to onItemClick, while finish
 * and cancel go through onClick and the click aspect to handleViewClick. Finish hands the picks to
 * the callback and closes the sheet.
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
import com.app.shenqianapp.adapter.SelectedCityAdapter;
import com.app.shenqianapp.base.BaseAdapter;
import com.app.shenqianapp.entity.ParentBean;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import aop.click.aspect.AspectRunner;

import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.aspectj.lang.JoinPoint;

public class BottomCirTraDialog extends Dialog implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    /**
     * Static description of onClick's execution, built once by the static block when the class
     * loads and reused for every click's join point.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    private Activity activity;
    private BottomSelectCallback callback;
    /**
     * The caller's list, kept as given. Each bean's selected flag is changed in place, so the
     * caller's own beans carry the picks after the dialog closes.
     */
    private List<ParentBean.SelectBean> allItems;
    /**
     * Picks in tap order. The list starts empty for each dialog and is the list given both to
     * selectedAdapter and to the callback.
     */
    private List<ParentBean.SelectBean> selectedItems;
    private SelectedCityAdapter selectedAdapter;
    private BottomSelectAdapter sourceAdapter;
    /**
     * Upper bound on selectedItems.size(), checked only before an add.
     */
    private int maxCount;
    private String title;

    static {
        initJoinPoints();
    }

    public BottomCirTraDialog(Activity activity, String title, BottomSelectCallback callback, List<ParentBean.SelectBean> allItems, int maxCount) {
        super(activity, R.style.whiteFrameWindowStyle);
        this.activity = activity;
        this.callback = callback;
        this.allItems = allItems;
        this.maxCount = maxCount;
        // A touch outside cancels the dialog without calling the callback, just like the cancel
        // button.
        this.setCanceledOnTouchOutside(true);
        selectedItems = new ArrayList<>();
        this.title = title;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("BottomCirTraDialog.java", BottomCirTraDialog.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.app.shenqianapp.widget.BottomCirTraDialog", "android.view.View", "v", "", "void"), 86);
    }

    private void initViews() {
        TextView titleTextView = findViewById(R.id.tv_title);
        titleTextView.setText(title);
        View finishTextView = findViewById(R.id.tv_finish);
        // Finish and cancel share this dialog as their listener, and handleViewClick tells them
        // apart by view id.
        finishTextView.setOnClickListener(this);
        View cancelTextView = findViewById(R.id.tv_cancel);
        cancelTextView.setOnClickListener(this);
        RecyclerView sourceRecyclerView = findViewById(R.id.data_list);
        RecyclerView selectedRecyclerView = findViewById(R.id.selected_data);
        sourceAdapter = new BottomSelectAdapter(allItems);
        selectedAdapter = new SelectedCityAdapter(selectedItems);
        sourceAdapter.setOnItemClickListener(this);
        // Both adapters report to the same onItemClick, which compares the adapter reference to
        // decide which list was tapped.
        selectedAdapter.setOnItemClickListener(this);
        sourceRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        sourceRecyclerView.setAdapter(sourceAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        // The picked items are laid out as a horizontal strip under the same activity context.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        selectedRecyclerView.setLayoutManager(manager);
        selectedRecyclerView.setAdapter(selectedAdapter);
    }

    // The click is passed through the click aspect, which then calls handleViewClick
    @Override
    public void onClick(View v) {
        try {
            // Wraps this dialog and the view in a join point and hands a closure to the aspect's
            // around advice. When the invoker's run is called, it passes the stored {dialog, view,
            // joinPoint} to handleViewClick.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            AspectRunner runner = AspectRunner.aspectOf();
            Object[] args = new Object[]{this, v, joinPoint};
            runner.aroundClick(new BottomCirTraDialogClickInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // Any Throwable from the advice leaves onClick as it is, checked or unchecked, without
            // being wrapped.
            throw rethrow(th);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated with a null parent, so these explicit params give it full width
        // and content height.
        setContentView(getLayoutInflater().inflate(R.layout.dialog_bottom_select, null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.x = 0;
            // y is set to the display height in pixels, for example 1920 on a 1080x1920 screen, to
            // push the sheet to the bottom edge.
            lp.y = activity.getResources().getDisplayMetrics().heightPixels;
            dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            onWindowAttributesChanged(lp);
        }
        // Views are looked up only after setContentView, so initViews has to come last.
        initViews();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == sourceAdapter) {
            // The tapped row is already picked, so it is deselected. This branch runs before the
            // limit check, so deselecting still works when the limit is full.
            if (allItems.get(position).isSelected()) {
                allItems.get(position).setSelected(false);
                // Removed by equals lookup; the bean is the same object that was added from
                // allItems.
                selectedItems.remove(allItems.get(position));
                sourceAdapter.notifyItemChanged(position);
                selectedAdapter.notifyDataSetChanged();
            } else {
                // With maxCount 3 and three picks, a fourth tap shows a toast and returns before
                // any list or flag changes.
                if (selectedItems.size() == maxCount) {
                    ToastUtils.showShort(String.format(Locale.CHINA, "最多选择%d个", maxCount));
                    return;
                }
                selectedItems.add(allItems.get(position));
                allItems.get(position).setSelected(true);
                // adapter is sourceAdapter in this branch, so only the tapped row is rebound to
                // its new color.
                adapter.notifyItemChanged(position);
                selectedAdapter.notifyDataSetChanged();
            }
        } else if (adapter == selectedAdapter) {
            // Chip tap: clear the flag on the matching source bean, then drop the chip by its
            // strip position. The whole source list is redrawn because the source row index is not
            // known here.
            unselectBean(selectedItems.get(position));
            selectedAdapter.remove(position);
            sourceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reached through the invoker after the aspect runs. It is static, so it reads fields through
     * the dialog argument, and ids other than the two buttons do nothing.
     */
    static final void handleViewClick(BottomCirTraDialog dialog, View v, JoinPoint joinPoint) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dialog.cancel();
                break;
            case R.id.tv_finish:
                // With no picks, a toast is shown and the dialog stays open.
                if (dialog.selectedItems.size() > 0) {
                    // The callback receives the selectedItems list object itself, and the dialog
                    // is cancelled right after.
                    dialog.callback.onSelected(dialog.selectedItems);
                    dialog.cancel();
                } else {
                    ToastUtils.showShort("请选择节目");
                }
                break;
        }
    }

    /**
     * Clears the flag only if selectedBean is found by identity in allItems. The loop stops at the
     * first match.
     */
    private void unselectBean(ParentBean.SelectBean selectedBean) {
        for (ParentBean.SelectBean bean : allItems) {
            if (bean == selectedBean) {
                selectedBean.setSelected(false);
                break;
            }
        }
    }

    // Rethrows a checked Throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Each row shows the item's name, colored by its selected flag, so notifyItemChanged after a
     * flag change recolors that row.
     */
    private class BottomSelectAdapter extends BaseAdapter<ParentBean.SelectBean> {

        BottomSelectAdapter(@Nullable List<ParentBean.SelectBean> data) {
            super(R.layout.item_dialog_select, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, ParentBean.SelectBean item) {
            helper.setText(R.id.select_tv, item.getName())
                    .setTextColor(R.id.select_tv, mContext.getResources().getColor(item.isSelected() ? R.color.btnColor : R.color.mainText));
        }
    }

    /**
     * Called only from finish, and only when at least one item is picked.
     */
    public interface BottomSelectCallback {
        void onSelected(List<ParentBean.SelectBean> beanList);
    }
}
