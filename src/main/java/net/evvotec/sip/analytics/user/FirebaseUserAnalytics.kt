/*
 * Sends the user's domain and email to Firebase Analytics as user properties, and writes empty
 * strings to both on reset. initialize must run first: until then the instance is null and the
 * other calls do nothing.
 */
package net.evvotec.sip.analytics.user

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import net.evvotec.sip.analytics.model.UserServicesInfo

class FirebaseUserAnalytics : IUserAnalytics {
    private var firebaseAnalytics: FirebaseAnalytics? = null

    override fun initialize(context: Context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    }

    override fun setUserInfo(info: UserServicesInfo) {
        firebaseAnalytics?.apply {
            // Empty fields are skipped rather than sent.
            if (info.userDomain.isNotEmpty()) {
                setUserProperty("user_domain", info.userDomain)
            }
            if (info.userEmail.isNotEmpty()) {
                setUserProperty("user_email", info.userEmail)
            }
        }
    }

    override fun resetUserInfo() {
        firebaseAnalytics?.apply {
            setUserProperty("user_domain", "")
            setUserProperty("user_email", "")
        }
    }
}
