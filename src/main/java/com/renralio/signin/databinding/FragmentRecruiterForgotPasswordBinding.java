/*
 * Gives typed access to the views of the fragment_recruiter_forgot_password layout: email,
 * emailField, nextButton, subtitle and title. Both inflate overloads inflate the layout and pass
 * its root to bind, which finds each child by ID and builds the object through the private
 * constructor. bind either returns a binding whose every field is non-null or throws, so callers
 * never get a partly filled one.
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

public final class FragmentRecruiterForgotPasswordBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the root view to ConstraintLayout, so a
   * root of another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextView emailField;

  @NonNull
  public final LoadingButton nextButton;

  @NonNull
  public final MaterialTextView subtitle;

  @NonNull
  public final TextView title;

  private FragmentRecruiterForgotPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText email, @NonNull TextView emailField,
      @NonNull LoadingButton nextButton, @NonNull MaterialTextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.email = email;
    this.emailField = emailField;
    this.nextButton = nextButton;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecruiterForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecruiterForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is forced off in the inflater and done by addView below only on request, while
    // passing parent still lets the inflater build matching layout params; attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_recruiter_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecruiterForgotPasswordBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, on a break out of this block, it still names the view
    // that was not found; the checks run in a fixed order, so when several views are missing only
    // the first one checked is reported.
    missingId: {
      id = R.id.email;
      TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_field;
      TextView emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.next_button;
      LoadingButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.subtitle;
      MaterialTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentRecruiterForgotPasswordBinding((ConstraintLayout) rootView, email,
          emailField, nextButton, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
