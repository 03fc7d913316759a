/*
 * Gives typed access to the dialog_continue_recording layout: its root ConstraintLayout, two
 * buttons and two icons. Either inflate overload inflates the layout and hands the result to bind,
 * which looks up each child by id and builds the binding. The public constructor also lets callers
 * pass in views they found themselves. Binding stops at the first absent id in lookup order and
 * throws a NullPointerException naming that resource.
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

public final class DialogContinueRecordingBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;
    public final Button photoContinueButton;
    public final Button stopButton;
    public final ImageView recIcon;
    public final ImageView pauseIcon;

    public DialogContinueRecordingBinding(ConstraintLayout rootLayout, Button photoContinueButton, Button stopButton, ImageView recIcon, ImageView pauseIcon) {
        this.rootLayout = rootLayout;
        this.photoContinueButton = photoContinueButton;
        this.stopButton = stopButton;
        this.recIcon = recIcon;
        this.pauseIcon = pauseIcon;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static DialogContinueRecordingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogContinueRecordingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater use parent's layout params
        // without attaching; the addView below does the attaching, so the root is added once.
        View root = inflater.inflate(R.layout.dialog_continue_recording, parent, false);
        if (attachToParent) {
            // With attachToParent true and a null parent, this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated dialog_continue_recording layout; a missing view fails with its id name.
     */
    @NonNull
    public static DialogContinueRecordingBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.photoContinueButton;
        // findChildViewById searches the root's descendants, not the root itself, and returns null
        // when nothing below it has the id.
        Button photoContinueButton = ViewBindings.findChildViewById(rootView, id);
        if (photoContinueButton == null) {
            return missing(rootView, id);
        }
        id = R.id.stopButton;
        Button stopButton = ViewBindings.findChildViewById(rootView, id);
        if (stopButton == null) {
            return missing(rootView, id);
        }
        id = R.id.recIcon;
        ImageView recIcon = ViewBindings.findChildViewById(rootView, id);
        if (recIcon == null) {
            return missing(rootView, id);
        }
        id = R.id.pauseIcon;
        ImageView pauseIcon = ViewBindings.findChildViewById(rootView, id);
        if (pauseIcon == null) {
            return missing(rootView, id);
        }
        // The root cast throws ClassCastException if the layout's top view is not a
        // ConstraintLayout.
        return new DialogContinueRecordingBinding((ConstraintLayout) rootView, photoContinueButton, stopButton, recIcon, pauseIcon);
    }

    /**
     * Declared to return the binding type so bind can write return missing(...), but it always
     * throws.
     */
    private static DialogContinueRecordingBinding missing(View rootView, int id) {
        // getResourceName gives the package:type/entry form of the id, so the message names the
        // exact view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
