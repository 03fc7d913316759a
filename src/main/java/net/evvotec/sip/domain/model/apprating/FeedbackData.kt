package net.evvotec.sip.domain.model.apprating

/**
 * Feedback data collected in the app rating flow.
 */
class FeedbackData constructor(
    val deviceInfo: String,
    val androidVersion: String,
    val feedbackText: String?,
    val email: String?,
    val phoneNumber: String?,
    val userName: String?,
    val userIdentity: String?,
    val accountName: String,
)
