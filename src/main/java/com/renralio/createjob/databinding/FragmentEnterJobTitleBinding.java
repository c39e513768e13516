/*
 * Binds the job-title layout's six named children to final fields, so callers get typed references
 * without searching. Both inflate overloads end in bind. bind looks up each child in a fixed order
 * and either builds the binding or throws, naming the first ID not found. The references are
 * assigned once and never change.
 */
package com.renralio.createjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.renralio.createjob.R;

public final class FragmentEnterJobTitleBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; the six child fields below are public and guaranteed non-null
   * by bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView error;

  @NonNull
  public final TextInputEditText field;

  @NonNull
  public final TextView fieldHint;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView next;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, after confirming every argument was found, so none of the stored
   * references can be null.
   */
  private FragmentEnterJobTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView error, @NonNull TextInputEditText field,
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

  @NonNull
  public static FragmentEnterJobTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnterJobTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; parent contributes only layout params, and attaching
    // happens below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_enter_job_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnterJobTitleBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing ID breaks out and is reported.
    int id;
    // Breaking out skips the constructor and reaches the error path with id set to the lookup that
    // returned null.
    missingId: {
      id = R.id.error;
      MaterialTextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.field;
      TextInputEditText field = ViewBindings.findChildViewById(rootView, id);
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

      // All six lookups succeeded to get here; the root must be a ConstraintLayout for the cast.
      return new FragmentEnterJobTitleBinding((ConstraintLayout) rootView, error, field, fieldHint,
          loading, next, title);
    }
    // If only title is absent, the first five lookups pass and the message names title's resource,
    // turned into a string by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
