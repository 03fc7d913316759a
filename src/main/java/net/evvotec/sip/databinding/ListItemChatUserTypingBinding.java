/*
 * Holds the root of list_item_chat_user_typing and nothing else. inflate creates it, and bind
 * checks it for null and wraps it.
 */
package net.evvotec.sip.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.evvotec.sip.R;

public final class ListItemChatUserTypingBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private ListItemChatUserTypingBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ListItemChatUserTypingBinding bind(@NonNull View rootView) {
        // Enforces the @NonNull contract at run time with an exception naming the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ListItemChatUserTypingBinding(rootView);
    }

    @NonNull
    public static ListItemChatUserTypingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemChatUserTypingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the result is the layout's root. The optional attach
        // afterwards needs a non-null parent.
        View root = inflater.inflate(R.layout.list_item_chat_user_typing, parent, false);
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
