/*
 * Turns one page of archived history into a HistoryResult. Each archive result extension is
 * checked on its own and may add to several lists at once: a message, a subject change, a status,
 * an affiliation change and a reaction update. The entity mapper does each conversion, and this
 * class only picks which ones apply and keeps the non-null results.
 */
package net.evvotec.sip.data.model.messaging.mapper

import net.evvotec.sip.data.datasource.xmpp.managers.affiliation.elements.AffiliationUpdate
import net.evvotec.sip.data.datasource.xmpp.managers.bunch.IPSMamResultExtension
import net.evvotec.sip.data.datasource.xmpp.managers.editing.elements.MsgHistoryExtension
import net.evvotec.sip.data.datasource.xmpp.managers.reaction.provider.ReactionExtensionProvider
import net.evvotec.sip.data.model.messaging.db.ChatSubType
import net.evvotec.sip.data.model.messaging.xmpp.HistoryResult
import net.evvotec.sip.di.application.user.UserScope

@UserScope
class XmppIPSMapper(
    val xmppEntityMapper: IXmppEntityMapper
) : IXmppIPSMapper {

    override fun toHistoryResult(
        chatJid: String,
        participant: String?,
        chatSubType: ChatSubType,
        extensions: List<*>,
        time: Long,
        cursor: String?
    ): HistoryResult {
        return HistoryResult().apply {
            val commonChatArgs = IXmppEntityMapper.CommonChatArgs(chatJid, participant, chatSubType, time)
            // A null or non-numeric cursor leaves the result's default cursor untouched instead of
            // failing.
            cursor?.toLongOrNull()?.let {
                this.cursor = it
            }
            // The list is untyped, so this filter is the only type check, and elements of other
            // kinds are skipped silently.
            extensions.filterIsInstance<IPSMamResultExtension>().forEach { extension ->
                val message = extension.message
                // A message with no body still counts when it carries an edit-history extension,
                // so edits to earlier messages reach the message list.
                if (message.body != null || MsgHistoryExtension.hasExtension(message)) {
                    val messageEntity = xmppEntityMapper.toMamMessageEntity(
                        ipsMamResultExtension = extension,
                        commonChatArgs = commonChatArgs
                    )
                    if (messageEntity != null) {
                        // Entities are filed by kind, each in its own list.
                        messages.add(messageEntity)
                    }
                }
                if (message.subject != null) {
                    val subjectUpdateEntity = xmppEntityMapper.toMamSubjectUpdateEntity(
                        extension = extension,
                        commonChatArgs = commonChatArgs
                    )
                    if (subjectUpdateEntity != null) {
                        subjectUpdates.add(subjectUpdateEntity)
                    }
                }
                // A status conversion is attempted for every extension, and only a non-null result
                // is kept.
                xmppEntityMapper.toMamStatusEntity(extension, commonChatArgs)?.let {
                    messageStatuses.add(it)
                }
                // Affiliation changes are mapped only in group chats. A null participant becomes
                // an empty own JID, and the page's time serves as the default time.
                if (AffiliationUpdate.from(message) != null && chatSubType.isGroupChat) {
                    xmppEntityMapper.toMamAffiliationChangeEntity(
                        extension = extension,
                        ownJid = participant.orEmpty(),
                        defaultTime = time
                    )?.let {
                        affiliationUpdates.add(it)
                    }
                }
                // Reactions are read in every chat type and passed on with the participant, which
                // may be null.
                ReactionExtensionProvider.from(message)?.let {
                    xmppEntityMapper.toIqReactionUpdateEntity(participant, it)?.let { entity ->
                        reactionUpdates.add(entity)
                    }
                }
            }
        }
    }
}
