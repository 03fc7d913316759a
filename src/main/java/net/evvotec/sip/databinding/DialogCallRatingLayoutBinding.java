package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.evvotec.sip.ui.component.widgets.RatingBar;

/**
 * Holds the call rating dialog's title, subtitle and rating widget. Its root is a LinearLayout.
 */
public final class DialogCallRatingLayoutBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final RatingBar ratingBar;

    /**
     * titleText and subtitleText share a type, so passing them in the wrong order compiles and
     * swaps the two texts.
     */
    public DialogCallRatingLayoutBinding(@NonNull LinearLayout rootLayout, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull RatingBar ratingBar) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.ratingBar = ratingBar;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
