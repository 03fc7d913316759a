/*
 * Performs one of three per-contact requests, chosen by mode, using the jid string captured at
 * construction. Mode 0 sends a last-activity request stanza on the passed connection and returns
 * Unit.INSTANCE without waiting for any answer. Mode 1 fetches the contact's presence note from
 * the presence commands manager. Any other mode fetches a company SMS group by that string and
 * returns its first group, or null. Mode 0 only logs its failures, mode 1 logs and rethrows, and
 * the default branch rethrows without logging.
 */
package net.evvotec.sip.data.datasource.xmpp.wrappers;

import kotlin.Unit;

import net.evvotec.sip.data.datasource.xmpp.connection.XmppConnectionGuard;
import net.evvotec.sip.data.datasource.xmpp.managers.lastactivity.elements.LastActivityRequestIQ;
import net.evvotec.sip.data.model.messaging.exceptions.XmppOperationException;
import net.evvotec.sip.data.model.messaging.xmpp.CompanySmsGroupEntity;
import net.evvotec.sipdata.utils.log.AppFeature;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.stringprep.XmppStringprepException;

public final class PresenceAndContactQuery implements XmppConnectionGuard.ThrowableFunction {

    public final CommonXmppLibWrapper wrapper;
    /**
     * Parsed or passed as a jid in modes 0 and 1, and passed to getCompanySmsGroup in the default
     * mode.
     */
    public final String jid;
    public final int mode;

    public PresenceAndContactQuery(CommonXmppLibWrapper wrapper, String str, int i2) {
        this.mode = i2;
        this.wrapper = wrapper;
        this.jid = str;
    }

    @Override
    public final Object apply(AbstractXMPPConnection connection) throws XmppOperationException {
        CommonXmppLibWrapper commonXmppLibWrapper = this.wrapper;
        String str = this.jid;
        switch (this.mode) {
            case 0:
                try {
                    // The callees declare no checked exceptions; these keep the catch clause legal.
                    if (false) {
                        throw (SmackException.NotConnectedException) null;
                    }
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    if (false) {
                        throw (XmppStringprepException) null;
                    }
                    // This is the only branch in these wrappers that uses the connection argument
                    // directly. JidCreate.from parses the string first, so a malformed jid fails
                    // with XmppStringprepException before anything is sent.
                    connection.sendStanza(new LastActivityRequestIQ(JidCreate.from(str)));
                } catch (SmackException.NotConnectedException | InterruptedException | XmppStringprepException e) {
                    // Failures are swallowed after being logged under the Presence feature. A
                    // caller cannot tell a sent request from a failed one, because both return
                    // Unit.
                    commonXmppLibWrapper.getLogger().error(e, "requestPresenceDuration() failed", AppFeature.User.Contacts.Presence.INSTANCE);
                }
                // Unit.INSTANCE is returned because apply must return an Object even when there is
                // no value.
                return Unit.INSTANCE;
            case 1:
                try {
                    if (false) {
                        throw (SmackException.NoResponseException) null;
                    }
                    if (false) {
                        throw (XMPPException.XMPPErrorException) null;
                    }
                    if (false) {
                        throw (SmackException.NotConnectedException) null;
                    }
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    return commonXmppLibWrapper.getPresenceCommandsManager().getPsnNote(str);
                } catch (SmackException.NoResponseException | XMPPException.XMPPErrorException | SmackException.NotConnectedException | InterruptedException e) {
                    commonXmppLibWrapper.getLogger().error(e, "getContactNote() failed", AppFeature.User.Contacts.Presence.INSTANCE);
                    // Unlike mode 0, this failure is both logged and propagated to the caller.
                    throw new XmppOperationException("getContactNote() failed", e);
                }
            default:
                try {
                    if (false) {
                        throw (SmackException.NoResponseException) null;
                    }
                    if (false) {
                        throw (XMPPException.XMPPErrorException) null;
                    }
                    if (false) {
                        throw (SmackException.NotConnectedException) null;
                    }
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    // Example: a reply with groups [A, B] returns A, and an empty group list
                    // returns null. The cast narrows the stream's element to Group.
                    return (CompanySmsGroupEntity.Group) commonXmppLibWrapper.getChannelsManager().getCompanySmsGroup(str).getGroups().stream().findFirst().orElse(null);
                } catch (SmackException.NoResponseException | XMPPException.XMPPErrorException | SmackException.NotConnectedException | InterruptedException e) {
                    throw new XmppOperationException("getCompanySmsGroup() failed", e);
                }
        }
    }
}
