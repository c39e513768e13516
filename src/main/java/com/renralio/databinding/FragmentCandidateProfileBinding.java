/*
 * Gives typed access to the candidate profile layout's views: a name, an avatar, section labels
 * and buttons for contact, delete, edit, additional info, logout, privacy and terms. The whole
 * layout scrolls inside a NestedScrollView root. Both inflate overloads inflate the layout and
 * call bind. bind finds each child by id in a fixed order and throws with the name of the first id
 * it cannot find. Unlike the other children, scrollView is not looked up by id; it is the root
 * view itself, so both rootView and scrollView hold the same object.
 */
package com.renralio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.renralio.R;

public final class FragmentCandidateProfileBinding implements ViewBinding {
  /**
   * The root is a NestedScrollView, not a ConstraintLayout, so getRoot returns that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialTextView account;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final MaterialButton contact;

  @NonNull
  public final MaterialButton delete;

  @NonNull
  public final MaterialButton edit;

  @NonNull
  public final MaterialButton editAdditionalInfo;

  @NonNull
  public final MaterialTextView information;

  @NonNull
  public final MaterialButton logout;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final MaterialButton privacy;

  /**
   * The same instance as rootView, kept as a public field so callers can reach the scroll
   * container by name.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialTextView settings;

  @NonNull
  public final MaterialButton terms;

  private FragmentCandidateProfileBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialTextView account, @NonNull ImageView avatar,
      @NonNull MaterialButton contact, @NonNull MaterialButton delete, @NonNull MaterialButton edit,
      @NonNull MaterialButton editAdditionalInfo, @NonNull MaterialTextView information,
      @NonNull MaterialButton logout, @NonNull MaterialTextView name,
      @NonNull MaterialButton privacy, @NonNull NestedScrollView scrollView,
      @NonNull MaterialTextView settings, @NonNull MaterialButton terms) {
    this.rootView = rootView;
    this.account = account;
    this.avatar = avatar;
    this.contact = contact;
    this.delete = delete;
    this.edit = edit;
    this.editAdditionalInfo = editAdditionalInfo;
    this.information = information;
    this.logout = logout;
    this.name = name;
    this.privacy = privacy;
    this.scrollView = scrollView;
    this.settings = settings;
    this.terms = terms;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCandidateProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root keeps only the layout params from its own XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCandidateProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the profile root and not the parent. If
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_candidate_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCandidateProfileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each id is assigned before its lookup, so a break leaves id on the view that was not found.
    // A layout missing only logout stops after seven successful lookups with R.id.logout in id.
    missingId: {
      id = R.id.account;
      MaterialTextView account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.contact;
      MaterialButton contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }

      id = R.id.delete;
      MaterialButton delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.edit;
      MaterialButton edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.editAdditionalInfo;
      MaterialButton editAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (editAdditionalInfo == null) {
        break missingId;
      }

      id = R.id.information;
      MaterialTextView information = ViewBindings.findChildViewById(rootView, id);
      if (information == null) {
        break missingId;
      }

      id = R.id.logout;
      MaterialButton logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.privacy;
      MaterialButton privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      // The root is cast instead of found by id. The child lookup only searches the root's
      // descendants, and this field is the root itself. The cast throws ClassCastException if the
      // root is not a NestedScrollView. It also comes before the settings and terms lookups.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.settings;
      MaterialTextView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.terms;
      MaterialButton terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      // rootView is cast again here and passed twice, once as the root and once, already cast, as
      // scrollView.
      return new FragmentCandidateProfileBinding((NestedScrollView) rootView, account, avatar,
          contact, delete, edit, editAdditionalInfo, information, logout, name, privacy,
          scrollView, settings, terms);
    }
    // Builds the full resource name of the missing id for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
