/*
 * Wraps a Firebase RemoteMessage and parses its data map in the constructor into a JSON object and
 * a notification type. A "message" entry selects the older format, whose value is parsed as a JSON
 * string. Without that entry, every data entry is copied into a new JSONObject. Both results are
 * read-only from outside and stay null when parsing fails, and toString gives a one-line summary
 * for logs.
 */
package net.evvotec.sip.gcm

import com.google.firebase.messaging.RemoteMessage
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.LoggerFactory
import org.json.JSONException
import org.json.JSONObject

class FcmData(val message: RemoteMessage) {

    companion object {
        private const val KEY_MESSAGE = "message"
        private const val KEY_NOTIFICATION_TYPE = "notification_type"
    }

    val logger = LoggerFactory.createLogger(
        AppSoftwareLevel.Service,
        AppFeature.Common
    )

    var dataJson: JSONObject? = null
        private set

    var notificationType: String? = null
        private set

    init {
        // Whether this key is present decides the format: data {notification_type=a, id=7} has no
        // "message" entry, so it yields a dataJson holding both keys and the type "a".
        val messageData = message.data[KEY_MESSAGE]
        if (messageData == null) {
            logger.e("FCM data 'message' is empty, try to use new FCM data format.", null)
            val notificationData = JSONObject()
            message.data.forEach {
                notificationData.put(it.key, it.value)
            }
            dataJson = notificationData
            // getString throws JSONException when notification_type is absent; the type then
            // stays null.
            try {
                notificationType = notificationData.getString(KEY_NOTIFICATION_TYPE)
            } catch (e: JSONException) {
                logger.error(e, "Parsing of push notification failed", null)
            }
        } else {
            logger.e("FCM data 'message' is not empty, try to use deprecated FCM data format.", null)
            try {
                // An invalid JSON string throws here and leaves both results null. dataJson is set
                // before the type lookup, so valid JSON without notification_type still keeps its
                // data.
                val json = JSONObject(messageData)
                dataJson = json
                notificationType = json.getString(KEY_NOTIFICATION_TYPE)
            } catch (e: JSONException) {
                logger.error(e, "Parsing of push notification failed", null)
            }
        }
    }

    /**
     * Built only from message metadata and the parsed type, so none of the payload values in
     * dataJson appear in the log line.
     */
    override fun toString(): String {
        return ("messageId:" + message.messageId + ", " +
                "notificationType:" + notificationType + ", " +
                "priority:" + message.priority + ", " +
                "originalPriority:" + message.originalPriority + ", " +
                "sentTime:" + message.sentTime + ", " +
                "ttl:" + message.ttl + ", " +
                "from:" + message.from
                )
    }
}
