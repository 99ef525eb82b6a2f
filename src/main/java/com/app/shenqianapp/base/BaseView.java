/*
 * Callbacks a presenter uses to show messages and loading state.
 */
package com.app.shenqianapp.base;

/**
 * 基类的View层
 */
public interface BaseView {
    void showMessage(String message);

    void hideLoading();

    void showLoading();
}
