/*
 * Binds the view_mute_indicator layout, whose binding holds only its LinearLayout root and no
 * child views. inflate builds the layout and hands it to bind. bind performs no lookups; it only
 * casts the root, so no id check can fail here.
 */
package net.evvotec.anymeeting.meeting.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.anymeeting.meeting.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ViewMuteIndicatorBinding implements ViewBinding {
    /**
     * The same object getRoot returns, kept with its LinearLayout type.
     */
    public final LinearLayout root;

    public ViewMuteIndicatorBinding(LinearLayout root) {
        this.root = root;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static ViewMuteIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMuteIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so root is the layout itself; a null parent with
        // attachToParent true throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.view_mute_indicator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated view_mute_indicator layout; a missing view fails with its id name.
     */
    @NonNull
    public static ViewMuteIndicatorBinding bind(@NonNull View rootView) {
        int id;
        // Any root that is not a LinearLayout throws ClassCastException here.
        return new ViewMuteIndicatorBinding((LinearLayout) rootView);
    }

    private static ViewMuteIndicatorBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
