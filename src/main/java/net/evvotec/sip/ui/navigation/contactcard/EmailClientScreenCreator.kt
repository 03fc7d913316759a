/*
 * Returns the intent from IntentUtils.createEmailIntent for the stored address, passing null for
 * the other two arguments, and leaves the context unused.
 */
package net.evvotec.sip.ui.navigation.contactcard

import android.content.Context
import android.content.Intent
import com.github.terrakok.cicerone.androidx.Creator
import net.evvotec.sip.utils.IntentUtils

class EmailClientScreenCreator(private val address: String) : Creator<Context, Intent> {

    override fun create(context: Context): Intent {
        return IntentUtils.createEmailIntent(address, null, null)
    }
}
