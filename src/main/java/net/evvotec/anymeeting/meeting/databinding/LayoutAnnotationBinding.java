package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.evvotec.anymeeting.meeting.ui.features.annotationtool.view.PalletLayout;

/**
 * Holds a PalletLayout and one ImageView beside the root ConstraintLayout. Arguments go root,
 * palletLayout, icon.
 */
public final class LayoutAnnotationBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final PalletLayout palletLayout;
    @NonNull
    public final ImageView icon;

    public LayoutAnnotationBinding(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull PalletLayout palletLayout,
            @NonNull ImageView icon
    ) {
        this.rootLayout = constraintLayout;
        this.palletLayout = palletLayout;
        this.icon = icon;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
