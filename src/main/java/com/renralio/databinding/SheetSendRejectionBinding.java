/*
 * Binds the sheet_send_rejection layout. Its ConstraintLayout root holds four avatar images and
 * their avatars container, a fullnames label, a more_users label, a title, a message EditText, a
 * send label and two progress bars. inflate creates the tree, and bind resolves all twelve
 * children in declaration order, stopping at the first missing one and throwing with its resource
 * name. The title id comes from another package's R class, so that lookup depends on the int
 * matching the id used in this layout.
 */
package com.renralio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.renralio.R;

public final class SheetSendRejectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar0;

  @NonNull
  public final ImageView avatar1;

  @NonNull
  public final ImageView avatar2;

  @NonNull
  public final ImageView avatar3;

  /**
   * The container is a ConstraintLayout of its own. bind searches for each avatar under the root
   * rather than under this container, so finding them does not depend on where they sit.
   */
  @NonNull
  public final ConstraintLayout avatars;

  @NonNull
  public final MaterialTextView fullnames;

  /**
   * loading and messageLoading are separate ProgressBars with their own ids; bind finds loading
   * first.
   */
  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final EditText message;

  @NonNull
  public final ProgressBar messageLoading;

  @NonNull
  public final MaterialTextView moreUsers;

  @NonNull
  public final MaterialTextView send;

  @NonNull
  public final MaterialTextView title;

  /**
   * Twelve children plus the root. Several adjacent parameters share a type (four ImageViews, two
   * ProgressBars), so the order must match the call in bind exactly.
   */
  private SheetSendRejectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatar0, @NonNull ImageView avatar1, @NonNull ImageView avatar2,
      @NonNull ImageView avatar3, @NonNull ConstraintLayout avatars,
      @NonNull MaterialTextView fullnames, @NonNull ProgressBar loading, @NonNull EditText message,
      @NonNull ProgressBar messageLoading, @NonNull MaterialTextView moreUsers,
      @NonNull MaterialTextView send, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.avatar0 = avatar0;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
    this.avatars = avatars;
    this.fullnames = fullnames;
    this.loading = loading;
    this.message = message;
    this.messageLoading = messageLoading;
    this.moreUsers = moreUsers;
    this.send = send;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetSendRejectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetSendRejectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sheet_send_rejection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetSendRejectionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message when it is missing.
    int id;
    missingId: {
      // Checked in order from avatar0 to avatar3; if several are missing, the exception names the
      // lowest-numbered one.
      id = R.id.avatar0;
      ImageView avatar0 = ViewBindings.findChildViewById(rootView, id);
      if (avatar0 == null) {
        break missingId;
      }

      id = R.id.avatar1;
      ImageView avatar1 = ViewBindings.findChildViewById(rootView, id);
      if (avatar1 == null) {
        break missingId;
      }

      id = R.id.avatar2;
      ImageView avatar2 = ViewBindings.findChildViewById(rootView, id);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.avatar3;
      ImageView avatar3 = ViewBindings.findChildViewById(rootView, id);
      if (avatar3 == null) {
        break missingId;
      }

      id = R.id.avatars;
      ConstraintLayout avatars = ViewBindings.findChildViewById(rootView, id);
      if (avatars == null) {
        break missingId;
      }

      id = R.id.fullnames;
      MaterialTextView fullnames = ViewBindings.findChildViewById(rootView, id);
      if (fullnames == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.message;
      // The cast to EditText happens on assignment, so a child with this id of another type throws
      // ClassCastException instead of being reported as missing.
      EditText message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.message_loading;
      ProgressBar messageLoading = ViewBindings.findChildViewById(rootView, id);
      if (messageLoading == null) {
        break missingId;
      }

      id = R.id.more_users;
      MaterialTextView moreUsers = ViewBindings.findChildViewById(rootView, id);
      if (moreUsers == null) {
        break missingId;
      }

      id = R.id.send;
      MaterialTextView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      // This id is read from another package's R class; on failure, the message names the resource
      // that package registers for the int.
      id = com.facebook.R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SheetSendRejectionBinding((ConstraintLayout) rootView, avatar0, avatar1, avatar2,
          avatar3, avatars, fullnames, loading, message, messageLoading, moreUsers, send, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
