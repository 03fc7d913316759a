package net.evvotec.sip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a ConstraintLayout root and one SwitchCompat; getRoot returns the root.
 */
public final class HuntGroupsListItemBinding implements ViewBinding {

    @NonNull
    public final SwitchCompat enabledSwitch;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * rootLayout is the first argument.
     */
    public HuntGroupsListItemBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull SwitchCompat enabledSwitch
    ) {
        this.rootLayout = rootLayout;
        this.enabledSwitch = enabledSwitch;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
