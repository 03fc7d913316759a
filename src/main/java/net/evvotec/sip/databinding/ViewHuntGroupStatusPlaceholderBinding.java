/*
 * Binds the hunt group status placeholder layout. It has the same shape as the status binding, but
 * every child except content is typed as a plain View. The layout can therefore use any view type
 * for them without failing a cast. bind looks up ten required children in a fixed order and throws
 * naming the first missing id. inflate creates the view, optionally attaches it, then calls bind.
 */
package net.evvotec.sip.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

/**
 * Only content and the root are ConstraintLayouts. The other fields expose just the View API.
 */
public final class ViewHuntGroupStatusPlaceholderBinding implements ViewBinding {
    public final ConstraintLayout content;
    public final View countText;
    public final View divider;
    public final View label1;
    public final View label2;
    public final View label3;
    public final View label4;
    public final ConstraintLayout rootLayout;
    public final View statusText;
    public final View subtitle;
    public final View title;

    /**
     * The arguments follow bind's lookup order: title, subtitle, statusText, countText, content,
     * divider, label1 to label4. Nine of them share the View type, so the compiler cannot catch a
     * swap.
     */
    public ViewHuntGroupStatusPlaceholderBinding(ConstraintLayout constraintLayout, View view, View view2, View view3, View view4, ConstraintLayout constraintLayout2, View view5, View view6, View view7, View view8, View view9) {
        this.rootLayout = constraintLayout;
        this.title = view;
        this.subtitle = view2;
        this.statusText = view3;
        this.countText = view4;
        this.content = constraintLayout2;
        this.divider = view5;
        this.label1 = view6;
        this.label2 = view7;
        this.label3 = view8;
        this.label4 = view9;
    }

    @Override
    public final ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ViewHuntGroupStatusPlaceholderBinding bind(@NonNull View rootView) {
        // id always names the current lookup, so after a break it identifies the missing view.
        int id;
        missingId: {
            id = R.id.title;
            View title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.subtitle;
            View subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            id = R.id.status_text;
            View statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }
            id = R.id.count_text;
            View countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }
            id = R.id.content;
            // content must be a ConstraintLayout even here. A view of another type under this id
            // throws ClassCastException.
            ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            // The label ids here have no underscore, label1 through label4.
            id = R.id.label1;
            View label1 = ViewBindings.findChildViewById(rootView, id);
            if (label1 == null) {
                break missingId;
            }
            id = R.id.label2;
            View label2 = ViewBindings.findChildViewById(rootView, id);
            if (label2 == null) {
                break missingId;
            }
            id = R.id.label3;
            View label3 = ViewBindings.findChildViewById(rootView, id);
            if (label3 == null) {
                break missingId;
            }
            id = R.id.label4;
            View label4 = ViewBindings.findChildViewById(rootView, id);
            if (label4 == null) {
                break missingId;
            }
            // Reached only when every lookup succeeded. The root cast requires a ConstraintLayout.
            return new ViewHuntGroupStatusPlaceholderBinding((ConstraintLayout) rootView, title, subtitle, statusText, countText, content, divider, label1, label2, label3, label4);
        }
        // For example, a placeholder missing its divider reports R.id.divider, because the six
        // lookups before it stop there.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewHuntGroupStatusPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root detached and without parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHuntGroupStatusPlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_hunt_group_status_placeholder, parent, false);
        // A null parent with attachToParent true throws here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
