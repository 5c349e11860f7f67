/*
 * Builds one tab cell by inflating view_tab into this FrameLayout and exposing its icon, label and
 * content container. setState picks the icon and label color from two stored pairs of resources
 * and colors. Setters or the six-argument constructor must fill those pairs before setState is
 * called, because no constructor applies them on its own. alignContentBottom moves the content
 * container after inflation.
 */
package com.cm.videomoney.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cm.lib.utils.DensityUtils;

import com.cm.videomoney.R;

public class MainTabView extends FrameLayout {

    private int normalIconRes;
    private int selectedIconRes;
    private int normalColor;
    private int selectedColor;
    public ImageView iconView;
    public TextView nameView;
    public LinearLayout contentLayout;
    private String name;

    public MainTabView(Context context) {
        this(context, null);
    }

    public MainTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Chains to the one-argument constructor first, so the layout is inflated and nameView exists
     * before setName writes to it; reversing that order would dereference a null nameView.
     */
    public MainTabView(Context context, int normalIconRes, int selectedIconRes, String name, int normalColor, int selectedColor) {
        this(context);
        this.normalIconRes = normalIconRes;
        this.selectedIconRes = selectedIconRes;
        setName(name);
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
    }

    public MainTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        View.inflate(getContext(), R.layout.view_tab, this);

        iconView = findViewById(R.id.iv_tab);
        nameView = findViewById(R.id.tv_tab);
        contentLayout = findViewById(R.id.lin_content);
    }

    public void setNormalIconRes(int normalIconRes) {
        this.normalIconRes = normalIconRes;
    }

    public void setSelectedIconRes(int selectedIconRes) {
        this.selectedIconRes = selectedIconRes;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectColor(int selectColor) {
        this.selectedColor = selectColor;
    }

    public void setName(String name) {
        this.name = name;
        nameView.setText(name);
    }

    public String getName() {
        return name;
    }

    public void setNameVisibility(int visibility) {
        nameView.setVisibility(visibility);
    }

    /**
     * No selection state is kept, so the view shows whichever pair was applied last; to show one
     * selected tab among several, each tab needs its own call.
     */
    public void setState(boolean selected) {
        if (selected) {
            iconView.setImageResource(selectedIconRes);
            nameView.setTextColor(selectedColor);
        } else {
            iconView.setImageResource(normalIconRes);
            nameView.setTextColor(normalColor);
        }
    }

    public void alignContentBottom() {
        // The cast requires contentLayout's parent in view_tab to be a RelativeLayout; any other
        // parent type makes this throw ClassCastException. The rule and margin are added to the
        // existing params and then set back, which requests a new layout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.bottomMargin = DensityUtils.dp2px(getContext(), 5.0F);
        contentLayout.setLayoutParams(layoutParams);
    }
}
