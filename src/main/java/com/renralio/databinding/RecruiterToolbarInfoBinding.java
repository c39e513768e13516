/*
 * Binds the recruiter_toolbar_info layout, a ConstraintLayout root with a candidate avatar image
 * and a candidate name text view. bind looks up the two children by id and exposes the root a
 * second time as recruiterToolbarInfo, so that field and getRoot refer to the same view.
 */
package com.renralio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.renralio.R;

public final class RecruiterToolbarInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView candidateAvatar;

  @NonNull
  public final MaterialTextView candidateName;

  /**
   * Same object as rootView. It is not found by a lookup, so it can never be the cause of the
   * missing-view exception.
   */
  @NonNull
  public final ConstraintLayout recruiterToolbarInfo;

  private RecruiterToolbarInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView candidateAvatar, @NonNull MaterialTextView candidateName,
      @NonNull ConstraintLayout recruiterToolbarInfo) {
    this.rootView = rootView;
    this.candidateAvatar = candidateAvatar;
    this.candidateName = candidateName;
    this.recruiterToolbarInfo = recruiterToolbarInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecruiterToolbarInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecruiterToolbarInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recruiter_toolbar_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecruiterToolbarInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message when it is missing.
    int id;
    // Only the two children are searched; a failure in either leaves id on that child for the
    // message below.
    missingId: {
      id = R.id.candidate_avatar;
      ImageView candidateAvatar = ViewBindings.findChildViewById(rootView, id);
      if (candidateAvatar == null) {
        break missingId;
      }

      id = R.id.candidate_name;
      MaterialTextView candidateName = ViewBindings.findChildViewById(rootView, id);
      if (candidateName == null) {
        break missingId;
      }

      // The root is reused rather than searched for, since the lookup covers only the children of
      // rootView. The cast fails with ClassCastException for any root that is not a
      // ConstraintLayout.
      ConstraintLayout recruiterToolbarInfo = (ConstraintLayout) rootView;

      return new RecruiterToolbarInfoBinding((ConstraintLayout) rootView, candidateAvatar,
          candidateName, recruiterToolbarInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
