/*
 * Binds one row of the item_everyday_tixian layout under a LinearLayout root. The row has several
 * texts, a ProgressBar inside a LinearLayoutCompat container, and a start text. Unlike the dialog
 * bindings, this class offers only the three-argument inflate, which passes the new tree to bind
 * to resolve the ids and store the views. contentLayout is not looked up: it is the root itself,
 * so contentLayout and getRoot return the same object.
 */
package com.ixvora.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.ixvora.R;

public final class ItemEverydayTixianBinding implements ViewBinding {
  private final LinearLayout rootView;

  @NonNull
  public final TextView canTixianText;

  @NonNull
  public final TextView countDownText;

  @NonNull
  public final TextView countText;

  /**
   * Same object as rootView, so changing its visibility or padding changes the whole row.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView perTitleText;

  @NonNull
  public final LinearLayoutCompat progressLayout;

  @NonNull
  public final TextView startButton;

  private ItemEverydayTixianBinding(@NonNull LinearLayout rootView,
      @NonNull TextView canTixianText, @NonNull TextView countDownText,
      @NonNull TextView countText, @NonNull LinearLayout contentLayout,
      @NonNull ProgressBar progressBar, @NonNull TextView perTitleText,
      @NonNull LinearLayoutCompat progressLayout, @NonNull TextView startButton) {
    this.rootView = rootView;
    this.canTixianText = canTixianText;
    this.countDownText = countDownText;
    this.countText = countText;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.perTitleText = perTitleText;
    this.progressLayout = progressLayout;
    this.startButton = startButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * There is no parentless overload. parent may still be null when attachToParent is false, and
   * then the root gets no layout params from a container.
   */
  @NonNull
  public static ItemEverydayTixianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_everyday_tixian, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEverydayTixianBinding bind(@NonNull View rootView) {
    // Each lookup that fails leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.can_tixian_text;
      TextView canTixianText = rootView.findViewById(id);
      if (canTixianText == null) {
        break missingId;
      }

      id = R.id.countDownText;
      TextView countDownText = rootView.findViewById(id);
      if (countDownText == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      // No id lookup happens here: the root is cast directly. id still holds count_text's id at
      // this point, and the next assignment overwrites it before any later break.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.pb;
      // The layout id pb, not the field name progressBar, is what must exist in the layout.
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.per_title_text;
      TextView perTitleText = rootView.findViewById(id);
      if (perTitleText == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      LinearLayoutCompat progressLayout = rootView.findViewById(id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.startBtn;
      // Button subclasses TextView, so a Button with the startBtn id would still pass this
      // assignment.
      TextView startButton = rootView.findViewById(id);
      if (startButton == null) {
        break missingId;
      }

      return new ItemEverydayTixianBinding((LinearLayout) rootView, canTixianText, countDownText,
          countText, contentLayout, progressBar, perTitleText, progressLayout, startButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
