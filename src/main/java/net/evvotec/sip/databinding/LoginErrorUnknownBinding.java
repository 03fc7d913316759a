/*
 * Wraps the root of the login_error_unknown layout; no child views are looked up. The inflate
 * overloads inflate with attachToRoot false, add the root to the parent only on request, and hand
 * it to bind, whose sole check is for a null root.
 */
package net.evvotec.sip.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.evvotec.sip.R;

public final class LoginErrorUnknownBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private LoginErrorUnknownBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static LoginErrorUnknownBinding bind(@NonNull View rootView) {
        // A null root throws a NullPointerException whose message is rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new LoginErrorUnknownBinding(rootView);
    }

    @NonNull
    public static LoginErrorUnknownBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginErrorUnknownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.login_error_unknown, parent, false);
        // attachToParent true needs a non-null parent for this addView call.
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
