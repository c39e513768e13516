/*
 * Gives typed access to the views of the fragment_walkthrough_candidate layout: the close
 * ImageButton, the connect and start MaterialButtons, logo, the page title and subtitle, and a
 * ConstraintLayout named pager. Both inflate overloads end in bind, which can also take a view
 * tree inflated elsewhere; it resolves seven children by ID and either returns a binding with all
 * of them set or throws.
 */
package com.renralio.signin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.renralio.signin.R;

public final class FragmentWalkthroughCandidateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final MaterialButton connect;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final MaterialTextView pageSubtitle;

  @NonNull
  public final MaterialTextView pageTitle;

  @NonNull
  public final ConstraintLayout pager;

  @NonNull
  public final MaterialButton start;

  /**
   * Private so that bind is the only way to build an instance, which keeps every field non-null;
   * all fields are final and never change after this.
   */
  private FragmentWalkthroughCandidateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton close, @NonNull MaterialButton connect, @NonNull ImageView logo,
      @NonNull MaterialTextView pageSubtitle, @NonNull MaterialTextView pageTitle,
      @NonNull ConstraintLayout pager, @NonNull MaterialButton start) {
    this.rootView = rootView;
    this.close = close;
    this.connect = connect;
    this.logo = logo;
    this.pageSubtitle = pageSubtitle;
    this.pageTitle = pageTitle;
    this.pager = pager;
    this.start = start;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalkthroughCandidateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalkthroughCandidateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root, which
    // bind then casts to ConstraintLayout; if attachToParent is set the root is added to parent
    // afterwards, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_walkthrough_candidate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalkthroughCandidateBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block stands in for early returns: each missing child breaks out with id set to
    // its ID, skipping the constructor call at the end, and only the first missing child in lookup
    // order is reported.
    missingId: {
      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.connect;
      MaterialButton connect = ViewBindings.findChildViewById(rootView, id);
      if (connect == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.page_subtitle;
      MaterialTextView pageSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (pageSubtitle == null) {
        break missingId;
      }

      id = R.id.page_title;
      MaterialTextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.pager;
      ConstraintLayout pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.start;
      MaterialButton start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast fails with ClassCastException if
      // the root is not a ConstraintLayout.
      return new FragmentWalkthroughCandidateBinding((ConstraintLayout) rootView, close, connect,
          logo, pageSubtitle, pageTitle, pager, start);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
