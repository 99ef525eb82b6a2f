package com.app.shenqianapp;

import androidx.databinding.BindingBuildInfo;

/**
 * 数据绑定编译信息标记类
 */
@BindingBuildInfo
public class DataBindingMarker {

}
