package net.evvotec.sip.domain.model.call

/**
 * How often the user is asked to rate a call's quality. The feedback check branches on the
 * ordinal, so the order stays as declared.
 */
enum class CallQualityFeedbackRule {
    AFTER_A_CALL,
    ONCE_A_WEEK,
    ONCE_A_MONTH,
    NEVER
}
