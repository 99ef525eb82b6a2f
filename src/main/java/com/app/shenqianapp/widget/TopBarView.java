/*
 * Title bar built from view_top_layout, with up to two left icons, a title that can carry an icon
 * on its right, and a right icon or right text. Everything is configured from XML attributes and
 * can be changed later through setters. The constructor reads the attributes into fields and
 * updateViews applies them once; later setters change the views directly and mostly leave those
 * fields alone. By default both left icons show a back image and finish the host Activity when
 * tapped, until a click setter replaces that handler.
 */
package com.app.shenqianapp.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.shenqianapp.R;

public class TopBarView extends LinearLayout {

    private Context context;

    private ImageView leftIcon, leftSecondIcon, rightIcon;

    private TextView rightTextView, titleView;

    private Drawable rightIconDrawable, leftIconDrawable, leftSecondIconDrawable, titleIcon;

    private String title, rightText;

    /**
     * These are color resource ids. The constructor resolves them to colors only when the matching
     * attribute is absent.
     */
    private int defaultTitleColor = R.color.mainText;

    private int titleColor, titleIconPadding;

    private int defaultRightTextColor = R.color.registerText;

    private int rightTextColor;

    /**
     * All of these default to false, so every icon and the right text stay hidden unless XML or a
     * setter turns them on.
     */
    private boolean rightIconVisible, leftIconVisible, leftSecondIconVisible, rightTextVisible, titleIconVisible;

    private TopBarView.OnLeftIconClickListener leftIconListener;
    private TopBarView.OnRightIconClickListener rightIconListener;
    private TopBarView.OnLeftSecondIconClickListener leftSecondIconListener;
    private TopBarView.OnRightTextClickListener rightTextListener;

    public interface OnLeftIconClickListener {
        void onClick(View v);
    }

    public interface OnRightIconClickListener {
        void onClick(View v);
    }

    public interface OnLeftSecondIconClickListener {
        void onClick(View v);
    }

    public interface OnRightTextClickListener {
        void onClick(View v);
    }

    public void setLeftIvClick(OnLeftIconClickListener leftIvClick) {
        this.leftIconListener = leftIvClick;
        // Replaces the default finish() handler. The lambda reads the field at click time, so a
        // null listener makes later taps throw instead of bringing the default back.
        leftIcon.setOnClickListener(v -> leftIconListener.onClick(v));
    }

    public void setLeftSecIvClick(OnLeftSecondIconClickListener leftSecondIvClick) {
        this.leftSecondIconListener = leftSecondIvClick;
        leftSecondIcon.setOnClickListener(v -> leftSecondIconListener.onClick(v));
    }

    /**
     * A null drawable is ignored and the current image stays.
     */
    public void setLeftSecIv(Drawable leftSecIv) {
        if (leftSecIv != null) {
            leftSecondIcon.setImageDrawable(leftSecIv);
        }
    }

    public void setOnTitleClick(OnClickListener leftTvClick) {
        titleView.setOnClickListener(leftTvClick);
    }

    public String getTitleText(){
        return titleView.getText().toString();
    }

    public void setRightIv(Drawable rightIv) {
        if (rightIv != null) {
            rightIcon.setImageDrawable(rightIv);
        }
    }

    public void setRightIvClick(OnRightIconClickListener rightIvClick) {
        this.rightIconListener = rightIvClick;
        rightIcon.setOnClickListener(v -> rightIconListener.onClick(v));
    }

    public void setRightTextVisible(boolean visible) {
        this.rightTextVisible = visible;
        rightTextView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Unlike setRightTextVisible, this does not update rightIconVisible. updateViews sets the XML
     * image only when the icon starts out visible, so showing the icon here displays the layout's
     * own image until setRightIv is called.
     */
    public void setRightIconVisible(boolean visible){
        rightIcon.setVisibility(visible? VISIBLE : GONE);
    }

    public void setRightTvClick(OnRightTextClickListener rightTvClick) {
        this.rightTextListener = rightTvClick;
        rightTextView.setOnClickListener(v -> rightTextListener.onClick(v));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Reads titleIcon at call time, so setTitleIcon must come first. With no icon stored, passing
     * true clears the compound drawable just as false does.
     */
    public void setTitleIconVisible(boolean visible){
        titleIconVisible = visible;
        if(visible&&titleIcon!=null){
            // setCompoundDrawables needs bounds set by hand, so the drawable's minimum size is
            // used here.
            titleIcon.setBounds(0, 0, titleIcon.getMinimumWidth(), titleIcon.getMinimumHeight());
            titleView.setCompoundDrawables(null,null,titleIcon,null);
            titleView.setCompoundDrawablePadding(titleIconPadding);
        }else{
            titleView.setCompoundDrawables(null,null,null,null);
        }
    }

    /**
     * Only stores the icon. Nothing changes on screen until setTitleIconVisible runs.
     */
    public void setTitleIcon(Drawable icon){
        this.titleIcon = icon;
    }

    public TopBarView(Context context) {
        this(context, null);
    }

    public TopBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Attaching to this layout makes the inflated views its children, so the ids below are
        // found under it.
        View view = inflate(context, R.layout.view_top_layout, this);
        leftIcon = view.findViewById(R.id.left_icon);
        leftSecondIcon = view.findViewById(R.id.left_seecond_icon);
        rightIcon = view.findViewById(R.id.right_icon);
        rightTextView = view.findViewById(R.id.right_text);
        titleView = view.findViewById(R.id.title_tv);

        // attrs is null when the one-argument constructor is used, and the reads below then return
        // their defaults.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TopBarView);

        title = typedArray.getString(R.styleable.TopBarView_titleContent);
        titleColor = typedArray.getColor(R.styleable.TopBarView_titleTint, context.getResources().getColor(defaultTitleColor));

        rightText = typedArray.getString(R.styleable.TopBarView_rightText);
        rightTextColor = typedArray.getColor(R.styleable.TopBarView_rightTextColor, context.getResources().getColor(defaultRightTextColor));
        rightIconDrawable = typedArray.getDrawable(R.styleable.TopBarView_rightIcon);
        leftIconDrawable = typedArray.getDrawable(R.styleable.TopBarView_leftIcon);
        leftSecondIconDrawable = typedArray.getDrawable(R.styleable.TopBarView_leftSecondIcon);
        titleIcon = typedArray.getDrawable(R.styleable.TopBarView_titleIcon);
        titleIconPadding = typedArray.getDimensionPixelSize(R.styleable.TopBarView_titleIconPadding, 0);

        leftIconVisible = typedArray.getBoolean(R.styleable.TopBarView_showLeftIcon, false);
        leftSecondIconVisible = typedArray.getBoolean(R.styleable.TopBarView_showLeftSecondIcon, false);
        rightIconVisible = typedArray.getBoolean(R.styleable.TopBarView_showRightIcon, false);
        rightTextVisible = typedArray.getBoolean(R.styleable.TopBarView_showRightText, false);
        titleIconVisible = typedArray.getBoolean(R.styleable.TopBarView_showTitleIcon,false);

        // Recycled before updateViews runs, because every value needed later has already been
        // copied into fields.
        typedArray.recycle();

        updateViews();
    }


    private void updateViews() {

        // A missing titleContent attribute gives a null title, which leaves the title empty.
        this.titleView.setText(title);
        titleView.setTextColor(titleColor);
        if(titleIcon!=null&&titleIconVisible) {
            titleIcon.setBounds(0, 0, titleIcon.getMinimumWidth(), titleIcon.getMinimumHeight());
            this.titleView.setCompoundDrawables(null, null, titleIcon, null);
            this.titleView.setCompoundDrawablePadding(titleIconPadding);
        }

        if (rightIconVisible) {
            rightIcon.setVisibility(VISIBLE);
            this.rightIcon.setImageDrawable(rightIconDrawable);
        } else {
            rightIcon.setVisibility(GONE);
        }
        rightTextView.setText(rightText);
        rightTextView.setTextColor(rightTextColor);
        rightTextView.setVisibility(rightTextVisible ? VISIBLE : GONE);

        // 默认点击事件为返回事件
        if(null == leftIconDrawable) {
            this.leftIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.login_back));
        }else {
            this.leftIcon.setImageDrawable(leftIconDrawable);
        }
        // The handler is set even while the icon is hidden, and it needs the context to be an
        // Activity. Any other context type throws a ClassCastException only when the icon is
        // tapped.
        leftIcon.setOnClickListener( v -> ((Activity) context).finish());
        
        leftIcon.setVisibility(leftIconVisible ? VISIBLE : GONE);
        if(null == leftSecondIconDrawable) {
            this.leftSecondIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.login_back));
        }else {
            this.leftSecondIcon.setImageDrawable(leftSecondIconDrawable);
        }
        leftSecondIcon.setOnClickListener( v -> ((Activity) context).finish());
        leftSecondIcon.setVisibility(leftSecondIconVisible ? VISIBLE : GONE);
    }

}
