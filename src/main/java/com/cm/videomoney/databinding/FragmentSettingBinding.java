/*
 * Binds the settings fragment layout, a LinearLayout root with a title text view and six
 * SettingItemView rows, to public final fields. inflate creates the view tree and passes its root
 * to bind. bind resolves all seven children by ID and builds the binding only after every lookup
 * succeeds, so a half-filled instance is never made.
 */
package com.cm.videomoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.cm.videomoney.R;
import com.cm.videomoney.view.SettingItemView;

public final class FragmentSettingBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final SettingItemView helpAbout;

  public final TextView tvTitle;

  public final SettingItemView viewAbout;

  public final SettingItemView viewFeedback;

  public final SettingItemView viewPersonalizedRecommendation;

  public final SettingItemView viewPrivacy;

  public final SettingItemView viewUserService;

  private FragmentSettingBinding(LinearLayout rootView, SettingItemView helpAbout, TextView tvTitle,
      SettingItemView viewAbout, SettingItemView viewFeedback,
      SettingItemView viewPersonalizedRecommendation, SettingItemView viewPrivacy,
      SettingItemView viewUserService) {
    this.rootView = rootView;
    this.helpAbout = helpAbout;
    this.tvTitle = tvTitle;
    this.viewAbout = viewAbout;
    this.viewFeedback = viewFeedback;
    this.viewPersonalizedRecommendation = viewPersonalizedRecommendation;
    this.viewPrivacy = viewPrivacy;
    this.viewUserService = viewUserService;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The one-argument form inflates with no parent, so the root's layout params are not resolved
   * against any container.
   */
  public static FragmentSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSettingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is not passed to the inflater. The view is added afterwards, so the returned
    // view is the layout root that bind expects. With attachToParent true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSettingBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups go in a fixed order, and before each one id is set to the ID being sought. When a
    // null result breaks out of the block, id names that view.
    missingId: {
      id = R.id.help_about;
      SettingItemView helpAbout = rootView.findViewById(id);
      if (helpAbout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_about;
      SettingItemView viewAbout = rootView.findViewById(id);
      if (viewAbout == null) {
        break missingId;
      }

      id = R.id.view_feedback;
      SettingItemView viewFeedback = rootView.findViewById(id);
      if (viewFeedback == null) {
        break missingId;
      }

      id = R.id.view_personalized_recommendation;
      SettingItemView viewPersonalizedRecommendation = rootView.findViewById(id);
      if (viewPersonalizedRecommendation == null) {
        break missingId;
      }

      id = R.id.view_privacy;
      SettingItemView viewPrivacy = rootView.findViewById(id);
      if (viewPrivacy == null) {
        break missingId;
      }

      id = R.id.view_user_service;
      SettingItemView viewUserService = rootView.findViewById(id);
      if (viewUserService == null) {
        break missingId;
      }

      // The root cast requires the inflated layout's top element to be a LinearLayout.
      return new FragmentSettingBinding((LinearLayout) rootView, helpAbout, tvTitle, viewAbout,
          viewFeedback, viewPersonalizedRecommendation, viewPrivacy, viewUserService);
    }
    // The exception carries the resource name of the missing ID, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
