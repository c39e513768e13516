/*
 * Binds the recruiter profile layout, rooted at a FrameLayout, to seventeen typed references: two
 * image views, four text views, a nested scroll view and ten buttons. inflate builds the tree and
 * hands it to bind, which looks up every child by id in a fixed order and throws on the first one
 * missing. A returned binding therefore has every field set, and callers read the public final
 * fields directly.
 */
package com.renralio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.renralio.R;

public final class FragmentRecruiterProfileBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the given view to FrameLayout, so a root of another
   * type raises ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final MaterialTextView billing;

  @NonNull
  public final ImageView close;

  @NonNull
  public final MaterialButton contactUs;

  @NonNull
  public final MaterialButton delete;

  @NonNull
  public final MaterialButton edit;

  @NonNull
  public final MaterialButton editCompany;

  @NonNull
  public final MaterialButton invoices;

  @NonNull
  public final MaterialButton logout;

  @NonNull
  public final MaterialTextView myInformation;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final MaterialButton plans;

  @NonNull
  public final MaterialButton privacy;

  /**
   * Unlike the root, this scroll view is found as a child by id, so it is a different object from
   * the one getRoot returns.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialTextView settings;

  @NonNull
  public final MaterialButton terms;

  @NonNull
  public final MaterialButton updatePassword;

  /**
   * Private, so instances come only from bind, after every reference has passed its null check.
   */
  private FragmentRecruiterProfileBinding(@NonNull FrameLayout rootView, @NonNull ImageView avatar,
      @NonNull MaterialTextView billing, @NonNull ImageView close,
      @NonNull MaterialButton contactUs, @NonNull MaterialButton delete,
      @NonNull MaterialButton edit, @NonNull MaterialButton editCompany,
      @NonNull MaterialButton invoices, @NonNull MaterialButton logout,
      @NonNull MaterialTextView myInformation, @NonNull MaterialTextView name,
      @NonNull MaterialButton plans, @NonNull MaterialButton privacy,
      @NonNull NestedScrollView scrollView, @NonNull MaterialTextView settings,
      @NonNull MaterialButton terms, @NonNull MaterialButton updatePassword) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.billing = billing;
    this.close = close;
    this.contactUs = contactUs;
    this.delete = delete;
    this.edit = edit;
    this.editCompany = editCompany;
    this.invoices = invoices;
    this.logout = logout;
    this.myInformation = myInformation;
    this.name = name;
    this.plans = plans;
    this.privacy = privacy;
    this.scrollView = scrollView;
    this.settings = settings;
    this.terms = terms;
    this.updatePassword = updatePassword;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecruiterProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root has no parent and the
    // caller must place it in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecruiterProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent here only supplies layout params; attaching happens separately so bind always
    // receives the inflated root.
    View root = inflater.inflate(R.layout.fragment_recruiter_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecruiterProfileBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and each one overwrites id first, so a null result breaks out
    // with id still holding that view's id.
    missingId: {
      id = R.id.avatar;
      // findChildViewById searches below rootView and returns the match as the local's declared
      // type; a view with this id but a different class fails here with ClassCastException, not
      // the missing-view message.
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.billing;
      MaterialTextView billing = ViewBindings.findChildViewById(rootView, id);
      if (billing == null) {
        break missingId;
      }

      // The close id is read from the com.renralio.createjob R class rather than the app's R
      // class.
      id = com.renralio.createjob.R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.contactUs;
      MaterialButton contactUs = ViewBindings.findChildViewById(rootView, id);
      if (contactUs == null) {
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

      id = R.id.editCompany;
      MaterialButton editCompany = ViewBindings.findChildViewById(rootView, id);
      if (editCompany == null) {
        break missingId;
      }

      id = R.id.invoices;
      MaterialButton invoices = ViewBindings.findChildViewById(rootView, id);
      if (invoices == null) {
        break missingId;
      }

      id = R.id.logout;
      MaterialButton logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.my_information;
      MaterialTextView myInformation = ViewBindings.findChildViewById(rootView, id);
      if (myInformation == null) {
        break missingId;
      }

      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.plans;
      MaterialButton plans = ViewBindings.findChildViewById(rootView, id);
      if (plans == null) {
        break missingId;
      }

      id = R.id.privacy;
      MaterialButton privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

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

      id = R.id.updatePassword;
      MaterialButton updatePassword = ViewBindings.findChildViewById(rootView, id);
      if (updatePassword == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed; arguments must follow the constructor's
      // order, since many neighbours share a type and a swap would still compile.
      return new FragmentRecruiterProfileBinding((FrameLayout) rootView, avatar, billing, close,
          contactUs, delete, edit, editCompany, invoices, logout, myInformation, name, plans,
          privacy, scrollView, settings, terms, updatePassword);
    }
    // Runs only after a break, turning the recorded id into its resource entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an unchecked NullPointerException, so a layout that does not
    // match these ids crashes at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
