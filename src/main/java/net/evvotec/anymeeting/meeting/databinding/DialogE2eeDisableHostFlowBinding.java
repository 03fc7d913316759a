/*
 * Exposes the dialog_e2ee_disable_host_flow layout as the root plus ten child views, among them an
 * ActionButton, several icons and text views, a nested ConstraintLayout and a NestedScrollView.
 * The constructor is private, so instances come only from bind, which both inflate overloads call
 * after inflating. bind resolves ids in a fixed order, and the first missing one aborts with a
 * NullPointerException that names it. A partly filled binding is therefore never returned.
 */
package net.evvotec.anymeeting.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class DialogE2eeDisableHostFlowBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot, which narrows the ViewBinding return type to
     * ConstraintLayout so callers need no cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final ActionButton disableButton;

    @NonNull
    public final ImageView warningIcon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView headerIcon;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView footerText;

    /**
     * Private so that every instance passes through bind's checks; every field is therefore
     * non-null once construction succeeds.
     */
    private DialogE2eeDisableHostFlowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView, @NonNull ImageView closeIcon, @NonNull ActionButton disableButton, @NonNull ImageView warningIcon, @NonNull TextView titleText, @NonNull ImageView headerIcon, @NonNull ConstraintLayout contentLayout, @NonNull TextView messageText, @NonNull NestedScrollView scrollView, @NonNull TextView footerText) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.closeIcon = closeIcon;
        this.disableButton = disableButton;
        this.warningIcon = warningIcon;
        this.titleText = titleText;
        this.headerIcon = headerIcon;
        this.contentLayout = contentLayout;
        this.messageText = messageText;
        this.scrollView = scrollView;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogE2eeDisableHostFlowBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root gets no layout params from a container and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogE2eeDisableHostFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only for layout params; attaching happens below when requested,
        // so it is done once.
        View root = inflater.inflate(R.layout.dialog_e2ee_disable_host_flow, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated dialog_e2ee_disable_host_flow layout; a missing view fails with its id name.
     */
    @NonNull
    public static DialogE2eeDisableHostFlowBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.iconView;
        // Each lookup searches below the root, not the root itself, and yields null when the id is
        // absent.
        ImageView iconView = ViewBindings.findChildViewById(rootView, id);
        if (iconView == null) {
            return missing(rootView, id);
        }
        id = R.id.closeIcon;
        ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
        if (closeIcon == null) {
            return missing(rootView, id);
        }
        id = R.id.disableButton;
        // The result type comes from the assignment, so a view with this id that is not an
        // ActionButton throws ClassCastException instead of reaching missing.
        ActionButton disableButton = ViewBindings.findChildViewById(rootView, id);
        if (disableButton == null) {
            return missing(rootView, id);
        }
        id = R.id.warningIcon;
        ImageView warningIcon = ViewBindings.findChildViewById(rootView, id);
        if (warningIcon == null) {
            return missing(rootView, id);
        }
        id = R.id.titleText;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            return missing(rootView, id);
        }
        id = R.id.headerIcon;
        ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
        if (headerIcon == null) {
            return missing(rootView, id);
        }
        id = R.id.contentLayout;
        // A second ConstraintLayout nested under the root, and a separate object from rootView.
        ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.messageText;
        TextView messageText = ViewBindings.findChildViewById(rootView, id);
        if (messageText == null) {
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
        // Reached only after all ten lookups succeed; the root cast throws ClassCastException if
        // the top view is not a ConstraintLayout.
        return new DialogE2eeDisableHostFlowBinding((ConstraintLayout) rootView, iconView, closeIcon, disableButton, warningIcon, titleText, headerIcon, contentLayout, messageText, scrollView, footerText);
    }

    /**
     * Returns the binding type only so callers can write return missing(...); it always throws.
     */
    private static DialogE2eeDisableHostFlowBinding missing(View rootView, int id) {
        // getResourceName yields the id's package:type/entry name, so the message shows which view
        // the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
