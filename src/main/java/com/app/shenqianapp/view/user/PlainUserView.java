/*
 * Marker view that adds nothing to the BaseView callbacks.
 */
package com.app.shenqianapp.view.user;

import com.app.shenqianapp.base.BaseView;

public interface PlainUserView extends BaseView {
}
