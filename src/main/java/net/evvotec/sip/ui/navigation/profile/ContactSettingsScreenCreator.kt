/*
 * Produces an intent for the contact card activity rather than a fragment, so it is used with an
 * activity screen instead of a fragment screen.
 */
package net.evvotec.sip.ui.navigation.profile

import android.content.Context
import android.content.Intent
import com.github.terrakok.cicerone.androidx.Creator
import net.evvotec.sip.domain.model.contact.newcontact.ContactUri
import net.evvotec.sip.ui.ContactCardActivity

class ContactSettingsScreenCreator(val contactAddress: String) : Creator<Context, Intent> {
    override fun create(argument: Context): Intent {
        // ContactUri turns the stored address into a URI before the activity receives it.
        return ContactCardActivity.createIntent(
            argument,
            ContactUri.buildActiveDirectoryUri(contactAddress)
        )
    }
}
