/*
 * Binds the list_item_media_option layout, a ConstraintLayout root with three ImageViews, a
 * WrappedTextView and a plain View. bind looks the five ids up in field order and builds the
 * binding only when all five are present; otherwise missing throws naming the first absent id. The
 * inflate overloads inflate the root, optionally attach it, and then call bind.
 */
package net.evvotec.anymeeting.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.evvotec.anymeeting.meeting.R;
import net.evvotec.anymeeting.meeting.ui.features.common.widgets.WrappedTextView;

public final class ListItemMediaOptionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final WrappedTextView labelText;

    @NonNull
    public final ImageView optionIcon;

    @NonNull
    public final ImageView checkIcon;

    /**
     * Typed as plain View, so the lookup accepts a view of any class under this id.
     */
    @NonNull
    public final View divider;

    private ListItemMediaOptionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon, @NonNull WrappedTextView labelText, @NonNull ImageView optionIcon, @NonNull ImageView checkIcon, @NonNull View divider) {
        this.rootView = rootView;
        this.icon = icon;
        this.labelText = labelText;
        this.optionIcon = optionIcon;
        this.checkIcon = checkIcon;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemMediaOptionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to build LayoutParams from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemMediaOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the row root; addView below runs
        // only when attaching was requested and then needs a non-null parent.
        View root = inflater.inflate(R.layout.list_item_media_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated list_item_media_option layout; a missing view fails with its id name.
     */
    @NonNull
    public static ListItemMediaOptionBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
            return missing(rootView, id);
        }
        id = R.id.labelText;
        // Assigned as WrappedTextView, so a view of another class under labelText throws
        // ClassCastException instead of reaching missing.
        WrappedTextView labelText = ViewBindings.findChildViewById(rootView, id);
        if (labelText == null) {
            return missing(rootView, id);
        }
        id = R.id.optionIcon;
        ImageView optionIcon = ViewBindings.findChildViewById(rootView, id);
        if (optionIcon == null) {
            return missing(rootView, id);
        }
        // Example: with checkIcon absent, icon, labelText and optionIcon were found, missing gets
        // R.id.checkIcon, and divider is skipped.
        id = R.id.checkIcon;
        ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
        if (checkIcon == null) {
            return missing(rootView, id);
        }
        id = R.id.divider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
            return missing(rootView, id);
        }
        // The root cast fails with ClassCastException for anything but a ConstraintLayout.
        return new ListItemMediaOptionBinding((ConstraintLayout) rootView, icon, labelText, optionIcon, checkIcon, divider);
    }

    /**
     * Never returns normally; the message carries the id's resource name.
     */
    private static ListItemMediaOptionBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
