/*
 * Holds typed references to the views of the feedback item layout: comment and username text views
 * and a vote image. inflate loads the layout and passes its root to bind. bind looks up the three
 * children by id and either returns a holder with all three set, or throws naming the first
 * missing one.
 */
package com.renralio.interview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.renralio.interview.R;

public final class ViewFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView comment;

  @NonNull
  public final MaterialTextView username;

  @NonNull
  public final ImageView vote;

  private ViewFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView comment,
      @NonNull MaterialTextView username, @NonNull ImageView vote) {
    this.rootView = rootView;
    this.comment = comment;
    this.username = username;
    this.vote = vote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the root gets layout params from parent, and attaches only on request.
    // Requesting attachment needs a non-null parent.
    View root = inflater.inflate(R.layout.view_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFeedbackBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // The checks run comment, then username, then vote. id is set before each lookup, so after a
    // break it identifies exactly the lookup that returned null.
    missingId: {
      id = R.id.comment;
      MaterialTextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.username;
      MaterialTextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.vote;
      ImageView vote = ViewBindings.findChildViewById(rootView, id);
      if (vote == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ViewFeedbackBinding((ConstraintLayout) rootView, comment, username, vote);
    }
    // The resource name replaces the bare integer so the error identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
