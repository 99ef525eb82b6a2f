package com.app.shenqianapp.widget;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

/**
 * PopupWindow built from a layout; PopupController applies the Builder's PopupParams to it.
 */
public class CommonPopupWindow extends PopupWindow {
    private final PopupController controller;

    private CommonPopupWindow(Context context) {
        super(context);
        controller = new PopupController(context, this);
    }

    // Hands the inflated layout to the caller so it can wire its views
    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    public static class Builder {
        private final PopupController.PopupParams params;
        private ViewInterface listener;

        public Builder(Context context) {
            params = new PopupController.PopupParams(context);
        }

        public Builder setView(int layoutResId) {
            params.layoutId = layoutResId;
            return this;
        }

        // 0 for either side wraps the content; -1 matches the parent
        public Builder setWidthAndHeight(int width, int height) {
            params.width = width;
            params.height = height;
            return this;
        }

        // Dims the host window behind the popup; 1 leaves it as is
        public Builder setBackgroundAlpha(float alpha) {
            params.alphaEnabled = true;
            params.alpha = alpha;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            params.outsideTouchable = touchable;
            return this;
        }

        public Builder setViewListener(ViewInterface listener) {
            this.listener = listener;
            return this;
        }

        public CommonPopupWindow create() {
            CommonPopupWindow popupWindow = new CommonPopupWindow(params.context);
            params.apply(popupWindow.controller);
            if (listener != null) {
                listener.getChildView(popupWindow.controller.contentView, params.layoutId);
            }
            return popupWindow;
        }
    }
}
