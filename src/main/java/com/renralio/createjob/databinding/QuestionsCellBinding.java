/*
 * Gives typed access to four child views of the questions_cell layout, whose root is a
 * ConstraintLayout. Both inflate overloads create the view tree and pass it to bind. bind finds
 * each required view in turn and builds the binding only when all of them are present; otherwise
 * it throws, naming the id that was missing. Because the constructor is private, bind is the only
 * way a binding is made.
 */
package com.renralio.createjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.renralio.createjob.R;

public final class QuestionsCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final MaterialButton pickFromList;

  @NonNull
  public final TextInputEditText question;

  @NonNull
  public final TextView questionLabel;

  private QuestionsCellBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView clear,
      @NonNull MaterialButton pickFromList, @NonNull TextInputEditText question,
      @NonNull TextView questionLabel) {
    this.rootView = rootView;
    this.clear = clear;
    this.pickFromList = pickFromList;
    this.question = question;
    this.questionLabel = questionLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionsCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionsCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout params here, so inflating does not attach the root to it.
    View root = inflater.inflate(R.layout.questions_cell, parent, false);
    // An attachToParent of true with a null parent fails at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionsCellBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Which id gets reported depends on the order of the checks: if clear and question are both
    // absent, clear is checked first and is the one named in the exception.
    missingId: {
      id = R.id.clear;
      ImageView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.pick_from_list;
      MaterialButton pickFromList = ViewBindings.findChildViewById(rootView, id);
      if (pickFromList == null) {
        break missingId;
      }

      id = R.id.question;
      TextInputEditText question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.question_label;
      TextView questionLabel = ViewBindings.findChildViewById(rootView, id);
      if (questionLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new QuestionsCellBinding((ConstraintLayout) rootView, clear, pickFromList, question,
          questionLabel);
    }
    // The resource name, in package:type/name form, replaces the bare integer in the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
