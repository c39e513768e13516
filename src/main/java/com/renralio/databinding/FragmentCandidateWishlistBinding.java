/*
 * Gives typed access to the candidate wishlist layout's views: an app bar with a toolbar, an offer
 * list in a swipe-to-refresh container, a loading indicator and an add-by-jobcode text. Both
 * inflate overloads inflate the layout and hand the root to bind. bind resolves six children by id
 * and either builds the binding or throws with the name of the first id it could not find. The
 * root must be a ConstraintLayout.
 */
package com.renralio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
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
import com.renralio.R;

public final class FragmentCandidateWishlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addByJobcode;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView offers;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentCandidateWishlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addByJobcode, @NonNull AppBarLayout appbar, @NonNull ProgressBar loading,
      @NonNull RecyclerView offers, @NonNull SwipeRefreshLayout refresh,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.addByJobcode = addByJobcode;
    this.appbar = appbar;
    this.loading = loading;
    this.offers = offers;
    this.refresh = refresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCandidateWishlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCandidateWishlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the inflater returns the wishlist root that bind needs. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_candidate_wishlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCandidateWishlistBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A break leaves id on the first missing view. With only offers absent, three lookups pass and
    // R.id.offers remains in id.
    missingId: {
      id = R.id.add_by_jobcode;
      TextView addByJobcode = ViewBindings.findChildViewById(rootView, id);
      if (addByJobcode == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.offers;
      RecyclerView offers = ViewBindings.findChildViewById(rootView, id);
      if (offers == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed. The root cast throws if the layout's top view is
      // not a ConstraintLayout.
      return new FragmentCandidateWishlistBinding((ConstraintLayout) rootView, addByJobcode, appbar,
          loading, offers, refresh, toolbar);
    }
    // The message uses the full package:type/entry resource name, so the missing view can be found
    // in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
