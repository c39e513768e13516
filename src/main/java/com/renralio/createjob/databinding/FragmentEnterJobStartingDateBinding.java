/*
 * Holds final references to the seven named children of the job starting-date layout, including a
 * skip button typed as MaterialButton. The inflate overloads load the layout and pass its root to
 * bind. bind locates each child in sequence and either constructs the binding or throws, naming
 * the first missing ID. Each reference is set once and always points into the tree given to bind.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.renralio.createjob.R;

public final class FragmentEnterJobStartingDateBinding implements ViewBinding {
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

  /**
   * Unlike next, which is a plain TextView, this field needs a MaterialButton or a subclass at
   * R.id.skip; any other view type fails with ClassCastException during bind.
   */
  @NonNull
  public final MaterialButton skip;

  @NonNull
  public final TextView title;

  private FragmentEnterJobStartingDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView error, @NonNull TextInputEditText field,
      @NonNull TextView fieldHint, @NonNull ProgressBar loading, @NonNull TextView next,
      @NonNull MaterialButton skip, @NonNull TextView title) {
    this.rootView = rootView;
    this.error = error;
    this.field = field;
    this.fieldHint = fieldHint;
    this.loading = loading;
    this.next = next;
    this.skip = skip;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnterJobStartingDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnterJobStartingDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; it happens only through the addView below,
    // which throws if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.fragment_enter_job_starting_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnterJobStartingDateBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing ID breaks out and is reported.
    int id;
    // Any lookup that returns null breaks out here, and id still holds the ID it was searching
    // for.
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

      id = R.id.skip;
      MaterialButton skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only reached with all seven views present; the cast fails if the root is not a
      // ConstraintLayout.
      return new FragmentEnterJobStartingDateBinding((ConstraintLayout) rootView, error, field,
          fieldHint, loading, next, skip, title);
    }
    // For example, a layout with everything except skip reports skip's full resource name, since
    // the five lookups before it passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
