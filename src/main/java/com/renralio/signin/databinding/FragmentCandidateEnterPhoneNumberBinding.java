/*
 * Binds the candidate phone number screen, rooted in a ConstraintLayout, to typed references for
 * its error text, field hint, next button, title and two text inputs: a prefix and the number
 * itself. inflate only produces the root view and passes it to bind. bind looks up the six
 * children in alphabetical order of their ids and builds the binding only if all are present. The
 * first missing id ends the search and is named in a NullPointerException.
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

public final class FragmentCandidateEnterPhoneNumberBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView error;

    @NonNull
    public final TextView fieldHint;

    @NonNull
    public final LoadingButton nextButton;

    /**
     * Separate from prefix; the binding holds the two inputs independently and does nothing to
     * combine or check their text.
     */
    @NonNull
    public final TextInputEditText phoneNumber;

    /**
     * Also a TextInputEditText, so the prefix lookup needs that class in the layout or the
     * assignment throws ClassCastException.
     */
    @NonNull
    public final TextInputEditText prefix;

    @NonNull
    public final TextView title;

    /**
     * Private and reached only from bind, after all six views were found; argument order must
     * match the call there.
     */
    private FragmentCandidateEnterPhoneNumberBinding(@NonNull ConstraintLayout rootView,
        @NonNull MaterialTextView error, @NonNull TextView fieldHint,
        @NonNull LoadingButton nextButton, @NonNull TextInputEditText phoneNumber,
        @NonNull TextInputEditText prefix, @NonNull TextView title) {
        this.rootView = rootView;
        this.error = error;
        this.fieldHint = fieldHint;
        this.nextButton = nextButton;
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
    public static FragmentCandidateEnterPhoneNumberBinding inflate(
        @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCandidateEnterPhoneNumberBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_candidate_enter_phone_number, parent, false);
        // The inflater call above did not attach, so parent must be non-null here when
        // attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCandidateEnterPhoneNumberBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // break missingId jumps past construction with id holding the lookup that failed. Example:
        // a layout lacking prefix passes the error, field_hint, next_button and phone_number
        // lookups, breaks at the fifth, never searches title, and the message names prefix.
        missingId: {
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
            // Typed as LoadingButton, so a next_button of another class throws ClassCastException
            // here instead of producing the missing-id message.
            LoadingButton nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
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

            // The root is cast to ConstraintLayout only after all six lookups succeed, so a
            // mismatched root type fails here even when every child exists.
            return new FragmentCandidateEnterPhoneNumberBinding((ConstraintLayout) rootView, error,
                fieldHint, nextButton, phoneNumber, prefix, title);
        }
        // getResourceName gives the package:type/entry form of the id left by the failed lookup,
        // which becomes the end of the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
