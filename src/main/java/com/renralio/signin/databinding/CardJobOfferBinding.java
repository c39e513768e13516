/*
 * Inflates or binds a job offer card rooted in a MaterialCardView and collects its two text views
 * and its logo image. bind looks up each child by id in a fixed order and builds the binding only
 * after all three are found. The first absent view ends the search and is reported by resource
 * name in a NullPointerException. inflate only produces the root view and passes it to bind.
 */
package com.renralio.signin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.renralio.signin.R;

public final class CardJobOfferBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final TextView location;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final TextView title;

    private CardJobOfferBinding(@NonNull MaterialCardView rootView, @NonNull TextView location,
        @NonNull ImageView logo, @NonNull TextView title) {
        this.rootView = rootView;
        this.location = location;
        this.logo = logo;
        this.title = title;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CardJobOfferBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardJobOfferBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.card_job_offer, parent, false);
        // The inflater above was told not to attach, so attaching happens only here and needs a
        // non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardJobOfferBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // break missingId skips the return below and leaves id set to the view not found. For a
        // card with a location but no logo, the exit happens at the second lookup with id equal to
        // R.id.logo, and title is never searched.
        missingId: {
            id = R.id.location;
            TextView location = ViewBindings.findChildViewById(rootView, id);
            if (location == null) {
                break missingId;
            }

            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast only after every child was found, so a layout whose root is not a
            // MaterialCardView fails here with ClassCastException, not with the missing-id
            // message.
            return new CardJobOfferBinding((MaterialCardView) rootView, location, logo, title);
        }
        // getResourceName returns the package:type/entry form, so the message ends in a name such
        // as id/logo.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
