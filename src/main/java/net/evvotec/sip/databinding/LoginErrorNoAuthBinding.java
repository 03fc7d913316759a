/*
 * Wraps the root of the login_error_no_auth layout and holds no child references. Each inflate
 * path inflates without attaching, adds the root to the parent when asked, and ends in bind, which
 * checks only that the root is not null.
 */
package net.evvotec.sip.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.evvotec.sip.R;

public final class LoginErrorNoAuthBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private LoginErrorNoAuthBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static LoginErrorNoAuthBinding bind(@NonNull View rootView) {
        // A null root throws a NullPointerException carrying the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new LoginErrorNoAuthBinding(rootView);
    }

    @NonNull
    public static LoginErrorNoAuthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginErrorNoAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.login_error_no_auth, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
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
