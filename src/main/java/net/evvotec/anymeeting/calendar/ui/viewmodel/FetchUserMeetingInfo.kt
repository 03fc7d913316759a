/*
 * Builds the user's meeting info from cached user data or, failing that, a session check, and
 * hands it to a callback.
 */
package net.evvotec.anymeeting.calendar.ui.viewmodel

import net.evvotec.anymeeting.EnvConfig
import net.evvotec.anymeeting.calendar.ui.model.UserMeetingInfo

// Any failure, including a missing user, is passed to onError.
internal suspend fun fetchUserMeetingInfo(
    model: CalendarFragmentViewModel,
    onSuccess: (UserMeetingInfo) -> Unit,
    onError: (Exception) -> Unit
) {
    try {
        val info = model.userInfoData.value ?: model.profileInteractor.checkSession()
        val user = info!!
        val host = EnvConfig.host
        // The toll number wins; the free number is used only when the toll number is null.
        val number = user.numberToll ?: user.numberFree
        onSuccess.invoke(UserMeetingInfo(shortcutUrl = user.shortcutURL, host = host, number = number, presenterPIN = user.presenterPIN))
    } catch (e: Exception) {
        onError.invoke(e)
    }
}
