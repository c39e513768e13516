/*
 * Binds the fragment_onboarding_job_code layout to typed fields for a code entry, a done action, a
 * continue-without-code button, a loading indicator and their containers. inflate creates the view
 * tree and passes its root to bind. bind resolves all seven ids in a fixed order, then calls the
 * private constructor. The public fields are therefore final and non-null once a binding exists,
 * and a layout without one of them throws instead.
 */
package com.renralio.signin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.renralio.signin.R;

public final class FragmentOnboardingJobCodeBinding implements ViewBinding {
  /**
   * Private, and returned through getRoot with its ConstraintLayout type kept.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final EditText code;

  /**
   * A nested ConstraintLayout inside the root, separate from rootView, which is also a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final MaterialButton continueWithoutCode;

  @NonNull
  public final TextView done;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView title;

  /**
   * Reached only from bind, once every argument has passed its null check.
   */
  private FragmentOnboardingJobCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView card, @NonNull EditText code, @NonNull ConstraintLayout content,
      @NonNull MaterialButton continueWithoutCode, @NonNull TextView done,
      @NonNull ProgressBar loading, @NonNull TextView title) {
    this.rootView = rootView;
    this.card = card;
    this.code = code;
    this.content = content;
    this.continueWithoutCode = continueWithoutCode;
    this.done = done;
    this.loading = loading;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingJobCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingJobCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching separately keeps the returned view as the inflated root. Passing the parent still
    // lets the inflater build layout params suited to it.
    View root = inflater.inflate(R.layout.fragment_onboarding_job_code, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingJobCodeBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first one missing is reported below.
    int id;
    // Each failed lookup leaves id at that view's id and breaks out to build the error message.
    missingId: {
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.code;
      // Declared as EditText. A code view of a subclass still binds, but a view that isn't an
      // EditText fails with ClassCastException at this assignment.
      EditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.continue_without_code;
      MaterialButton continueWithoutCode = ViewBindings.findChildViewById(rootView, id);
      if (continueWithoutCode == null) {
        break missingId;
      }

      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new FragmentOnboardingJobCodeBinding((ConstraintLayout) rootView, card, code, content,
          continueWithoutCode, done, loading, title);
    }
    // Only the first absent view in check order is named. For example, with code and loading both
    // absent, the message ends in id/code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
