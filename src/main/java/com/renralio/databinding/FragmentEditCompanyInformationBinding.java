/*
 * Gives typed access to the seven views of the fragment_edit_company_information layout: name and
 * description labels and fields, a logo, a progress bar and a constraint Group named loadedState.
 * inflate creates the view tree from the layout resource and passes its root to bind, and bind can
 * also be called on its own with a root inflated elsewhere. bind resolves each id in declaration
 * order and builds the binding through the private constructor only when all seven were found.
 * Otherwise it throws a NullPointerException carrying the resource name of the first missing id.
 */
package com.renralio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.renralio.R;

public final class FragmentEditCompanyInformationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView descriptionField;

  @NonNull
  public final MaterialTextView descriptionLabel;

  /**
   * loadedState is a ConstraintLayout Group, a helper whose visibility is applied to the views it
   * references, so one call can show or hide several views together.
   */
  @NonNull
  public final Group loadedState;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final MaterialTextView nameField;

  @NonNull
  public final MaterialTextView nameLabel;

  private FragmentEditCompanyInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView descriptionField, @NonNull MaterialTextView descriptionLabel,
      @NonNull Group loadedState, @NonNull ProgressBar loading, @NonNull ImageView logo,
      @NonNull MaterialTextView nameField, @NonNull MaterialTextView nameLabel) {
    this.rootView = rootView;
    this.descriptionField = descriptionField;
    this.descriptionLabel = descriptionLabel;
    this.loadedState = loadedState;
    this.loading = loading;
    this.logo = logo;
    this.nameField = nameField;
    this.nameLabel = nameLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditCompanyInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, because
    // there is no parent to build them from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditCompanyInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_company_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditCompanyInformationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.description_field;
      MaterialTextView descriptionField = ViewBindings.findChildViewById(rootView, id);
      if (descriptionField == null) {
        break missingId;
      }

      id = R.id.description_label;
      MaterialTextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = R.id.loadedState;
      // findChildViewById returns whatever view type the assignment asks for. If a view with this
      // id exists but is not a Group, the implicit cast throws ClassCastException instead of
      // breaking to the error path.
      Group loadedState = ViewBindings.findChildViewById(rootView, id);
      if (loadedState == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.name_field;
      MaterialTextView nameField = ViewBindings.findChildViewById(rootView, id);
      if (nameField == null) {
        break missingId;
      }

      id = R.id.name_label;
      MaterialTextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; binding any other root view fails
      // here with a ClassCastException.
      return new FragmentEditCompanyInformationBinding((ConstraintLayout) rootView,
          descriptionField, descriptionLabel, loadedState, loading, logo, nameField, nameLabel);
    }
    // Example: if every view except logo is found, id still equals R.id.logo here, so the message
    // names logo and no later id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
