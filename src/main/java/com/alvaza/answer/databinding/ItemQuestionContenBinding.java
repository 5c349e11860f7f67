/*
 * Gives typed access to the item_question_conten layout: its root, exposed a second time as
 * container, plus an image view and a title text view. inflate builds the tree and bind looks up
 * the two child IDs. bind throws a NullPointerException naming the first one that is missing.
 */
package com.alvaza.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvaza.answer.R;

public final class ItemQuestionContenBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final ConstraintLayout container;

    public final AppCompatImageView ivHint;

    public final TextView tvQuestionTitle;

    private ItemQuestionContenBinding(ConstraintLayout rootView, ConstraintLayout container,
            AppCompatImageView ivHint, TextView tvQuestionTitle) {
        this.rootView = rootView;
        this.container = container;
        this.ivHint = ivHint;
        this.tvQuestionTitle = tvQuestionTitle;
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Only this three-argument form exists, so callers always state parent and attachToParent
     * explicitly. parent supplies layout parameters, and addView does any attaching.
     */
    public static ItemQuestionContenBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_question_conten, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemQuestionContenBinding bind(View rootView) {
        int id;
        missingId : {
            // container is the root itself, cast rather than looked up, so it can never be
            // missing. It is the same object as getRoot, and the cast fails if the root is not a
            // ConstraintLayout.
            ConstraintLayout container = (ConstraintLayout) rootView;

            // id is set before the lookup so the failure path reports this exact name.
            id = R.id.iv_hint;
            AppCompatImageView ivHint = rootView.findViewById(id);
            if (ivHint == null) {
                break missingId;
            }

            id = R.id.tv_question_title;
            TextView tvQuestionTitle = rootView.findViewById(id);
            if (tvQuestionTitle == null) {
                break missingId;
            }

            return new ItemQuestionContenBinding((ConstraintLayout) rootView, container, ivHint,
                    tvQuestionTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
