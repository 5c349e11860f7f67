/*
 * Inflates layout_toolbar into this FrameLayout and sets up a back button, title, right-hand text
 * and right-hand icon from XML attributes read once in the constructor. By default the back button
 * calls goBack, which asks the hosting Activity to handle back, and setOnClickCloseListener can
 * replace that handler. Later setters change the icons, title and right text, and the right-hand
 * listeners are attached only when non-null.
 */
package com.cm.videomoney.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cm.logic.utils.ScreenUtils;

import com.cm.videomoney.R;

public class MyToolbar extends FrameLayout {

    ImageView closeButton;
    TextView titleView, rightTextView;
    ImageView rightIconView;

    public MyToolbar(Context context) {
        this(context, null);
    }

    public MyToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.layout_toolbar, this);
        closeButton = findViewById(R.id.iv_close);
        titleView = findViewById(R.id.tv_title);

        rightTextView = findViewById(R.id.tv_right);
        rightIconView = findViewById(R.id.iv_right);
        closeButton.setOnClickListener(view -> onCloseClicked(view));

        // Attributes are read after the views are found because each one is written straight into
        // a view; array.recycle at the end releases the TypedArray, so no attribute can be read
        // after it.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MyToolbar);

        boolean fitSystemWindow = array.getBoolean(R.styleable.MyToolbar_mytoolbar_add_status_bar_height, false);

        // Without a left-icon attribute the back button falls back to icon_back; the right icon
        // has no fallback and keeps whatever the layout gives it.
        Drawable cross = array.getDrawable(R.styleable.MyToolbar_mytoolbar_left_icon);
        if (cross != null) {
            closeButton.setImageDrawable(cross);
        } else {
            closeButton.setImageResource(R.drawable.icon_back);
        }
        Drawable right = array.getDrawable(R.styleable.MyToolbar_mytoolbar_right_icon);
        if (right != null) {
            rightIconView.setImageDrawable(right);
        }
        String title = array.getString(R.styleable.MyToolbar_mytoolbar_title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        // The title color is a string passed to Color.parseColor, which throws
        // IllegalArgumentException for text it cannot parse; with no attribute the title is white.
        String titleColor = array.getString(R.styleable.MyToolbar_mytoolbar_title_color);
        if (!TextUtils.isEmpty(titleColor)) {
            titleView.setTextColor(Color.parseColor(titleColor));
        } else {
            titleView.setTextColor(Color.WHITE);
        }
        String rightText = array.getString(R.styleable.MyToolbar_mytoolbar_right_text);
        if (!TextUtils.isEmpty(rightText)) {
            rightTextView.setText(rightText);
        }
        // Top padding grows by the status-bar height once, at construction; a later setPadding
        // call with the original top value would undo it.
        if (fitSystemWindow) {
            setPadding(getPaddingLeft(), getPaddingTop() + ScreenUtils.getStatusBarHeight(context), getPaddingRight(), getPaddingBottom());
        }
        array.recycle();
    }

    private void onCloseClicked(View view) {
        goBack();
    }

    public void setLeftIcon(Drawable drawable) {
        closeButton.setImageDrawable(drawable);
    }

    public void setRightIcon(Drawable drawable) {
        rightIconView.setImageDrawable(drawable);
    }

    public void setOnRightIvClickListener(OnClickListener listener) {
        // A null listener is ignored rather than clearing the old one, so this method cannot
        // remove a listener already set.
        if (listener != null) {
            rightIconView.setOnClickListener(listener);
        }
    }

    public void setOnRightIvVisibility(int visibility) {
        rightIconView.setVisibility(visibility);
    }

    public void setOnRightClickListener(OnClickListener listener) {
        if (listener != null) {
            rightTextView.setOnClickListener(listener);
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public String getTitle() {
        return titleView == null ? "" : titleView.getText().toString();
    }

    public void setTitleSize(float size) {
        titleView.setTextSize(size);
    }

    /**
     * Takes a color resource id, not a color value; an ARGB int passed here is looked up as a
     * resource id.
     */
    public void setTitleColor(int color) {
        titleView.setTextColor(getResources().getColor(color));
    }

    public void setRightText(String test) {
        rightTextView.setText(test);
    }

    public void setOnClickCloseListener(View.OnClickListener listener) {
        if (listener != null) {
            closeButton.setOnClickListener(listener);
        }
    }

    /**
     * toolbar 右侧图标控件
     */
    public ImageView getIvRight() {
        return rightIconView;
    }

    /**
     * Only a Context that is itself an Activity triggers onBackPressed; a wrapped context, such as
     * a ContextThemeWrapper around an Activity, fails the instanceof test and the click does
     * nothing. Any exception from onBackPressed is swallowed.
     */
    public void goBack() {
        try {
            Context context = getContext();
            if (context instanceof Activity) {
                ((Activity) context).onBackPressed();
            }
        } catch (Exception e) {
        }
    }
}
