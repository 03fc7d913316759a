/*
 * Parses incoming sms elements into SmsExtension objects. init registers one provider instance
 * with Smack's ProviderManager under the sms element name and namespace. Stanzas parsed before
 * init has been called will not have their sms extension turned into SmsExtension, so the lookup
 * in SmsExtension.from cannot return it.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.sms.providers

import androidx.compose.runtime.internal.StabilityInferred
import net.evvotec.sip.data.datasource.xmpp.managers.sms.elements.SmsExtension
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.ExtensionElementProvider
import org.jivesoftware.smack.provider.ProviderManager
import org.jivesoftware.smack.xml.XmlPullParser

@StabilityInferred(parameters = 0)
class SmsExtensionProvider : ExtensionElementProvider<SmsExtension>() {
    companion object {
        @JvmStatic
        fun init() {
            ProviderManager.addExtensionProvider(
                SmsExtension.ELEMENT,
                SmsExtension.NAMESPACE,
                SmsExtensionProvider()
            )
        }
    }

    override fun parse(
        parser: XmlPullParser?,
        initialDepth: Int,
        xmlEnvironment: XmlEnvironment?
    ): SmsExtension? {
        var phone: String? = null
        // A null parser counts as depth -1, so the loop never runs and the result is null.
        while ((parser?.depth ?: -1) >= initialDepth) {
            when (parser?.next()) {
                XmlPullParser.Event.START_ELEMENT -> {
                    if (parser?.name == SmsExtension.ELEMENT_PHONE) {
                        // nextText reads the phone text and stops at its end tag. If several phone
                        // children appear, the last one wins.
                        phone = parser?.nextText()
                    }
                }
                XmlPullParser.Event.END_ELEMENT -> {
                    // An sms element without a phone child yields null; either way the parser
                    // stops at the sms element's own end.
                    if (parser?.name == SmsExtension.ELEMENT) {
                        return phone?.let { SmsExtension(it) }
                    }
                }
                else -> Unit
            }
        }
        // This is reached only if the depth drops below initialDepth before the sms end tag is
        // seen.
        return null
    }
}
