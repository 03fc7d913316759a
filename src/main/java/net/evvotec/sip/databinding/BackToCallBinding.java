package net.evvotec.sip.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import net.evvotec.sip.ui.component.widgets.activecall.ActiveCallAnimatedEqualizerWidget;
import net.evvotec.sip.ui.component.widgets.activecall.BackToCallLayout;

/**
 * Binding whose root view is the BackToCallLayout itself, not a separate container.
 */
public final class BackToCallBinding implements ViewBinding {

    public final BackToCallLayout rootView;

    public final ActiveCallAnimatedEqualizerWidget equalizerWidget;

    public final AppCompatImageView iconView;

    public final AppCompatTextView subtitleView;

    public final AppCompatTextView titleView;

    /**
     * Both text views share a type: the first argument becomes titleView and the second
     * subtitleView. Swapping them still compiles.
     */
    public BackToCallBinding(BackToCallLayout backToCallLayout, ActiveCallAnimatedEqualizerWidget activeCallAnimatedEqualizerWidget, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        this.rootView = backToCallLayout;
        this.equalizerWidget = activeCallAnimatedEqualizerWidget;
        this.iconView = appCompatImageView;
        this.titleView = appCompatTextView;
        this.subtitleView = appCompatTextView2;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
