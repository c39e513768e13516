/*
 * Binds the interview recording layout. inflate expands the resource, optionally attaches it, and
 * passes the root to bind, which resolves eleven required children by id. Three of them,
 * countdown_preparation, numbers and starting_in, are exposed as their own bindings
 * (CountdownPreparationBinding, TrainingQuestionNumberBinding and StartingInBinding) instead of
 * raw views. A missing child ends bind with a NullPointerException naming that resource, so a
 * returned binding never holds a null field.
 */
package com.renralio.interview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.renralio.interview.R;
import com.renralio.views.ProgressButton;

public final class ActivityInterviewRecordingBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ProgressButton actionButton;

  /**
   * Callers reach the views inside this child only through the nested binding object; the raw
   * child view is not stored in a field.
   */
  public final CountdownPreparationBinding countdownPreparation;

  public final TrainingQuestionNumberBinding numbers;

  public final MaterialCardView previewContainer;

  public final PreviewView previewView;

  public final TextView question;

  public final StartingInBinding startingIn;

  public final TextView timer;

  public final MaterialToolbar toolbar;

  public final TextView tuto;

  public final View waitOverlay;

  private ActivityInterviewRecordingBinding(ConstraintLayout rootView,
      ProgressButton actionButton,
      CountdownPreparationBinding countdownPreparation,
      TrainingQuestionNumberBinding numbers,
      MaterialCardView previewContainer, PreviewView previewView,
      TextView question, StartingInBinding startingIn, TextView timer,
      MaterialToolbar toolbar, TextView tuto, View waitOverlay) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.countdownPreparation = countdownPreparation;
    this.numbers = numbers;
    this.previewContainer = previewContainer;
    this.previewView = previewView;
    this.question = question;
    this.startingIn = startingIn;
    this.timer = timer;
    this.toolbar = toolbar;
    this.tuto = tuto;
    this.waitOverlay = waitOverlay;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityInterviewRecordingBinding inflate(LayoutInflater inflater) {
    // With no parent, the root comes back unattached, and its XML layout parameters are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  public static ActivityInterviewRecordingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root rather than the parent, so bind sees the right
    // view. If attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_interview_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityInterviewRecordingBinding bind(View rootView) {
    // Each lookup stores its id so that a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below, with id naming the
    // view that was absent. Lookups run in the listed order, so if preview_container and tuto are
    // both missing, the message names preview_container, because it is checked fourth.
    missingId: {
      id = R.id.actionButton;
      ProgressButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.countdown_preparation;
      // This view is fetched as a plain View only to build the nested binding below; it is not
      // kept itself.
      View countdownPreparation = ViewBindings.findChildViewById(rootView, id);
      if (countdownPreparation == null) {
        break missingId;
      }
      // The nested bind runs immediately, before numbers and the remaining ids are checked.
      CountdownPreparationBinding countdownPreparationBinding = CountdownPreparationBinding.bind(countdownPreparation);

      id = R.id.numbers;
      View numbers = ViewBindings.findChildViewById(rootView, id);
      if (numbers == null) {
        break missingId;
      }
      TrainingQuestionNumberBinding numbersBinding = TrainingQuestionNumberBinding.bind(numbers);

      id = R.id.preview_container;
      MaterialCardView previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      // Ids in this layout mix naming styles (previewView beside preview_container), while field
      // names are camelCase either way, so look up views in the layout by their id, not by field
      // name.
      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.question;
      // The generic lookup's result is cast on assignment, so a widget under this id that is not a
      // TextView throws ClassCastException here rather than breaking to the exception below.
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.starting_in;
      View startingIn = ViewBindings.findChildViewById(rootView, id);
      if (startingIn == null) {
        break missingId;
      }
      StartingInBinding startingInBinding = StartingInBinding.bind(startingIn);

      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tuto;
      TextView tuto = ViewBindings.findChildViewById(rootView, id);
      if (tuto == null) {
        break missingId;
      }

      id = R.id.wait_overlay;
      View waitOverlay = ViewBindings.findChildViewById(rootView, id);
      if (waitOverlay == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityInterviewRecordingBinding((ConstraintLayout) rootView, actionButton,
          countdownPreparationBinding, numbersBinding, previewContainer, previewView, question,
          startingInBinding, timer, toolbar, tuto, waitOverlay);
    }
    // Converts the failed numeric id into its full resource name, in package:type/entry form, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
