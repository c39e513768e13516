/*
 * Binds the candidate password screen, rooted in a ScrollView, to typed references for two
 * password inputs with their labels and visibility icons, error and rules texts, a forgot-password
 * button, a spacer, a title and the next button. inflate only produces the root view and hands it
 * to bind. bind resolves all twelve children by id in alphabetical order of their ids and
 * constructs the binding only if every lookup succeeds. Otherwise the first missing id is named in
 * a NullPointerException, and views after it are never searched.
 */
package com.renralio.signin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.renralio.signin.R;
import com.renralio.views.LoadingButton;

public final class FragmentCandidateEnterPasswordBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    /**
     * Second text input beside password; the binding only exposes both, and nothing here compares
     * their contents.
     */
    @NonNull
    public final TextInputEditText confirm;

    @NonNull
    public final TextView confirmField;

    /**
     * Paired by name with the confirm input, as passwordToggleVisibility is with password; the
     * binding holds the icons but sets no click behavior or input type.
     */
    @NonNull
    public final ImageView confirmToggleVisibility;

    @NonNull
    public final MaterialTextView error;

    /**
     * A MaterialButton, unlike nextButton, which is a LoadingButton; each lookup needs the layout
     * view to be of the declared class or it throws ClassCastException.
     */
    @NonNull
    public final MaterialButton forgotPassword;

    @NonNull
    public final LoadingButton nextButton;

    @NonNull
    public final TextInputEditText password;

    @NonNull
    public final TextView passwordField;

    /**
     * Kept apart from error as a second MaterialTextView; the binding itself never changes either
     * one's text or visibility.
     */
    @NonNull
    public final MaterialTextView passwordRules;

    @NonNull
    public final ImageView passwordToggleVisibility;

    /**
     * A plain Space, still a required id, so removing it from the layout makes bind throw even
     * though it displays nothing.
     */
    @NonNull
    public final Space spacer;

    @NonNull
    public final TextView title;

    /**
     * Private, called only from bind with the twelve views in this parameter order; adding a view
     * means updating a field, this signature and the call together.
     */
    private FragmentCandidateEnterPasswordBinding(@NonNull ScrollView rootView,
        @NonNull TextInputEditText confirm, @NonNull TextView confirmField,
        @NonNull ImageView confirmToggleVisibility, @NonNull MaterialTextView error,
        @NonNull MaterialButton forgotPassword, @NonNull LoadingButton nextButton,
        @NonNull TextInputEditText password, @NonNull TextView passwordField,
        @NonNull MaterialTextView passwordRules, @NonNull ImageView passwordToggleVisibility,
        @NonNull Space spacer, @NonNull TextView title) {
        this.rootView = rootView;
        this.confirm = confirm;
        this.confirmField = confirmField;
        this.confirmToggleVisibility = confirmToggleVisibility;
        this.error = error;
        this.forgotPassword = forgotPassword;
        this.nextButton = nextButton;
        this.password = password;
        this.passwordField = passwordField;
        this.passwordRules = passwordRules;
        this.passwordToggleVisibility = passwordToggleVisibility;
        this.spacer = spacer;
        this.title = title;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCandidateEnterPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCandidateEnterPasswordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_candidate_enter_password, parent, false);
        // Attaching is deferred to here because the inflater received false; a null parent with
        // attachToParent true throws at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCandidateEnterPasswordBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // break missingId skips the return and leaves id at the failed lookup. Example: if
        // forgot_password is absent, confirm, confirm_field, confirm_toggle_visibility and error
        // are found, the fifth lookup breaks out, and the remaining seven are skipped.
        missingId: {
            id = R.id.confirm;
            TextInputEditText confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }

            id = R.id.confirm_field;
            TextView confirmField = ViewBindings.findChildViewById(rootView, id);
            if (confirmField == null) {
                break missingId;
            }

            id = R.id.confirm_toggle_visibility;
            ImageView confirmToggleVisibility = ViewBindings.findChildViewById(rootView, id);
            if (confirmToggleVisibility == null) {
                break missingId;
            }

            id = R.id.error;
            MaterialTextView error = ViewBindings.findChildViewById(rootView, id);
            if (error == null) {
                break missingId;
            }

            id = R.id.forgot_password;
            MaterialButton forgotPassword = ViewBindings.findChildViewById(rootView, id);
            if (forgotPassword == null) {
                break missingId;
            }

            id = R.id.next_button;
            LoadingButton nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            // Looked up after the forgot-password and next buttons because the order follows the
            // ids alphabetically, so a layout missing several views reports the alphabetically
            // first one.
            id = R.id.password;
            TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
            if (password == null) {
                break missingId;
            }

            id = R.id.password_field;
            TextView passwordField = ViewBindings.findChildViewById(rootView, id);
            if (passwordField == null) {
                break missingId;
            }

            id = R.id.password_rules;
            MaterialTextView passwordRules = ViewBindings.findChildViewById(rootView, id);
            if (passwordRules == null) {
                break missingId;
            }

            id = R.id.password_toggle_visibility;
            ImageView passwordToggleVisibility = ViewBindings.findChildViewById(rootView, id);
            if (passwordToggleVisibility == null) {
                break missingId;
            }

            id = R.id.spacer;
            Space spacer = ViewBindings.findChildViewById(rootView, id);
            if (spacer == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast of the root to ScrollView happens only after every child was found, so a
            // wrong root type fails here with ClassCastException rather than the missing-id
            // message.
            return new FragmentCandidateEnterPasswordBinding((ScrollView) rootView, confirm,
                confirmField, confirmToggleVisibility, error, forgotPassword, nextButton, password,
                passwordField, passwordRules, passwordToggleVisibility, spacer, title);
        }
        // The recorded id becomes its package:type/entry name, so the message points at the first
        // absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
