/*
 * Builds a view intent for the stored URI and lets the system pick the app that handles it.
 */
package net.evvotec.sip.ui.navigation.contactcard

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.github.terrakok.cicerone.androidx.Creator

class BrowserScreenCreator(private val uri: Uri) : Creator<Context, Intent> {

    override fun create(context: Context): Intent {
        return Intent(
            Intent.ACTION_VIEW,
            uri
        ).apply {
            // Lets the intent be started from a Context that is not an Activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }
}
