/*
 * Inflates fragment_meetings, whose root is itself the FragmentContainerView, and wraps that root.
 * bind does no child lookups and no null check, only a cast.
 */
package net.evvotec.sip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import net.evvotec.sip.R;

public final class FragmentMeetingsBinding implements ViewBinding {

    @NonNull
    public final FragmentContainerView fragmentContainer;

    /**
     * The single field is both the root and the container.
     */
    public FragmentMeetingsBinding(@NonNull FragmentContainerView fragmentContainer) {
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public final FragmentContainerView getRoot() {
        return fragmentContainer;
    }

    @NonNull
    public static FragmentMeetingsBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if the root is not a FragmentContainerView; a null rootView
        // passes through the cast unchanged.
        return new FragmentMeetingsBinding((FragmentContainerView) rootView);
    }

    @NonNull
    public static FragmentMeetingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMeetingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching only after inflation keeps the container as the view that bind casts.
        View root = inflater.inflate(R.layout.fragment_meetings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
