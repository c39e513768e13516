/*
 * Gives typed access to the views of the fragment_search_job_candidates layout so callers need no
 * lookups of their own. The inflate overloads build the view tree from the layout resource and
 * pass its root to bind. bind looks up ten child views in a fixed order and either returns a
 * binding that holds all of them or throws, naming the first id it could not find. The constructor
 * is private and is called only from bind, so every field of a returned binding is non-null.
 */
package com.renralio.createjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.renralio.createjob.R;

/**
 * All fields are final, so a binding stays tied to the one view tree it was built from, and
 * inflating again yields a new tree and a new binding.
 */
public final class FragmentSearchJobCandidatesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView companyLogo;

  @NonNull
  public final LinearLayout faces;

  @NonNull
  public final LinearLayout faces2;

  @NonNull
  public final LinearLayout facesInverted;

  @NonNull
  public final LinearLayout facesInverted2;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final ImageView successBg;

  /**
   * This is a ConstraintLayout Group, which applies its visibility to the views it references, so
   * a single call on it shows or hides all of them together.
   */
  @NonNull
  public final Group successGroup;

  @NonNull
  public final ImageView successIcon;

  @NonNull
  public final TextView viewCandidates;

  private FragmentSearchJobCandidatesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView companyLogo, @NonNull LinearLayout faces,
      @NonNull LinearLayout faces2, @NonNull LinearLayout facesInverted,
      @NonNull LinearLayout facesInverted2, @NonNull TextView loadingText,
      @NonNull ImageView successBg, @NonNull Group successGroup, @NonNull ImageView successIcon,
      @NonNull TextView viewCandidates) {
    this.rootView = rootView;
    this.companyLogo = companyLogo;
    this.faces = faces;
    this.faces2 = faces2;
    this.facesInverted = facesInverted;
    this.facesInverted2 = facesInverted2;
    this.loadingText = loadingText;
    this.successBg = successBg;
    this.successGroup = successGroup;
    this.successIcon = successIcon;
    this.viewCandidates = viewCandidates;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchJobCandidatesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchJobCandidatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so the inflater uses parent only to build layout params, and
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_search_job_candidates, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchJobCandidatesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores the id before the lookup, so a break leaves id at the view that failed. The
    // order of the checks decides which id is reported: if both faces and loading_text are absent,
    // faces is checked first and is the one named.
    missingId: {
      id = R.id.company_logo;
      ShapeableImageView companyLogo = ViewBindings.findChildViewById(rootView, id);
      if (companyLogo == null) {
        break missingId;
      }

      id = R.id.faces;
      LinearLayout faces = ViewBindings.findChildViewById(rootView, id);
      if (faces == null) {
        break missingId;
      }

      id = R.id.faces2;
      LinearLayout faces2 = ViewBindings.findChildViewById(rootView, id);
      if (faces2 == null) {
        break missingId;
      }

      id = R.id.faces_inverted;
      LinearLayout facesInverted = ViewBindings.findChildViewById(rootView, id);
      if (facesInverted == null) {
        break missingId;
      }

      id = R.id.faces_inverted2;
      LinearLayout facesInverted2 = ViewBindings.findChildViewById(rootView, id);
      if (facesInverted2 == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.success_bg;
      ImageView successBg = ViewBindings.findChildViewById(rootView, id);
      if (successBg == null) {
        break missingId;
      }

      id = R.id.success_group;
      Group successGroup = ViewBindings.findChildViewById(rootView, id);
      if (successGroup == null) {
        break missingId;
      }

      id = R.id.success_icon;
      ImageView successIcon = ViewBindings.findChildViewById(rootView, id);
      if (successIcon == null) {
        break missingId;
      }

      id = R.id.view_candidates;
      TextView viewCandidates = ViewBindings.findChildViewById(rootView, id);
      if (viewCandidates == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentSearchJobCandidatesBinding((ConstraintLayout) rootView, companyLogo, faces,
          faces2, facesInverted, facesInverted2, loadingText, successBg, successGroup, successIcon,
          viewCandidates);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
