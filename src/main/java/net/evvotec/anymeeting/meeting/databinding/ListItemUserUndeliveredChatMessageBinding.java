/*
 * Binds the list_item_user_undelivered_chat_message layout, a ConstraintLayout root with one
 * TextView. Each inflate overload inflates the layout, optionally attaches it to a parent, and
 * returns bind on the root, which looks up messageText and fails with its resource name when it is
 * absent.
 */
package net.evvotec.anymeeting.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.evvotec.anymeeting.meeting.R;

public final class ListItemUserUndeliveredChatMessageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView messageText;

    /**
     * Private; bind is the only caller, after messageText was found.
     */
    private ListItemUserUndeliveredChatMessageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView messageText) {
        this.rootView = rootView;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemUserUndeliveredChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the caller must attach the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemUserUndeliveredChatMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the result is the root; attaching comes next and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.list_item_user_undelivered_chat_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated list_item_user_undelivered_chat_message layout; a missing view fails with its id name.
     */
    @NonNull
    public static ListItemUserUndeliveredChatMessageBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.messageText;
        // Either this one lookup succeeds and a binding is built, or missing throws.
        TextView messageText = ViewBindings.findChildViewById(rootView, id);
        if (messageText == null) {
            return missing(rootView, id);
        }
        // Throws ClassCastException for a root that is not a ConstraintLayout.
        return new ListItemUserUndeliveredChatMessageBinding((ConstraintLayout) rootView, messageText);
    }

    private static ListItemUserUndeliveredChatMessageBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
