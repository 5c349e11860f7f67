/*
 * Binds the task_activity_about layout: an icon, a MyToolbar, and texts for app name, app code and
 * a bottom line, under a ConstraintLayout root. The one-argument inflate yields a detached root,
 * and the three-argument form can attach it to a given parent. In both cases bind resolves the
 * five ids once and keeps them in final fields.
 */
package com.ixvora.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvora.R;
import com.model.base.view.MyToolbar;

public final class TaskActivityAboutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * The tool_bar id must refer to a MyToolbar, or the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final MyToolbar toolBar;

  @NonNull
  public final TextView appCodeText;

  @NonNull
  public final TextView appNameText;

  @NonNull
  public final TextView bottomText;

  private TaskActivityAboutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull MyToolbar toolBar, @NonNull TextView appCodeText, @NonNull TextView appNameText,
      @NonNull TextView bottomText) {
    this.rootView = rootView;
    this.icon = icon;
    this.toolBar = toolBar;
    this.appCodeText = appCodeText;
    this.appNameText = appNameText;
    this.bottomText = bottomText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attachment, so the root has no
    // container layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False stops the inflater from returning the parent, which would make bind search from the
    // wrong view.
    View root = inflater.inflate(R.layout.task_activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskActivityAboutBinding bind(@NonNull View rootView) {
    // Each lookup that fails leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Lookups go icon, toolbar, code, name, then bottom text. That order decides which id a
      // failure names when several are missing.
      id = R.id.iv_icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      MyToolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_app_code;
      TextView appCodeText = rootView.findViewById(id);
      if (appCodeText == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView appNameText = rootView.findViewById(id);
      if (appNameText == null) {
        break missingId;
      }

      id = R.id.tv_bottom_text;
      TextView bottomText = rootView.findViewById(id);
      if (bottomText == null) {
        break missingId;
      }

      return new TaskActivityAboutBinding((ConstraintLayout) rootView, icon, toolBar, appCodeText,
          appNameText, bottomText);
    }
    // The resource name, such as one ending in "id/tv_bottom_text", goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
