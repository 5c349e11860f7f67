/*
 * Binds dialog_answer_witchdraw: a FrameLayout action area and a content image under a
 * LinearLayout root. inflate creates the layout and passes its root to bind, which requires both
 * views and throws NullPointerException naming the first missing id.
 */
package com.ixvora.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.ixvora.R;

public final class DialogAnswerWitchdrawBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final FrameLayout actionLayout;

    public final ImageView contentImage;

    private DialogAnswerWitchdrawBinding(LinearLayout rootView, FrameLayout actionLayout,
            ImageView contentImage) {
        this.rootView = rootView;
        this.actionLayout = actionLayout;
        this.contentImage = contentImage;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogAnswerWitchdrawBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogAnswerWitchdrawBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater does not attach the view; it is added only when attachToParent is true, and
        // a null parent then throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_answer_witchdraw, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogAnswerWitchdrawBinding bind(View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run fl_action, then iv_content, so when both are absent the message names
        // fl_action.
        missingId: {
            id = R.id.fl_action;
            FrameLayout actionLayout = rootView.findViewById(id);
            if (actionLayout == null) {
                break missingId;
            }

            id = R.id.iv_content;
            ImageView contentImage = rootView.findViewById(id);
            if (contentImage == null) {
                break missingId;
            }

            // Reached only after both views are found; a root of any type other than LinearLayout
            // throws ClassCastException.
            return new DialogAnswerWitchdrawBinding((LinearLayout) rootView, actionLayout,
                    contentImage);
        }
        // getResourceName converts the failing id into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
