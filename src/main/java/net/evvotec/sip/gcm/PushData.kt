/*
 * Wraps an incoming Firebase RemoteMessage and parses its "message" data entry as JSON when
 * constructed. It exposes the parsed object and its notification_type string, and toString renders
 * the message metadata for logs.
 */
package net.evvotec.sip.gcm

import com.google.firebase.messaging.RemoteMessage
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.LoggerFactory
import org.json.JSONException
import org.json.JSONObject

class PushData(val remoteMessage: RemoteMessage) {

    val message: String? = remoteMessage.data["message"]

    var payload: JSONObject? = null
    var notificationType: String? = null

    private val logger = LoggerFactory.getLogger(
        AppSoftwareLevel.Service,
        AppFeature.Common
    )

    /**
     * If the text parses but has no notification_type, getString throws, so payload stays set
     * while notificationType stays null. Text that does not parse leaves both null.
     */
    init {
        if (message == null) {
            logger.warning("Push notification message is empty", null)
        } else {
            try {
                payload = JSONObject(message)
                notificationType = payload?.getString("notification_type")
            } catch (e: JSONException) {
                logger.error(e, "Parsing of push notification failed", null)
            }
        }
    }

    /**
     * Includes metadata and notificationType only, never the message body.
     */
    override fun toString(): String = with(remoteMessage) {
        "messageId:$messageId" +
                ", notificationType:$notificationType" +
                ", priority:$priority" +
                ", originalPriority:$originalPriority" +
                ", sentTime:$sentTime" +
                ", ttl:$ttl" +
                ", from:$from"
    }

    companion object {
    }
}
