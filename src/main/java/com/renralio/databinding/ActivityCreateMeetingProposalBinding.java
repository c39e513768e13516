package com.renralio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.kizitonwose.calendarview.CalendarView;
import com.renralio.R;

/**
 * Binding for activity_create_meeting_proposal: a week calendar, the slots of the selected day
 * and the send button.
 */
public final class ActivityCreateMeetingProposalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addTimeSlot;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final MaterialTextView month;

  @NonNull
  public final MaterialButton scrollToday;

  @NonNull
  public final MaterialButton send;

  @NonNull
  public final LinearLayout slots;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityCreateMeetingProposalBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addTimeSlot, @NonNull AppBarLayout appbar,
      @NonNull CalendarView calendarView, @NonNull ProgressBar loading,
      @NonNull MaterialTextView month, @NonNull MaterialButton scrollToday,
      @NonNull MaterialButton send, @NonNull LinearLayout slots, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.addTimeSlot = addTimeSlot;
    this.appbar = appbar;
    this.calendarView = calendarView;
    this.loading = loading;
    this.month = month;
    this.scrollToday = scrollToday;
    this.send = send;
    this.slots = slots;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateMeetingProposalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateMeetingProposalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_create_meeting_proposal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateMeetingProposalBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message when it is missing.
    int id;
    missingId: {
      id = R.id.add_time_slot;
      MaterialButton addTimeSlot = ViewBindings.findChildViewById(rootView, id);
      if (addTimeSlot == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.month;
      MaterialTextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.scroll_today;
      MaterialButton scrollToday = ViewBindings.findChildViewById(rootView, id);
      if (scrollToday == null) {
        break missingId;
      }

      id = R.id.send;
      MaterialButton send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.slots;
      LinearLayout slots = ViewBindings.findChildViewById(rootView, id);
      if (slots == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityCreateMeetingProposalBinding((ConstraintLayout) rootView, addTimeSlot,
          appbar, calendarView, loading, month, scrollToday, send, slots, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
