/*
 * Holds typed references to the views of the share-interview sheet layout. The inflate overloads
 * load that layout and pass its root to bind. bind looks up seven required children by id and
 * builds an instance only when all seven are found. Every field is final and non-null once built,
 * and getRoot returns the ConstraintLayout root.
 */
package com.renralio.interview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.renralio.interview.R;

public final class SheetShareInterviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final MaterialTextView message;

  @NonNull
  public final MaterialTextView shareCandidateAction;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final ImageView topRightIcon;

  @NonNull
  public final MaterialTextView url;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private SheetShareInterviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull ProgressBar loading, @NonNull MaterialTextView message,
      @NonNull MaterialTextView shareCandidateAction, @NonNull MaterialTextView title,
      @NonNull ImageView topRightIcon, @NonNull MaterialTextView url) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.loading = loading;
    this.message = message;
    this.shareCandidateAction = shareCandidateAction;
    this.title = title;
    this.topRightIcon = topRightIcon;
    this.url = url;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetShareInterviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params from a parent for the root, and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetShareInterviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, even when attachToParent is true. Passing parent still lets the
    // inflater build the root's layout params from it, and the next lines do the attaching.
    View root = inflater.inflate(R.layout.sheet_share_interview, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetShareInterviewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // id is set before each lookup, so a break leaves it holding the first missing view's id.
    // Lookups run in the listed order, so only the first absence is reported.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.message;
      MaterialTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.share_candidate_action;
      MaterialTextView shareCandidateAction = ViewBindings.findChildViewById(rootView, id);
      if (shareCandidateAction == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_right_icon;
      ImageView topRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (topRightIcon == null) {
        break missingId;
      }

      id = R.id.url;
      MaterialTextView url = ViewBindings.findChildViewById(rootView, id);
      if (url == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new SheetShareInterviewBinding((ConstraintLayout) rootView, avatar, loading, message,
          shareCandidateAction, title, topRightIcon, url);
    }
    // getResourceName turns the int id into its full resource name, in the form
    // package:type/entry, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
