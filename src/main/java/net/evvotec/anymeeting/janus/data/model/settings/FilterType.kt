package net.evvotec.anymeeting.janus.data.model.settings

/**
 * Filters that can be used when sending your video stream.
 */
enum class FilterType {
    /**
     * No filter.
     */
    NONE,

    /**
     * A blur filter.
     */
    BLUR,

    /**
     * Filter that replaces the background.
     */
    BACKGROUND,

    /**
     * Filter that replaces the background with a custom one.
     */
    BACKGROUND_CUSTOM,
}
