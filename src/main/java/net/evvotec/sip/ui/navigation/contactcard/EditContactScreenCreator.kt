/*
 * Returns the intent built by ContactEditActivity.createPersonalContactUriIntent for the stored
 * contact URI and passes the caller's context through unchanged.
 */
package net.evvotec.sip.ui.navigation.contactcard

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.github.terrakok.cicerone.androidx.Creator
import net.evvotec.sip.ui.ContactEditActivity

class EditContactScreenCreator(private val uri: Uri) : Creator<Context, Intent> {

    override fun create(context: Context): Intent {
        return ContactEditActivity.createPersonalContactUriIntent(context, uri)
    }
}
