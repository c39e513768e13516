/*
 * Inflates player_progress, whose root is itself a ProgressBar, and exposes that one view both
 * through getRoot and as progress1. No child is looked up. Both inflate overloads end in bind,
 * which checks for null and casts.
 */
package com.renralio.interview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renralio.interview.R;

public final class PlayerProgressBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  @NonNull
  public final ProgressBar progress1;

  private PlayerProgressBinding(@NonNull ProgressBar rootView, @NonNull ProgressBar progress1) {
    this.rootView = rootView;
    this.progress1 = progress1;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.player_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerProgressBinding bind(@NonNull View rootView) {
    // The casts below accept null, so without this check a null root would be stored in both
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // progress1 and the root are the same object, so any change made through either one appears on
    // the same bar.
    ProgressBar progress1 = (ProgressBar) rootView;

    return new PlayerProgressBinding((ProgressBar) rootView, progress1);
  }
}
