/*
 * View binding for a caller id list row: bind() requires four children under a ConstraintLayout
 * root, namely a content container, name and number text views and an avatar image, and fails with
 * a NullPointerException naming the first id it cannot find.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class CallerIdListItemBinding implements ViewBinding {

    public final ImageView avatarView;

    public final LinearLayout contentLayout;

    public final TextView nameView;

    public final ConstraintLayout rootView;

    public final TextView numberView;

    /**
     * The two TextView arguments share a type, so swapping them still compiles but binds name and
     * number the wrong way round; bind passes them in name, number order.
     */
    public CallerIdListItemBinding(ConstraintLayout constraintLayout, LinearLayout linearLayout, TextView textView, TextView textView2, ImageView imageView) {
        this.rootView = constraintLayout;
        this.contentLayout = linearLayout;
        this.nameView = textView;
        this.numberView = textView2;
        this.avatarView = imageView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CallerIdListItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order contentLayout, name, number, avatar; the first one that returns
        // null leaves id set for the error message below.
        missingId: {
            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.name_view;
            TextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }
            id = R.id.number_view;
            TextView numberView = ViewBindings.findChildViewById(rootView, id);
            if (numberView == null) {
                break missingId;
            }
            id = R.id.avatarView;
            // Assigning to ImageView casts the generic lookup result, so a view of another class
            // under this id throws ClassCastException instead of breaking out.
            ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }
            return new CallerIdListItemBinding((ConstraintLayout) rootView, contentLayout, nameView, numberView, avatarView);
        }
        // For example, a row layout without number_view stops at the third lookup, and the message
        // carries number_view's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CallerIdListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CallerIdListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind receives the row's root; attachToParent true adds it
        // afterwards and needs a non-null parent.
        View root = inflater.inflate(R.layout.caller_id_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
