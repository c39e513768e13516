/*
 * Gives typed access to the views of the sheet for contacting a candidate: the candidate's avatar,
 * name and phone, containers for phone and SMS contact, a suggestion text, a next text, a recruit
 * button and a loading indicator. Either inflate overload inflates the layout and sends the root
 * to bind. bind looks up ten required children by id in a fixed order and throws with the name of
 * the first one it cannot find. The root must be a ConstraintLayout, and every field is final and
 * non-null once a binding exists.
 */
package com.renralio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.renralio.R;

public final class FragmentContactCandidateSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ShapeableImageView, so the avatar can be drawn in a clipped shape from its shape appearance
   * rather than as a plain rectangle.
   */
  @NonNull
  public final ShapeableImageView candidateAvatar;

  @NonNull
  public final MaterialTextView candidateName;

  @NonNull
  public final MaterialTextView candidatePhone;

  @NonNull
  public final MaterialTextView contactByPhone;

  /**
   * These two LinearLayouts wrap the phone and SMS options. Click handling or visibility set on a
   * container covers everything inside it.
   */
  @NonNull
  public final LinearLayout contactByPhoneContainer;

  @NonNull
  public final LinearLayout contactBySmsContainer;

  /**
   * A ProgressBar. Nothing in the binding changes its state; callers show or hide it.
   */
  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView next;

  @NonNull
  public final MaterialButton recruit;

  @NonNull
  public final MaterialTextView suggestion;

  private FragmentContactCandidateSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView candidateAvatar, @NonNull MaterialTextView candidateName,
      @NonNull MaterialTextView candidatePhone, @NonNull MaterialTextView contactByPhone,
      @NonNull LinearLayout contactByPhoneContainer, @NonNull LinearLayout contactBySmsContainer,
      @NonNull ProgressBar loading, @NonNull TextView next, @NonNull MaterialButton recruit,
      @NonNull MaterialTextView suggestion) {
    this.rootView = rootView;
    this.candidateAvatar = candidateAvatar;
    this.candidateName = candidateName;
    this.candidatePhone = candidatePhone;
    this.contactByPhone = contactByPhone;
    this.contactByPhoneContainer = contactByPhoneContainer;
    this.contactBySmsContainer = contactBySmsContainer;
    this.loading = loading;
    this.next = next;
    this.recruit = recruit;
    this.suggestion = suggestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactCandidateSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so only the XML's own layout params reach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactCandidateSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is never attached, so the returned view is the sheet's root and not the parent.
    // Attaching happens on the next lines, and a null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.fragment_contact_candidate_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactCandidateSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so at a break it names the missing view. A layout lacking
    // contact_by_sms_container passes five lookups and breaks on the sixth with that id.
    missingId: {
      id = R.id.candidate_avatar;
      ShapeableImageView candidateAvatar = ViewBindings.findChildViewById(rootView, id);
      if (candidateAvatar == null) {
        break missingId;
      }

      id = R.id.candidate_name;
      MaterialTextView candidateName = ViewBindings.findChildViewById(rootView, id);
      if (candidateName == null) {
        break missingId;
      }

      id = R.id.candidate_phone;
      MaterialTextView candidatePhone = ViewBindings.findChildViewById(rootView, id);
      if (candidatePhone == null) {
        break missingId;
      }

      id = R.id.contact_by_phone;
      MaterialTextView contactByPhone = ViewBindings.findChildViewById(rootView, id);
      if (contactByPhone == null) {
        break missingId;
      }

      id = R.id.contact_by_phone_container;
      LinearLayout contactByPhoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactByPhoneContainer == null) {
        break missingId;
      }

      id = R.id.contact_by_sms_container;
      LinearLayout contactBySmsContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactBySmsContainer == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.recruit;
      MaterialButton recruit = ViewBindings.findChildViewById(rootView, id);
      if (recruit == null) {
        break missingId;
      }

      id = R.id.suggestion;
      MaterialTextView suggestion = ViewBindings.findChildViewById(rootView, id);
      if (suggestion == null) {
        break missingId;
      }

      // Reached only when all ten lookups found their views. The cast throws ClassCastException if
      // the root is some other layout type.
      return new FragmentContactCandidateSheetBinding((ConstraintLayout) rootView, candidateAvatar,
          candidateName, candidatePhone, contactByPhone, contactByPhoneContainer,
          contactBySmsContainer, loading, next, recruit, suggestion);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
