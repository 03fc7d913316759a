package app.sip.deferred

import android.os.Bundle
import com.google.gson.Gson
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.mlkit.nl.smartreply.SmartReply
import java.util.regex.Pattern
import javax.xml.transform.TransformerFactory
import net.evvotec.anymeeting.common.data.model.Configuration
import net.evvotec.sip.CallScapeApp
import net.evvotec.sip.data.datasource.xmpp.managers.bunch.IPSMamResultProvider
import net.evvotec.sip.data.model.licence.CallHistoryLicenses
import net.evvotec.sip.data.model.licence.ChatLicenses
import net.evvotec.sip.data.model.licence.EmailNotificationLicense
import net.evvotec.sip.data.model.licence.Licenses
import net.evvotec.sip.data.model.licence.MeetingsLicenses
import net.evvotec.sip.data.model.licence.PopupLicenses
import net.evvotec.sip.data.model.licence.SettingsLicenses
import net.evvotec.sip.data.model.licence.UserLicenses
import net.evvotec.sip.data.model.licence.VoiceLicenses
import net.evvotec.sip.data.model.licence.VoiceMailLicences
import net.evvotec.sip.data.model.licence.VoiceMailLicensesDetails
import net.evvotec.sip.data.model.licence.VoiceTranscriptionLicense
import net.evvotec.sip.di.application.user.cas.CasModule
import net.evvotec.sip.sip.SipMessageHeader
import net.evvotec.sip.ui.component.adapters.chatschooser.ChatsChooserAdapter
import okhttp3.OkHttpClient
import org.jivesoftware.smack.filter.StanzaExtensionFilter

/**
 * Shared factory whose [invoke] builds the value selected by [index].
 *
 * The app creates index 1 (the smart replies provider's generator), 9 (the CAS gateway service's
 * component) and 16 (the meetings configuration). The build had merged in index 8, Kotlin's own
 * CharDirectionality lookup map (library code), which is left out. Indexes 14 and 15 built the log
 * report file filters of a log.filters.LogReportFileFilter that exists nowhere, and nothing creates
 * them: LoggerRepository now builds its cache and log file filters itself. Index 28 and the else
 * branch built MeetingsFragment's join and details screens through factories it no longer has, and
 * nothing creates them. They are left out too: 8, 14, 15 and any unknown index throw
 * IllegalStateException.
 */
class CasComponentInitializer(private val index: Int) : () -> Any? {
    /**
     * Each call builds a fresh value for its index, except where a shared instance is fetched.
     */
    override fun invoke(): Any? = when(index) {
        0 -> IPSMamResultProvider()
        // ML Kit's SmartReply.getClient(), which the build had inlined with its internals; the smart
        // replies provider creates its generator with it.
        1 -> SmartReply.getClient()
        2 -> OkHttpClient()
        3 -> null
        4 -> Unit
        5 -> throw NullPointerException()
        6 -> error("No LocalAppColors provided")
        7 -> error("No LocalAppColors provided")
        9 -> {
            // Unlike the branches using !!, this yields null instead of throwing when the app
            // component or user session is absent.
            val manager = CallScapeApp.appComponent?.userSessionManager
            if (manager != null && manager.hasUserSession()) {
                manager.userComponent?.createCasComponent(CasModule())
            } else {
                null
            }
        }
        10 -> Gson()
        11 -> UserLicenses(
            Licenses(
                voiceLicenses = VoiceLicenses(),
                voiceMailLicenses = VoiceMailLicences(
                    vmLicenseDetails = VoiceMailLicensesDetails(
                        emailNotificationLicense = EmailNotificationLicense(),
                        voiceTranscriptionLicense = VoiceTranscriptionLicense()
                    )
                ),
                chatLicenses = ChatLicenses(),
                meetingsLicenses = MeetingsLicenses(),
                settingsLicenses = SettingsLicenses(),
                callHistoryLicenses = CallHistoryLicenses(),
                popupLicenses = PopupLicenses()
            )
        )
        // With no stylesheet this is an identity transform that only reformats the XML.
        12 -> TransformerFactory.newInstance().newTransformer().apply {
            setOutputProperty("indent", "yes")
            setOutputProperty("omit-xml-declaration", "yes")
            // Sets two-space indentation; the plain "indent" property alone does not fix the
            // width.
            setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2")
        }
        // Matches only stanzas carrying a "reactions" element in this namespace.
        13 -> StanzaExtensionFilter("reactions", "ips:xmpp:reactions:1")
        // Both strings are constants and equal, so this branch always yields Configuration.PUB.
        16 -> if ("pub".equals(
                "pub",
                ignoreCase = true
            )
        ) {
            Configuration.PUB
        } else if ("pub".equals("qa", ignoreCase = true)) {
            Configuration.QA
        } else {
            Configuration.DEV
        }
        17 -> PhoneNumberUtil.getInstance()
        // Throws NullPointerException if invoked before appComponent is set.
        18 -> CallScapeApp.appComponent!!.userSessionManager
        19 -> CallScapeApp.appComponent!!.userSessionManager
        // Without MULTILINE, ^ and $ anchor to the whole input, so each pattern matches one
        // complete header line; for a header whose value is "Foo", "Foo: bar" gives group "value"
        // = "bar".
        20 -> SipMessageHeader.entries.associateWithTo(mutableMapOf<SipMessageHeader, Pattern>()) {
            Pattern.compile(
                String.format("^%s: (?<value>.*)$", *arrayOf<Any>(it.value))
            )
        }
        21 -> Pattern.compile("X-Feature(.*)")
        22 -> Pattern.compile("verified_caller=yes")
        // \Q...\E takes the header name literally and DOTALL lets .* cross line breaks, so the
        // digits are found anywhere in a multi-line message; with "A\nUnpark-device-extension:
        // 1234\nB", group 1 is "1234". The greedy leading .* makes a repeated header yield its
        // last occurrence.
        23 -> Pattern.compile(".*\\QUnpark-device-extension: \\E(\\d+).*", Pattern.DOTALL)
        24 -> CallScapeApp.appComponent!!.userSessionManager
        25 -> Bundle()
        26 -> Unit
        27 -> ChatsChooserAdapter().apply {
            items = listOf()
        }
        else -> error("Unknown index $index")
    }
}
