/*
 * Gives typed access to the views of the fragment_candidate_require_signup layout, so callers
 * don't have to look up ids themselves. Both inflate overloads build the view tree and pass its
 * root to bind. bind finds each of the ten child views by id and only then calls the private
 * constructor, so every public field is set exactly once and is non-null for the life of the
 * object. If the layout lacks any of those ids, bind throws instead of returning a partly filled
 * binding.
 */
package com.renralio.signin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.renralio.signin.R;

/**
 * The constructor is private, so instances come only from bind, either directly or through
 * inflate.
 */
public final class FragmentCandidateRequireSignupBinding implements ViewBinding {
  /**
   * Kept private so that callers reach it only through getRoot, which returns it typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView jobLocation;

  @NonNull
  public final ImageView jobLogo;

  @NonNull
  public final TextView jobTitle;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ImageView noCodeImage;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final TextView signin;

  @NonNull
  public final TextView title;

  /**
   * Receives views that bind has already checked for null; it does no lookups of its own.
   */
  private FragmentCandidateRequireSignupBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView card, @NonNull ConstraintLayout content,
      @NonNull TextView jobLocation, @NonNull ImageView jobLogo, @NonNull TextView jobTitle,
      @NonNull ProgressBar loading, @NonNull ImageView noCodeImage, @NonNull TextView privacy,
      @NonNull TextView signin, @NonNull TextView title) {
    this.rootView = rootView;
    this.card = card;
    this.content = content;
    this.jobLocation = jobLocation;
    this.jobLogo = jobLogo;
    this.jobTitle = jobTitle;
    this.loading = loading;
    this.noCodeImage = noCodeImage;
    this.privacy = privacy;
    this.signin = signin;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCandidateRequireSignupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCandidateRequireSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below. With attachToRoot true,
    // LayoutInflater returns the parent instead of the new root, and bind would then search the
    // wrong tree.
    View root = inflater.inflate(R.layout.fragment_candidate_require_signup, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCandidateRequireSignupBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first one missing is reported below.
    int id;
    // Each break skips the constructor call and falls through to the throw, with id still holding
    // the lookup that failed.
    missingId: {
      id = R.id.card;
      // findChildViewById searches below rootView and returns null rather than throwing when the
      // id is absent.
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.job_location;
      TextView jobLocation = ViewBindings.findChildViewById(rootView, id);
      if (jobLocation == null) {
        break missingId;
      }

      id = R.id.job_logo;
      ImageView jobLogo = ViewBindings.findChildViewById(rootView, id);
      if (jobLogo == null) {
        break missingId;
      }

      id = R.id.job_title;
      TextView jobTitle = ViewBindings.findChildViewById(rootView, id);
      if (jobTitle == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.no_code_image;
      ImageView noCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (noCodeImage == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.signin;
      TextView signin = ViewBindings.findChildViewById(rootView, id);
      if (signin == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new FragmentCandidateRequireSignupBinding((ConstraintLayout) rootView, card, content,
          jobLocation, jobLogo, jobTitle, loading, noCodeImage, privacy, signin, title);
    }
    // Turns the failed id into its full resource name. For example, a missing card gives a message
    // ending in id/card. If job_logo and title were both missing, only job_logo is named, because
    // it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
