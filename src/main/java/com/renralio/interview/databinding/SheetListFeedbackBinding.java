/*
 * Inflates the sheet_list_feedback layout, or wraps an inflated copy, and holds its root
 * ConstraintLayout with a RecyclerView and a MaterialTextView beneath it. bind looks up feedbacks
 * and then title beneath the root and throws with the resource name of the first one absent. Both
 * inflate overloads end in bind, so references are resolved in one place.
 */
package com.renralio.interview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.renralio.interview.R;

public final class SheetListFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nothing here sets an adapter or a layout manager; a RecyclerView shows no items until both are
   * set.
   */
  @NonNull
  public final RecyclerView feedbacks;

  @NonNull
  public final MaterialTextView title;

  private SheetListFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView feedbacks, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.feedbacks = feedbacks;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetListFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetListFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, so the inflater returns the layout root; attaching
    // follows separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.sheet_list_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetListFeedbackBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // In FragmentPlayerBinding, R.id.feedbacks names an ImageButton. The lookup is confined to
      // this root, so here the id must resolve to a RecyclerView, or the assignment throws
      // ClassCastException.
      id = R.id.feedbacks;
      RecyclerView feedbacks = ViewBindings.findChildViewById(rootView, id);
      if (feedbacks == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SheetListFeedbackBinding((ConstraintLayout) rootView, feedbacks, title);
    }
    // If both children are absent, feedbacks is checked first, so the message ends in
    // id/feedbacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
