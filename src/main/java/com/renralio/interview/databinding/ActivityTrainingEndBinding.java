/*
 * Binds the training-end layout. inflate expands the resource, and bind resolves nine required
 * children by id: avatar, banner, done, icon, retry, subtitle, title, toolbar and view. banner is
 * exposed as a nested ViewBannerOfferBinding and the rest as typed views. The binding is returned
 * only when all nine are present; otherwise bind throws a NullPointerException naming the first
 * missing resource.
 */
package com.renralio.interview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.renralio.databinding.ViewBannerOfferBinding;
import com.renralio.interview.R;

public final class ActivityTrainingEndBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView avatar;

  public final ViewBannerOfferBinding banner;

  public final TextView done;

  public final MaterialTextView icon;

  public final MaterialButton retry;

  public final MaterialTextView subtitle;

  public final MaterialTextView title;

  public final MaterialToolbar toolbar;

  public final View view;

  private ActivityTrainingEndBinding(ConstraintLayout rootView,
      ImageView avatar, ViewBannerOfferBinding banner, TextView done,
      MaterialTextView icon, MaterialButton retry,
      MaterialTextView subtitle, MaterialTextView title,
      MaterialToolbar toolbar, View view) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.banner = banner;
    this.done = done;
    this.icon = icon;
    this.retry = retry;
    this.subtitle = subtitle;
    this.title = title;
    this.toolbar = toolbar;
    this.view = view;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityTrainingEndBinding inflate(LayoutInflater inflater) {
    // With no parent, the root comes back unattached, and its XML layout parameters are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  public static ActivityTrainingEndBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root rather than the parent. When attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_training_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityTrainingEndBinding bind(View rootView) {
    // Each lookup stores its id so that a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this labeled block to the throw below, with id still naming
    // the absent view. Checks run in the listed order, so if retry and view are both missing, the
    // message names retry.
    missingId: {
      id = R.id.avatar;
      // The generic lookup's result is cast on assignment, so a widget under avatar that is not an
      // ImageView throws ClassCastException here instead of breaking to the exception below.
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.banner;
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      // The nested binding is built as soon as banner is found, before done and the later ids are
      // checked.
      ViewBannerOfferBinding bannerBinding = ViewBannerOfferBinding.bind(banner);

      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.icon;
      MaterialTextView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.retry;
      MaterialButton retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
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

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityTrainingEndBinding((ConstraintLayout) rootView, avatar, bannerBinding, done,
          icon, retry, subtitle, title, toolbar, view);
    }
    // Converts the failed numeric id into its full resource name, in package:type/entry form, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
