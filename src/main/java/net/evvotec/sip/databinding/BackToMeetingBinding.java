/*
 * View binding for the back-to-meeting layout; it binds no children and keeps only the inflated
 * root for getRoot().
 */
package net.evvotec.sip.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.evvotec.sip.R;

public final class BackToMeetingBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private BackToMeetingBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static BackToMeetingBinding bind(@NonNull View rootView) {
        // Only the root is validated, since the layout declares no bound child ids.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new BackToMeetingBinding(rootView);
    }

    @NonNull
    public static BackToMeetingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the XML root's layout params are ignored and the view is returned
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BackToMeetingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation does not attach; when asked, the root is added to parent by hand, which throws
        // a NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.back_to_meeting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
