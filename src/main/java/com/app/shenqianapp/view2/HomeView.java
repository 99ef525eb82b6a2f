package com.app.shenqianapp.view2;

import com.app.shenqianapp.base.BaseView;

public interface HomeView extends BaseView {
}
