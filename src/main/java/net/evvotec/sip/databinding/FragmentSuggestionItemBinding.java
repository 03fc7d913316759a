package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Root is a FrameLayout. Title, subtitle and badge are AppCompatTextView, while name and detail
 * are plain TextView.
 */
public final class FragmentSuggestionItemBinding implements ViewBinding {

    @NonNull
    public final ImageView actionImage;

    @NonNull
    public final RelativeLayout actionLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final AppCompatTextView badgeText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Argument order is not field order. Three AppCompatTextView and two TextView parameters share
     * types, so a swapped pair such as titleText and subtitleText compiles without error.
     */
    public FragmentSuggestionItemBinding(
        @NonNull FrameLayout rootLayout,
        @NonNull AppCompatTextView titleText,
        @NonNull AppCompatTextView subtitleText,
        @NonNull LinearLayout contentLayout,
        @NonNull ImageView actionImage,
        @NonNull TextView nameText,
        @NonNull RelativeLayout actionLayout,
        @NonNull AppCompatTextView badgeText,
        @NonNull TextView detailText
    ) {
        this.rootLayout = rootLayout;
        this.actionImage = actionImage;
        this.actionLayout = actionLayout;
        this.contentLayout = contentLayout;
        this.badgeText = badgeText;
        this.detailText = detailText;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
