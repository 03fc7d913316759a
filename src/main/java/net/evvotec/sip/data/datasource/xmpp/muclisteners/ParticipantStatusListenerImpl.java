package net.evvotec.sip.data.datasource.xmpp.muclisteners;

import java.util.Objects;

import org.jivesoftware.smackx.muc.ParticipantStatusListener;
import org.jxmpp.jid.EntityFullJid;
import org.jxmpp.jid.Jid;
import org.jxmpp.jid.parts.Resourcepart;

/**
 * Implements Smack's ParticipantStatusListener on top of the empty BaseMucListener.
 */
public class ParticipantStatusListenerImpl extends BaseMucListener implements ParticipantStatusListener {

    /**
     * Declares no methods.
     */
    public interface IParticipantStatusListener {
    }

    @Override
    public final void a(EntityFullJid entityFullJid) {
        entityFullJid.toString();
        throw null;
    }

    @Override
    public final void b(EntityFullJid entityFullJid, Jid jid, String str) {
        entityFullJid.toString();
        Objects.toString(jid);
        throw null;
    }

    @Override
    public final void c(Resourcepart resourcepart, EntityFullJid entityFullJid) {
        entityFullJid.toString();
        Objects.toString(resourcepart);
        throw null;
    }

    @Override
    public final void d(EntityFullJid entityFullJid) {
        entityFullJid.toString();
        throw null;
    }

    @Override
    public final void e(EntityFullJid entityFullJid) {
        entityFullJid.toString();
        throw null;
    }

    @Override
    public final void f(EntityFullJid entityFullJid) {
        entityFullJid.toString();
        throw null;
    }

    @Override
    public final void g(EntityFullJid entityFullJid) {
        entityFullJid.toString();
        throw null;
    }

    @Override
    public final void h(EntityFullJid entityFullJid, Jid jid, String str) {
        entityFullJid.toString();
        Objects.toString(jid);
        throw null;
    }

    @Override
    public final void i(EntityFullJid entityFullJid) {
        entityFullJid.toString();
        throw null;
    }

    @Override
    public final void j(EntityFullJid entityFullJid) {
        entityFullJid.toString();
        throw null;
    }

    @Override
    public final void k(EntityFullJid entityFullJid) {
        entityFullJid.toString();
        throw null;
    }

    @Override
    public final void l(EntityFullJid entityFullJid) {
        entityFullJid.toString();
        throw null;
    }

    @Override
    public final void m(EntityFullJid entityFullJid) {
        entityFullJid.toString();
        throw null;
    }

    @Override
    public final void n(EntityFullJid entityFullJid) {
        entityFullJid.toString();
        throw null;
    }

    @Override
    public final void o(EntityFullJid entityFullJid) {
        entityFullJid.toString();
        throw null;
    }
}
