/*
 * Binds the candidate_toolbar_info layout: a ConstraintLayout holding a company logo and name and
 * a recruiter avatar and name. Both inflate methods end in bind, which takes the root by cast and
 * then looks up the four children by ID in a fixed order. A missing child ends the lookup and
 * becomes a NullPointerException naming it, so a returned binding always has every field set.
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

public final class CandidateToolbarInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the private rootView, reachable directly as a field.
   */
  @NonNull
  public final ConstraintLayout candidateToolbarInfo;

  @NonNull
  public final ImageView companyLogo;

  @NonNull
  public final MaterialTextView companyName;

  @NonNull
  public final ImageView recruiterAvatar;

  @NonNull
  public final MaterialTextView recruiterName;

  private CandidateToolbarInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout candidateToolbarInfo, @NonNull ImageView companyLogo,
      @NonNull MaterialTextView companyName, @NonNull ImageView recruiterAvatar,
      @NonNull MaterialTextView recruiterName) {
    this.rootView = rootView;
    this.candidateToolbarInfo = candidateToolbarInfo;
    this.companyLogo = companyLogo;
    this.companyName = companyName;
    this.recruiterAvatar = recruiterAvatar;
    this.recruiterName = recruiterName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CandidateToolbarInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CandidateToolbarInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; the view is added to parent only when attachToParent is true, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.candidate_toolbar_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CandidateToolbarInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup and outside the null checks. findChildViewById only
      // searches descendants, so the root is obtained directly. A root that is not a
      // ConstraintLayout throws ClassCastException before any ID is checked.
      ConstraintLayout candidateToolbarInfo = (ConstraintLayout) rootView;

      id = R.id.company_logo;
      ImageView companyLogo = ViewBindings.findChildViewById(rootView, id);
      if (companyLogo == null) {
        break missingId;
      }

      id = R.id.company_name;
      MaterialTextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.recruiter_avatar;
      ImageView recruiterAvatar = ViewBindings.findChildViewById(rootView, id);
      if (recruiterAvatar == null) {
        break missingId;
      }

      id = R.id.recruiter_name;
      MaterialTextView recruiterName = ViewBindings.findChildViewById(rootView, id);
      if (recruiterName == null) {
        break missingId;
      }

      return new CandidateToolbarInfoBinding((ConstraintLayout) rootView, candidateToolbarInfo,
          companyLogo, companyName, recruiterAvatar, recruiterName);
    }
    // id holds the last ID tried, which is the missing one. With company_name absent, company_logo
    // was found and the recruiter views were never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
