/*
 * Applies a set of popup options to a PopupWindow. PopupParams collects the options, and its apply
 * method pushes them into a controller in a fixed order: content, size, touch behaviour, then
 * optional dimming of the activity window and an optional animation. The controller holds the
 * window and remembers the last content source, so switching between a layout id and a ready-made
 * view replaces the other one.
 */
package com.app.shenqianapp.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupController {

    private int layoutId;
    private View customView;
    private PopupWindow popupWindow;
    private Context context;
    /**
     * Package-visible so that other classes in this package can reach the content. A new view is
     * inflated into it each time setLayoutId is called.
     */
    View contentView;
    private Window window;

    /**
     * PopupWindow 构造器
     *
     * @param context
     * @param popupWindow
     */
    PopupController(Context context, PopupWindow popupWindow) {
        this.context = context;
        this.popupWindow = popupWindow;
    }

    /**
     * 设置弹窗动画
     */
    private void setAnimationStyle(int animationStyle) {
        popupWindow.setAnimationStyle(animationStyle);
    }

    /**
     * 设置布局 ID
     *
     * @param layoutId
     */
    public void setLayoutId(int layoutId) {
        customView = null;
        this.layoutId = layoutId;
        applyContentView();
    }

    /**
     * 设置 contentView
     *
     * @param view
     */
    public void setContentView(View view) {
        customView = view;
        layoutId = 0;
        applyContentView();
    }

    /**
     * 应用并绑定弹窗布局
     */
    private void applyContentView() {
        // layoutId wins when it is nonzero. Each setter zeroes the other source, so the one called
        // last is the one used. Inflating with a null root drops the layout root's own layout
        // parameters.
        if (layoutId != 0) { // 通过 LayoutId 方式
            contentView = LayoutInflater.from(context).inflate(layoutId, null);
        } else if (customView != null) {// 通过自定义的 View 方式
            contentView = customView;
        }
        popupWindow.setContentView(contentView);
    }

    /**
     * 设置弹窗大小
     *
     * @param width
     * @param height
     */
    private void setSize(int width, int height) {
        // A zero in either dimension makes both dimensions WRAP_CONTENT. Example: 300 by 0 becomes
        // wrap by wrap, not 300 wide.
        if (width == 0 || height == 0) {
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            popupWindow.setWidth(width);
            popupWindow.setHeight(height);
        }
    }

    /**
     * 设置弹窗后面的背景透明度
     *
     * @param alpha
     */
    void setWindowAlpha(float alpha) {
        // The context must be an Activity, or the cast throws. The alpha fades the whole activity
        // window, not the popup, and it stays in place until something sets it again.
        window = ((Activity) context).getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.alpha = alpha;
        window.setAttributes(attributes);
    }

    /**
     * 设置点击事件透传功能
     *
     * @param touchable
     */
    private void applyTouchableState(boolean touchable) {
        // A single flag drives both outside touch and focus, so a popup that ignores outside taps
        // also does not take focus.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000)); // 设置背景透明
        popupWindow.setOutsideTouchable(touchable);
        popupWindow.setFocusable(touchable);
    }

    /**
     * PopupWindow 参数绑定
     */
    static class PopupParams {
        /**
         * Fields that are never set stay zero or false, which gives a wrap-content size, no
         * dimming and no animation.
         */
        public Context context;
        public int layoutId; // PopupWindow 布局ID
        public int width; // PopupWindow 的宽
        public int height; // PopupWindow 的高
        public float alpha; // PopupWindow 的背景透明度
        public boolean alphaEnabled; // 允许背景透明
        public int animationStyle; // Popup 动画效果
        public boolean animationEnabled; // 决定是否启动动画效果
        public boolean outsideTouchable = true; // 点击外部是否消失 默认可以
        public View contentView; // PopupWindow 布局View

        public PopupParams(Context context) {
            this.context = context;
        }

        public void apply(PopupController mPopupController) {
            // 1.设置布局
            if (contentView != null) { // 如果是 View 设置 View
                mPopupController.setContentView(contentView);
            } else {// 如果是 layoutId 设置 layoutId
                // With no view and layoutId still zero there is no content to show, so apply
                // throws before it changes the window.
                if (layoutId == 0) {
                    throw new IllegalArgumentException("PopupView's contentView is null");
                }
                mPopupController.setLayoutId(layoutId);
            }
            // 2.设置宽高
            mPopupController.setSize(width, height);
            // 3.设置触摸（点击透传）
            mPopupController.applyTouchableState(outsideTouchable);
            // 4.设置背景透明度和动画
            if (alphaEnabled) {
                //  设置PopupWindow背景透明度
                mPopupController.setWindowAlpha(alpha);
            }
            if (animationEnabled) {
                mPopupController.setAnimationStyle(animationStyle);
            }
        }
    }

}
