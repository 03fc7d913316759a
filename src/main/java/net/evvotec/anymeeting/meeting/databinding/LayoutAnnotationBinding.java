/*
 * Gives typed access to the layout_annotation layout, a ConstraintLayout root with a required
 * ImageView and PalletLayout. inflate creates the root and hands it to bind, which finds both
 * children by id and throws at the first one missing.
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
import net.evvotec.anymeeting.meeting.ui.features.annotationtool.view.PalletLayout;

public final class LayoutAnnotationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView icon;

    /**
     * Looked up under R.id.palletLayout and cast to PalletLayout at the assignment in bind, so a
     * view of another class there throws ClassCastException.
     */
    @NonNull
    public final PalletLayout palletLayout;

    private LayoutAnnotationBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon, @NonNull PalletLayout palletLayout) {
        this.rootView = rootView;
        this.icon = icon;
        this.palletLayout = palletLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAnnotationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAnnotationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view the layout root; an explicit addView below
        // attaches it only when requested, and then parent must not be null.
        View root = inflater.inflate(R.layout.layout_annotation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated layout_annotation layout; a missing view fails with its id name.
     */
    @NonNull
    public static LayoutAnnotationBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
            return missing(rootView, id);
        }
        id = R.id.palletLayout;
        PalletLayout palletLayout = ViewBindings.findChildViewById(rootView, id);
        if (palletLayout == null) {
            return missing(rootView, id);
        }
        // Throws ClassCastException if rootView is not a ConstraintLayout.
        return new LayoutAnnotationBinding((ConstraintLayout) rootView, icon, palletLayout);
    }

    /**
     * Always throws; getResourceName gives the message a readable id name.
     */
    private static LayoutAnnotationBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
