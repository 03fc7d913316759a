/*
 * Binds the view_volume_toast layout, which is a LinearLayout root holding an ImageView named
 * volumeIcon. inflate builds the views and hands the root to bind. bind finds volumeIcon or throws
 * through missing, naming the id. The public constructor takes views that were built elsewhere.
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
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ViewVolumeToastBinding implements ViewBinding {
    /**
     * The same view getRoot returns, kept here with its LinearLayout type.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView volumeIcon;

    public ViewVolumeToastBinding(@NonNull LinearLayout root, @NonNull ImageView volumeIcon) {
        this.root = root;
        this.volumeIcon = volumeIcon;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static ViewVolumeToastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewVolumeToastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation so the returned view is the layout root rather than the
        // parent; it is added by hand afterwards. A null parent with attachToParent true throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.view_volume_toast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated view_volume_toast layout; a missing view fails with its id name.
     */
    @NonNull
    public static ViewVolumeToastBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.volumeIcon;
        // Searches below the root only; a view of another type with this id throws
        // ClassCastException on assignment.
        ImageView volumeIcon = ViewBindings.findChildViewById(rootView, id);
        if (volumeIcon == null) {
            return missing(rootView, id);
        }
        // The cast fails if the root is not a LinearLayout.
        return new ViewVolumeToastBinding((LinearLayout) rootView, volumeIcon);
    }

    /**
     * Always throws, with the id's name in package:type/entry form.
     */
    private static ViewVolumeToastBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
