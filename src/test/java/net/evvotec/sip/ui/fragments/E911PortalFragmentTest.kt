package net.evvotec.sip.ui.fragments

import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import net.evvotec.sip.AppDriver
import net.evvotec.sip.Backend
import net.evvotec.sip.EmergencyPortalStandIn
import net.evvotec.sip.FeaturesStandIn
import net.evvotec.sip.R
import net.evvotec.sip.ui.ProfileActivity
import net.evvotec.sip.ui.ProfileItems
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf

/** Registering the emergency (E911) address from the call settings, through the portal. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class E911PortalFragmentTest {
    companion object {
        @JvmField @ClassRule
        val backend = Backend()
    }

    @Test
    fun registersTheEmergencyAddress() {
        val portal = EmergencyPortalStandIn(backend.standIn)
        // The flag is turned on before the main screen opens, so the app starts with it set.
        FeaturesStandIn(backend.standIn, "settings.emergencyAddressModal" to true)
        AppDriver.openMainScreen(backend.standIn)
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        AppDriver.settle(30)

        ProfileItems.tap(profile, "call_settings_button")
        profile.findViewById<View>(R.id.emergency_service_address).performClick()
        val webView = AppDriver.awaitNotNull { profile.findViewById<WebView>(R.id.webView) }
        // The URL the WebView last loaded is the portal form; its path and query are reused for
        // the submit below.
        val form = Uri.parse(AppDriver.awaitNotNull { shadowOf(webView).lastLoadedUrl })
        AppDriver.screenshot(profile, "e911-portal")
        val address = URLEncoder.encode("1 Main St, Springfield", "UTF-8")
        val submit = URL("${backend.standIn.url}${form.encodedPath}?${form.encodedQuery}&address=$address").openConnection() as HttpURLConnection
        // Redirects are not followed so the Location header stays readable; getHeaderField then
        // sends the request.
        submit.instanceFollowRedirects = false
        // The redirect target reaches the app's client as a main-frame redirect, the way a real
        // WebView would report it after the submit.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request(Uri.parse(submit.getHeaderField("Location"))))
        AppDriver.settle(10)

        assertEquals("1 Main St, Springfield", portal.addresses[form.getQueryParameter("clientInstanceHash")])
        assertTrue(profile.supportFragmentManager.fragments.last() is SettingsFragment)
    }

    /**
     * Answers only the fields a WebResourceRequest carries: the given URL, main frame, redirect,
     * no gesture, GET and no headers.
     */
    private fun request(uri: Uri) = object : WebResourceRequest {
        override fun getUrl() = uri
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
