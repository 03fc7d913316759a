/*
 * Mutable holder of four nullable call fields, each starting null and settable independently.
 */
package net.evvotec.sip.domain.model.call

import android.graphics.Bitmap
import net.evvotec.sip.service.CallState

class RingingCallNotificationData {
    var callState: CallState? = null
    var avatar: Bitmap? = null
    var audioState: CallAudioState? = null
    var isMuted: Boolean? = null
}
