/*
 * Maps a UserInfo to its email, giving null when the UserInfo itself is null.
 */
package net.evvotec.anymeeting.calendar.ui.viewmodel

import net.evvotec.anymeeting.calendar.domain.model.auth.UserInfo

internal object UserEmailMapper : Function1<UserInfo?, String?> {
    override fun invoke(p1: UserInfo?): String? = p1?.email
}
