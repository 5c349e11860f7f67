/*
 * Custom title bar that inflates its own layout into this FrameLayout and sets a left icon, title,
 * right text and right icon from XML attributes. The constructor wires the left icon to
 * navigateBack, which asks the hosting Activity to handle back, and the public setters let callers
 * replace icons, text and listeners afterward. The child views are looked up once in the
 * constructor, so every setter relies on the layout containing those four IDs.
 */
package com.model.base.view;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cm.logic.utils.ScreenUtils;

import com.model.base.R;

public class MyToolbar extends FrameLayout {
    ImageView ivClose;
    TextView tvTitle;
    TextView tvRight;
    ImageView ivRight;

    public MyToolbar(@NonNull Context context) {
        this(context, null);
    }

    public MyToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the root adds the layout's views as children of the toolbar,
        // which is what lets the findViewById calls below find them.
        View.inflate(context, R.layout.layout_toolbar, this);

        ivClose = findViewById(R.id.iv_close);
        tvTitle = findViewById(R.id.tv_title);
        tvRight = findViewById(R.id.tv_right);
        ivRight = findViewById(R.id.iv_right);
        ivClose.setOnClickListener(this::onCloseClick);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MyToolbar);
        Drawable left_icon = ta.getDrawable(R.styleable.MyToolbar_mytoolbar_left_icon);
        if (left_icon != null) {
            ivClose.setImageDrawable(left_icon);
        } else {
            // Without a left icon attribute the back drawable is used as the default.
            ivClose.setImageResource(R.drawable.icon_back);
        }
        Drawable right_icon = ta.getDrawable(R.styleable.MyToolbar_mytoolbar_right_icon);
        if (right_icon != null) {
            ivRight.setImageDrawable(right_icon);
        }
        String title = ta.getString(R.styleable.MyToolbar_mytoolbar_title);
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        String title_color = ta.getString(R.styleable.MyToolbar_mytoolbar_title_color);
        if (!TextUtils.isEmpty(title_color)) {
            // The color attribute is read as a string and parsed with Color.parseColor, so it must
            // be a form that method accepts, such as "#FF0000"; a missing value leaves the title
            // white.
            tvTitle.setTextColor(Color.parseColor(title_color));
        } else {
            tvTitle.setTextColor(Color.WHITE);
        }

        String right_text = ta.getString(R.styleable.MyToolbar_mytoolbar_right_text);
        if (!TextUtils.isEmpty(right_text)) {
            tvRight.setText(right_text);
        }

        boolean add_status_bar_height = ta.getBoolean(R.styleable.MyToolbar_mytoolbar_add_status_bar_height, false);
        if (add_status_bar_height) {
            // Adds the status bar height on top of any existing top padding; e.g. 8 px padding
            // plus a 24 px status bar gives 32 px.
            setPadding(getPaddingLeft(), getPaddingTop() + ScreenUtils.getStatusBarHeight(context), getPaddingRight(), getPaddingBottom());
        }

        //获取的TypedArray用完要回收
        ta.recycle();
    }

    private void onCloseClick(View view) {
        navigateBack();
    }

    public void setLeftIcon(Drawable drawable) {
        ivClose.setImageDrawable(drawable);
    }

    public void setRightIcon(Drawable drawable) {
        ivRight.setImageDrawable(drawable);
    }

    public void setOnRightIvClickListener(OnClickListener listener) {
        // A null listener is ignored, keeping whatever listener was set before.
        if (listener != null) {
            ivRight.setOnClickListener(listener);
        }
    }

    public void setOnRightIvVisibility(int status) {
        ivRight.setVisibility(status);
    }

    public void setOnRightClickListener(OnClickListener listener) {
        if (listener != null) {
            tvRight.setOnClickListener(listener);
        }
    }

    public void setTitle(String text) {
        tvTitle.setText(text);
    }

    public String getTitle() {
        return tvTitle == null ? "" : tvTitle.getText().toString();
    }

    public void setTitleSize(float size) {
        tvTitle.setTextSize(size);
    }

    public void setTitleColor(int color) {
        // Takes a color resource ID, not a color value, and resolves it through the resources.
        tvTitle.setTextColor(getResources().getColor(color));
    }

    public void setRightText(String text) {
        tvRight.setText(text);
    }

    public void setOnClickCloseListener(OnClickListener listenter) {
        if (listenter != null) {
            // Replaces the default back navigation set in the constructor, since a view holds only
            // one click listener.
            ivClose.setOnClickListener(listenter);
        }
    }

    public ImageView getIvRight() {
        return ivRight;
    }


    public void navigateBack() {
        try {
            Context context = getContext();
            // Acts only when the view's context is itself an Activity; any other context does
            // nothing, and any exception from onBackPressed is dropped.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                activity.onBackPressed();
            }
        } catch (Exception e) {
        }
    }

}
