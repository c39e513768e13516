/*
 * Binds the activity_share_job_code layout: a toolbar, a container holding a label and the job
 * code text, and a floating share button, all under a ConstraintLayout root. Both inflate methods
 * end in bind, which looks up the children by ID in declaration order and throws on the first one
 * missing. The root is exposed twice, privately as rootView for getRoot and publicly as the root
 * field, and both refer to the same object.
 */
package com.renralio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.renralio.R;

public final class ActivityShareJobCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView applicationCodeLabel;

  @NonNull
  public final MaterialTextView jobCode;

  @NonNull
  public final LinearLayout jobCodeContainer;

  /**
   * Same object as rootView, so callers can reach the root directly as well as through getRoot.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FloatingActionButton shareButton;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityShareJobCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView applicationCodeLabel, @NonNull MaterialTextView jobCode,
      @NonNull LinearLayout jobCodeContainer, @NonNull ConstraintLayout root,
      @NonNull FloatingActionButton shareButton, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.applicationCodeLabel = applicationCodeLabel;
    this.jobCode = jobCode;
    this.jobCodeContainer = jobCodeContainer;
    this.root = root;
    this.shareButton = shareButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareJobCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareJobCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and is added to parent only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_share_job_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareJobCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.application_code_label;
      MaterialTextView applicationCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (applicationCodeLabel == null) {
        break missingId;
      }

      id = R.id.job_code;
      MaterialTextView jobCode = ViewBindings.findChildViewById(rootView, id);
      if (jobCode == null) {
        break missingId;
      }

      id = R.id.job_code_container;
      LinearLayout jobCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (jobCodeContainer == null) {
        break missingId;
      }

      // The root is taken by cast rather than looked up, because findChildViewById searches only
      // the root's descendants and would not match the root's own ID.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.share_button;
      FloatingActionButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityShareJobCodeBinding((ConstraintLayout) rootView, applicationCodeLabel,
          jobCode, jobCodeContainer, root, shareButton, toolbar);
    }
    // Reached only after a break, with id naming the first view that was not found. For example,
    // if share_button is missing, the three earlier lookups succeeded and the toolbar is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
