// Stand-in for the NetEase IM UI kit's location hook; the stand-in kit sends no location
// messages, so it asks nothing of it.
package com.netease.nim.uikit.api.model.location;

public interface LocationProvider {
}
