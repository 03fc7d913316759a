package net.evvotec.sip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Same fields and argument order as FragmentEditChatParticipantsBinding, minus the trailing
 * footerView.
 */
public final class FragmentNewChannelParticipantsBinding implements ViewBinding {

    @NonNull
    public final RecyclerView addedList;

    @NonNull
    public final View headerView;

    @NonNull
    public final Group participantsGroup;

    @NonNull
    public final RecyclerView participantsList;

    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final TextInputEditText searchInput;

    /**
     * addedList and participantsList are both RecyclerViews. Reversing them compiles and binds
     * each list to the other's field.
     */
    public FragmentNewChannelParticipantsBinding(@NonNull CoordinatorLayout rootLayout, @NonNull View headerView, @NonNull RecyclerView addedList, @NonNull Group participantsGroup, @NonNull RecyclerView participantsList, @NonNull TextInputEditText searchInput) {
        this.rootLayout = rootLayout;
        this.addedList = addedList;
        this.headerView = headerView;
        this.participantsGroup = participantsGroup;
        this.participantsList = participantsList;
        this.searchInput = searchInput;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
