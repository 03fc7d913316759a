/*
 * Binds the list_item_video_filter_custom layout, a RoundedFrameLayout root with three ImageViews
 * and a ProgressBar. bind looks the four ids up in field order, throws through missing at the
 * first absent one, and otherwise hands all four views to the private constructor. The inflate
 * overloads only inflate, optionally attach, and call bind.
 */
package net.evvotec.anymeeting.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.evvotec.anymeeting.meeting.R;
import net.evvotec.anymeeting.meeting.ui.features.common.widgets.RoundedFrameLayout;

public final class ListItemVideoFilterCustomBinding implements ViewBinding {
    @NonNull
    private final RoundedFrameLayout rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ImageView previewImage;

    @NonNull
    public final ImageView checkIcon;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Private; bind creates every instance, so each field is non-null.
     */
    private ListItemVideoFilterCustomBinding(@NonNull RoundedFrameLayout rootView, @NonNull ImageView iconImage, @NonNull ImageView previewImage, @NonNull ImageView checkIcon, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.previewImage = previewImage;
        this.checkIcon = checkIcon;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public RoundedFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemVideoFilterCustomBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemVideoFilterCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned View is the item root that bind expects;
        // attaching happens next only when asked, and a null parent then throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.list_item_video_filter_custom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated list_item_video_filter_custom layout; a missing view fails with its id name.
     */
    @NonNull
    public static ListItemVideoFilterCustomBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.iconImage;
        ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
        if (iconImage == null) {
            return missing(rootView, id);
        }
        // Reached only when iconImage exists. For example, with previewImage absent the exception
        // names previewImage, and checkIcon and progressBar are not searched.
        id = R.id.previewImage;
        ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
        if (previewImage == null) {
            return missing(rootView, id);
        }
        id = R.id.checkIcon;
        ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
        if (checkIcon == null) {
            return missing(rootView, id);
        }
        id = R.id.progressBar;
        // Typed as ProgressBar by assignment; a view of another class under this id throws
        // ClassCastException.
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            return missing(rootView, id);
        }
        // The cast requires the root to be a RoundedFrameLayout.
        return new ListItemVideoFilterCustomBinding((RoundedFrameLayout) rootView, iconImage, previewImage, checkIcon, progressBar);
    }

    /**
     * Resolves the id to its resource name and always throws NullPointerException with it.
     */
    private static ListItemVideoFilterCustomBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
