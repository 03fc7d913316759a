/*
 * Inflates fragment_edit_chat_participants and keeps typed references to its CoordinatorLayout
 * root, header and footer views, two lists, a constraint Group and a search input. Control runs
 * from either inflate overload through bind, which resolves the six children by id in sequence.
 * bind builds the binding only if all six are found; otherwise it throws, naming the id that
 * failed. Nothing here changes the views after construction.
 */
package net.evvotec.sip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class FragmentEditChatParticipantsBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final RecyclerView addedList;

    @NonNull
    public final View footerView;

    @NonNull
    public final View headerView;

    /**
     * A ConstraintLayout Group is a view too, so it is found by id like the rest. It refers to
     * other views rather than containing them.
     */
    @NonNull
    public final Group participantsGroup;

    @NonNull
    public final RecyclerView participantsList;

    @NonNull
    public final TextInputEditText searchInput;

    /**
     * Same-typed parameters sit side by side here: headerView and footerView are both View, and
     * addedList and participantsList are both RecyclerView, so mixing them up compiles.
     */
    public FragmentEditChatParticipantsBinding(@NonNull CoordinatorLayout rootLayout, @NonNull View headerView, @NonNull RecyclerView addedList, @NonNull Group participantsGroup, @NonNull RecyclerView participantsList, @NonNull TextInputEditText searchInput, @NonNull View footerView) {
        this.rootLayout = rootLayout;
        this.addedList = addedList;
        this.footerView = footerView;
        this.headerView = headerView;
        this.participantsGroup = participantsGroup;
        this.participantsList = participantsList;
        this.searchInput = searchInput;
    }

    @Override
    @NonNull
    public final CoordinatorLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentEditChatParticipantsBinding bind(@NonNull View rootView) {
        int id;
        // A break from any lookup below skips the return and reaches the throw with id still
        // naming the missing view.
        missingId: {
            id = R.id.header_view;
            // findChildViewById never returns rootView itself, only views below its direct
            // children.
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            id = R.id.added_list;
            RecyclerView addedList = ViewBindings.findChildViewById(rootView, id);
            if (addedList == null) {
                break missingId;
            }
            id = R.id.participants_group;
            Group participantsGroup = ViewBindings.findChildViewById(rootView, id);
            if (participantsGroup == null) {
                break missingId;
            }
            id = R.id.participants_list;
            RecyclerView participantsList = ViewBindings.findChildViewById(rootView, id);
            if (participantsList == null) {
                break missingId;
            }
            id = R.id.search_input;
            TextInputEditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }
            id = R.id.footer_view;
            View footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }
            // Fails with ClassCastException if the root is not a CoordinatorLayout.
            return new FragmentEditChatParticipantsBinding((CoordinatorLayout) rootView, headerView, addedList, participantsGroup, participantsList, searchInput, footerView);
        }
        // For example, a layout without search_input breaks at that lookup, and getResourceName
        // turns its id into a package:id/search_input name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentEditChatParticipantsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEditChatParticipantsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies LayoutParams for the root, but attachToRoot stays false so inflate
        // returns the root itself.
        View root = inflater.inflate(R.layout.fragment_edit_chat_participants, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
