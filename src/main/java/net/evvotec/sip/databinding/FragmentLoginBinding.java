/*
 * Inflates fragment_login and keeps just the root view; no children are looked up. inflate goes
 * through bind, which rejects a null root and otherwise wraps it for getRoot.
 */
package net.evvotec.sip.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.evvotec.sip.R;

public final class FragmentLoginBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    /**
     * The constructor is private; bind is the only way in.
     */
    private FragmentLoginBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static FragmentLoginBinding bind(@NonNull View rootView) {
        // Guards the one reference this binding holds.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new FragmentLoginBinding(rootView);
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Root is inflated unattached and added to parent afterwards only on request.
        View root = inflater.inflate(R.layout.fragment_login, parent, false);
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
