/*
 * Builds an intent for MainActivity that carries a phone number extra instead of a chat JID; apart
 * from that it matches ChatScreenCreator, including its three launch flags.
 */
package net.evvotec.sip.ui.navigation.contactcard

import android.content.Context
import android.content.Intent
import com.github.terrakok.cicerone.androidx.Creator
import net.evvotec.sip.ui.MainActivity

class SmsChatScreenCreator(private val phoneNumber: String) : Creator<Context, Intent> {

    override fun create(context: Context): Intent {
        // NO_ANIMATION suppresses the activity transition when MainActivity is shown.
        return Intent(context, MainActivity::class.java)
            .putExtra("net.evvotec.sip.ui.EXTRA_PHONE_NUMBER", phoneNumber)
            .addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
                        or Intent.FLAG_ACTIVITY_NEW_TASK
                        or Intent.FLAG_ACTIVITY_NO_ANIMATION
            )
    }
}
