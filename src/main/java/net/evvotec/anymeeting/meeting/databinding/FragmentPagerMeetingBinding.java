/*
 * Gives typed access to the fragment_pager_meeting layout, whose root is a
 * BackdropContainerLayout. Besides plain child views it holds three bindings for included layouts,
 * each built by calling that layout's own bind on the child found under the include id, so their
 * children are checked too. Three children are optional: backdropGuideline, outsideArea and
 * keyboardDismissArea are looked up without a check and may be null, while every other lookup
 * throws at the first absent id. The inflate overloads inflate the layout and then hand its root
 * to bind.
 */
package net.evvotec.anymeeting.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import net.evvotec.anymeeting.meeting.R;
import net.evvotec.anymeeting.meeting.ui.features.common.backdrop.BackdropContainerLayout;
import net.evvotec.anymeeting.meeting.ui.features.pager.view.EmojiOverlay;
import net.evvotec.anymeeting.meeting.ui.features.pager.view.MeetingPagingIndicator;
import net.evvotec.anymeeting.meeting.ui.features.pager.view.MuteIndicator;
import net.evvotec.anymeeting.meeting.ui.features.pager.view.NotificationsContainer;
import net.evvotec.anymeeting.meeting.ui.features.pager.view.RaiseHandOverlay;

public final class FragmentPagerMeetingBinding implements ViewBinding {
    @NonNull
    private final BackdropContainerLayout rootView;

    /**
     * The same object as rootView: bind casts the root itself rather than searching for a child,
     * so both fields point at one view.
     */
    @NonNull
    public final BackdropContainerLayout backdropContainer;

    /**
     * Nullable: bind keeps whatever the lookup returns, so callers must check it before use.
     */
    @Nullable
    public final Guideline backdropGuideline;

    @NonNull
    public final View touchArea;

    @NonNull
    public final View dimView;

    @NonNull
    public final View connectingView;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final MeetingPagingIndicator pagingIndicator;

    @NonNull
    public final EmojiOverlay emojiOverlay;

    @NonNull
    public final RaiseHandOverlay raiseHandOverlay;

    @NonNull
    public final MuteIndicator muteIndicator;

    @NonNull
    public final NotificationsContainer notificationsContainer;

    /**
     * Looked up under R.id.fragmentSystemBars, not an id named toolbar, so searching the layout
     * for a toolbar id will not find it.
     */
    @NonNull
    public final FragmentContainerView toolbar;

    @NonNull
    public final FragmentContainerView controlsPanel;

    @NonNull
    public final FragmentContainerView overlayContainer;

    /**
     * Like keyboardDismissArea below, may be null; bind does not require it.
     */
    @Nullable
    public final View outsideArea;

    @Nullable
    public final View keyboardDismissArea;

    /**
     * Built from the view carrying R.id.debugOverlay; its own bind runs on that view, so its
     * fields refer to views inside the included layout.
     */
    @NonNull
    public final LayoutStatsDebugOverlayBinding debugOverlay;

    @NonNull
    public final LayoutLowBandwidthBinding lowBandwidth;

    @NonNull
    public final LayoutBackdropBinding backdrop;

    /**
     * Only bind calls this. Parameters are positional and several share View or
     * FragmentContainerView types, so a swapped argument would compile and bind the wrong view;
     * rootView and backdropContainer receive the same object.
     */
    private FragmentPagerMeetingBinding(@NonNull BackdropContainerLayout rootView, @NonNull BackdropContainerLayout backdropContainer, @Nullable Guideline backdropGuideline, @NonNull View touchArea, @NonNull View dimView, @NonNull View connectingView, @NonNull ViewPager2 pager, @NonNull MeetingPagingIndicator pagingIndicator, @NonNull EmojiOverlay emojiOverlay, @NonNull RaiseHandOverlay raiseHandOverlay, @NonNull MuteIndicator muteIndicator, @NonNull NotificationsContainer notificationsContainer, @NonNull FragmentContainerView toolbar, @NonNull FragmentContainerView controlsPanel, @NonNull FragmentContainerView overlayContainer, @Nullable View outsideArea, @Nullable View keyboardDismissArea, @NonNull LayoutStatsDebugOverlayBinding debugOverlay, @NonNull LayoutLowBandwidthBinding lowBandwidth, @NonNull LayoutBackdropBinding backdrop) {
        this.rootView = rootView;
        this.backdropContainer = backdropContainer;
        this.backdropGuideline = backdropGuideline;
        this.touchArea = touchArea;
        this.dimView = dimView;
        this.connectingView = connectingView;
        this.pager = pager;
        this.pagingIndicator = pagingIndicator;
        this.emojiOverlay = emojiOverlay;
        this.raiseHandOverlay = raiseHandOverlay;
        this.muteIndicator = muteIndicator;
        this.notificationsContainer = notificationsContainer;
        this.toolbar = toolbar;
        this.controlsPanel = controlsPanel;
        this.overlayContainer = overlayContainer;
        this.outsideArea = outsideArea;
        this.keyboardDismissArea = keyboardDismissArea;
        this.debugOverlay = debugOverlay;
        this.lowBandwidth = lowBandwidth;
        this.backdrop = backdrop;
    }

    @Override
    @NonNull
    public BackdropContainerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPagerMeetingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, because the root is added with addView below.
     */
    @NonNull
    public static FragmentPagerMeetingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root, which is what bind expects; the
        // parent, if any, only provides layout params here.
        View root = inflater.inflate(R.layout.fragment_pager_meeting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated fragment_pager_meeting layout; a missing view fails with its id name.
     */
    @NonNull
    public static FragmentPagerMeetingBinding bind(@NonNull View rootView) {
        int id;
        // The cast throws ClassCastException if rootView is not a BackdropContainerLayout; it runs
        // before any lookup, so a wrong root fails before a missing id would be reported.
        BackdropContainerLayout backdropContainer = (BackdropContainerLayout) rootView;
        // No null check: a layout without this guideline still binds, with backdropGuideline left
        // null.
        Guideline backdropGuideline = ViewBindings.findChildViewById(rootView, R.id.backdropGuideline);
        id = R.id.touchArea;
        View touchArea = ViewBindings.findChildViewById(rootView, id);
        if (touchArea == null) {
            return missing(rootView, id);
        }
        id = R.id.dimView;
        View dimView = ViewBindings.findChildViewById(rootView, id);
        if (dimView == null) {
            return missing(rootView, id);
        }
        id = R.id.connectingView;
        View connectingView = ViewBindings.findChildViewById(rootView, id);
        if (connectingView == null) {
            return missing(rootView, id);
        }
        id = R.id.pager;
        ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
        if (pager == null) {
            return missing(rootView, id);
        }
        id = R.id.pagingIndicator;
        MeetingPagingIndicator pagingIndicator = ViewBindings.findChildViewById(rootView, id);
        if (pagingIndicator == null) {
            return missing(rootView, id);
        }
        id = R.id.emojiOverlay;
        EmojiOverlay emojiOverlay = ViewBindings.findChildViewById(rootView, id);
        if (emojiOverlay == null) {
            return missing(rootView, id);
        }
        id = R.id.raiseHandOverlay;
        RaiseHandOverlay raiseHandOverlay = ViewBindings.findChildViewById(rootView, id);
        if (raiseHandOverlay == null) {
            return missing(rootView, id);
        }
        id = R.id.muteIndicator;
        MuteIndicator muteIndicator = ViewBindings.findChildViewById(rootView, id);
        if (muteIndicator == null) {
            return missing(rootView, id);
        }
        id = R.id.notificationsContainer;
        NotificationsContainer notificationsContainer = ViewBindings.findChildViewById(rootView, id);
        if (notificationsContainer == null) {
            return missing(rootView, id);
        }
        // The field is called toolbar but the id searched is fragmentSystemBars; a missing view is
        // reported under that id name.
        id = R.id.fragmentSystemBars;
        FragmentContainerView toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            return missing(rootView, id);
        }
        id = R.id.controlsPanel;
        FragmentContainerView controlsPanel = ViewBindings.findChildViewById(rootView, id);
        if (controlsPanel == null) {
            return missing(rootView, id);
        }
        id = R.id.overlayContainer;
        FragmentContainerView overlayContainer = ViewBindings.findChildViewById(rootView, id);
        if (overlayContainer == null) {
            return missing(rootView, id);
        }
        // Both lookups are unchecked, so either field may come back null without failing bind.
        View outsideArea = ViewBindings.findChildViewById(rootView, R.id.outsideArea);
        View keyboardDismissArea = ViewBindings.findChildViewById(rootView, R.id.keyboardDismissArea);
        id = R.id.debugOverlay;
        // Only the include's root view is checked here; the included binding's own bind then deals
        // with that layout's children.
        View debugOverlayView = ViewBindings.findChildViewById(rootView, id);
        if (debugOverlayView == null) {
            return missing(rootView, id);
        }
        // Any failure inside LayoutStatsDebugOverlayBinding.bind surfaces from this call, after
        // all earlier lookups passed.
        LayoutStatsDebugOverlayBinding debugOverlay = LayoutStatsDebugOverlayBinding.bind(debugOverlayView);
        id = R.id.lowBandwidth;
        View lowBandwidthView = ViewBindings.findChildViewById(rootView, id);
        if (lowBandwidthView == null) {
            return missing(rootView, id);
        }
        LayoutLowBandwidthBinding lowBandwidth = LayoutLowBandwidthBinding.bind(lowBandwidthView);
        id = R.id.backdrop;
        View backdropView = ViewBindings.findChildViewById(rootView, id);
        if (backdropView == null) {
            return missing(rootView, id);
        }
        // LayoutBackdropBinding.bind in turn requires tabsNavHost and tabs inside the backdrop
        // view, and binds tabs as a further included layout.
        LayoutBackdropBinding backdrop = LayoutBackdropBinding.bind(backdropView);
        // This cast repeats the one at the top of bind and cannot fail once that one has passed.
        return new FragmentPagerMeetingBinding((BackdropContainerLayout) rootView, backdropContainer, backdropGuideline, touchArea, dimView, connectingView, pager, pagingIndicator, emojiOverlay, raiseHandOverlay, muteIndicator, notificationsContainer, toolbar, controlsPanel, overlayContainer, outsideArea, keyboardDismissArea, debugOverlay, lowBandwidth, backdrop);
    }

    /**
     * Always throws; the return type just lets bind use return missing(rootView, id).
     */
    private static FragmentPagerMeetingBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
