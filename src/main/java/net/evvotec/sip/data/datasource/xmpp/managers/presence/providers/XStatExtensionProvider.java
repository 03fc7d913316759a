/*
 * Reads an xstat extension from a stanza into an XStatElement. init registers one provider
 * instance with Smack under the xstat element name and namespace, and it has to run before stanzas
 * carrying that extension are parsed.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.presence.providers;

import java.io.IOException;

import net.evvotec.sip.data.datasource.xmpp.managers.presence.elements.XStatElement;

import org.jivesoftware.smack.packet.XmlEnvironment;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smack.xml.XmlPullParser;
import org.jivesoftware.smack.xml.XmlPullParserException;

public class XStatExtensionProvider extends ExtensionElementProvider<XStatElement> {
    @Override
    public XStatElement parse(XmlPullParser xmlPullParser, int i2, XmlEnvironment xmlEnvironment) throws XmlPullParserException, IOException {
        // The very next event must be a state start tag; an empty xstat element or any leading
        // text fails with XmlPullParserException.
        if (xmlPullParser.next() != XmlPullParser.Event.START_ELEMENT || !xmlPullParser.getName().equals(XStatElement.STATE_ELEMENT)) {
            throw new XmlPullParserException("Should not be null");
        }
        XStatElement xStatElement = new XStatElement(xmlPullParser.nextText());
        return xStatElement;
    }

    public static void init() {
        ProviderManager.addExtensionProvider(XStatElement.ELEMENT, "ips:xmpp:xstat", new XStatExtensionProvider());
    }
}
