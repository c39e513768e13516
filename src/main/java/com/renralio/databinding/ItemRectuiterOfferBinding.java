/*
 * Binds the item_rectuiter_offer layout. Its root is a MaterialCardView holding a title, a
 * location, an active flag, a total candidates count, three counter/label pairs for new
 * candidates, feedbacks and messages, and a bottom divider. inflate creates the tree and passes it
 * to bind, which resolves the eleven children in order and throws on the first one it cannot find.
 * Two of the ids are read from R classes of other packages rather than this module's R, so those
 * lookups depend on the int values matching ids in this layout.
 */
package com.renralio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.renralio.R;

public final class ItemRectuiterOfferBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Typed as plain View, so a view of any class with this id binds without a narrower cast.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final MaterialTextView isActive;

  @NonNull
  public final MaterialTextView location;

  /**
   * A MaterialTextView found under this id would still bind, since it is a TextView; the label
   * fields below require MaterialTextView.
   */
  @NonNull
  public final TextView newCandidates;

  @NonNull
  public final MaterialTextView newCandidatesLabel;

  @NonNull
  public final TextView newFeedbacks;

  @NonNull
  public final MaterialTextView newFeedbacksLabel;

  @NonNull
  public final TextView newMessages;

  @NonNull
  public final MaterialTextView newMessagesLabel;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialTextView totalCandidates;

  /**
   * Eleven child views plus the root. The argument order here must match the call in bind, because
   * several neighbouring parameters share a type and a swap would still compile.
   */
  private ItemRectuiterOfferBinding(@NonNull MaterialCardView rootView,
      @NonNull View bottomDivider, @NonNull MaterialTextView isActive,
      @NonNull MaterialTextView location, @NonNull TextView newCandidates,
      @NonNull MaterialTextView newCandidatesLabel, @NonNull TextView newFeedbacks,
      @NonNull MaterialTextView newFeedbacksLabel, @NonNull TextView newMessages,
      @NonNull MaterialTextView newMessagesLabel, @NonNull MaterialTextView title,
      @NonNull MaterialTextView totalCandidates) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.isActive = isActive;
    this.location = location;
    this.newCandidates = newCandidates;
    this.newCandidatesLabel = newCandidatesLabel;
    this.newFeedbacks = newFeedbacks;
    this.newFeedbacksLabel = newFeedbacksLabel;
    this.newMessages = newMessages;
    this.newMessagesLabel = newMessagesLabel;
    this.title = title;
    this.totalCandidates = totalCandidates;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRectuiterOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRectuiterOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the manual addView below does that instead,
    // and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_rectuiter_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRectuiterOfferBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message when it is missing.
    int id;
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.isActive;
      MaterialTextView isActive = ViewBindings.findChildViewById(rootView, id);
      if (isActive == null) {
        break missingId;
      }

      // This id comes from another package's R class rather than com.renralio.R. The lookup
      // matches only the int value, so it must equal the id given to the child in this layout.
      id = com.renralio.createjob.R.id.location;
      MaterialTextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.newCandidates;
      TextView newCandidates = ViewBindings.findChildViewById(rootView, id);
      if (newCandidates == null) {
        break missingId;
      }

      id = R.id.newCandidatesLabel;
      MaterialTextView newCandidatesLabel = ViewBindings.findChildViewById(rootView, id);
      if (newCandidatesLabel == null) {
        break missingId;
      }

      id = R.id.newFeedbacks;
      TextView newFeedbacks = ViewBindings.findChildViewById(rootView, id);
      if (newFeedbacks == null) {
        break missingId;
      }

      id = R.id.newFeedbacksLabel;
      MaterialTextView newFeedbacksLabel = ViewBindings.findChildViewById(rootView, id);
      if (newFeedbacksLabel == null) {
        break missingId;
      }

      id = R.id.newMessages;
      TextView newMessages = ViewBindings.findChildViewById(rootView, id);
      if (newMessages == null) {
        break missingId;
      }

      id = R.id.newMessagesLabel;
      MaterialTextView newMessagesLabel = ViewBindings.findChildViewById(rootView, id);
      if (newMessagesLabel == null) {
        break missingId;
      }

      // Like location, title's id comes from another package's R class. If no child carries that
      // int, the exception names the resource that package registers for it.
      id = com.facebook.R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.totalCandidates;
      MaterialTextView totalCandidates = ViewBindings.findChildViewById(rootView, id);
      if (totalCandidates == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a MaterialCardView. Any other root
      // class fails with ClassCastException, and only after all eleven lookups have succeeded.
      return new ItemRectuiterOfferBinding((MaterialCardView) rootView, bottomDivider, isActive,
          location, newCandidates, newCandidatesLabel, newFeedbacks, newFeedbacksLabel, newMessages,
          newMessagesLabel, title, totalCandidates);
    }
    // Resolves the int back to a resource name. For the two ids from other packages, this is the
    // name those packages give the value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
