/*
 * Pairs Smack's standard MUCAffiliation with a CustomMucAffiliation, either of which may be null;
 * the empty companion object lets extension functions be attached to the type.
 */
package net.evvotec.sip.data.model.messaging.xmpp

import org.jivesoftware.smackx.muc.MUCAffiliation

data class MUCAffiliationEx(
    val standardAffiliation: MUCAffiliation?,
    val customAffiliation: CustomMucAffiliation?
) {
    companion object
}
