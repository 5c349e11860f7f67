/*
 * Typed binding for a detail screen: a LinearLayout root with a toolbar, a back image, a title
 * image and three text views for the entry, its pinyin and its meaning. Both inflate overloads
 * funnel into bind, which resolves all six children in a fixed order and fails on the first one
 * absent. Fields are final and set once, so a binding always refers to the hierarchy it was built
 * from.
 */
package com.selvaria.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvaria.R;

/**
 * Lexicon Detail Activity Binding
 */
public final class LexiconDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * 返回按钮
   */
  @NonNull
  public final ImageView ivBack;

  /**
   * 拼音
   */
  @NonNull
  public final TextView lexiconPinyinText;

  /**
   * 释义
   */
  @NonNull
  public final TextView lexiconShiyiText;

  /**
   * 词汇内容
   */
  @NonNull
  public final TextView lexiconTitleText;

  /**
   * 标题栏
   */
  @NonNull
  public final ConstraintLayout toolBar;

  /**
   * 标题
   */
  @NonNull
  public final ImageView tvTitle;

  private LexiconDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull TextView lexiconPinyinText, @NonNull TextView lexiconShiyiText,
      @NonNull TextView lexiconTitleText, @NonNull ConstraintLayout toolBar,
      @NonNull ImageView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.lexiconPinyinText = lexiconPinyinText;
    this.lexiconShiyiText = lexiconShiyiText;
    this.lexiconTitleText = lexiconTitleText;
    this.toolBar = toolBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LexiconDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's XML layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LexiconDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_lexicon_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LexiconDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id already
    // naming the missing view; the order of checks decides which ID is reported when several are
    // absent.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lexicon_pinyin_text;
      TextView lexiconPinyinText = rootView.findViewById(id);
      if (lexiconPinyinText == null) {
        break missingId;
      }

      id = R.id.lexicon_shiyi_text;
      TextView lexiconShiyiText = rootView.findViewById(id);
      if (lexiconShiyiText == null) {
        break missingId;
      }

      id = R.id.lexicon_title_text;
      TextView lexiconTitleText = rootView.findViewById(id);
      if (lexiconTitleText == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      ConstraintLayout toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // tv_title is looked up as an ImageView here, so the layout must declare that ID on an image
      // view.
      ImageView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type fails with
      // ClassCastException.
      return new LexiconDetailBinding((LinearLayout) rootView, ivBack, lexiconPinyinText,
          lexiconShiyiText, lexiconTitleText, toolBar, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
