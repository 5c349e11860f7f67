/*
 * Binds the dialog_red_envelope_big layout: a close image, a StrokeTextView action label and three
 * texts for title and content, under a FrameLayout root. inflate creates the tree and bind finds
 * the five children once. The small envelope binding uses the same ids and field set, so only the
 * layout resource tells the two apart.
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

public final class DialogRedEnvelopeBigBinding implements ViewBinding {
  /**
   * Returned by getRoot and cast in bind, so the layout's root must be a FrameLayout.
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

  private DialogRedEnvelopeBigBinding(@NonNull FrameLayout rootView, @NonNull ImageView close,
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
  public static DialogRedEnvelopeBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedEnvelopeBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only this layout resource differs from the small envelope binding. Passing false means the
    // returned view is the layout root, not the parent.
    View root = inflater.inflate(R.layout.dialog_red_envelope_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedEnvelopeBigBinding bind(@NonNull View rootView) {
    // Each lookup that fails leaves the block with the id of the missing view.
    int id;
    missingId: {
      // findViewById searches rootView itself as well as its descendants. If the layout repeats an
      // id, the first match found is the one kept.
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

      return new DialogRedEnvelopeBigBinding((FrameLayout) rootView, close, actionText,
          contentText1, contentText2, titleText);
    }
    // getResourceName converts the int id to a package:type/entry string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
