/*
 * Maps the dialog_e2ee_enable_host_flow layout to the root and thirteen children. These include an
 * ActionButton, an EditText for the password, text labels, icons, two nested ConstraintLayouts and
 * a NestedScrollView. The inflate overloads inflate the layout and delegate to bind, which is the
 * only path to the private constructor. Lookups run in field order, and the first absent id stops
 * binding with a NullPointerException that names it, so a returned binding has every view present.
 */
package net.evvotec.anymeeting.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.evvotec.anymeeting.meeting.R;
import net.evvotec.anymeeting.meeting.ui.features.common.widgets.ActionButton;

public final class DialogE2eeEnableHostFlowBinding implements ViewBinding {
    /**
     * Private and exposed through getRoot, whose ConstraintLayout return type narrows
     * ViewBinding's View so callers skip a cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final ActionButton enableButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final ConstraintLayout inputLayout;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final ImageView leadingIcon;

    @NonNull
    public final ImageView trailingIcon;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final EditText passwordInput;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView footerText;

    /**
     * Private, so only bind can create an instance, after it has checked every lookup.
     */
    private DialogE2eeEnableHostFlowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView, @NonNull ActionButton enableButton, @NonNull TextView titleText, @NonNull TextView descriptionText, @NonNull ConstraintLayout inputLayout, @NonNull TextView labelText, @NonNull ImageView leadingIcon, @NonNull ImageView trailingIcon, @NonNull ConstraintLayout footerLayout, @NonNull EditText passwordInput, @NonNull TextView hintText, @NonNull NestedScrollView scrollView, @NonNull TextView footerText) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.enableButton = enableButton;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.inputLayout = inputLayout;
        this.labelText = labelText;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.footerLayout = footerLayout;
        this.passwordInput = passwordInput;
        this.hintText = hintText;
        this.scrollView = scrollView;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogE2eeEnableHostFlowBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogE2eeEnableHostFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater build layout params from
        // parent without attaching; the addView below attaches the root once.
        View root = inflater.inflate(R.layout.dialog_e2ee_enable_host_flow, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true; a null parent throws
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated dialog_e2ee_enable_host_flow layout; a missing view fails with its id name.
     */
    @NonNull
    public static DialogE2eeEnableHostFlowBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.iconView;
        // findChildViewById searches only the root's descendants and returns null for an absent
        // id, which sends control to missing.
        ImageView iconView = ViewBindings.findChildViewById(rootView, id);
        if (iconView == null) {
            return missing(rootView, id);
        }
        id = R.id.enableButton;
        // The generic result takes its type from the assignment, so a view with this id of another
        // class throws ClassCastException rather than reaching missing.
        ActionButton enableButton = ViewBindings.findChildViewById(rootView, id);
        if (enableButton == null) {
            return missing(rootView, id);
        }
        id = R.id.titleText;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            return missing(rootView, id);
        }
        id = R.id.descriptionText;
        TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
        if (descriptionText == null) {
            return missing(rootView, id);
        }
        id = R.id.inputLayout;
        // inputLayout, and footerLayout below, are nested ConstraintLayouts and separate objects
        // from the root.
        ConstraintLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
        if (inputLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.labelText;
        TextView labelText = ViewBindings.findChildViewById(rootView, id);
        if (labelText == null) {
            return missing(rootView, id);
        }
        id = R.id.leadingIcon;
        ImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
        if (leadingIcon == null) {
            return missing(rootView, id);
        }
        id = R.id.trailingIcon;
        ImageView trailingIcon = ViewBindings.findChildViewById(rootView, id);
        if (trailingIcon == null) {
            return missing(rootView, id);
        }
        id = R.id.footerLayout;
        ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
        if (footerLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.passwordInput;
        // Bound like any other view; the binding holds the view, not its text, so input must be
        // read from passwordInput when needed.
        EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
        if (passwordInput == null) {
            return missing(rootView, id);
        }
        id = R.id.hintText;
        TextView hintText = ViewBindings.findChildViewById(rootView, id);
        if (hintText == null) {
            return missing(rootView, id);
        }
        id = R.id.scrollView;
        NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
        if (scrollView == null) {
            return missing(rootView, id);
        }
        id = R.id.footerText;
        TextView footerText = ViewBindings.findChildViewById(rootView, id);
        if (footerText == null) {
            return missing(rootView, id);
        }
        // Reached only when all thirteen lookups found a view; the root cast throws
        // ClassCastException unless the top view is a ConstraintLayout.
        return new DialogE2eeEnableHostFlowBinding((ConstraintLayout) rootView, iconView, enableButton, titleText, descriptionText, inputLayout, labelText, leadingIcon, trailingIcon, footerLayout, passwordInput, hintText, scrollView, footerText);
    }

    /**
     * Typed to return the binding so bind can use return missing(...), but it always throws.
     */
    private static DialogE2eeEnableHostFlowBinding missing(View rootView, int id) {
        // getResourceName gives the package:type/entry name, so the exception text names the exact
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
