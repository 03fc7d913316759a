/*
 * Binds the fragment_state_empty layout and keeps only its ConstraintLayout root.
 * FragmentMeetingAttendeesBinding wraps an included copy of it through bind. inflate builds the
 * tree and hands the root to bind.
 */
package net.evvotec.anymeeting.calendar.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import net.evvotec.anymeeting.calendar.R;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentStateEmptyBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public FragmentStateEmptyBinding(ConstraintLayout constraintLayout) {
        this.rootLayout = constraintLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }

    public static FragmentStateEmptyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentStateEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_state_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The binding holds only the root view.
     */
    public static FragmentStateEmptyBinding bind(View rootView) {
        // No child is looked up, so bind cannot raise the missing-view exception. The cast is its
        // only check and fails with ClassCastException for any other root type.
        return new FragmentStateEmptyBinding((ConstraintLayout) rootView);
    }
}
