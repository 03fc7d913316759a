/*
 * Wraps the root of fragment_suggestions_pager without binding any child by id, so the only
 * failure bind can raise is a null root.
 */
package net.evvotec.sip.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.evvotec.sip.R;

public final class FragmentSuggestionsPagerBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private FragmentSuggestionsPagerBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static FragmentSuggestionsPagerBinding bind(@NonNull View rootView) {
        // Explicit null check: @NonNull gives no run-time guarantee, and without this line a
        // binding could hold a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new FragmentSuggestionsPagerBinding(rootView);
    }

    @NonNull
    public static FragmentSuggestionsPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSuggestionsPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation, so the return value is the layout's root. The manual
        // addView below needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_suggestions_pager, parent, false);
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
