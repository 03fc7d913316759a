/*
 * View binding for the login pager activity layout; it binds no children and keeps only the
 * inflated root for getRoot().
 */
package net.evvotec.sip.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.evvotec.sip.R;

public final class ActivityLoginPagerBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private ActivityLoginPagerBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ActivityLoginPagerBinding bind(@NonNull View rootView) {
        // The null check is the whole validation: there are no child ids to resolve.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ActivityLoginPagerBinding(rootView);
    }

    @NonNull
    public static ActivityLoginPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached, so bind always receives the inflated root even when it is
        // then attached; attaching needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_login_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The returned binding wraps the inflated root, not the parent it may have been added to.
        return bind(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
