/*
 * Binds the toolbar_main layout, whose root is a Toolbar, to six required descendants: a divider,
 * a presence icon, a connection progress view, an inner LinearLayout, an action icon and a title.
 * bind looks them up in the constructor's argument order and throws a NullPointerException naming
 * the first missing id. The inflate overloads inflate detached, attach to the parent on request,
 * and delegate to bind.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import net.evvotec.sip.ui.component.widgets.ProgressIndeterminateView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

/**
 * The two ImageView parameters share their type.
 */
public final class ToolbarMainBinding implements ViewBinding {
    public final View dividerView;
    public final ImageView actionIcon;
    /**
     * A descendant LinearLayout found under toolbar_layout_root; getRoot returns the Toolbar, not
     * this view.
     */
    public final LinearLayout toolbarLayoutRoot;
    public final ImageView toolbarPresenceIcon;
    public final ProgressIndeterminateView toolbarConnectionProgress;
    public final Toolbar rootView;
    public final TextView toolbarScreenTitle;

    /**
     * The Toolbar is the root. The first ImageView is toolbarPresenceIcon and the second is
     * actionIcon.
     */
    public ToolbarMainBinding(Toolbar toolbar, View view, ImageView imageView, ProgressIndeterminateView progressIndeterminateView, LinearLayout linearLayout2, ImageView imageView2, TextView textView) {
        this.rootView = toolbar;
        this.dividerView = view;
        this.toolbarPresenceIcon = imageView;
        this.toolbarConnectionProgress = progressIndeterminateView;
        this.toolbarLayoutRoot = linearLayout2;
        this.actionIcon = imageView2;
        this.toolbarScreenTitle = textView;
    }

    @Override
    public final Toolbar getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ToolbarMainBinding bind(@NonNull View rootView) {
        int id;
        // A null from any lookup breaks out here with id naming that view; on success the method
        // returns from inside the block.
        missingId: {
            id = R.id.divider_view;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }
            // The presence icon is checked before the action icon, so a layout lacking both
            // reports toolbar_presence_icon.
            id = R.id.toolbar_presence_icon;
            ImageView toolbarPresenceIcon = ViewBindings.findChildViewById(rootView, id);
            if (toolbarPresenceIcon == null) {
                break missingId;
            }
            // The generic lookup is assigned to a ProgressIndeterminateView, so a different widget
            // under toolbar_connection_progress throws ClassCastException instead of being
            // reported missing.
            id = R.id.toolbar_connection_progress;
            ProgressIndeterminateView toolbarConnectionProgress = ViewBindings.findChildViewById(rootView, id);
            if (toolbarConnectionProgress == null) {
                break missingId;
            }
            id = R.id.toolbar_layout_root;
            LinearLayout toolbarLayoutRoot = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayoutRoot == null) {
                break missingId;
            }
            id = R.id.action_icon;
            ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
            if (actionIcon == null) {
                break missingId;
            }
            id = R.id.toolbar_screen_title;
            TextView toolbarScreenTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarScreenTitle == null) {
                break missingId;
            }
            // The root must be an androidx.appcompat Toolbar, or this cast throws
            // ClassCastException.
            return new ToolbarMainBinding((Toolbar) rootView, dividerView, toolbarPresenceIcon, toolbarConnectionProgress, toolbarLayoutRoot, actionIcon, toolbarScreenTitle);
        }
        // E.g. with action_icon missing, the first four lookups pass, id is R.id.action_icon, and
        // the message ends with its package:id/action_icon name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ToolbarMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation: a non-null parent only lends layout parameters, and bind always gets
        // the Toolbar root.
        View root = inflater.inflate(R.layout.toolbar_main, parent, false);
        // attachToParent true needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
