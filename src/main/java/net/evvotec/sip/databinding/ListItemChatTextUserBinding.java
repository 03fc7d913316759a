/*
 * Gives typed access to the root of list_item_chat_text_user only. No child is bound by id, and
 * both inflate paths finish in bind.
 */
package net.evvotec.sip.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.evvotec.sip.R;

public final class ListItemChatTextUserBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private ListItemChatTextUserBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ListItemChatTextUserBinding bind(@NonNull View rootView) {
        // Explicit check, since a @NonNull parameter can still receive null at run time; with it,
        // the binding never holds a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ListItemChatTextUserBinding(rootView);
    }

    @NonNull
    public static ListItemChatTextUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemChatTextUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached so this call returns it. It is attached to parent only
        // when attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.list_item_chat_text_user, parent, false);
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
