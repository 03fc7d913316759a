package net.evvotec.sip.ui

import android.app.UiModeManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import android.widget.EditText
import android.widget.TextView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import net.evvotec.sip.AppDriver
import net.evvotec.sip.AppDriver.settle
import net.evvotec.sip.CallBlockingApiStandIn
import net.evvotec.sip.CallScapeApp
import net.evvotec.sip.ChatServer
import net.evvotec.sip.FmFmSettingsApiStandIn
import net.evvotec.sip.R
import net.evvotec.sip.SettingsApiStandIn
import net.evvotec.sip.SignInStandIn
import net.evvotec.sip.domain.model.sip.SipTransportType
import net.evvotec.sip.ui.dialogs.DurationPickerDialog
import net.evvotec.sip.ui.fragments.ProfileFragment
import net.evvotec.sip.ui.fragments.SilentModeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

/** The theme, silent mode (and the main screen's banner) and call settings (forward timeout, TLS, vibrate, ringtone, call-quality feedback, caller ID, call blocking, the SIP settings' call statistics) that the profile opens. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileSettingsTest {
    private lateinit var standIn: SignInStandIn
    private lateinit var settingsApi: SettingsApiStandIn
    private lateinit var profile: ProfileActivity

    @Before
    fun openProfile() {
        standIn = AppDriver.startBackend()
        settingsApi = SettingsApiStandIn(standIn)
        AppDriver.signIn(standIn)
        profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        settle(30)
    }

    @After
    fun stop() = standIn.close()

    companion object {
        /** The JVM trusts the chat server's certificate before the app opens its first TLS connection. */
        @JvmStatic
        @BeforeClass
        fun trustChatServer() {
            ChatServer.hashCode()
        }
    }

    @Test
    fun choosingAThemeAppliesIt() {
        tap("theme_settings_button")
        val themes = (profile.supportFragmentManager.findFragmentByTag("SingleChoiceDialog") as DialogFragment).requireDialog() as AlertDialog
        AppDriver.screenshot(themes.window!!.decorView, "theme-choice")
        themes.listView.performItemClick(null, 2, 2)
        settle(30)

        assertEquals(UiModeManager.MODE_NIGHT_YES, shadowOf(profile.getSystemService(UiModeManager::class.java)).applicationNightMode)
        assertEquals("Dark", subtitleOf("theme_settings_button"))

        // Launched again, the main screen starts and the profile still shows the chosen theme.
        launchAgain()
        settle(30)
        profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        settle(30)
        assertEquals("Dark", subtitleOf("theme_settings_button"))
    }

    @Test
    fun turnsSilentModeOnFromTheProfile() {
        tap("silent_mode_button")
        AppDriver.screenshot(profile, "silent-mode")
        profile.findViewById<View>(R.id.silentModeRow).performClick()
        ToolbarActions.tap(profile, "Save")
        settle(30)

        val events = settingsApi.silentMode!!.getJSONArray("events")
        assertEquals(listOf("incoming_calls", "missed_calls", "new_messages", "new_voicemails"), List(events.length()) { events.getString(it) })
        assertTrue(profile.supportFragmentManager.fragments.last() is ProfileFragment)
        assertEquals("On", subtitleOf("silent_mode_button"))
        tap("silent_mode_button")
        assertTrue(profile.findViewById<SwitchCompat>(R.id.silentModeSwitch).isChecked)

        // The main screen shows the silent-mode banner, which opens the setting; turned off there, it leaves.
        val main = launchAgain()
        assertTrue(AppDriver.shows(main, "Calls and notifications are muted"))
        main.findViewById<View>(R.id.mode_bar).performClick()
        profile = Robolectric.buildActivity(ProfileActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        settle(30)
        profile.findViewById<View>(R.id.silentModeRow).performClick()
        ToolbarActions.tap(profile, "Save")
        settle(30)
        assertNull(settingsApi.silentMode)
        assertFalse(main.findViewById<View>(R.id.mode_bar).isShown)
    }

    @Test
    fun changesCallSettings() {
        val fmFm = FmFmSettingsApiStandIn(standIn)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("feature_call_report_issue" to true))
        tap("call_settings_button")
        AppDriver.screenshot(profile, "call-settings")
        // Call-through is off: the mobile-network row opens the mobile-number screen; Save stores the number and goes back.
        profile.findViewById<View>(R.id.switch_to_carrier_setting_block).performClick()
        settle(30)
        profile.findViewById<EditText>(R.id.input_field).setText("+15550142")
        AppDriver.screenshot(profile, "mobile-number")
        ToolbarActions.tap(profile, "Save")
        settle(30)
        assertEquals("+15550142", CallScapeApp.globalStorage().getStoredId())
        // Typed with spaces, the number is stored by its digits, as the screen compares it.
        profile.findViewById<View>(R.id.switch_to_carrier_setting_block).performClick()
        settle(30)
        profile.findViewById<EditText>(R.id.input_field).setText("+1 617 555 0142")
        ToolbarActions.tap(profile, "Save")
        settle(30)
        assertEquals("+16175550142", CallScapeApp.globalStorage().getStoredId())
        profile.findViewById<View>(R.id.settings_forward_timeout_layout).performClick()
        settle(30)
        val timeout = profile.supportFragmentManager.fragments.filterIsInstance<DurationPickerDialog>().single()
        assertEquals(30, timeout.picker.value)
        AppDriver.screenshot(timeout.requireDialog().window!!.decorView, "forward-timeout")
        timeout.picker.value = 45
        (timeout.requireDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle(30)
        assertEquals(45L, fmFm.forwardTimeout)
        profile.findViewById<View>(R.id.enableTlsLayout).performClick()
        assertEquals(SipTransportType.TLS, CallScapeApp.appComponent.globalStorage.transportType)
        profile.findViewById<View>(R.id.vibrateLayout).performClick()
        settle(5)
        assertEquals(ToggleableState.Off, toggle(R.id.vibrateToggleButton))
        // The ringtone row opens the ringtone list; the first of the app's own ringtones (Author) is chosen.
        assertEquals(profile.getString(R.string.use_default), profile.findViewById<TextView>(R.id.contextRingtone).text)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) } // the chosen ringtone's preview plays
        profile.findViewById<View>(R.id.contextRingtone).performClick()
        settle(30)
        AppDriver.screenshot(profile, "ringtones")
        nodes().filter { it.config.getOrNull(SemanticsProperties.TestTag) == "custom_ringtone_text" }[1].parent!!.config[SemanticsActions.OnClick].action!!()
        profile.onBackPressed()
        settle(30)
        profile.findViewById<View>(R.id.call_quality_feedback).performClick()
        settle(30)
        AppDriver.screenshot(profile, "call-quality-feedback-settings")
        item("all_quality_feedback_settings_option_once_a_month").config[SemanticsActions.OnClick].action!!()

        // Opened again, the call settings show the vibrate switch as it was left, the ringtone and the feedback rule chosen.
        profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        settle(30)
        tap("call_settings_button")
        // TLS on leaves the SIP settings hidden; ten taps on the General label show them.
        assertFalse(profile.findViewById<View>(R.id.buttonSipIpVersion).isShown)
        repeat(10) { profile.findViewById<View>(R.id.buttonGeneral).performClick() }
        assertTrue(profile.findViewById<View>(R.id.buttonSipIpVersion).isShown)
        assertEquals(ToggleableState.Off, toggle(R.id.vibrateToggleButton))
        assertEquals("Author", profile.findViewById<TextView>(R.id.contextRingtone).text)
        assertEquals("Call quality feedback: every month", profile.findViewById<TextView>(R.id.call_quality_feedback_value).text)

        callerIdRow("555").findViewById<View>(R.id.contentLayout).performClick()
        settle(30)

        assertEquals("+15550100", settingsApi.callerId)
        assertTrue(callerIdRow("555").findViewById<View>(R.id.avatarView).isShown)
        AppDriver.screenshot(profile.window.decorView.also { profile.findViewById<View>(R.id.recyclerView).requestLayout(); AppDriver.idle() }, "caller-id")

        // The IP version row opens the SIP settings; call statistics turned on there show so when opened again.
        fun openSipSettings(): ToggleableState {
            profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
            settle(30)
            tap("call_settings_button")
            profile.findViewById<View>(R.id.buttonSipIpVersion).performClick()
            settle(30)
            return nodes().first { SemanticsProperties.ToggleableState in it.config }.config[SemanticsProperties.ToggleableState]
        }
        assertEquals(ToggleableState.Off, openSipSettings())
        AppDriver.screenshot(profile, "sip-settings")
        nodes().first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Show call stats" }.parent!!.config[SemanticsActions.OnClick].action!!()
        settle(5)
        assertEquals(ToggleableState.On, openSipSettings())
    }

    @Test
    fun blocksANumber() {
        val blocking = CallBlockingApiStandIn(standIn)
        // Numbers are removed while the user is connected to the chat server, which the main screen does.
        val user = "u${System.nanoTime()}"
        AppDriver.openMainScreen(standIn, "$user@example.com") { ChatServer.registerAppUser(user) }
        profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        settle(30)
        tap("call_settings_button")
        profile.findViewById<View>(R.id.buttonCallBlocking).performClick()
        settle(30)
        profile.findViewById<View>(R.id.retry_button).performClick()
        val add = ShadowDialog.getLatestDialog() as AlertDialog
        add.findViewById<EditText>(R.id.number_input)!!.setText("+12025550123")
        AppDriver.screenshot(add.window!!.decorView.also { AppDriver.idle() }, "call-blocking-add")
        add.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle(30)

        assertEquals(listOf("+12025550123"), blocking.numbers)
        AppDriver.screenshot(profile, "call-blocking")
        // The selection bar that a long press opens closes (fading out) when the user leaves the screen, and after Remove.
        fun selectionBarShown() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)).let { profile.findViewById<View>(R.id.menu_remove)?.isShown == true }
        listRow(R.id.blockings_list, R.id.first_line, "(202) 555-0123").performLongClick()
        profile.onBackPressed()
        assertFalse(selectionBarShown())
        profile.findViewById<View>(R.id.buttonCallBlocking).performClick()
        settle(30)
        listRow(R.id.blockings_list, R.id.first_line, "(202) 555-0123").performLongClick()
        listRow(R.id.blockings_list, R.id.first_line, "(202) 555-0123").performClick()
        assertTrue(selectionBarShown())
        AppDriver.screenshot(profile, "call-blocking-selected")
        profile.findViewById<View>(R.id.menu_remove).performClick()
        AppDriver.awaitNotNull { Unit.takeIf { blocking.numbers.isEmpty() } }
        settle(10)
        assertTrue(rows(R.id.blockings_list).none { it.findViewById<TextView>(R.id.first_line)?.text?.contains("555-0123") == true })
        assertFalse(selectionBarShown())
    }

    /** Opens the caller ID list from the call settings and returns the row whose number contains [number]. */
    private fun callerIdRow(number: String): View {
        profile.findViewById<View>(R.id.caller_id).performClick()
        settle(30)
        return listRow(R.id.recyclerView, R.id.number_view, number)
    }

    /** Lays out the list [listId] and returns its row whose text view [textId] contains [text]. */
    private fun listRow(listId: Int, textId: Int, text: String): View =
        rows(listId).first { it.findViewById<TextView>(textId)?.text?.contains(text) == true }

    /** Lays out the list [listId] and returns its rows. */
    private fun rows(listId: Int): List<View> {
        val list = profile.findViewById<RecyclerView>(listId)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun toggle(id: Int) = nodes(profile.findViewById(id)).firstNotNullOf { it.config.getOrNull(SemanticsProperties.ToggleableState) }

    private fun nodes(root: View = profile.window.decorView): List<SemanticsNode> {
        fun roots(view: View): List<RootForTest> = when (view) {
            is RootForTest -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> emptyList()
        }
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
        return roots(root).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /** Scrolls the profile list to the item tagged [tag], as a user does, and returns it. */
    private fun item(tag: String): SemanticsNode {
        while (nodes().none { it.config.getOrNull(SemanticsProperties.TestTag) == tag }) {
            nodes().first { SemanticsActions.ScrollBy in it.config }.config[SemanticsActions.ScrollBy].action!!(0f, 200f)
            AppDriver.idle()
        }
        return nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
    }

    /** Launches the app again: the launcher starts the main screen for the signed-in account. */
    private fun launchAgain(): MainActivity {
        val launcher = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        return AppDriver.startMainScreen(AppDriver.awaitNotNull { shadowOf(launcher).nextStartedActivity })
    }

    private fun tap(tag: String) {
        item(tag).config[SemanticsActions.OnClick].action!!()
        settle(30)
    }

    private fun subtitleOf(tag: String) = item(tag).children.last().config[SemanticsProperties.Text].joinToString()
}
