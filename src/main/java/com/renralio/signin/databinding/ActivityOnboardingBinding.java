/*
 * Wraps the inflated onboarding layout, whose root must be a FrameLayout, and exposes only that
 * root. Both inflate overloads end in bind, which rejects a null view and casts it before building
 * the instance, so a caller can inflate fresh or bind a view it already holds.
 */
package com.renralio.signin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renralio.signin.R;

public final class ActivityOnboardingBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private ActivityOnboardingBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets parent supply layout params without attaching. Attaching happens next
        // only on request, and a null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOnboardingBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ActivityOnboardingBinding((FrameLayout) rootView);
    }
}
