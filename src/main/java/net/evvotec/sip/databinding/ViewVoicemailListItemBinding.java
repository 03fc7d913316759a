package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.evvotec.sip.ui.component.widgets.avatar.SelectableAvatarView;

/**
 * Holds the views of one voicemail list row. getRoot returns rootView, the row's outer
 * ConstraintLayout.
 */
public final class ViewVoicemailListItemBinding implements ViewBinding {

    public final SelectableAvatarView avatar;

    public final ConstraintLayout contentLayout;

    public final ConstraintLayout controlsLayout;

    public final TextView dateText;

    public final TextView durationText;

    public final View divider;

    public final ImageView icon;

    public final ImageView menuIcon;

    public final TextView nameText;

    public final ImageView playButton;

    public final AppCompatSeekBar progressSeekBar;

    public final TextView senderText;

    public final TextView speedText;

    public final ImageView statusIcon;

    public final TextView timeText;

    public final TextView title;

    /**
     * Arguments are positional and follow neither the field declaration order nor the field names.
     * With five ImageViews and seven TextViews, a swapped argument still compiles but binds the
     * wrong view.
     */
    public ViewVoicemailListItemBinding(ConstraintLayout rootView, SelectableAvatarView selectableAvatarView, ImageView imageView, ImageView imageView2, TextView textView, ImageView imageView3, ImageView imageView4, ConstraintLayout constraintLayout, TextView textView2, TextView textView3, View view, ConstraintLayout constraintLayout2, TextView textView4, AppCompatSeekBar appCompatSeekBar, ImageView imageView5, TextView textView5, TextView textView6, TextView textView7, ProgressBar progressBar) {
        this.rootView = rootView;
        this.avatar = selectableAvatarView;
        this.icon = imageView;
        this.statusIcon = imageView2;
        this.title = textView;
        this.menuIcon = imageView3;
        this.badgeIcon = imageView4;
        this.contentLayout = constraintLayout;
        this.durationText = textView2;
        this.dateText = textView3;
        this.divider = view;
        this.controlsLayout = constraintLayout2;
        this.senderText = textView4;
        this.progressSeekBar = appCompatSeekBar;
        this.playButton = imageView5;
        this.speedText = textView5;
        this.timeText = textView6;
        this.nameText = textView7;
        this.progressBar = progressBar;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * rootView, badgeIcon and progressBar are declared here but are assigned in the constructor
     * like the other fields.
     */
    public final ConstraintLayout rootView;

    public final ImageView badgeIcon;

    public final ProgressBar progressBar;
}
