/*
 * Binds the fragment_enter_interview_questions layout: a loading ProgressBar, a next TextView, a
 * questions LinearLayout and a title, all under a ConstraintLayout root. bind checks the four ids
 * in that order and builds the binding only when every one resolves. The first null lookup ends
 * the block and is reported by name in a NullPointerException.
 */
package com.renralio.createjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralio.createjob.R;

public final class FragmentEnterInterviewQuestionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView next;

  @NonNull
  public final LinearLayout questions;

  @NonNull
  public final TextView title;

  private FragmentEnterInterviewQuestionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar loading, @NonNull TextView next, @NonNull LinearLayout questions,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.loading = loading;
    this.next = next;
    this.questions = questions;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnterInterviewQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnterInterviewQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater return the layout root itself. When attachToParent is true
    // the root is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_enter_interview_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnterInterviewQuestionsBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      // The result is typed as LinearLayout, so the element with this id must be a LinearLayout or
      // a subclass; otherwise the assignment fails with ClassCastException rather than taking the
      // missing-id path.
      id = R.id.questions;
      LinearLayout questions = ViewBindings.findChildViewById(rootView, id);
      if (questions == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast rather than checked, so a top view other than a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentEnterInterviewQuestionsBinding((ConstraintLayout) rootView, loading, next,
          questions, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
