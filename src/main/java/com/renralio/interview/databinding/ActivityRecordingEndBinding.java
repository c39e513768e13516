/*
 * Binds the recording-end layout. inflate expands the resource, optionally attaches it, and passes
 * the root to bind, which resolves thirteen required children by id in the listed order. allDone
 * and uploading are ConstraintLayout Group helpers rather than ordinary views. banner and explore
 * are wrapped in their own bindings, ViewBannerOfferBinding and ItemExploreOffersBinding. A
 * missing child stops bind with a NullPointerException naming the first missing resource, so every
 * field of a returned binding is non-null.
 */
package com.renralio.interview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;
import com.renralio.databinding.ItemExploreOffersBinding;
import com.renralio.databinding.ViewBannerOfferBinding;
import com.renralio.interview.R;

public final class ActivityRecordingEndBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * A Group is a ConstraintLayout helper: changing its visibility changes the visibility of all
   * the views it references. It is still looked up by id like any child.
   */
  public final Group allDone;

  public final MaterialCheckBox allowSharing;

  public final ViewBannerOfferBinding banner;

  /**
   * This is a nested binding built from the child with id explore; that child's raw view is not
   * kept separately.
   */
  public final ItemExploreOffersBinding explore;

  public final MaterialTextView icon;

  public final MaterialTextView sending;

  public final MaterialTextView subtitle;

  public final MaterialTextView title;

  public final MaterialToolbar toolbar;

  public final ProgressBar uploadProgress;

  public final Group uploading;

  public final View view;

  public final LinearLayout warning;

  private ActivityRecordingEndBinding(ConstraintLayout rootView,
      Group allDone, MaterialCheckBox allowSharing,
      ViewBannerOfferBinding banner, ItemExploreOffersBinding explore,
      MaterialTextView icon, MaterialTextView sending,
      MaterialTextView subtitle, MaterialTextView title,
      MaterialToolbar toolbar, ProgressBar uploadProgress,
      Group uploading, View view, LinearLayout warning) {
    this.rootView = rootView;
    this.allDone = allDone;
    this.allowSharing = allowSharing;
    this.banner = banner;
    this.explore = explore;
    this.icon = icon;
    this.sending = sending;
    this.subtitle = subtitle;
    this.title = title;
    this.toolbar = toolbar;
    this.uploadProgress = uploadProgress;
    this.uploading = uploading;
    this.view = view;
    this.warning = warning;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityRecordingEndBinding inflate(LayoutInflater inflater) {
    // With no parent, nothing is attached, and the root's XML layout parameters are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  public static ActivityRecordingEndBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root rather than the parent. When attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_recording_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityRecordingEndBinding bind(View rootView) {
    // Each lookup stores its id so that a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below, with id still
    // holding the absent view's id. The return inside is reached only when all thirteen lookups
    // succeed. If both sending and warning are missing, the message names sending, because it is
    // checked earlier.
    missingId: {
      id = R.id.allDone;
      Group allDone = ViewBindings.findChildViewById(rootView, id);
      if (allDone == null) {
        break missingId;
      }

      id = R.id.allow_sharing;
      MaterialCheckBox allowSharing = ViewBindings.findChildViewById(rootView, id);
      if (allowSharing == null) {
        break missingId;
      }

      id = R.id.banner;
      // banner and explore are fetched as plain views only to build their nested bindings, and
      // each nested bind runs before the next id is checked.
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      ViewBannerOfferBinding bannerBinding = ViewBannerOfferBinding.bind(banner);

      id = R.id.explore;
      View explore = ViewBindings.findChildViewById(rootView, id);
      if (explore == null) {
        break missingId;
      }
      ItemExploreOffersBinding exploreBinding = ItemExploreOffersBinding.bind(explore);

      id = R.id.icon;
      MaterialTextView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.sending;
      MaterialTextView sending = ViewBindings.findChildViewById(rootView, id);
      if (sending == null) {
        break missingId;
      }

      id = R.id.subtitle;
      MaterialTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.upload_progress;
      // The generic lookup's result is cast on assignment, so a widget under upload_progress that
      // is not a ProgressBar throws ClassCastException here instead of breaking to the exception
      // below.
      ProgressBar uploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgress == null) {
        break missingId;
      }

      id = R.id.uploading;
      Group uploading = ViewBindings.findChildViewById(rootView, id);
      if (uploading == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.warning;
      LinearLayout warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityRecordingEndBinding((ConstraintLayout) rootView, allDone, allowSharing,
          bannerBinding, exploreBinding, icon, sending, subtitle, title, toolbar, uploadProgress,
          uploading, view, warning);
    }
    // Converts the failed numeric id into its full resource name, in package:type/entry form, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
