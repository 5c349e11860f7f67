/*
 * Gives typed handles to the views of the dialog_red_envelope_small layout: a close image, a
 * StrokeTextView action label, and a title and two content texts inside a FrameLayout root.
 * Creating the binding goes through inflate, which builds the tree, and then bind, which resolves
 * the five ids in order and stores the views in final fields.
 */
package com.ixvora.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvora.R;
import com.ixvora.view.StrokeTextView;

public final class DialogRedEnvelopeSmallBinding implements ViewBinding {
  /**
   * The same view bind received. It is cast to FrameLayout only after every child has been found.
   */
  private final FrameLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final StrokeTextView actionText;

  @NonNull
  public final TextView contentText1;

  @NonNull
  public final TextView contentText2;

  @NonNull
  public final TextView titleText;

  /**
   * Reached only from bind after each lookup has succeeded, so none of the arguments is null.
   */
  private DialogRedEnvelopeSmallBinding(@NonNull FrameLayout rootView, @NonNull ImageView close,
      @NonNull StrokeTextView actionText, @NonNull TextView contentText1,
      @NonNull TextView contentText2, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.close = close;
    this.actionText = actionText;
    this.contentText1 = contentText1;
    this.contentText2 = contentText2;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedEnvelopeSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached view with no parent. The root gets no layout params from a
    // container until someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedEnvelopeSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_red_envelope_small, parent, false);
    if (attachToParent) {
      // Adding by hand after inflating with false gives the same tree as attaching during
      // inflation, while still letting bind start from the layout root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedEnvelopeSmallBinding bind(@NonNull View rootView) {
    // Each lookup that fails leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.tv_action;
      StrokeTextView actionText = rootView.findViewById(id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.tv_content1;
      TextView contentText1 = rootView.findViewById(id);
      if (contentText1 == null) {
        break missingId;
      }

      id = R.id.tv_content2;
      TextView contentText2 = rootView.findViewById(id);
      if (contentText2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogRedEnvelopeSmallBinding((FrameLayout) rootView, close, actionText,
          contentText1, contentText2, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown even though the cause is a layout mismatch, so code catching
    // it finds the resource name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
