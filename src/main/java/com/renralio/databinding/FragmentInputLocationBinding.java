/*
 * Collects the views of the fragment_input_location layout: a close button, an auto-complete text
 * field with its hint, a title, a next text view, a spacer view and a user location image. Each
 * inflate overload turns the layout resource into a view tree and sends its root to bind. bind is
 * also the entry point for a root that is already inflated. It finds every view by id under that
 * root, in the same order as the fields, and throws a NullPointerException with the resource name
 * of the first absent view rather than returning a partly filled binding.
 */
package com.renralio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralio.R;

public final class FragmentInputLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton close;

  /**
   * AppCompatAutoCompleteTextView shows suggestions from an adapter, and none is attached by this
   * class.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView field;

  @NonNull
  public final TextView fieldHint;

  @NonNull
  public final TextView next;

  /**
   * spacer is typed as a plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View spacer;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView userLocation;

  /**
   * The constructor is private, so bind is the only way to build an instance, and bind passes only
   * non-null views here.
   */
  private FragmentInputLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton close, @NonNull AppCompatAutoCompleteTextView field,
      @NonNull TextView fieldHint, @NonNull TextView next, @NonNull View spacer,
      @NonNull TextView title, @NonNull ImageView userLocation) {
    this.rootView = rootView;
    this.close = close;
    this.field = field;
    this.fieldHint = fieldHint;
    this.next = next;
    this.spacer = spacer;
    this.title = title;
    this.userLocation = userLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. With true, inflate would return
    // the parent instead of the layout root, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.fragment_input_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputLocationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.field;
      AppCompatAutoCompleteTextView field = ViewBindings.findChildViewById(rootView, id);
      if (field == null) {
        break missingId;
      }

      id = R.id.field_hint;
      TextView fieldHint = ViewBindings.findChildViewById(rootView, id);
      if (fieldHint == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.user_location;
      ImageView userLocation = ViewBindings.findChildViewById(rootView, id);
      if (userLocation == null) {
        break missingId;
      }

      return new FragmentInputLocationBinding((ConstraintLayout) rootView, close, field, fieldHint,
          next, spacer, title, userLocation);
    }
    // At this point id is the first id whose lookup returned null, because each lookup overwrote
    // id just before its own check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
