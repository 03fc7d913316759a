/*
 * Supplies the meeting pager with one fragment per screen, built from the current meeting state.
 * Five observable properties hold that state, and each one calls updateScreens when its value
 * really changes. updateScreens builds a new list of VideoScreen entries and hands it to an
 * AsyncListDiffer. The pager's count, item ids and fragments are all read from the differ's
 * current list. Because an entry's item id comes from screenId, pages whose id is unchanged keep
 * their existing fragment across rebuilds.
 */
package net.evvotec.anymeeting.meeting.ui.features.pager

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import java.lang.ref.WeakReference
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import net.evvotec.anymeeting.join.ui.join.adapter.AdapterListListener
import net.evvotec.anymeeting.meeting.domain.model.video.VideoMode
import net.evvotec.anymeeting.meeting.ui.features.driving.DrivingFragment
import net.evvotec.anymeeting.meeting.ui.features.hold.HoldFragment
import net.evvotec.anymeeting.meeting.ui.features.pager.model.MeetingScreenType
import net.evvotec.anymeeting.meeting.ui.features.pager.model.VideoScreen
import net.evvotec.anymeeting.meeting.ui.features.screensharein.ScreenShareInFragment
import net.evvotec.anymeeting.meeting.ui.features.screenshareout.ScreenShareOutFragment
import net.evvotec.anymeeting.meeting.ui.features.video.VideoFragment

internal class PagerMeetingAdapter(
    fragment: PagerMeetingFragment,
    videoCount: Int?,
    videoIds: List<Long>?,
    videoMode: VideoMode?,
    hasVideos: Boolean?,
    isContentVideoDisabled: Boolean?
) : FragmentStateAdapter(fragment) {

    /**
     * Each delegate keeps a back reference to this adapter. Constructor values are stored as
     * initial values without firing afterChange, so building the delegates causes no rebuild. Only
     * later assignments to the properties below trigger updateScreens.
     */
    private val videoModeDelegate = ModeObservable(videoMode ?: VideoMode.GRID, this)
    private val onHoldDelegate = OnHoldObservable(this)
    private val sharingScreenDelegate = SharingScreenObservable(this)
    /**
     * Unlike the other state arguments, hasVideos has no fallback, so a null value throws here.
     */
    private val hasVideosDelegate = HasVideosObservable(hasVideos!!, this)
    /**
     * When unknown, content video counts as disabled, so no SCREEN_SHARE_IN pages are built.
     */
    private val contentVideoDisabledDelegate = ContentVideoDisabledObservable(isContentVideoDisabled ?: true, this)
    var videoMode by videoModeDelegate
    var isOnHold by onHoldDelegate
    var isSharingScreen by sharingScreenDelegate
    var hasVideos by hasVideosDelegate
    var isContentVideoDisabled by contentVideoDisabledDelegate

    /**
     * This and videoIds are not observed, so assigning them has no effect until updateScreens is
     * called.
     */
    var videoCount: Int = videoCount ?: 0

    var videoIds: List<Long> = videoIds ?: emptyList()

    var fragmentReference: WeakReference<Any?> = WeakReference(null)
    var pageChangeCallback: Listener? = null
    /**
     * Items match when their screenId is equal. Contents also compare screen type and videoMode,
     * so a mode switch rebinds pages that keep the same id.
     */
    val differ =  AsyncListDiffer(this, object : DiffUtil.ItemCallback<VideoScreen>() {
        override fun areItemsTheSame(oldItem: VideoScreen, newItem: VideoScreen): Boolean {
            return oldItem.screenId() == newItem.screenId()
        }

        override fun areContentsTheSame(oldItem: VideoScreen, newItem: VideoScreen): Boolean {
            return oldItem.screen == newItem.screen &&
                    oldItem.screenId() == newItem.screenId() &&
                    oldItem.videoMode == newItem.videoMode
        }
    })

    init {
        // This must run after differ and all the state fields are initialised, because
        // updateScreens reads every one of them.
        updateScreens()

        // The first submitList into an empty differ is applied at once, so this listener, added
        // after it, is not told about the initial list.
        differ.addListListener(AdapterListListener(this, 1))
    }

    /**
     * Only one branch is taken, in this priority order: hold, then driving, then outgoing screen
     * share, then content. Example: with content enabled, GRID, videoIds [10, 20] and videoCount
     * 3, the list is share-in (index 1, id 20), then share-in (index 0, id 10), then VIDEOS pages
     * 0, 1 and 2.
     */
    fun updateScreens() {
        val screens = mutableListOf<VideoScreen>()
        if (isOnHold) {
            screens.add(VideoScreen(MeetingScreenType.HOLD))
        } else if (videoMode == VideoMode.DRIVING) {
            screens.add(VideoScreen(MeetingScreenType.DRIVING))
        } else if (isSharingScreen) {
            screens.add(VideoScreen(MeetingScreenType.SCREEN_SHARE_OUT))
        } else {
            if (!isContentVideoDisabled && videoMode != VideoMode.NO_VIDEO) {
                // Walks the ids backwards, so the last id becomes the first page.
                for (i in videoIds.size - 1 downTo 0) {
                    screens.add(VideoScreen(MeetingScreenType.SCREEN_SHARE_IN, i, videoIds[i]))
                }
            }

            when (videoMode) {
                VideoMode.GRID -> {
                    for (i in 0 until videoCount) {
                        screens.add(VideoScreen(MeetingScreenType.VIDEOS, i, videoMode = videoMode))
                    }
                }
                VideoMode.ACTIVE_TALKER -> {
                    if (hasVideos)
                        screens.add(VideoScreen(MeetingScreenType.VIDEOS, videoMode = videoMode))
                }
                else -> {}
            }

            // Guarantees at least one page. For example, NO_VIDEO with no share-in pages, or
            // ACTIVE_TALKER without videos, yields a single VIDEOS page 0.
            if (screens.isEmpty()) {
                screens.add(VideoScreen(MeetingScreenType.VIDEOS, 0, videoMode = videoMode))
            }
        }

        this.differ.submitList(screens)
    }

    fun getScreenAt(position: Int): VideoScreen? {
        return differ.currentList.getOrNull(position)
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    /**
     * Returns -1 for a position outside the current list.
     */
    override fun getItemId(position: Int): Long {
        val screen = getScreenAt(position)

        return screen?.screenId() ?: -1
    }

    /**
     * FragmentStateAdapter uses this with getItemId to decide which saved fragments still belong
     * to a page after the list changes.
     */
    override fun containsItem(itemId: Long): Boolean {
        return differ.currentList.any { screen ->  screen.screenId() == itemId }
    }

    /**
     * Throws when position is outside the differ's current list.
     */
    override fun createFragment(position: Int): Fragment {
        val getPosition = getScreenAt(position)
        if (getPosition == null) {
            throw IllegalStateException("Invalid pager fragment $getPosition $position")
        }
        val page = getPosition.page
        return when (getPosition.screen) {
            MeetingScreenType.SCREEN_SHARE_IN -> {
                ScreenShareInFragment.create(
                    getPosition.screenId,
                    page
                )
            }
            MeetingScreenType.SCREEN_SHARE_OUT -> {
                ScreenShareOutFragment()
            }
            MeetingScreenType.DRIVING -> {
                DrivingFragment()
            }
            MeetingScreenType.VIDEOS -> {
                VideoFragment.newInstance(
                    page,
                    getPosition.videoMode
                )
            }
            MeetingScreenType.HOLD -> {
                HoldFragment()
            }
        }
    }

    /**
     * Rebuilds only on a real change, so assigning the same mode again does nothing.
     */
    private class ModeObservable(videoMode: VideoMode, private val adapter: PagerMeetingAdapter): ObservableProperty<VideoMode>(videoMode) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: VideoMode,
            newValue: VideoMode
        ) {
            if (oldValue != newValue) adapter.updateScreens()
        }
    }

    /**
     * Starts as false whatever the meeting state is, and rebuilds only when the value flips.
     */
    private class OnHoldObservable(private val adapter: PagerMeetingAdapter): ObservableProperty<Boolean>(false) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            if (oldValue != newValue) adapter.updateScreens()
        }
    }

    /**
     * Also starts as false and rebuilds only when the value flips.
     */
    private class SharingScreenObservable(private val adapter: PagerMeetingAdapter): ObservableProperty<Boolean>(false) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            if (oldValue != newValue) adapter.updateScreens()
        }
    }

    /**
     * Rebuilds only on a real change, which matters for ACTIVE_TALKER, where it decides whether a
     * VIDEOS page is added.
     */
    private class HasVideosObservable(hasVideos: Boolean, private val adapter: PagerMeetingAdapter): ObservableProperty<Boolean>(hasVideos) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            if (oldValue != newValue) adapter.updateScreens()
        }
    }

    /**
     * Rebuilds only on a real change, which adds or removes the SCREEN_SHARE_IN pages.
     */
    private class ContentVideoDisabledObservable(disabled: Boolean, private val adapter: PagerMeetingAdapter): ObservableProperty<Boolean>(disabled) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            if (oldValue != newValue) adapter.updateScreens()
        }
    }

    companion object {
        // Stable id of a page, used as item id and for diffing
        private fun VideoScreen.screenId(): Long {
            // SCREEN_SHARE_IN uses its own screenId, or 0 when that is null. SCREEN_SHARE_OUT is
            // fixed at Int.MAX_VALUE. Every other type sums the hash of videoMode (0 when null)
            // and page (0 when null), so GRID pages 0, 1 and 2 get h, h+1 and h+2.
            return when (this.screen) {
                MeetingScreenType.SCREEN_SHARE_IN -> {
                    this.screenId ?: 0
                }
                MeetingScreenType.SCREEN_SHARE_OUT -> {
                    Int.MAX_VALUE
                }
                else -> {
                    (this.videoMode?.hashCode() ?: 0) + (page ?: 0)
                }
            }.toLong()
        }

        private fun List<VideoScreen>.indexOfScreenShareIn(): Int {
            // Scans from the end, so it returns the last SCREEN_SHARE_IN index, or -1 when there
            // is none.
            for (i in this.size - 1 downTo 0) {
                if (get(i).screen == MeetingScreenType.SCREEN_SHARE_IN) {
                    return i
                }
            }
            return -1
        }

        /** Index of the first page of [type] in [screens], or -1. */
        fun indexOfScreen(screens: List<VideoScreen>, type: MeetingScreenType): Int =
            screens.indexOfFirstOfType(type)

        private fun List<VideoScreen>.indexOfFirstOfType(type: MeetingScreenType): Int {
            // Only matches entries whose page is null or at most 0, so later pages of the same
            // type are skipped.
            forEachIndexed { index, screen ->
                if (screen.screen == type && (screen.page ?: 0) <= 0) {
                    return index
                }
            }
            return -1
        }
    }

    /**
     * Forwards the change to pageChangeCallback, and does nothing when no callback is set.
     */
    fun onCurrentListChanged(previous: List<VideoScreen>, current: List<VideoScreen>) {
        pageChangeCallback?.onCurrentListChanged(previous, current)
    }

    interface Listener {
        /**
         * The empty default lets implementers leave this method out.
         */
        fun onCurrentListChanged(previous: List<VideoScreen>, current: List<VideoScreen>) {}
    }
}
