/*
 * Binds the fragment_recruiter_enter_company_informations layout to typed fields for a company
 * name entry, its hint, an error text, a LoadingButton and a title. Both inflate overloads end in
 * bind. bind looks up the five ids in order and constructs the binding only when all are present,
 * so the public fields are final and non-null. A missing id raises an exception naming it.
 */
package com.renralio.signin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.renralio.signin.R;
import com.renralio.views.LoadingButton;

public final class FragmentRecruiterEnterCompanyInformationsBinding implements ViewBinding {
  /**
   * Private; exposed only through getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText companyName;

  @NonNull
  public final MaterialTextView error;

  @NonNull
  public final TextView fieldHint;

  @NonNull
  public final LoadingButton nextButton;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only caller and every argument has been checked for null.
   */
  private FragmentRecruiterEnterCompanyInformationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText companyName, @NonNull MaterialTextView error,
      @NonNull TextView fieldHint, @NonNull LoadingButton nextButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.companyName = companyName;
    this.error = error;
    this.fieldHint = fieldHint;
    this.nextButton = nextButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecruiterEnterCompanyInformationsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecruiterEnterCompanyInformationsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root even when a parent is
    // given; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_recruiter_enter_company_informations, parent, false);
    // When attaching, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecruiterEnterCompanyInformationsBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first one missing is reported below.
    int id;
    // On the first null, control breaks here and skips the constructor.
    missingId: {
      // This id is written companyName, unlike the underscore-style ids below, and it must match
      // the layout exactly.
      id = R.id.companyName;
      TextInputEditText companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.error;
      MaterialTextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.field_hint;
      TextView fieldHint = ViewBindings.findChildViewById(rootView, id);
      if (fieldHint == null) {
        break missingId;
      }

      id = R.id.next_button;
      LoadingButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout at the layout root.
      return new FragmentRecruiterEnterCompanyInformationsBinding((ConstraintLayout) rootView,
          companyName, error, fieldHint, nextButton, title);
    }
    // Names the id whose lookup failed. If error and title were both missing, only error appears,
    // because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
