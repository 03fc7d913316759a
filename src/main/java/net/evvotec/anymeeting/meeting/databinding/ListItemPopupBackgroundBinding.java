/*
 * Binds the list_item_popup_background layout, whose root is a LinearLayoutCompat holding an
 * ImageView and a TextView. Both inflate overloads end in bind, which looks up iconImage and then
 * labelText and constructs the binding only when both are found.
 */
package net.evvotec.anymeeting.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.evvotec.anymeeting.meeting.R;

public final class ListItemPopupBackgroundBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView labelText;

    /**
     * Called only by bind, with both views already checked.
     */
    private ListItemPopupBackgroundBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView iconImage, @NonNull TextView labelText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemPopupBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and returns a detached row.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemPopupBackgroundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the return value the row root; attaching follows only on
        // request and needs a non-null parent.
        View root = inflater.inflate(R.layout.list_item_popup_background, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated list_item_popup_background layout; a missing view fails with its id name.
     */
    @NonNull
    public static ListItemPopupBackgroundBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.iconImage;
        ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
        if (iconImage == null) {
            return missing(rootView, id);
        }
        // Reached only after iconImage was found; with both absent the exception names iconImage.
        id = R.id.labelText;
        TextView labelText = ViewBindings.findChildViewById(rootView, id);
        if (labelText == null) {
            return missing(rootView, id);
        }
        // Throws ClassCastException if the root is not a LinearLayoutCompat.
        return new ListItemPopupBackgroundBinding((LinearLayoutCompat) rootView, iconImage, labelText);
    }

    /**
     * Resolves the id to its resource name, then always throws NullPointerException.
     */
    private static ListItemPopupBackgroundBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
