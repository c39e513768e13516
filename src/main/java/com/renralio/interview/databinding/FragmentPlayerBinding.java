/*
 * Inflates the fragment_player layout, or wraps an inflated copy, and holds typed references to
 * its root ConstraintLayout and 29 descendants. These are text views, buttons, progress bars, a
 * card, an ExoPlayer PlayerView and ConstraintLayout helpers. Both inflate overloads end in bind,
 * which resolves every child beneath the root in one fixed order. bind breaks out at the first
 * absent id and throws with that id's resource name, so a binding is only built when all 29 views
 * exist and have the declared classes. The fields are final and set once by the private
 * constructor, so the binding never changes after bind returns.
 */
package com.renralio.interview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.renralio.interview.R;

public final class FragmentPlayerBinding implements ViewBinding {
  /**
   * The layout's root. It is never looked up as a child: bind casts rootView at construction,
   * after all 29 lookups, so a root of the wrong class still runs every lookup before it fails
   * with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View additionalInfoDivider;

  @NonNull
  public final MaterialTextView availabilityDays;

  /**
   * A ConstraintLayout Flow helper. It is a View subclass, so it is found by id like the widgets
   * and is just as required.
   */
  @NonNull
  public final Flow availabilityGrid;

  /**
   * A ConstraintLayout Group helper. Changing its visibility also changes the visibility of the
   * views it references in the layout, so they show and hide together.
   */
  @NonNull
  public final Group availabilityGroup;

  @NonNull
  public final MaterialTextView availabilityNights;

  @NonNull
  public final MaterialTextView availabilityTitle;

  @NonNull
  public final MaterialTextView availabilityWe;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView candidateAvatar;

  @NonNull
  public final MaterialTextView candidateName;

  @NonNull
  public final MaterialTextView candidateSubtitle;

  @NonNull
  public final MaterialCardView cardPlayer;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final View contentOverlay;

  @NonNull
  public final MaterialTextView feedbackCount;

  @NonNull
  public final ImageButton feedbacks;

  @NonNull
  public final MaterialTextView jobSearchTime;

  @NonNull
  public final ProgressBar loadingReject;

  @NonNull
  public final ProgressBar loadingShortList;

  /**
   * Nothing in this binding attaches a player to this PlayerView; the binding only holds the
   * reference.
   */
  @NonNull
  public final PlayerView player;

  @NonNull
  public final TextView positiveAction;

  /**
   * Only the container is bound, so any views placed inside it are reached through it and not
   * through fields here.
   */
  @NonNull
  public final LinearLayout progressBars;

  @NonNull
  public final MaterialTextView question;

  /**
   * Another Group helper, with the same visibility behaviour as availabilityGroup.
   */
  @NonNull
  public final Group recruiterViews;

  @NonNull
  public final MaterialButton reject;

  @NonNull
  public final ImageButton report;

  @NonNull
  public final ImageButton share;

  @NonNull
  public final MaterialTextView student;

  @NonNull
  public final MaterialTextView suggestion;

  /**
   * Arguments come in the same order as the fields. Many neighbours share a type: eleven are
   * MaterialTextView and four are ImageButton. Swapping two arguments of the same type still
   * compiles but binds the wrong view. Only bind calls this, after every lookup has returned
   * non-null.
   */
  private FragmentPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View additionalInfoDivider, @NonNull MaterialTextView availabilityDays,
      @NonNull Flow availabilityGrid, @NonNull Group availabilityGroup,
      @NonNull MaterialTextView availabilityNights, @NonNull MaterialTextView availabilityTitle,
      @NonNull MaterialTextView availabilityWe, @NonNull View bottomDivider,
      @NonNull ImageView candidateAvatar, @NonNull MaterialTextView candidateName,
      @NonNull MaterialTextView candidateSubtitle, @NonNull MaterialCardView cardPlayer,
      @NonNull ImageButton close, @NonNull View contentOverlay,
      @NonNull MaterialTextView feedbackCount, @NonNull ImageButton feedbacks,
      @NonNull MaterialTextView jobSearchTime, @NonNull ProgressBar loadingReject,
      @NonNull ProgressBar loadingShortList, @NonNull PlayerView player,
      @NonNull TextView positiveAction, @NonNull LinearLayout progressBars,
      @NonNull MaterialTextView question, @NonNull Group recruiterViews,
      @NonNull MaterialButton reject, @NonNull ImageButton report, @NonNull ImageButton share,
      @NonNull MaterialTextView student, @NonNull MaterialTextView suggestion) {
    this.rootView = rootView;
    this.additionalInfoDivider = additionalInfoDivider;
    this.availabilityDays = availabilityDays;
    this.availabilityGrid = availabilityGrid;
    this.availabilityGroup = availabilityGroup;
    this.availabilityNights = availabilityNights;
    this.availabilityTitle = availabilityTitle;
    this.availabilityWe = availabilityWe;
    this.bottomDivider = bottomDivider;
    this.candidateAvatar = candidateAvatar;
    this.candidateName = candidateName;
    this.candidateSubtitle = candidateSubtitle;
    this.cardPlayer = cardPlayer;
    this.close = close;
    this.contentOverlay = contentOverlay;
    this.feedbackCount = feedbackCount;
    this.feedbacks = feedbacks;
    this.jobSearchTime = jobSearchTime;
    this.loadingReject = loadingReject;
    this.loadingShortList = loadingShortList;
    this.player = player;
    this.positiveAction = positiveAction;
    this.progressBars = progressBars;
    this.question = question;
    this.recruiterViews = recruiterViews;
    this.reject = reject;
    this.report = report;
    this.share = share;
    this.student = student;
    this.suggestion = suggestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed so the root gets layout params for it. Attaching happens below, so
   * inflater.inflate returns the layout root instead of the parent.
   */
  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_player, parent, false);
    // attachToParent true requires a non-null parent; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order below, and the method stops at the first absent id. When several
   * views are missing, only the earliest in this order is reported. A view found under an id but
   * of another class fails with ClassCastException at its assignment, not with the missing-view
   * message.
   */
  @NonNull
  public static FragmentPlayerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.additional_info_divider;
      View additionalInfoDivider = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoDivider == null) {
        break missingId;
      }

      id = R.id.availability_days;
      MaterialTextView availabilityDays = ViewBindings.findChildViewById(rootView, id);
      if (availabilityDays == null) {
        break missingId;
      }

      id = R.id.availability_grid;
      Flow availabilityGrid = ViewBindings.findChildViewById(rootView, id);
      if (availabilityGrid == null) {
        break missingId;
      }

      id = R.id.availability_group;
      Group availabilityGroup = ViewBindings.findChildViewById(rootView, id);
      if (availabilityGroup == null) {
        break missingId;
      }

      id = R.id.availability_nights;
      MaterialTextView availabilityNights = ViewBindings.findChildViewById(rootView, id);
      if (availabilityNights == null) {
        break missingId;
      }

      id = R.id.availability_title;
      MaterialTextView availabilityTitle = ViewBindings.findChildViewById(rootView, id);
      if (availabilityTitle == null) {
        break missingId;
      }

      id = R.id.availability_we;
      MaterialTextView availabilityWe = ViewBindings.findChildViewById(rootView, id);
      if (availabilityWe == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.candidate_avatar;
      ImageView candidateAvatar = ViewBindings.findChildViewById(rootView, id);
      if (candidateAvatar == null) {
        break missingId;
      }

      id = R.id.candidate_name;
      MaterialTextView candidateName = ViewBindings.findChildViewById(rootView, id);
      if (candidateName == null) {
        break missingId;
      }

      id = R.id.candidate_subtitle;
      MaterialTextView candidateSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (candidateSubtitle == null) {
        break missingId;
      }

      id = R.id.card_player;
      MaterialCardView cardPlayer = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayer == null) {
        break missingId;
      }

      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content_overlay;
      View contentOverlay = ViewBindings.findChildViewById(rootView, id);
      if (contentOverlay == null) {
        break missingId;
      }

      id = R.id.feedback_count;
      MaterialTextView feedbackCount = ViewBindings.findChildViewById(rootView, id);
      if (feedbackCount == null) {
        break missingId;
      }

      id = R.id.feedbacks;
      ImageButton feedbacks = ViewBindings.findChildViewById(rootView, id);
      if (feedbacks == null) {
        break missingId;
      }

      id = R.id.job_search_time;
      MaterialTextView jobSearchTime = ViewBindings.findChildViewById(rootView, id);
      if (jobSearchTime == null) {
        break missingId;
      }

      // The ids from here through progressBars are written in camelCase, for example
      // R.id.loadingReject, so the layout must use that exact spelling.
      id = R.id.loadingReject;
      ProgressBar loadingReject = ViewBindings.findChildViewById(rootView, id);
      if (loadingReject == null) {
        break missingId;
      }

      id = R.id.loadingShortList;
      ProgressBar loadingShortList = ViewBindings.findChildViewById(rootView, id);
      if (loadingShortList == null) {
        break missingId;
      }

      id = R.id.player;
      PlayerView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.positiveAction;
      TextView positiveAction = ViewBindings.findChildViewById(rootView, id);
      if (positiveAction == null) {
        break missingId;
      }

      id = R.id.progressBars;
      LinearLayout progressBars = ViewBindings.findChildViewById(rootView, id);
      if (progressBars == null) {
        break missingId;
      }

      id = R.id.question;
      MaterialTextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.recruiter_views;
      // Even though a Group draws no content of its own, a missing recruiter_views helper stops
      // the bind like any missing widget.
      Group recruiterViews = ViewBindings.findChildViewById(rootView, id);
      if (recruiterViews == null) {
        break missingId;
      }

      id = R.id.reject;
      MaterialButton reject = ViewBindings.findChildViewById(rootView, id);
      if (reject == null) {
        break missingId;
      }

      id = R.id.report;
      ImageButton report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.share;
      ImageButton share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.student;
      MaterialTextView student = ViewBindings.findChildViewById(rootView, id);
      if (student == null) {
        break missingId;
      }

      id = R.id.suggestion;
      MaterialTextView suggestion = ViewBindings.findChildViewById(rootView, id);
      if (suggestion == null) {
        break missingId;
      }

      // Reached only when all 29 lookups succeeded. The root cast here is the last check that can
      // fail.
      return new FragmentPlayerBinding((ConstraintLayout) rootView, additionalInfoDivider,
          availabilityDays, availabilityGrid, availabilityGroup, availabilityNights,
          availabilityTitle, availabilityWe, bottomDivider, candidateAvatar, candidateName,
          candidateSubtitle, cardPlayer, close, contentOverlay, feedbackCount, feedbacks,
          jobSearchTime, loadingReject, loadingShortList, player, positiveAction, progressBars,
          question, recruiterViews, reject, report, share, student, suggestion);
    }
    // Only a break reaches this point, and id then holds the id of the first failed lookup. For
    // example, if close and share are both absent, close is checked first, so the message ends in
    // com.renralio.interview:id/close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
