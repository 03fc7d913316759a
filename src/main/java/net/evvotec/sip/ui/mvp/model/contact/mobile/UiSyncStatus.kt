package net.evvotec.sip.ui.mvp.model.contact.mobile

/** A contacts sync status as the screens show it: its kind and its localized text. */
data class UiSyncStatus(
    val status: Status,
    val text: String
) {
    enum class Status {
        DISABLED, SYNCED, NOT_SYNCED, IN_PROGRESS, FAILED
    }
}
