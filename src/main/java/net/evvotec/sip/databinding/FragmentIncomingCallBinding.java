/*
 * Inflates fragment_incoming_call and wraps only its root view, without looking up any children.
 * Both inflate overloads end in bind, which checks rootView for null and stores it for getRoot.
 */
package net.evvotec.sip.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.evvotec.sip.R;

public final class FragmentIncomingCallBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    /**
     * Private, so instances come only from bind.
     */
    private FragmentIncomingCallBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static FragmentIncomingCallBinding bind(@NonNull View rootView) {
        // Explicit check because nothing else here touches rootView; a null is rejected with
        // NullPointerException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new FragmentIncomingCallBinding(rootView);
    }

    @NonNull
    public static FragmentIncomingCallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentIncomingCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_incoming_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
