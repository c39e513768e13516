/*
 * Gives typed access to the input_bubble layout: a LinearLayout root holding a text bubble and a
 * logo image. inflate hands a newly inflated tree to bind, which finds the two children by id and
 * throws with the resource name of the first one missing.
 */
package com.renralio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.renralio.R;

public final class InputBubbleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView bubble;

  @NonNull
  public final ImageView logo;

  /**
   * Refers to the same LinearLayout as rootView and getRoot; bind fills it with a cast rather than
   * a lookup.
   */
  @NonNull
  public final LinearLayout root;

  private InputBubbleBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView bubble,
      @NonNull ImageView logo, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.logo = logo;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.input_bubble, parent, false);
    // parent is dereferenced here, so it must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputBubbleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bubble;
      MaterialTextView bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // Needs no null check because the root was passed in; only its type is assumed, and another
      // type throws ClassCastException.
      LinearLayout root = (LinearLayout) rootView;

      return new InputBubbleBinding((LinearLayout) rootView, bubble, logo, root);
    }
    // Runs only after a break, when id still holds the id of bubble or logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
