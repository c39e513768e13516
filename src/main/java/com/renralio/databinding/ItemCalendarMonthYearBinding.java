/*
 * Binds the item_calendar_month_year layout, whose root is a single MaterialTextView with no child
 * views, so bind only checks and casts the root.
 */
package com.renralio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.renralio.R;

public final class ItemCalendarMonthYearBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  private ItemCalendarMonthYearBinding(@NonNull MaterialTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarMonthYearBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and false, so the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarMonthYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_calendar_month_year, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarMonthYearBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only place a null root is rejected; it
    // throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a MaterialTextView throws ClassCastException here.
    return new ItemCalendarMonthYearBinding((MaterialTextView) rootView);
  }
}
