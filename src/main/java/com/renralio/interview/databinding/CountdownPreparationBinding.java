/*
 * Inflates the countdown_preparation layout, or wraps a copy that is already inflated, and holds
 * typed references to its root ConstraintLayout and four of its children: a plain View, a
 * CircularProgressBar and two TextViews. Both inflate overloads end in bind, the one place where
 * references are resolved, so a binding either holds every view or is never built. bind looks up
 * each child beneath the root in a fixed order and stops at the first one that is absent. The
 * fields are final and are set once, by the private constructor.
 */
package com.renralio.interview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralio.interview.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public final class CountdownPreparationBinding implements ViewBinding {
  /**
   * Same object as countdownPreparation, because bind passes the root for both arguments; getRoot
   * hands it out.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout countdownPreparation;

  @NonNull
  public final View countdownPreparationBackground;

  @NonNull
  public final CircularProgressBar countdownPreparationProgress;

  @NonNull
  public final TextView countdownPreparationText;

  @NonNull
  public final TextView countdownPreparationTimer;

  /**
   * Only bind calls this, and only after each child lookup has returned non-null.
   */
  private CountdownPreparationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout countdownPreparation,
      @NonNull View countdownPreparationBackground,
      @NonNull CircularProgressBar countdownPreparationProgress,
      @NonNull TextView countdownPreparationText, @NonNull TextView countdownPreparationTimer) {
    this.rootView = rootView;
    this.countdownPreparation = countdownPreparation;
    this.countdownPreparationBackground = countdownPreparationBackground;
    this.countdownPreparationProgress = countdownPreparationProgress;
    this.countdownPreparationText = countdownPreparationText;
    this.countdownPreparationTimer = countdownPreparationTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountdownPreparationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root gets layout params built for that parent.
   * Attaching is done separately, so inflater.inflate returns the layout's root and not the
   * parent.
   */
  @NonNull
  public static CountdownPreparationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.countdown_preparation, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountdownPreparationBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The root itself is this view, so it is cast instead of looked up, because
      // findChildViewById searches only beneath the root. A root of any other class fails here
      // with ClassCastException, before any child is checked.
      ConstraintLayout countdownPreparation = (ConstraintLayout) rootView;

      id = R.id.countdown_preparation_background;
      // If a view is found under this id but has another class, it fails with ClassCastException
      // at the assignment, not with the missing-view message.
      View countdownPreparationBackground = ViewBindings.findChildViewById(rootView, id);
      if (countdownPreparationBackground == null) {
        break missingId;
      }

      id = R.id.countdown_preparation_progress;
      CircularProgressBar countdownPreparationProgress = ViewBindings.findChildViewById(rootView, id);
      if (countdownPreparationProgress == null) {
        break missingId;
      }

      id = R.id.countdown_preparation_text;
      TextView countdownPreparationText = ViewBindings.findChildViewById(rootView, id);
      if (countdownPreparationText == null) {
        break missingId;
      }

      id = R.id.countdown_preparation_timer;
      TextView countdownPreparationTimer = ViewBindings.findChildViewById(rootView, id);
      if (countdownPreparationTimer == null) {
        break missingId;
      }

      return new CountdownPreparationBinding((ConstraintLayout) rootView, countdownPreparation,
          countdownPreparationBackground, countdownPreparationProgress, countdownPreparationText,
          countdownPreparationTimer);
    }
    // Reached only through a break, so id names the first missing view in lookup order. For
    // example, com.renralio.interview:id/countdown_preparation_timer appears when only the timer
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
