/*
 * Holds the root of list_item_phone_number and binds no children. inflate creates the view, and
 * bind refuses null before wrapping it.
 */
package net.evvotec.sip.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.evvotec.sip.R;

public final class ListItemPhoneNumberBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private ListItemPhoneNumberBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ListItemPhoneNumberBinding bind(@NonNull View rootView) {
        // Run-time null check behind the annotation, so getRoot never returns null for a binding
        // built here.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ListItemPhoneNumberBinding(rootView);
    }

    @NonNull
    public static ListItemPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemPhoneNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so it returns the item root for bind. A later addView is
        // done only on request and needs a non-null parent.
        View root = inflater.inflate(R.layout.list_item_phone_number, parent, false);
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
