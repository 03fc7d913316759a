/*
 * View binding for a reactions item in the bottom dialog; it binds no children and keeps only the
 * root view it was given.
 */
package net.evvotec.sip.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.evvotec.sip.R;

public final class BottomDialogReactionsItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private BottomDialogReactionsItemBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static BottomDialogReactionsItemBinding bind(@NonNull View rootView) {
        // Only the root is checked, since this layout declares no bound child ids to resolve.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new BottomDialogReactionsItemBinding(rootView);
    }

    @NonNull
    public static BottomDialogReactionsItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the XML root's layout params are not applied and attaching the item is
        // left to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomDialogReactionsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself; addView runs only on request, so the binding always
        // wraps the item root and a null parent fails only when attaching.
        View root = inflater.inflate(R.layout.bottom_dialog_reactions_item, parent, false);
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
