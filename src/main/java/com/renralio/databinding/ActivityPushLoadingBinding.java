/*
 * Wraps the push-loading layout in a ViewBinding holder; the layout's only bound view is its
 * FrameLayout root. The inflate methods inflate the layout and hand the root to bind, which
 * rejects null and casts the root.
 */
package com.renralio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renralio.R;

public final class ActivityPushLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityPushLoadingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPushLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_push_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushLoadingBinding bind(@NonNull View rootView) {
    // There are no child views to look up, so this null check is the only validation. A non-null
    // root that is not a FrameLayout fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityPushLoadingBinding((FrameLayout) rootView);
  }
}
