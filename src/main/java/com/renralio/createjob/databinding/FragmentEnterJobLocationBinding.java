/*
 * Gives typed, final access to the six named children of the job-location layout, whose text field
 * is an auto-complete view. Inflation goes through the inflate overloads into bind. bind searches
 * for each child in declaration order and either builds the binding or throws, naming the first ID
 * it could not find. Field values never change after construction.
 */
package com.renralio.createjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.renralio.createjob.R;

public final class FragmentEnterJobLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView error;

  @NonNull
  public final AppCompatAutoCompleteTextView field;

  @NonNull
  public final TextView fieldHint;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView next;

  @NonNull
  public final TextView title;

  private FragmentEnterJobLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView error, @NonNull AppCompatAutoCompleteTextView field,
      @NonNull TextView fieldHint, @NonNull ProgressBar loading, @NonNull TextView next,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.error = error;
    this.field = field;
    this.fieldHint = fieldHint;
    this.loading = loading;
    this.next = next;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root gets no layout params from a container and stays detached
   * from any view tree.
   */
  @NonNull
  public static FragmentEnterJobLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnterJobLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater never attaches; the explicit addView below does that
    // instead. Passing attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.fragment_enter_job_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnterJobLocationBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing ID breaks out and is reported.
    int id;
    // A break from this block skips construction and lands on the error path, with id set to the
    // lookup that returned null.
    missingId: {
      id = R.id.error;
      MaterialTextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.field;
      // The result is cast to AppCompatAutoCompleteTextView on assignment, so a view of another
      // type under R.id.field throws ClassCastException here rather than the missing-view error.
      AppCompatAutoCompleteTextView field = ViewBindings.findChildViewById(rootView, id);
      if (field == null) {
        break missingId;
      }

      id = R.id.field_hint;
      TextView fieldHint = ViewBindings.findChildViewById(rootView, id);
      if (fieldHint == null) {
        break missingId;
      }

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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentEnterJobLocationBinding((ConstraintLayout) rootView, error, field,
          fieldHint, loading, next, title);
    }
    // Converts the failing integer ID to its resource name. For example, a missing loading view is
    // reported after error, field and field_hint were found, and next and title go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
