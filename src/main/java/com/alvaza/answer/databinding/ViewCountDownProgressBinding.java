/*
 * Gives typed access to the view_count_down_progress layout: a ConstraintLayout root holding one
 * ProgressBar. inflate builds the tree and bind looks up progress_bar. If it is absent, bind
 * throws a NullPointerException naming that ID.
 */
package com.alvaza.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvaza.answer.R;

public final class ViewCountDownProgressBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final ProgressBar progressBar;

    private ViewCountDownProgressBinding(ConstraintLayout rootView, ProgressBar progressBar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflation never attaches directly; parent only provides layout parameters, and addView
     * attaches when asked.
     */
    public static ViewCountDownProgressBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_count_down_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewCountDownProgressBinding bind(View rootView) {
        int id;
        missingId:
        {
            // With only one required view, any failure here always names progress_bar. The root
            // cast at construction throws if the root is not a ConstraintLayout.
            id = R.id.progress_bar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            return new ViewCountDownProgressBinding((ConstraintLayout) rootView, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
