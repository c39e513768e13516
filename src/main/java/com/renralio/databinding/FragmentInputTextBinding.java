/*
 * Maps the fragment_input_text layout onto nine final fields. These are the ConstraintLayout root,
 * continueComputer, an error text, a text input field with its hint, a progress bar, next, a skip
 * button and a title. inflate builds the tree from the layout resource and calls bind. bind walks
 * the eight child ids in a fixed order, each lookup overwriting a shared id variable. It then
 * either calls the private constructor with all of them or throws a NullPointerException naming
 * the id that failed. The fields are public and final, so callers read views directly and cannot
 * replace them after binding.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.renralio.R;

public final class FragmentInputTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView continueComputer;

  /**
   * error is bound like every other view and must be present in the layout whether or not it is
   * shown; a layout without it makes bind throw.
   */
  @NonNull
  public final MaterialTextView error;

  @NonNull
  public final TextInputEditText field;

  @NonNull
  public final TextView fieldHint;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView next;

  @NonNull
  public final MaterialButton skip;

  @NonNull
  public final TextView title;

  /**
   * Parameters arrive in the same order bind looks them up, which is also the declaration order of
   * the fields.
   */
  private FragmentInputTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView continueComputer, @NonNull MaterialTextView error,
      @NonNull TextInputEditText field, @NonNull TextView fieldHint, @NonNull ProgressBar loading,
      @NonNull TextView next, @NonNull MaterialButton skip, @NonNull TextView title) {
    this.rootView = rootView;
    this.continueComputer = continueComputer;
    this.error = error;
    this.field = field;
    this.fieldHint = fieldHint;
    this.loading = loading;
    this.next = next;
    this.skip = skip;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_input_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout's own root, not parent, because the inflate call above did not
    // attach.
    return bind(root);
  }

  @NonNull
  public static FragmentInputTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.continue_computer;
      TextView continueComputer = ViewBindings.findChildViewById(rootView, id);
      if (continueComputer == null) {
        break missingId;
      }

      id = R.id.error;
      MaterialTextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.field;
      // If the view with this id is not a TextInputEditText, the cast on this assignment throws
      // ClassCastException rather than the NullPointerException below.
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

      id = R.id.skip;
      MaterialButton skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentInputTextBinding((ConstraintLayout) rootView, continueComputer, error,
          field, fieldHint, loading, next, skip, title);
    }
    // Example: with error and field both absent, the error check runs first, so id is R.id.error
    // and the message names error only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
