// Stands in for GSYVideoPlayer's VideoAllCallBack, the player's event callback; this app only clears
// it, so it declares none of the library's events.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
}
