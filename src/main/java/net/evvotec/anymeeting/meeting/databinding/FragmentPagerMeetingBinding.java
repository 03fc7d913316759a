package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import net.evvotec.anymeeting.meeting.ui.features.common.backdrop.BackdropContainerLayout;
import net.evvotec.anymeeting.meeting.ui.features.pager.view.EmojiOverlay;
import net.evvotec.anymeeting.meeting.ui.features.pager.view.MeetingPagingIndicator;
import net.evvotec.anymeeting.meeting.ui.features.pager.view.MuteIndicator;
import net.evvotec.anymeeting.meeting.ui.features.pager.view.NotificationsContainer;
import net.evvotec.anymeeting.meeting.ui.features.pager.view.RaiseHandOverlay;

/**
 * Mixes direct views with three nested bindings: statsDebugOverlay, backdrop and lowBandwidth.
 * These are kept as binding objects, not as views.
 */
public final class FragmentPagerMeetingBinding implements ViewBinding {
    @NonNull
    public final BackdropContainerLayout backdropContainer;
    @NonNull
    public final BackdropContainerLayout secondBackdropContainer;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final View firstView;
    @NonNull
    public final FragmentContainerView firstFragmentContainer;
    @NonNull
    public final LayoutStatsDebugOverlayBinding statsDebugOverlay;
    @NonNull
    public final EmojiOverlay emojiOverlay;
    @NonNull
    public final LayoutBackdropBinding backdrop;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final View secondView;
    @NonNull
    public final LayoutLowBandwidthBinding lowBandwidth;
    @NonNull
    public final FragmentContainerView secondFragmentContainer;
    @NonNull
    public final MuteIndicator muteIndicator;
    @NonNull
    public final NotificationsContainer notificationsContainer;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final MeetingPagingIndicator pagingIndicator;
    @NonNull
    public final RaiseHandOverlay raiseHandOverlay;
    @NonNull
    public final FragmentContainerView thirdFragmentContainer;
    @NonNull
    public final View thirdView;
    @NonNull
    public final FragmentContainerView fourthFragmentContainer;

    /**
     * Two BackdropContainerLayout arguments come first, and only the first becomes the root.
     * Swapping them compiles yet changes what getRoot returns. The four FragmentContainerView and
     * three plain View arguments are likewise told apart only by position.
     */
    public FragmentPagerMeetingBinding(
            @NonNull BackdropContainerLayout backdropContainerLayout,
            @NonNull BackdropContainerLayout secondBackdropContainer,
            @NonNull Guideline guideline,
            @NonNull View firstView,
            @NonNull FragmentContainerView firstFragmentContainer,
            @NonNull LayoutStatsDebugOverlayBinding statsDebugOverlay,
            @NonNull EmojiOverlay emojiOverlay,
            @NonNull LayoutBackdropBinding backdrop,
            @NonNull LinearLayout linearLayout,
            @NonNull View secondView,
            @NonNull LayoutLowBandwidthBinding lowBandwidth,
            @NonNull FragmentContainerView secondFragmentContainer,
            @NonNull MuteIndicator muteIndicator,
            @NonNull NotificationsContainer notificationsContainer,
            @NonNull ViewPager2 pager,
            @NonNull MeetingPagingIndicator pagingIndicator,
            @NonNull RaiseHandOverlay raiseHandOverlay,
            @NonNull FragmentContainerView thirdFragmentContainer,
            @NonNull View thirdView,
            @NonNull FragmentContainerView fourthFragmentContainer
    ) {
        // backdropContainer is the root. secondBackdropContainer is a separate view of the same
        // type.
        this.backdropContainer = backdropContainerLayout;
        this.secondBackdropContainer = secondBackdropContainer;
        this.guideline = guideline;
        this.firstView = firstView;
        this.firstFragmentContainer = firstFragmentContainer;
        this.statsDebugOverlay = statsDebugOverlay;
        this.emojiOverlay = emojiOverlay;
        // backdrop nests its own tabsBinding, so tab views are reached two bindings deep from
        // here.
        this.backdrop = backdrop;
        this.linearLayout = linearLayout;
        this.secondView = secondView;
        this.lowBandwidth = lowBandwidth;
        this.secondFragmentContainer = secondFragmentContainer;
        this.muteIndicator = muteIndicator;
        this.notificationsContainer = notificationsContainer;
        this.pager = pager;
        this.pagingIndicator = pagingIndicator;
        this.raiseHandOverlay = raiseHandOverlay;
        this.thirdFragmentContainer = thirdFragmentContainer;
        this.thirdView = thirdView;
        this.fourthFragmentContainer = fourthFragmentContainer;
    }

    /**
     * Returns the first BackdropContainerLayout argument, never secondBackdropContainer.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return backdropContainer;
    }

}
