/*
 * Binds the list_item_emoji layout, a LinearLayout root with one ImageView. inflate inflates the
 * layout, optionally attaches it, and passes the root to bind, which looks up emojiImage and fails
 * with its resource name when it is absent.
 */
package net.evvotec.anymeeting.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.evvotec.anymeeting.meeting.R;

public final class ListItemEmojiBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView emojiImage;

    private ListItemEmojiBinding(@NonNull LinearLayout rootView, @NonNull ImageView emojiImage) {
        this.rootView = rootView;
        this.emojiImage = emojiImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemEmojiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemEmojiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout root itself; attaching is done next
        // when asked.
        View root = inflater.inflate(R.layout.list_item_emoji, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated list_item_emoji layout; a missing view fails with its id name.
     */
    @NonNull
    public static ListItemEmojiBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.emojiImage;
        // This single lookup decides the outcome: if the view is found the binding is built, and
        // if it is absent missing throws.
        ImageView emojiImage = ViewBindings.findChildViewById(rootView, id);
        if (emojiImage == null) {
            return missing(rootView, id);
        }
        // Throws ClassCastException if the root is not a LinearLayout.
        return new ListItemEmojiBinding((LinearLayout) rootView, emojiImage);
    }

    /**
     * Throws NullPointerException carrying the id's resource name; it never returns.
     */
    private static ListItemEmojiBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
