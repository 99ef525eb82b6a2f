/*
 * Lists one checkbox for each face-SDK liveness action, plus one for random order. Every toggle
 * writes straight into the static fields of ExampleApplication, so there is no save step, and
 * whatever was last toggled is what MainActivity copies later.
 */
package com.app.shenqianapp.face;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.app.shenqianapp.R;
import com.baidu.idl.face.platform.LivenessTypeEnum;

/**
 * Picks the liveness actions and whether they come in random order. MainActivity copies both into
 * the face SDK config when it opens the next page.
 */
public class SettingsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_settings);
        LinearLayout actions = findViewById(R.id.settings_actions);
        for (LivenessTypeEnum type : LivenessTypeEnum.values()) {
            CheckBox box = new CheckBox(this);
            box.setText(type.name());
            // The state is set before the listener is attached, so this first setChecked does not
            // write the current value back into the list.
            box.setChecked(ExampleApplication.livenessTypes.contains(type));
            box.setOnCheckedChangeListener((view, checked) -> {
                if (checked) {
                    ExampleApplication.livenessTypes.add(type);
                } else {
                    ExampleApplication.livenessTypes.remove(type);
                }
            });
            actions.addView(box);
        }
        CheckBox random = findViewById(R.id.settings_random);
        random.setChecked(ExampleApplication.livenessRandom);
        // Toggling rewrites the shared flag at once; leaving the page keeps the choice.
        random.setOnCheckedChangeListener((view, checked) -> ExampleApplication.livenessRandom = checked);
    }
}
