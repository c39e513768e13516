/*
 * Binds the recruiter sign-in activity layout to a ConstraintLayout root, reachable both from
 * getRoot and from the public field root. Each inflate path produces the view unattached,
 * optionally adds it to parent, then hands it to bind, which null-checks and casts it.
 */
package com.renralio.signin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renralio.signin.R;

public final class ActivitySigninRecruiterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Refers to the very view held in rootView; bind casts the single argument once and passes it
     * twice.
     */
    @NonNull
    public final ConstraintLayout root;

    private ActivitySigninRecruiterBinding(@NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout root) {
        this.rootView = rootView;
        this.root = root;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySigninRecruiterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySigninRecruiterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_signin_recruiter, parent, false);
        // Attaching is done here rather than by the inflater, which received false; a null parent
        // with this flag set throws at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySigninRecruiterBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        ConstraintLayout root = (ConstraintLayout) rootView;

        return new ActivitySigninRecruiterBinding((ConstraintLayout) rootView, root);
    }
}
