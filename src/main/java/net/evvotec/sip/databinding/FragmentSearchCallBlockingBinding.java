package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * toolbarBinding is a nested binding, not a view. Its views are reached through its own fields.
 */
public final class FragmentSearchCallBlockingBinding implements ViewBinding {

    @NonNull
    public final View dividerView;

    @NonNull
    public final RecyclerView resultsList;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ToolbarSearchBinding toolbarBinding;

    /**
     * dividerView is typed as View, so any view, including rootLayout, compiles in that slot.
     * titleText comes second, before the list.
     */
    public FragmentSearchCallBlockingBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView titleText, @NonNull RecyclerView resultsList, @NonNull View dividerView, @NonNull ToolbarSearchBinding toolbarBinding) {
        this.rootLayout = rootLayout;
        this.dividerView = dividerView;
        this.resultsList = resultsList;
        this.titleText = titleText;
        this.toolbarBinding = toolbarBinding;
    }

    /**
     * Returns the view passed as rootLayout.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
