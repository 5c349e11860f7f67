/*
 * Binds the four child views of R.layout.dialog_question_finish (answer_result, finish,
 * finish_back and finish_title) together with the ConstraintLayout root. inflate builds the tree
 * and passes it to bind. bind looks up each id in that order, casts it to the class the layout
 * declares, and returns the binding only when all four are present. It throws a
 * NullPointerException naming the first absent id.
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
import com.alvaza.answer.view.ChangeFontButton;
import com.alvaza.answer.view.ChangeFontTextView;

public final class DialogQuestionFinishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChangeFontTextView answerResult;

  /**
   * Unlike the other children, finish is bound as AppCompatTextView rather than a
   * ChangeFontTextView or ChangeFontButton, so its cast below must stay AppCompatTextView.
   */
  @NonNull
  public final AppCompatTextView finish;

  /**
   * A ChangeFontButton in this layout, so code written against this field must not assume the
   * AppCompatTextView type that the same id has in the answer-challenge binding.
   */
  @NonNull
  public final ChangeFontButton finishBack;

  @NonNull
  public final ChangeFontTextView finishTitle;

  private DialogQuestionFinishBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChangeFontTextView answerResult, @NonNull AppCompatTextView finish,
      @NonNull ChangeFontButton finishBack, @NonNull ChangeFontTextView finishTitle) {
    this.rootView = rootView;
    this.answerResult = answerResult;
    this.finish = finish;
    this.finishBack = finishBack;
    this.finishTitle = finishTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuestionFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuestionFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root comes back, and attaching happens below.
    View root = inflater.inflate(R.layout.dialog_question_finish, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return DialogQuestionFinishBinding.bind(root);
  }

  @NonNull
  public static DialogQuestionFinishBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.answer_result;
      ChangeFontTextView answerResult = (ChangeFontTextView) rootView.findViewById(id);
      if (answerResult == null) {
        break missingId;
      }

      // If finish is missing, answer_result has already passed, and the message will name finish.
      id = R.id.finish;
      AppCompatTextView finish = (AppCompatTextView) rootView.findViewById(id);
      if (finish == null) {
        break missingId;
      }

      id = R.id.finish_back;
      // finish_back is a ChangeFontButton in this layout but an AppCompatTextView in
      // ActivityAnswerChallengeBinding; each cast follows its own layout file.
      ChangeFontButton finishBack = (ChangeFontButton) rootView.findViewById(id);
      if (finishBack == null) {
        break missingId;
      }

      id = R.id.finish_title;
      ChangeFontTextView finishTitle = (ChangeFontTextView) rootView.findViewById(id);
      if (finishTitle == null) {
        break missingId;
      }

      // Runs only when all four lookups succeeded. The root cast throws ClassCastException if the
      // top element is not a ConstraintLayout.
      return new DialogQuestionFinishBinding((ConstraintLayout) rootView, answerResult, finish,
          finishBack, finishTitle);
    }
    // For example, if finish_title alone is absent, the three earlier checks pass, id holds
    // R.id.finish_title, and that full resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
