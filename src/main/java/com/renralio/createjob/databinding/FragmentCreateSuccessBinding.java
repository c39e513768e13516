/*
 * Binds the fragment_create_success layout to eleven typed views, nine TextViews and two
 * ShapeableImageViews, under a ConstraintLayout root. inflate creates the tree from the layout
 * resource and passes its top view to bind. bind resolves the children one at a time and
 * constructs the binding only after all of them are found. If a lookup returns null, bind stops
 * there and throws a NullPointerException naming that id. Callers therefore never see a partly
 * filled binding, and only the first missing view is reported even when several are absent.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.renralio.createjob.R;

public final class FragmentCreateSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView companyDescription;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final TextView jobCode;

  @NonNull
  public final TextView jobDescription;

  @NonNull
  public final TextView jobLocation;

  @NonNull
  public final TextView jobTitle;

  @NonNull
  public final ShapeableImageView logo;

  @NonNull
  public final ShapeableImageView logoSmall;

  @NonNull
  public final TextView searchJobCandidates;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument was found. The parameters follow the same order as the lookups.
   */
  private FragmentCreateSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView companyDescription, @NonNull TextView companyName,
      @NonNull TextView jobCode, @NonNull TextView jobDescription, @NonNull TextView jobLocation,
      @NonNull TextView jobTitle, @NonNull ShapeableImageView logo,
      @NonNull ShapeableImageView logoSmall, @NonNull TextView searchJobCandidates,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.companyDescription = companyDescription;
    this.companyName = companyName;
    this.jobCode = jobCode;
    this.jobDescription = jobDescription;
    this.jobLocation = jobLocation;
    this.jobTitle = jobTitle;
    this.logo = logo;
    this.logoSmall = logoSmall;
    this.searchJobCandidates = searchJobCandidates;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // This convenience overload passes no parent and no attachment, so the caller must add
    // getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's root rather than the
    // parent, which bind requires.
    View root = inflater.inflate(R.layout.fragment_create_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateSuccessBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run in declaration order. For example, if both job_code and logo are absent, bind
      // breaks at job_code and the message names only job_code.
      id = R.id.company_description;
      TextView companyDescription = ViewBindings.findChildViewById(rootView, id);
      if (companyDescription == null) {
        break missingId;
      }

      id = R.id.company_name;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.job_code;
      TextView jobCode = ViewBindings.findChildViewById(rootView, id);
      if (jobCode == null) {
        break missingId;
      }

      id = R.id.job_description;
      TextView jobDescription = ViewBindings.findChildViewById(rootView, id);
      if (jobDescription == null) {
        break missingId;
      }

      id = R.id.job_location;
      TextView jobLocation = ViewBindings.findChildViewById(rootView, id);
      if (jobLocation == null) {
        break missingId;
      }

      id = R.id.job_title;
      TextView jobTitle = ViewBindings.findChildViewById(rootView, id);
      if (jobTitle == null) {
        break missingId;
      }

      id = R.id.logo;
      ShapeableImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.logo_small;
      ShapeableImageView logoSmall = ViewBindings.findChildViewById(rootView, id);
      if (logoSmall == null) {
        break missingId;
      }

      id = R.id.searchJobCandidates;
      TextView searchJobCandidates = ViewBindings.findChildViewById(rootView, id);
      if (searchJobCandidates == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all eleven lookups have succeeded, and it throws
      // ClassCastException if the layout's top view is another type.
      return new FragmentCreateSuccessBinding((ConstraintLayout) rootView, companyDescription,
          companyName, jobCode, jobDescription, jobLocation, jobTitle, logo, logoSmall,
          searchJobCandidates, subtitle, title);
    }
    // The numeric id left by the failing lookup is resolved to its resource name, so the error
    // points at the specific layout element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
