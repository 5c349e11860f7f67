/*
 * Exposes the views of the answer-challenge screen layout as typed fields, so callers can reach
 * them without their own lookups. Callers either call inflate, which builds the tree from
 * R.layout.activity_answer_challenge and passes its root to bind, or call bind on a tree that
 * already exists. bind looks up all 25 child views by id in a fixed order and stops at the first
 * one that is absent. It builds the binding only when every lookup succeeds. After that the
 * instance just holds references: getRoot returns the tree's root, and the public fields return
 * its children.
 */
package com.alvaza.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvaza.answer.R;
import com.alvaza.answer.view.AnimatorCountDownView;
import com.alvaza.answer.view.BannerAdView;
import com.alvaza.answer.view.CountDownProgressView;
import com.alvaza.answer.view.CountDownView;
import com.alvaza.answer.view.StatusBarView;
import com.alvaza.answer.view.idiom.IdiomView;
import com.alvaza.answer.view.idiom.OptionsView;

/**
 * Only bind can create an instance, because the constructor is private, so every public field a
 * caller reads has already passed bind's null check.
 */
public final class ActivityAnswerChallengeBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts the view it receives to
   * ConstraintLayout, so a layout whose top element is any other class fails there with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView answerAward;

  @NonNull
  public final ConstraintLayout answerBeforeContainer;

  @NonNull
  public final CountDownProgressView answerCountDownProgress;

  @NonNull
  public final ConstraintLayout answerFinishBg;

  @NonNull
  public final ConstraintLayout answerFinishContainer;

  @NonNull
  public final ConstraintLayout answerProgress;

  @NonNull
  public final AppCompatTextView answerResult;

  @NonNull
  public final ConstraintLayout answeringBg;

  @NonNull
  public final ConstraintLayout answeringContainer;

  @NonNull
  public final CountDownView answeringCountDown;

  @NonNull
  public final BannerAdView bannerAdContainer;

  @NonNull
  public final AppCompatTextView close;

  @NonNull
  public final AppCompatTextView correctAnswerNumber;

  @NonNull
  public final AppCompatImageView countDownBg;

  @NonNull
  public final AppCompatImageView countDownTimeRemainingBg;

  @NonNull
  public final AppCompatTextView currentIndex;

  @NonNull
  public final AppCompatTextView finishBack;

  @NonNull
  public final AppCompatTextView finishTitle;

  @NonNull
  public final IdiomView idiom;

  @NonNull
  public final OptionsView option;

  @NonNull
  public final AppCompatTextView physicalPowerDescribe;

  @NonNull
  public final AnimatorCountDownView startCountDown;

  /**
   * Declared as plain View, and bind does no cast for it, so the layout can use any view class for
   * start_count_down_bg.
   */
  @NonNull
  public final View startCountDownBg;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Stores each reference as given. Several parameters share a type, so the argument order in
   * bind's final call must match this list exactly; a swapped pair would still compile and would
   * bind the wrong views.
   */
  private ActivityAnswerChallengeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView answerAward, @NonNull ConstraintLayout answerBeforeContainer,
      @NonNull CountDownProgressView answerCountDownProgress,
      @NonNull ConstraintLayout answerFinishBg,
      @NonNull ConstraintLayout answerFinishContainer, @NonNull ConstraintLayout answerProgress,
      @NonNull AppCompatTextView answerResult, @NonNull ConstraintLayout answeringBg,
      @NonNull ConstraintLayout answeringContainer,
      @NonNull CountDownView answeringCountDown, @NonNull BannerAdView bannerAdContainer,
      @NonNull AppCompatTextView close, @NonNull AppCompatTextView correctAnswerNumber,
      @NonNull AppCompatImageView countDownBg,
      @NonNull AppCompatImageView countDownTimeRemainingBg,
      @NonNull AppCompatTextView currentIndex, @NonNull AppCompatTextView finishBack,
      @NonNull AppCompatTextView finishTitle, @NonNull IdiomView idiom,
      @NonNull OptionsView option, @NonNull AppCompatTextView physicalPowerDescribe,
      @NonNull AnimatorCountDownView startCountDown, @NonNull View startCountDownBg,
      @NonNull StatusBarView statusBar, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.answerAward = answerAward;
    this.answerBeforeContainer = answerBeforeContainer;
    this.answerCountDownProgress = answerCountDownProgress;
    this.answerFinishBg = answerFinishBg;
    this.answerFinishContainer = answerFinishContainer;
    this.answerProgress = answerProgress;
    this.answerResult = answerResult;
    this.answeringBg = answeringBg;
    this.answeringContainer = answeringContainer;
    this.answeringCountDown = answeringCountDown;
    this.bannerAdContainer = bannerAdContainer;
    this.close = close;
    this.correctAnswerNumber = correctAnswerNumber;
    this.countDownBg = countDownBg;
    this.countDownTimeRemainingBg = countDownTimeRemainingBg;
    this.currentIndex = currentIndex;
    this.finishBack = finishBack;
    this.finishTitle = finishTitle;
    this.idiom = idiom;
    this.option = option;
    this.physicalPowerDescribe = physicalPowerDescribe;
    this.startCountDown = startCountDown;
    this.startCountDownBg = startCountDownBg;
    this.statusBar = statusBar;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that was passed to bind, so adding it to a window or parent brings
    // every bound child with it.
    return rootView;
  }

  /**
   * Passes no parent. Without a parent, LayoutInflater does not apply the root element's layout_
   * attributes, and the caller must attach the returned root itself, for example through
   * setContentView.
   */
  @NonNull
  public static ActivityAnswerChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnswerChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. A parent, when given, only supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.activity_answer_challenge, parent, false);
    // Attaching happens by hand after inflation. If attachToParent is true, parent must not be
    // null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so when a required view is absent, the exception is thrown after
    // the root has already been added to parent.
    return ActivityAnswerChallengeBinding.bind(root);
  }

  /**
   * Works on any tree whose root is a ConstraintLayout containing these ids, whether it was
   * inflated here or elsewhere. findViewById searches the root and all its descendants and returns
   * the first match for each id.
   */
  @NonNull
  public static ActivityAnswerChallengeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each null lookup breaks out of this labelled block, which skips the constructor call and
    // falls through to the throw below. The return inside the block runs only when all lookups are
    // non-null.
    missingId: {
      id = R.id.answer_award;
      // Each cast must match the class that the layout declares for that id. A different class
      // fails with ClassCastException, not with the missing-view error.
      AppCompatTextView answerAward = (AppCompatTextView) rootView.findViewById(id);
      if (answerAward == null) {
        break missingId;
      }

      id = R.id.answer_before_container;
      ConstraintLayout answerBeforeContainer = (ConstraintLayout) rootView.findViewById(id);
      if (answerBeforeContainer == null) {
        break missingId;
      }

      id = R.id.answer_count_down_progress;
      CountDownProgressView answerCountDownProgress = (CountDownProgressView) rootView.findViewById(id);
      if (answerCountDownProgress == null) {
        break missingId;
      }

      id = R.id.answer_finish_bg;
      ConstraintLayout answerFinishBg = (ConstraintLayout) rootView.findViewById(id);
      if (answerFinishBg == null) {
        break missingId;
      }

      id = R.id.answer_finish_container;
      ConstraintLayout answerFinishContainer = (ConstraintLayout) rootView.findViewById(id);
      if (answerFinishContainer == null) {
        break missingId;
      }

      id = R.id.answer_progress;
      ConstraintLayout answerProgress = (ConstraintLayout) rootView.findViewById(id);
      if (answerProgress == null) {
        break missingId;
      }

      id = R.id.answer_result;
      AppCompatTextView answerResult = (AppCompatTextView) rootView.findViewById(id);
      if (answerResult == null) {
        break missingId;
      }

      id = R.id.answering_bg;
      ConstraintLayout answeringBg = (ConstraintLayout) rootView.findViewById(id);
      if (answeringBg == null) {
        break missingId;
      }

      id = R.id.answering_container;
      ConstraintLayout answeringContainer = (ConstraintLayout) rootView.findViewById(id);
      if (answeringContainer == null) {
        break missingId;
      }

      id = R.id.answering_count_down;
      CountDownView answeringCountDown = (CountDownView) rootView.findViewById(id);
      if (answeringCountDown == null) {
        break missingId;
      }

      id = R.id.banner_ad_container;
      BannerAdView bannerAdContainer = (BannerAdView) rootView.findViewById(id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatTextView close = (AppCompatTextView) rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.correct_answer_number;
      AppCompatTextView correctAnswerNumber = (AppCompatTextView) rootView.findViewById(id);
      if (correctAnswerNumber == null) {
        break missingId;
      }

      id = R.id.count_down_bg;
      AppCompatImageView countDownBg = (AppCompatImageView) rootView.findViewById(id);
      if (countDownBg == null) {
        break missingId;
      }

      id = R.id.count_down_time_remaining_bg;
      AppCompatImageView countDownTimeRemainingBg = (AppCompatImageView) rootView.findViewById(id);
      if (countDownTimeRemainingBg == null) {
        break missingId;
      }

      id = R.id.current_index;
      AppCompatTextView currentIndex = (AppCompatTextView) rootView.findViewById(id);
      if (currentIndex == null) {
        break missingId;
      }

      id = R.id.finish_back;
      AppCompatTextView finishBack = (AppCompatTextView) rootView.findViewById(id);
      if (finishBack == null) {
        break missingId;
      }

      id = R.id.finish_title;
      AppCompatTextView finishTitle = (AppCompatTextView) rootView.findViewById(id);
      if (finishTitle == null) {
        break missingId;
      }

      id = R.id.idiom;
      IdiomView idiom = (IdiomView) rootView.findViewById(id);
      if (idiom == null) {
        break missingId;
      }

      id = R.id.option;
      OptionsView option = (OptionsView) rootView.findViewById(id);
      if (option == null) {
        break missingId;
      }

      id = R.id.physical_power_describe;
      AppCompatTextView physicalPowerDescribe = (AppCompatTextView) rootView.findViewById(id);
      if (physicalPowerDescribe == null) {
        break missingId;
      }

      id = R.id.start_count_down;
      AnimatorCountDownView startCountDown = (AnimatorCountDownView) rootView.findViewById(id);
      if (startCountDown == null) {
        break missingId;
      }

      id = R.id.start_count_down_bg;
      View startCountDownBg = rootView.findViewById(id);
      if (startCountDownBg == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarView statusBar = (StatusBarView) rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all 25 references are non-null. The arguments follow the constructor's
      // parameter order one for one.
      return new ActivityAnswerChallengeBinding((ConstraintLayout) rootView, answerAward,
          answerBeforeContainer, answerCountDownProgress, answerFinishBg, answerFinishContainer,
          answerProgress, answerResult, answeringBg, answeringContainer, answeringCountDown,
          bannerAdContainer, close, correctAnswerNumber, countDownBg, countDownTimeRemainingBg,
          currentIndex, finishBack, finishTitle, idiom, option, physicalPowerDescribe,
          startCountDown, startCountDownBg, statusBar, title);
    }
    // getResourceName turns the int id into its full package:type/entry name. For example, if
    // answer_award is found but answer_before_container is absent, the second check breaks with id
    // still set to answer_before_container. The message then names that id, and no later id is
    // ever looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is always NullPointerException. Only the message tells which id was
    // absent, and it names just the first absent id in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
