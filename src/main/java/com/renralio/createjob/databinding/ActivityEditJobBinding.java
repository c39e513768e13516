/*
 * Binds the activity_edit_job layout, whose ConstraintLayout root holds a FrameLayout content
 * container and a toolbar. inflate produces the views, and bind resolves each child by id in a
 * fixed order and throws on the first one that is missing. A caller therefore either gets every
 * field set or gets no binding at all.
 */
package com.renralio.createjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.renralio.createjob.R;

public final class ActivityEditJobBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityEditJobBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout content,
      @NonNull ConstraintLayout root, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.root = root;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditJobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that the returned view is its root, not the parent.
    // addView then attaches it only when asked, and that call dereferences parent.
    View root = inflater.inflate(R.layout.activity_edit_job, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditJobBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // root is the same object as rootView, cast once here so the field is typed; a root that is
      // not a ConstraintLayout fails with ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityEditJobBinding((ConstraintLayout) rootView, content, root, toolbar);
    }
    // This line is reached only through break, with id left at the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
