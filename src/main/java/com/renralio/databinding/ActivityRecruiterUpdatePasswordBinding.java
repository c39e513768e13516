/*
 * Holds typed references to the views of the activity_recruiter_update_password layout: old, new
 * and confirm password inputs, each with a text view, plus a progress bar, a save text view and a
 * title. Inflation through either inflate method ends in bind. bind looks up all nine children by
 * ID in a fixed order and builds the instance only when every one is present. A missing child
 * stops the lookup at that point and turns into a NullPointerException naming it, so the later
 * lookups are skipped.
 */
package com.renralio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.renralio.R;

public final class ActivityRecruiterUpdatePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText confirmPassword;

  @NonNull
  public final TextView confirmPasswordField;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextInputEditText newPassword;

  @NonNull
  public final TextView newPasswordField;

  @NonNull
  public final TextInputEditText oldPassword;

  @NonNull
  public final TextView oldPasswordField;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView title;

  /**
   * Reached only through bind, which guarantees that every argument is non-null; rootView is the
   * inflated layout root that getRoot returns.
   */
  private ActivityRecruiterUpdatePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText confirmPassword, @NonNull TextView confirmPasswordField,
      @NonNull ProgressBar loading, @NonNull TextInputEditText newPassword,
      @NonNull TextView newPasswordField, @NonNull TextInputEditText oldPassword,
      @NonNull TextView oldPasswordField, @NonNull TextView save, @NonNull TextView title) {
    this.rootView = rootView;
    this.confirmPassword = confirmPassword;
    this.confirmPasswordField = confirmPasswordField;
    this.loading = loading;
    this.newPassword = newPassword;
    this.newPasswordField = newPasswordField;
    this.oldPassword = oldPassword;
    this.oldPasswordField = oldPasswordField;
    this.save = save;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecruiterUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecruiterUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards lets the parent's layout
    // parameters apply while attachment happens only on request. Passing true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_recruiter_update_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecruiterUpdatePasswordBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as an early exit. Each failed lookup breaks out with id set to the
    // view that was not found, which skips construction and falls through to the exception.
    missingId: {
      id = R.id.confirm_password;
      TextInputEditText confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.confirm_password_field;
      TextView confirmPasswordField = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordField == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.new_password;
      TextInputEditText newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.new_password_field;
      TextView newPasswordField = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordField == null) {
        break missingId;
      }

      id = R.id.old_password;
      TextInputEditText oldPassword = ViewBindings.findChildViewById(rootView, id);
      if (oldPassword == null) {
        break missingId;
      }

      id = R.id.old_password_field;
      TextView oldPasswordField = ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordField == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view whose root is another type throws
      // ClassCastException even if all nine children were found.
      return new ActivityRecruiterUpdatePasswordBinding((ConstraintLayout) rootView,
          confirmPassword, confirmPasswordField, loading, newPassword, newPasswordField,
          oldPassword, oldPasswordField, save, title);
    }
    // getResourceName turns the integer ID into a readable name in package:type/entry form for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
