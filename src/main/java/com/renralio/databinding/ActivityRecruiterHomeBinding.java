/*
 * Holds typed references to the thirteen required views of the recruiter home layout, so callers
 * use them without repeated lookups. Both inflate methods inflate the layout and end in bind,
 * which can also be called directly on an existing root. bind resolves each child by ID in a fixed
 * order and creates the holder only when all are present; otherwise it throws a
 * NullPointerException naming the first missing ID. Two of the ID constants come from R classes
 * outside com.renralio.
 */
package com.renralio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.renralio.R;

public final class ActivityRecruiterHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton add;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView avatar;

  /**
   * Shares its name with the calendar layout's RecyclerView but is typed ImageView here, so the
   * view with R.id.calendar in this layout must be an ImageView.
   */
  @NonNull
  public final ImageView calendar;

  @NonNull
  public final Group empty;

  @NonNull
  public final FloatingActionButton emptyPlus;

  @NonNull
  public final MaterialTextView emptyText;

  @NonNull
  public final MaterialButton filter;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RecyclerView offers;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout refresh;

  /**
   * Typed as the AppCompat Toolbar, not MaterialToolbar. bind fails with ClassCastException if the
   * view with this ID is not a Toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only path to an instance. It stores references without checking them.
   */
  private ActivityRecruiterHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton add, @NonNull AppBarLayout appbar, @NonNull ImageView avatar,
      @NonNull ImageView calendar, @NonNull Group empty, @NonNull FloatingActionButton emptyPlus,
      @NonNull MaterialTextView emptyText, @NonNull MaterialButton filter, @NonNull ImageView logo,
      @NonNull RecyclerView offers, @NonNull ProgressBar progressBar,
      @NonNull SwipeRefreshLayout refresh, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.add = add;
    this.appbar = appbar;
    this.avatar = avatar;
    this.calendar = calendar;
    this.empty = empty;
    this.emptyPlus = emptyPlus;
    this.emptyText = emptyText;
    this.filter = filter;
    this.logo = logo;
    this.offers = offers;
    this.progressBar = progressBar;
    this.refresh = refresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecruiterHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecruiterHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent given and attachToRoot set to false, the inflater builds LayoutParams from
    // parent but leaves attaching to the check below. If attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_recruiter_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens first, so a bind failure still leaves the inflated root inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityRecruiterHomeBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be reported by name.
    int id;
    // Each failed lookup exits this labeled block, skipping the return, so the code after it runs
    // only on failure with id set to the missing ID. Example: if add, appbar and avatar are found
    // but calendar is not, id is R.id.calendar and the exception names it.
    missingId: {
      id = R.id.add;
      FloatingActionButton add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.calendar;
      ImageView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.empty;
      Group empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.empty_plus;
      FloatingActionButton emptyPlus = ViewBindings.findChildViewById(rootView, id);
      if (emptyPlus == null) {
        break missingId;
      }

      id = R.id.empty_text;
      MaterialTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.filter;
      MaterialButton filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      // The logo ID is read from com.renralio.interview.R, so the lookup succeeds only if the
      // layout's view carries that ID value.
      id = com.renralio.interview.R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.offers;
      RecyclerView offers = ViewBindings.findChildViewById(rootView, id);
      if (offers == null) {
        break missingId;
      }

      // The progress bar's ID constant comes from a library package's R class rather than the
      // app's own.
      id = com.facebook.R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ActivityRecruiterHomeBinding((ConstraintLayout) rootView, add, appbar, avatar,
          calendar, empty, emptyPlus, emptyText, filter, logo, offers, progressBar, refresh,
          toolbar);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
