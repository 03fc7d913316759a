package net.evvotec.sip.ui.mvp.model.contactcard

/** An action on one call log record of the contact card. */
enum class CallLogRecordClickableItem {
    REPORT_SPAM,
    BLOCK_NUMBER
}
