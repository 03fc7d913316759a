package net.evvotec.sip.data.repository.notifications

/**
 * Size, in pixels, that notification avatars are loaded at.
 */
object NotificationAvatarParams {
    const val smallIconWidth = 128
    const val smallIconHeight = 128
}
