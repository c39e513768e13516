/*
 * Binds the item_calendar_interview_meeting layout to typed public fields. Its ConstraintLayout
 * root holds an avatar, day number and weekday labels, meeting time, title and details texts, and
 * a plain background view. Callers either inflate the layout through an inflate overload, which
 * passes the new tree to bind, or call bind on a tree they already have. bind looks the seven
 * children up in a fixed order and constructs the object only if all are found; otherwise it
 * throws with the name of the first missing id.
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

import com.google.android.material.textview.MaterialTextView;
import com.renralio.R;

public final class ItemCalendarInterviewMeetingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final MaterialTextView daynumber;

  @NonNull
  public final MaterialTextView meetingDetails;

  @NonNull
  public final MaterialTextView meetingTime;

  @NonNull
  public final MaterialTextView meetingTitle;

  /**
   * Typed as plain View, so bind accepts any view class under rounded_background.
   */
  @NonNull
  public final View roundedBackground;

  @NonNull
  public final MaterialTextView weekday;

  private ItemCalendarInterviewMeetingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatar, @NonNull MaterialTextView daynumber,
      @NonNull MaterialTextView meetingDetails, @NonNull MaterialTextView meetingTime,
      @NonNull MaterialTextView meetingTitle, @NonNull View roundedBackground,
      @NonNull MaterialTextView weekday) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.daynumber = daynumber;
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
  public static ItemCalendarInterviewMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to derive layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarInterviewMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The view is added by hand below, so both
    // cases share one inflate call.
    View root = inflater.inflate(R.layout.item_calendar_interview_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarInterviewMeetingBinding bind(@NonNull View rootView) {
    // Each step stores its id here first, so a failed lookup leaves that id for the error message.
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

      // Reached only when all seven lookups are non-null. The root is cast to ConstraintLayout,
      // which throws ClassCastException for another root type.
      return new ItemCalendarInterviewMeetingBinding((ConstraintLayout) rootView, avatar, daynumber,
          meetingDetails, meetingTime, meetingTitle, roundedBackground, weekday);
    }
    // For example, a layout without meeting_time passes the first three lookups, breaks on the
    // fourth, and reports the resource name of meeting_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
