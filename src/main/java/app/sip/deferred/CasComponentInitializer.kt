package app.sip.deferred

import android.os.Bundle
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.mlkit_language_id_common.zzhy
import com.google.android.gms.internal.mlkit_language_id_common.zzhz
import com.google.android.gms.internal.mlkit_language_id_common.zziu
import com.google.android.gms.internal.mlkit_language_id_common.zzll
import com.google.gson.Gson
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.mlkit.nl.languageid.LanguageIdentificationOptions
import com.google.mlkit.nl.languageid.internal.LanguageIdentifierImpl
import com.google.mlkit.nl.smartreply.internal.SmartReplyGeneratorImpl
import com.google.mlkit.nl.smartreply.internal.zzg
import java.util.concurrent.Executor
import java.util.regex.Pattern
import javax.xml.transform.TransformerFactory
import log.filters.LogReportFileFilter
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
import net.evvotec.sip.ui.fragments.main.MeetingsFragment
import okhttp3.OkHttpClient
import org.jivesoftware.smack.filter.StanzaExtensionFilter

/**
 * Shared factory whose [invoke] builds the value selected by [index].
 */
class CasComponentInitializer(private val index: Int) : () -> Any? {
    /**
     * Each call builds a fresh value for its index, except where a shared instance is fetched; any
     * index above 28 falls through to the meeting details fragment.
     */
    override fun invoke() = when(index) {
        0 -> IPSMamResultProvider()
        1 -> {
            val smartReplyDeps = MlKitContext.getInstance().get(zzg::class.java)
            val executor = smartReplyDeps.c.a.get() as Executor?
            val builder = LanguageIdentificationOptions.Builder()
            // Throws IllegalArgumentException when the smart reply dependencies supply no
            // executor.
            Preconditions.checkArgument(executor != null, "Custom executor should not be null")
            builder.a = executor
            val options = LanguageIdentificationOptions(executor)
            Preconditions.checkNotNull(options, "LanguageIdentificationOptions can not be null")
            val factory = MlKitContext.getInstance().get(LanguageIdentifierImpl.Factory::class.java)
            val identifierState = factory.b
            identifierState.e = options
            val executorSelector = factory.c
            // Falls back to the default executor when none was supplied
            val identifierExecutor = executor ?: executorSelector.a.get() as Executor
            val eventLogger = factory.a
            val identifier = LanguageIdentifierImpl(options, identifierState, eventLogger, identifierExecutor)
            val eventBuilder = zzhz()
            eventBuilder.zzc(identifier.f0)
            val optionsBuilder = zziu()
            optionsBuilder.zzf(LanguageIdentifierImpl.b())
            eventBuilder.zze(optionsBuilder.zzi())
            eventLogger.zzc(zzll.zzg(eventBuilder, 1), zzhy.ON_DEVICE_LANGUAGE_IDENTIFICATION_CREATE)
            (identifier.Y.get() as com.google.mlkit.nl.languageid.internal.zzg).b.incrementAndGet()
            SmartReplyGeneratorImpl(smartReplyDeps.a, identifier, smartReplyDeps.b, executor)
        }
        2 -> OkHttpClient()
        3 -> null
        4 -> Unit
        5 -> null!!
        6 -> error("No LocalAppColors provided")
        7 -> error("No LocalAppColors provided")
        // If two entries share a value, the later entry replaces the earlier one in the map.
        8 -> CharDirectionality.entries.associateBy { it.value }
        9 -> {
            // Unlike the branches using !!, this yields null instead of throwing when the app
            // component or user session is absent.
            val manager = CallScapeApp.appComponent?.userSessionManager()
            if (manager != null && manager.hasUserSession()) {
                manager.userComponent()?.createCasComponent(CasModule())
            } else {
                null
            }
        }
        10 -> Gson()
        11 -> UserLicenses(
            Licenses(
                voiceLicenses = VoiceLicenses(),
                voiceMailLicences = VoiceMailLicences(
                    details = VoiceMailLicensesDetails(
                        emailNotification = EmailNotificationLicense(),
                        voiceTranscription = VoiceTranscriptionLicense()
                    )
                ),
                chatLicenses = ChatLicenses(),
                meetingLicenses = MeetingsLicenses(),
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
        14 -> LogReportFileFilter(3)
        15 -> LogReportFileFilter(2)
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
        18 -> CallScapeApp.appComponent!!.userSessionManager()
        19 -> CallScapeApp.appComponent!!.userSessionManager()
        // Without MULTILINE, ^ and $ anchor to the whole input, so each pattern matches one
        // complete header line; for a header whose value is "Foo", "Foo: bar" gives group "value"
        // = "bar".
        20 -> SipMessageHeader.entries.associateWithTo(mutableMapOf()) {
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
        24 -> CallScapeApp.appComponent!!.userSessionManager()
        25 -> Bundle()
        26 -> Unit
        27 -> ChatsChooserAdapter().apply {
            items = listOf()
        }
        28 -> MeetingsFragment.createJoinFragment()
        else -> MeetingsFragment.createMeetingDetailsFragment()
    }
}
