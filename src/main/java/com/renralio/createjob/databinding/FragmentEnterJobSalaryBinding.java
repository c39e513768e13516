/*
 * Binds the nine named children of the job-salary layout, including two text inputs with their
 * hint labels plus currency and period text views, to final fields. The inflate overloads load the
 * layout and defer to bind. bind checks every child in alphabetical order, from currency through
 * to_hint. The first one missing aborts with its resource name in a NullPointerException, so a
 * returned binding always has all nine references.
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

public final class FragmentEnterJobSalaryBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, while the children below are public final fields that are never
   * null after bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView currency;

  @NonNull
  public final TextInputEditText from;

  @NonNull
  public final TextView fromHint;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView next;

  @NonNull
  public final MaterialTextView period;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextInputEditText to;

  @NonNull
  public final TextView toHint;

  private FragmentEnterJobSalaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView currency, @NonNull TextInputEditText from,
      @NonNull TextView fromHint, @NonNull ProgressBar loading, @NonNull TextView next,
      @NonNull MaterialTextView period, @NonNull TextView title, @NonNull TextInputEditText to,
      @NonNull TextView toHint) {
    this.rootView = rootView;
    this.currency = currency;
    this.from = from;
    this.fromHint = fromHint;
    this.loading = loading;
    this.next = next;
    this.period = period;
    this.title = title;
    this.to = to;
    this.toHint = toHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnterJobSalaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnterJobSalaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; parent only provides layout params, and the
    // addView below attaches it when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_enter_job_salary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnterJobSalaryBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing ID breaks out and is reported.
    int id;
    // The label lets each null result leave the block at once, leaving id set to the view whose
    // lookup just failed.
    missingId: {
      id = R.id.currency;
      MaterialTextView currency = ViewBindings.findChildViewById(rootView, id);
      if (currency == null) {
        break missingId;
      }

      // Lookup order decides which ID is reported. If from and to are both absent, only from is
      // named, because the search stops at the first gap.
      id = R.id.from;
      TextInputEditText from = ViewBindings.findChildViewById(rootView, id);
      if (from == null) {
        break missingId;
      }

      id = R.id.from_hint;
      TextView fromHint = ViewBindings.findChildViewById(rootView, id);
      if (fromHint == null) {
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

      id = R.id.period;
      MaterialTextView period = ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.to;
      TextInputEditText to = ViewBindings.findChildViewById(rootView, id);
      if (to == null) {
        break missingId;
      }

      id = R.id.to_hint;
      TextView toHint = ViewBindings.findChildViewById(rootView, id);
      if (toHint == null) {
        break missingId;
      }

      // Reached only when all nine views were found; the cast also requires the root to be a
      // ConstraintLayout.
      return new FragmentEnterJobSalaryBinding((ConstraintLayout) rootView, currency, from,
          fromHint, loading, next, period, title, to, toHint);
    }
    // getResourceName gives the full name for the failing ID, which the message appends to its
    // fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
