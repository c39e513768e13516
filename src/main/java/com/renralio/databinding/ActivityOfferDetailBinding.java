/*
 * Holds typed references to the views of the offer-detail layout, so callers reach them without
 * repeated ID lookups. A caller either inflates the layout through one of the two inflate methods,
 * both of which end in bind, or passes an already inflated root straight to bind. bind resolves
 * the 35 required children by ID in a fixed order and constructs the holder only after all of them
 * are found. The first missing view aborts the call with a NullPointerException that names its
 * resource. Every reference the holder keeps is final.
 */
package com.renralio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.renralio.R;
import com.renralio.views.EllipsizeTextView;

public final class ActivityOfferDetailBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed through getRoot. bind casts it to
   * ConstraintLayout, so the layout's root must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addWishlist;

  @NonNull
  public final TextView applyJob;

  @NonNull
  public final ConstraintLayout company;

  @NonNull
  public final TextView companyLabel;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final TextView companyShortDescription;

  @NonNull
  public final TextView contractType;

  @NonNull
  public final TextView contractTypeLabel;

  @NonNull
  public final ConstraintLayout ctaArea;

  /**
   * Declared as the EllipsizeTextView subclass. If the view with this ID is a plain TextView or
   * some other type, the unchecked assignment in bind fails with ClassCastException rather than
   * the missing-view error.
   */
  @NonNull
  public final EllipsizeTextView description;

  @NonNull
  public final TextView descriptionLabel;

  @NonNull
  public final TextView experience;

  @NonNull
  public final TextView experienceLabel;

  @NonNull
  public final TextView jobCode;

  @NonNull
  public final ProgressBar loadingAddWishlist;

  @NonNull
  public final ProgressBar loadingApplyJob;

  /**
   * Its ID constant comes from com.renralio.createjob.R rather than com.renralio.R, so bind finds
   * it only if the view in this layout carries that ID value.
   */
  @NonNull
  public final ConstraintLayout location;

  @NonNull
  public final TextView locationAddress;

  @NonNull
  public final TextView locationLabel;

  /**
   * Its ID constant is taken from com.renralio.interview.R, not from the app's own R class.
   */
  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView logoSmall;

  @NonNull
  public final ImageView map;

  @NonNull
  public final ImageView open;

  @NonNull
  public final ConstraintLayout recruiter;

  @NonNull
  public final ImageView recruiterAvatar;

  @NonNull
  public final TextView recruiterLabel;

  @NonNull
  public final TextView recruiterName;

  @NonNull
  public final TextView salary;

  @NonNull
  public final TextView salaryLabel;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView studyLevel;

  @NonNull
  public final TextView studyLevelLabel;

  /**
   * Its ID constant is read from a library package's R class, not from com.renralio.R.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ProgressBar waitingInfo;

  /**
   * Private, so bind is the only way to build an instance. It checks nothing and relies on bind
   * having found every view before calling it.
   */
  private ActivityOfferDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addWishlist, @NonNull TextView applyJob,
      @NonNull ConstraintLayout company, @NonNull TextView companyLabel,
      @NonNull TextView companyName, @NonNull TextView companyShortDescription,
      @NonNull TextView contractType, @NonNull TextView contractTypeLabel,
      @NonNull ConstraintLayout ctaArea, @NonNull EllipsizeTextView description,
      @NonNull TextView descriptionLabel, @NonNull TextView experience,
      @NonNull TextView experienceLabel, @NonNull TextView jobCode,
      @NonNull ProgressBar loadingAddWishlist, @NonNull ProgressBar loadingApplyJob,
      @NonNull ConstraintLayout location, @NonNull TextView locationAddress,
      @NonNull TextView locationLabel, @NonNull ImageView logo, @NonNull ImageView logoSmall,
      @NonNull ImageView map, @NonNull ImageView open, @NonNull ConstraintLayout recruiter,
      @NonNull ImageView recruiterAvatar, @NonNull TextView recruiterLabel,
      @NonNull TextView recruiterName, @NonNull TextView salary, @NonNull TextView salaryLabel,
      @NonNull NestedScrollView scrollView, @NonNull TextView studyLevel,
      @NonNull TextView studyLevelLabel, @NonNull TextView title, @NonNull MaterialToolbar toolbar,
      @NonNull ProgressBar waitingInfo) {
    this.rootView = rootView;
    this.addWishlist = addWishlist;
    this.applyJob = applyJob;
    this.company = company;
    this.companyLabel = companyLabel;
    this.companyName = companyName;
    this.companyShortDescription = companyShortDescription;
    this.contractType = contractType;
    this.contractTypeLabel = contractTypeLabel;
    this.ctaArea = ctaArea;
    this.description = description;
    this.descriptionLabel = descriptionLabel;
    this.experience = experience;
    this.experienceLabel = experienceLabel;
    this.jobCode = jobCode;
    this.loadingAddWishlist = loadingAddWishlist;
    this.loadingApplyJob = loadingApplyJob;
    this.location = location;
    this.locationAddress = locationAddress;
    this.locationLabel = locationLabel;
    this.logo = logo;
    this.logoSmall = logoSmall;
    this.map = map;
    this.open = open;
    this.recruiter = recruiter;
    this.recruiterAvatar = recruiterAvatar;
    this.recruiterLabel = recruiterLabel;
    this.recruiterName = recruiterName;
    this.salary = salary;
    this.salaryLabel = salaryLabel;
    this.scrollView = scrollView;
    this.studyLevel = studyLevel;
    this.studyLevelLabel = studyLevelLabel;
    this.title = title;
    this.toolbar = toolbar;
    this.waitingInfo = waitingInfo;
  }

  /**
   * Returns the same view that was passed to bind, narrowed to ConstraintLayout, which still meets
   * the View return type that ViewBinding declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityOfferDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static ActivityOfferDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot set to false lets the inflater build the root's
    // LayoutParams from parent without adding the root, which leaves the attach step to the check
    // below.
    View root = inflater.inflate(R.layout.activity_offer_detail, parent, false);
    if (attachToParent) {
      // The root is attached before binding, so it stays in parent even if bind then throws for a
      // missing view.
      parent.addView(root);
    }
    // All lookups happen in bind, so both inflate paths and direct bind calls go through the same
    // validation.
    return bind(root);
  }

  /**
   * Each call returns a new holder over the views already under rootView. Binding the same root
   * twice gives two holders that point at the same views.
   */
  @NonNull
  public static ActivityOfferDetailBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block and skips the return, so the code after
    // the block runs only on failure, with id holding the ID that was not found. Example: if
    // add_wishlist is found but apply_job is not, id equals R.id.apply_job when the block exits,
    // and the message names that resource.
    missingId: {
      id = R.id.add_wishlist;
      // findChildViewById yields null when no descendant has the ID. The result is assigned to the
      // declared type without any type check here.
      MaterialButton addWishlist = ViewBindings.findChildViewById(rootView, id);
      if (addWishlist == null) {
        break missingId;
      }

      id = R.id.apply_job;
      TextView applyJob = ViewBindings.findChildViewById(rootView, id);
      if (applyJob == null) {
        break missingId;
      }

      id = R.id.company;
      ConstraintLayout company = ViewBindings.findChildViewById(rootView, id);
      if (company == null) {
        break missingId;
      }

      id = R.id.company_label;
      TextView companyLabel = ViewBindings.findChildViewById(rootView, id);
      if (companyLabel == null) {
        break missingId;
      }

      id = R.id.company_name;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.company_short_description;
      TextView companyShortDescription = ViewBindings.findChildViewById(rootView, id);
      if (companyShortDescription == null) {
        break missingId;
      }

      id = R.id.contract_type;
      TextView contractType = ViewBindings.findChildViewById(rootView, id);
      if (contractType == null) {
        break missingId;
      }

      id = R.id.contract_type_label;
      TextView contractTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (contractTypeLabel == null) {
        break missingId;
      }

      id = R.id.ctaArea;
      ConstraintLayout ctaArea = ViewBindings.findChildViewById(rootView, id);
      if (ctaArea == null) {
        break missingId;
      }

      id = R.id.description;
      EllipsizeTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description_label;
      TextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = R.id.experience;
      TextView experience = ViewBindings.findChildViewById(rootView, id);
      if (experience == null) {
        break missingId;
      }

      id = R.id.experience_label;
      TextView experienceLabel = ViewBindings.findChildViewById(rootView, id);
      if (experienceLabel == null) {
        break missingId;
      }

      id = R.id.job_code;
      TextView jobCode = ViewBindings.findChildViewById(rootView, id);
      if (jobCode == null) {
        break missingId;
      }

      id = R.id.loading_add_wishlist;
      ProgressBar loadingAddWishlist = ViewBindings.findChildViewById(rootView, id);
      if (loadingAddWishlist == null) {
        break missingId;
      }

      id = R.id.loading_apply_job;
      ProgressBar loadingApplyJob = ViewBindings.findChildViewById(rootView, id);
      if (loadingApplyJob == null) {
        break missingId;
      }

      // This lookup, and the ones for logo and title, take their ID constants from other packages'
      // R classes.
      id = com.renralio.createjob.R.id.location;
      ConstraintLayout location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.location_address;
      TextView locationAddress = ViewBindings.findChildViewById(rootView, id);
      if (locationAddress == null) {
        break missingId;
      }

      id = R.id.location_label;
      TextView locationLabel = ViewBindings.findChildViewById(rootView, id);
      if (locationLabel == null) {
        break missingId;
      }

      id = com.renralio.interview.R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.logo_small;
      ImageView logoSmall = ViewBindings.findChildViewById(rootView, id);
      if (logoSmall == null) {
        break missingId;
      }

      id = R.id.map;
      ImageView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.open;
      ImageView open = ViewBindings.findChildViewById(rootView, id);
      if (open == null) {
        break missingId;
      }

      id = R.id.recruiter;
      ConstraintLayout recruiter = ViewBindings.findChildViewById(rootView, id);
      if (recruiter == null) {
        break missingId;
      }

      id = R.id.recruiter_avatar;
      ImageView recruiterAvatar = ViewBindings.findChildViewById(rootView, id);
      if (recruiterAvatar == null) {
        break missingId;
      }

      id = R.id.recruiter_label;
      TextView recruiterLabel = ViewBindings.findChildViewById(rootView, id);
      if (recruiterLabel == null) {
        break missingId;
      }

      id = R.id.recruiter_name;
      TextView recruiterName = ViewBindings.findChildViewById(rootView, id);
      if (recruiterName == null) {
        break missingId;
      }

      id = R.id.salary;
      TextView salary = ViewBindings.findChildViewById(rootView, id);
      if (salary == null) {
        break missingId;
      }

      id = R.id.salary_label;
      TextView salaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (salaryLabel == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.study_level;
      TextView studyLevel = ViewBindings.findChildViewById(rootView, id);
      if (studyLevel == null) {
        break missingId;
      }

      id = R.id.study_level_label;
      TextView studyLevelLabel = ViewBindings.findChildViewById(rootView, id);
      if (studyLevelLabel == null) {
        break missingId;
      }

      id = com.facebook.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.waitingInfo;
      ProgressBar waitingInfo = ViewBindings.findChildViewById(rootView, id);
      if (waitingInfo == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded. The cast of rootView throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityOfferDetailBinding((ConstraintLayout) rootView, addWishlist, applyJob,
          company, companyLabel, companyName, companyShortDescription, contractType,
          contractTypeLabel, ctaArea, description, descriptionLabel, experience, experienceLabel,
          jobCode, loadingAddWishlist, loadingApplyJob, location, locationAddress, locationLabel,
          logo, logoSmall, map, open, recruiter, recruiterAvatar, recruiterLabel, recruiterName,
          salary, salaryLabel, scrollView, studyLevel, studyLevelLabel, title, toolbar,
          waitingInfo);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the message. It
    // throws Resources.NotFoundException if the ID has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a plain NullPointerException, which also propagates out of
    // both inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
