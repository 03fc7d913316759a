/*
 * Inflates fragment_presence_status_selection and wraps only its root view. bind finds no
 * children; it only rejects a null root and stores it for getRoot. Both inflate overloads end in
 * bind.
 */
package net.evvotec.sip.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.evvotec.sip.R;

public final class FragmentPresenceStatusSelectionBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    /**
     * Private; bind is the only path to the constructor.
     */
    private FragmentPresenceStatusSelectionBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static FragmentPresenceStatusSelectionBinding bind(@NonNull View rootView) {
        // The only check this binding performs, since no child views are looked up.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new FragmentPresenceStatusSelectionBinding(rootView);
    }

    @NonNull
    public static FragmentPresenceStatusSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPresenceStatusSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached. The flag below decides whether root is added to parent, which must
        // then be non-null.
        View root = inflater.inflate(R.layout.fragment_presence_status_selection, parent, false);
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
