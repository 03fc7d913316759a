/*
 * Names the four kinds of audio device the meeting domain distinguishes.
 */
package net.evvotec.anymeeting.meeting.domain.hardware

enum class AudioDeviceType {
    HANDSET,
    HEADPHONES,
    SPEAKER,
    BLUETOOTH
}
