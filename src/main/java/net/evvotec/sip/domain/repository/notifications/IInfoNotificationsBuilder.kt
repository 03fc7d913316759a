/*
 * Declares one contract: produce an Android Notification on demand, with no input.
 */
package net.evvotec.sip.domain.repository.notifications

import android.app.Notification

interface IInfoNotificationsBuilder {

    fun build(): Notification
}
