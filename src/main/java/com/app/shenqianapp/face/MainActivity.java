/*
 * Entry screen for the face SDK. onCreate fills the shared liveness list, shows a two-item menu,
 * asks for camera permission and initializes the SDK with its license. The menu items and the
 * settings button all go through openPage, which writes the current config into the SDK before
 * starting the target activity, so that activity uses the latest livenessTypes. showDialog builds
 * its dialog once, and its button finishes this activity.
 */
package com.app.shenqianapp.face;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.shenqianapp.R;
import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessTypeEnum;

public class MainActivity extends Activity {

    private static final String TAG = MainActivity.class.getSimpleName();

    /**
     * Package-private so ExitDialogListener can dismiss it. It is set on the first showDialog
     * call.
     */
    Dialog dialog;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private MenuAdapter adapter;

    /**
     * String resource ids whose order sets the menu order. MenuItemClickListener matches these
     * same ids to decide which activity to open.
     */
    private int[] menuItems = new int[]{
            R.string.main_item_face_live,

            R.string.main_item_face_detect,


    };

    /**
     * Shows each id in menuItems as one text row. A click on a row is handed to a
     * MenuItemClickListener that holds the row's position.
     */
    class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {
        final int[] items;

        public MenuAdapter(int[] items) {
            this.items = items;
        }

        /**
         * Lets MenuItemClickListener reach the activity's openPage through the adapter.
         */
        void openPage(Class<?> cls) {
            MainActivity.this.openPage(cls);
        }

        @Override
        public MenuViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new MenuViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_main, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(MenuViewHolder menuViewHolder, int position) {
            menuViewHolder.textView.setText(this.items[position]);
            // A new listener is set on every bind, so a recycled view always carries its current
            // position.
            menuViewHolder.textView.setOnClickListener(new MenuItemClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return this.items.length;
        }

        class MenuViewHolder extends RecyclerView.ViewHolder {
            public final View itemView;
            public final TextView textView;

            public MenuViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                this.textView = itemView.findViewById(R.id.item_main_text);
            }
        }
    }

    /**
     * Takes the SDK's current config, replaces the liveness list and random flag with the values
     * in ExampleApplication, sets the fixed thresholds, and writes the config back.
     */
    private void configureFaceSdk() {
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        config.setLivenessTypeList(ExampleApplication.livenessTypes);
        config.setLivenessRandom(ExampleApplication.livenessRandom);
        config.setBlurnessValue(0.5F);
        config.setBrightnessValue(40.0F);
        config.setCropFaceValue(400);
        config.setHeadPitchValue(10);
        config.setHeadRollValue(10);
        config.setHeadYawValue(10);
        config.setMinFaceSize(200);
        config.setNotFaceValue(0.6F);
        config.setOcclusionValue(0.5F);
        config.setCheckFaceQuality(true);
        config.setFaceDecodeNumberOfThreads(2);
        FaceSDKManager.getInstance().setFaceConfig(config);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_face);
        // The list is static, so it is cleared before the seven actions are added. Without this,
        // creating the activity again would add duplicates.
        ExampleApplication.livenessTypes.clear();
        ExampleApplication.livenessTypes.add(LivenessTypeEnum.Eye);
        ExampleApplication.livenessTypes.add(LivenessTypeEnum.Mouth);
        ExampleApplication.livenessTypes.add(LivenessTypeEnum.HeadUp);
        ExampleApplication.livenessTypes.add(LivenessTypeEnum.HeadDown);
        ExampleApplication.livenessTypes.add(LivenessTypeEnum.HeadLeft);
        ExampleApplication.livenessTypes.add(LivenessTypeEnum.HeadRight);
        ExampleApplication.livenessTypes.add(LivenessTypeEnum.HeadLeftOrRight);
        layoutManager = new LinearLayoutManager(this);
        adapter = new MenuAdapter(menuItems);
        findViewById(R.id.main_settings).setOnClickListener(new SettingsClickListener(this));
        recyclerView = findViewById(R.id.main_recycler_view);
        // Stays 0 unless the view already has a layout manager. In that case it takes that
        // manager's first visible position.
        int savedPosition = 0;
        if (recyclerView.getLayoutManager() != null) {
            savedPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        }
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.scrollToPosition(savedPosition);
        recyclerView.setAdapter(adapter);
        // Asks for the camera with request code 99. The SDK is initialized straight after, without
        // waiting for the user's answer.
        requestPermission(99, Manifest.permission.CAMERA);
        initFaceSdk();

    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Any granted entry counts as success. If none is granted, the camera request is repeated
        // while the system still asks the user (not after "don't ask again", which would answer
        // at once); this includes an empty result from a cancelled request.
        boolean isPermissionGranted = false;
        // One granted entry is enough. A result with zero entries leaves the flag false.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                isPermissionGranted = true;
            }
        }
        if (!isPermissionGranted && shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            requestPermission(99, Manifest.permission.CAMERA);
        }
    }

    /**
     * Passes the license id and license file name from FaceSdkConstants to the SDK.
     */
    private void initFaceSdk() {
        /**
         * SDK初始化验证授权。
         */

        FaceSDKManager.getInstance().initialize(this, FaceSdkConstants.LICENSE_ID, FaceSdkConstants.LICENSE_FILE_NAME);

    }

    /**
     * Config is applied on every navigation, not once at startup, so changes to the static
     * settings reach the next activity opened.
     */
    final void openPage(Class<?> cls) {
        configureFaceSdk();
        startActivity(new Intent(this, cls));
    }

    /**
     * Returns without asking when the permission is null or empty. Any exception thrown while
     * asking is only printed.
     */
    public void requestPermission(int requestCode, String permission) {
        if (permission == null || permission.length() <= 0) {
            return;
        }

        try {
            // Asks only on API 23 and above, and only when the permission is not yet granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                shouldShowRequestPermissionRationale(permission);
                requestPermissions(new String[]{permission}, requestCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The title, message and button are set only when the dialog is first built. Later calls show
     * that same dialog again.
     */
    protected void showDialog(String title, String message) {
        if (dialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
            builder.setTitle(title)
                    .setMessage(message)
                    .setNegativeButton("ok", new ExitDialogListener(this));
            dialog = builder.create();
            dialog.setCancelable(true);
        }
        dialog.dismiss();
        dialog.show();
    }


}
