/*
 * Inflates fragment_edit_channel_info and holds typed references to its CoordinatorLayout root,
 * the name and description input fields with their wrapping layouts, a divider and a toolbar.
 * inflate defers to bind, which finds the six child views by id one after another and only then
 * calls the constructor. A single missing id aborts with an exception naming it. getRoot returns
 * the cast root view unchanged.
 */
package net.evvotec.sip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class FragmentEditChannelInfoBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final View dividerView;

    @NonNull
    public final TextInputEditText nameInput;

    @NonNull
    public final TextInputLayout nameLayout;

    @NonNull
    public final TextInputEditText descriptionInput;

    @NonNull
    public final TextInputLayout descriptionLayout;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Argument order matches the order in which bind finds the views. nameInput and
     * descriptionInput share a type, as do nameLayout and descriptionLayout, so a swap compiles
     * silently.
     */
    public FragmentEditChannelInfoBinding(@NonNull CoordinatorLayout rootLayout, @NonNull TextInputEditText nameInput, @NonNull TextInputEditText descriptionInput, @NonNull TextInputLayout nameLayout, @NonNull TextInputLayout descriptionLayout, @NonNull View dividerView, @NonNull Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.dividerView = dividerView;
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
        this.descriptionInput = descriptionInput;
        this.descriptionLayout = descriptionLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final CoordinatorLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentEditChannelInfoBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup breaks out here, leaving id set to the failed view's id for the message
        // below.
        missingId: {
            id = R.id.nameInput;
            TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }
            // Lookups run in a fixed order, so when several views are absent the exception names
            // the first in this sequence. For example, if both description_input and toolbar are
            // missing, the message reports description_input.
            id = R.id.description_input;
            TextInputEditText descriptionInput = ViewBindings.findChildViewById(rootView, id);
            if (descriptionInput == null) {
                break missingId;
            }
            id = R.id.name_layout;
            TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
            if (nameLayout == null) {
                break missingId;
            }
            id = R.id.description_layout;
            TextInputLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
            if (descriptionLayout == null) {
                break missingId;
            }
            id = R.id.divider_view;
            // Declared as plain View, so any view class carrying divider_view satisfies this
            // lookup.
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // rootView must be a CoordinatorLayout; another root class fails this cast with
            // ClassCastException.
            return new FragmentEditChannelInfoBinding((CoordinatorLayout) rootView, nameInput, descriptionInput, nameLayout, descriptionLayout, dividerView, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentEditChannelInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent means the root's layout_ attributes yield no LayoutParams until
        // a caller adds it to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEditChannelInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_edit_channel_info, parent, false);
        // Attaching here instead of in inflate keeps root as the layout's own root for bind.
        // parent must then be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
