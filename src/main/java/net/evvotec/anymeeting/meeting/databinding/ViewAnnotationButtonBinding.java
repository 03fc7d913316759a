/*
 * Binds the view_annotation_button layout, a FrameLayout root with an ImageView and a ProgressBar.
 * Both inflate overloads finish in bind, which looks up iconImage first and progressBar second and
 * constructs the binding only when both exist.
 */
package net.evvotec.anymeeting.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.evvotec.anymeeting.meeting.R;

public final class ViewAnnotationButtonBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Private; bind is the only caller, with both views already checked.
     */
    private ViewAnnotationButtonBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconImage, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewAnnotationButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewAnnotationButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the result the FrameLayout root; attaching is done next when
        // requested and then needs a non-null parent.
        View root = inflater.inflate(R.layout.view_annotation_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated view_annotation_button layout; a missing view fails with its id name.
     */
    @NonNull
    public static ViewAnnotationButtonBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.iconImage;
        ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
        if (iconImage == null) {
            return missing(rootView, id);
        }
        // Example: if only progressBar is absent, iconImage is found and the exception names
        // progressBar.
        id = R.id.progressBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            return missing(rootView, id);
        }
        // The root must be a FrameLayout or the cast throws ClassCastException.
        return new ViewAnnotationButtonBinding((FrameLayout) rootView, iconImage, progressBar);
    }

    /**
     * Resolves the id to its resource name and throws NullPointerException.
     */
    private static ViewAnnotationButtonBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
