package net.evvotec.anymeeting.janus.data.model.settings

/**
 * Video quality levels.
 */
enum class VideoQuality {
    DEFAULT,

    HIGH,

    MEDIUM,

    LOW;
}
