package com.app.shenqianapp.face;

import android.app.Application;

import com.baidu.idl.face.platform.LivenessTypeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide settings that MainActivity fills in and that configureFaceSdk copies into the SDK
 * config.
 */
public class ExampleApplication extends Application {
    public static List<LivenessTypeEnum> livenessTypes = new ArrayList<>();
    public static boolean livenessRandom = false;
}
