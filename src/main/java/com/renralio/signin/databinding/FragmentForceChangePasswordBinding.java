/*
 * Binds the four text views of the fragment_force_change_password layout to typed fields. inflate
 * creates the tree and always finishes with bind. bind checks info_text, next, title and
 * warning_security in that order and constructs the object only if all four are found. Otherwise
 * it throws, naming the first id that failed.
 */
package com.renralio.signin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralio.signin.R;

/**
 * Instances come only from bind; the private constructor stops anyone building one with unchecked
 * views.
 */
public final class FragmentForceChangePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView next;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView warningSecurity;

  private FragmentForceChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView infoText, @NonNull TextView next, @NonNull TextView title,
      @NonNull TextView warningSecurity) {
    // Assigned once here; all the fields are final, so the references never change afterward.
    this.rootView = rootView;
    this.infoText = infoText;
    this.next = next;
    this.title = title;
    this.warningSecurity = warningSecurity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForceChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForceChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the return value is always the new root and can go
    // straight to bind.
    View root = inflater.inflate(R.layout.fragment_force_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForceChangePasswordBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first one missing is reported below.
    int id;
    // Breaking out of this block is the only path to the exception below; a full success returns
    // from inside it.
    missingId: {
      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.warning_security;
      TextView warningSecurity = ViewBindings.findChildViewById(rootView, id);
      if (warningSecurity == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentForceChangePasswordBinding((ConstraintLayout) rootView, infoText, next,
          title, warningSecurity);
    }
    // Reports only the first missing id. If next and title were both absent, the message names
    // next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
