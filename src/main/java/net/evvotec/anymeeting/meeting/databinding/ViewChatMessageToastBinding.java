/*
 * Binds the view_chat_message_toast layout, a ConstraintLayout root with an ImageView and three
 * TextViews. bind looks the four ids up in order and passes them to the constructor, and each
 * inflate overload ends in bind. The public constructor and public rootView field also let code
 * build or read the binding directly from views it already holds.
 */
package net.evvotec.anymeeting.meeting.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.anymeeting.meeting.R;

import androidx.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewChatMessageToastBinding implements ViewBinding {
    /**
     * Public, unlike getRoot's declared View type, so callers can reach the root as a
     * ConstraintLayout without a cast.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView privateLabel;

    /**
     * getRoot returns the ConstraintLayout root, not any of the four child views.
     */
    public ViewChatMessageToastBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar, @NonNull TextView title, @NonNull TextView text, @NonNull TextView privateLabel) {
        // Stores the arguments as given; called directly, it runs none of bind's lookups or null
        // checks.
        this.rootView = rootView;
        this.avatar = avatar;
        this.title = title;
        this.text = text;
        this.privateLabel = privateLabel;
    }

    /**
     * Declared to return View, so callers of getRoot need a cast to use the result as a
     * ConstraintLayout.
     */
    @Override
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewChatMessageToastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewChatMessageToastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the result the toast root; addView below needs a non-null
        // parent when attaching.
        View root = inflater.inflate(R.layout.view_chat_message_toast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated view_chat_message_toast layout; a missing view fails with its id name.
     */
    @NonNull
    public static ViewChatMessageToastBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.avatar;
        ImageView avatar = ViewBindings.findChildViewById(rootView, id);
        if (avatar == null) {
            return missing(rootView, id);
        }
        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            return missing(rootView, id);
        }
        id = R.id.text;
        TextView text = ViewBindings.findChildViewById(rootView, id);
        if (text == null) {
            return missing(rootView, id);
        }
        // Reached only after avatar, title and text were found; if privateLabel is absent, the
        // exception names it.
        id = R.id.privateLabel;
        TextView privateLabel = ViewBindings.findChildViewById(rootView, id);
        if (privateLabel == null) {
            return missing(rootView, id);
        }
        return new ViewChatMessageToastBinding((ConstraintLayout) rootView, avatar, title, text, privateLabel);
    }

    /**
     * Always throws NullPointerException with the id's resource name.
     */
    private static ViewChatMessageToastBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
