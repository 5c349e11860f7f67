/*
 * Holds typed references to the thirteen child views of the dialog_receive_money layout. Among
 * them are a background and close image, a ProgressBar with its text, a StrokeTextView action
 * label, and several content, title and bottom texts. Callers use inflate, which hands the new
 * tree to bind; bind looks up each child once in a fixed order and passes them all to the private
 * constructor. Every public field is therefore non-null for the binding's lifetime, and getRoot
 * returns the FrameLayout that holds them.
 */
package com.ixvora.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.ixvora.R;
import com.ixvora.view.StrokeTextView;

public final class DialogReceiveMoneyBinding implements ViewBinding {
  /**
   * Returned by getRoot. This is the view a dialog shows, and all the child fields live inside it.
   */
  private final FrameLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A Space draws nothing, but it is still required here, so removing it from the layout makes
   * bind throw.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final StrokeTextView actionText;

  @NonNull
  public final TextView bottomText1;

  @NonNull
  public final TextView bottomText2;

  @NonNull
  public final TextView contentText1;

  @NonNull
  public final TextView contentText2;

  @NonNull
  public final TextView giveUpText;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so instances come only from bind. The argument order must match the call in bind,
   * because many parameters share the TextView type and a swap would still compile.
   */
  private DialogReceiveMoneyBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView background, @NonNull ImageView close,
      @NonNull LinearLayoutCompat contentLayout, @NonNull ProgressBar progressBar,
      @NonNull Space space, @NonNull StrokeTextView actionText, @NonNull TextView bottomText1,
      @NonNull TextView bottomText2, @NonNull TextView contentText1, @NonNull TextView contentText2,
      @NonNull TextView giveUpText, @NonNull TextView progressText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.background = background;
    this.close = close;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.space = space;
    this.actionText = actionText;
    this.bottomText1 = bottomText1;
    this.bottomText2 = bottomText2;
    this.contentText1 = contentText1;
    this.contentText2 = contentText2;
    this.giveUpText = giveUpText;
    this.progressText = progressText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReceiveMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReceiveMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build the root's layout params from the parent's type,
    // while false keeps the root detached.
    View root = inflater.inflate(R.layout.dialog_receive_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReceiveMoneyBinding bind(@NonNull View rootView) {
    // Each lookup that fails leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Lookups run from iv_bg through tv_title, and the first missing one ends the search. A
      // layout lacking both iv_close and tv_title reports only iv_close.
      id = R.id.iv_bg;
      ImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.ll_1;
      // findViewById is generic, so each result is cast to the declared local type. An id bound to
      // a different widget class fails with ClassCastException rather than the missing-id error.
      LinearLayoutCompat contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_action;
      StrokeTextView actionText = rootView.findViewById(id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.tv_bottom_1;
      TextView bottomText1 = rootView.findViewById(id);
      if (bottomText1 == null) {
        break missingId;
      }

      id = R.id.tv_bottom_2;
      TextView bottomText2 = rootView.findViewById(id);
      if (bottomText2 == null) {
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

      id = R.id.tv_give_up;
      TextView giveUpText = rootView.findViewById(id);
      if (giveUpText == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView progressText = rootView.findViewById(id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogReceiveMoneyBinding((FrameLayout) rootView, background, close,
          contentLayout, progressBar, space, actionText, bottomText1, bottomText2, contentText1,
          contentText2, giveUpText, progressText, titleText);
    }
    // The message names the resource instead of the raw integer, for example a name ending in
    // "id/tv_title" when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
