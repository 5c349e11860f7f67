/*
 * Typed binding for an item layout with a FrameLayout root and one author text view, created by
 * inflating the layout or by bind on an existing root.
 */
package com.selvaria.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.selvaria.R;

/**
 * Lexicon Item Binding
 */
public final class LexiconAdapterItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView author;

  private LexiconAdapterItemBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView author) {
    this.rootView = rootView;
    this.author = author;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LexiconAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // There is no single-argument inflate here, so callers pass the parent, which lets the root's
    // layout parameters resolve against it; attach stays false so root is the item view, not the
    // parent.
    View root = inflater.inflate(R.layout.item_lexicon_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LexiconAdapterItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.author;
      AppCompatTextView author = rootView.findViewById(id);
      if (author == null) {
        break missingId;
      }

      return new LexiconAdapterItemBinding((FrameLayout) rootView, author);
    }
    // Reached only by a break, after id holds the first missing view's ID; its resource name goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
