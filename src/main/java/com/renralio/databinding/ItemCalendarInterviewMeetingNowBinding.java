/*
 * Binds the item_calendar_interview_meeting_now layout to typed public fields; it has the same
 * views as the plain meeting item plus a join button. The inflate overloads inflate the tree and
 * hand it to bind, and bind can also take a tree inflated elsewhere. bind resolves eight children
 * in a fixed order and constructs the object only after all eight are found. A missing view is
 * reported by the first id that fails.
 */
package com.renralio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.renralio.R;

public final class ItemCalendarInterviewMeetingNowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final MaterialTextView daynumber;

  /**
   * Assigning a lookup result to this type means a view of another class under the join id makes
   * bind throw ClassCastException.
   */
  @NonNull
  public final MaterialButton join;

  @NonNull
  public final MaterialTextView meetingDetails;

  @NonNull
  public final MaterialTextView meetingTime;

  @NonNull
  public final MaterialTextView meetingTitle;

  /**
   * Held as plain View, so any view class under rounded_background is accepted.
   */
  @NonNull
  public final View roundedBackground;

  @NonNull
  public final MaterialTextView weekday;

  private ItemCalendarInterviewMeetingNowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatar, @NonNull MaterialTextView daynumber,
      @NonNull MaterialButton join, @NonNull MaterialTextView meetingDetails,
      @NonNull MaterialTextView meetingTime, @NonNull MaterialTextView meetingTitle,
      @NonNull View roundedBackground, @NonNull MaterialTextView weekday) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.daynumber = daynumber;
    this.join = join;
    this.meetingDetails = meetingDetails;
    this.meetingTime = meetingTime;
    this.meetingTitle = meetingTitle;
    this.roundedBackground = roundedBackground;
    this.weekday = weekday;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarInterviewMeetingNowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is not attached and no container layout
    // params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarInterviewMeetingNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater whatever attachToParent is, then attaches by hand next, so the
    // value bound is the inflated layout itself rather than the parent.
    View root = inflater.inflate(R.layout.item_calendar_interview_meeting_now, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarInterviewMeetingNowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.daynumber;
      MaterialTextView daynumber = ViewBindings.findChildViewById(rootView, id);
      if (daynumber == null) {
        break missingId;
      }

      // join is checked third, after avatar and daynumber, so a layout missing it reports join
      // only if both of those are present.
      id = R.id.join;
      MaterialButton join = ViewBindings.findChildViewById(rootView, id);
      if (join == null) {
        break missingId;
      }

      id = R.id.meeting_details;
      MaterialTextView meetingDetails = ViewBindings.findChildViewById(rootView, id);
      if (meetingDetails == null) {
        break missingId;
      }

      id = R.id.meeting_time;
      MaterialTextView meetingTime = ViewBindings.findChildViewById(rootView, id);
      if (meetingTime == null) {
        break missingId;
      }

      id = R.id.meeting_title;
      MaterialTextView meetingTitle = ViewBindings.findChildViewById(rootView, id);
      if (meetingTitle == null) {
        break missingId;
      }

      id = R.id.rounded_background;
      View roundedBackground = ViewBindings.findChildViewById(rootView, id);
      if (roundedBackground == null) {
        break missingId;
      }

      id = R.id.weekday;
      MaterialTextView weekday = ViewBindings.findChildViewById(rootView, id);
      if (weekday == null) {
        break missingId;
      }

      // Every argument is non-null here because each null lookup led to the break above.
      return new ItemCalendarInterviewMeetingNowBinding((ConstraintLayout) rootView, avatar,
          daynumber, join, meetingDetails, meetingTime, meetingTitle, roundedBackground, weekday);
    }
    // The id variable still holds the id that failed; getResourceName expands it into the full
    // resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
