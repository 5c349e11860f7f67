/*
 * Binds the daily-question screen layout, R.layout.activity_question_day, to 12 typed child fields
 * plus its ConstraintLayout root. Text views here are ChangeFontTextView, and answer_progress is a
 * LinearLayoutCompat. Callers use inflate to build and bind in one step, or bind for an existing
 * tree. bind looks each id up in a fixed order and returns a binding only when all are present.
 * Otherwise it throws a NullPointerException whose message names the first missing id.
 */
package com.alvaza.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alvaza.answer.R;
import com.alvaza.answer.view.ChangeFontTextView;
import com.alvaza.answer.view.CountDownView;
import com.alvaza.answer.view.StatusBarView;

/**
 * The constructor is private and only bind calls it, so each field is non-null once a caller holds
 * an instance.
 */
public final class ActivityQuestionDayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat answerProgress;

  @NonNull
  public final CountDownView answeringCountDown;

  @NonNull
  public final ChangeFontTextView close;

  @NonNull
  public final ChangeFontTextView correctAnswerNumber;

  @NonNull
  public final AppCompatImageView countDownTimeRemainingBg;

  @NonNull
  public final ChangeFontTextView currentIndex;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat;

  /**
   * Only the RecyclerView itself is bound here. Its adapter and layout manager are not set by this
   * binding and must be supplied by the caller.
   */
  @NonNull
  public final RecyclerView rvQuestionAnswer;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final ChangeFontTextView title;

  @NonNull
  public final ChangeFontTextView tvQuestionNum;

  @NonNull
  public final ChangeFontTextView tvQuestionTitle;

  /**
   * Parameter order must match the argument order in bind's return statement. Most parameters are
   * ChangeFontTextView, so a swap would compile and silently misbind views.
   */
  private ActivityQuestionDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat answerProgress, @NonNull CountDownView answeringCountDown,
      @NonNull ChangeFontTextView close, @NonNull ChangeFontTextView correctAnswerNumber,
      @NonNull AppCompatImageView countDownTimeRemainingBg,
      @NonNull ChangeFontTextView currentIndex,
      @NonNull LinearLayoutCompat linearLayoutCompat, @NonNull RecyclerView rvQuestionAnswer,
      @NonNull StatusBarView statusBar, @NonNull ChangeFontTextView title,
      @NonNull ChangeFontTextView tvQuestionNum,
      @NonNull ChangeFontTextView tvQuestionTitle) {
    this.rootView = rootView;
    this.answerProgress = answerProgress;
    this.answeringCountDown = answeringCountDown;
    this.close = close;
    this.correctAnswerNumber = correctAnswerNumber;
    this.countDownTimeRemainingBg = countDownTimeRemainingBg;
    this.currentIndex = currentIndex;
    this.linearLayoutCompat = linearLayoutCompat;
    this.rvQuestionAnswer = rvQuestionAnswer;
    this.statusBar = statusBar;
    this.title = title;
    this.tvQuestionNum = tvQuestionNum;
    this.tvQuestionTitle = tvQuestionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout given to bind, the root of the whole question-day tree.
    return rootView;
  }

  @NonNull
  public static ActivityQuestionDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied until the caller
    // attaches it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root, which bind needs as its
    // starting point.
    View root = inflater.inflate(R.layout.activity_question_day, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return ActivityQuestionDayBinding.bind(root);
  }

  @NonNull
  public static ActivityQuestionDayBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A null result at any step breaks to the throw below, so later ids are never looked up.
    missingId: {
      id = R.id.answer_progress;
      // answer_progress is cast to LinearLayoutCompat here but to ConstraintLayout in
      // ActivityAnswerChallengeBinding; each binding must match the type in its own layout file.
      LinearLayoutCompat answerProgress = (LinearLayoutCompat) rootView.findViewById(id);
      if (answerProgress == null) {
        break missingId;
      }

      id = R.id.answering_count_down;
      CountDownView answeringCountDown = (CountDownView) rootView.findViewById(id);
      if (answeringCountDown == null) {
        break missingId;
      }

      id = R.id.close;
      ChangeFontTextView close = (ChangeFontTextView) rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.correct_answer_number;
      ChangeFontTextView correctAnswerNumber = (ChangeFontTextView) rootView.findViewById(id);
      if (correctAnswerNumber == null) {
        break missingId;
      }

      id = R.id.count_down_time_remaining_bg;
      AppCompatImageView countDownTimeRemainingBg = (AppCompatImageView) rootView.findViewById(id);
      if (countDownTimeRemainingBg == null) {
        break missingId;
      }

      id = R.id.current_index;
      ChangeFontTextView currentIndex = (ChangeFontTextView) rootView.findViewById(id);
      if (currentIndex == null) {
        break missingId;
      }

      // The id is looked up under the name linearLayoutCompat exactly as written, and the field
      // takes the same name.
      id = R.id.linearLayoutCompat;
      LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) rootView.findViewById(id);
      if (linearLayoutCompat == null) {
        break missingId;
      }

      id = R.id.rv_question_answer;
      // findViewById searches the whole tree from the root, so this RecyclerView may be nested at
      // any depth.
      RecyclerView rvQuestionAnswer = (RecyclerView) rootView.findViewById(id);
      if (rvQuestionAnswer == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarView statusBar = (StatusBarView) rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.title;
      ChangeFontTextView title = (ChangeFontTextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_question_num;
      ChangeFontTextView tvQuestionNum = (ChangeFontTextView) rootView.findViewById(id);
      if (tvQuestionNum == null) {
        break missingId;
      }

      id = R.id.tv_question_title;
      ChangeFontTextView tvQuestionTitle = (ChangeFontTextView) rootView.findViewById(id);
      if (tvQuestionTitle == null) {
        break missingId;
      }

      // Runs only after all 12 lookups succeed. The root cast fails with ClassCastException if the
      // layout's top element is not a ConstraintLayout.
      return new ActivityQuestionDayBinding((ConstraintLayout) rootView, answerProgress, answeringCountDown,
          close, correctAnswerNumber, countDownTimeRemainingBg, currentIndex, linearLayoutCompat,
          rvQuestionAnswer, statusBar, title, tvQuestionNum, tvQuestionTitle);
    }
    // For example, if tv_question_num is absent, every earlier check has passed, id holds
    // R.id.tv_question_num, and getResourceName turns it into the package:type/entry name shown in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
