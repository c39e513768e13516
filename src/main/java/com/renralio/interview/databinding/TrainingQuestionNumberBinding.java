/*
 * Holds typed references to the five question-number text views of the training layout, whose root
 * is a LinearLayout. inflate loads the layout and passes its root to bind. bind checks the five
 * ids in order 1 to 5 and constructs the holder only when all five resolve. Otherwise it throws
 * NullPointerException naming the first missing id.
 */
package com.renralio.interview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralio.interview.R;

public final class TrainingQuestionNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The five fields map one-to-one to ids question_number_1 through question_number_5.
   */
  @NonNull
  public final TextView questionNumber1;

  @NonNull
  public final TextView questionNumber2;

  @NonNull
  public final TextView questionNumber3;

  @NonNull
  public final TextView questionNumber4;

  @NonNull
  public final TextView questionNumber5;

  private TrainingQuestionNumberBinding(@NonNull LinearLayout rootView,
      @NonNull TextView questionNumber1, @NonNull TextView questionNumber2,
      @NonNull TextView questionNumber3, @NonNull TextView questionNumber4,
      @NonNull TextView questionNumber5) {
    this.rootView = rootView;
    this.questionNumber1 = questionNumber1;
    this.questionNumber2 = questionNumber2;
    this.questionNumber3 = questionNumber3;
    this.questionNumber4 = questionNumber4;
    this.questionNumber5 = questionNumber5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainingQuestionNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainingQuestionNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then attaches manually. A true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.training_question_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainingQuestionNumberBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // Example: if question_number_3 and question_number_5 are both absent, the loop of checks
    // breaks at 3. id then holds question_number_3, and only that name appears in the message.
    missingId: {
      id = R.id.question_number_1;
      TextView questionNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (questionNumber1 == null) {
        break missingId;
      }

      id = R.id.question_number_2;
      TextView questionNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (questionNumber2 == null) {
        break missingId;
      }

      id = R.id.question_number_3;
      TextView questionNumber3 = ViewBindings.findChildViewById(rootView, id);
      if (questionNumber3 == null) {
        break missingId;
      }

      id = R.id.question_number_4;
      TextView questionNumber4 = ViewBindings.findChildViewById(rootView, id);
      if (questionNumber4 == null) {
        break missingId;
      }

      id = R.id.question_number_5;
      TextView questionNumber5 = ViewBindings.findChildViewById(rootView, id);
      if (questionNumber5 == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root is some
      // other view type.
      return new TrainingQuestionNumberBinding((LinearLayout) rootView, questionNumber1,
          questionNumber2, questionNumber3, questionNumber4, questionNumber5);
    }
    // Converts the failing int id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
