/*
 * Binds the recruiter settings layout, whose root is itself a NestedScrollView, to nineteen typed
 * references. These are seven LinearLayout containers, ten MaterialTextViews (seven named after
 * the containers, plus delete, a status label and a status subtitle), a SwitchMaterial and the
 * scroll view. inflate builds the tree and defers to bind, which resolves children by id in order
 * and throws on the first one missing. The scroll view is not looked up; it is the root cast to
 * its type, so getRoot and scrollView return the same object.
 */
package com.renralio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;
import com.renralio.R;

public final class FragmentRecruiterSettingsBinding implements ViewBinding {
  /**
   * Holds the same object as scrollView; bind casts the one root view for both fields.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout candidateQualification;

  @NonNull
  public final MaterialTextView candidateQualificationField;

  @NonNull
  public final MaterialTextView delete;

  @NonNull
  public final LinearLayout description;

  @NonNull
  public final MaterialTextView descriptionField;

  @NonNull
  public final LinearLayout jobCode;

  @NonNull
  public final MaterialTextView jobCodeField;

  @NonNull
  public final SwitchMaterial jobStatus;

  @NonNull
  public final LinearLayout location;

  @NonNull
  public final MaterialTextView locationField;

  @NonNull
  public final LinearLayout questions;

  @NonNull
  public final MaterialTextView questionsField;

  /**
   * Not found by id, so it can never be the view named in the missing-view message.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout startingDate;

  @NonNull
  public final MaterialTextView startingDateField;

  @NonNull
  public final MaterialTextView statusLabel;

  @NonNull
  public final MaterialTextView statusSubtitle;

  @NonNull
  public final LinearLayout title;

  @NonNull
  public final MaterialTextView titleField;

  /**
   * Private, so the only route to an instance is bind after all lookups succeed.
   */
  private FragmentRecruiterSettingsBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout candidateQualification,
      @NonNull MaterialTextView candidateQualificationField, @NonNull MaterialTextView delete,
      @NonNull LinearLayout description, @NonNull MaterialTextView descriptionField,
      @NonNull LinearLayout jobCode, @NonNull MaterialTextView jobCodeField,
      @NonNull SwitchMaterial jobStatus, @NonNull LinearLayout location,
      @NonNull MaterialTextView locationField, @NonNull LinearLayout questions,
      @NonNull MaterialTextView questionsField, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout startingDate, @NonNull MaterialTextView startingDateField,
      @NonNull MaterialTextView statusLabel, @NonNull MaterialTextView statusSubtitle,
      @NonNull LinearLayout title, @NonNull MaterialTextView titleField) {
    this.rootView = rootView;
    this.candidateQualification = candidateQualification;
    this.candidateQualificationField = candidateQualificationField;
    this.delete = delete;
    this.description = description;
    this.descriptionField = descriptionField;
    this.jobCode = jobCode;
    this.jobCodeField = jobCodeField;
    this.jobStatus = jobStatus;
    this.location = location;
    this.locationField = locationField;
    this.questions = questions;
    this.questionsField = questionsField;
    this.scrollView = scrollView;
    this.startingDate = startingDate;
    this.startingDateField = startingDateField;
    this.statusLabel = statusLabel;
    this.statusSubtitle = statusSubtitle;
    this.title = title;
    this.titleField = titleField;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecruiterSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false attach: the caller receives a detached root and is responsible for
    // adding it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecruiterSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below so bind always gets the
    // layout's own root.
    View root = inflater.inflate(R.layout.fragment_recruiter_settings, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecruiterSettingsBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so on a break it names the first missing view in this
    // order, even if later ones are missing too.
    missingId: {
      id = R.id.candidate_qualification;
      LinearLayout candidateQualification = ViewBindings.findChildViewById(rootView, id);
      if (candidateQualification == null) {
        break missingId;
      }

      id = R.id.candidate_qualification_field;
      MaterialTextView candidateQualificationField = ViewBindings.findChildViewById(rootView, id);
      if (candidateQualificationField == null) {
        break missingId;
      }

      id = R.id.delete;
      MaterialTextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.description;
      LinearLayout description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description_field;
      MaterialTextView descriptionField = ViewBindings.findChildViewById(rootView, id);
      if (descriptionField == null) {
        break missingId;
      }

      id = R.id.job_code;
      LinearLayout jobCode = ViewBindings.findChildViewById(rootView, id);
      if (jobCode == null) {
        break missingId;
      }

      id = R.id.job_code_field;
      MaterialTextView jobCodeField = ViewBindings.findChildViewById(rootView, id);
      if (jobCodeField == null) {
        break missingId;
      }

      id = R.id.job_status;
      // A view under this id that is not a SwitchMaterial throws ClassCastException at this
      // assignment instead of producing the missing-view message.
      SwitchMaterial jobStatus = ViewBindings.findChildViewById(rootView, id);
      if (jobStatus == null) {
        break missingId;
      }

      // Resolved through the com.renralio.createjob R class, unlike most ids in this method.
      id = com.renralio.createjob.R.id.location;
      LinearLayout location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.location_field;
      MaterialTextView locationField = ViewBindings.findChildViewById(rootView, id);
      if (locationField == null) {
        break missingId;
      }

      id = R.id.questions;
      LinearLayout questions = ViewBindings.findChildViewById(rootView, id);
      if (questions == null) {
        break missingId;
      }

      id = R.id.questions_field;
      MaterialTextView questionsField = ViewBindings.findChildViewById(rootView, id);
      if (questionsField == null) {
        break missingId;
      }

      // Cast with no null check; a root that is not a NestedScrollView throws ClassCastException
      // here, before the remaining lookups run.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.starting_date;
      LinearLayout startingDate = ViewBindings.findChildViewById(rootView, id);
      if (startingDate == null) {
        break missingId;
      }

      id = R.id.starting_date_field;
      MaterialTextView startingDateField = ViewBindings.findChildViewById(rootView, id);
      if (startingDateField == null) {
        break missingId;
      }

      id = R.id.status_label;
      MaterialTextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      id = R.id.status_subtitle;
      MaterialTextView statusSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (statusSubtitle == null) {
        break missingId;
      }

      // Resolved through the com.facebook R class rather than the app's R class.
      id = com.facebook.R.id.title;
      LinearLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_field;
      MaterialTextView titleField = ViewBindings.findChildViewById(rootView, id);
      if (titleField == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order; many neighbours are both LinearLayout or
      // both MaterialTextView, so a swap would compile and bind the wrong views.
      return new FragmentRecruiterSettingsBinding((NestedScrollView) rootView,
          candidateQualification, candidateQualificationField, delete, description, descriptionField,
          jobCode, jobCodeField, jobStatus, location, locationField, questions, questionsField,
          scrollView, startingDate, startingDateField, statusLabel, statusSubtitle, title,
          titleField);
    }
    // Only reached via a break; converts the recorded id into its resource entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
