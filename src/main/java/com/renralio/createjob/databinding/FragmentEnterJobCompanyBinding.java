/*
 * Binds the fragment_enter_job_company layout to eight views: two ImageViews, an error
 * MaterialTextView, a hint TextView, a ProgressBar, a TextInputEditText for the name, a next
 * TextView and a title. inflate builds the tree detached, optionally adds it to the parent, and
 * delegates to bind. bind resolves the ids in field order and throws a NullPointerException naming
 * the first one that is missing. Unlike the two activity bindings, this one has no root field, so
 * the ConstraintLayout is reachable only through getRoot.
 */
package com.renralio.createjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.renralio.createjob.R;

public final class FragmentEnterJobCompanyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView avatarButton;

  @NonNull
  public final MaterialTextView error;

  @NonNull
  public final TextView fieldHint;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextInputEditText name;

  @NonNull
  public final TextView next;

  @NonNull
  public final TextView title;

  private FragmentEnterJobCompanyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatar, @NonNull ImageView avatarButton, @NonNull MaterialTextView error,
      @NonNull TextView fieldHint, @NonNull ProgressBar loading, @NonNull TextInputEditText name,
      @NonNull TextView next, @NonNull TextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarButton = avatarButton;
    this.error = error;
    this.fieldHint = fieldHint;
    this.loading = loading;
    this.name = name;
    this.next = next;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnterJobCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnterJobCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching, so root is the layout's top view. With
    // attachToParent true and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_enter_job_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnterJobCompanyBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Checks run in the order avatar, avatar_button, error, field_hint, loading, name, next,
      // title. For example, a layout lacking both error and name reports error.
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_button;
      ImageView avatarButton = ViewBindings.findChildViewById(rootView, id);
      if (avatarButton == null) {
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

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // Assigning to TextInputEditText casts the found view, so an element with this id of another
      // type throws ClassCastException instead of reaching the missing-id path.
      id = R.id.name;
      TextInputEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentEnterJobCompanyBinding((ConstraintLayout) rootView, avatar, avatarButton,
          error, fieldHint, loading, name, next, title);
    }
    // The message carries the resource name rather than the raw integer, so the missing element
    // can be located in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
