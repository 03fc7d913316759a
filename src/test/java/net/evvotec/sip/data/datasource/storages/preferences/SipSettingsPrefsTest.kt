package net.evvotec.sip.data.datasource.storages.preferences

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import net.evvotec.sip.data.datasource.storages.preferences.versioning.PrefFilesPackageRenamer
import net.evvotec.sip.data.datasource.storages.preferences.versioning.PrefGroupNamesManager
import net.evvotec.sipdata.utils.log.LoggerFactory
import net.evvotec.sipdata.utils.log.logger.LogcatPlatformLogger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The SIP settings (keep-alive, TLS, ICE) in the app's generic preference group, named as the
 * group renamer names it at start: each survives a restart, and a reset spares keep-alive.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SipSettingsPrefsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun startLogging() = LoggerFactory.initialize(context, LogcatPlatformLogger) // as the app does

    /** A new start of the app: the group names applied anew, new prefs over the same file. */
    private fun start(): SipSettingsPrefs {
        val names = PrefGroupNamesManager()
        PrefFilesPackageRenamer(context, names, names).applyPrefGroupNames()
        return SipSettingsPrefs(context, names)
    }

    @Test
    fun settingsSurviveARestartInTheGenericGroup() {
        start().apply { setKeepAliveEnabled(true); setTlsEnabled(true); setIceEnabled(true) }
        val again = start()
        assertTrue(again.isKeepAliveEnabled() && again.isTlsEnabled() && again.isIceEnabled())
        assertEquals(3, context.getSharedPreferences("net.serverdata.ringscape.prefs.generic", Context.MODE_PRIVATE).all.size)
    }

    @Test
    fun eachSettingHasItsOwnKey() {
        start().setTlsEnabled(true)
        val again = start()
        assertTrue(again.isTlsEnabled())
        assertFalse(again.isKeepAliveEnabled() || again.isIceEnabled() || again.isSrtpEnabled())
    }

    @Test
    fun resetClearsTheSettingsButKeepsKeepAlive() {
        start().apply { setKeepAliveEnabled(true); setTlsEnabled(true); setIceEnabled(true); setSrtpEnabled(true); resetSipSettings() }
        val again = start()
        assertFalse(again.isTlsEnabled() || again.isIceEnabled() || again.isSrtpEnabled())
        assertTrue(again.isKeepAliveEnabled())
    }
}
