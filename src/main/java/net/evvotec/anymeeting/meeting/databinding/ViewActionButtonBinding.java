/*
 * Binds the view_action_button layout, a FrameLayout root with a TextView and a ProgressBar.
 * inflate inflates the root, optionally attaches it, and returns bind on it. bind looks up the
 * label and then the progress bar, and builds the binding only when both are found.
 */
package net.evvotec.anymeeting.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.evvotec.anymeeting.meeting.R;

public final class ViewActionButtonBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final ProgressBar progressBar;

    private ViewActionButtonBinding(@NonNull FrameLayout rootView, @NonNull TextView labelText, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.labelText = labelText;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewActionButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewActionButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The returned View is the root because attachToRoot is false; a null parent with
        // attachToParent true throws NullPointerException below.
        View root = inflater.inflate(R.layout.view_action_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated view_action_button layout; a missing view fails with its id name.
     */
    @NonNull
    public static ViewActionButtonBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.labelText;
        TextView labelText = ViewBindings.findChildViewById(rootView, id);
        if (labelText == null) {
            return missing(rootView, id);
        }
        // Reached only when labelText was found; with both absent the exception names labelText.
        id = R.id.progressBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            return missing(rootView, id);
        }
        // A root that is not a FrameLayout throws ClassCastException here.
        return new ViewActionButtonBinding((FrameLayout) rootView, labelText, progressBar);
    }

    /**
     * Never returns normally; the message is built from the id's resource name.
     */
    private static ViewActionButtonBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
