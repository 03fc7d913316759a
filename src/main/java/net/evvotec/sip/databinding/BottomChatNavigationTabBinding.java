/*
 * View binding for a bottom chat navigation tab; it resolves no child views and holds only the
 * inflated root.
 */
package net.evvotec.sip.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.evvotec.sip.R;

public final class BottomChatNavigationTabBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private BottomChatNavigationTabBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static BottomChatNavigationTabBinding bind(@NonNull View rootView) {
        // The null check is the entire validation here: the layout binds no child ids.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new BottomChatNavigationTabBinding(rootView);
    }

    @NonNull
    public static BottomChatNavigationTabBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating without a parent leaves the tab detached and skips the layout params declared
        // on its XML root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomChatNavigationTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Kept detached during inflation so bind receives the tab's root; attachToParent true adds
        // it afterwards and needs a non-null parent.
        View root = inflater.inflate(R.layout.bottom_chat_navigation_tab, parent, false);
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
