/*
 * Holds the root view of fragment_switch_to_carrier_dialpad. No child lookups are done, so any
 * View can be bound, and getRoot returns it as a plain View.
 */
package net.evvotec.sip.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.evvotec.sip.R;

public final class FragmentSwitchToCarrierDialpadBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private FragmentSwitchToCarrierDialpadBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static FragmentSwitchToCarrierDialpadBinding bind(@NonNull View rootView) {
        // Rejects null at run time, since the annotation alone does not stop callers from passing
        // it.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new FragmentSwitchToCarrierDialpadBinding(rootView);
    }

    @NonNull
    public static FragmentSwitchToCarrierDialpadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSwitchToCarrierDialpadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater attaches nothing; attaching happens afterwards and only on request, so the
        // same method serves both detached and attached use.
        View root = inflater.inflate(R.layout.fragment_switch_to_carrier_dialpad, parent, false);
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
