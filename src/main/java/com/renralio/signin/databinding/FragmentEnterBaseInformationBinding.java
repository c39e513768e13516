/*
 * Binds the fragment_enter_base_information layout to typed fields: a name field, a phone prefix
 * and number, a hint text for each, an error text, and a LoadingButton. inflate builds the tree
 * and hands its root to bind. bind resolves all ten ids in a fixed order before constructing, so a
 * binding exists only when every field is present. Callers read the final public fields and get
 * the root through getRoot.
 */
package com.renralio.signin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.renralio.signin.R;
import com.renralio.views.LoadingButton;

public final class FragmentEnterBaseInformationBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout; getRoot is the only way out, and it keeps that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final MaterialTextView error;

  @NonNull
  public final TextInputEditText name;

  @NonNull
  public final TextView nameHint;

  @NonNull
  public final LoadingButton nextButton;

  @NonNull
  public final TextView phoneHint;

  /**
   * A ConstraintLayout Group is a layout helper, not a drawn widget. Changing its visibility
   * applies to every view it references, so it can show or hide the phone fields together.
   */
  @NonNull
  public final Group phoneInput;

  @NonNull
  public final TextInputEditText phoneNumber;

  @NonNull
  public final TextInputEditText prefix;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, after checking every argument for null.
   */
  private FragmentEnterBaseInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatar, @NonNull MaterialTextView error, @NonNull TextInputEditText name,
      @NonNull TextView nameHint, @NonNull LoadingButton nextButton, @NonNull TextView phoneHint,
      @NonNull Group phoneInput, @NonNull TextInputEditText phoneNumber,
      @NonNull TextInputEditText prefix, @NonNull TextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.error = error;
    this.name = name;
    this.nameHint = nameHint;
    this.nextButton = nextButton;
    this.phoneHint = phoneHint;
    this.phoneInput = phoneInput;
    this.phoneNumber = phoneNumber;
    this.prefix = prefix;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnterBaseInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnterBaseInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params. Attachment is done
    // separately, so the returned view is the layout root even when a parent exists.
    View root = inflater.inflate(R.layout.fragment_enter_base_information, parent, false);
    // A true flag with a null parent fails on addView, so callers attaching must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnterBaseInformationBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first one missing is reported below.
    int id;
    // The labeled block exits early on the first null. Anything below the block runs only for a
    // missing view.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.error;
      MaterialTextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.name;
      TextInputEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_hint;
      TextView nameHint = ViewBindings.findChildViewById(rootView, id);
      if (nameHint == null) {
        break missingId;
      }

      id = R.id.next_button;
      // The generic result is cast to the declared type at this assignment. A next_button of some
      // other view class therefore fails with ClassCastException, not with the missing-view error.
      LoadingButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.phone_hint;
      TextView phoneHint = ViewBindings.findChildViewById(rootView, id);
      if (phoneHint == null) {
        break missingId;
      }

      id = R.id.phone_input;
      Group phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.phone_number;
      TextInputEditText phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.prefix;
      TextInputEditText prefix = ViewBindings.findChildViewById(rootView, id);
      if (prefix == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout.
      return new FragmentEnterBaseInformationBinding((ConstraintLayout) rootView, avatar, error,
          name, nameHint, nextButton, phoneHint, phoneInput, phoneNumber, prefix, title);
    }
    // id still holds the value set just before the failed lookup. For example, if phone_input were
    // absent, the message would end in id/phone_input even if later ids were also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
