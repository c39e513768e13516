/*
 * Binds the candidate email entry screen, rooted in a ConstraintLayout, to typed references for
 * its email input, error text, field hint, title and next button. inflate only produces the root
 * view and passes it to bind, which looks up the five children in a fixed order. The binding is
 * constructed only when every lookup succeeds, and the first missing view is reported by resource
 * name in a NullPointerException.
 */
package com.renralio.signin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.renralio.signin.R;
import com.renralio.views.LoadingButton;

public final class FragmentCandidateEnterEmailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A Material TextInputEditText, so the lookup below needs the email view to be at least that
     * class or the assignment throws ClassCastException.
     */
    @NonNull
    public final TextInputEditText email;

    @NonNull
    public final MaterialTextView error;

    @NonNull
    public final TextView fieldHint;

    @NonNull
    public final LoadingButton nextButton;

    @NonNull
    public final TextView title;

    /**
     * Private, reached only from bind after all five views were found; argument order must match
     * the call there.
     */
    private FragmentCandidateEnterEmailBinding(@NonNull ConstraintLayout rootView,
        @NonNull TextInputEditText email, @NonNull MaterialTextView error,
        @NonNull TextView fieldHint, @NonNull LoadingButton nextButton, @NonNull TextView title) {
        this.rootView = rootView;
        this.email = email;
        this.error = error;
        this.fieldHint = fieldHint;
        this.nextButton = nextButton;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCandidateEnterEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCandidateEnterEmailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_candidate_enter_email, parent, false);
        // The inflater was told not to attach, so this is the only attach step and parent must not
        // be null when it runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCandidateEnterEmailBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // Leaving the block with break skips construction and keeps id at the failed lookup.
        // Example: with email and error present but no field_hint, the third lookup breaks out,
        // next_button and title are never searched, and the message names field_hint.
        missingId: {
            id = R.id.email;
            TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
            if (email == null) {
                break missingId;
            }

            id = R.id.error;
            MaterialTextView error = ViewBindings.findChildViewById(rootView, id);
            if (error == null) {
                break missingId;
            }

            id = R.id.field_hint;
            TextView fieldHint = ViewBindings.findChildViewById(rootView, id);
            if (fieldHint == null) {
                break missingId;
            }

            id = R.id.next_button;
            LoadingButton nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after all lookups, so a mismatched
            // root type surfaces as ClassCastException.
            return new FragmentCandidateEnterEmailBinding((ConstraintLayout) rootView, email, error,
                fieldHint, nextButton, title);
        }
        // Converts the recorded id into its package:type/entry name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
