/*
 * Turns each incoming FCM push into a call on one of several notification processors and reports
 * how the push was handled to the analytics helper. handlePush records receipt first and builds a
 * callback bound to the same push. When registration is on and the push carries a JSON payload and
 * a type, it logs the push and hands both to dispatchPush. dispatchPush picks a private parser by
 * type string, and each parser copies fields from the JSON into a domain object and passes it,
 * with the callback, to the matching processor. Paths that end without a processor report the
 * result from the no-user-facing provider instead.
 */
package net.evvotec.sip.domain.interactors.fcm

import com.google.firebase.messaging.RemoteMessage
import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.di.application.user.fcm.FcmScope
import net.evvotec.sip.domain.interactors.fcm.call.CancelCallNotificationProcessor
import net.evvotec.sip.domain.log.call.buildLogMessage
import net.evvotec.sip.domain.model.gcm.IncomingCallFcmData
import net.evvotec.sip.domain.model.gcm.MessageStatusGcmData
import net.evvotec.sip.domain.model.gcm.MessageUpdateGcmData
import net.evvotec.sip.domain.model.gcm.VoicemailGcmData
import net.evvotec.sip.domain.model.gcm.mapper.getJidUser
import net.evvotec.sip.domain.model.gcm.mapper.parseGcmData
import net.evvotec.sip.domain.model.gcm.mapper.logger as fcmMapperLogger
import net.evvotec.sip.domain.model.messaging.MessageStatus
import net.evvotec.sip.gcm.FcmData
import net.evvotec.sip.gcm.FcmProcessingResult
import net.evvotec.sip.utils.extensions.getStringOrNull
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger
import net.evvotec.sipdata.utils.time.TimeUtils
import org.json.JSONException
import org.json.JSONObject
import java.text.ParseException

/**
 * Holds no mutable state of its own, so apart from the registration flag in global storage, each
 * handlePush call is independent of the others.
 */
@FcmScope
class FcmListenerServiceInteractor(
    private val globalStorage: IGlobalStorage,
    private val analyticsHelper: IFcmAnalyticsHelper,
    private val incomingCallProcessor: IIncomingCallNotificationProcessor,
    private val sipConfigurationProcessor: ISipConfigurationUpdateNotificationProcessor,
    private val missedCallProcessor: IMissedCallNotificationsProcessor,
    private val voicemailProcessor: IVoicemailNotificationProcessor,
    private val messagingProcessor: IMessagingNotificationsProcessor,
    private val cancelCallProcessor: CancelCallNotificationProcessor,
    private val noUserFacingResultProvider: INoUserFacingPushProcessingResultProvider
) : IFcmListenerServiceInteractor {
    private val logger: ILogger by lazyLogger(AppSoftwareLevel.Domain, AppFeature.Common)

    override fun handlePush(data: FcmData) {
        analyticsHelper.onPushReceived(data)
        // The callback captures this push, so a processor that completes later reports its result
        // against the same FcmData that onPushReceived saw.
        val onPushProcessed: (FcmProcessingResult) -> Unit = { processingResult ->
            analyticsHelper.onPushProcessed(data, processingResult)
        }
        val message = data.message
        val notificationType = data.notificationType
        // Pushes are dispatched only while isGcmDeviceIdRegistered (the push registration flag) is
        // set; otherwise just the message id is logged.
        if (globalStorage.isGcmDeviceIdRegistered) {
            val dataJson = data.dataJson
            // A push without a JSON payload, or with a null or empty type, is neither logged nor
            // dispatched and falls through to the fallback result. For example, notificationType
            // "" goes straight to the provider's result at the end of this method.
            if (dataJson != null && !notificationType.isNullOrEmpty()) {
                val logMessage = data.toString() + ", message:" + data.logger.formatMessage(message.data.toString())
                // The log feature is chosen per type only for this debug line; CancelCall and
                // unknown types are logged under Common.
                logger.debug(
                    "Got push: $logMessage",
                    when (notificationType) {
                        "IncomingCall" -> AppFeature.User.Calls
                        "MissedCall" -> AppFeature.User.Calls
                        "IncomingMessage" -> AppFeature.User.Messaging
                        "OutgoingMessage" -> AppFeature.User.Messaging
                        "Changes" -> AppFeature.User.Messaging
                        "ChatMarker" -> AppFeature.User.Messaging.MessageStatus
                        "Voicemail" -> AppFeature.User.Calls.VoiceMail
                        "SipSettingsUpdate" -> AppFeature.User.Calls
                        else -> AppFeature.Common
                    }
                )
                // Only JSONException is caught here: it skips the return and ends in the fallback
                // result. ParseException is handled inside the parsers, and any other exception
                // leaves handlePush without a result being reported.
                try {
                    // A high-priority push that was delivered with normal priority
                    val isDeprioritized =
                        message.originalPriority == RemoteMessage.PRIORITY_HIGH &&
                                message.priority == RemoteMessage.PRIORITY_NORMAL
                    // isDeprioritized is passed on for every type, but only the incoming-call path
                    // uses it.
                    dispatchPush(notificationType, dataJson, isDeprioritized, onPushProcessed)
                    // Returning here keeps the fallback below from reporting a second result for a
                    // push that was dispatched.
                    return
                } catch (e: JSONException) {
                    logger.error(e, "Parsing of push notification failed", null)
                }
            }
        } else {
            logger.log("gcm setting disabled. messageId=${message.messageId}", null)
        }
        // Fallback result, reached when registration is off, when the payload or type is missing,
        // or when parsing threw JSONException.
        onPushProcessed(noUserFacingResultProvider.getProcessingResult())
    }

    /**
     * Only clears the push registration flag in global storage.
     */
    override fun disableGcm() {
        globalStorage.setGcmDeviceIdRegistered(false)
    }

    @Throws(JSONException::class)
    private fun dispatchPush(
        type: String,
        json: JSONObject,
        isDeprioritized: Boolean,
        processingFinishedCallback: (FcmProcessingResult) -> Unit,
    ) {
        // Type strings are matched exactly and case-sensitively. Unknown types report the
        // provider's result immediately, and SipSettingsUpdate ignores the JSON entirely.
        when (type) {
            "IncomingCall" -> processIncomingCall(
                json,
                isDeprioritized,
                processingFinishedCallback
            )

            "MissedCall" -> processMissedCall(
                json,
                processingFinishedCallback
            )

            "IncomingMessage" -> processIncomingMessage(
                json,
                processingFinishedCallback
            )

            "OutgoingMessage" -> processOutgoingMessage(
                json,
                processingFinishedCallback
            )

            "Changes" -> processMessageUpdate(
                json,
                processingFinishedCallback
            )

            "ChatMarker" -> processMessageStatus(
                json,
                processingFinishedCallback
            )

            "Voicemail" -> processVoicemail(
                json,
                processingFinishedCallback
            )

            "SipSettingsUpdate" -> processSipConfigurationUpdate(
                processingFinishedCallback
            )

            "CancelCall" -> {
                // CancelCall has no processor callback: the cancel runs first, and the result is
                // reported right after it from the provider.
                processCancelCall(
                    json
                )
                processingFinishedCallback(noUserFacingResultProvider.getProcessingResult())
            }

            else -> processingFinishedCallback(noUserFacingResultProvider.getProcessingResult())
        }
    }

    private fun processIncomingMessage(
        json: JSONObject,
        processingFinishedCallback: (FcmProcessingResult) -> Unit
    ) {
        // Incoming and outgoing message pushes differ only in the flag passed to parseGcmData:
        // true here, false for outgoing.
        messagingProcessor.processIncomingMessage(parseGcmData(json, true), processingFinishedCallback)
    }

    private fun processOutgoingMessage(
        json: JSONObject,
        processingFinishedCallback: (FcmProcessingResult) -> Unit
    ) {
        messagingProcessor.processOutgoingMessage(parseGcmData(json, false), processingFinishedCallback)
    }

    private fun processMessageStatus(
        json: JSONObject,
        processingFinishedCallback: (FcmProcessingResult) -> Unit
    ) {
        // getString throws JSONException when stanza_id, chat_jid, marker_type or time is missing,
        // and the push then ends in the fallback result.
        val stanzaId = json.getString("stanza_id")
        val chatJid = json.getString("chat_jid").getJidUser()
        // Only the marker type "displayed" is accepted; any other value, such as "received",
        // throws and is handled the same way as a missing field.
        val status = when (json.getString("marker_type")) {
            "displayed" -> MessageStatus.DISPLAYED
            else -> throw JSONException("no matching status")
        }
        val time = json.getString("time")
        // An unparsable time does not drop the status: the error is logged and the current time is
        // used instead.
        val timestamp = try {
            TimeUtils.parseDateTime(time)
        } catch (e: ParseException) {
            fcmMapperLogger.error(e, AppFeature.User.Messaging)
            System.currentTimeMillis()
        }
        messagingProcessor.processMessageStatus(
            MessageStatusGcmData(stanzaId, chatJid, status, timestamp),
            processingFinishedCallback
        )
    }

    private fun processMessageUpdate(
        json: JSONObject,
        processingFinishedCallback: (FcmProcessingResult) -> Unit
    ) {
        // getBoolean and getInt make is_group_chat and version mandatory and throw JSONException
        // when they are absent or not convertible, while the other fields use opt calls and fall
        // back to defaults.
        val senderJid = json.optString("sender_jid").getJidUser()
        val isGroupChat = json.getBoolean("is_group_chat")
        val stanzaId = json.optString("stanza_id")
        // A one-to-one chat is identified by its sender, so chat_jid is read only for group chats.
        val chatJid = if (isGroupChat) json.optString("chat_jid").getJidUser() else senderJid
        val version = json.getInt("version")
        // isEdited is true only when operation is exactly "edited"; any other or missing operation
        // counts as not edited.
        val isEdited = json.optString("operation") == "edited"
        val newText = json.optString("new_text")
        val senderFirstName = json.optString("sender_first_name", "")
        val senderLastName = json.optString("sender_last_name", "")
        messagingProcessor.processMessageUpdate(
            MessageUpdateGcmData(
                stanzaId,
                senderJid,
                chatJid,
                isGroupChat,
                version,
                isEdited,
                newText,
                senderFirstName,
                senderLastName
            ),
            processingFinishedCallback
        )
    }

    private fun processIncomingCall(
        json: JSONObject,
        isDeprioritized: Boolean,
        processingFinishedCallback: (FcmProcessingResult) -> Unit
    ) {
        // Each diversion and x_feature field is read from the nested object when that object
        // exists, and from the flat key otherwise. optString on a present object never returns
        // null, so the flat key is never consulted once the nested object exists, even if that
        // object lacks the field.
        val incomingCallFcmData = try {
            val diversionInfo = json.optJSONObject("diversion_info")
            val diversionReason = diversionInfo?.optString("reason")
                ?: json.getStringOrNull("diversion_info_reason")
            val diversionDisplayName = diversionInfo?.optString("display_name")
                ?: json.getStringOrNull("diversion_info_display_name")
            val xFeature = json.optJSONObject("x_feature")
            val callType = xFeature?.optString("call_type")
                ?: json.getStringOrNull("x_feature_call_type")
            val huntGroupName = xFeature?.optString("hg_name")
                ?: json.getStringOrNull("x_feature_hg_name")
            val huntGroupClientName = xFeature?.optString("hg_client_name")
                ?: json.getStringOrNull("x_feature_hg_client_name")
            val verifiedCaller = xFeature?.optString("verified_caller")
                ?: json.getStringOrNull("x_feature_verified_caller")
            // The IncomingCallFcmData arguments are positional. verified_caller becomes true only
            // for the exact string "yes", so "Yes" or "true" give false.
            IncomingCallFcmData(
                json.optString("sip_call_id"),
                json.optString("caller"),
                TimeUtils.parseDateTime(json.optString("expires")),
                json.optString("caller_display_name"),
                json.optString("call_id"),
                diversionDisplayName,
                diversionReason,
                verifiedCaller == "yes",
                callType,
                huntGroupName,
                huntGroupClientName
            )
        } catch (e: ParseException) {
            // If expires cannot be parsed, every field already read is discarded, and the
            // processor receives an empty record with expiry 0 and verified false; the push is
            // still dispatched.
            fcmMapperLogger.error(e, AppFeature.User.Calls)
            IncomingCallFcmData(null, null, 0L, null, null, null, null, false, null, null, null)
        }
        incomingCallProcessor.processIncomingCall(
            incomingCallFcmData,
            isDeprioritized,
            processingFinishedCallback
        )
    }

    /**
     * Reports no result itself; dispatchPush does that after this returns.
     */
    private fun processCancelCall(json: JSONObject) {
        val callId = json.optString("call_id")
        val sipCallId = json.optString("sip_call_id")
        logger.debug(buildLogMessage("Received cancel call push: ", callId, sipCallId), AppFeature.User.Calls)
        cancelCallProcessor.cancelCall(callId, sipCallId)
    }

    private fun processMissedCall(
        json: JSONObject,
        processingFinishedCallback: (FcmProcessingResult) -> Unit
    ) {
        // None of these reads throws, so a missed-call push with missing fields still reaches the
        // processor.
        val callId = json.optString("call_id")
        val sipCallId = json.optString("sip_call_id")
        val fromExt = json.optString("from_ext")
        val fromDn = json.optString("from_dn")
        logger.debug(buildLogMessage("Received missed call push: ", callId, sipCallId), AppFeature.User.Calls)
        missedCallProcessor.processMissedCall(
            callId,
            sipCallId,
            fromExt,
            fromDn,
            processingFinishedCallback
        )
    }

    private fun processVoicemail(
        json: JSONObject,
        processingFinishedCallback: (FcmProcessingResult) -> Unit
    ) {
        // uid defaults to -1 when absent, while sender and total_unread_count are required and
        // throw JSONException when missing. VoicemailGcmData takes the count before the sender and
        // the display name.
        val uid = json.optInt("uid", -1)
        val sender = json.getString("sender")
        val senderDisplayName = json.optString("sender_display_name")
        val totalUnreadCount = json.getInt("total_unread_count")
        voicemailProcessor.processVoicemail(
            VoicemailGcmData(uid, totalUnreadCount, sender, senderDisplayName),
            processingFinishedCallback
        )
    }

    private fun processSipConfigurationUpdate(processingFinishedCallback: (FcmProcessingResult) -> Unit) {
        sipConfigurationProcessor.processConfigurationUpdate(processingFinishedCallback)
    }

    companion object
}
