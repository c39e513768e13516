/*
 * Wraps the views of the fragment_edit_company_description layout in one object, with a typed,
 * non-null field for each view. Callers can inflate the layout through inflate, which passes the
 * new root to bind. They can also pass a root inflated elsewhere straight to bind. bind looks up
 * the text input, its hint, the progress bar and the next text view in a fixed order. If one is
 * absent, it throws a NullPointerException naming the first id it could not find, so any binding
 * it returns has every field set.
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

public final class FragmentEditCompanyDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText field;

  @NonNull
  public final TextView fieldHint;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView next;

  private FragmentEditCompanyDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText field, @NonNull TextView fieldHint, @NonNull ProgressBar loading,
      @NonNull TextView next) {
    this.rootView = rootView;
    this.field = field;
    this.fieldHint = fieldHint;
    this.loading = loading;
    this.next = next;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditCompanyDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditCompanyDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply layout params for the root. It
    // also makes inflate return the layout's own root rather than parent, which is the view bind
    // must search.
    View root = inflater.inflate(R.layout.fragment_edit_company_description, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, otherwise this call
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditCompanyDescriptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned before each lookup so that after a break it still holds the id that was not
      // found.
      id = R.id.field;
      TextInputEditText field = ViewBindings.findChildViewById(rootView, id);
      if (field == null) {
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

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      return new FragmentEditCompanyDescriptionBinding((ConstraintLayout) rootView, field, fieldHint,
          loading, next);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
