/*
 * Binds a layout whose root is itself the ViewPager2, so there are no child lookups. inflate
 * expands the resource, and bind only rejects null and casts the root. As a result, getRoot and
 * pager return the same view object.
 */
package com.renralio.interview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.renralio.interview.R;

public final class ActivityInterviewPlayerBinding implements ViewBinding {
  private final ViewPager2 rootView;

  public final ViewPager2 pager;

  private ActivityInterviewPlayerBinding(ViewPager2 rootView,
      ViewPager2 pager) {
    this.rootView = rootView;
    this.pager = pager;
  }

  @Override
  public ViewPager2 getRoot() {
    return rootView;
  }

  public static ActivityInterviewPlayerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityInterviewPlayerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated ViewPager2 itself rather than the parent. Attaching
    // happens separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_interview_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityInterviewPlayerBinding bind(View rootView) {
    // A null root fails here with the message rootView, before the cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

      // A root of any type other than ViewPager2 throws ClassCastException here.
      ViewPager2 pager = (ViewPager2) rootView;

      return new ActivityInterviewPlayerBinding((ViewPager2) rootView, pager);
  }
}
