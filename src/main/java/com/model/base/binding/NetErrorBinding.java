/*
 * Binds the network state layout, a RelativeLayout root holding an error panel, a loading panel
 * and a refresh text, to typed fields. Both inflate overloads end in bind, which looks up each
 * child by ID and builds the immutable binding. Views are found once at construction, so later
 * access goes through the public final fields without further lookups.
 */
package com.model.base.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.model.base.R;

/**
 * Net Error Page Binding
 */
public final class NetErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * 加载错误
   */
  @NonNull
  public final LinearLayout llError;

  /**
   * 加载中
   */
  @NonNull
  public final LinearLayout llLoading;

  /**
   * 点击刷新
   */
  @NonNull
  public final TextView tvRefresh;

  private NetErrorBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llError,
      @NonNull LinearLayout llLoading, @NonNull TextView tvRefresh) {
    this.rootView = rootView;
    this.llError = llError;
    this.llLoading = llLoading;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then adding the view by hand makes root the inflated layout rather
    // than the parent, which bind needs; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_net_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetErrorBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id already naming the missing view, so the exception
    // below reports the first absent child.
    missingId: {
      id = R.id.ll_error;
      LinearLayout llError = rootView.findViewById(id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = rootView.findViewById(id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = rootView.findViewById(id);
      if (tvRefresh == null) {
        break missingId;
      }

      return new NetErrorBinding((RelativeLayout) rootView, llError, llLoading, tvRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
