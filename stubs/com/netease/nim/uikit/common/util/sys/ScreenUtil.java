// Stand-in for the NetEase IM UI kit's screen helper.
package com.netease.nim.uikit.common.util.sys;

import com.blankj.utilcode.util.ConvertUtils;

public class ScreenUtil {
    public static int dip2px(float dp) {
        return ConvertUtils.dp2px(dp);
    }
}
