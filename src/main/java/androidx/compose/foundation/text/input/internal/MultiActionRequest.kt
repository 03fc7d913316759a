/*
 * Runs XMPP operations and an Rx Completable step from one object whose four untyped slots are
 * cast differently depending on which apply is called. The connection apply switches on kind: 2
 * queries recent history, 3 asks for the authors of reactions to a message, and any other value
 * creates a group MMS channel. Each of these branches needs a CommonXmppLibWrapper in primary and
 * casts the other slots before any network call, so a wrong slot type throws ClassCastException
 * early. The Completable apply ignores kind and uses primary as a Boolean switch.
 */
package androidx.compose.foundation.text.input.internal

import app.tasks.ActionTask

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.CompletableTransformer
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromCallable

import net.evvotec.sip.data.datasource.xmpp.connection.XmppConnectionGuard
import net.evvotec.sip.data.datasource.xmpp.managers.groupmms.GroupMmsChannelCreateIQResult
import net.evvotec.sip.data.datasource.xmpp.managers.reaction.ReactionsManager
import net.evvotec.sip.data.datasource.xmpp.managers.reaction.elements.ReactionsResultIQ
import net.evvotec.sip.data.datasource.xmpp.wrappers.CommonXmppLibWrapper
import net.evvotec.sip.data.model.messaging.exceptions.TooMuchDiffsException
import net.evvotec.sip.data.model.messaging.exceptions.XmppOperationException
import net.evvotec.sip.data.model.messaging.xmpp.GroupMmsEntity
import net.evvotec.sip.domain.interactors.messaging.ManageChatInteractor
import net.evvotec.sipdata.utils.log.Logger

import org.jivesoftware.smack.AbstractXMPPConnection
import org.jivesoftware.smack.SmackException
import org.jivesoftware.smack.XMPPException
import org.jivesoftware.smack.packet.StanzaError
import org.jxmpp.jid.BareJid
import org.jxmpp.jid.DomainBareJid
import org.jxmpp.jid.impl.JidCreate
import org.jxmpp.stringprep.XmppStringprepException

/**
 * One object backs two unrelated interfaces, so the meaning of primary through quaternary depends
 * on which interface member is called and, for the XMPP apply, on kind.
 * The app creates kinds 3 and 4 (ActionTask); kind 2 and the CompletableTransformer are app code
 * too. The build had merged in library lambdas: Compose's text input request (kind 0, its
 * eight-argument constructor and createInputConnection) and Pendo's bundled script engine
 * ContextAction (run); they are left out.
 */
class MultiActionRequest(
    /** General use first property. */
    @JvmField val primary: Any?,
    /** General use second property. */
    @JvmField val secondary: Any?,
    /** General use third property. */
    @JvmField val tertiary: Any?,
    /** General use fourth property. */
    @JvmField val quaternary: Any?,
    /** Selects which of the merged behaviors the shared members perform. */
    @JvmField val kind: Int,
) : XmppConnectionGuard.ThrowableFunction<AbstractXMPPConnection, Any?>,
    CompletableTransformer {

    /**
     * The result is whatever the selected branch yields: the wrapper's query result for kind 2,
     * mapped authors or null for kind 3, and a GroupMmsEntity otherwise.
     */
    override fun apply(connection: AbstractXMPPConnection): Any? {
        return when (kind) {
            2 -> {
                // These are nullable casts, so null bounds and a null limit pass through to the
                // query unchanged.
                val from = secondary as Long?
                val to = tertiary as Long?
                val limit = quaternary as Int?
                val wrapper = primary as CommonXmppLibWrapper
                // The logger is read before the try so that the catch clauses can use it.
                val logger: Logger = wrapper.logger
                try {
                    wrapper.queryInitialRecent(from, to, limit)
                } catch (e: Exception) {
                    // For connection-type failures only the log keeps the original exception; the
                    // thrown XmppOperationException carries a fresh NotConnectedException as its
                    // cause.
                    when (e) {
                        is SmackException.NoResponseException,
                        is SmackException.NotConnectedException,
                        is InterruptedException -> {
                            logger.error(e, "queryInitialRecent() failed", null)
                            throw XmppOperationException(
                                "queryInitialRecent() failed",
                                SmackException.NotConnectedException(null),
                            )
                        }

                        is XMPPException.XMPPErrorException -> {
                            logger.error(e, "queryInitialRecent() failed", null)
                            // A "not allowed" error means the server refuses to forward that many diffs
                            throw if (e.stanzaError?.condition == StanzaError.Condition.not_allowed) {
                                TooMuchDiffsException("Too much diffs to forward chat history", e)
                            } else {
                                XmppOperationException("Exception for chat history update", e)
                            }
                        }

                        else -> throw e
                    }
                }
            }

            // Unlike the other branches, the listed failures here are logged and not rethrown.
            3 -> {
                val jid = secondary as String
                val messageId = tertiary as String
                val chatId = quaternary as String
                val wrapper = primary as CommonXmppLibWrapper
                // Stays null when a listed exception is caught, so callers get null instead of an
                // error.
                var result: Any? = null
                try {
                    // JidCreate.bareFrom throws XmppStringprepException for a malformed jid
                    // string, which the catch below logs.
                    val iq: ReactionsResultIQ = ReactionsManager.factory.getManager(connection)
                        .requestAuthors(JidCreate.bareFrom(jid), messageId)
                    result = wrapper.messageDataMapper.toReactionsAuthors(chatId, messageId, iq)
                } catch (e: Exception) {
                    when (e) {
                        is SmackException.NoResponseException,
                        is XMPPException.XMPPErrorException,
                        is SmackException.NotConnectedException,
                        is InterruptedException,
                        is XmppStringprepException ->
                            wrapper.logger.error(e, "[requestMessageReactionsAuthors failed]", null)

                        else -> throw e
                    }
                }
                // Either the mapped authors or null.
                result
            }

            else -> {
                // Reached for every kind except 2 and 3.
                val domainJid = secondary as DomainBareJid
                val name = tertiary as String
                // The cast is unchecked, so the element type of the list is not verified here.
                val participants = quaternary as List<String>
                val wrapper = primary as CommonXmppLibWrapper
                try {
                    // The !! throws NullPointerException when channelsManager is null, and that
                    // exception is rethrown as it is by the catch.
                    val result: GroupMmsChannelCreateIQResult =
                        wrapper.channelsManager!!.createGroupMmsChannel(domainJid, name, participants)
                    // The entity id is the returned channel, then '@', then the domain: channel c1
                    // and domain d give c1@d.
                    val builder = StringBuilder().append(result.channel).append('@').append(domainJid)
                    GroupMmsEntity(
                        builder.toString(),
                        result.name,
                        result.description,
                        result.privacy,
                        result.participantJids,
                    )
                } catch (e: Exception) {
                    // The four listed failures are wrapped with the original kept as cause;
                    // anything else is rethrown unchanged.
                    when (e) {
                        is SmackException.NoResponseException,
                        is XMPPException.XMPPErrorException,
                        is SmackException.NotConnectedException,
                        is InterruptedException ->
                            throw XmppOperationException("createGroupMmsChannel() failed", e)

                        else -> throw e
                    }
                }
            }
        }
    }

    /**
     * Used as a CompletableTransformer, so it decides which Completable the chain continues with.
     */
    override fun apply(upstream: Completable): CompletableSource {
        // Primary must be a non-null Boolean here, or the cast throws.
        return if (primary as Boolean) {
            // CompletableFromCallable runs the ActionTask once on each subscription and completes
            // or errors with it; upstream is never subscribed on this path.
            val completable: Completable =
                CompletableFromCallable(
                    ActionTask(
                        secondary as ManageChatInteractor,
                        tertiary as String,
                        quaternary as List<*>,
                        15
                    )
                )
            // Upstream is returned untouched when primary is false.
            completable
        } else upstream
    }
}
