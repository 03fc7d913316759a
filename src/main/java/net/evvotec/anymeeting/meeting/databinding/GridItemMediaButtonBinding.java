/*
 * Gives typed access to the grid_item_media_button layout, a LinearLayoutCompat root with a
 * required ImageView icon and TextView label. inflate builds the root and calls bind, which throws
 * at the first of the two ids not found.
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

public final class GridItemMediaButtonBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView label;

    /**
     * Only bind calls this, after both lookups succeed.
     */
    private GridItemMediaButtonBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView icon, @NonNull TextView label) {
        this.rootView = rootView;
        this.icon = icon;
        this.label = label;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static GridItemMediaButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GridItemMediaButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false so inflate returns the LinearLayoutCompat root for bind; a parent
        // given here lends only layout params unless added below.
        View root = inflater.inflate(R.layout.grid_item_media_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated grid_item_media_button layout; a missing view fails with its id name.
     */
    @NonNull
    public static GridItemMediaButtonBinding bind(@NonNull View rootView) {
        int id;
        // icon is looked up before label, so if both are absent the message names icon.
        id = R.id.icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
            return missing(rootView, id);
        }
        id = R.id.label;
        TextView label = ViewBindings.findChildViewById(rootView, id);
        if (label == null) {
            return missing(rootView, id);
        }
        // Throws ClassCastException if rootView is not a LinearLayoutCompat.
        return new GridItemMediaButtonBinding((LinearLayoutCompat) rootView, icon, label);
    }

    /**
     * Always throws a NullPointerException with the id's resource name.
     */
    private static GridItemMediaButtonBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
