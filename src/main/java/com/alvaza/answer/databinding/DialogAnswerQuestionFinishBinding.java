/*
 * Binds the result view of R.layout.dialog_answer_question_finish and its button to typed fields.
 * inflate builds the tree and passes its root to bind. bind finds answer_result, then cancle, and
 * returns a binding holding both and the root, or throws a NullPointerException naming the first
 * one that is absent.
 */
package com.alvaza.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvaza.answer.R;
import com.alvaza.answer.view.ChangeFontButton;
import com.alvaza.answer.view.ChangeFontTextView;

public final class DialogAnswerQuestionFinishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChangeFontTextView answerResult;

  /**
   * Filled from the id cancle; the field name and the id differ.
   */
  @NonNull
  public final ChangeFontButton cancelButton;

  private DialogAnswerQuestionFinishBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChangeFontTextView answerResult, @NonNull ChangeFontButton cancelButton) {
    this.rootView = rootView;
    this.answerResult = answerResult;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnswerQuestionFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnswerQuestionFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the layout root, and any attaching is done below.
    View root = inflater.inflate(R.layout.dialog_answer_question_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return DialogAnswerQuestionFinishBinding.bind(root);
  }

  @NonNull
  public static DialogAnswerQuestionFinishBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.answer_result;
      ChangeFontTextView answerResult = (ChangeFontTextView) rootView.findViewById(id);
      if (answerResult == null) {
        break missingId;
      }

      // The layout id is cancle, spelled as written here. The lookup needs the exact spelling, or
      // it returns null and bind throws.
      id = R.id.cancle;
      ChangeFontButton cancelButton = (ChangeFontButton) rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a dialog layout with another top element fails
      // here with ClassCastException.
      return new DialogAnswerQuestionFinishBinding((ConstraintLayout) rootView, answerResult,
          cancelButton);
    }
    // If answer_result is found but cancle is absent, id holds R.id.cancle, and its full resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
