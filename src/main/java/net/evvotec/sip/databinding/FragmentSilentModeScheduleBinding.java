/*
 * Gives typed access to the root of fragment_silent_mode_schedule and nothing more. Both inflate
 * overloads end in bind, which only guards against a null root.
 */
package net.evvotec.sip.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.evvotec.sip.R;

public final class FragmentSilentModeScheduleBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private FragmentSilentModeScheduleBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static FragmentSilentModeScheduleBinding bind(@NonNull View rootView) {
        // Checked explicitly because callers can pass null despite @NonNull; without this check,
        // getRoot would later return null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new FragmentSilentModeScheduleBinding(rootView);
    }

    @NonNull
    public static FragmentSilentModeScheduleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSilentModeScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The single-argument inflate reaches here with a null parent and no attach, giving a
        // free-standing view. With a parent, layout params come from it, but addView is still done
        // by hand.
        View root = inflater.inflate(R.layout.fragment_silent_mode_schedule, parent, false);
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
