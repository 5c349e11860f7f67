/*
 * Wraps the dialog_everyday_tixian layout so callers reach its close image, title text,
 * RecyclerView and RelativeSwitcherView through typed fields instead of repeated id lookups.
 * Either inflate overload builds the view tree and hands it to bind. bind finds each child once
 * and stores it, and getRoot then gives back the top FrameLayout for use as dialog content.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvora.R;
import com.ixvora.view.RelativeSwitcherView;

public final class DialogEverydayTixianBinding implements ViewBinding {
  /**
   * Top view of the layout. bind casts the passed view to FrameLayout, so a layout with another
   * root type fails there with ClassCastException.
   */
  private final FrameLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView dailyTitleText;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final RelativeSwitcherView textSwitcher;

  private DialogEverydayTixianBinding(@NonNull FrameLayout rootView, @NonNull ImageView close,
      @NonNull TextView dailyTitleText, @NonNull RecyclerView recycleView,
      @NonNull RelativeSwitcherView textSwitcher) {
    this.rootView = rootView;
    this.close = close;
    this.dailyTitleText = dailyTitleText;
    this.recycleView = recycleView;
    this.textSwitcher = textSwitcher;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEverydayTixianBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container supplies layout params for the root, and false keeps the
    // result detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEverydayTixianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so it returns the layout root rather than the parent. A
    // non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.dialog_everyday_tixian, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEverydayTixianBinding bind(@NonNull View rootView) {
    // Each lookup that fails leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.daily_title_text;
      TextView dailyTitleText = rootView.findViewById(id);
      if (dailyTitleText == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.textSwitcher;
      RelativeSwitcherView textSwitcher = rootView.findViewById(id);
      if (textSwitcher == null) {
        break missingId;
      }

      return new DialogEverydayTixianBinding((FrameLayout) rootView, close, dailyTitleText,
          recycleView, textSwitcher);
    }
    // getResourceName turns the int id into a package:type/entry name for the message, so a
    // missing close view gives a name ending in "id/close".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
