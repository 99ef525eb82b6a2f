/*
 * Reacts to the photo price dialog for PrivacySettingsActivity: confirming sends the chosen coin
 * price as the photo setting through the activity's presenter, and cancelling reselects the public
 * radio button.
 */
package com.app.shenqianapp.mine.ui;

import android.widget.RadioButton;

import com.app.shenqianapp.R;
import com.app.shenqianapp.presenter2.UserSettingPresenter;
import com.app.shenqianapp.widget.SetPhotoPriceDialog;

class PrivacyOptionListener implements SetPhotoPriceDialog.PriceInputListener
{
	final PrivacySettingsActivity activity;
	
	PrivacyOptionListener(PrivacySettingsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onConfirm(int coin) {
		((UserSettingPresenter) activity.presenter).updateSetting(UserSettingPresenter.TYPE_PHOTO, true, coin);
	}
	
	@Override
	public void onCancel() {
		activity.ignoreCheckChange = true;
		((RadioButton) activity.person_group.findViewById(R.id.public_radio)).setChecked(true);
	}
}
