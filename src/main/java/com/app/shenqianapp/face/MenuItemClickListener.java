/*
 * Opens the activity that matches the clicked item's string id: the detect id opens
 * FaceDetectExpActivity, the live id opens FaceLivenessExpActivity, and any other id does nothing.
 */
package com.app.shenqianapp.face;

import android.view.View;

import com.app.shenqianapp.R;

class MenuItemClickListener implements View.OnClickListener {
    final MainActivity.MenuAdapter adapter;
    final int position;

    MenuItemClickListener(MainActivity.MenuAdapter menuAdapter, int position) {
        this.adapter = menuAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Class<?> cls;
        // Reads the id from the adapter's array using the position saved at bind time.
        int titleId = adapter.items[position];
        if (titleId == R.string.main_item_face_detect) {
            cls = FaceDetectExpActivity.class;
        } else if (titleId != R.string.main_item_face_live) {
            return;
        } else {
            cls = FaceLivenessExpActivity.class;
        }
        adapter.openPage(cls);
    }
}
