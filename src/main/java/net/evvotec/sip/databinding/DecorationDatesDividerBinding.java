/*
 * Wraps the root of the decoration_dates_divider layout with no child lookups; getRoot returns it,
 * and both inflate overloads pass the new view through bind.
 */
package net.evvotec.sip.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.evvotec.sip.R;

public final class DecorationDatesDividerBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private DecorationDatesDividerBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static DecorationDatesDividerBinding bind(@NonNull View rootView) {
        // Rejects a null root with a NullPointerException whose message is "rootView" rather than
        // building a binding around null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new DecorationDatesDividerBinding(rootView);
    }

    @NonNull
    public static DecorationDatesDividerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DecorationDatesDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used here only for layout params; whether the root joins parent is decided
        // by attachToParent and the addView below.
        View root = inflater.inflate(R.layout.decoration_dates_divider, parent, false);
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
