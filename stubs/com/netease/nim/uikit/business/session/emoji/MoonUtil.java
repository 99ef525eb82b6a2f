// Stand-in for the NetEase IM UI kit's emoji text helper; the stand-in kit has no emoji
// images, so the text shows as it is.
package com.netease.nim.uikit.business.session.emoji;

import android.content.Context;
import android.widget.TextView;

public class MoonUtil {
    public static void identifyRecentVHFaceExpressionAndTags(Context context, TextView textView, String value,
                                                            int align, float scale) {
        textView.setText(value);
    }
}
