/*
 * Binds the list_item_media_button layout, whose root is a single ImageView exposed both as the
 * root and as icon. inflate inflates the layout, optionally attaches it, and passes it to bind,
 * which performs no id lookups.
 */
package net.evvotec.anymeeting.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.evvotec.anymeeting.meeting.R;

public final class ListItemMediaButtonBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    /**
     * The same object as rootView, since bind passes the root for both.
     */
    @NonNull
    public final ImageView icon;

    private ListItemMediaButtonBinding(@NonNull ImageView rootView, @NonNull ImageView icon) {
        this.rootView = rootView;
        this.icon = icon;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemMediaButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the ImageView is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemMediaButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned View the ImageView root; attaching needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.list_item_media_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated list_item_media_button layout; a missing view fails with its id name.
     */
    @NonNull
    public static ListItemMediaButtonBinding bind(@NonNull View rootView) {
        int id;
        // A cast rather than a lookup: a root that is not an ImageView throws ClassCastException.
        ImageView icon = (ImageView) rootView;
        return new ListItemMediaButtonBinding((ImageView) rootView, icon);
    }

    private static ListItemMediaButtonBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
