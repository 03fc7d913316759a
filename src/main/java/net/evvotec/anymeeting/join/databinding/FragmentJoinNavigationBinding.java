package net.evvotec.anymeeting.join.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding with only a root view and no child views, so getRoot is its whole use.
 */
public final class FragmentJoinNavigationBinding implements ViewBinding {
    public final ConstraintLayout root;

    public FragmentJoinNavigationBinding(ConstraintLayout root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
