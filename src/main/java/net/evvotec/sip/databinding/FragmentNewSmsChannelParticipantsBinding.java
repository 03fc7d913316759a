/*
 * Inflates fragment_new_sms_channel_participants and holds its ConstraintLayout root and nine
 * views below it. These include a scroll view, a RecyclerView, an ExtendedRecycleView, a
 * RecycleViewFastScroll, a constraint Group and a search input. bind looks them up by id in a
 * fixed order and calls the constructor only when none is null; otherwise it throws with the
 * missing id's resource name. Both inflate overloads end in bind, and getRoot returns the cast
 * root.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

import net.evvotec.sip.ui.component.widgets.ExtendedRecycleView;
import net.evvotec.sip.ui.widgets.RecycleViewFastScroll;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class FragmentNewSmsChannelParticipantsBinding implements ViewBinding {

    @NonNull
    public final View dividerView;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final View headerView;

    /**
     * Typed as the ExtendedRecycleView class, so the view under extended_list must be that class
     * or a subclass.
     */
    @NonNull
    public final ExtendedRecycleView extendedList;

    /**
     * Held as RecycleViewFastScroll; nothing in this binding links it to either list.
     */
    @NonNull
    public final RecycleViewFastScroll fastScroll;

    /**
     * A ConstraintLayout Group found by id; it refers to other views rather than containing them.
     */
    @NonNull
    public final Group participantsGroup;

    @NonNull
    public final RecyclerView participantsList;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextInputEditText searchInput;

    @NonNull
    public final ScrollView scrollView;

    /**
     * dividerView and headerView are both View, so swapping them compiles. The order follows
     * bind's lookups, not the fields.
     */
    public FragmentNewSmsChannelParticipantsBinding(@NonNull ConstraintLayout rootLayout, @NonNull View dividerView, @NonNull View headerView, @NonNull ScrollView scrollView, @NonNull TextView emptyText, @NonNull RecyclerView participantsList, @NonNull Group participantsGroup, @NonNull ExtendedRecycleView extendedList, @NonNull RecycleViewFastScroll fastScroll, @NonNull TextInputEditText searchInput) {
        this.rootLayout = rootLayout;
        this.dividerView = dividerView;
        this.emptyText = emptyText;
        this.headerView = headerView;
        this.extendedList = extendedList;
        this.fastScroll = fastScroll;
        this.participantsGroup = participantsGroup;
        this.participantsList = participantsList;
        this.searchInput = searchInput;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public final ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentNewSmsChannelParticipantsBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup breaks out here, skipping all later lookups.
        missingId: {
            id = R.id.divider_view;
            // findChildViewById returns null if rootView is not a ViewGroup or no view beneath its
            // children has this id.
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }
            id = R.id.header_view;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            id = R.id.scroll_view;
            // Must be a ScrollView or subclass; a different class under scroll_view throws
            // ClassCastException on assignment.
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.empty_text;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }
            id = R.id.participants_list;
            RecyclerView participantsList = ViewBindings.findChildViewById(rootView, id);
            if (participantsList == null) {
                break missingId;
            }
            id = R.id.participants_group;
            Group participantsGroup = ViewBindings.findChildViewById(rootView, id);
            if (participantsGroup == null) {
                break missingId;
            }
            id = R.id.extended_list;
            // The generic result is cast to ExtendedRecycleView when assigned.
            ExtendedRecycleView extendedList = ViewBindings.findChildViewById(rootView, id);
            if (extendedList == null) {
                break missingId;
            }
            id = R.id.fast_scroll;
            RecycleViewFastScroll fastScroll = ViewBindings.findChildViewById(rootView, id);
            if (fastScroll == null) {
                break missingId;
            }
            id = R.id.search_input;
            TextInputEditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }
            // Root must be a ConstraintLayout for the cast to succeed.
            return new FragmentNewSmsChannelParticipantsBinding((ConstraintLayout) rootView, dividerView, headerView, scrollView, emptyText, participantsList, participantsGroup, extendedList, fastScroll, searchInput);
        }
        // Example: if fast_scroll alone is absent, seven lookups pass and the message names
        // id/fast_scroll.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentNewSmsChannelParticipantsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as a null parent without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNewSmsChannelParticipantsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent gives LayoutParams only; attaching waits for the check below.
        View root = inflater.inflate(R.layout.fragment_new_sms_channel_participants, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
