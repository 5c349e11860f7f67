/*
 * Binds activity_recommend, whose LinearLayoutCompat root holds one required image, switch_image.
 * inflate builds the layout and hands the root to bind, which throws NullPointerException naming
 * that id when the image is absent.
 */
package com.ixvora.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.ixvora.R;

public final class ActivityRecommendBinding implements ViewBinding {
    private final LinearLayoutCompat rootView;

    public final ImageView switchImage;

    private ActivityRecommendBinding(LinearLayoutCompat rootView, ImageView switchImage) {
        this.rootView = rootView;
        this.switchImage = switchImage;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    public static ActivityRecommendBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityRecommendBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches the view; it is added by hand only when attachToParent is
        // true, and a null parent then throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_recommend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityRecommendBinding bind(View rootView) {
        int id = R.id.switch_image;
        ImageView switchImage = rootView.findViewById(id);
        if (switchImage == null) {
            // getResourceName turns the numeric id into its full resource name for the message.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast needs the root to be a LinearLayoutCompat; any other type throws
        // ClassCastException.
        return new ActivityRecommendBinding((LinearLayoutCompat) rootView, switchImage);
    }
}
