/*
 * Callback that reports whether paging is locked and whether the user caused the lock.
 */
package net.evvotec.anymeeting.meeting.ui.features.video.view

interface ScreenLockListener {
    fun onPagingLockChanged(isPagingLocked: Boolean, isLockedByUser: Boolean)
}
