/*
 * Binding for the main_pager_tab layout holding only its root; inflate and bind both end in the
 * private constructor.
 */
package net.evvotec.sip.databinding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.evvotec.sip.R;

public final class MainPagerTabBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private MainPagerTabBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MainPagerTabBinding bind(@NonNull View rootView) {
        // Guards against a null view so the failure names rootView instead of surfacing later
        // through getRoot.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new MainPagerTabBinding(rootView);
    }

    @NonNull
    public static MainPagerTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainPagerTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so bind gets the tab's own root, and is added to the
        // parent only when requested, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.main_pager_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
