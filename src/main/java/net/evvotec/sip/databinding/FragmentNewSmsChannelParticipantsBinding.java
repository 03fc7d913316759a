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
import net.evvotec.sip.ui.component.widgets.RecycleViewFastScroll;

/**
 * extendedList and participantsList are separate fields of different declared types. fastScroll is
 * bound alongside them.
 */
public final class FragmentNewSmsChannelParticipantsBinding implements ViewBinding {

    @NonNull
    public final View dividerView;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final View headerView;

    @NonNull
    public final ExtendedRecycleView extendedList;

    @NonNull
    public final RecycleViewFastScroll fastScroll;

    /**
     * participantsGroup only applies visibility to the views it references. It does not contain
     * them.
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
     * dividerView then headerView come right after the root, and both are plain Views, so
     * reversing them compiles. The rest of the order differs from the fields, so match each
     * argument to its name.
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
    public final View getRoot() {
        return rootLayout;
    }

}
