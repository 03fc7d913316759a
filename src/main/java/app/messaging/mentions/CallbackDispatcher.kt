/*
 * Rebinds a MucXmppLibWrapper's MUC listeners to a connection when run by the connection guard
 * through apply. For each listener, it unregisters the one stored on the wrapper and builds a new
 * one from the wrapper's message mapper, user JID and events listener. It then stores the new
 * listener on the wrapper and registers it with the connection and the server time manager. The
 * invitation listener is handled differently: it attaches to the MultiUserChatManager and
 * CarbonManager through weak references, which the next rebinding uses to detach it.
 */
package app.messaging.mentions

import java.lang.ref.WeakReference
import net.evvotec.sip.data.datasource.xmpp.connection.XmppConnectionGuard
import net.evvotec.sip.data.datasource.xmpp.muclisteners.AffiliationsChangeListener
import net.evvotec.sip.data.datasource.xmpp.muclisteners.ChannelInfoChangeListener
import net.evvotec.sip.data.datasource.xmpp.muclisteners.CompanySmsGroupListener
import net.evvotec.sip.data.datasource.xmpp.muclisteners.MessagesGlobalListener
import net.evvotec.sip.data.datasource.xmpp.muclisteners.MucInvitationListener
import net.evvotec.sip.data.datasource.xmpp.muclisteners.SubjectUpdatedListener
import net.evvotec.sip.data.datasource.xmpp.wrappers.MucXmppLibWrapper
import net.evvotec.sip.data.model.messaging.exceptions.XmppOperationException
import org.jivesoftware.smack.AbstractXMPPConnection
import org.jivesoftware.smackx.carbons.CarbonManager
import org.jivesoftware.smackx.muc.MultiUserChatManager

// Forwards callbacks to [target]; [kind] selects the handler where several targets share one callback.
//
// The app creates kind 5 (MixedTaskAction's rebinding of MucXmppLibWrapper's global listeners, through
// [apply]). The build had merged in many more callbacks (screens' and adapters' listeners, Firebase's
// and WebRTC's, and others) that nothing creates; they are left out with the interfaces only they
// served.
class CallbackDispatcher constructor(
        target: Any,
        kind: Int,
) : XmppConnectionGuard.ThrowableFunction<AbstractXMPPConnection, Unit> {

    /**
     * apply casts this to MucXmppLibWrapper, so any other type makes apply throw
     * ClassCastException.
     */
    val target: Any = target
    val kind: Int = kind

    override fun apply(connection: AbstractXMPPConnection) {
        val wrapper = target as MucXmppLibWrapper
        val commonWrapper = wrapper.commonWrapper
        val userJid = commonWrapper.getUserJid()
        // Without a user JID no listener can be built, so the wrapper keeps whatever listeners it
        // already had.
        if (userJid != null) {
            // Unregistering the previous listener first leaves only one subject listener
            // registered per wrapper after each rebinding.
            wrapper.subjectUpdatedListener?.unregister()
            val mapper = wrapper.messageMapper
            val subjectListener = SubjectUpdatedListener(mapper, userJid, wrapper.eventsListener)
            wrapper.subjectUpdatedListener = subjectListener
            val serverTimeManager = commonWrapper.serverTimeManager
            subjectListener.register(connection, serverTimeManager)

            wrapper.channelInfoChangeListener?.unregister()
            val channelInfoListener = ChannelInfoChangeListener(mapper, userJid, wrapper.eventsListener)
            wrapper.channelInfoChangeListener = channelInfoListener
            channelInfoListener.register(connection, serverTimeManager)

            wrapper.companySmsGroupListener?.unregister()
            val smsGroupListener = CompanySmsGroupListener(mapper, wrapper.eventsListener)
            wrapper.companySmsGroupListener = smsGroupListener
            smsGroupListener.register(connection, serverTimeManager)

            wrapper.affiliationsChangeListener?.unregister()
            val affiliationsListener = AffiliationsChangeListener(mapper, userJid, wrapper.eventsListener)
            wrapper.affiliationsChangeListener = affiliationsListener
            affiliationsListener.register(connection, serverTimeManager)

            val oldInvitationListener = wrapper.mucInvitationListener
            var manager: MultiUserChatManager? = null
            if (oldInvitationListener != null) {
                // The old manager is reached through a weak reference; if it has been collected,
                // neither the invitation listener nor the carbon-copy listener is removed from its
                // managers.
                val oldManager = oldInvitationListener.managerRef?.get()
                if (oldManager != null) {
                    oldManager.removeInvitationListener(oldInvitationListener)
                    val oldCarbonManager = oldInvitationListener.carbonManagerRef.get()
                    if (oldCarbonManager != null) {
                        oldCarbonManager.removeCarbonCopyReceivedListener(oldInvitationListener)
                        oldInvitationListener.carbonManagerRef.clear()
                    }
                }
            }
            // The new listener is stored on the wrapper before being attached, so the next
            // rebinding finds it even if attaching fails below.
            val invitationListener = MucInvitationListener(wrapper)
            wrapper.mucInvitationListener = invitationListener
            try {
                // If the guarded call throws XmppOperationException, manager stays null and the
                // new listener is attached to neither manager.
                manager = commonWrapper.connectionGuard.runAuthenticated("getMultiUserChatManager()") {
                    MultiUserChatManager.getInstanceFor(it)
                }
            } catch (e: XmppOperationException) {
                // without a manager the invitation listener stays detached
            }
            if (manager != null) {
                invitationListener.managerRef = WeakReference(manager)
                // The CarbonManager comes from the connection passed to apply, while the chat
                // manager came through the connection guard.
                val carbonManager = CarbonManager.getInstanceFor(connection)
                invitationListener.carbonManagerRef = WeakReference(carbonManager)
                manager.addInvitationListener(invitationListener)
                // This reads back the weak reference just set; a null result skips the carbon-copy
                // registration.
                val attachedCarbonManager = invitationListener.carbonManagerRef.get()
                if (attachedCarbonManager != null) {
                    attachedCarbonManager.addCarbonCopyReceivedListener(invitationListener)
                }
            }

            // This listener is replaced last, and unlike the others it gets the gateway and
            // message sender instead of the events listener.
            wrapper.messagesGlobalListener?.unregister()
            val gateway = commonWrapper.gateway
            val sender = commonWrapper.messageSender
            val messagesListener = MessagesGlobalListener(mapper, userJid, gateway, sender)
            wrapper.messagesGlobalListener = messagesListener
            messagesListener.register(connection, serverTimeManager)
        }
    }
}
