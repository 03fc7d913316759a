/*
 * Helpers for XMPP addresses (JIDs) held as strings: parsing and normalizing them with jxmpp,
 * comparing bare forms and domains, spotting unassigned and conference JIDs, and shaping the local
 * part for display. Most methods answer null or false on null or unparsable input instead of
 * throwing; parseEntityBareJid is the only one that lets XmppStringprepException escape.
 */
package net.evvotec.sip.utils.messaging;

import app.text.StringFormatter;

import java.util.Locale;
import java.util.Set;

import net.evvotec.sipdata.utils.TextUtil;
import net.evvotec.sipdata.utils.phone.PhoneUtils;

import org.jxmpp.JxmppContext;
import org.jxmpp.jid.DomainBareJid;
import org.jxmpp.jid.EntityBareJid;
import org.jxmpp.jid.Jid;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Domainpart;
import org.jxmpp.jid.parts.Localpart;
import org.jxmpp.jid.util.JidUtil;
import org.jxmpp.stringprep.XmppStringprepException;
import org.jxmpp.util.XmppStringUtils;

public class JidUtils {
    /**
     * Returns some JID whose local part is not a valid dial string; which one is picked is not
     * defined when several qualify, and null comes back when none do.
     */
    public static String findFirstMatch(Set<String> jidSet) {
        return jidSet.stream().filter(jid -> !PhoneUtils.isValidDialString(getLocalPart(jid))).findAny().orElse(null);
    }

    /**
     * Input that fails the typical bare-JID check is rebuilt from its local part plus the given
     * domain and then parsed; valid input is parsed as it is. Building the local part or domain
     * can itself throw XmppStringprepException, which propagates to the caller.
     */
    public static EntityBareJid parseEntityBareJid(String domain, CharSequence stringJid) throws XmppStringprepException {
        try {
            JidUtil.validateTypicalEntityBareJid(stringJid);
        } catch (JidUtil.NotAEntityBareJidStringException | XmppStringprepException e) {
            // Not a valid bare JID: rebuild it from its local part and the given domain
            Localpart localpart = Localpart.from(XmppStringUtils.parseLocalpart(stringJid.toString()), JxmppContext.getDefaultContext());
            Domainpart domainpart = Domainpart.from(domain, JxmppContext.getDefaultContext());
            stringJid = JidCreate.entityBareFrom(localpart, domainpart);
        }
        return JidCreate.entityBareFrom(stringJid.toString());
    }

    /**
     * Parses both strings with JidCreate.domainBareFrom and compares the results; a null domain or
     * jid, or either string failing stringprep, gives false.
     */
    public static boolean isInDomain(String jid, String domain) {
        if (domain == null) {
            return false;
        }
        try {
            DomainBareJid domainBareJid = JidCreate.domainBareFrom(domain);
            if (jid != null) {
                return JidCreate.domainBareFrom(jid).equals(domainBareJid);
            }
            return false;
        } catch (XmppStringprepException e) {
            return false;
        }
    }

    public static boolean isValidJid(String jid) {
        return JidUtil.isValidEntityBareJid(jid);
    }

    public static boolean isSameBareJid(String firstJid, String secondJid) {
        if (firstJid == null) {
            firstJid = "";
        } else {
            String bareJid = XmppStringUtils.parseBareJid(firstJid);
            if (bareJid != null && bareJid.length() != 0) {
                firstJid = bareJid;
            }
        }
        if (secondJid == null) {
            secondJid = "";
        } else {
            String bareJid2 = XmppStringUtils.parseBareJid(secondJid);
            if (bareJid2 != null && bareJid2.length() != 0) {
                secondJid = bareJid2;
            }
        }
        return firstJid.equals(secondJid);
    }

    public static boolean isNotAssignedJid(String jid) {
        // Null, empty, or the placeholder "JidNotAssigned" in any letter case count as not
        // assigned; both sides are lowercased with Locale.ROOT so the result does not depend on
        // the device locale.
        return TextUtil.isEmpty(jid) || TextUtil.contentEquals(jid.toLowerCase(Locale.ROOT), "JidNotAssigned".toLowerCase(Locale.ROOT));
    }

    public static boolean isAssignedJid(String jid) {
        return !isNotAssignedJid(jid);
    }

    /**
     * Group chat rooms live on the "conference." subdomain of the service domain, e.g.
     * "room@conference.example.com". A null or empty jid is not a conference jid.
     */
    public static boolean isConferenceJid(String jid) {
        if (TextUtil.isEmpty(jid)) {
            return false;
        }
        String domain = XmppStringUtils.parseDomain(jid);
        return domain != null && domain.startsWith("conference.");
    }

    /**
     * Returns the entity bare JID string; input jxmpp cannot parse comes back unchanged rather
     * than dropped, and null stays null.
     */
    public static String normalizeJid(String jid) {
        if (jid == null) {
            return null;
        }
        try {
            return JidCreate.entityBareFrom(jid).toString();
        } catch (XmppStringprepException e) {
            return jid;
        }
    }

    public static String getBareJidString(Jid jid) {
        EntityBareJid entityBareJid = jid.asEntityBareJidIfPossible();
        // Falls back to the full string when asEntityBareJidIfPossible() gives null.
        return entityBareJid == null ? jid.toString() : entityBareJid.toString();
    }

    public static String getLocalPart(String jid) {
        return jid != null && jid.indexOf(64) > 0 ? jid.substring(0, jid.indexOf(64)) : jid;
    }

    /**
     * Null input returns null; a local part PhoneUtils sees as a North American number is joined
     * with TextUtil.PLUS through StringFormatter.appendPair, and any other local part is returned
     * bare.
     */
    public static String getDisplayUser(String jid) {
        String local = getLocalPart(jid);
        if (local == null) {
            return jid;
        }
        if (PhoneUtils.isNorthAmericanNumber(local)) {
            StringBuilder stringBuilder = new StringBuilder();
            return StringFormatter.appendPair(TextUtil.PLUS, local, stringBuilder);
        }
        return local;
    }
}
