/*
 * Binds the about screen's layout to typed fields. inflate builds the view tree and hands its root
 * to bind, which looks up the icon, the toolbar and three text views by ID. bind fails fast if any
 * of them is absent. Instances come only from bind, so every field is non-null.
 */
package com.cm.videomoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.cm.videomoney.R;
import com.cm.videomoney.view.MyToolbar;

public final class ActivityAboutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivIcon;

  public final MyToolbar toolbar;

  public final TextView tvDeviceId;

  public final TextView tvService;

  public final TextView tvVersion;

  private ActivityAboutBinding(LinearLayout rootView, ImageView ivIcon, MyToolbar toolbar,
      TextView tvDeviceId, TextView tvService, TextView tvVersion) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.toolbar = toolbar;
    this.tvDeviceId = tvDeviceId;
    this.tvService = tvService;
    this.tvVersion = tvVersion;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityAboutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAboutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated unattached and added afterwards, so the result is the layout root that
    // bind needs, while parent still supplies layout params. A true flag with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAboutBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      // The toolbar field is filled from the mt ID, not from an ID named toolbar.
      id = R.id.mt;
      MyToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_device_id;
      TextView tvDeviceId = rootView.findViewById(id);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = rootView.findViewById(id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new ActivityAboutBinding((LinearLayout) rootView, ivIcon, toolbar, tvDeviceId,
          tvService, tvVersion);
    }
    // id still holds the last ID tried, so the message names the first required view that came
    // back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
