/*
 * Robolectric tests of PhoneUtils' static number rules. They cover building and splitting a number
 * with an extension, normalising to E.164 for a region, recognising North American numbers, and
 * turning dial strings into SIP URIs. Each check passes literal strings and compares the result
 * directly.
 */
package net.evvotec.sipdata.utils.phone

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The number rules dialling rests on: extensions, E.164, North American numbers and SIP URIs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhoneUtilsTest {

    @Test
    fun numberWithExtensionSplitsBackIntoItsParts() {
        // "15550001234" with extension "222" becomes "15550001234|*222": the two parts are joined
        // by "|*".
        val dialled = PhoneUtils.buildNumberWithExtension("15550001234", "222")
        assertEquals("15550001234|*222", dialled)
        assertEquals("15550001234", PhoneUtils.stripExtension(dialled))
        // The extension keeps its leading "*".
        assertEquals("*222", PhoneUtils.getExtension(dialled))
        // A separator at the start is no extension.
        assertEquals("*222", PhoneUtils.stripExtension("*222"))
        assertNull(PhoneUtils.getExtension("*222"))
        // An empty number gives null instead of a number consisting only of an extension.
        assertNull(PhoneUtils.buildNumberWithExtension("", "222"))
    }

    @Test
    fun normalisesToE164AndKeepsWhatItCannotParse() {
        // With region US, the local form "(555) 000-1234" gains +1.
        assertEquals("+15550001234", PhoneUtils.toE164("(555) 000-1234", "US"))
        // Text that cannot be parsed comes back unchanged rather than null.
        assertEquals("not a number", PhoneUtils.toE164("not a number", "US"))
        // Different written forms of the same number compare equal.
        assertTrue(PhoneUtils.isSameNumber("+1 (555) 000-1234", "15550001234"))
    }

    @Test
    fun northAmericanNumbersHaveElevenDigitsFromOneAndNoExtension() {
        // A ten-digit local form counts as North American. A number carrying an extension does
        // not, and neither does a +44 number.
        assertTrue(PhoneUtils.isNorthAmericanNumber("(555) 000-1234"))
        assertFalse(PhoneUtils.isNorthAmericanNumber("15550001234|*222"))
        assertFalse(PhoneUtils.isNorthAmericanNumber("+44 20 7946 0018"))
    }

    @Test
    fun dialStringsBecomeSipUrisOnTheAccountDomain() {
        // A bare dial string gets "sip:" and the account's domain. One that is already a SIP URI
        // keeps its own domain.
        assertEquals("sip:1555@pbx.example", PhoneUtils.toSipUri("1555", "pbx.example"))
        assertEquals("sip:1555@other.example", PhoneUtils.toSipUri("sip:1555@other.example", "pbx.example"))
        // Digits, spaces, brackets, "+", "-", pause commas, "*" and "#" are accepted, while
        // letters are rejected.
        assertTrue(PhoneUtils.isValidDialString("+1 (555) 000-1234,,*22#"))
        assertFalse(PhoneUtils.isValidDialString("555-CALL-NOW"))
    }
}
