package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import net.evvotec.anymeeting.meeting.ui.features.common.widgets.ActionButton;

/**
 * Views for the flow that disables end-to-end encryption; every reference is fixed at
 * construction.
 */
public final class DialogE2eeDisableHostFlowBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;
    public final ImageView iconView;
    public final ImageView closeIcon;
    public final ActionButton disableButton;
    public final ImageView warningIcon;
    public final TextView titleText;
    public final ImageView headerIcon;
    public final ConstraintLayout contentLayout;
    public final TextView messageText;
    public final NestedScrollView scrollView;
    public final TextView footerText;

    /**
     * Parameter order must match the call site, since several arguments share a type (ImageView,
     * TextView, ConstraintLayout) and a swap still compiles.
     */
    public DialogE2eeDisableHostFlowBinding(ConstraintLayout rootLayout, ImageView iconView, ImageView closeIcon, ActionButton disableButton, ImageView warningIcon, TextView titleText, ImageView headerIcon, ConstraintLayout contentLayout, TextView messageText, NestedScrollView scrollView, TextView footerText) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.closeIcon = closeIcon;
        this.disableButton = disableButton;
        this.warningIcon = warningIcon;
        this.titleText = titleText;
        this.headerIcon = headerIcon;
        this.contentLayout = contentLayout;
        this.messageText = messageText;
        this.scrollView = scrollView;
        this.footerText = footerText;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
