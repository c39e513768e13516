/*
 * Binds the item_offer_candidate layout: a ConstraintLayout root with two images (accessory and
 * company logo) and three text views for an offer's title, location and status. inflate produces
 * the view tree, and bind resolves the five children in a fixed order, constructing the binding
 * only when all are present. When several are missing, the exception names the first in that
 * order, starting with accessory.
 */
package com.renralio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralio.R;

public final class ItemOfferCandidateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView accessory;

  @NonNull
  public final ImageView companyLogo;

  @NonNull
  public final TextView offerLocation;

  @NonNull
  public final TextView offerStatus;

  @NonNull
  public final TextView offerTitle;

  /**
   * Only bind calls this, after each argument has been found non-null, so the public fields need
   * no null checks.
   */
  private ItemOfferCandidateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView accessory, @NonNull ImageView companyLogo,
      @NonNull TextView offerLocation, @NonNull TextView offerStatus,
      @NonNull TextView offerTitle) {
    this.rootView = rootView;
    this.accessory = accessory;
    this.companyLogo = companyLogo;
    this.offerLocation = offerLocation;
    this.offerStatus = offerStatus;
    this.offerTitle = offerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOfferCandidateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the layout_
    // attributes on the root element are dropped. A later addView gives the root the parent's
    // default params instead.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOfferCandidateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_offer_candidate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOfferCandidateBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message when it is missing.
    int id;
    missingId: {
      id = R.id.accessory;
      ImageView accessory = ViewBindings.findChildViewById(rootView, id);
      if (accessory == null) {
        break missingId;
      }

      id = R.id.company_logo;
      ImageView companyLogo = ViewBindings.findChildViewById(rootView, id);
      if (companyLogo == null) {
        break missingId;
      }

      id = R.id.offer_location;
      TextView offerLocation = ViewBindings.findChildViewById(rootView, id);
      if (offerLocation == null) {
        break missingId;
      }

      id = R.id.offer_status;
      TextView offerStatus = ViewBindings.findChildViewById(rootView, id);
      if (offerStatus == null) {
        break missingId;
      }

      id = R.id.offer_title;
      TextView offerTitle = ViewBindings.findChildViewById(rootView, id);
      if (offerTitle == null) {
        break missingId;
      }

      return new ItemOfferCandidateBinding((ConstraintLayout) rootView, accessory, companyLogo,
          offerLocation, offerStatus, offerTitle);
    }
    // getResourceName turns the int id back into its package:type/name form. For example, a
    // missing offer_status yields a name ending in id/offer_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
