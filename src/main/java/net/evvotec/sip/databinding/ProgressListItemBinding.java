package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The only view in this binding is its LinearLayout root.
 */
public final class ProgressListItemBinding implements ViewBinding {
    public final LinearLayout rootView;

    public ProgressListItemBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
