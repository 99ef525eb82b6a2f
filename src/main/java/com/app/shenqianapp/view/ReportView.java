package com.app.shenqianapp.view;

import com.app.shenqianapp.base.BaseView;

/**
 * Callbacks the gender and avatar screen adds to BaseView: the avatar was uploaded, and the profile was saved.
 */
public interface ReportView extends BaseView{
    void onAvatarUploaded(String avatarUrl);
    void onProfileSaved();
}
