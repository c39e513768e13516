/*
 * Binds the fragment_pick_chips layout's close button, field hint, ChipGroup, next text view and
 * title, and keeps them alongside the ConstraintLayout root. inflate inflates the layout resource,
 * optionally adds the root to a parent, and passes the root to bind. bind resolves the five ids in
 * turn. It throws a NullPointerException with the name of the first unresolved id instead of
 * returning a partial binding.
 */
package com.renralio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.renralio.R;

public final class FragmentPickChipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final TextView fieldHint;

  /**
   * The ChipGroup is bound as found; any chips it holds come from the layout or are added by
   * callers, not by this class.
   */
  @NonNull
  public final ChipGroup group;

  @NonNull
  public final TextView next;

  @NonNull
  public final TextView title;

  private FragmentPickChipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton close, @NonNull TextView fieldHint, @NonNull ChipGroup group,
      @NonNull TextView next, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.fieldHint = fieldHint;
    this.group = group;
    this.next = next;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickChipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickChipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pick_chips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickChipsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from any check below jumps past the constructor to the exception code after this
    // block.
    missingId: {
      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.field_hint;
      TextView fieldHint = ViewBindings.findChildViewById(rootView, id);
      if (fieldHint == null) {
        break missingId;
      }

      id = R.id.group;
      ChipGroup group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentPickChipsBinding((ConstraintLayout) rootView, close, fieldHint, group,
          next, title);
    }
    // getResourceName gives the full resource name for id, so the message identifies the missing
    // view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
