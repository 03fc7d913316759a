package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Every field is final, set once by the constructor and never reassigned afterwards.
 */
public final class FragmentSearchCompanySmsChatsBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView chatsList;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ToolbarSearchBinding toolbar;

    /**
     * Parameter order differs from field order. titleText and emptyText are both TextView, so
     * passing them swapped still compiles.
     */
    public FragmentSearchCompanySmsChatsBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull TextView titleText,
        @NonNull TextView emptyText,
        @NonNull RecyclerView chatsList,
        @NonNull View divider,
        @NonNull ToolbarSearchBinding toolbar
    ) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.emptyText = emptyText;
        this.chatsList = chatsList;
        this.divider = divider;
        this.toolbar = toolbar;
    }

    /**
     * Returns the rootLayout given to the constructor.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
