package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.evvotec.sip.ui.component.widgets.FontTextView;

/**
 * swipeListLayout holds a nested binding rather than a view; every other field is a view.
 */
public final class FragmentVoicemailBinding implements ViewBinding {

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final FontTextView dateText;

    @NonNull
    public final FontTextView durationText;

    @NonNull
    public final FontTextView nameText;

    @NonNull
    public final ImageView playIcon;

    @NonNull
    public final LinearLayout swipeContainer;

    @NonNull
    public final VoicemailSwipeListLayoutBinding swipeListLayout;

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final FontTextView titleText;

    /**
     * Four FontTextView parameters arrive as dateText, durationText, nameText, then titleText
     * after playIcon, so swapping any two compiles silently. Of the two FrameLayout parameters,
     * the root comes first.
     */
    public FragmentVoicemailBinding(
        @NonNull FrameLayout rootLayout,
        @NonNull FrameLayout contentFrame,
        @NonNull FontTextView dateText,
        @NonNull FontTextView durationText,
        @NonNull FontTextView nameText,
        @NonNull ImageView playIcon,
        @NonNull FontTextView titleText,
        @NonNull LinearLayout swipeContainer,
        @NonNull VoicemailSwipeListLayoutBinding swipeListLayout
    ) {
        this.rootLayout = rootLayout;
        this.contentFrame = contentFrame;
        this.dateText = dateText;
        this.durationText = durationText;
        this.nameText = nameText;
        this.playIcon = playIcon;
        this.swipeContainer = swipeContainer;
        this.swipeListLayout = swipeListLayout;
        this.titleText = titleText;
    }

    /**
     * Returns rootLayout, not contentFrame.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
