/*
 * Binds the item_explore_offers layout, a MaterialCardView root holding an icon, an arrow, a title
 * and a subtext, to typed fields. inflate passes the newly inflated tree to bind. bind resolves
 * the four children by id, uses the root itself for the root field, and throws naming the first
 * missing id.
 */
package com.renralio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.renralio.R;

public final class ItemExploreOffersBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView icon;

  /**
   * The same card as rootView; bind fills both from one cast.
   */
  @NonNull
  public final MaterialCardView root;

  @NonNull
  public final TextView subtext;

  @NonNull
  public final TextView title;

  private ItemExploreOffersBinding(@NonNull MaterialCardView rootView, @NonNull ImageView arrow,
      @NonNull ImageView icon, @NonNull MaterialCardView root, @NonNull TextView subtext,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.icon = icon;
    this.root = root;
    this.subtext = subtext;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExploreOffersBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExploreOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_explore_offers, parent, false);
    if (attachToParent) {
      // parent must be non-null here whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExploreOffersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // This cast sits between the lookups but does not touch id, so a later failure still reports
      // the id of subtext or title. A root that is not a MaterialCardView throws
      // ClassCastException here.
      MaterialCardView root = (MaterialCardView) rootView;

      id = R.id.subtext;
      TextView subtext = ViewBindings.findChildViewById(rootView, id);
      if (subtext == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemExploreOffersBinding((MaterialCardView) rootView, arrow, icon, root, subtext,
          title);
    }
    // Reached only through a break, with id holding the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
