/*
 * Keeps an AudioManager and reports whether a camera faces front by matching its id in a given
 * list. A null or unknown id yields null.
 */
package net.evvotec.anymeeting.meeting.data.model.mapper

import android.media.AudioManager
import net.evvotec.anymeeting.meeting.data.model.hardware.CameraInfo

class HardwareDataMapper(
    internal val audioManager: AudioManager
) {
    fun findIsFrontFacing(
        id: String?,
        availableCameras: List<CameraInfo>
    ): Boolean? {
        return availableCameras.find { it.id == id }?.isFrontFacing
    }
}
