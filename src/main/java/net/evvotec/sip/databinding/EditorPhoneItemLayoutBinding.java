/*
 * Wraps the root of the editor_phone_item_layout layout without resolving children; getRoot
 * returns that view, and both inflate overloads route it through bind.
 */
package net.evvotec.sip.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.evvotec.sip.R;

public final class EditorPhoneItemLayoutBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private EditorPhoneItemLayoutBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static EditorPhoneItemLayoutBinding bind(@NonNull View rootView) {
        // A null root becomes a NullPointerException carrying the message "rootView", so no
        // binding ever wraps null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new EditorPhoneItemLayoutBinding(rootView);
    }

    @NonNull
    public static EditorPhoneItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditorPhoneItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while leaving attachment off gives the root the parent's layout params;
        // addView attaches it only when asked.
        View root = inflater.inflate(R.layout.editor_phone_item_layout, parent, false);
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
