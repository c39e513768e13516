/*
 * Binds the interview tutorial layout. inflate expands the resource, and bind resolves four
 * required children by id: banner, next, pager and toolbar. The banner child is exposed as a
 * ViewBannerOfferBinding and the others as typed views. If a child is missing, bind throws a
 * NullPointerException naming its resource, so a returned binding has no null fields.
 */
package com.renralio.interview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.renralio.databinding.ViewBannerOfferBinding;
import com.renralio.interview.R;

public final class ActivityInterviewTutorialBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ViewBannerOfferBinding banner;

  public final TextView next;

  public final ViewPager2 pager;

  public final MaterialToolbar toolbar;

  private ActivityInterviewTutorialBinding(ConstraintLayout rootView,
      ViewBannerOfferBinding banner, TextView next, ViewPager2 pager,
      MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.banner = banner;
    this.next = next;
    this.pager = pager;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityInterviewTutorialBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityInterviewTutorialBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root for bind. Attaching is done separately and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_interview_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityInterviewTutorialBinding bind(View rootView) {
    // Each lookup stores its id so that a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this labeled block to the throw below, with id holding the
    // absent view's id. Checks run in the listed order, so if pager and toolbar are both missing,
    // the message names pager.
    missingId: {
      id = R.id.banner;
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      // The nested binding is built as soon as banner is found, before next, pager and toolbar are
      // checked.
      ViewBannerOfferBinding bannerBinding = ViewBannerOfferBinding.bind(banner);

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityInterviewTutorialBinding((ConstraintLayout) rootView, bannerBinding, next,
          pager, toolbar);
    }
    // Converts the failed numeric id into its full resource name, in package:type/entry form, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
