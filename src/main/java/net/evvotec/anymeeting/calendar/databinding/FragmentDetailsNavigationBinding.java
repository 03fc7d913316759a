package net.evvotec.anymeeting.calendar.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Only the ConstraintLayout root is bound; no child views are exposed through this binding.
 */
public final class FragmentDetailsNavigationBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public FragmentDetailsNavigationBinding(ConstraintLayout constraintLayout) {
        this.rootLayout = constraintLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
