/*
 * Inflates fragment_found_contacts_channels and keeps typed references to its FrameLayout root,
 * two text views and a contacts list. Every inflate path ends in bind, which finds the three
 * children by id in order. bind throws an exception naming any child that is missing.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class FragmentFoundContactsChannelsBinding implements ViewBinding {

    /**
     * Fields are declared in a different order from the constructor parameters; the constructor
     * fixes which argument lands in which field.
     */
    @NonNull
    public final RecyclerView contactsList;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final TextView titleText;

    /**
     * emptyText comes before titleText and both are TextView, so reversing them compiles
     * unnoticed.
     */
    public FragmentFoundContactsChannelsBinding(@NonNull FrameLayout rootLayout, @NonNull TextView emptyText, @NonNull TextView titleText, @NonNull RecyclerView contactsList) {
        this.rootLayout = rootLayout;
        this.contactsList = contactsList;
        this.emptyText = emptyText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentFoundContactsChannelsBinding bind(@NonNull View rootView) {
        int id;
        // On any null lookup, control breaks here past the return.
        missingId: {
            id = R.id.empty_text;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            // Reached only after both text views were found; a null here reports contacts_list.
            id = R.id.contacts_list;
            RecyclerView contactsList = ViewBindings.findChildViewById(rootView, id);
            if (contactsList == null) {
                break missingId;
            }
            // Requires a FrameLayout root; another class throws ClassCastException.
            return new FragmentFoundContactsChannelsBinding((FrameLayout) rootView, emptyText, titleText, contactsList);
        }
        // Converts the failed id to its package:id/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentFoundContactsChannelsBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attaching: the root gets no LayoutParams from its layout_ attributes
        // here.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFoundContactsChannelsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_found_contacts_channels, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
