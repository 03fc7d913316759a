/*
 * Binds the view_red_toast layout, which is a LinearLayout root holding one TextView with the id
 * text. inflate builds the layout and hands its root to bind. bind finds text or throws through
 * missing with that id's resource name. The public constructor lets callers supply views directly.
 */
package net.evvotec.anymeeting.meeting.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.anymeeting.meeting.R;

import android.widget.TextView;
import androidx.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ViewRedToastBinding implements ViewBinding {
    /**
     * getRoot hands this back typed as View; use this field to keep the LinearLayout type.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView text;

    public ViewRedToastBinding(@NonNull LinearLayout root, @NonNull TextView text) {
        this.root = root;
        this.text = text;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static ViewRedToastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRedToastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching so the returned view is the layout root, then
        // added by hand. attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.view_red_toast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated view_red_toast layout; a missing view fails with its id name.
     */
    @NonNull
    public static ViewRedToastBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.text;
        // Only the descendants of rootView are searched.
        TextView text = ViewBindings.findChildViewById(rootView, id);
        if (text == null) {
            return missing(rootView, id);
        }
        // The root must be a LinearLayout or the cast throws ClassCastException.
        return new ViewRedToastBinding((LinearLayout) rootView, text);
    }

    private static ViewRedToastBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
