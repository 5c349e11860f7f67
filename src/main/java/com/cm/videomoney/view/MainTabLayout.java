/*
 * Row of tab views that keeps one selected. Tabs are collected with addTab, or from the provider
 * in the attribute constructors, and become children only when attachTabs runs, which also wires
 * clicks and applies the default selection. selectTab fires listeners only for clicks, and
 * bindViewPager makes page changes move the selection without firing them.
 */
package com.cm.videomoney.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class MainTabLayout extends LinearLayout {
    /**
     * -1 means nothing is selected yet.
     */
    public int selectedIndex = -1;
    private OnTabReselectListener tabReselectListener;
    private OnTabSelectListener tabSelectListener;
    private List<MainTabView> tabs = new ArrayList<>();
    private boolean isBottomLayout = false;

    public MainTabLayout(Context context) {
        super(context);
    }

    public MainTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // One tab per provider index; the one-argument constructor skips this and starts empty.
        TabProvider tabProvider = TabManager.INSTANCE.createProvider();
        for (int i = 0; i < tabProvider.count(); i++) {
            addTab(tabProvider.createTabView(context, i));
        }
    }

    public MainTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainTabLayout addTab(MainTabView tab) {
        tabs.add(tab);
        return this;
    }

    public MainTabLayout attachTabs(int defaultSelect) {
        for (int i = 0; i < tabs.size(); i++) {
            MainTabView v = tabs.get(i);
            // Zero width with weight 1 splits the row evenly among the tabs.
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            addView(v, params);
            // setIsViewBottomLayout must be called before attachTabs to affect these tabs.
            if (isBottomLayout) {
                v.alignContentBottom();
            }
            v.setState(false);
            final int index = i;
            v.setOnClickListener(view -> onTabClick(index, view));
        }
        // Counts as a click, so a listener set beforehand gets onClick(-1, defaultSelect) on the
        // first attach.
        selectTab(defaultSelect, true);
        return this;
    }

    private void onTabClick(int i, View view) {
        selectTab(i, true);
    }

    public MainTabLayout setOnTabSelectListener(OnTabSelectListener listener) {
        this.tabSelectListener = listener;
        return this;
    }

    public void setIsViewBottomLayout(boolean isBottom) {
        this.isBottomLayout = isBottom;
    }

    public void selectTab(int index, boolean isClick) {
        // Only a click on the selected tab counts as a reselect; a page change to the same index
        // falls through and reapplies the states.
        if (index == selectedIndex && isClick) {
            if (tabReselectListener != null) {
                tabReselectListener.onTabReselected(index);
            }
            return;
        }
        if (tabSelectListener != null && isClick) {
            tabSelectListener.onClick(selectedIndex, index);
        }
        updateTabStates(index);
        selectedIndex = index;
    }

    private void updateTabStates(int index) {
        // Out-of-range indexes are skipped, so selecting -1 just clears the old tab while
        // selectedIndex still takes the given value.
        if (selectedIndex >= 0 && selectedIndex < tabs.size()) {
            tabs.get(selectedIndex).setState(false);
        }
        if (index >= 0 && index < tabs.size()) {
            tabs.get(index).setState(true);
        }
    }

    public void bindViewPager(ViewPager viewPager) {
        // Without an adapter nothing is registered; syncing runs one way, from page changes to
        // tabs.
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position, false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public interface OnTabReselectListener {
        void onTabReselected(int index);
    }

    public interface OnTabSelectListener {
        void onClick(int oldIndex, int newIndex);
    }
}
