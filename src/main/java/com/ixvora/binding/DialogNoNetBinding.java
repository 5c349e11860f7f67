/*
 * Binds the dialog_no_net layout, whose only required child is the TextView with id tv_again_load,
 * under a ConstraintLayout root. inflate creates the views and bind finds that one child, throwing
 * NullPointerException with its resource name when it is missing.
 */
package com.ixvora.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvora.R;

public final class DialogNoNetBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView againLoadText;

  private DialogNoNetBinding(@NonNull ConstraintLayout rootView, @NonNull TextView againLoadText) {
    this.rootView = rootView;
    this.againLoadText = againLoadText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoNetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout width and height attributes have no container to build
    // params from, so whoever adds the view later decides its params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoNetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_no_net, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoNetBinding bind(@NonNull View rootView) {
    // Each lookup that fails leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.tv_again_load;
      TextView againLoadText = rootView.findViewById(id);
      if (againLoadText == null) {
        break missingId;
      }

      // The cast happens only after the lookup succeeds, so a wrong root type combined with a
      // missing child reports the missing id first.
      return new DialogNoNetBinding((ConstraintLayout) rootView, againLoadText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
