/*
 * Binds the job-language layout's four named children to final fields for direct access. The
 * inflate overloads load the layout and hand the root to bind, which finds each child in order and
 * throws with the name of the first one absent, or else builds the instance.
 */
package com.renralio.createjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.renralio.createjob.R;

public final class FragmentEnterJobLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView field;

  @NonNull
  public final TextView next;

  @NonNull
  public final MaterialTextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private FragmentEnterJobLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView field, @NonNull TextView next, @NonNull MaterialTextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.field = field;
    this.next = next;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnterJobLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnterJobLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; parent only sets layout params, and attaching is done
    // explicitly below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_enter_job_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnterJobLanguageBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing ID breaks out and is reported.
    int id;
    // Each lookup stores its ID in id before searching, so a break always leaves id naming the
    // view that was not found.
    missingId: {
      id = R.id.field;
      MaterialTextView field = ViewBindings.findChildViewById(rootView, id);
      if (field == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.subtitle;
      MaterialTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Runs only when field, next, subtitle and title were all found; the root must be a
      // ConstraintLayout for the cast to succeed.
      return new FragmentEnterJobLanguageBinding((ConstraintLayout) rootView, field, next, subtitle,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If field and next exist but subtitle does not, the message carries subtitle's resource name,
    // and title is not looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
