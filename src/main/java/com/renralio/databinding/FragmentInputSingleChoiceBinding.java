/*
 * Holds typed references to the fragment_input_single_choice layout's views: continueComputer, a
 * MaterialTextView field, next, a skip button and a title. Every instance is built through bind,
 * either directly on an existing root or via inflate after the layout resource is inflated. bind
 * refuses to return unless all five views are found under the root. The returned object keeps the
 * root so that getRoot can return it as the view to display.
 */
package com.renralio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.renralio.R;

public final class FragmentInputSingleChoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView continueComputer;

  @NonNull
  public final MaterialTextView field;

  @NonNull
  public final TextView next;

  @NonNull
  public final MaterialButton skip;

  @NonNull
  public final TextView title;

  private FragmentInputSingleChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView continueComputer, @NonNull MaterialTextView field, @NonNull TextView next,
      @NonNull MaterialButton skip, @NonNull TextView title) {
    this.rootView = rootView;
    this.continueComputer = continueComputer;
    this.field = field;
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
  public static FragmentInputSingleChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are built for the root, and the root is not added to
    // any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputSingleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_input_single_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputSingleChoiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in field order, so when several ids are missing only the first one checked is
      // reported.
      id = R.id.continue_computer;
      TextView continueComputer = ViewBindings.findChildViewById(rootView, id);
      if (continueComputer == null) {
        break missingId;
      }

      id = R.id.field;
      MaterialTextView field = ViewBindings.findChildViewById(rootView, id);
      if (field == null) {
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

      // Example: a root containing all five ids yields a binding, while a root lacking only skip
      // breaks at the skip check and never reaches this line.
      return new FragmentInputSingleChoiceBinding((ConstraintLayout) rootView, continueComputer,
          field, next, skip, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
