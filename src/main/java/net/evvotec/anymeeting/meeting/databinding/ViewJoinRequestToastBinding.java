/*
 * Binds the view_join_request_toast layout, which is a ConstraintLayout root holding an ImageView
 * avatar and a TextView text. inflate builds the layout and hands the root to bind. bind looks up
 * avatar first, then text, and stops at the first missing one by throwing through missing with
 * that id's name. The public constructor also accepts views built elsewhere.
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
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewJoinRequestToastBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final TextView text;

    public ViewJoinRequestToastBinding(@NonNull ConstraintLayout root, @NonNull ImageView avatar, @NonNull TextView text) {
        this.root = root;
        this.avatar = avatar;
        this.text = text;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static ViewJoinRequestToastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewJoinRequestToastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching keeps the returned view as the layout root
        // while applying the parent's layout params. attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.view_join_request_toast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated view_join_request_toast layout; a missing view fails with its id name.
     */
    @NonNull
    public static ViewJoinRequestToastBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.avatar;
        // Searches below the root only; a wrongly typed view with this id throws
        // ClassCastException on assignment.
        ImageView avatar = ViewBindings.findChildViewById(rootView, id);
        if (avatar == null) {
            return missing(rootView, id);
        }
        // Reusing id keeps missing's message tied to the lookup that failed, so a layout lacking
        // both views reports avatar, since avatar is checked first.
        id = R.id.text;
        TextView text = ViewBindings.findChildViewById(rootView, id);
        if (text == null) {
            return missing(rootView, id);
        }
        // The root must be a ConstraintLayout or the cast throws.
        return new ViewJoinRequestToastBinding((ConstraintLayout) rootView, avatar, text);
    }

    private static ViewJoinRequestToastBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
