/*
 * Inflates fragment_compose_view, whose root is a single ComposeView, and exposes that root
 * through getRoot. No child views are looked up. Both inflate overloads end in bind, which only
 * checks for null and casts.
 */
package com.renralio.interview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.renralio.interview.R;

public final class FragmentComposeViewBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  private FragmentComposeViewBinding(@NonNull ComposeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComposeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComposeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_compose_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComposeViewBinding bind(@NonNull View rootView) {
    // Casting null does not fail in Java, so without this check a null root would be stored and
    // show up later in getRoot. A root that is not a ComposeView fails with ClassCastException at
    // the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentComposeViewBinding((ComposeView) rootView);
  }
}
