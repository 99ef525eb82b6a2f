// Stand-in for the NetEase IM UI kit's options; the kit uses the message bubble backgrounds.
package com.netease.nim.uikit.api;

public class UIKitOptions {
    public int messageLeftBackground;
    public int messageRightBackground;
    public boolean aitEnable;
    public boolean aitTeamMember;
    public boolean loadSticker;
    public boolean buildFriendCache;
    public boolean buildRobotInfoCache;
}
