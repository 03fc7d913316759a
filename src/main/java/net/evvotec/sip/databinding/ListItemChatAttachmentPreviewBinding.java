/*
 * Typed wrapper around the root of list_item_chat_attachment_preview, with no child lookups. Both
 * inflate overloads and bind return a binding whose getRoot is that root.
 */
package net.evvotec.sip.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.evvotec.sip.R;

public final class ListItemChatAttachmentPreviewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private ListItemChatAttachmentPreviewBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ListItemChatAttachmentPreviewBinding bind(@NonNull View rootView) {
        // Turns a null root into an immediate NullPointerException, since @NonNull is not checked
        // at run time.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ListItemChatAttachmentPreviewBinding(rootView);
    }

    @NonNull
    public static ListItemChatAttachmentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemChatAttachmentPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation, so the result is this layout's root. addView attaches it
        // only when attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.list_item_chat_attachment_preview, parent, false);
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
