/*
 * Holds the root LinearLayout of the include_faces_inverted layout and binds none of its children.
 * Both inflate overloads end in bind, which rejects a null root and casts it.
 */
package com.renralio.createjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renralio.createjob.R;

public final class IncludeFacesInvertedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private IncludeFacesInvertedBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFacesInvertedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFacesInvertedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout params, and addView below does
    // the attaching only when it is asked for.
    View root = inflater.inflate(R.layout.include_faces_inverted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFacesInvertedBinding bind(@NonNull View rootView) {
    // Annotations do not stop a null argument at runtime, so this check reports it as a
    // NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException unless the root is a LinearLayout.
    return new IncludeFacesInvertedBinding((LinearLayout) rootView);
  }
}
