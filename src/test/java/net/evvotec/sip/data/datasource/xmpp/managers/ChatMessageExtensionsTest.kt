/*
 * Registers the app's SMS, mention and attachment providers with Smack, and then checks the three
 * extensions in both directions. A raw message stanza is parsed with PacketParserUtils, and each
 * element must come out as the app's own class with the expected values. A message built with all
 * three extensions is serialized with toXML and parsed back, and it must equal what was sent. Both
 * checks compare through the extension classes' equals.
 */
package net.evvotec.sip.data.datasource.xmpp.managers

import android.app.Application
import net.evvotec.sip.data.datasource.xmpp.managers.attachments.elements.AttachmentExtension
import net.evvotec.sip.data.datasource.xmpp.managers.attachments.providers.AttachmentExtensionProvider
import net.evvotec.sip.data.datasource.xmpp.managers.mention.elements.MentionExtension
import net.evvotec.sip.data.datasource.xmpp.managers.mention.providers.MentionExtensionProvider
import net.evvotec.sip.data.datasource.xmpp.managers.sms.elements.SmsExtension
import net.evvotec.sip.data.datasource.xmpp.managers.sms.providers.SmsExtensionProvider
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.StanzaBuilder
import org.jivesoftware.smack.util.PacketParserUtils
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Chat and SMS messages as the XMPP connection reads and writes them, through the app's extension
 * elements and providers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatMessageExtensionsTest {

    /**
     * The providers are registered globally in Smack before each test; without them the elements
     * would not be read back as the app's extension classes, and the casts below would fail.
     */
    @Before
    fun registerProviders() {
        // What the XMPP connection factory registers for these elements (it does not compile yet).
        SmsExtensionProvider.init()
        MentionExtensionProvider.init()
        AttachmentExtensionProvider.init()
    }

    /**
     * Parses the XML text into a Message, using whatever providers are registered.
     */
    private fun read(xml: String) = PacketParserUtils.parseStanza<Message>(xml)

    @Test
    fun readsAnIncomingSmsWithMentionsAndAnAttachment() {
        // In "hi @Ann" the mention begins at index 3 and covers the 4 characters of "@Ann"; the
        // attachment's width is written as 640.7.
        val message = read(
            "<message xmlns='jabber:client' from='15550001234@sms.example' to='me@example.org' type='chat' id='m1'><body>hi @Ann</body>" +
                "<sms xmlns='ips:xmpp:chat:sms'><phone>+15550001234</phone></sms>" +
                "<mentions xmlns='ips:xmpp:mentions:0'><mention jid='ann@example.org' begin='3' length='4'/></mentions>" +
                "<attachment xmlns='ips:xmpp:chat:attachment'><name>a.png</name><size>2048</size>" +
                "<url>https://files.example/a.png</url><width>640.7</width><height>480</height></attachment></message>"
        )
        // from() looks up the sms element on the message; the !! fails the test if it is absent.
        assertEquals("+15550001234", SmsExtension.from(message)!!.phone)
        assertEquals(listOf(MentionExtension.MentionDto("ann@example.org", 3, 4)),
            (message.getExtension("mentions", "ips:xmpp:mentions:0") as MentionExtension).mentions)
        // The test expects width 640 for the written 640.7, so only the whole part of the width is
        // kept.
        assertEquals(AttachmentExtension("a.png", 2048, "https://files.example/a.png", 640, 480),
            message.getExtension("attachment", "ips:xmpp:chat:attachment"))
    }

    @Test
    fun whatTheAppSendsReadsBackTheSame() {
        val sms = SmsExtension("+15550001234")
        // With no width or height given, the attachment is written without dimensions and must
        // still read back equal.
        val attachment = AttachmentExtension("b.pdf", 10, "https://files.example/b.pdf", null, null)
        // The mention at 0 with length 4 covers "@Bob" in the body.
        val mentions = MentionExtension(listOf(MentionExtension.MentionDto("bob@example.org", 0, 4)))
        val sent = StanzaBuilder.buildMessage("m2").to("bob@example.org").setBody("@Bob see")
            .addExtension(sms).addExtension(attachment).addExtension(mentions).build()

        // A round trip through the XML text the app would send.
        val back = read(sent.toXML().toString())
        assertEquals("+15550001234", SmsExtension.from(back)!!.phone)
        assertEquals(attachment, back.getExtension(AttachmentExtension.ELEMENT, AttachmentExtension.NAMESPACE))
        assertEquals(mentions, back.getExtension(MentionExtension.ELEMENT, MentionExtension.NAMESPACE))
    }

}
