/*
 * Checks how MeetingIntentParser.parseIntent maps an ACTION_VIEW link to a NavigationTarget and an
 * args bundle. Join and start links are built by the parser's own getJoinMeetingUrl and
 * getStartMeetingUrl, so those tests check a round trip. The other links are written out by hand.
 * A null result means the link is not taken as a meeting link.
 */
package net.evvotec.anymeeting.common.ui

import android.app.Application
import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Opening a meeting link: where the main screen sends it and with which arguments. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MeetingIntentParserTest {
    /**
     * JUnit makes a new test instance per test, so each test gets its own parser.
     */
    private val parser = MeetingIntentParser()

    private fun open(link: String) = parser.parseIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)))

    @Test
    fun aJoinLinkOpensTheJoinScreenWithItsCodeAndPassword() {
        val link = parser.getJoinMeetingUrl(meetingCode = "123456", meetingPassword = "secret", name = "Ann")
        val data = open(link)!!
        assertEquals(NavigationTarget.JOIN, data.target)
        assertEquals("123456", data.args.getString("meeting_code"))
        assertEquals("secret", data.args.getString("meeting_password"))
        assertEquals("Ann", data.args.getString("name"))
        // A link from getJoinMeetingUrl asks for the join to start by itself.
        assertTrue(data.args.getBoolean("auto_join"))

        // A pwd parameter keeps its percent-encoding: "abc%3D" is stored as the password hash, not
        // decoded to "abc=". Such a link does not join by itself.
        val hashed = open("https://conference.example/join?meeting_code=7&pwd=abc%3D")!!
        assertEquals("abc%3D", hashed.args.getString("meeting_password_hash"))
        assertFalse(hashed.args.getBoolean("auto_join"))
    }

    @Test
    fun aBareCodeJoinsButBrowserPagesAreNotMeetings() {
        // A single all-digit path segment is taken as the meeting code. A single word segment or a
        // two-segment path gives null.
        val data = open("https://conference.example/987654")!!
        assertEquals(NavigationTarget.JOIN, data.target)
        assertEquals("987654", data.args.getString("meeting_code"))
        assertNull(open("https://conference.example/signup"))
        assertNull(open("https://conference.example/a/b"))
    }

    @Test
    fun startDetailsCalendarAndPhoneLinksGoHomeOrToTheDialler() {
        val start = open(parser.getStartMeetingUrl(meetingCode = "42", externalEventId = "ev-1"))!!
        assertEquals(NavigationTarget.HOME, start.target)
        assertTrue(start.args.getBoolean("start_meeting"))
        assertEquals("42", start.args.getString("meeting_code"))
        assertEquals("ev-1", start.args.getString("external_event_id"))

        // Under /m/, calendar_connect keeps the whole link, query included, as the confirm URL.
        // Without /m/, it only sets the signup flag.
        val confirm = open("https://conference.example/m/calendar_connect?state=x")!!
        assertEquals("https://conference.example/m/calendar_connect?state=x", confirm.args.getString("calendar_confirm_url"))
        assertTrue(open("https://conference.example/calendar_connect")!!.args.getBoolean("calendar_signup"))

        val phone = open("https://conference.example/m/tel.html?phoneNumber=%2B15550001234")!!
        assertEquals(NavigationTarget.PHONE, phone.target)
        // phoneNumber is decoded, so %2B becomes the leading plus.
        assertEquals("+15550001234", phone.args.getString("phone_number"))
    }

    @Test
    fun anExplicitTargetWinsOverTheLinkAndLeavesTheExtras() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://conference.example/987654"))
            .putExtra("target_meeting_fragment", NavigationTarget.MEETING.ordinal).putExtra("meeting_id", "m-1")
        val data = parser.parseIntent(intent)!!
        assertEquals(NavigationTarget.MEETING, data.target)
        assertEquals("m-1", data.args.getString("meeting_id"))
        assertFalse(data.args.containsKey("target_meeting_fragment"))
    }
}
