/*
 * Implements Smack's occupant-status callbacks for a multi-user chat room. Each callback turns its
 * participant JID, and any second argument, into a string that it discards, then executes throw
 * null, so every event reaches the caller as a NullPointerException. IParticipantStatusListener
 * declares no methods, and BaseMucListener adds nothing.
 */
package net.evvotec.sip.data.datasource.xmpp.muclisteners;

import java.util.Objects;

import org.jivesoftware.smackx.muc.ParticipantStatusListener;
import org.jxmpp.jid.EntityFullJid;
import org.jxmpp.jid.Jid;
import org.jxmpp.jid.parts.Resourcepart;

public class ParticipantStatusListenerImpl extends BaseMucListener implements ParticipantStatusListener {

    public interface IParticipantStatusListener {
    }

    @Override
    public final void joined(EntityFullJid entityFullJid) {
        // The participant JID is dereferenced directly, so a null one fails here before throw
        // null.
        entityFullJid.toString();
        throw null;
    }

    @Override
    public final void kicked(EntityFullJid entityFullJid, Jid jid, String str) {
        entityFullJid.toString();
        // Objects.toString returns the text null for a null argument rather than throwing, so only
        // the participant JID must be non-null.
        Objects.toString(jid);
        throw null;
    }

    @Override
    public final void nicknameChanged(EntityFullJid entityFullJid, Resourcepart resourcepart) {
        entityFullJid.toString();
        // Same null-tolerant conversion as in kicked, here for the resource part.
        Objects.toString(resourcepart);
        throw null;
    }

    @Override
    public final void left(EntityFullJid entityFullJid) {
        entityFullJid.toString();
        throw null;
    }

    @Override
    public final void parted(EntityFullJid entityFullJid) {
        entityFullJid.toString();
        throw null;
    }

    @Override
    public final void voiceGranted(EntityFullJid entityFullJid) {
        entityFullJid.toString();
        throw null;
    }

    @Override
    public final void voiceRevoked(EntityFullJid entityFullJid) {
        entityFullJid.toString();
        throw null;
    }

    @Override
    public final void banned(EntityFullJid entityFullJid, Jid jid, String str) {
        entityFullJid.toString();
        // As in kicked, a null second argument is tolerated and a null participant is not.
        Objects.toString(jid);
        throw null;
    }

    @Override
    public final void membershipGranted(EntityFullJid entityFullJid) {
        entityFullJid.toString();
        throw null;
    }

    @Override
    public final void membershipRevoked(EntityFullJid entityFullJid) {
        entityFullJid.toString();
        throw null;
    }

    @Override
    public final void moderatorGranted(EntityFullJid entityFullJid) {
        entityFullJid.toString();
        throw null;
    }

    @Override
    public final void moderatorRevoked(EntityFullJid entityFullJid) {
        entityFullJid.toString();
        throw null;
    }

    @Override
    public final void ownershipGranted(EntityFullJid entityFullJid) {
        entityFullJid.toString();
        throw null;
    }

    @Override
    public final void ownershipRevoked(EntityFullJid entityFullJid) {
        entityFullJid.toString();
        throw null;
    }

    @Override
    public final void adminGranted(EntityFullJid entityFullJid) {
        entityFullJid.toString();
        throw null;
    }
}
