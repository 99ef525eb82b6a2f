// Stand-in for the NetEase IM SDK's team member; the stand-in IM has no teams.
package com.netease.nimlib.sdk.team.model;

public interface TeamMember {
}
