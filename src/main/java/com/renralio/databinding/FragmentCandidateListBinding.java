/*
 * Gives typed access to the candidate list layout's views: three radio buttons in a radio group,
 * four avatar images with a more-users label, a group-rejection control, a Compose host and an
 * empty-state group. Either inflate overload inflates the layout and sends its root to bind. bind
 * resolves fifteen children by id, one after another, and stops at the first one it cannot find.
 * All fields are final, so a binding instance stays tied to the one view tree it was built from.
 * The root must be a ConstraintLayout.
 */
package com.renralio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.renralio.R;

public final class FragmentCandidateListBinding implements ViewBinding {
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

  @NonNull
  public final RadioButton candidates;

  /**
   * A ComposeView, so this part of the screen is drawn by Jetpack Compose content set on it rather
   * than by child views in the layout.
   */
  @NonNull
  public final ComposeView composeView;

  /**
   * A ConstraintLayout Group: its visibility is applied to every view it references, here the
   * empty-state views.
   */
  @NonNull
  public final Group empty;

  @NonNull
  public final ImageView emptyImg;

  @NonNull
  public final MaterialTextView emptyText;

  /**
   * Also a Group, so the views that make up the group-rejection control can be hidden or shown
   * with one call.
   */
  @NonNull
  public final Group groupRejectionButton;

  @NonNull
  public final MaterialTextView moreUsers;

  @NonNull
  public final RadioButton rejected;

  /**
   * A RadioGroup. Its checked-change events are the usual way to react to the candidates, rejected
   * and shortlist buttons, though the binding itself sets up no listener.
   */
  @NonNull
  public final RadioGroup selector;

  @NonNull
  public final MaterialTextView sendGroupRejection;

  @NonNull
  public final RadioButton shortlist;

  private FragmentCandidateListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatar0, @NonNull ImageView avatar1, @NonNull ImageView avatar2,
      @NonNull ImageView avatar3, @NonNull RadioButton candidates,
      @NonNull ComposeView composeView, @NonNull Group empty, @NonNull ImageView emptyImg,
      @NonNull MaterialTextView emptyText, @NonNull Group groupRejectionButton,
      @NonNull MaterialTextView moreUsers, @NonNull RadioButton rejected,
      @NonNull RadioGroup selector, @NonNull MaterialTextView sendGroupRejection,
      @NonNull RadioButton shortlist) {
    this.rootView = rootView;
    this.avatar0 = avatar0;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
    this.candidates = candidates;
    this.composeView = composeView;
    this.empty = empty;
    this.emptyImg = emptyImg;
    this.emptyText = emptyText;
    this.groupRejectionButton = groupRejectionButton;
    this.moreUsers = moreUsers;
    this.rejected = rejected;
    this.selector = selector;
    this.sendGroupRejection = sendGroupRejection;
    this.shortlist = shortlist;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCandidateListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root carries only the layout params from
    // its own XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCandidateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's root instead of the parent.
    // Attaching is done by hand afterwards, and attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_candidate_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCandidateListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The block is left early through break, with id holding the first missing view. A layout
    // lacking only send_group_rejection passes the first thirteen lookups and leaves
    // R.id.send_group_rejection in id.
    missingId: {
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

      id = R.id.candidates;
      RadioButton candidates = ViewBindings.findChildViewById(rootView, id);
      if (candidates == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.empty;
      Group empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.empty_img;
      ImageView emptyImg = ViewBindings.findChildViewById(rootView, id);
      if (emptyImg == null) {
        break missingId;
      }

      id = R.id.empty_text;
      MaterialTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.group_rejection_button;
      Group groupRejectionButton = ViewBindings.findChildViewById(rootView, id);
      if (groupRejectionButton == null) {
        break missingId;
      }

      id = R.id.more_users;
      MaterialTextView moreUsers = ViewBindings.findChildViewById(rootView, id);
      if (moreUsers == null) {
        break missingId;
      }

      id = R.id.rejected;
      RadioButton rejected = ViewBindings.findChildViewById(rootView, id);
      if (rejected == null) {
        break missingId;
      }

      id = R.id.selector;
      RadioGroup selector = ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      id = R.id.send_group_rejection;
      MaterialTextView sendGroupRejection = ViewBindings.findChildViewById(rootView, id);
      if (sendGroupRejection == null) {
        break missingId;
      }

      id = R.id.shortlist;
      RadioButton shortlist = ViewBindings.findChildViewById(rootView, id);
      if (shortlist == null) {
        break missingId;
      }

      // Only reached when all fifteen lookups returned views. The cast fails with
      // ClassCastException if the root is a different type.
      return new FragmentCandidateListBinding((ConstraintLayout) rootView, avatar0, avatar1, avatar2,
          avatar3, candidates, composeView, empty, emptyImg, emptyText, groupRejectionButton,
          moreUsers, rejected, selector, sendGroupRejection, shortlist);
    }
    // Turns the numeric id into its package:type/entry name so the NullPointerException message
    // says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
