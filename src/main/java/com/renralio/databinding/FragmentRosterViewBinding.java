/*
 * Binds the roster view layout, rooted at a ConstraintLayout, to nine typed references: an avatar
 * image, four floating action buttons, two text views and two Amazon Chime SDK
 * DefaultVideoRenderView surfaces. inflate builds the tree and hands it to bind, which resolves
 * every child by id in a fixed order. On the first missing id it throws with that id's resource
 * name, so a returned binding always holds all nine references.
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

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.DefaultVideoRenderView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.renralio.R;

public final class FragmentRosterViewBinding implements ViewBinding {
  /**
   * bind casts the given view to ConstraintLayout, so a root of another type raises
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final FloatingActionButton close;

  @NonNull
  public final FloatingActionButton closeCamera;

  @NonNull
  public final MaterialTextView connectionState;

  @NonNull
  public final FloatingActionButton mute;

  /**
   * Only stored here; this class attaches no video to either render view.
   */
  @NonNull
  public final DefaultVideoRenderView myVideo;

  @NonNull
  public final DefaultVideoRenderView otherVideo;

  @NonNull
  public final FloatingActionButton toggleCamera;

  @NonNull
  public final MaterialTextView username;

  private FragmentRosterViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatar, @NonNull FloatingActionButton close,
      @NonNull FloatingActionButton closeCamera, @NonNull MaterialTextView connectionState,
      @NonNull FloatingActionButton mute, @NonNull DefaultVideoRenderView myVideo,
      @NonNull DefaultVideoRenderView otherVideo, @NonNull FloatingActionButton toggleCamera,
      @NonNull MaterialTextView username) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.close = close;
    this.closeCamera = closeCamera;
    this.connectionState = connectionState;
    this.mute = mute;
    this.myVideo = myVideo;
    this.otherVideo = otherVideo;
    this.toggleCamera = toggleCamera;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRosterViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRosterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, because attaching is done below; bind therefore
    // always receives the inflated root, not the parent.
    View root = inflater.inflate(R.layout.fragment_roster_view, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRosterViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step records id before its lookup, so a break leaves id naming the first absent view in
    // this order.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // The close id comes from the com.renralio.createjob R class; the view found must be a
      // FloatingActionButton or the assignment throws ClassCastException.
      id = com.renralio.createjob.R.id.close;
      FloatingActionButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.closeCamera;
      FloatingActionButton closeCamera = ViewBindings.findChildViewById(rootView, id);
      if (closeCamera == null) {
        break missingId;
      }

      id = R.id.connection_state;
      MaterialTextView connectionState = ViewBindings.findChildViewById(rootView, id);
      if (connectionState == null) {
        break missingId;
      }

      id = R.id.mute;
      FloatingActionButton mute = ViewBindings.findChildViewById(rootView, id);
      if (mute == null) {
        break missingId;
      }

      id = R.id.my_video;
      // findChildViewById returns the match typed as DefaultVideoRenderView; a view of another
      // class under my_video fails here, not with the missing-view message.
      DefaultVideoRenderView myVideo = ViewBindings.findChildViewById(rootView, id);
      if (myVideo == null) {
        break missingId;
      }

      id = R.id.other_video;
      DefaultVideoRenderView otherVideo = ViewBindings.findChildViewById(rootView, id);
      if (otherVideo == null) {
        break missingId;
      }

      id = R.id.toggleCamera;
      FloatingActionButton toggleCamera = ViewBindings.findChildViewById(rootView, id);
      if (toggleCamera == null) {
        break missingId;
      }

      id = R.id.username;
      MaterialTextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; argument order must match the constructor,
      // since the two render views and four buttons could be swapped without a compile error.
      return new FragmentRosterViewBinding((ConstraintLayout) rootView, avatar, close, closeCamera,
          connectionState, mute, myVideo, otherVideo, toggleCamera, username);
    }
    // Converts the recorded id into a readable resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
