/*
 * Wraps the root of the dialog_number_picker layout with no child lookups; getRoot returns that
 * view, and both inflate overloads hand it through bind.
 */
package net.evvotec.sip.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.evvotec.sip.R;

public final class DialogNumberPickerBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private DialogNumberPickerBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static DialogNumberPickerBinding bind(@NonNull View rootView) {
        // A null root is rejected with a NullPointerException carrying the message "rootView", so
        // a binding never holds null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new DialogNumberPickerBinding(rootView);
    }

    @NonNull
    public static DialogNumberPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNumberPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent shapes the root's layout params while attachToParent false leaves attaching
        // to the addView that follows.
        View root = inflater.inflate(R.layout.dialog_number_picker, parent, false);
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
