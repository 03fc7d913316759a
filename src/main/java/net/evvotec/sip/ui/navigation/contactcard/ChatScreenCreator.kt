/*
 * Builds an intent that opens MainActivity and carries the chat JID as an extra.
 */
package net.evvotec.sip.ui.navigation.contactcard

import android.content.Context
import android.content.Intent
import com.github.terrakok.cicerone.androidx.Creator
import net.evvotec.sip.ui.MainActivity

class ChatScreenCreator(private val jid: String) : Creator<Context, Intent> {

    override fun create(context: Context): Intent {
        // CLEAR_TOP closes any activities stacked above a running MainActivity, and NEW_TASK
        // allows the launch from a Context that is not an Activity.
        return Intent(context, MainActivity::class.java)
            .putExtra("net.evvotec.sip.ui.EXTRA_JID", jid)
            .addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
                        or Intent.FLAG_ACTIVITY_NEW_TASK
                        or Intent.FLAG_ACTIVITY_NO_ANIMATION
            )
    }
}
