/*
 * Lists the device's cameras and their facing, once and lazily. The camera feature check decides
 * whether the WebRTC enumerator is created, and availableCameras reads names and facing from it on
 * first access.
 */
package net.evvotec.anymeeting.meeting.data.datasource.hardware

import am.webrtc.Camera2Enumerator
import android.content.Context
import android.content.pm.PackageManager
import net.evvotec.anymeeting.meeting.data.model.hardware.CameraInfo
import net.evvotec.logger.LoggerFactory

class CameraApi(context: Context) {

    private val logger = LoggerFactory.createLogger("CameraApi", "Other")

    private val hasCamera: Boolean by lazy {
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
    }

    private val cameraManager: Camera2Enumerator? by lazy {
        if (hasCamera) {
            Camera2Enumerator(context)
        } else {
            null
        }
    }

    /**
     * With no camera the enumerator is null and the list stays empty. If enumeration throws, the
     * error is logged and cameras added before it remain. The result is cached, so later changes
     * are not seen.
     */
    val availableCameras by lazy {
        arrayListOf<CameraInfo>().apply {
            try {
                cameraManager?.deviceNames?.forEach { device ->
                    add(CameraInfo(device, cameraManager?.isFrontFacing(device) ?: false))
                }
            } catch (e: Exception) {
                logger.e("get availableCameras", e)
            }
        }
    }

}
