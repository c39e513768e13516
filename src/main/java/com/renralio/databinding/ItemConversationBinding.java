/*
 * Binds the item_conversation layout to typed public fields; its ConstraintLayout root holds a
 * company logo, a recruiter avatar, a counter and two lines of text. The inflate overloads inflate
 * the layout and pass it to bind, which can also be called with a tree inflated elsewhere. bind
 * looks up the five children in order and builds the object only if every one is present. The
 * first missing child ends the search and is named in the thrown exception.
 */
package com.renralio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.renralio.R;

public final class ItemConversationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView companyLogo;

  @NonNull
  public final MaterialTextView counter;

  @NonNull
  public final MaterialTextView firstLine;

  @NonNull
  public final MaterialTextView lastMessage;

  @NonNull
  public final ShapeableImageView recruiterAvatar;

  private ItemConversationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView companyLogo, @NonNull MaterialTextView counter,
      @NonNull MaterialTextView firstLine, @NonNull MaterialTextView lastMessage,
      @NonNull ShapeableImageView recruiterAvatar) {
    this.rootView = rootView;
    this.companyLogo = companyLogo;
    this.counter = counter;
    this.firstLine = firstLine;
    this.lastMessage = lastMessage;
    this.recruiterAvatar = recruiterAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root. The attach,
    // if requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConversationBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that, after a break, it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.company_logo;
      ShapeableImageView companyLogo = ViewBindings.findChildViewById(rootView, id);
      if (companyLogo == null) {
        break missingId;
      }

      id = R.id.counter;
      MaterialTextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.firstLine;
      MaterialTextView firstLine = ViewBindings.findChildViewById(rootView, id);
      if (firstLine == null) {
        break missingId;
      }

      id = R.id.lastMessage;
      MaterialTextView lastMessage = ViewBindings.findChildViewById(rootView, id);
      if (lastMessage == null) {
        break missingId;
      }

      id = R.id.recruiter_avatar;
      ShapeableImageView recruiterAvatar = ViewBindings.findChildViewById(rootView, id);
      if (recruiterAvatar == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The root is cast to ConstraintLayout, which
      // throws ClassCastException for any other root type.
      return new ItemConversationBinding((ConstraintLayout) rootView, companyLogo, counter,
          firstLine, lastMessage, recruiterAvatar);
    }
    // For example, a layout missing counter breaks on the second lookup, so the message names
    // counter even if later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
