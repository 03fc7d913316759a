/*
 * Models a presence extension element named xstat that carries one optional state string, and
 * writes it back out as XML. Serialization opens the tag with the element's name and namespace.
 * The no-argument toXML delegates to the environment-aware overload with an empty environment.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.presence.elements;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.XmlEnvironment;
import org.jivesoftware.smack.util.XmlStringBuilder;

public class XStatElement implements ExtensionElement {
    public static final String ELEMENT = "xstat";
    public static final String NAMESPACE = "ips:xmpp:xstat";
    public static final String STATE_ELEMENT = "state";

    @Override
    public CharSequence toXML(XmlEnvironment xmlEnvironment) {
        XmlStringBuilder xmlStringBuilder = new XmlStringBuilder(this, null);
        String str = this.mState;
        // Null and empty state are treated alike: both give a self-closing xstat element with no
        // state child.
        if (str == null || str.length() == 0) {
            xmlStringBuilder.closeEmptyElement();
        } else {
            xmlStringBuilder.rightAngleBracket();
            xmlStringBuilder.element(STATE_ELEMENT, this.mState);
            xmlStringBuilder.closeElement(getElementName());
        }
        return xmlStringBuilder;
    }

    @Override
    public String getElementName() {
        return ELEMENT;
    }

    @Override
    public String getNamespace() {
        return NAMESPACE;
    }

    public String getState() {
        return this.mState;
    }

    private final String mState;

    public XStatElement(String str) {
        this.mState = str;
    }

    @Override
    public CharSequence toXML() {
        return toXML(XmlEnvironment.EMPTY);
    }
}
