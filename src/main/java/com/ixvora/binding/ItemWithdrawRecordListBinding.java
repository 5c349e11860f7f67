/*
 * Binds a row of the item_withdraw_record_list layout, exposing a title, a title text and two
 * withdraw count texts inside a RelativeLayout root. Only the three-argument inflate exists. bind
 * takes itemLayout from the root itself and looks up the four texts.
 */
package com.ixvora.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvora.R;

public final class ItemWithdrawRecordListBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Same instance as rootView, set in bind by casting the root rather than by an id lookup.
   */
  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView withdrawCountFlagText;

  @NonNull
  public final TextView withdrawCountText;

  private ItemWithdrawRecordListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemLayout, @NonNull TextView title, @NonNull TextView titleText,
      @NonNull TextView withdrawCountFlagText, @NonNull TextView withdrawCountText) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.title = title;
    this.titleText = titleText;
    this.withdrawCountFlagText = withdrawCountFlagText;
    this.withdrawCountText = withdrawCountText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWithdrawRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_withdraw_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWithdrawRecordListBinding bind(@NonNull View rootView) {
    // Each lookup that fails leaves the block with the id of the missing view.
    int id;
    missingId: {
      // This cast comes before any id is assigned. A root of another type throws
      // ClassCastException here, before the lookups, and id is never read on that path.
      RelativeLayout itemLayout = (RelativeLayout) rootView;

      // title and title_text are distinct ids, and each must exist for the binding to be built.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.withdraw_count_flag_text;
      TextView withdrawCountFlagText = rootView.findViewById(id);
      if (withdrawCountFlagText == null) {
        break missingId;
      }

      id = R.id.withdraw_count_text;
      TextView withdrawCountText = rootView.findViewById(id);
      if (withdrawCountText == null) {
        break missingId;
      }

      return new ItemWithdrawRecordListBinding((RelativeLayout) rootView, itemLayout, title,
          titleText, withdrawCountFlagText, withdrawCountText);
    }
    // The last id assigned before a break is the missing one, for example withdraw_count_text when
    // only that text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
