/*
 * Carries one segmentation output: mask scores, the rotated frame size, and the frame bitmap.
 */
package net.evvotec.anymeeting.janus.data.datasource.android.webrtc.filter.segmentation

import android.graphics.Bitmap
import android.util.Size

class SegmentationResult(
    val mask: FloatArray,
    val size: Size,
    /** Camera Texture */
    val bitmap: Bitmap,
)
