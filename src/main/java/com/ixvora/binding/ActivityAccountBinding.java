/*
 * Holds typed references to the views of activity_account under a LinearLayout root: an agreement
 * hint image and the logout and version text views. The inflate methods build the layout and pass
 * its root to bind. bind finds each required view by id and throws an exception naming the first
 * id it cannot find.
 */
package com.ixvora.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ixvora.R;

public final class ActivityAccountBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView agreeHintView;

    public final TextView logoutView;

    public final TextView versionView;

    private ActivityAccountBinding(LinearLayout rootView, ImageView agreeHintView,
            TextView logoutView, TextView versionView) {
        this.rootView = rootView;
        this.agreeHintView = agreeHintView;
        this.logoutView = logoutView;
        this.versionView = versionView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityAccountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAccountBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToParent false and adds the view by hand; when attachToParent is
        // true, parent must not be null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAccountBinding bind(View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup stores its id in id first, so breaking out of the block leaves the id of the
        // missing view; lookups stop at the first failure.
        missingId: {
            id = R.id.iv_agree_hint;
            ImageView agreeHintView = rootView.findViewById(id);
            if (agreeHintView == null) {
                break missingId;
            }

            id = R.id.tv_logout;
            TextView logoutView = rootView.findViewById(id);
            if (logoutView == null) {
                break missingId;
            }

            id = R.id.tv_version;
            TextView versionView = rootView.findViewById(id);
            if (versionView == null) {
                break missingId;
            }

            // Reached only when all three views exist; a root that is not a LinearLayout makes the
            // cast throw ClassCastException.
            return new ActivityAccountBinding((LinearLayout) rootView, agreeHintView, logoutView,
                    versionView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
