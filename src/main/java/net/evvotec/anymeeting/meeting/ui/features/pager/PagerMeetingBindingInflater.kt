/*
 * Builds the pager meeting screen's binding by hand from one inflated layout. Each view is looked
 * up by id under the root, or under an included sub-layout for the stats overlay, the backdrop
 * with its tabs, and the low-bandwidth banner, and these are packed into nested bindings. Optional
 * views stay null and pass straight into the binding. Views are only found, never changed.
 */
package net.evvotec.anymeeting.meeting.ui.features.pager

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import net.evvotec.anymeeting.meeting.R
import net.evvotec.anymeeting.meeting.databinding.FragmentPagerMeetingBinding
import net.evvotec.anymeeting.meeting.databinding.LayoutBackdropBinding
import net.evvotec.anymeeting.meeting.databinding.LayoutLowBandwidthBinding
import net.evvotec.anymeeting.meeting.databinding.LayoutMeetingTabsBinding
import net.evvotec.anymeeting.meeting.databinding.LayoutStatsDebugOverlayBinding
import net.evvotec.anymeeting.meeting.ui.features.common.backdrop.BackdropContainerLayout
import net.evvotec.anymeeting.meeting.ui.features.common.widgets.TabImageView
import net.evvotec.anymeeting.meeting.ui.features.common.widgets.WindowInsetView
import net.evvotec.anymeeting.meeting.ui.features.pager.view.EmojiOverlay
import net.evvotec.anymeeting.meeting.ui.features.pager.view.MeetingPagingIndicator
import net.evvotec.anymeeting.meeting.ui.features.pager.view.MuteIndicator
import net.evvotec.anymeeting.meeting.ui.features.pager.view.NotificationsContainer
import net.evvotec.anymeeting.meeting.ui.features.pager.view.RaiseHandOverlay

// Inflates the pager meeting layout and binds its views, failing on the first missing required view.
internal class PagerMeetingBindingInflater : Function1<LayoutInflater, FragmentPagerMeetingBinding> {

    override fun invoke(inflater: LayoutInflater): FragmentPagerMeetingBinding {
        // Inflated with no parent and not attached, so the caller must add the root to a container
        // itself, and layout params from the XML root are not applied here.
        val root = inflater.inflate(R.layout.fragment_pager_meeting, null, false)
        // The layout's root must be a BackdropContainerLayout; any other root type fails here with
        // a ClassCastException before any lookup runs.
        val mainRoot = root as BackdropContainerLayout

        // The guideline and barrier have no missingView fallback, so either may be null in the
        // binding and code using them must handle that.
        val guidelineAudioMuteIndicatorEnd = ViewBindings.findChildViewById<Guideline>(root, R.id.guidelineAudioMuteIndicatorEnd)
        val barrierAudioMuteIndicatorEnd = ViewBindings.findChildViewById<View>(root, R.id.barrierAudioMuteIndicatorEnd)
        // From here on, each required lookup ends in ?: missingView; since missingView returns
        // Nothing, the resulting value is non-null with no further checks, and lookups after the
        // first missing view never run.
        val fragmentSystemBars = ViewBindings.findChildViewById<FragmentContainerView>(root, R.id.fragmentSystemBars)
            ?: missingView(root, R.id.fragmentSystemBars)

        // The stats overlay is an included layout; its children are searched inside this view
        // only, so an id reused elsewhere on the screen cannot be picked up by mistake.
        val sdkIncludeStatsView = ViewBindings.findChildViewById<View>(root, R.id.sdkIncludeStatsView)
            ?: missingView(root, R.id.sdkIncludeStatsView)
        val sdkViewRoot = sdkIncludeStatsView as ConstraintLayout
        val statsText = ViewBindings.findChildViewById<TextView>(sdkIncludeStatsView, R.id.statsText)
            ?: missingView(sdkIncludeStatsView, R.id.statsText)
        val statsIcon = ViewBindings.findChildViewById<ImageView>(sdkIncludeStatsView, R.id.statsIcon)
            ?: missingView(sdkIncludeStatsView, R.id.statsIcon)
        // The include root is passed twice, as the nested binding's root view and as its typed
        // root field.
        val sdkViewBinding = LayoutStatsDebugOverlayBinding(sdkViewRoot, sdkViewRoot, statsText, statsIcon)

        val emojiOverlay = ViewBindings.findChildViewById<EmojiOverlay>(root, R.id.emoji_overlay)
            ?: missingView(root, R.id.emoji_overlay)

        val backdropRoot = ViewBindings.findChildViewById<View>(root, R.id.backdrop)
            ?: missingView(root, R.id.backdrop)
        // Like the stats include, the backdrop root must be a ConstraintLayout, and the children
        // below are searched only inside it.
        val backdropLayout = backdropRoot as ConstraintLayout
        val backdropContainer = ViewBindings.findChildViewById<FragmentContainerView>(backdropRoot, R.id.backdropContainer)
            ?: missingView(backdropRoot, R.id.backdropContainer)
        // Looked up but not kept in the binding.
        ViewBindings.findChildViewById<ImageView>(backdropRoot, R.id.backdropHandle)
        // The backdrop tint view is optional and may be null in the backdrop binding.
        val backdropTintSolid = ViewBindings.findChildViewById<View>(backdropRoot, R.id.backdropTintSolid)

        // The tabs row is nested inside the backdrop, so it is looked up under backdropRoot, and
        // the three tab views under tabsRoot, whose root must be a LinearLayout.
        val tabsRoot = ViewBindings.findChildViewById<View>(backdropRoot, R.id.tabs)
            ?: missingView(backdropRoot, R.id.tabs)
        val attendeesTab = ViewBindings.findChildViewById<TabImageView>(tabsRoot, R.id.attendeesTab)
            ?: missingView(tabsRoot, R.id.attendeesTab)
        val chatTab = ViewBindings.findChildViewById<TabImageView>(tabsRoot, R.id.chatTab)
            ?: missingView(tabsRoot, R.id.chatTab)
        val notesTab = ViewBindings.findChildViewById<TabImageView>(tabsRoot, R.id.notesTab)
            ?: missingView(tabsRoot, R.id.notesTab)
        val tabs = LayoutMeetingTabsBinding(tabsRoot as LinearLayout, attendeesTab, chatTab, notesTab)

        // The backdrop binding takes the tabs binding as an argument, which is why the tabs are
        // resolved first.
        val backdropBinding = LayoutBackdropBinding(backdropLayout, backdropContainer, backdropTintSolid, tabs)

        val containerAudioMuteIndicators = ViewBindings.findChildViewById<LinearLayout>(root, R.id.containerAudioMuteIndicators)
            ?: missingView(root, R.id.containerAudioMuteIndicators)
        // Required, but not kept in the binding.
        ViewBindings.findChildViewById<WindowInsetView>(root, R.id.dialogueWindowInsets)
            ?: missingView(root, R.id.dialogueWindowInsets)
        val dialogueWindowInsetsVisible = ViewBindings.findChildViewById<View>(root, R.id.dialogueWindowInsetsVisible)
        val includeLowBandwidth = ViewBindings.findChildViewById<View>(root, R.id.includeLowBandwidth)
            ?: missingView(root, R.id.includeLowBandwidth)
        // The low-bandwidth include keeps only its LinearLayout root; none of its child views are
        // bound.
        val layoutLowBandwidth = LayoutLowBandwidthBinding(includeLowBandwidth as LinearLayout)
        val bottomContainer = ViewBindings.findChildViewById<FragmentContainerView>(root, R.id.bottomContainer)
            ?: missingView(root, R.id.bottomContainer)
        val indicatorAudioMute = ViewBindings.findChildViewById<MuteIndicator>(root, R.id.indicatorAudioMute)
            ?: missingView(root, R.id.indicatorAudioMute)
        val notificationsContainer = ViewBindings.findChildViewById<NotificationsContainer>(root, R.id.notificationsContainer)
            ?: missingView(root, R.id.notificationsContainer)
        val pager = ViewBindings.findChildViewById<ViewPager2>(root, R.id.pager)
            ?: missingView(root, R.id.pager)
        val pagingIndicator = ViewBindings.findChildViewById<MeetingPagingIndicator>(root, R.id.pagingIndicator)
            ?: missingView(root, R.id.pagingIndicator)
        // Required, but not kept in the binding.
        ViewBindings.findChildViewById<Barrier>(root, R.id.barrierIndicatorAudioMute)
            ?: missingView(root, R.id.barrierIndicatorAudioMute)
        val raiseHandOverlay = ViewBindings.findChildViewById<RaiseHandOverlay>(root, R.id.raise_hand_overlay)
            ?: missingView(root, R.id.raise_hand_overlay)
        val secondView = ViewBindings.findChildViewById<FragmentContainerView>(root, R.id.second_view)
            ?: missingView(root, R.id.second_view)
        val statusBarBackground = ViewBindings.findChildViewById<View>(root, R.id.statusBarBackground)
            ?: missingView(root, R.id.statusBarBackground)
        val overlayContainer = ViewBindings.findChildViewById<FragmentContainerView>(root, R.id.overlayContainer)
            ?: missingView(root, R.id.overlayContainer)

        // Arguments are positional and must match the binding constructor's order. Several share a
        // type, such as the four FragmentContainerView containers, so swapping two still compiles
        // but wires the wrong view.
        return FragmentPagerMeetingBinding(
            mainRoot,
            mainRoot,
            guidelineAudioMuteIndicatorEnd,
            barrierAudioMuteIndicatorEnd,
            fragmentSystemBars,
            sdkViewBinding,
            emojiOverlay,
            backdropBinding,
            containerAudioMuteIndicators,
            dialogueWindowInsetsVisible,
            layoutLowBandwidth,
            bottomContainer,
            indicatorAudioMute,
            notificationsContainer,
            pager,
            pagingIndicator,
            raiseHandOverlay,
            secondView,
            statusBarBackground,
            overlayContainer
        )
    }

    /**
     * Always throws, which lets callers place it after ?: to keep their values non-null.
     * getResourceName puts the id's full package:type/entry name in the message, and throws
     * Resources.NotFoundException instead if the id is unknown.
     */
    private fun missingView(parent: View, id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))
}
