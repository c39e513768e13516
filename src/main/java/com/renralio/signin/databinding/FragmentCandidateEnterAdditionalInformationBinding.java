/*
 * Binds the candidate additional-information form, rooted in a ScrollView, and holds references to
 * its question and hint texts, its toggle buttons and its next button. By field name the toggles
 * fall into three groups: two for student status, three for work availability and two for full- or
 * part-time search. inflate only produces the root view, and bind then resolves all sixteen
 * children by id in alphabetical order of their ids. The binding is built only if every lookup
 * succeeds; otherwise the first missing id is named in a NullPointerException.
 */
package com.renralio.signin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralio.signin.R;
import com.renralio.views.LoadingButton;

public final class FragmentCandidateEnterAdditionalInformationBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView formFillRules;

    /**
     * Paired by name with isStudentTrue; the binding just holds both buttons, and nothing here
     * links their checked states, so any either-or behavior must come from the code that uses
     * them.
     */
    @NonNull
    public final ToggleButton isStudentFalse;

    @NonNull
    public final TextView isStudentHint;

    @NonNull
    public final TextView isStudentQuestion;

    @NonNull
    public final ToggleButton isStudentTrue;

    /**
     * Declared as LoadingButton, so the layout must give next_button that class; a different type
     * fails with ClassCastException at the lookup, not with the missing-id message.
     */
    @NonNull
    public final LoadingButton nextButton;

    @NonNull
    public final TextView title;

    /**
     * One of three independent availability toggles with workAvailabilityNights and
     * workAvailabilityWe; several may be checked at once as far as this class is concerned.
     */
    @NonNull
    public final ToggleButton workAvailabilityDays;

    @NonNull
    public final TextView workAvailabilityHint;

    @NonNull
    public final ToggleButton workAvailabilityNights;

    @NonNull
    public final TextView workAvailabilityQuestion;

    @NonNull
    public final ToggleButton workAvailabilityWe;

    /**
     * Paired by name with workSearchTimePartTime; like the student pair, nothing in the binding
     * ties the two together.
     */
    @NonNull
    public final ToggleButton workSearchTimeFullTime;

    @NonNull
    public final TextView workSearchTimeHint;

    @NonNull
    public final ToggleButton workSearchTimePartTime;

    @NonNull
    public final TextView workSearchTimeQuestion;

    /**
     * Private, so instances come only from bind after all sixteen views were found. Views are
     * passed in this exact parameter order, so adding a view means changing a field, this
     * signature and the call in bind together.
     */
    private FragmentCandidateEnterAdditionalInformationBinding(@NonNull ScrollView rootView,
        @NonNull TextView formFillRules, @NonNull ToggleButton isStudentFalse,
        @NonNull TextView isStudentHint, @NonNull TextView isStudentQuestion,
        @NonNull ToggleButton isStudentTrue, @NonNull LoadingButton nextButton,
        @NonNull TextView title, @NonNull ToggleButton workAvailabilityDays,
        @NonNull TextView workAvailabilityHint, @NonNull ToggleButton workAvailabilityNights,
        @NonNull TextView workAvailabilityQuestion, @NonNull ToggleButton workAvailabilityWe,
        @NonNull ToggleButton workSearchTimeFullTime, @NonNull TextView workSearchTimeHint,
        @NonNull ToggleButton workSearchTimePartTime, @NonNull TextView workSearchTimeQuestion) {
        this.rootView = rootView;
        this.formFillRules = formFillRules;
        this.isStudentFalse = isStudentFalse;
        this.isStudentHint = isStudentHint;
        this.isStudentQuestion = isStudentQuestion;
        this.isStudentTrue = isStudentTrue;
        this.nextButton = nextButton;
        this.title = title;
        this.workAvailabilityDays = workAvailabilityDays;
        this.workAvailabilityHint = workAvailabilityHint;
        this.workAvailabilityNights = workAvailabilityNights;
        this.workAvailabilityQuestion = workAvailabilityQuestion;
        this.workAvailabilityWe = workAvailabilityWe;
        this.workSearchTimeFullTime = workSearchTimeFullTime;
        this.workSearchTimeHint = workSearchTimeHint;
        this.workSearchTimePartTime = workSearchTimePartTime;
        this.workSearchTimeQuestion = workSearchTimeQuestion;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCandidateEnterAdditionalInformationBinding inflate(
        @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCandidateEnterAdditionalInformationBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_candidate_enter_additional_information, parent, false);
        // The inflate call above passed false, so this is the only place the view is attached;
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCandidateEnterAdditionalInformationBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // break missingId jumps past the return to the throw, with id holding the lookup that
        // failed. Example: without work_availability_hint, the first eight lookups succeed, the
        // ninth fails, the remaining seven are skipped and the message names that hint.
        missingId: {
            id = R.id.form_fill_rules;
            TextView formFillRules = ViewBindings.findChildViewById(rootView, id);
            if (formFillRules == null) {
                break missingId;
            }

            id = R.id.is_student_false;
            ToggleButton isStudentFalse = ViewBindings.findChildViewById(rootView, id);
            if (isStudentFalse == null) {
                break missingId;
            }

            id = R.id.is_student_hint;
            TextView isStudentHint = ViewBindings.findChildViewById(rootView, id);
            if (isStudentHint == null) {
                break missingId;
            }

            id = R.id.is_student_question;
            TextView isStudentQuestion = ViewBindings.findChildViewById(rootView, id);
            if (isStudentQuestion == null) {
                break missingId;
            }

            id = R.id.is_student_true;
            ToggleButton isStudentTrue = ViewBindings.findChildViewById(rootView, id);
            if (isStudentTrue == null) {
                break missingId;
            }

            id = R.id.next_button;
            // The result is assigned to a LoadingButton, so a next_button of another class throws
            // ClassCastException here instead of reaching the missing-id path.
            LoadingButton nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.work_availability_days;
            ToggleButton workAvailabilityDays = ViewBindings.findChildViewById(rootView, id);
            if (workAvailabilityDays == null) {
                break missingId;
            }

            id = R.id.work_availability_hint;
            TextView workAvailabilityHint = ViewBindings.findChildViewById(rootView, id);
            if (workAvailabilityHint == null) {
                break missingId;
            }

            id = R.id.work_availability_nights;
            ToggleButton workAvailabilityNights = ViewBindings.findChildViewById(rootView, id);
            if (workAvailabilityNights == null) {
                break missingId;
            }

            id = R.id.work_availability_question;
            TextView workAvailabilityQuestion = ViewBindings.findChildViewById(rootView, id);
            if (workAvailabilityQuestion == null) {
                break missingId;
            }

            id = R.id.work_availability_we;
            ToggleButton workAvailabilityWe = ViewBindings.findChildViewById(rootView, id);
            if (workAvailabilityWe == null) {
                break missingId;
            }

            id = R.id.work_search_time_full_time;
            ToggleButton workSearchTimeFullTime = ViewBindings.findChildViewById(rootView, id);
            if (workSearchTimeFullTime == null) {
                break missingId;
            }

            id = R.id.work_search_time_hint;
            TextView workSearchTimeHint = ViewBindings.findChildViewById(rootView, id);
            if (workSearchTimeHint == null) {
                break missingId;
            }

            id = R.id.work_search_time_part_time;
            ToggleButton workSearchTimePartTime = ViewBindings.findChildViewById(rootView, id);
            if (workSearchTimePartTime == null) {
                break missingId;
            }

            id = R.id.work_search_time_question;
            TextView workSearchTimeQuestion = ViewBindings.findChildViewById(rootView, id);
            if (workSearchTimeQuestion == null) {
                break missingId;
            }

            // The cast to ScrollView comes only after every child was found, so a layout with a
            // different root type passes all lookups and then fails here with ClassCastException.
            return new FragmentCandidateEnterAdditionalInformationBinding((ScrollView) rootView,
                formFillRules, isStudentFalse, isStudentHint, isStudentQuestion, isStudentTrue,
                nextButton, title, workAvailabilityDays, workAvailabilityHint,
                workAvailabilityNights, workAvailabilityQuestion, workAvailabilityWe,
                workSearchTimeFullTime, workSearchTimeHint, workSearchTimePartTime,
                workSearchTimeQuestion);
        }
        // getResourceName gives the package:type/entry form of the recorded id, so the message
        // points at the exact layout id that was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
