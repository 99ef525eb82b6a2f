/*
 * Shows an update prompt built from a SysNotice passed in the arguments and lets the user open the
 * new version's link. newInstance attaches the caller's bundle. onCreateView reads the notice
 * back, fills in the title and details, and sets whether the prompt can be closed.
 */
package com.app.shenqianapp.utils.updateapp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.app.shenqianapp.R;
import com.netease.nim.uikit.bean.SysNotice;

/**
 * Offers the new version from the SysNotice under "INTENT_KEY": its edition and details, and a
 * button that opens the download link. A forced update (force 1) cannot be put off.
 */
public class AppUpdateDialog extends DialogFragment {

    public static AppUpdateDialog newInstance(Bundle bundle) {
        AppUpdateDialog dialog = new AppUpdateDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The bundle must hold the notice under INTENT_KEY, and requireArguments throws when no
        // arguments were set.
        SysNotice notice = (SysNotice) requireArguments().getSerializable("INTENT_KEY");
        View view = inflater.inflate(R.layout.dialog_app_update, container, false);
        ((TextView) view.findViewById(R.id.update_title)).setText(String.format("发现新版本 %s", notice.getEdition()));
        ((TextView) view.findViewById(R.id.update_details)).setText(notice.getDetails());
        boolean force = notice.getForce() == 1;
        // When not cancelable, back and outside touches leave the dialog open; with the later
        // button also gone, a forced update offers no way to close it.
        setCancelable(!force);
        View laterButton = view.findViewById(R.id.update_later);
        laterButton.setVisibility(force ? View.GONE : View.VISIBLE);
        laterButton.setOnClickListener(v -> dismiss());
        view.findViewById(R.id.update_now).setOnClickListener(v -> {
            if (!TextUtils.isEmpty(notice.getLink())) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(notice.getLink())));
            }
            // A forced dialog stays up after opening the link, and an empty link opens nothing.
            if (!force) dismiss();
        });
        return view;
    }
}
