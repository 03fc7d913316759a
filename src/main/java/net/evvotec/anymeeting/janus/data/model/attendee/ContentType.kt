package net.evvotec.anymeeting.janus.data.model.attendee

/**
 * Kind of content an attendee shares. SCREENSHARE is a plain (secondary) screen share,
 * SCREENSHARE_PRIMARY the meeting's primary one.
 */
enum class ContentType {
    SCREENSHARE,
    SCREENSHARE_PRIMARY,
    FILESHARE,
    VIDEO,
    SLIDES
}
