/*
 * Sends one bounded message archive query for a chat and returns the raw bunch response. Group
 * chats query the room's own archive. One-to-one chats query the user's archive with a 'with' form
 * field naming the partner. The caller's builder is changed in place: its limit is set and, for
 * one-to-one chats, that field is added.
 */
package net.evvotec.sip.data.datasource.xmpp.wrappers.history

import net.evvotec.sip.data.datasource.xmpp.managers.bunch.IPSMamQueryArgs
import net.evvotec.sip.data.datasource.xmpp.managers.bunch.IPSMamQueryBunchResponse
import net.evvotec.sip.data.datasource.xmpp.managers.bunch.IPSMamQueryManager
import net.evvotec.sip.data.model.messaging.exceptions.XmppOperationException
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger
import org.jivesoftware.smack.SmackException
import org.jivesoftware.smack.XMPPConnection
import org.jivesoftware.smack.XMPPException
import org.jivesoftware.smackx.xdata.FormField
import org.jivesoftware.smackx.xdata.TextSingleFormField
import org.jxmpp.jid.impl.JidCreate
import org.jxmpp.stringprep.XmppStringprepException

class BunchHistoryRequestWrapper {
    private val logger: ILogger by lazyLogger(AppSoftwareLevel.DataSource.Network.Protocol.XMPP, AppFeature.User.Messaging)

    @Throws(XmppOperationException::class)
    fun requestBunch(
        connection: XMPPConnection,
        chatJid: String,
        isGroupChat: Boolean,
        maxCount: Int,
        builder: IPSMamQueryArgs.Builder
    ): IPSMamQueryBunchResponse {
        try {
            // An invalid JID makes JidCreate throw XmppStringprepException, which the catch below
            // turns into IllegalArgumentException.
            val chatJidObject = JidCreate.entityBareFrom(chatJid)
            // A negative count throws IllegalArgumentException, which lands in the catch's else
            // branch and is logged and rethrown unchanged. A count of zero passes.
            require(maxCount >= 0)
            builder.limit = maxCount
            val manager = if (isGroupChat) {
                IPSMamQueryManager.getInstance(connection, chatJidObject)
            } else {
                // Query the user's own archive, filtered by the chat partner
                val field: FormField =
                    FormField.textSingleBuilder("with").setValue(chatJidObject.toString()).build()
                // Fields are keyed by variable name, so a 'with' field already in the builder is
                // replaced.
                builder.fields.put(field.variable, field)
                IPSMamQueryManager.getInstance(connection, null)
            }
            return manager.queryBunch(IPSMamQueryArgs(builder))
        } catch (e: Exception) {
            // Connection, protocol and interrupt failures become XmppOperationException with the
            // cause kept. Any other exception is logged and rethrown as it is.
            when (e) {
                is XmppStringprepException -> {
                    logger.logThrowableWithObject(e, "[incorrect chatJid:$chatJid]", null)
                    throw IllegalArgumentException("requestBunchHistory() failed: Incorrect 'chatJid'")
                }
                is SmackException.NoResponseException, is XMPPException.XMPPErrorException,
                is SmackException.NotConnectedException, is SmackException.NotLoggedInException,
                is InterruptedException -> {
                    logger.logThrowable(e, null)
                    throw XmppOperationException("requestBunchHistory() failed", e)
                }
                else -> {
                    logger.logThrowable(e, null)
                    throw e
                }
            }
        }
    }
}
