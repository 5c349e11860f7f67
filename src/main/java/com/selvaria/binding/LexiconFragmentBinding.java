/*
 * Typed binding for the lexicon fragment layout: a ConstraintLayout root with a toolbar, a
 * settings icon, title and font size text, a SmartRefreshLayout and a RecyclerView. Both inflate
 * overloads end in bind, which looks up the six child views by ID in a fixed order and builds the
 * binding only when all are present. A missing child produces a NullPointerException naming that
 * view's resource ID.
 */
package com.selvaria.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selvaria.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Lexicon Fragment Binding
 */
public final class LexiconFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final ConstraintLayout toolBar;

  /**
   * 字号
   */
  @NonNull
  public final TextView tvFontSize;

  /**
   * 标题
   */
  @NonNull
  public final TextView tvTitle;

  private LexiconFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSetting,
      @NonNull RecyclerView recycleView, @NonNull SmartRefreshLayout smartRefresh,
      @NonNull ConstraintLayout toolBar, @NonNull TextView tvFontSize, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivSetting = ivSetting;
    this.recycleView = recycleView;
    this.smartRefresh = smartRefresh;
    this.toolBar = toolBar;
    this.tvFontSize = tvFontSize;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LexiconFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LexiconFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_lexicon, parent, false);
    // The layout is inflated detached and added manually so that bind receives the fragment's own
    // root; attaching through the inflater would return the parent and make the ConstraintLayout
    // cast fail.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LexiconFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run in declaration order, so if both iv_setting and tv_title are absent, only
      // iv_setting is reported.
      id = R.id.iv_setting;
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = rootView.findViewById(id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      ConstraintLayout toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_font_size;
      TextView tvFontSize = rootView.findViewById(id);
      if (tvFontSize == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every local is non-null by this point, matching the @NonNull fields.
      return new LexiconFragmentBinding((ConstraintLayout) rootView, ivSetting, recycleView,
          smartRefresh, toolBar, tvFontSize, tvTitle);
    }
    // getResourceName turns the numeric ID back into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
