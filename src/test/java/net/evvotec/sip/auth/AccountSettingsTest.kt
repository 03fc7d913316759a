package net.evvotec.sip.auth

import android.accounts.AccountManager
import android.accounts.IAccountAuthenticator
import android.accounts.IAccountAuthenticatorResponse
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import java.net.HttpURLConnection
import java.net.URL
import net.evvotec.sip.AppDriver.awaitNotNull
import net.evvotec.sip.Backend
import net.evvotec.sip.R
import net.evvotec.sip.ui.RegistrationActivity
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Android's account settings add the app's account through its authenticator and the sign-in it opens. */
@RunWith(RobolectricTestRunner::class)
class AccountSettingsTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = Backend()
    }

    /** What the system's account service is told by the authenticator, as Settings › Accounts waits for it. */
    private class Response : IAccountAuthenticatorResponse.Stub() {
        val results = mutableListOf<Bundle>()
        override fun onResult(value: Bundle) { results += value }
        override fun onRequestContinued() {}
        override fun onError(errorCode: Int, errorMessage: String?) = error("$errorCode $errorMessage")
    }

    @Test
    fun addsTheAccountFromTheSystemAccountSettings() {
        // The system binds the authenticator service the manifest declares and asks it to add an account.
        val bind = Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setPackage("net.serverdata.ringscape")
        val declared = RuntimeEnvironment.getApplication().packageManager.queryIntentServices(bind, 0).single()
        assertEquals(AuthenticationService::class.java.name, declared.serviceInfo.name)
        val binder = Robolectric.buildService(AuthenticationService::class.java, bind).create().get().onBind(bind)
        val response = Response()
        // The caller is the system's account service, which holds this permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCOUNT_MANAGER")
        IAccountAuthenticator.Stub.asInterface(binder)
            .addAccount(response, "net.serverdata.ringscape", null, null, Bundle())

        // Settings starts the sign-in screen the authenticator hands back, and the user signs in there.
        val signInIntent = response.results.single().getParcelable(AccountManager.KEY_INTENT, Intent::class.java)!!
        val registration = Robolectric.buildActivity(RegistrationActivity::class.java, signInIntent).setup().get()
        registration.findViewById<EditText>(R.id.login_edit_text).setText("new.user@example.com")
        registration.findViewById<Button>(R.id.login_button_next).performClick()
        val webView = registration.findViewById<WebView>(R.id.login_web_view)
        val authorize = Uri.parse(awaitNotNull { shadowOf(webView).lastLoadedUrl })
        val page = URL(backend.standIn.url + authorize.encodedPath + "?" + authorize.encodedQuery).openConnection() as HttpURLConnection
        page.instanceFollowRedirects = false
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, page.getHeaderField("Location"))

        val added = awaitNotNull { response.results.getOrNull(1) }
        val account = AccountManager.get(registration).getAccountsByType("net.serverdata.ringscape").single()
        assertEquals(account.name, added.getString(AccountManager.KEY_ACCOUNT_NAME))
        assertEquals(account.type, added.getString(AccountManager.KEY_ACCOUNT_TYPE))
        assertEquals("new.user@example.com", backend.standIn.userName)
        awaitNotNull { registration.isFinishing.takeIf { it } }
    }
}
