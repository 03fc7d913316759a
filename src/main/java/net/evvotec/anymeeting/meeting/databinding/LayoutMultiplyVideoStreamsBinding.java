/*
 * Binds the layout_multiply_video_streams layout, a ConstraintLayout root with two ImageViews and
 * an EditText. Inflation always ends in bind, which looks up the three ids in field order and
 * either builds the binding or stops at the first missing id.
 */
package net.evvotec.anymeeting.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.evvotec.anymeeting.meeting.R;

public final class LayoutMultiplyVideoStreamsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconStart;

    @NonNull
    public final EditText textInput;

    @NonNull
    public final ImageView iconEnd;

    /**
     * Only bind calls this, after each lookup has returned a non-null view.
     */
    private LayoutMultiplyVideoStreamsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconStart, @NonNull EditText textInput, @NonNull ImageView iconEnd) {
        this.rootView = rootView;
        this.iconStart = iconStart;
        this.textInput = textInput;
        this.iconEnd = iconEnd;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMultiplyVideoStreamsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMultiplyVideoStreamsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot is false lets the inflater build LayoutParams for the
        // parent's type without adding the view. Attaching is done by hand below, so the method
        // always returns the layout root.
        View root = inflater.inflate(R.layout.layout_multiply_video_streams, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated layout_multiply_video_streams layout; a missing view fails with its id name.
     */
    @NonNull
    public static LayoutMultiplyVideoStreamsBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.iconStart;
        ImageView iconStart = ViewBindings.findChildViewById(rootView, id);
        if (iconStart == null) {
            return missing(rootView, id);
        }
        id = R.id.textInput;
        // findChildViewById is generic, so the result is cast to EditText on assignment; a view of
        // another class under this id throws ClassCastException here instead of reaching missing.
        EditText textInput = ViewBindings.findChildViewById(rootView, id);
        if (textInput == null) {
            return missing(rootView, id);
        }
        id = R.id.iconEnd;
        ImageView iconEnd = ViewBindings.findChildViewById(rootView, id);
        if (iconEnd == null) {
            return missing(rootView, id);
        }
        return new LayoutMultiplyVideoStreamsBinding((ConstraintLayout) rootView, iconStart, textInput, iconEnd);
    }

    /**
     * Always throws NullPointerException with the id's resource name; it never returns, despite
     * its return type.
     */
    private static LayoutMultiplyVideoStreamsBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
