package net.evvotec.sip.ui.navigation.contactcard

import android.content.Context
import android.content.Intent
import com.github.terrakok.cicerone.androidx.Creator
import net.evvotec.sip.ui.ContactEditActivity

/**
 * Builds the personal-contact create intent for the phone number through ContactEditActivity.
 */
class ContactCreateScreenCreator(private val phoneNumber: String) : Creator<Context, Intent> {

    override fun create(context: Context): Intent {
        return ContactEditActivity.createPersonalContactIntent(context, phoneNumber)
    }
}
