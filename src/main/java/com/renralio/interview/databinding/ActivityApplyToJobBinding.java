/*
 * Binds the apply-to-job layout to typed fields. inflate expands the layout resource, optionally
 * attaches it to a parent, and hands the root to bind. bind finds each of eight required children
 * by id and builds the binding. A missing child stops bind with a NullPointerException naming that
 * id's resource, so every field of a returned binding is non-null. The banner child is wrapped in
 * its own ViewBannerOfferBinding rather than kept as a raw view.
 */
package com.renralio.interview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.renralio.databinding.ViewBannerOfferBinding;
import com.renralio.interview.R;

public final class ActivityApplyToJobBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ViewBannerOfferBinding banner;

  public final MaterialTextView body;

  public final MaterialTextView headline;

  public final MaterialButton later;

  public final MaterialCardView startRecording;

  public final MaterialCardView startTraining;

  public final MaterialToolbar toolbar;

  public final View view;

  private ActivityApplyToJobBinding(ConstraintLayout rootView,
      ViewBannerOfferBinding banner, MaterialTextView body,
      MaterialTextView headline, MaterialButton later,
      MaterialCardView startRecording, MaterialCardView startTraining,
      MaterialToolbar toolbar, View view) {
    this.rootView = rootView;
    this.banner = banner;
    this.body = body;
    this.headline = headline;
    this.later = later;
    this.startRecording = startRecording;
    this.startTraining = startTraining;
    this.toolbar = toolbar;
    this.view = view;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, nothing is attached, and LayoutInflater ignores the root's XML layout
   * parameters because there is no container to resolve them against.
   */
  public static ActivityApplyToJobBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityApplyToJobBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes LayoutInflater return the layout root rather than the parent, so
    // bind always gets the right view. The parent still supplies layout params. If attachToParent
    // is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_apply_to_job, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityApplyToJobBinding bind(View rootView) {
    // Each lookup stores its id so that a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, with id still
    // holding the id that was not found. The return inside is reached only when all eight lookups
    // succeed. Checks run in the listed order, so if both headline and toolbar are missing, the
    // message names headline.
    missingId: {
      id = R.id.banner;
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      // The nested binding is built as soon as banner is found, before body and the later ids are
      // checked.
      ViewBannerOfferBinding bannerBinding = ViewBannerOfferBinding.bind(banner);

      id = R.id.body;
      MaterialTextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.headline;
      MaterialTextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.later;
      MaterialButton later = ViewBindings.findChildViewById(rootView, id);
      if (later == null) {
        break missingId;
      }

      id = R.id.start_recording;
      MaterialCardView startRecording = ViewBindings.findChildViewById(rootView, id);
      if (startRecording == null) {
        break missingId;
      }

      id = R.id.start_training;
      MaterialCardView startTraining = ViewBindings.findChildViewById(rootView, id);
      if (startTraining == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityApplyToJobBinding((ConstraintLayout) rootView, bannerBinding, body,
          headline, later, startRecording, startTraining, toolbar, view);
    }
    // Converts the failed numeric id into its full resource name, in package:type/entry form, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
