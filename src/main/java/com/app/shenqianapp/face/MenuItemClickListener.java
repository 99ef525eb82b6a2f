package com.app.shenqianapp.face;

import android.view.View;

import com.app.shenqianapp.R;

class MenuItemClickListener implements View.OnClickListener {
    final MainActivity.MenuAdapter adapter;
    final int position;

    MenuItemClickListener(MainActivity.MenuAdapter menuAdapter, int i) {
        this.adapter = menuAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        Class<?> cls;
        // Matches on the string resource at this position. Any id other than face detect or face
        // live opens nothing.
        int i = adapter.items[position];
        if (i == R.string.main_item_face_detect) {
            cls = FaceDetectExpActivity.class;
        } else if (i != R.string.main_item_face_live) {
            return;
        } else {
            cls = FaceLivenessExpActivity.class;
        }
        adapter.openPage(cls);
    }
}
