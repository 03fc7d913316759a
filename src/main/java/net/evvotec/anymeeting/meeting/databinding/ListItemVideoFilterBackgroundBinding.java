/*
 * Binds the list_item_video_filter_background layout, whose root is a RoundedFrameLayout holding
 * one ImageView. inflate inflates the root, optionally attaches it, and passes it to bind, which
 * looks up iconImage and builds the binding only when it is found.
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
import net.evvotec.anymeeting.meeting.ui.features.common.widgets.RoundedFrameLayout;

public final class ListItemVideoFilterBackgroundBinding implements ViewBinding {
    @NonNull
    private final RoundedFrameLayout rootView;

    @NonNull
    public final ImageView iconImage;

    private ListItemVideoFilterBackgroundBinding(@NonNull RoundedFrameLayout rootView, @NonNull ImageView iconImage) {
        this.rootView = rootView;
        this.iconImage = iconImage;
    }

    @Override
    @NonNull
    public RoundedFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemVideoFilterBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent; the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemVideoFilterBackgroundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the return value the RoundedFrameLayout root; addView below
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.list_item_video_filter_background, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated list_item_video_filter_background layout; a missing view fails with its id name.
     */
    @NonNull
    public static ListItemVideoFilterBackgroundBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.iconImage;
        // An absent iconImage sends bind to missing, which throws with the id's resource name.
        ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
        if (iconImage == null) {
            return missing(rootView, id);
        }
        // A root of any other class throws ClassCastException at this cast.
        return new ListItemVideoFilterBackgroundBinding((RoundedFrameLayout) rootView, iconImage);
    }

    /**
     * Always throws NullPointerException; it never returns a binding.
     */
    private static ListItemVideoFilterBackgroundBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
