/*
 * Gives typed access to seven child views of the activity_add_to_wishlist layout, whose root is a
 * ConstraintLayout. inflate creates the view tree and passes it to bind, which finds each view in
 * a fixed order. bind returns a binding only when every view is found; otherwise it throws, naming
 * the first id that was missing. Some of the lookups use ids from R classes of other packages
 * rather than this module's own R.
 */
package com.renralio.databinding;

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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.renralio.R;

public final class ActivityAddToWishlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final EditText code;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView done;

  @NonNull
  public final MaterialTextView error;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView title;

  private ActivityAddToWishlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView card, @NonNull EditText code, @NonNull ConstraintLayout content,
      @NonNull TextView done, @NonNull MaterialTextView error, @NonNull ProgressBar loading,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.card = card;
    this.code = code;
    this.content = content;
    this.done = done;
    this.error = error;
    this.loading = loading;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddToWishlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddToWishlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent, if given, only provides layout params.
    View root = inflater.inflate(R.layout.activity_add_to_wishlist, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddToWishlistBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // When several views are absent, only the first in this order is reported; for example, with
    // both code and loading missing, the exception names code.
    missingId: {
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.code;
      EditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The id comes from the createjob module's R class. The lookup succeeds only if that value
      // equals the id the layout assigns to this view.
      id = com.renralio.createjob.R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      // The error id comes from the interview module's R class, so the same requirement on
      // matching values applies.
      id = com.renralio.interview.R.id.error;
      MaterialTextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // This id comes from the Facebook library's R class and must match the id on the title view
      // in this layout.
      id = com.facebook.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new ActivityAddToWishlistBinding((ConstraintLayout) rootView, card, code, content,
          done, error, loading, title);
    }
    // getResourceName gives the package-qualified name of the missing id, which for the borrowed
    // ids names their own package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
