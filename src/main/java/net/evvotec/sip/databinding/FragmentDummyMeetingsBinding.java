/*
 * Gives typed access to the two buttons of the fragment_dummy_meetings layout, whose root is a
 * ScrollView. bind finds primary_button and then secondary_button, throwing with the resource name
 * of the first missing one, and casts the root only after both are found. inflate builds the
 * layout and delegates to bind.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class FragmentDummyMeetingsBinding implements ViewBinding {

    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final Button secondaryButton;

    /**
     * Both parameters are Buttons matched by position, so swapping them in bind's call would
     * compile and cross the fields.
     */
    public FragmentDummyMeetingsBinding(@NonNull ScrollView rootView,
            @NonNull Button primaryButton, @NonNull Button secondaryButton) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDummyMeetingsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.primary_button;
            Button primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }
            id = R.id.secondary_button;
            Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }
            // A root that is not a ScrollView throws ClassCastException here, after both buttons
            // have been found.
            return new FragmentDummyMeetingsBinding((ScrollView) rootView, primaryButton, secondaryButton);
        }
        // For example, if only secondary_button is missing, primary_button is found first and the
        // message names secondary_button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentDummyMeetingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDummyMeetingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_dummy_meetings, parent, false);
        // With attachToParent true, a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
