/*
 * Turns a push-message JSON payload into MessageGcmData, and that into a Message. parseGcmData
 * reads required keys with getString and getBoolean, so a missing one throws JSONException to the
 * caller, while optional keys fall back to defaults. toMessage then derives the chat subtype,
 * message subtype and an optional self-mention from the flags parseGcmData set. Sender and chat
 * JIDs pass through getJidUser before use.
 */
package net.evvotec.sip.domain.model.gcm.mapper

import java.text.ParseException
import java.util.Locale
import net.evvotec.sip.data.model.messaging.db.ChatSubType
import net.evvotec.sip.data.model.messaging.xmpp.ParsedJid
import net.evvotec.sip.domain.model.gcm.MessageGcmData
import net.evvotec.sip.domain.model.messaging.Message
import net.evvotec.sip.domain.model.messaging.MessageMention
import net.evvotec.sip.domain.model.messaging.MessageStatus
import net.evvotec.sip.domain.model.messaging.MessageSubType
import net.evvotec.sipdata.utils.TextUtil
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.Logger
import net.evvotec.sipdata.utils.log.LoggerFactory
import net.evvotec.sipdata.utils.time.TimeUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * Top-level logger used by both parse fallbacks in parseGcmData, for the time and the marker
 * status.
 */
val logger: Logger = LoggerFactory.createLogger(AppSoftwareLevel.Service, AppFeature.Common)

/**
 * Missing stanza_id, sender_jid, time, text or complete throws JSONException to the caller. Every
 * other key has a default.
 */
@Throws(JSONException::class)
fun parseGcmData(json: JSONObject, isPrivate: Boolean): MessageGcmData {
    val stanzaId = json.getString("stanza_id")
    val senderJid = json.getString("sender_jid").getJidUser()
    // A missing chat_jid is parsed as an empty string, and the result is tested for emptiness
    // below so the sender can stand in.
    val chatJid = json.optString("chat_jid", "").getJidUser()
    // This one flag feeds both the builder's isGroupChat and the isPrivate property assigned in
    // apply.
    val isGroupChat = json.optBoolean("is_group_chat", false)
    val time = json.getString("time")
    // An unparsable time falls back to the current time
    val timestamp = try {
        TimeUtils.parseDateTime(time)
    } catch (e: ParseException) {
        logger.error(e, AppFeature.User.Messaging)
        System.currentTimeMillis()
    }
    val builder = MessageGcmData.Builder(
        stanzaId = stanzaId,
        senderJid = senderJid,
        timestamp = timestamp,
        // Without a chat JID the sender is used as the chat
        chatJid = if (TextUtil.isEmpty(chatJid)) senderJid else chatJid,
        senderName = json.getString("text"),
        isGroupChat = isGroupChat,
        isEditedOperation = isPrivate,
        hasAttachment = json.getBoolean("complete"),
        isForwarded = json.optBoolean("mentioned", false),
    ).apply {
        this.isPrivate = isGroupChat
        text = json.optString("chat_subject", "")
        // An absent subtype becomes "regular", which toMessage maps to REGULAR for both chat and
        // message subtype.
        messageType = json.optString("subtype", "regular")
        status = try {
            // Only the exact lowercase enum name maps to DISPLAYED, because the value itself is
            // not lowercased. For example, "displayed" gives DISPLAYED, but "DISPLAYED" or an
            // absent key throws inside the try and yields SENT.
            when (json.optString("marker_type", "")) {
                MessageStatus.DISPLAYED.name.lowercase() -> MessageStatus.DISPLAYED
                else -> throw JSONException("no matching status")
            }
        } catch (e: JSONException) {
            logger.debug("Failed to parse MessageStatus, return Sent status", AppFeature.User.Messaging.MessageStatus)
            MessageStatus.SENT
        }
        // The "dnd" flag is read but not used
        json.optBoolean("dnd", false)
        isSilent = json.optBoolean("muted", false)
        extraData = json.optString("sender_first_name", "")
        attachmentUrl = json.optString("sender_last_name", "")
    }
    return MessageGcmData(builder)
}

/**
 * Parses the string as a ParsedJid and returns its domain, or an empty string when that is null.
 */
fun String.getJidUser(): String {
    val jid = ParsedJid(this)
    return jid.domain ?: ""
}

/**
 * Builds a Message with a null first argument, resource, attachment and reply, and with empty
 * update and format lists.
 */
fun MessageGcmData.toMessage(isAttachmentsAllowed: Boolean, currentUserJid: String) = Message(
    null,
    chatJid = chatJid,
    id = stanzaId,
    timestamp = timestamp,
    userJid = senderJid,
    resource = null,
    body = senderName,
    isRead = isEditedOperation,
    chatSubType = when {
        // This check comes first, so a group chat is PRIVATE even when its type is sms or mms.
        isPrivate -> ChatSubType.PRIVATE
        // This test is case-sensitive, but the messageSubType mapping lowercases first. For
        // example, "SMS" gives chatSubType REGULAR but messageSubType SMS.
        messageType in arrayOf("sms", "mms") -> ChatSubType.SMS
        else -> ChatSubType.REGULAR
    },
    messageSubType = when (messageType.lowercase(Locale.getDefault())) {
        "sms" -> MessageSubType.SMS
        "attachment", "mms" -> MessageSubType.ATTACHMENT
        else -> MessageSubType.REGULAR
    },
    attachment = null,
    reply = null,
    messageUpdates = listOf(),
    formatDeltaOps = listOf(),
    mentions = ArrayList<MessageMention>().apply {
        // Adds a single mention of currentUserJid, with both numeric arguments 0, only when both
        // flags are true.
        if (isForwarded && isGroupChat) {
            add(MessageMention(0, 0, currentUserJid))
        }
    },
).apply {
    plainText = extraData
    htmlText = attachmentUrl
}
