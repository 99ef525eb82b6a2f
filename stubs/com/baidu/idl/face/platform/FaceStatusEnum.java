// Stand-in for the Baidu face SDK's detection results.
package com.baidu.idl.face.platform;

public enum FaceStatusEnum {
    OK, Error_DetectTimeout, Error_LivenessTimeout, Error_Timeout,
    /** A frame was there, but analysing it needs a licence that was not granted. */
    Error_LicenseNotGranted
}
