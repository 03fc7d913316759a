/*
 * Binds the list_item_chat_recipient layout, a ConstraintLayout root with two ImageViews, two
 * TextViews and a ProgressBar. bind resolves the five ids in field order and passes them to the
 * private constructor, and both inflate overloads end by calling bind on the freshly inflated
 * root.
 */
package net.evvotec.anymeeting.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.evvotec.anymeeting.meeting.R;

public final class ListItemChatRecipientBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Stores the five views and the root; bind is the only caller.
     */
    private ListItemChatRecipientBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar, @NonNull ImageView statusIcon, @NonNull TextView nameText, @NonNull TextView subtitleText, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.statusIcon = statusIcon;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemChatRecipientBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemChatRecipientBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the item root; attaching happens below only
        // when attachToParent is true, and then parent must be non-null.
        View root = inflater.inflate(R.layout.list_item_chat_recipient, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated list_item_chat_recipient layout; a missing view fails with its id name.
     */
    @NonNull
    public static ListItemChatRecipientBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup exits through missing at once, so at most one missing id is reported
        // per call.
        id = R.id.avatar;
        ImageView avatar = ViewBindings.findChildViewById(rootView, id);
        if (avatar == null) {
            return missing(rootView, id);
        }
        id = R.id.statusIcon;
        ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
        if (statusIcon == null) {
            return missing(rootView, id);
        }
        id = R.id.nameText;
        TextView nameText = ViewBindings.findChildViewById(rootView, id);
        if (nameText == null) {
            return missing(rootView, id);
        }
        id = R.id.subtitleText;
        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
            return missing(rootView, id);
        }
        // Trace: if progressBar is the only absent view, four lookups succeed and the exception
        // names progressBar.
        id = R.id.progressBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            return missing(rootView, id);
        }
        // Casting the root throws ClassCastException if it is not a ConstraintLayout.
        return new ListItemChatRecipientBinding((ConstraintLayout) rootView, avatar, statusIcon, nameText, subtitleText, progressBar);
    }

    /**
     * getResourceName gives the id's full resource name for the message; the method never returns
     * normally.
     */
    private static ListItemChatRecipientBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
