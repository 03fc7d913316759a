package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a ConstraintLayout root with a ProgressBar, a RecyclerView and a TextView.
 */
public final class FragmentHuntGroupsBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final RecyclerView groupsList;

    @NonNull
    public final TextView emptyText;

    /**
     * None of the four parameter types extends another, so a misordered call fails to compile.
     */
    public FragmentHuntGroupsBinding(@NonNull ConstraintLayout rootLayout, @NonNull ProgressBar loadingBar, @NonNull RecyclerView groupsList, @NonNull TextView emptyText) {
        this.rootLayout = rootLayout;
        this.loadingBar = loadingBar;
        this.groupsList = groupsList;
        this.emptyText = emptyText;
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
