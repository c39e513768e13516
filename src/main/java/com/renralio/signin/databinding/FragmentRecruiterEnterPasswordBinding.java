/*
 * Binds the fragment_recruiter_enter_password layout to typed fields: a password and a confirm
 * entry, each with a label and a visibility-toggle image, a rules text, an error text, a
 * forgot-password button, a LoadingButton, a spacer and a title. Unlike the sibling bindings, its
 * root is a ScrollView, and getRoot returns that type. inflate creates the tree and hands its root
 * to bind. bind checks all twelve ids in a fixed order before calling the private constructor, so
 * a binding holds only non-null views, and any missing id makes it throw.
 */
package com.renralio.signin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.renralio.signin.R;
import com.renralio.views.LoadingButton;

public final class FragmentRecruiterEnterPasswordBinding implements ViewBinding {
  /**
   * Typed as ScrollView, so getRoot gives callers scroll methods without a cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText confirm;

  @NonNull
  public final TextView confirmField;

  @NonNull
  public final ImageView confirmToggleVisibility;

  @NonNull
  public final MaterialTextView error;

  @NonNull
  public final MaterialButton forgotPassword;

  @NonNull
  public final LoadingButton nextButton;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextView passwordField;

  @NonNull
  public final MaterialTextView passwordRules;

  @NonNull
  public final ImageView passwordToggleVisibility;

  /**
   * An android.widget.Space, which takes up layout room but draws nothing; it is still a required
   * view here.
   */
  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, after checking all twelve views, so no argument is ever null.
   */
  private FragmentRecruiterEnterPasswordBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText confirm, @NonNull TextView confirmField,
      @NonNull ImageView confirmToggleVisibility, @NonNull MaterialTextView error,
      @NonNull MaterialButton forgotPassword, @NonNull LoadingButton nextButton,
      @NonNull TextInputEditText password, @NonNull TextView passwordField,
      @NonNull MaterialTextView passwordRules, @NonNull ImageView passwordToggleVisibility,
      @NonNull Space spacer, @NonNull TextView title) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.confirmField = confirmField;
    this.confirmToggleVisibility = confirmToggleVisibility;
    this.error = error;
    this.forgotPassword = forgotPassword;
    this.nextButton = nextButton;
    this.password = password;
    this.passwordField = passwordField;
    this.passwordRules = passwordRules;
    this.passwordToggleVisibility = passwordToggleVisibility;
    this.spacer = spacer;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // The return type narrows ViewBinding's View to ScrollView.
    return rootView;
  }

  @NonNull
  public static FragmentRecruiterEnterPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is left detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecruiterEnterPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the return value is the ScrollView root itself. With
    // attachToRoot true, the inflater would return parent instead, and bind would search it.
    View root = inflater.inflate(R.layout.fragment_recruiter_enter_password, parent, false);
    // attachToParent true with a null parent fails at addView, so a parent is required whenever
    // attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecruiterEnterPasswordBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first one missing is reported below.
    int id;
    // Any null lookup breaks out of this block. The return inside runs only when all twelve views
    // are found.
    missingId: {
      // The check order decides which id is reported. Because confirm is checked before password,
      // a layout missing both names confirm.
      id = R.id.confirm;
      TextInputEditText confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.confirm_field;
      TextView confirmField = ViewBindings.findChildViewById(rootView, id);
      if (confirmField == null) {
        break missingId;
      }

      id = R.id.confirm_toggle_visibility;
      ImageView confirmToggleVisibility = ViewBindings.findChildViewById(rootView, id);
      if (confirmToggleVisibility == null) {
        break missingId;
      }

      id = R.id.error;
      MaterialTextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.forgot_password;
      MaterialButton forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.next_button;
      LoadingButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_field;
      TextView passwordField = ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      id = R.id.password_rules;
      MaterialTextView passwordRules = ViewBindings.findChildViewById(rootView, id);
      if (passwordRules == null) {
        break missingId;
      }

      id = R.id.password_toggle_visibility;
      ImageView passwordToggleVisibility = ViewBindings.findChildViewById(rootView, id);
      if (passwordToggleVisibility == null) {
        break missingId;
      }

      id = R.id.spacer;
      // Space is not a ViewGroup, so the lookup returns it as a leaf. A null here fails the bind
      // like any other missing view.
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ScrollView; a ConstraintLayout root, as
      // in the other bindings, would fail here.
      return new FragmentRecruiterEnterPasswordBinding((ScrollView) rootView, confirm, confirmField,
          confirmToggleVisibility, error, forgotPassword, nextButton, password, passwordField,
          passwordRules, passwordToggleVisibility, spacer, title);
    }
    // Builds the error from the id of the failed lookup. For example, if password_rules alone were
    // absent, the message would end in id/password_rules.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
