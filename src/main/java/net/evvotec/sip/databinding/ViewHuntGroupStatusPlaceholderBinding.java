package net.evvotec.sip.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewHuntGroupStatusPlaceholderBinding implements ViewBinding {
    public final ConstraintLayout content;
    public final View countView;
    public final View divider;
    public final View placeholder1;
    public final View placeholder2;
    public final View placeholder3;
    public final View placeholder4;
    public final ConstraintLayout rootLayout;
    public final View statusView;
    public final View subtitle;
    public final View title;

    /**
     * Mirrors ViewHuntGroupStatusBinding's argument positions with plain View fields, so each
     * position maps to the matching name there.
     */
    public ViewHuntGroupStatusPlaceholderBinding(ConstraintLayout constraintLayout, View view, View view2, View view3, View view4, ConstraintLayout constraintLayout2, View view5, View view6, View view7, View view8, View view9) {
        this.rootLayout = constraintLayout;
        this.title = view;
        this.subtitle = view2;
        this.statusView = view3;
        this.countView = view4;
        this.content = constraintLayout2;
        this.divider = view5;
        this.placeholder1 = view6;
        this.placeholder2 = view7;
        this.placeholder3 = view8;
        this.placeholder4 = view9;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
