/*
 * Wraps the fragment_search_offer layout so callers reach its search field, filter chips, list,
 * refresh container and toolbar through typed fields instead of repeated id lookups. The inflate
 * overloads inflate the layout and hand the new tree to bind, and bind can also take a tree
 * inflated elsewhere. bind looks each required child up in a fixed order and builds the object
 * only when every lookup succeeds; otherwise it throws naming the first id it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.renralio.R;

/**
 * Instances come only from bind, through the private constructor, so every public field holds a
 * view that was actually found.
 */
public final class FragmentSearchOfferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView clearText;

  @NonNull
  public final Chip filterCategory;

  @NonNull
  public final Chip filterContract;

  @NonNull
  public final TextView filterLabel;

  @NonNull
  public final Chip filterLanguage;

  @NonNull
  public final Chip filterLocation;

  @NonNull
  public final ChipGroup filters;

  /**
   * Holds the same object as rootView; bind fills it by casting the root rather than by an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentSearchOfferBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ImageView clearText, @NonNull Chip filterCategory, @NonNull Chip filterContract,
      @NonNull TextView filterLabel, @NonNull Chip filterLanguage, @NonNull Chip filterLocation,
      @NonNull ChipGroup filters, @NonNull ConstraintLayout layout, @NonNull RecyclerView list,
      @NonNull SwipeRefreshLayout refresh, @NonNull TextInputEditText searchInput,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.clearText = clearText;
    this.filterCategory = filterCategory;
    this.filterContract = filterContract;
    this.filterLabel = filterLabel;
    this.filterLanguage = filterLanguage;
    this.filterLocation = filterLocation;
    this.filters = filters;
    this.layout = layout;
    this.list = list;
    this.refresh = refresh;
    this.searchInput = searchInput;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentSearchOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always left to the next step, so the inflater returns the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_search_offer, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchOfferBinding bind(@NonNull View rootView) {
    // Each step stores the id it is about to look up, so after a break this still holds the id
    // that failed.
    int id;
    // Any lookup that returns null breaks out of this block, which skips construction and falls
    // through to the exception below.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.clear_text;
      ImageView clearText = ViewBindings.findChildViewById(rootView, id);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.filter_category;
      Chip filterCategory = ViewBindings.findChildViewById(rootView, id);
      if (filterCategory == null) {
        break missingId;
      }

      id = R.id.filter_contract;
      Chip filterContract = ViewBindings.findChildViewById(rootView, id);
      if (filterContract == null) {
        break missingId;
      }

      id = R.id.filter_label;
      TextView filterLabel = ViewBindings.findChildViewById(rootView, id);
      if (filterLabel == null) {
        break missingId;
      }

      id = R.id.filter_language;
      Chip filterLanguage = ViewBindings.findChildViewById(rootView, id);
      if (filterLanguage == null) {
        break missingId;
      }

      id = R.id.filter_location;
      Chip filterLocation = ViewBindings.findChildViewById(rootView, id);
      if (filterLocation == null) {
        break missingId;
      }

      id = R.id.filters;
      ChipGroup filters = ViewBindings.findChildViewById(rootView, id);
      if (filters == null) {
        break missingId;
      }

      // The root fills this field directly, so no lookup or null check is needed. A root that is
      // not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = com.renralio.signin.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.search_input;
      TextInputEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views. The root is cast again for rootView.
      return new FragmentSearchOfferBinding((ConstraintLayout) rootView, appbar, clearText,
          filterCategory, filterContract, filterLabel, filterLanguage, filterLocation, filters,
          layout, list, refresh, searchInput, toolbar);
    }
    // getResourceName expands the numeric id into its full resource name for the message. For
    // example, if filter_label is absent, id still holds R.id.filter_label, so the error names
    // that entry even though appbar and the earlier chips were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
