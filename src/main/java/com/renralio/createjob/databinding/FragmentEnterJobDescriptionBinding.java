/*
 * Holds direct, final references to the seven named children of the job-description layout, so
 * callers skip repeated view lookups. Either inflate overload loads the layout and passes the root
 * to bind. bind resolves every child in a fixed order and throws, naming the first ID it cannot
 * find. An instance exists only when all seven were found, and it stays tied to that one view
 * tree.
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

public final class FragmentEnterJobDescriptionBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, unlike the child views below, which are public and
   * non-null once bind returns.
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
  public final TextView generatedDescriptionWarning;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView next;

  @NonNull
  public final TextView title;

  private FragmentEnterJobDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView error, @NonNull TextInputEditText field,
      @NonNull TextView fieldHint, @NonNull TextView generatedDescriptionWarning,
      @NonNull ProgressBar loading, @NonNull TextView next, @NonNull TextView title) {
    this.rootView = rootView;
    this.error = error;
    this.field = field;
    this.fieldHint = fieldHint;
    this.generatedDescriptionWarning = generatedDescriptionWarning;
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
  public static FragmentEnterJobDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnterJobDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params here and
    // the add happens below. attachToParent true with a null parent fails at parent.addView.
    View root = inflater.inflate(R.layout.fragment_enter_job_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnterJobDescriptionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing ID breaks out and is reported.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still
    // holding the ID that was being sought.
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

      id = R.id.generated_description_warning;
      TextView generatedDescriptionWarning = ViewBindings.findChildViewById(rootView, id);
      if (generatedDescriptionWarning == null) {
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

      // Reached only after all seven lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentEnterJobDescriptionBinding((ConstraintLayout) rootView, error, field,
          fieldHint, generatedDescriptionWarning, loading, next, title);
    }
    // getResourceName turns the integer ID into its full resource name for the message. For
    // example, a root lacking only the next view passes the first five lookups and reports
    // R.id.next, and title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
