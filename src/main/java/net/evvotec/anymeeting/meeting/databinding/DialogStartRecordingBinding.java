/*
 * Holds the dialog_start_recording layout's root ConstraintLayout, two icons and a start button.
 * The inflate overloads inflate the layout and pass it to bind. bind finds each child by id and
 * throws a NullPointerException naming the first missing one. The public constructor also accepts
 * views found elsewhere, without those checks.
 */
package net.evvotec.anymeeting.meeting.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.anymeeting.meeting.R;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogStartRecordingBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;
    public final ImageView iconView;
    public final ImageView closeIcon;
    public final Button startButton;

    /**
     * Public, so callers can skip bind; nothing here checks the arguments for null.
     */
    public DialogStartRecordingBinding(ConstraintLayout rootLayout, ImageView iconView, ImageView closeIcon, Button startButton) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.closeIcon = closeIcon;
        this.startButton = startButton;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static DialogStartRecordingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogStartRecordingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; attaching is left to the addView below, so the root
        // is added once.
        View root = inflater.inflate(R.layout.dialog_start_recording, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated dialog_start_recording layout; a missing view fails with its id name.
     */
    @NonNull
    public static DialogStartRecordingBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.iconView;
        // Searches below the root only and returns null for an absent id.
        ImageView iconView = ViewBindings.findChildViewById(rootView, id);
        if (iconView == null) {
            return missing(rootView, id);
        }
        id = R.id.closeIcon;
        ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
        if (closeIcon == null) {
            return missing(rootView, id);
        }
        id = R.id.startButton;
        Button startButton = ViewBindings.findChildViewById(rootView, id);
        if (startButton == null) {
            return missing(rootView, id);
        }
        // The root cast throws ClassCastException unless the top view is a ConstraintLayout.
        return new DialogStartRecordingBinding((ConstraintLayout) rootView, iconView, closeIcon, startButton);
    }

    /**
     * Always throws; the binding return type only lets bind write return missing(...).
     */
    private static DialogStartRecordingBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
