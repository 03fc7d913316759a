package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds seventeen non-null views for the call statistics dialog. Most of them are TextViews that
 * differ only by role.
 */
public final class DialogCallStatisticsBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final TextView codecText;
    @NonNull
    public final TextView jitterText;
    @NonNull
    public final ImageView qualityIcon;
    @NonNull
    public final View divider;
    @NonNull
    public final View separatorView;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView latencyText;
    @NonNull
    public final TextView bitrateText;
    @NonNull
    public final TextView packetsText;
    @NonNull
    public final TextView lostText;
    @NonNull
    public final TextView rttText;
    @NonNull
    public final TextView sentText;
    @NonNull
    public final TextView receivedText;

    /**
     * Every argument is assigned by position. textView through textView12 map in order to
     * durationText, codecText, jitterText, labelText, valueText, latencyText, bitrateText,
     * packetsText, lostText, rttText, sentText and receivedText. Reordering them compiles
     * silently.
     */
    public DialogCallStatisticsBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull ImageView imageView2, @NonNull View view, @NonNull View view2, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9, @NonNull TextView textView10, @NonNull TextView textView11, @NonNull TextView textView12) {
        this.rootLayout = rootLayout;
        this.iconImage = imageView;
        this.durationText = textView;
        this.codecText = textView2;
        this.jitterText = textView3;
        this.qualityIcon = imageView2;
        // Both plain Views are kept: the first is divider, the second is separatorView.
        this.divider = view;
        this.separatorView = view2;
        this.labelText = textView4;
        this.valueText = textView5;
        this.latencyText = textView6;
        this.bitrateText = textView7;
        this.packetsText = textView8;
        this.lostText = textView9;
        this.rttText = textView10;
        this.sentText = textView11;
        this.receivedText = textView12;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
