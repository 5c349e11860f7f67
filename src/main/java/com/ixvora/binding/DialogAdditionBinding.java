/*
 * Binds dialog_addition under a FrameLayout root: a StrokeTextView continue button, a close image
 * and four text views. inflate creates the layout, adds it to a parent if asked, and passes the
 * root to bind. bind requires all six views and looks them up in the order continue_btn, iv_close,
 * then text1 to text4. It throws NullPointerException naming the first one missing.
 */
package com.ixvora.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ixvora.R;
import com.ixvora.view.StrokeTextView;

public final class DialogAdditionBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final StrokeTextView continueButton;

    public final ImageView closeIcon;

    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    public final TextView fourthText;

    private DialogAdditionBinding(FrameLayout rootView, StrokeTextView continueButton,
            ImageView closeIcon, TextView firstText, TextView secondText, TextView thirdText,
            TextView fourthText) {
        this.rootView = rootView;
        this.continueButton = continueButton;
        this.closeIcon = closeIcon;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static DialogAdditionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogAdditionBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Always inflated with attachToParent false, with parent used only for layout params;
        // passing true then adds the view by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_addition, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogAdditionBinding bind(View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labelled block lets each failed lookup exit while id still holds that lookup's
        // value; if text3 and text4 are both missing, checking stops at text3 and that name is
        // reported.
        missingId: {
            id = R.id.continue_btn;
            // If continue_btn exists but is not a StrokeTextView, the implicit cast throws
            // ClassCastException instead of reaching the null check.
            StrokeTextView continueButton = rootView.findViewById(id);
            if (continueButton == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView closeIcon = rootView.findViewById(id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.text1;
            TextView firstText = rootView.findViewById(id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.text2;
            TextView secondText = rootView.findViewById(id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.text3;
            TextView thirdText = rootView.findViewById(id);
            if (thirdText == null) {
                break missingId;
            }

            id = R.id.text4;
            TextView fourthText = rootView.findViewById(id);
            if (fourthText == null) {
                break missingId;
            }

            // Reached only after all six views are found; the root must be a FrameLayout for this
            // cast to succeed.
            return new DialogAdditionBinding((FrameLayout) rootView, continueButton, closeIcon,
                    firstText, secondText, thirdText, fourthText);
        }
        // Builds the message from the resource name of the stored id, then throws; nothing is
        // returned on this path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
