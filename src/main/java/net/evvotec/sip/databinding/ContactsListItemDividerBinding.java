/*
 * Wraps the root view of the contacts_list_item_divider layout and exposes nothing but getRoot;
 * both inflate overloads end in bind, which only checks that a root was given.
 */
package net.evvotec.sip.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.evvotec.sip.R;

public final class ContactsListItemDividerBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private ContactsListItemDividerBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ContactsListItemDividerBinding bind(@NonNull View rootView) {
        // Reports a null root as a NullPointerException named "rootView" instead of storing null
        // for getRoot to hand back later.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ContactsListItemDividerBinding(rootView);
    }

    @NonNull
    public static ContactsListItemDividerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContactsListItemDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets its layout params apply; the root joins
        // parent only through the addView that follows.
        View root = inflater.inflate(R.layout.contacts_list_item_divider, parent, false);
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
