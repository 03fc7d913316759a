/*
 * Binds the view_content_toast layout, which is a LinearLayout root holding one TextView with the
 * id text. Callers use inflate to build the views or bind for views already built. inflate hands
 * its root to bind, which looks up the child and then either constructs the binding or throws
 * through missing.
 */
package net.evvotec.anymeeting.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.evvotec.anymeeting.meeting.R;

public final class ViewContentToastBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView text;

    private ViewContentToastBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewContentToastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewContentToastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while not attaching still gives the root the parent's layout params.
        // Attaching by hand afterwards keeps root as the inflated layout, because inflating with
        // attach set would return the parent instead. With attachToParent true, parent must be
        // non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.view_content_toast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated view_content_toast layout; a missing view fails with its id name.
     */
    @NonNull
    public static ViewContentToastBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.text;
        // Searches the root's descendants but never the root itself.
        TextView text = ViewBindings.findChildViewById(rootView, id);
        if (text == null) {
            return missing(rootView, id);
        }
        return new ViewContentToastBinding((LinearLayout) rootView, text);
    }

    /**
     * Always throws, with the id's resource name in package:type/entry form. The return type only
     * lets bind write return missing(...).
     */
    private static ViewContentToastBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
