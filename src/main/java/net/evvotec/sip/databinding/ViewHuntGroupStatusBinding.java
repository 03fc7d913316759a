/*
 * Binds the hunt group status layout, a ConstraintLayout root with ten required children. These
 * include a nested ConstraintLayout, a divider and four labels. bind looks them up in a fixed
 * order and throws naming the first missing id. inflate creates the view, optionally attaches it
 * to a parent, then calls bind.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

/**
 * All eleven fields, root included, are final and set only through the constructor.
 */
public final class ViewHuntGroupStatusBinding implements ViewBinding {
    public final ConstraintLayout content;
    public final TextView countText;
    public final View divider;
    public final TextView label1;
    public final TextView label2;
    public final TextView label3;
    public final TextView label4;
    public final ConstraintLayout rootLayout;
    public final TextView statusText;
    public final TextView subtitle;
    public final TextView title;

    /**
     * The arguments follow bind's lookup order, not the field order. Title, subtitle, statusText
     * and countText come first, then content and divider, then the four labels. Eight TextView
     * parameters mean a swap would compile unnoticed.
     */
    public ViewHuntGroupStatusBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, ConstraintLayout constraintLayout2, View view, TextView textView5, TextView textView6, TextView textView7, TextView textView8) {
        this.rootLayout = constraintLayout;
        this.title = textView;
        this.subtitle = textView2;
        this.statusText = textView3;
        this.countText = textView4;
        this.content = constraintLayout2;
        this.divider = view;
        this.label1 = textView5;
        this.label2 = textView6;
        this.label3 = textView7;
        this.label4 = textView8;
    }

    @Override
    public final ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ViewHuntGroupStatusBinding bind(@NonNull View rootView) {
        // id carries the id of the current lookup so the throw after the block can report it.
        int id;
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            id = R.id.status_text;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }
            id = R.id.count_text;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }
            // content is a nested ConstraintLayout found below the root. It is a child, not the
            // root itself.
            id = R.id.content;
            ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            // The label ids use underscores, label_1 through label_4, and map to fields label1
            // through label4.
            id = R.id.label_1;
            TextView label1 = ViewBindings.findChildViewById(rootView, id);
            if (label1 == null) {
                break missingId;
            }
            id = R.id.label_2;
            TextView label2 = ViewBindings.findChildViewById(rootView, id);
            if (label2 == null) {
                break missingId;
            }
            id = R.id.label_3;
            TextView label3 = ViewBindings.findChildViewById(rootView, id);
            if (label3 == null) {
                break missingId;
            }
            id = R.id.label_4;
            TextView label4 = ViewBindings.findChildViewById(rootView, id);
            if (label4 == null) {
                break missingId;
            }
            // Reached only when all ten lookups succeed. The root is cast to ConstraintLayout.
            return new ViewHuntGroupStatusBinding((ConstraintLayout) rootView, title, subtitle, statusText, countText, content, divider, label1, label2, label3, label4);
        }
        // For example, if every child up to label_3 exists but label_4 does not, id is
        // R.id.label_4 and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewHuntGroupStatusBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so no parent layout parameters are applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHuntGroupStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_hunt_group_status, parent, false);
        // attachToParent true requires a non-null parent. The view is added before bind validates
        // the children.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
