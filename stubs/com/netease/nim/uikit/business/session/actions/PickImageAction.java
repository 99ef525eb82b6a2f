// Stand-in for the NetEase IM UI kit's action that picks images with the system picker and
// hands each one to onPicked as a file.
package com.netease.nim.uikit.business.session.actions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ToastHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class PickImageAction extends BaseAction {
    private final boolean multiSelect;

    protected PickImageAction(int iconResId, int titleId, boolean multiSelect) {
        super(iconResId, titleId);
        this.multiSelect = multiSelect;
    }

    protected abstract void onPicked(File file);

    @Override
    public void onClick() {
        // This stub opens the system content picker, whereas the kit offers a choice between
        // taking a photo and its own album picker.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiSelect);
        getContainer().proxy.startActivityForResult(intent, getRequestCode());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != getRequestCode() || resultCode != Activity.RESULT_OK || data == null) return;
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) pick(data.getClipData().getItemAt(i).getUri(), i);
        } else if (data.getData() != null) {
            pick(data.getData(), 0);
        }
    }

    /** A file: URI is used in place; other content is copied into the cache first. */
    private void pick(Uri uri, int n) {
        if ("file".equals(uri.getScheme())) {
            onPicked(new File(uri.getPath()));
            return;
        }
        Activity activity = getContainer().activity;
        File file = new File(activity.getCacheDir(), "picked_" + System.currentTimeMillis() + "_" + n + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) throw new FileNotFoundException(uri.toString());
            byte[] buffer = new byte[8192];
            for (int len; (len = in.read(buffer)) > 0; ) out.write(buffer, 0, len);
        } catch (IOException e) {
            ToastHelper.showToast(activity, activity.getString(R.string.image_send_error));
            return;
        }
        onPicked(file);
    }
}
