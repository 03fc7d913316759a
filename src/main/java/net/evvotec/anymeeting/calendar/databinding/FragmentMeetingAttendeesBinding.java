package net.evvotec.anymeeting.calendar.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

/**
 * emptyState is a nested binding; reach its views through emptyState.rootLayout.
 */
public final class FragmentMeetingAttendeesBinding implements ViewBinding {

    public final RecyclerView attendeesList;

    public final FragmentStateEmptyBinding emptyState;

    public final TextInputEditText searchInput;

    public final View rootView;

    /**
     * rootView is typed as View, so getRoot exposes no layout-specific API without a cast.
     */
    public FragmentMeetingAttendeesBinding(View view, RecyclerView recyclerView, FragmentStateEmptyBinding fragmentStateEmptyBinding, TextInputEditText textInputEditText) {
        this.rootView = view;
        this.attendeesList = recyclerView;
        this.emptyState = fragmentStateEmptyBinding;
        this.searchInput = textInputEditText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
