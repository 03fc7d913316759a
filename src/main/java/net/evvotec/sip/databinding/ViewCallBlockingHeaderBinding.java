/*
 * Binds the view_call_blocking_header layout, keeping its LinearLayout root, the header TextView
 * and the divider. bind checks header_text, then divider_view, and throws a NullPointerException
 * naming the first missing one. The inflate overloads inflate detached and attach on request
 * before binding.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class ViewCallBlockingHeaderBinding implements ViewBinding {
    public final View dividerView;
    public final TextView headerText;
    public final LinearLayout rootView;

    /**
     * Argument order is root, header text, divider; the divider is typed as a plain View, so any
     * widget under divider_view satisfies it.
     */
    public ViewCallBlockingHeaderBinding(LinearLayout linearLayout, TextView textView, View view) {
        this.rootView = linearLayout;
        this.headerText = textView;
        this.dividerView = view;
    }

    @Override
    public final LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewCallBlockingHeaderBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out of this block with id still holding the id that failed.
        missingId: {
            id = R.id.header_text;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }
            id = R.id.divider_view;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }
            // The root must be a LinearLayout or the cast throws ClassCastException.
            return new ViewCallBlockingHeaderBinding((LinearLayout) rootView, headerText, dividerView);
        }
        // E.g. with header_text present but divider_view missing, id is R.id.divider_view and the
        // message ends with its package:id/divider_view name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewCallBlockingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCallBlockingHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_call_blocking_header, parent, false);
        // attachToParent true needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
