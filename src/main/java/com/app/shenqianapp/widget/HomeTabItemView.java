/*
 * Each tab is a vertical, centred layout inflated into itself. setTextAndIcon fills in the tab and
 * returns the view so calls can chain. showBadge toggles the dot, and setSelected recolours the
 * title each time the selection changes.
 */
package com.app.shenqianapp.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.shenqianapp.R;

/**
 * A bottom tab: icon, title and a dot for unread items. The title takes the main colour while
 * its tab is selected.
 */
public class HomeTabItemView extends LinearLayout {
    private final ImageView iconView;
    private final TextView textView;
    private final ImageView badgeView;

    public HomeTabItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // The layout is attached to this view, so the findViewById calls below find its children;
        // called before this, they would return null.
        inflate(context, R.layout.view_home_tab_item, this);
        iconView = findViewById(R.id.tab_icon);
        textView = findViewById(R.id.tab_text);
        badgeView = findViewById(R.id.tab_badge);
    }

    public HomeTabItemView setTextAndIcon(int textRes, int iconRes) {
        textView.setText(textRes);
        iconView.setImageResource(iconRes);
        return this;
    }

    public void showBadge(boolean show) {
        // GONE instead of INVISIBLE, so a hidden dot takes up no room.
        badgeView.setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public void setSelected(boolean selected) {
        // Super runs first so the view keeps its own selected state; this override only adds the
        // title colour.
        super.setSelected(selected);
        textView.setTextColor(getResources().getColor(selected ? R.color.colorPrimary : R.color.tabTextColor));
    }
}
