/*
 * Contract for logging out with a given reason and for attaching or detaching the activity a
 * helper works with.
 */
package net.evvotec.sip.utils

import android.app.Activity
import net.evvotec.sip.domain.model.logout.LogoutReason
import net.evvotec.sip.ui.BaseActivity

interface ILogoutHelper {

    fun logout(activity: Activity?, logoutReason: LogoutReason)

    fun detachActivity()

    fun attachActivity(activity: BaseActivity)

    fun handleLogoutReason(logoutReason: LogoutReason)
}
