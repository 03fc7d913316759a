/*
 * Registers VersionIQProvider for the query element in the jabber:iq:version namespace, parses a
 * result IQ, and checks the values read onto VersionIQResult, including one field the reply leaves
 * out.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.version.providers;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import net.evvotec.sip.data.datasource.xmpp.managers.version.elements.VersionIQResult;

import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smack.util.PacketParserUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The server's version reply, read through Smack with the provider registered as the XMPP connection does. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VersionIQProviderTest {

    @Test
    public void readsTheServerVersionReply() throws Exception {
        // Registration is global in ProviderManager; without it the parsed stanza would not be a
        // VersionIQResult and the cast would fail.
        ProviderManager.addIQProvider("query", "jabber:iq:version", new VersionIQProvider());

        Stanza stanza = PacketParserUtils.parseStanza("<iq type='result' id='v1' from='example.org' to='me@example.org/r'>"
                + "<query xmlns='jabber:iq:version'><name>ips</name><version>4.2</version><os>linux</os>"
                + "<ips_vsn>7.1</ips_vsn><ips_git_branch>main</ips_git_branch></query></iq>");

        VersionIQResult result = (VersionIQResult) stanza;
        assertEquals("ips", result.getName());
        assertEquals("4.2", result.getVersion());
        assertEquals("7.1", result.getIpsVersion());
        assertEquals("main", result.getIpsBranch());
        // The reply has no element for this field, and the test expects it to read as empty.
        assertEquals("", result.getIpsErlVmVersion());
    }
}
