/*
 * Holds typed references to the views of the starting-in countdown layout. inflate loads the
 * layout and passes its root to bind. bind treats the root itself as the countdown container and
 * looks up three required children by id. It throws NullPointerException naming the first one that
 * is missing.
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

public final class StartingInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout countdownPreparation;

  @NonNull
  public final View startingInBackground;

  @NonNull
  public final TextView startingInText;

  @NonNull
  public final TextView startingInTime;

  private StartingInBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout countdownPreparation, @NonNull View startingInBackground,
      @NonNull TextView startingInText, @NonNull TextView startingInTime) {
    this.rootView = rootView;
    this.countdownPreparation = countdownPreparation;
    this.startingInBackground = startingInBackground;
    this.startingInText = startingInText;
    this.startingInTime = startingInTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartingInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartingInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the root gets layout params from parent, and attaches only when asked.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.starting_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartingInBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // countdownPreparation is the root itself, not a child lookup. It can never be missing, and
      // it is the same object that getRoot returns.
      ConstraintLayout countdownPreparation = (ConstraintLayout) rootView;

      // The order of lookups matters: if both text views are missing, only starting_in_text is
      // reported, because it is checked first.
      id = R.id.starting_in_background;
      View startingInBackground = ViewBindings.findChildViewById(rootView, id);
      if (startingInBackground == null) {
        break missingId;
      }

      id = R.id.starting_in_text;
      TextView startingInText = ViewBindings.findChildViewById(rootView, id);
      if (startingInText == null) {
        break missingId;
      }

      id = R.id.starting_in_time;
      TextView startingInTime = ViewBindings.findChildViewById(rootView, id);
      if (startingInTime == null) {
        break missingId;
      }

      // Both ConstraintLayout casts of rootView throw ClassCastException for any other root type,
      // before or after the lookups.
      return new StartingInBinding((ConstraintLayout) rootView, countdownPreparation,
          startingInBackground, startingInText, startingInTime);
    }
    // Reached only through a break, so id names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
