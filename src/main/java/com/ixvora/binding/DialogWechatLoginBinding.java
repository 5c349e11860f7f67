/*
 * Binds the dialog_wechat_login layout. It exposes a close image, an icon with its own
 * LinearLayoutCompat container, a second LinearLayoutCompat and a login text, all under a
 * RelativeLayout root. inflate builds the tree and bind resolves the five ids once, after which
 * the fields give direct access without further searches.
 */
package com.ixvora.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.ixvora.R;

public final class DialogWechatLoginBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so getRoot returns that type and callers need no cast. bind's cast
   * fails if the layout root changes type.
   */
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView severIcon;

  @NonNull
  public final LinearLayoutCompat linearLayout;

  @NonNull
  public final LinearLayoutCompat severIconLayout;

  @NonNull
  public final TextView loginWxText;

  /**
   * The two ImageView parameters and the two LinearLayoutCompat parameters sit side by side, so
   * their order must match the call in bind.
   */
  private DialogWechatLoginBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull ImageView severIcon, @NonNull LinearLayoutCompat linearLayout,
      @NonNull LinearLayoutCompat severIconLayout, @NonNull TextView loginWxText) {
    this.rootView = rootView;
    this.close = close;
    this.severIcon = severIcon;
    this.linearLayout = linearLayout;
    this.severIconLayout = severIconLayout;
    this.loginWxText = loginWxText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWechatLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWechatLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching still gives the root layout params of the
    // parent's type.
    View root = inflater.inflate(R.layout.dialog_wechat_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWechatLoginBinding bind(@NonNull View rootView) {
    // Each lookup that fails leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.iv_sever_icon;
      ImageView severIcon = rootView.findViewById(id);
      if (severIcon == null) {
        break missingId;
      }

      // lin and lin_sever_icon are both looked up from the root, so their nesting in the layout
      // does not matter as long as each id exists somewhere in the tree.
      id = R.id.lin;
      LinearLayoutCompat linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.lin_sever_icon;
      LinearLayoutCompat severIconLayout = rootView.findViewById(id);
      if (severIconLayout == null) {
        break missingId;
      }

      id = R.id.tv_login_wx;
      TextView loginWxText = rootView.findViewById(id);
      if (loginWxText == null) {
        break missingId;
      }

      return new DialogWechatLoginBinding((RelativeLayout) rootView, close, severIcon, linearLayout,
          severIconLayout, loginWxText);
    }
    // If tv_login_wx is the only absent view, every earlier lookup succeeded and this names
    // tv_login_wx.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
