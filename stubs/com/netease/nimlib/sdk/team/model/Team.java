// Stand-in for the NetEase IM SDK's team (group); the stand-in IM has no teams.
package com.netease.nimlib.sdk.team.model;

public interface Team {
}
