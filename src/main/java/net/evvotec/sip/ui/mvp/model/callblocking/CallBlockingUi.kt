/*
 * Models call blocking list items: a blocked number row with an optional avatar, or a placeholder.
 */
package net.evvotec.sip.ui.mvp.model.callblocking

sealed class CallBlockingUi {
    data class BlockedPhoneNumberUi(
        val phoneNumber: String,
        val title: String,
        val details: String,
        val avatarUrl: String?
    ) : CallBlockingUi()

    object Placeholder : CallBlockingUi()
}
