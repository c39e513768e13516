/*
 * Gives typed access to the views of the fragment_select_setup layout, among them three
 * MaterialCardView fields (candidateCard, card, recruiterCard), a nested ConstraintLayout named
 * content and four TextView fields. inflate turns the layout into views and hands the root to
 * bind, and bind can also wrap a view tree inflated elsewhere. bind finds eight children by ID in
 * a fixed order and either returns a fully populated binding or throws on the first one it cannot
 * find.
 */
package com.renralio.signin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.renralio.signin.R;

public final class FragmentSelectSetupBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as ConstraintLayout because bind casts
   * the root view to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView candidateCard;

  @NonNull
  public final MaterialCardView card;

  /**
   * A second ConstraintLayout, distinct from the root: bind looks it up by R.id.content beneath
   * the root rather than reusing rootView.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final MaterialCardView recruiterCard;

  @NonNull
  public final TextView selectSetup;

  @NonNull
  public final TextView welcomeEmoji;

  @NonNull
  public final TextView welcomeSubtitle;

  @NonNull
  public final TextView welcomeTitle;

  private FragmentSelectSetupBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView candidateCard, @NonNull MaterialCardView card,
      @NonNull ConstraintLayout content, @NonNull MaterialCardView recruiterCard,
      @NonNull TextView selectSetup, @NonNull TextView welcomeEmoji,
      @NonNull TextView welcomeSubtitle, @NonNull TextView welcomeTitle) {
    this.rootView = rootView;
    this.candidateCard = candidateCard;
    this.card = card;
    this.content = content;
    this.recruiterCard = recruiterCard;
    this.selectSetup = selectSetup;
    this.welcomeEmoji = welcomeEmoji;
    this.welcomeSubtitle = welcomeSubtitle;
    this.welcomeTitle = welcomeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, and the root
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false so the inflater returns the layout root itself rather
    // than the parent; attaching is left to addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_select_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectSetupBinding bind(@NonNull View rootView) {
    int id;
    // Lookups assign id first, so a break leaves id pointing at the missing view; for example, if
    // card is found but content is not, id is R.id.content when control reaches the throw.
    missingId: {
      id = R.id.candidate_card;
      MaterialCardView candidateCard = ViewBindings.findChildViewById(rootView, id);
      if (candidateCard == null) {
        break missingId;
      }

      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.recruiter_card;
      MaterialCardView recruiterCard = ViewBindings.findChildViewById(rootView, id);
      if (recruiterCard == null) {
        break missingId;
      }

      id = R.id.select_setup;
      TextView selectSetup = ViewBindings.findChildViewById(rootView, id);
      if (selectSetup == null) {
        break missingId;
      }

      id = R.id.welcome_emoji;
      TextView welcomeEmoji = ViewBindings.findChildViewById(rootView, id);
      if (welcomeEmoji == null) {
        break missingId;
      }

      id = R.id.welcome_subtitle;
      TextView welcomeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (welcomeSubtitle == null) {
        break missingId;
      }

      id = R.id.welcome_title;
      TextView welcomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTitle == null) {
        break missingId;
      }

      return new FragmentSelectSetupBinding((ConstraintLayout) rootView, candidateCard, card,
          content, recruiterCard, selectSetup, welcomeEmoji, welcomeSubtitle, welcomeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
