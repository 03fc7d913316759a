/*
 * Binds the list_item_attendant_chat_message layout, a ConstraintLayout root with an ImageView and
 * five TextViews. bind searches the six ids in field order, stops at the first absent one by
 * throwing through missing, and otherwise passes every found view to the private constructor.
 * inflate inflates the layout, optionally attaches it to a parent, then hands the root to bind.
 */
package net.evvotec.anymeeting.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.evvotec.anymeeting.meeting.R;

public final class ListItemAttendantChatMessageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Every public field is final and set once in the constructor, so a binding keeps pointing at
     * the views bind found.
     */
    @NonNull
    public final ImageView avatar;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView badgeText;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView statusText;

    private ListItemAttendantChatMessageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar, @NonNull TextView nameText, @NonNull TextView timeText, @NonNull TextView badgeText, @NonNull TextView messageText, @NonNull TextView statusText) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.nameText = nameText;
        this.timeText = timeText;
        this.badgeText = badgeText;
        this.messageText = messageText;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemAttendantChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument overload with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemAttendantChatMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater receives parent only to build LayoutParams; attachToRoot false keeps
        // inflate returning the item root.
        View root = inflater.inflate(R.layout.list_item_attendant_chat_message, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true; otherwise addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated list_item_attendant_chat_message layout; a missing view fails with its id name.
     */
    @NonNull
    public static ListItemAttendantChatMessageBinding bind(@NonNull View rootView) {
        int id;
        // Example: if badgeText is absent, avatar, nameText and timeText were found, missing is
        // called with R.id.badgeText, and messageText and statusText are skipped.
        id = R.id.avatar;
        ImageView avatar = ViewBindings.findChildViewById(rootView, id);
        if (avatar == null) {
            return missing(rootView, id);
        }
        id = R.id.nameText;
        TextView nameText = ViewBindings.findChildViewById(rootView, id);
        if (nameText == null) {
            return missing(rootView, id);
        }
        id = R.id.timeText;
        TextView timeText = ViewBindings.findChildViewById(rootView, id);
        if (timeText == null) {
            return missing(rootView, id);
        }
        id = R.id.badgeText;
        TextView badgeText = ViewBindings.findChildViewById(rootView, id);
        if (badgeText == null) {
            return missing(rootView, id);
        }
        id = R.id.messageText;
        TextView messageText = ViewBindings.findChildViewById(rootView, id);
        if (messageText == null) {
            return missing(rootView, id);
        }
        id = R.id.statusText;
        TextView statusText = ViewBindings.findChildViewById(rootView, id);
        if (statusText == null) {
            return missing(rootView, id);
        }
        // A root of any type other than ConstraintLayout throws ClassCastException at this cast,
        // after all lookups succeeded.
        return new ListItemAttendantChatMessageBinding((ConstraintLayout) rootView, avatar, nameText, timeText, badgeText, messageText, statusText);
    }

    /**
     * Never returns normally; it resolves the id to its resource name and throws
     * NullPointerException with it.
     */
    private static ListItemAttendantChatMessageBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
