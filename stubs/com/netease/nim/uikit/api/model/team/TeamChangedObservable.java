// Stand-in for the NetEase IM UI kit's team registries; the stand-in IM has no teams, so there
// is nothing to tell.
package com.netease.nim.uikit.api.model.team;

public class TeamChangedObservable {
    public void registerTeamDataChangedObserver(TeamDataChangedObserver observer, boolean register) {
    }

    public void registerTeamMemberDataChangedObserver(TeamMemberDataChangedObserver observer, boolean register) {
    }
}
