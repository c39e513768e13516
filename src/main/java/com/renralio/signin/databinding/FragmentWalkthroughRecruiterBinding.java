/*
 * Gives typed access to the views of the fragment_walkthrough_recruiter layout, nine children in
 * all, including a bottom LinearLayout, a pager ConstraintLayout, and sso and start held as
 * TextView fields. Either inflate overload inflates the layout and passes its root to bind, and
 * bind can also take a view tree inflated elsewhere. bind looks up every child by ID and returns a
 * binding only if all of them exist, otherwise it throws, so no field of a returned binding is
 * null.
 */
package com.renralio.signin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.renralio.signin.R;

public final class FragmentWalkthroughRecruiterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottom;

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
  public final TextView sso;

  @NonNull
  public final TextView start;

  private FragmentWalkthroughRecruiterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottom, @NonNull ImageButton close, @NonNull MaterialButton connect,
      @NonNull ImageView logo, @NonNull MaterialTextView pageSubtitle,
      @NonNull MaterialTextView pageTitle, @NonNull ConstraintLayout pager, @NonNull TextView sso,
      @NonNull TextView start) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.close = close;
    this.connect = connect;
    this.logo = logo;
    this.pageSubtitle = pageSubtitle;
    this.pageTitle = pageTitle;
    this.pager = pager;
    this.sso = sso;
    this.start = start;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalkthroughRecruiterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalkthroughRecruiterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the returned view is the layout root and not parent; parent
    // still lets the inflater create layout params, and addView below attaches the root only when
    // asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_walkthrough_recruiter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalkthroughRecruiterBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup, so the value of id at a break is the ID that was
    // not found; for example, with bottom through pager present but sso absent, control leaves the
    // block holding R.id.sso.
    missingId: {
      id = R.id.bottom;
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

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

      id = R.id.sso;
      TextView sso = ViewBindings.findChildViewById(rootView, id);
      if (sso == null) {
        break missingId;
      }

      id = R.id.start;
      TextView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      return new FragmentWalkthroughRecruiterBinding((ConstraintLayout) rootView, bottom, close,
          connect, logo, pageSubtitle, pageTitle, pager, sso, start);
    }
    // The message carries the full resource name rather than the integer ID, so the missing view
    // can be named from the exception alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
