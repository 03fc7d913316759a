/*
 * Connects the contact_list_item_actions layout to typed fields. inflate builds the view tree and
 * bind looks up the icon, container and counter children by id, failing fast if any is absent. The
 * resulting object holds those three views together with the LinearLayout root that getRoot
 * returns.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.evvotec.sip.ui.component.widgets.CounterView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class ContactListItemActionsBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView icon;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final CounterView counter;

    /**
     * Stores the views exactly as given and checks nothing, so a caller that skips bind must
     * supply all four non-null views itself.
     */
    public ContactListItemActionsBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView iconImage, @NonNull FrameLayout containerLayout, @NonNull CounterView counterView) {
        this.rootLayout = rootLayout;
        this.icon = iconImage;
        this.container = containerLayout;
        this.counter = counterView;
    }

    @NonNull
    @Override
    public final LinearLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ContactListItemActionsBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its id into id before searching, so breaking out leaves id naming the
        // first missing view. For example, with icon present and container absent, the message
        // ends in the resource name of R.id.container and counter is never searched.
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.counter;
            CounterView counter = ViewBindings.findChildViewById(rootView, id);
            if (counter == null) {
                break missingId;
            }
            // The root is cast to LinearLayout, so a layout whose top element is another type
            // fails here with ClassCastException.
            return new ContactListItemActionsBinding((LinearLayout) rootView, icon, container, counter);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ContactListItemActionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContactListItemActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets the parent shape the root's layout params,
        // while attaching happens only through the addView below.
        View root = inflater.inflate(R.layout.contact_list_item_actions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
