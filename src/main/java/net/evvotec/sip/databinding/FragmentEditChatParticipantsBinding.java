package net.evvotec.sip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Binds one layout whose root is a CoordinatorLayout.
 */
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
     * A ConstraintLayout Group is not a parent. It applies its visibility to the views it
     * references, so hiding it hides those views.
     */
    @NonNull
    public final Group participantsGroup;

    @NonNull
    public final RecyclerView participantsList;

    @NonNull
    public final TextInputEditText searchInput;

    /**
     * headerView and footerView are both plain Views, and addedList and participantsList are both
     * RecyclerViews. A same-typed swap compiles unnoticed.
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
    public final View getRoot() {
        return rootLayout;
    }

}
