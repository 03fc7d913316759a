/*
 * Turns an affiliation-update extension element from the ips:xmpp:events namespace into an
 * AffiliationUpdate. parse reads five attributes from the start tag, requires four of them, and
 * passes the affiliation string to parseAffiliation. parseAffiliation matches it first against
 * Smack's MUCAffiliation and then against CustomMucAffiliation. Failures from the
 * required-attribute checks and from an unknown affiliation reach Smack as an
 * XmlPullParserException. The provider takes effect only after init registers it with
 * ProviderManager.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.affiliation.provider

import java.util.Locale
import net.evvotec.sip.data.datasource.xmpp.managers.affiliation.elements.AffiliationUpdate
import net.evvotec.sip.data.model.messaging.xmpp.CustomMucAffiliation
import net.evvotec.sip.data.model.messaging.xmpp.MUCAffiliationEx
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.ExtensionElementProvider
import org.jivesoftware.smack.provider.ProviderManager
import org.jivesoftware.smack.xml.XmlPullParser
import org.jivesoftware.smack.xml.XmlPullParserException
import org.jivesoftware.smackx.muc.MUCAffiliation

class AffiliationUpdateProvider : ExtensionElementProvider<AffiliationUpdate>() {
    @Throws(XmlPullParserException::class)
    override fun parse(parser: XmlPullParser?, initialDepth: Int, xmlEnvironment: XmlEnvironment?): AffiliationUpdate {
        if (parser == null) {
            throw XmlPullParserException("Parser should not be null")
        }

        // Attributes are looked up with an empty namespace, so only unprefixed attributes on the
        // start tag are read.
        val id = parser.getAttributeValue("", "id")
        val room = parser.getAttributeValue("", "room")
        val target = parser.getAttributeValue("", "jid")
        val changedBy = parser.getAttributeValue("", "changedby")
        val affiliationValue = parser.getAttributeValue("", "affiliation")

        try {
            // checkNotNull throws IllegalStateException for a missing attribute. The catch below
            // turns it, and an unknown affiliation, into one XmlPullParserException.
            checkNotNull(id)
            checkNotNull(room)
            checkNotNull(target)
            checkNotNull(changedBy)

            val affiliation = parseAffiliation(affiliationValue)

            return AffiliationUpdate(
                id = id,
                room = room,
                jid = target,
                changedBy = changedBy,
                affiliation = affiliation
            )
        } catch (e: Exception) {
            throw XmlPullParserException(IllegalArgumentException("Value should not be null", e))
        }
    }

    private fun parseAffiliation(value: String?): MUCAffiliationEx {
        if (value == null) {
            // A missing affiliation attribute is accepted and gives both fields null, unlike an
            // unrecognised value, which throws.
            return MUCAffiliationEx(standardAffiliation = null, customAffiliation = null)
        }
        val mucAffiliation: MUCAffiliation? = try {
            // MUCAffiliation constants are lowercase, so "Admin" becomes "admin" and matches
            // MUCAffiliation.admin, and the custom lookup below is skipped.
            MUCAffiliation.valueOf(value.lowercase(Locale.US))
        } catch (e: IllegalArgumentException) {
            null
        }

        val customAffiliation: CustomMucAffiliation? = if (mucAffiliation == null) {
            try {
                // This runs only when no standard affiliation matched, and the value is tried as
                // an uppercase constant name. At most one of the two fields ends up set.
                CustomMucAffiliation.valueOf(value.uppercase(Locale.US))
            } catch (e: IllegalArgumentException) {
                null
            }
        } else {
            null
        }

        if (mucAffiliation == null && customAffiliation == null) {
            throw IllegalArgumentException("Affiliation should not be null")
        }

        return MUCAffiliationEx(
            standardAffiliation = mucAffiliation,
            customAffiliation = customAffiliation
        )
    }

    companion object {
        @JvmStatic
        fun init() {
            ProviderManager.addExtensionProvider(
                "affiliation-update",
                "ips:xmpp:events",
                AffiliationUpdateProvider()
            )
        }
    }
}
