/*
 * Holds the details of one forwarded voicemail; to and from may be null.
 */
package net.evvotec.sip.ui.mvp.model.fwdvoicemail

data class ForwardedVoicemail(
    val to: String?,
    val from: String?,
    val phoneNumber: String,
    val date: Long
)
