/*
 * Gives typed access to four views of the countdown layout R.layout.activity_enter_page_question.
 * inflate builds that tree and passes its root to bind. bind looks up answer_before_container,
 * physical_power_describe, start_count_down and start_count_down_bg in that order, then returns a
 * binding holding all four plus the root. If one is absent, it throws a NullPointerException
 * naming that id.
 */
package com.alvaza.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvaza.answer.R;
import com.alvaza.answer.view.AnimatorCountDownView;

public final class ActivityEnterPageQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout answerBeforeContainer;

  @NonNull
  public final AppCompatTextView physicalPowerDescribe;

  @NonNull
  public final AnimatorCountDownView startCountDown;

  /**
   * Plain View with no cast in bind, so the layout may use any view class for this id.
   */
  @NonNull
  public final View startCountDownBg;

  private ActivityEnterPageQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout answerBeforeContainer,
      @NonNull AppCompatTextView physicalPowerDescribe,
      @NonNull AnimatorCountDownView startCountDown, @NonNull View startCountDownBg) {
    this.rootView = rootView;
    this.answerBeforeContainer = answerBeforeContainer;
    this.physicalPowerDescribe = physicalPowerDescribe;
    this.startCountDown = startCountDown;
    this.startCountDownBg = startCountDownBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnterPageQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnterPageQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only shapes LayoutParams, and the call returns the
    // layout root itself. That root is what bind expects.
    View root = inflater.inflate(R.layout.activity_enter_page_question, parent, false);
    if (attachToParent) {
      // parent must not be null whenever attachToParent is true.
      parent.addView(root);
    }
    return ActivityEnterPageQuestionBinding.bind(root);
  }

  @NonNull
  public static ActivityEnterPageQuestionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.answer_before_container;
      ConstraintLayout answerBeforeContainer = (ConstraintLayout) rootView.findViewById(id);
      if (answerBeforeContainer == null) {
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

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all four
      // lookups have succeeded.
      return new ActivityEnterPageQuestionBinding((ConstraintLayout) rootView, answerBeforeContainer,
          physicalPowerDescribe, startCountDown, startCountDownBg);
    }
    // If start_count_down is absent, for example, id still holds R.id.start_count_down, and the
    // message reports that name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
